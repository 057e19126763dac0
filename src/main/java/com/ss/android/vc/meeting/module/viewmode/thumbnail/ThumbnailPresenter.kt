/*
 * An empty interface that declares no members.
 */
package com.ss.android.vc.meeting.module.viewmode.thumbnail

interface ThumbnailPresenter
