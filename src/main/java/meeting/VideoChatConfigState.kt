package meeting

import com.ss.android.vc.entity.LanguageType

/** The video chat config the user's meeting component holds, read at its latest. */
class VideoChatConfigState(private val read: () -> VideoChatConfig?) {
    fun value(): VideoChatConfig? = read()
}

/** The config of the user's meeting: the languages it can be interpreted into. */
class VideoChatConfig(val meetingSupportInterpretationLanguage: List<LanguageType>?)
