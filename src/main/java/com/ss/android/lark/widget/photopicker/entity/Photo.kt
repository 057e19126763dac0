package com.ss.android.lark.widget.photopicker.entity

/** A photo to send, by its file path. */
class Photo(val path: String)
