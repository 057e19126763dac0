/*
 * Moves LiveData observers from an instance being replaced to the instance replacing it. Both
 * owners list their LiveData fields in a MigrationList. Entries are paired by index, and only
 * pairs whose value class matches are moved, so observers registered on the old object keep
 * receiving values from the new one.
 */
package mail.multiaccount.proxy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.ss.android.lark.log.Log
import livedata.MigratableLiveData
import logtrace.ChatLogger

internal object LiveDataMigration {

    fun migrate(prevOwner: MigrationOwner, currentOwner: MigrationOwner) {
        val prev = prevOwner.migrationList()
        val current = currentOwner.migrationList()

        // Both lists must be non-empty and equal in size; with 3 entries against 2, nothing is
        // migrated at all.
        if (prev.count() <= 0 || prev.count() != current.count()) return
        for (index in 0 until prev.count()) {
            val prevObserver = prev.getMigration(index)
            val currentObserver = current.getMigration(index)
            // Matching value classes are what make the unchecked observer cast in migrateObservers
            // hold.
            if (prevObserver.parameterizedType == currentObserver.parameterizedType) {
                migrateObservers(
                    prevObserver.liveData,
                    currentObserver.liveData,
                    prevObserver.fieldName,
                    prevOwner::class.java.simpleName
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <I1 : Any, I2 : Any> migrateObservers(
        prev: MigratableLiveData<I1>,
        current: MigratableLiveData<I2>,
        fieldName: String,
        clzName: String
    ) {
        var countForeverObserver = 0
        var countLifecycleObserver = 0
        // copy, observers are removed from prev while iterating
        val observers = LinkedHashMap(prev.observers)
        // The map keys are the observers themselves and the values are their wrappers; the key is
        // what gets removed from prev and registered on current.
        observers.forEach { (owner, wrapper) ->
            when (wrapper) {
                is MigratableLiveData.ForeverObserver -> {
                    prev.removeObserver(owner)
                    current.observeForever(owner as Observer<in I2>)
                    countForeverObserver++
                }
                is MigratableLiveData.LifecycleObserverWrapper -> {
                    // An observer whose lifecycle owner is DESTROYED stays on the old LiveData and
                    // is not attached to the new one.
                    if (wrapper.owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        prev.removeObserver(owner)
                        current.observe(wrapper.owner, owner as Observer<in I2>)
                        countLifecycleObserver++
                    }
                }
            }
        }
        if (countForeverObserver > 0 || countLifecycleObserver > 0) {
            val message = "[mailLiveDataMigrate] $clzName migrateObserver: field=$fieldName, foreverObserver=$countForeverObserver, lifecycleObserver=$countLifecycleObserver"
            ChatLogger.trace("modules/biz/mail/mail/", "MailLiveDataMigration", "57")
            Log.i("MailMultiAccount", message)
        }
    }

}
