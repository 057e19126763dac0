package app.melrarex

import aiusage.AiUsage
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import kotlin.math.roundToInt

/**
 * The combined AI panel. It is dragged between collapsed, half and full height; the presenter keeps
 * the position it is left at (0 collapsed, 1 half, 2 full), and the panel opens there again. It shows
 * whether the AI assistant listens.
 */
class MyAICombineView(activity: Activity, root: ViewGroup) {
    val panel = LinearLayout(activity).apply { visibility = View.GONE }
    val usage = TextView(activity)
    var fraction = 0f
        private set
    private var presenter: CombinePresenter? = null

    init {
        panel.addView(usage)
        root.addView(panel)
    }

    fun bind(presenter: CombinePresenter) {
        this.presenter = presenter
        restore()
    }

    fun notifyAiUsage(aiUsage: AiUsage?, isFromPush: Boolean) {
        usage.setText(if (aiUsage?.isListening == true) R.string.myai_listening else R.string.myai_off)
    }

    /** The user drags the panel to [to] of its full height. */
    fun dragTo(to: Float) {
        val before = fraction
        presenter?.setPosition((to * 2).roundToInt())
        presenter?.onPanelFractionChanged(before, to, panel.height)
        restore()
    }

    /** Shows the panel at the position it was left at. */
    fun restore() {
        fraction = (presenter?.getPosition() ?: 0) / 2f
        panel.visibility = if (fraction > 0) View.VISIBLE else View.GONE
    }
}
