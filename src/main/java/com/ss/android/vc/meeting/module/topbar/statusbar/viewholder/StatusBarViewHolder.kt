package com.ss.android.vc.meeting.module.topbar.statusbar.viewholder

import android.view.View

/** One indicator of the status bar, as its view. */
open class StatusBarViewHolder(val itemView: View)
