/*
 * Declares the MVP live view type, which has no members.
 */
package com.ss.android.vc.mvpBase

interface MvpLiveView
