package com.ss.android.lark.chat.entity.favorite

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A message the user saved to favorites. */
class FavoriteMessageInfo(val messageInfo: MessageInfo)
