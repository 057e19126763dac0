package com.ss.vc.core.inmeeting.module.vote.viewmodel

/** A view of the meeting's votes. */
interface VoteViewModel
