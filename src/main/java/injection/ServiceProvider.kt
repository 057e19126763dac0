/*
 * Gives callers the card service, which is CardServer itself.
 */
package injection

import com.bytedance.lark.sdk.CardServer
import service.CardService

object ServiceProvider {
    fun getCardService(): CardService = CardServer
}
