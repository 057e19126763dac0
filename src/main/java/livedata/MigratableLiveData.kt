package livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData that shows who observes it and how, so that its observers can be moved to
 * another instance (LiveData itself keeps them private).
 */
open class MigratableLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    sealed class ObserverWrapper
    class ForeverObserver : ObserverWrapper()
    class LifecycleObserverWrapper(val owner: LifecycleOwner) : ObserverWrapper()

    val observers: MutableMap<Observer<in T>, ObserverWrapper> = LinkedHashMap()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        // LiveData ignores an owner already destroyed, and drops an observer when its owner is destroyed.
        if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) observers[observer] = LifecycleObserverWrapper(owner)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
        observers[observer] = ForeverObserver()
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        observers.remove(observer)
    }
}
