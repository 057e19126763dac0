package logging

import com.ss.vc.base.platform.impl.Logger2

/** The meeting log under the name the pad popups use. */
object VCLog {
    @JvmStatic
    fun i(tag: String, method: String, message: String?) = Logger2.info(tag, method, message)
}
