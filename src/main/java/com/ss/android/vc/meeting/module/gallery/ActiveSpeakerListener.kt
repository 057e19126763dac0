/*
 * Reacts to active-speaker changes by highlighting the speaker in the gallery and keeping the
 * speaker name label current. When someone starts speaking, the gallery is notified at once. After
 * that, the label is updated only if the name view is visible and the 300 ms throttle allows it.
 * The throttle timestamp is lastSpeakerTime, which is shared with GalleryViewImpl. The name itself
 * arrives asynchronously through ActiveSpeakerNameCallback.
 */
package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.UserInfo
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import com.ss.android.vc.meeting.utils.ParticipantUtil

class ActiveSpeakerListener(private val galleryView: GalleryViewImpl) : ActiveSpeakerCalculator.ActiveSpeakerListener {
    override fun onActiveSpeakerChanged(asRtcJoinId: String, isSpeaking: Boolean) {
        // The highlight runs before the visibility and throttle checks, so it happens even when
        // the label update is skipped.
        if (isSpeaking) galleryView.onSpeaking(asRtcJoinId)
        val nameView = galleryView.getNameView()
        // A null name view does not stop the update; only one that exists but is hidden does.
        if (nameView != null) {
            if (!nameView.isShown) {
                return
            }
        }
        // Name updates are throttled to at most one every 300 ms
        if (System.currentTimeMillis() - galleryView.lastSpeakerTime < 300) {
            return
        }
        // If the last stamp is 1000, an event at 1299 is dropped and one at 1300 proceeds and
        // restamps.
        galleryView.lastSpeakerTime = System.currentTimeMillis()
        if (isSpeaking) {
            // Every presenter lookup uses safe calls, so the fetch may receive a null context, key
            // or participant.
            val asName: String? = ParticipantUtil.getDisplayName(asRtcJoinId, (galleryView.getPresenter() as GalleryPresenter?)?.getView())
            val participant: Participant? = (galleryView.getPresenter() as GalleryPresenter?)?.getView()?.getMeetingData()?.getMeetingInfo2()?.getParticipantByRtcId(asRtcJoinId)
            val userInfo: UserInfo? = (galleryView.getPresenter() as GalleryPresenter?)?.getUserInfo(participant)
            ParticipantUtil.fetchName((galleryView.getPresenter() as GalleryPresenter?)?.getView()?.meetingService?.getUserComponentContext(),
                    (galleryView.getPresenter() as GalleryPresenter?)?.getView()?.getMeetingKey(), participant, asName,
                    userInfo, ActiveSpeakerNameCallback(participant, galleryView))
        } else {
            // When speaking stops, the label is cleared with an empty name.
            GalleryViewImpl.updateSpeakerName(galleryView, "")
        }
    }
}
