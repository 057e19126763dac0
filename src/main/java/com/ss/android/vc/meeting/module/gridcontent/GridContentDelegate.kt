package com.ss.android.vc.meeting.module.gridcontent

import android.content.Context
import android.view.View
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.meeting.module.gallery.GalleryControl
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.presenter.MultiGridPresenter
import io.reactivex.subjects.BehaviorSubject
import meeting.grid.MeetingGridDependency

/**
 * The participant grid's part in the content area: while shared content shows, the gallery's page
 * of tiles embedded beside it as a page of its own, and the gallery's pages told to whoever shows it.
 */
class GridContentDelegate(
    private val context: Context,
    private val gridHost: MeetingGridDependency?,
    private val gallery: GalleryControl
) {
    /**
     * The gallery's pages as the embedding pager counts them: the shared content is page 0, so the
     * last grid page's index is the gallery's page count; the page on show is the gallery's.
     */
    val pageState: BehaviorSubject<MultiGridPresenter.PageState> = BehaviorSubject.createDefault(currentPageState())

    /** Whether the grid shows embedded beside shared content rather than on its own. */
    var isEmbedMode = false
        private set

    var embedView: InMeetingGridView? = null
        private set

    /** A grid view made for embedding, showing the gallery's current page. */
    fun createEmbedView(isEmbed: Boolean): View? {
        val view = InMeetingGridView(context, gridHost)
        embedView = view
        showPage(view)
        return view
    }

    fun releaseEmbedView() {
        embedView = null
    }

    fun setEmbedMode(embed: Boolean) {
        isEmbedMode = embed
    }

    /** The embedded grid keeps its layout when the screen goes immersed. */
    fun onLayoutImmersed(immersedComposer: ImmersedComposer) {}

    /** The gallery's participants or page changed. */
    fun onGridChanged() {
        pageState.onNext(currentPageState())
        embedView?.let { showPage(it) }
    }

    private fun currentPageState() = MultiGridPresenter.PageState(gallery.getPageCount(), gallery.getCurrentPosition())

    private fun showPage(view: InMeetingGridView) = view.showPage(gallery.getPage()) { it.user.userId }
}
