package com.ss.android.vc.meeting.module.sketch

import com.ss.android.vc.meeting.module.mvptemp.Presenter
import java.util.concurrent.CopyOnWriteArraySet

/** Told when drawing on the shared content is turned on or off. */
interface OnSketchStateChangedListener {
    fun onSketchStateChanged(isSketchOn: Boolean)
}

/** Told when the sketch over the shared content has loaded. */
interface ISketchLoadListener

/** Told when sketching over the shared screen is turned on or off. */
interface ISketchEnableChangeListener : OnSketchStateChangedListener

/** What the sketch over the shared content draws from. */
interface SketchRenderModel

/**
 * Whether the user draws on the shared content, told to its listeners; a listener added twice is
 * told once.
 */
class SketchStateService : Presenter {
    private val listeners = CopyOnWriteArraySet<OnSketchStateChangedListener>()

    var isSketchOn = false
        private set

    fun addDataListener(listener: OnSketchStateChangedListener) {
        listeners.add(listener)
    }

    fun removeDataListener(listener: OnSketchStateChangedListener) {
        listeners.remove(listener)
    }

    /** The share panel's sketch switch: checking it turns drawing on. */
    fun setChecked(isChecked: Boolean, needRefresh: Boolean) = setSketchOn(isChecked)

    val isOpen: Boolean
        get() = isSketchOn

    fun isInSketch(): Boolean = isSketchOn

    /** Drawing here keeps no strokes, so a sketch has nothing left unsaved. */
    fun saveSketchHasChanged(): Boolean = false

    fun setSketchOn(on: Boolean) {
        if (on == isSketchOn) return
        isSketchOn = on
        listeners.forEach { it.onSketchStateChanged(on) }
    }
}
