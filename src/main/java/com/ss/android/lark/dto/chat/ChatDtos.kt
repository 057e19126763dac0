package com.ss.android.lark.dto.chat

/** What a join link tells of its chat. */
class ChatLinkInfoResponse(val chatId: String, val chatName: String)

/** A join link's token. */
class ChatLinkTokenResponse(val token: String)

/** A join QR code's token. */
class ChatQRCodeTokenResponse(val token: String)
