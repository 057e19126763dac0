/*
 * Acts as a LifecycleOwner backed by its own LifecycleRegistry, exposed only through the read-only
 * Lifecycle type.
 */
package view.host

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import lifecycle.aware.LifecycleAware

class LifecycleRegistryHolder : LifecycleOwner, LifecycleAware {

	private val lifecycleRegistry = LifecycleRegistry(this)

	override val lifecycle: Lifecycle
		get() = lifecycleRegistry
}
