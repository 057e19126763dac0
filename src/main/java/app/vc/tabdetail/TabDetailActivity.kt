/*
 * Opens a past meeting's detail page. intent() stores the meeting id, and onCreate wraps it in a
 * VCTabDetailEntryParam passed to a TabDetailFragment as a serializable argument. The fragment
 * inflates the layout and, once its view exists, builds a TabDetailController from itself, that
 * parameter and a new RustClient. It destroys that controller with the view.
 */
package app.vc.tabdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.tab3.detail.VCTabDetailEntryParam

/** A past meeting of the meetings tab, started by intent with the meeting's id. */
class TabDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // with its arguments already set.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TabDetailFragment().apply {
                // The !! throws if the intent has no meeting id, so the activity must be started
                // through intent().
                arguments = bundleOf(EXTRA_PARAM to VCTabDetailEntryParam(intent.getStringExtra(EXTRA_MEETING_ID)!!))
            }).commitNow()
        }
    }

    /** The page; its controller lives as long as its view. */
    class TabDetailFragment : Fragment() {
        private var controller: TabDetailController? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.vc_tab_detail, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // One controller per view: a fragment whose view is recreated gets a new controller,
            // and the old one is destroyed in onDestroyView.
            controller = TabDetailController(this, requireArguments().getSerializable(EXTRA_PARAM) as VCTabDetailEntryParam, RustClient())
        }

        override fun onDestroyView() {
            controller?.destroy()
            super.onDestroyView()
        }
    }

    companion object {
        private const val EXTRA_MEETING_ID = "meeting_id"
        private const val EXTRA_PARAM = "entry_param"

        @JvmStatic
        fun intent(context: Context, meetingId: String): Intent =
            Intent(context, TabDetailActivity::class.java).putExtra(EXTRA_MEETING_ID, meetingId)
    }
}
