/*
 * Fills the gallery name label once a name lookup succeeds, then notifies the gallery that the
 * name changed. Null results and results about a different participant are dropped.
 */
package com.ss.android.vc.meeting.module.gallery

import android.util.Pair
import callback.RequestCallback
import com.ss.android.lark.app.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.utils.ParticipantUtil

internal class ParticipantNameCallback(private val participant: Participant?,
                                       private val galleryView: GalleryViewImpl) : RequestCallback<Pair<Participant, String>> {
    override fun onSuccess(data: Pair<Participant, String>?) {
        if (data != null && ParticipantUtil.isSameParticipant(data.first, participant)) {
            // The name fills the resource's name placeholder through mustache formatting, rather
            // than being shown bare.
            galleryView.getNameView()?.text = UIHelper.mustacheFormat(R.string.View_MV_FocusVideoName_Icon, "name", data.second)
            galleryView.onNameUpdated()
        }
    }
}
