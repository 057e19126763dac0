package bitmap

import android.graphics.Bitmap

/** The hook asked before a bitmap is created: the width, height and config to create it with. */
object BitmapCreateHook {
    /** This app keeps the asked size and config. */
    @JvmStatic
    fun adjustArgs(width: Int, height: Int, config: Bitmap.Config): Array<Any> = arrayOf(width, height, config)
}
