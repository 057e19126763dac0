package component

/** A part of the meeting screen. */
interface ViewComponent
