package com.ss.android.vc.meeting.module.multi.presenter

/** The participant grid's pages. */
interface MultiGridPresenter {
    /** The grid's last page index and the page on show. */
    data class PageState(val lastPageIndex: Int, val currentPageIndex: Int)
}
