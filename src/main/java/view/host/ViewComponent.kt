/*
 * Gives a view-backed component its own lifecycle and ViewModel store, which the caller drives
 * through create, start, resume, pause, stop and destroy. Going up, each step runs the subclass
 * hook before dispatching the event. Going down, it dispatches the event first and runs the hook
 * after, so observers see the state drop before the subclass tears down. The view is created
 * lazily once and cached, and the attached host supplies the context.
 */
package view.host

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Component as a [LifecycleOwner]
 */
abstract class ViewComponent: LifecycleOwner, ViewModelStoreOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val viewModelStore: ViewModelStore = ViewModelStore()

    private var view: View? = null
    private var host: ViewHost? = null

    /**
     * Calls createView only on the first request. Later calls return the cached view, even when
     * they pass a different parent.
     */
    fun getOrCreateView(parent: ViewGroup) = (view ?: createView(parent).also { view = it })

    /**
     * Only the first attached host is kept.
     */
    fun attachHost(host: ViewHost) {
        if (this.host != null) {
            return
        }
        this.host = host
    }

    fun detachView() {
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        // Clearing the host lets a later attachHost take effect; the cached view is kept for
        // reuse.
        host = null
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun create() {
        onCreateInternal()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun start() {
        onStartInternal()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun resume() {
        onResumeInternal()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun pause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        onPauseInternal()
    }

    fun stop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        onStopInternal()
    }

    fun destroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onDestroyInternal()
        // The store is cleared last, after the ON_DESTROY observers and the subclass hook have
        // run.
        viewModelStore.clear()
    }

    protected open fun getHostContext(): Context? {
        return host?.getContext()
    }

    /**
     * Throws IllegalStateException when no host is attached or the host returns a null context.
     */
    protected open fun requireHostContext() = checkNotNull(getHostContext())

    protected abstract fun onCreateInternal()

    protected abstract fun onStartInternal()

    protected abstract fun onResumeInternal()

    protected abstract fun onPauseInternal()

    protected abstract fun onStopInternal()

    protected abstract fun onDestroyInternal()

    protected abstract fun createView(parent: ViewGroup): View

}
