/*
 * Registers presenters per Activity and finds the first registered presenter that is an instance
 * of a given class.
 */
package presenter

import android.app.Activity
import com.ss.android.vc.meeting.module.mvptemp.Presenter
import java.util.WeakHashMap

/** The presenters living on each Activity, looked up by class. */
object PresenterProvider {
    /**
     * Weak keys let an Activity's list disappear once nothing else references the Activity, even
     * if clear() is never called.
     */
    private val presenters = WeakHashMap<Activity, MutableList<Presenter>>()

    @JvmStatic
    fun register(activity: Activity, presenter: Presenter) {
        presenters.getOrPut(activity) { mutableListOf() }.add(presenter)
    }

    @JvmStatic
    fun clear(activity: Activity) {
        presenters.remove(activity)
    }

    /**
     * Returns null for a null or unregistered activity, or when no presenter matches the class.
     */
    @JvmStatic
    fun <T : Presenter> find(activity: Activity?, clazz: Class<T>): T? =
        presenters[activity]?.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
}
