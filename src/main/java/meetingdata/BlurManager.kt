package meetingdata

/** The self view's background blur. */
interface BlurManager {
    interface BlurListener
}
