/*
 * A meeting panel host that also has a step for binding itself as a listener.
 */
package app.melrarex

interface SummaryPanelHost : MeetingPanelView.MeetingPanelHost {

    fun bindListener()
}
