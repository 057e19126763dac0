package com.ss.android.vc.meeting.module.chat.mvp

/** The meeting chat's view control: ChatPresenter2, under the name the chat presenter knows it by. */
typealias ChatViewControl = ChatPresenter2
