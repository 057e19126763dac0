package presenter

/** The presenter of a shared document that its follow view model drives. */
interface FollowPresenter
