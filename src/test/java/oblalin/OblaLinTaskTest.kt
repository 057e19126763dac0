/*
 * Robolectric test of how OblaLinTask.create picks a quick action from the input text and context,
 * and of when OblaLinConversationState reports busy. The context and state helpers fill every
 * field with fixed values except the few the test varies. The action chosen for a given input
 * depends on whether the context is quoted and on the user's draft_reply_custom mail setting.
 */
package oblalin

import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.bytedance.lark.pb.email.client.v1.QuickAction.ConfirmType
import com.bytedance.lark.pb.email.client.v1.QuickAction.GroupType
import com.bytedance.lark.sdk.MailServer
import com.ss.android.lark.mail.impl.Host
import com.ss.android.lark.mail.impl.compose.oblalin.entity.OblaLinTaskStatus
import com.ss.android.lark.mail.userscope.utils.ServiceCollections
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OblaLinTaskTest {
    /**
     * Ids 1, 3 and 4 are all named "Translate" but belong to different groups. Id 2 is a custom
     * draft reply. Every action uses the WEAK confirm type.
     */
    private val actions = listOf(
        QuickAction(1L, "Translate", GroupType.DRAFT_REPLY, ConfirmType.WEAK),
        QuickAction(2L, "Reply kindly", GroupType.DRAFT_REPLY_CUSTOM, ConfirmType.WEAK),
        QuickAction(3L, "Translate", GroupType.DRAFT_MAIL, ConfirmType.WEAK),
        QuickAction(4L, "Translate", GroupType.TEMPLATE, ConfirmType.WEAK)
    )

    /**
     * Only the quoted and collapsed flags vary. Every other context field is empty or zero.
     */
    private fun context(quoted: Boolean, collapsed: Boolean = false) = OblaLinContext("", collapsed, "", 0, "", quoted, "", null)

    /**
     * listOfNotNull turns a null task into an empty task list, which the Init case at the end
     * uses.
     */
    private fun state(status: OblaLinTaskStatus, task: OblaLinTask?, context: OblaLinContext) = OblaLinConversationState(
        status, "conv", "session", 0, listOfNotNull(task).toMutableList(), context, false, null,
        OblaLinConversationData(false, 0), "", null, false)

    @Before
    fun signIn() = SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))

    @Test
    fun taskTakesTheFirstTemplateOrDraftActionPrefixingTheInputAndBusyFollowsItsConfirmType() {
        val services = ServiceCollections.current()
        // For "Translate: hola" in a quoted context, the test expects id 3 (DRAFT_MAIL), not id 1
        // (DRAFT_REPLY).
        val task = OblaLinTask.create(services, null, "Translate: hola", null, actions, context(quoted = true))
        assertEquals(3L, task.actionId)
        // Turning draft_reply_custom on for the signed-in user lets the custom action, id 2, be
        // chosen.
        MailServer.setSetting(Host.get().userId, "draft_reply_custom", true)
        assertEquals(2L, OblaLinTask.create(services, null, "Reply kindly please", null, actions, context(quoted = true)).actionId)
        // The same input in an unquoted context gives 0, meaning no action id.
        assertEquals(0L, OblaLinTask.create(services, null, "Reply kindly please", null, actions, context(quoted = false)).actionId)

        val weak = context(quoted = true)
        // Expected: a finished task is not busy, a running task is busy, and a finished task
        // created from the TEMPLATE action is busy.
        assertEquals(listOf(false, true, true), listOf(
            state(OblaLinTaskStatus.Finished, task, weak).isBusy(),
            state(OblaLinTaskStatus.Running, task, weak).isBusy(),
            state(OblaLinTaskStatus.Finished, OblaLinTask.create(services, actions[3], "x", null, actions, weak), weak).isBusy()))
        assertEquals(false, state(OblaLinTaskStatus.Init, null, weak).isBusy())
    }
}
