/*
 * Holds the views of one business card row for a RecyclerView adapter. The constructor hands the
 * row view to ButterKnife, which fills every annotated lateinit field with its child view, so the
 * adapter can set the checkbox, avatar, name and subtitle text, and use the swipe container and
 * its delete button.
 */
package com.ss.android.lark.mail.contact.impl.contacts_email.mvp

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.norriren.component.blockit.hashtag.widget.SwipeLayout
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.component.universe_design.checkbox.UDCheckBox

class BusinessCardViewHolder(businessCardView: View) : RecyclerView.ViewHolder(businessCardView) {
    @BindView(13824)
    lateinit var checkBox: UDCheckBox
    @BindView(14004)
    //外层容器，可滑动
    lateinit var slRoot: SwipeLayout
    @BindView(14395)
    // 滑动后出现的删除按钮
    lateinit var deleteView: TextView
    @BindView(11293)
    lateinit var cardWrapper: View
    @BindView(12150)
    lateinit var userAvatarView: LKUIRoundedImageView
    @BindView(14496)
    lateinit var userNameView: TextView
    @BindView(14479)
    lateinit var userSubTitleView: TextView

    @BindView(11059)
    lateinit var driver: View

    init {
        // Binding must run here before any field is read, because an unbound lateinit field throws
        // when accessed; ButterKnife also throws at this call if the row layout lacks any bound
        // view.
        ButterKnife.bind(this, businessCardView)
    }

}
