package com.ss.android.lark.chat.service.impl

import com.norriren.framework.callback.IGetDataCallback

/** Gets the id of a sent message, or the error. */
interface MonitorMessageSendCallback : IGetDataCallback<String>
