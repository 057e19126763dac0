/*
 * The loading states of a tab item: idle, loading, loaded.
 */
package com.ss.android.lark.maintab.model

enum class TabItemLoadingStatus { IDLE, LOADING, LOADED }
