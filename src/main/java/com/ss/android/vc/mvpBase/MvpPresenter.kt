/*
 * Declares the MVP presenter type, which has no members.
 */
package com.ss.android.vc.mvpBase

interface MvpPresenter
