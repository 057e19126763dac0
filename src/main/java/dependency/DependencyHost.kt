package dependency

import com.ss.android.lark.passportc.entity.UserSession

/** A screen that hands its parts the signed-in user's session. */
interface DependencyHost {
    fun getUserSession(): UserSession?
}
