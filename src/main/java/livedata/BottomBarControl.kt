package livedata

import compare.ValueComparator

/** A MutableLiveData, observers movable, that sends a value only when the comparator finds it changed. */
open class BottomBarControl<T>(private val comparator: ValueComparator<T>) : MigratableLiveData<T>() {
    override fun setValue(value: T) {
        if (comparator.isChanged(getValue(), value) || !isInitialized) super.setValue(value)
    }
}
