/*
 * Builds every meeting settings page from one shared view: a title, a row per choice, then link
 * rows. Toggle pages use checkboxes; other pages use radio buttons in a RadioGroup. Each subclass
 * supplies its choices and checked rows from its arguments, setters or a static binding, and
 * passes a change to its callback or listener. Each page keeps the user's latest choice, so a
 * rebuilt view shows it.
 */
package com.ss.android.vc.lark.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.reaction.settingview.IReactionDisplayModeSettingsListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.ILanguageChangedListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.SubtitleLangSetting
import fragment.BaseFragment
import java.io.Serializable

/**
 * A meeting settings page: a title over rows to choose one of (or, for toggles, to switch each).
 * Back stays on the screen when the page's own router took it back; otherwise it leaves.
 */
abstract class ChoiceSettingFragment : BaseFragment() {
    protected abstract fun title(): String
    protected abstract fun choices(): List<String>
    protected open fun isToggles(): Boolean = false
    /** The checked rows. */
    protected abstract fun checked(): Set<Int>
    protected abstract fun onChosen(index: Int, checked: Boolean)
    protected abstract fun handlesBack(): Boolean
    /** Rows under the choices that open further pages. */
    protected open fun links(): List<SettingLink> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        page.addView(TextView(context).apply { id = R.id.setting_page_title; text = title() })
        // A RadioGroup lets only one radio row stay checked, while toggle rows go straight into
        // the page so each switches on its own.
        val rows: ViewGroup = if (isToggles()) page else RadioGroup(context).also { page.addView(it) }
        choices().forEachIndexed { index, choice ->
            val row: CompoundButton = if (isToggles()) CheckBox(context) else RadioButton(context)
            row.id = View.generateViewId()
            row.text = choice
            // Set before the listener is attached, so the initial state never reports a change.
            row.isChecked = index in checked()
            // Choosing a radio row also unchecks the old one, and only the newly checked event
            // passes. For example, moving from row 0 to row 2 calls onChosen(2, true) once.
            // Toggles report both directions.
            row.setOnCheckedChangeListener { _, isChecked -> if (isChecked || isToggles()) onChosen(index, isChecked) }
            rows.addView(row)
        }
        links().forEach { link ->
            page.addView(TextView(context).apply {
                text = link.title
                // A link opens only inside VideoChatSettingActivity; elsewhere the click does
                // nothing.
                setOnClickListener { (activity as? VideoChatSettingActivity)?.open(link.page, link.args) }
            })
        }
        return page
    }

    override fun onBackPressed(): Boolean = handlesBack() || super.onBackPressed()
}

/** A row of a settings page that opens [page] with [args], the arguments that page reads. */
class SettingLink(val title: String, val page: Class<out Fragment>, val args: HashMap<String, Serializable>) : Serializable

/**
 * Toggles of the meeting's settings, from the "settings" argument, reported to the "call_back" one;
 * under them, rows to the pages of the "pages" argument.
 */
open class SettingBaseFragment : ChoiceSettingFragment() {
    /**
     * Read anew on each call. A missing or mistyped argument gives an empty map, and so a page
     * with no rows.
     */
    @Suppress("UNCHECKED_CAST")
    private val settings get() = (arguments?.getSerializable("settings") as? LinkedHashMap<String, Boolean>).orEmpty()
    protected open val callback: VideoChatSettingView.ISettingCallback?
        get() = arguments?.getSerializable("call_back") as? VideoChatSettingView.ISettingCallback

    open fun shouldRetainBackStack(): Boolean = false
    override fun title(): String = getString(R.string.setting_title)
    /**
     * The map keeps insertion order, so row i here matches entry i of the values that checked
     * reads.
     */
    override fun choices(): List<String> = settings.keys.toList()
    override fun isToggles() = true
    /**
     * Maps a row index to the last state the user set on this page, and wins over the argument's
     * value. For example, if the argument is false and the user checks row 0, changed[0] becomes
     * true and checked() contains 0.
     */
    private val changed = HashMap<Int, Boolean>()
    override fun checked(): Set<Int> = settings.values.withIndex().filter { changed[it.index] ?: it.value }.map { it.index }.toSet()
    @Suppress("UNCHECKED_CAST")
    override fun links(): List<SettingLink> = (arguments?.getSerializable("pages") as? ArrayList<SettingLink>).orEmpty()
    override fun onChosen(index: Int, checked: Boolean) {
        changed[index] = checked
        // Sends the row's title text as the key, which MeetingSettingChoices maps back to a string
        // id.
        callback?.onSettingChanged(choices()[index], checked)
    }
    override fun handlesBack() = shouldRetainBackStack()
}

/** A sub-page of the meeting's settings. */
open class SettingPageBaseFragment : SettingBaseFragment() {
    open fun shouldSkipBack(): Boolean = false
    override fun shouldRetainBackStack() = shouldSkipBack()
}

/** The host's settings; the callback set for all host pages takes the changes. */
open class SettingHostBaseFragment : SettingBaseFragment() {
    open fun shouldRetainState(): Boolean = false
    override fun shouldRetainBackStack() = shouldRetainState()
    override fun title(): String = getString(R.string.setting_host_title)
    /**
     * Uses the shared companion callback, not the "call_back" argument. While it is null, a change
     * stays only in changed.
     */
    override val callback get() = settingCallback

    companion object {
        /**
         * Shared by every host page instance.
         */
        @JvmStatic
        var settingCallback: VideoChatSettingView.ISettingCallback? = null
    }
}

/** How reactions show in the meeting, opened on the "mode" argument. */
open class ReactionSettingBaseFragment(private var listener: IReactionDisplayModeSettingsListener?) : ChoiceSettingFragment() {
    /**
     * Null until the user chooses; after that it wins over the "mode" argument, which reads 0 when
     * absent.
     */
    private var mode: Int? = null

    fun setDisplayModeListener(listener: IReactionDisplayModeSettingsListener?) {
        this.listener = listener
    }

    open fun shouldRetainReactionBackStack(): Boolean = false
    override fun title(): String = getString(R.string.setting_reaction_title)
    /**
     * The chosen row's index is the mode value sent to the listener, so the array's order sets the
     * mode numbers.
     */
    override fun choices(): List<String> = resources.getStringArray(R.array.setting_reaction_modes).toList()
    override fun checked() = setOf(mode ?: arguments?.getInt("mode") ?: 0)
    override fun onChosen(index: Int, checked: Boolean) {
        mode = index
        listener?.onDisplayModeChanged(index)
    }
    override fun handlesBack() = shouldRetainReactionBackStack()
}

/** The layout of the meeting's cloud recording. */
open class RecordLayoutBaseFragment(
    private var callback: VideoChatSettingView.IRecordLayoutCallback?,
    private var type: VideoChatSetting.RecordLayoutType?
) : ChoiceSettingFragment() {
    fun setRecordLayoutCallback(callback: VideoChatSettingView.IRecordLayoutCallback?) {
        this.callback = callback
    }

    fun setRecordLayoutType(type: VideoChatSetting.RecordLayoutType?) {
        this.type = type
    }

    open fun shouldRetainRecord(): Boolean = false
    override fun title(): String = getString(R.string.setting_record_layout_title)
    override fun choices(): List<String> = resources.getStringArray(R.array.setting_record_layouts).toList()
    override fun checked() = setOf((type ?: VideoChatSetting.RecordLayoutType.SPEAKER).ordinal)
    override fun onChosen(index: Int, checked: Boolean) {
        // Maps the row index to the enum by ordinal, so R.array.setting_record_layouts must list
        // SPEAKER, GALLERY, SHARE_ONLY in that order. A missing type shows SPEAKER.
        val chosen = VideoChatSetting.RecordLayoutType.values()[index]
        type = chosen
        callback?.onRecordLayoutChanged(chosen)
    }
    override fun handlesBack() = shouldRetainRecord()
}

/** The language of the meeting's subtitles. */
open class SubtitleLanguageBaseFragment : ChoiceSettingFragment() {
    open fun shouldSkipSubtitleBack(): Boolean = false
    override fun title(): String = getString(R.string.setting_subtitle_language_title)
    override fun choices(): List<String> = setting?.languages.orEmpty()
    /**
     * indexOf gives -1 when the selected language is not listed, so no row is checked.
     */
    override fun checked() = setOf(choices().indexOf(setting?.selected))
    override fun onChosen(index: Int, checked: Boolean) {
        // Updates the shared setting, so a page made later shows the new selection.
        setting = setting?.copy(selected = choices()[index])
        listener?.onLanguageChanged(choices()[index])
    }
    override fun handlesBack() = shouldSkipSubtitleBack()

    companion object {
        // Shared by all instances. bindSetting must run before the view is built, or the page has
        // no rows.
        private var setting: SubtitleLangSetting? = null
        private var listener: ILanguageChangedListener? = null

        fun bindSetting(setting: SubtitleLangSetting?, listener: ILanguageChangedListener?) {
            this.setting = setting
            this.listener = listener
        }
    }
}
