/*
 * Tells whether a user matches any participant by ParticipantUtil.isSameUser, not by map key; a
 * null user or a null map gives false.
 */
package interpretation

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.utils.ParticipantUtil

object ParticipantUserUtil {
    /** [user] is one of the participants in [participants]. */
    @JvmStatic
    fun isSameUser(user: ByteviewUser?, participants: Map<String, Participant>?): Boolean =
        user != null && participants?.values?.any { ParticipantUtil.isSameUser(it.user, user) } == true
}
