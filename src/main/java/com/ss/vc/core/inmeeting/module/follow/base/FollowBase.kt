package com.ss.vc.core.inmeeting.module.follow.base

/** What every follow (shared document) view model is: the base the follow module holds them by. */
interface FollowBase
