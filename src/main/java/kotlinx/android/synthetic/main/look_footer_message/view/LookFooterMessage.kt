package kotlinx.android.synthetic.main.look_footer_message.view

import android.view.View
import android.widget.TextView
import com.ss.android.lark.dajybz611.R

/** The views of layout look_footer_message, found under the view they were inflated into. */
val View.tvLookConflict: TextView get() = findViewById(R.id.tvLookConflict)
val View.lookFormat: View get() = findViewById(R.id.lookFormat)
