/*
 * One LiveData field, its value class for matching, and a name for logging.
 */
package mail.multiaccount.proxy

import livedata.MigratableLiveData

data class MigrateLiveDataClz<T : Any>(
    val liveData: MigratableLiveData<T>,
    val parameterizedType: Class<T>,
    val fieldName: String
)
