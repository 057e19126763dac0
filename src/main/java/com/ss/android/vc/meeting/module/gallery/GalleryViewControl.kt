package com.ss.android.vc.meeting.module.gallery

/** What the gallery presenter asks of the gallery's view. */
interface GalleryViewControl : GalleryView.GalleryViewListener
