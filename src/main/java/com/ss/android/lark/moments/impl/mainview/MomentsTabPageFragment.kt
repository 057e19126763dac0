/*
 * Shows the moments tab's page as a single TextView holding the moments title string, built anew
 * each time the fragment creates its view; the fragment keeps no other state.
 */
package com.ss.android.lark.moments.impl.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.maintab.export.BaseTabFragment
import com.ss.android.lark.resources.R

/** The moments tab's page. */
class MomentsTabPageFragment : BaseTabFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { setText(R.string.Lark_Community_Moments) }
}
