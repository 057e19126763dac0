package com.ss.android.lark.tab.space.list.entity

/** A row of a space list. */
open class BaseListViewData
