/*
 * Robolectric test of RenvilixXLynxBridgeMethodFinder against XBridge's method registry. Echo is
 * registered under the LYNX platform, looked up through the finder by name, and called to show
 * that it reads a string from the ProviderFactory the finder was built with. The test also checks
 * that an unknown name gives null and a logged message, and what the factory returns after the
 * finder's teardown call.
 */
package renvilix.bridge

import bridgeprovider.ProviderFactory
import com.bytedance.ies.xbridge.XBridge
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RenvilixXLynxBridgeMethodFinderTest {
    class Echo : XBridgeMethod() {
        override val name = "echo"
        /**
         * Returns the input map with "doc" added, taken from the provider factory. If there is no
         * factory, "doc" maps to null.
         */
        override fun handle(params: Map<String, Any?>): Map<String, Any?> =
            params + ("doc" to providerFactory?.provideInstance(String::class.java))
    }

    @Test
    fun knownNameGivesANewWrappedMethodWithTheProvidersAndUnknownGivesNull() {
        XBridge.registerMethod(XBridgePlatformType.LYNX, "RenvilixBridge", "echo", Echo::class.java)
        // The factory maps String to "doc-1", which Echo reads back through the wrapped method.
        val finder = RenvilixXLynxBridgeMethodFinder(ProviderFactory().apply { register(String::class.java, "doc-1") })

        val first = finder.g("echo") as RenvilixXLynxBridgeMethod
        assertEquals(mapOf("a" to 1, "doc" to "doc-1"), first.handle(mapOf("a" to 1)))
        // Two lookups of the same name must not share one method instance.
        assertNotSame(first.method, (finder.g("echo") as RenvilixXLynxBridgeMethod).method)

        assertNull(finder.g("missing"))
        // The failure is logged under the tag XLynxBridgeMethodFinder, and only the newest message
        // under that tag is checked.
        assertEquals("Load method by XBridge failed, method name: missing",
            ShadowLog.getLogsForTag("XLynxBridgeMethodFinder").last().msg)

        finder.i()
        // After the finder call above, the factory the first wrapped method holds no longer
        // returns "doc-1".
        assertNull(first.method.providerFactory!!.provideInstance(String::class.java))
    }
}
