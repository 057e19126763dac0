package theme

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.ss.android.lark.app.R
import com.ss.android.lark.utils.LarkContext

/** The meeting theme's drawables, made from the theme's colours. */
object ThemeDrawables {
    private val context get() = LarkContext.getApplication()

    private fun rounded(colorRes: Int): Drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        cornerRadius = 8 * context.resources.displayMetrics.density
    }

    @JvmStatic
    fun wheelContainerBackground(): Drawable = rounded(R.color.bg_base)

    @JvmStatic
    fun padWheelContainerBackground(): Drawable = rounded(R.color.bg_float_base)

    @JvmStatic
    fun iconButtonBackground(): Drawable = rounded(R.color.bg_float_base)

    @JvmStatic
    fun getWebinarBackground(): Drawable = ColorDrawable(ContextCompat.getColor(context, R.color.bg_float))

    @JvmStatic
    fun iconTintList(): ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_n1))
}
