package com.ss.android.lark.moments.impl.mainview.badge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.lark.sdk.MomentsServer

/**
 * The moments badge as the server pushes it: an unread count and a show signal. It follows the
 * server while anything observes it, from the first observer until destroy().
 */
object MomentsBadgeViewModel {
    private val badgeCount = MutableLiveData<Int>()
    private val showBadge = MutableLiveData<Boolean>()
    private val push = MomentsServer.BadgeListener { count, show ->
        badgeCount.postValue(count)
        showBadge.postValue(show)
    }
    private var subscribed = false

    @Synchronized
    private fun subscribe() {
        if (!subscribed) {
            subscribed = true
            MomentsServer.subscribe(push)
        }
    }

    fun observeBadgeCount(observer: Observer<Int>) {
        subscribe()
        badgeCount.observeForever(observer)
    }

    fun observeShowBadge(observer: Observer<Boolean>) {
        subscribe()
        showBadge.observeForever(observer)
    }

    fun removeBadgeCountObserver(observer: Observer<Int>) = badgeCount.removeObserver(observer)

    fun removeShowBadgeObserver(observer: Observer<Boolean>) = showBadge.removeObserver(observer)

    /** The badge is read: the server clears it and pushes the cleared badge. */
    fun resetBadge() = MomentsServer.setBadge(0, false)

    @Synchronized
    fun destroy() {
        MomentsServer.unsubscribe(push)
        subscribed = false
    }
}
