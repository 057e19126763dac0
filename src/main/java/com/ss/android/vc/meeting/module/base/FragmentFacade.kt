package com.ss.android.vc.meeting.module.base

/** What a meeting fragment's host offers it. */
interface FragmentFacade
