package statelistener

/** Listens to the state of the bar's feature switch. */
interface StateListener
