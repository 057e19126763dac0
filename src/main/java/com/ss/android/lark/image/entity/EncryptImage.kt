package com.ss.android.lark.image.entity

/** An image known by its key on the image server. */
class EncryptImage(val key: String)
