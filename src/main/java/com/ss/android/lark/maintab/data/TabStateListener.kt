/*
 * Receives the key of a tab when that tab is selected.
 */
package com.ss.android.lark.maintab.data

interface TabStateListener {
    fun onTabSelected(tabKey: String)
}
