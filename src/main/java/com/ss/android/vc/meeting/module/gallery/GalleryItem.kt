package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.entity.Participant

/** One participant's place in the gallery: its position in the grid order. */
data class GalleryItem(val participant: Participant, val position: Int) : BottomBarControl
