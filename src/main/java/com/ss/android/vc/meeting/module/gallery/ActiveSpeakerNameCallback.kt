/*
 * Delivers the active speaker's fetched name to the gallery label. Null results are dropped, and
 * so are results about a participant other than the one captured at construction.
 */
package com.ss.android.vc.meeting.module.gallery

import android.util.Pair
import callback.RequestCallback
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.utils.ParticipantUtil

internal class ActiveSpeakerNameCallback(private val participant: Participant?,
                                         private val galleryView: GalleryViewImpl) : RequestCallback<Pair<Participant, String>> {
    override fun onSuccess(data: Pair<Participant, String>?) {
        if (data != null && ParticipantUtil.isSameParticipant(data.first, participant)) {
            // The bare name is written here, unlike ParticipantNameCallback, which formats it
            // first.
            GalleryViewImpl.updateSpeakerName(galleryView, data.second)
        }
    }
}
