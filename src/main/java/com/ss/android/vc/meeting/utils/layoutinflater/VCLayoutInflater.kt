/*
 * Wraps a LayoutInflater so meeting code inflates through one type; from builds it from a
 * context's inflater, and inflate hands its arguments straight through.
 */
package com.ss.android.vc.meeting.utils.layoutinflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the meeting's layouts. */
class VCLayoutInflater(private val inflater: LayoutInflater) {
    fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        inflater.inflate(resource, root, attachToRoot)

    companion object {
        @JvmStatic
        fun from(context: Context): VCLayoutInflater = VCLayoutInflater(LayoutInflater.from(context))
    }
}
