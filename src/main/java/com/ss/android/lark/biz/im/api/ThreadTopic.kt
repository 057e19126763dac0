package com.ss.android.lark.biz.im.api

/** A thread as a topic: its title (the root message's text) and how many replies it has. */
class ThreadTopic(val threadId: String, val title: String, val replyCount: Int)
