/*
 * Checks that a ViewComponent subclass runs its internal hooks in order as create through destroy
 * are called, with its Lifecycle state following, and that detaching removes its view from the
 * parent while keeping the same view for later reuse.
 */
package view.host

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewComponentTest {
    /**
     * Records the name of each internal hook so the test can check the order of calls.
     */
    private class Label : ViewComponent() {
        val calls = ArrayList<String>()
        override fun onCreateInternal() { calls += "create" }
        override fun onStartInternal() { calls += "start" }
        override fun onResumeInternal() { calls += "resume" }
        override fun onPauseInternal() { calls += "pause" }
        override fun onStopInternal() { calls += "stop" }
        override fun onDestroyInternal() { calls += "destroy" }
        /**
         * The view is built with the context of the host given to attachHost, which the test
         * attaches before asking for the view.
         */
        override fun createView(parent: ViewGroup): View = View(requireHostContext())
    }

    @Test
    fun lifecycleFollowsHostAndDetachKeepsView() {
        val context: Context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val component = Label()
        // The host only supplies the application context.
        component.attachHost(object : ViewHost { override fun getContext() = context })
        val view = component.getOrCreateView(parent)
        parent.addView(view)
        component.create(); component.start(); component.resume()
        assertEquals(Lifecycle.State.RESUMED, component.lifecycle.currentState)
        component.pause(); component.stop(); component.destroy()
        assertEquals(Lifecycle.State.DESTROYED, component.lifecycle.currentState)
        assertEquals(listOf("create", "start", "resume", "pause", "stop", "destroy"), component.calls)
        // Even after destroy, detachView removes the view from its parent, and the next
        // getOrCreateView returns the same instance rather than building a new one.
        component.detachView()
        assertEquals(0, parent.childCount)
        assertSame(view, component.getOrCreateView(parent))
    }
}
