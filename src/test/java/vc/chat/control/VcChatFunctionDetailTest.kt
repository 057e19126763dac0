package vc.chat.control

import org.junit.Assert.assertEquals
import org.junit.Test

class VcChatFunctionDetailTest {
    private fun detail(imFg: Boolean, vc: Boolean, im: Boolean) =
        VcChatFunctionDetail(imFg, true, true, false, true, true, vc, im, null, null)

    @Test
    fun eachChatIsAvailableByItsOwnFlagAndMessages() {
        // IM chat: its flag on and IM messages received; VC chat: the IM flag off and VC messages.
        val im = detail(imFg = true, vc = false, im = true)
        assertEquals(listOf(true, false, true), listOf(im.isImChatAvailableInMeeting(), im.isVcChatAvailable(), im.isChatAvailable))
        val vc = detail(imFg = false, vc = true, im = false)
        assertEquals(listOf(false, true, true), listOf(vc.isImChatAvailableInMeeting(), vc.isVcChatAvailable(), vc.isChatAvailable))
        assertEquals(false, detail(imFg = true, vc = true, im = false).isChatAvailable)
    }
}
