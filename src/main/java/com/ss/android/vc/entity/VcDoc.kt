package com.ss.android.vc.entity

/** A document that can be shared in a meeting. */
class VcDoc
