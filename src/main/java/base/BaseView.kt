package base

/** A screen part that a presenter drives. */
interface BaseView
