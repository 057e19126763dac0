/*
 * Hosts the arrange-time screen. onCreateView inflates the binding, and initContent wraps it in an
 * ArrangeTimeContent and builds a BottomBarControl presenter over a BottomBarViewControl made from
 * the fragment arguments. The presenter talks back through presenterCallback, which can close the
 * fragment, open group member selection, set the activity result, or launch EventEditActivity.
 * onResume, onActivityResult and onDestroy are forwarded to the presenter. If no activity window
 * exists during initContent, the presenter stays null and those forwards do nothing.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import arrangeutil.AttendeeConverter
import com.norriren.framework.ui.dragger.SlideInterceptor
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.calendar.impl.framework.hitpoint.performance.PerformanceMonitor
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment
import com.ss.android.lark.desktopmode.base.DrawerParams
import databinding.LayoutCalendarCreateAttendeeTimeBinding
import dependency.CalendarDependencyHolder
import navigation.FragmentNavigator

class ArrangeTimeFragment : DesktopCompatFragment<DrawerParams>() {
    /**
     * Stays null until initContent finds an activity window.
     */
    private var presenter: BottomBarControl? = null
    private var chatMode: Boolean = false
    /**
     * The value is built on first access, which comes after the fragment's arguments are in place.
     */
    private val params: BottomBarViewControl by lazy { BottomBarViewControl(arguments) }

    private val presenterCallback = object : BottomBarControl.Callback {
        override fun onClose() {
            close()
        }

        override fun onSelectGroupMembers(chatId: String, selectChatterIds: ArrayList<String>, requestId: Int) {
            // Nothing is opened when the fragment is not attached to an activity.
            activity?.let {
                CalendarDependencyHolder.groupMemberManageDependency().openGroupMemberSelect(it, chatId, selectChatterIds, requestId)
            }
        }

        override fun getContext() = this@ArrangeTimeFragment.context

        override fun onSetResult(resultCode: Int, data: Intent) {
            activity?.setResult(resultCode, data)
        }

        // The count and type arguments come from the presenter. The time range, attendees, chat id
        // and chatter ids are read from params instead.
        override fun onCreateEvent(requestId: Int, chatType: String, attendeeNum: Int, scheduleConflictNum: Int) {
            context?.let {
                EventEditActivity.startCreateEvent(
                    it,
                    params.getStartTime(),
                    params.getEndTime(),
                    AttendeeConverter.buildAttendeePickerInfo(params.getAttendeeList()),
                    params.getChatId(),
                    params.getChatterIds(),
                    requestId,
                    chatType,
                    attendeeNum,
                    scheduleConflictNum
                )
            }
        }
    }

    private fun close() {
        FragmentNavigator.finish(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    private fun initContent(layoutCalendarCreateAttendeeTimeBinding: LayoutCalendarCreateAttendeeTimeBinding) {
        // Both a missing arguments bundle and a missing key give source 1, which is not chat mode.
        val source = arguments?.getInt("calendar_arrange_source", 1) ?: 1
        // sources 2 and 3 are shown in chat mode
        chatMode = source == 2 || source == 3
        PerformanceMonitor.addParam("init_view", "view_type", if (chatMode) "chat" else "append")
        // The action started in onCreateView ends here, before ArrangeTimeContent is built. The
        // measured span therefore covers inflating the binding and reading the source, but not
        // building the presenter.
        PerformanceMonitor.endAction("init_view")
        val slideInterceptor = activity?.window?.let {
            SlideInterceptor(it)
        } ?: return
        val view = ArrangeTimeContent(layoutCalendarCreateAttendeeTimeBinding, slideInterceptor, chatMode)
        presenter = BottomBarControl(params, view, presenterCallback)
        presenter?.create()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PerformanceMonitor.startAction("init_view")
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        val binding = LayoutCalendarCreateAttendeeTimeBinding.inflate(inflater, container, false)
        initContent(binding)
        return binding.root
    }
}
