package presenter

/** The model a meeting screen's presenter works on. */
interface PresenterModel
