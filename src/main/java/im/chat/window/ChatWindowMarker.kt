package im.chat.window

import mvp.MvpMarker

/**
 * 会话窗口定位注入点，后续业务点可注册在该Marker
 */
interface ChatWindowMarker: MvpMarker {
}
