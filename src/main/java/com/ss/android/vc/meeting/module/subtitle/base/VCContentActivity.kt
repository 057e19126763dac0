/*
 * Hosts one subclass-supplied fragment for a single meeting. start launches it after 200 ms,
 * passing the meeting id as an extra. onCreate discards saved fragment state and initialises a
 * lazily created MultiMeetingPresenter with the user id and meeting id. If init fails or no
 * meeting is found, the activity finishes; otherwise the container is replaced with getFragment().
 * onNewIntent re-runs init with the new id and recommits on success. Back presses go to the most
 * recently registered listener, or pop the fragment stack when none is registered.
 */
package com.ss.android.vc.meeting.module.subtitle.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import backpress.BackPressedListener
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.resource.R
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.dependency.LoginDependency
import com.ss.android.vc.meeting.basedialog.MeetingDialogHost
import com.ss.android.vc.meeting.module.base.BackPressedRegistry
import com.ss.android.vc.meeting.module.base.FragmentStackHelper
import com.ss.android.vc.meeting.module.base.MeetingManager
import com.ss.android.vc.meeting.module.base.VCActivityHost
import com.ss.android.vc.meeting.module.multi.presenter.MultiMeetingPresenter
import com.ss.vc.base.platform.impl.Logger
import component.VCComponent
import dagger.hilt.android.dwarf.DwarfInjectPoint
import dependency.DependencyHost
import javax.inject.Inject
import meeting.Meeting
import meeting.MeetingComponentProvider

/**
 * Base activity that hosts a single content fragment for a meeting.
 * The meeting id is passed in the "key_meeing_id" extra, see [start].
 */
@DwarfInjectPoint(parent = VCComponent::class)
abstract class VCContentActivity : Hilt_VCContentActivity(), VCActivityHost, MeetingDialogHost, DependencyHost {

    /**
     * Read only after super.onCreate, when the user id is passed to the presenter.
     */
    @Inject
    lateinit var userContext: MeetingComponentProvider
    /**
     * Created on first getPresenter call and never reset, so repeated init calls reuse one
     * instance.
     */
    private var presenter: MultiMeetingPresenter? = null

    companion object {
        fun start(activity: Activity?, meetingId: String?, clazz: Class<out VCContentActivity>) {
            // A null activity makes this a silent no-op.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, clazz)
            intent.putExtra("key_meeing_id", meetingId)
            // The launch is posted 200 ms later and holds the activity reference until then.
            ThreadUtils.postDelayed(Runnable { activity.startActivity(intent) }, 200)
        }
    }

    /**
     * Drops the saved fragment state so that the fragments are not restored.
     * @param savedInstanceState
     */
    private fun clearFragmentRestore(savedInstanceState: Bundle?) {
        try {
            // Nulling the fragment-state entry before super.onCreate stops fragments from being
            // restored, leaving commitFragment as the only source of content.
            if (savedInstanceState != null && savedInstanceState["android:support:fragments"] != null) {
                Logger.info(logTag, "", "clearFragmentRestore")
                savedInstanceState.putParcelable("android:support:fragments", null)
            }
        } catch (t: Throwable) {
            // Any failure is logged and swallowed, so onCreate continues.
            Logger.error(logTag, "", "clearFragmentRestore exception:$t")
        }
    }

    private fun commitFragment() {
        val fragment: Fragment = getFragment()
        // commitNow attaches the fragment synchronously; the state-loss variant avoids the
        // exception thrown after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_transcribe, fragment, logTag)
            .commitNowAllowingStateLoss()
    }

    override fun getPresenter(): MultiMeetingPresenter? {
        if (presenter == null) {
            presenter = MultiMeetingPresenter()
        }
        return presenter
    }

    override fun isTranslucent(): Boolean {
        return true
    }

    abstract fun getFragment(): Fragment

    override fun isSecureScreen(): Boolean {
        return false
    }

    override fun getMeeting(): Meeting? {
        // The presenter is used as a MeetingManager to reach its meeting.
        val manager: MeetingManager? = getPresenter()
        return manager?.meeting
    }

    abstract val logTag: String?

    override fun onBackPressed() {
        val listeners: List<BackPressedListener> = BackPressedRegistry.listeners
        // Only the last registered listener receives the press; earlier ones are skipped.
        if (listeners.size > 0) {
            listeners[listeners.size - 1].onBackPressed()
        } else {
            FragmentStackHelper.popFragment(getSupportFragmentManager())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        clearFragmentRestore(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vc_activity_transcribe_content)
        // A null presenter counts as a failed init.
        val isInit: Boolean = getPresenter()?.init(userContext.userId, getIntent().getStringExtra("key_meeing_id")) ?: false
        if (!isInit || getMeeting() == null) {
            // Guards against calling finish twice.
            if (!isFinishing()) {
                finish()
            }
            // getMeeting() is called again here only to log whether the meeting is null.
            Logger.info(logTag, "onCreate", "init failed, isInit=" + isInit + ", meetingIsNull=(" + (getMeeting() == null) + ')')
            return
        }
        commitFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, a failure here does not finish the activity, so the current fragment
        // stays.
        when (getPresenter()?.init(userContext.userId, intent.getStringExtra("key_meeing_id")) == true) {
            true -> commitFragment()
            else -> Logger.info(logTag, "onNewIntent", "init failed")
        }
    }

    override fun getUserSession(): UserSession {
        return LoginDependency.getLoginDependency().userSession
    }

    public override fun finish() {
        super.finish()
        // Logs after the superclass finish has run.
        Logger.info(logTag, "finish", "")
    }
}
