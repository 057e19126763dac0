package com.ss.vc.core.inmeeting.module.follow.common

/** Which way a follower's view goes with the sharer's document. */
enum class FollowDirection
