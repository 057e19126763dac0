package com.ss.android.lark.widget.photopicker.entity

/** A photo picked from the album. */
class PhotoItem(val path: String)
