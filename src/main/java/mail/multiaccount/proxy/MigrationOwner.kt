/*
 * Implemented by proxied instances whose LiveData observers should move to the replacing instance.
 */
package mail.multiaccount.proxy

interface MigrationOwner {
    fun migrationList(): MigrationList
}
