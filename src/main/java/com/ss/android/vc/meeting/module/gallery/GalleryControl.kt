package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.gridcontent.TriggerType
import java.util.HashSet

/**
 * The gallery's grid order and paging: the participants in tile order, split into pages of the
 * grid size. It tells its listener when the grid or the page changes.
 */
class GalleryControl {
    interface Listener {
        fun onGridChanged()
        fun onPageChanged()
    }

    var listener: Listener? = null
    private val order = mutableListOf<Participant>()
    private var gridSize = 4
    private var page = 0
    private var showing = false
    private var available = true
    private var canSubscribe = true
    private var started = false
    private var selected: Participant? = null

    /**
     * Keeps the order of those still in the meeting, drops those who left and adds those who
     * joined at the end; the active speaker, when valid, comes first.
     */
    fun updateGrid(asJoinId: String?, hasValidAS: Boolean, participants: List<Participant>?, triggerType: TriggerType?,
                   enterSet: HashSet<String>?, sortPathId: String?) {
        val next = participants ?: return
        val kept = order.mapNotNull { old -> next.firstOrNull { it.user == old.user } }
        order.clear()
        order.addAll(kept)
        order.addAll(next.filter { p -> kept.none { it.user == p.user } })
        if (hasValidAS) {
            order.firstOrNull { it.rtcJoinId == asJoinId }?.let { order.remove(it); order.add(0, it) }
        }
        page = page.coerceAtMost(getPageCount() - 1)
        listener?.onGridChanged()
    }

    fun moveToStart(srcPosition: Int) = move(srcPosition, 0)

    fun moveToEnd(endPosition: Int) = move(endPosition, order.size - 1)

    private fun move(from: Int, to: Int) {
        if (from !in order.indices) return
        order.add(to, order.removeAt(from))
        listener?.onGridChanged()
    }

    fun swapPosition(srcPosition: Int, targetPosition: Int) {
        if (srcPosition !in order.indices || targetPosition !in order.indices) return
        val srcParticipant = order[srcPosition]
        order[srcPosition] = order[targetPosition]
        order[targetPosition] = srcParticipant
        listener?.onGridChanged()
    }

    /** Shows the page that holds [startPosition]. */
    fun scrollTo(startPosition: Int) {
        val target = (startPosition / gridSize).coerceIn(0, getPageCount() - 1)
        if (target != page) {
            page = target
            listener?.onPageChanged()
            listener?.onGridChanged()
        }
    }

    fun getCurrentPosition(): Int = page

    fun getPageCount(): Int = maxOf(1, (order.size + gridSize - 1) / gridSize)

    fun setGridSize(size: Int) {
        gridSize = maxOf(1, size)
        page = page.coerceAtMost(getPageCount() - 1)
        listener?.onGridChanged()
    }

    /** The participants of the page shown. */
    fun getPage(): List<Participant> = order.drop(page * gridSize).take(gridSize)

    fun isVisible(participant: Participant): Boolean = getPage().any { it.user == participant.user }

    fun setShowing(show: Boolean) {
        showing = show
    }

    fun setAvailable(available: Boolean) {
        this.available = available
    }

    fun setCanSubscribe(canSubscribe: Boolean) {
        this.canSubscribe = canSubscribe
    }

    /** The gallery's streams are subscribed while it is started, shown, available and allowed to. */
    fun getSubscribeState(): Boolean = started && showing && available && canSubscribe

    fun onStart() {
        started = true
    }

    fun onResume() {
        started = true
    }

    fun onStop() {
        started = false
    }

    fun onDestroy() {
        started = false
        listener = null
    }

    fun isEmpty(): Boolean = order.isEmpty()

    fun getParticipants(): List<Participant> = order.toList()

    fun getParticipantMap(): Map<String, GalleryItem> =
        order.withIndex().associate { (i, p) -> p.rtcJoinId to GalleryItem(p, i) }

    fun select(participant: Participant?) {
        selected = participant
    }

    fun getSelected(): Participant? = selected

    fun clearSelection() {
        selected = null
    }

    fun refresh() {
        listener?.onGridChanged()
    }
}
