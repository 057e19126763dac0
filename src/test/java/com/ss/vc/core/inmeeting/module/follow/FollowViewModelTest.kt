/*
 * A single test runs a follow share from start to stop: user "2" shares a document, the view
 * models and the feature handler pick it up, and the external permission prompt clears once the
 * sharer grants it. The test then stops the share and has the local user open a document of their
 * own. The follow view model, the permission view model and the feature handler are looked up once
 * from the root control and observed across these steps. Each server change is followed by a
 * main-looper idle so the updates reach them.
 */
package com.ss.vc.core.inmeeting.module.follow

import android.os.Looper
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.meeting.module.openMeeting
import com.ss.vc.core.inmeeting.module.follow.viewmodel.FollowViewModel
import com.ss.vc.core.inmeeting.module.follow.viewmodel.externalperms.ExternalPermsViewModelImpl
import feature.MeetingFeatureHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The follow view models follow the document shared in the meeting and its external permission. */
@RunWith(RobolectricTestRunner::class)
class FollowViewModelTest {
    @Test
    fun sharedDocumentIsFollowedWithItsExternalPermissionUntilItStops() {
        // openMeeting supplies an already open meeting, and its v3 component gives access to the
        // meeting id and root control.
        val meeting = openMeeting().v3Component
        val meetingId = meeting.getMeetingId()
        val rootControl = meeting.rootControl
        // The feature handler is fetched by its key and cast, and its followInfo holds the URL
        // currently being followed.
        val feature = rootControl.getModule(MeetingFeatureHandler.key()) as MeetingFeatureHandler
        // User "2" starts sharing the document, with its URL and title, on the server.
        MeetingServer.startFollow(meetingId, "2", "https://docs.test/plan", "Plan")
        shadowOf(Looper.getMainLooper()).idle()

        val follow = rootControl.findControl(FollowViewModel::class.java)!!
        val perms = rootControl.findControl(ExternalPermsViewModelImpl::class.java)!!
        // The local user follows but does not share, and the meeting service reports following as
        // well.
        assertTrue(follow.isFollowAvailable() && follow.isFollowing() && !follow.isSharing())
        assertTrue(meeting.meetingService.isFollowing())
        assertEquals("https://docs.test/plan", feature.followInfo?.url)
        // Without external permission, the permission view model shows its prompt.
        assertTrue(perms.isShowing && !perms.hasExternalPermission)

        // A grant from user "1", who is not the sharer, is rejected with false; the sharer "2"
        // succeeds with true.
        assertFalse(MeetingServer.setFollowExternalPermission(meetingId, "1", true))
        assertTrue(MeetingServer.setFollowExternalPermission(meetingId, "2", true))
        shadowOf(Looper.getMainLooper()).idle()
        // Once permission is granted, the prompt hides while following continues.
        assertTrue(perms.hasExternalPermission && !perms.isShowing)
        assertTrue(follow.isFollowing())

        // Stopping by the sharer succeeds, and it clears follow availability, followInfo and the
        // permission view model's share id.
        assertTrue(MeetingServer.stopFollow(meetingId, "2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(follow.isFollowAvailable() || follow.isFollowing())
        assertNull(feature.followInfo)
        assertNull(perms.shareId)

        // Opening a document locally makes this user the sharer rather than a follower, and
        // followInfo then points at the new URL.
        follow.openDocument("https://docs.test/notes", "Notes")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(follow.isSharing() && !follow.isFollowing())
        assertEquals("https://docs.test/notes", feature.followInfo?.url)
    }
}
