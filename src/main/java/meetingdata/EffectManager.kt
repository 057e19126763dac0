package meetingdata

/** The self view's effects. */
interface EffectManager {
    interface EffectListener
}
