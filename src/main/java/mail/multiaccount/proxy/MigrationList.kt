/*
 * Ordered entries of an owner's LiveData fields; the order of addMigration calls sets the index by
 * which LiveDataMigration pairs old and new fields.
 */
package mail.multiaccount.proxy

import livedata.MigratableLiveData

class MigrationList {
    private val observers = ArrayList<MigrateLiveDataClz<*>>()

    fun count(): Int = observers.count()

    fun getMigration(index: Int): MigrateLiveDataClz<*> = observers[index]

    fun <T : Any> addMigration(liveData: MigratableLiveData<T>, type: Class<T>, name: String) {
        observers.add(MigrateLiveDataClz(liveData, type, name))
    }
}
