/*
 * Declares a participant-list model interface with one empty nested listener interface.
 */
package participantlist

interface ParticipantListModel {
    interface ParticipantListListener
}
