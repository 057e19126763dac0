/*
 * Lowercases a Biz's name with the root locale, so ABC becomes abc.
 */
package biz

import com.suite.lark.component.protocol.Biz

object BizUtils {
    @JvmStatic
    fun getBizName(biz: Biz): String = biz.name.lowercase()
}
