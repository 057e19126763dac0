/*
 * Exposes a nullable user id, which MeetingComponentProvider inherits.
 */
package meeting

interface UserIdProvider {

    val userId: String?
}
