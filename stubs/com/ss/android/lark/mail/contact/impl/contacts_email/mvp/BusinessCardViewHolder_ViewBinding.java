// Stand-in for what ButterKnife's annotation processor writes for BusinessCardViewHolder: it binds
// each @BindView field to the view with that id, which ButterKnife.bind looks up by this name.
package com.ss.android.lark.mail.contact.impl.contacts_email.mvp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusinessCardViewHolder_ViewBinding implements Unbinder {
    public BusinessCardViewHolder_ViewBinding(BusinessCardViewHolder target, View source) {
        target.checkBox = Utils.findRequiredViewAsType(source, 13824, "field 'checkBox'", com.norriren.component.universe_design.checkbox.UDCheckBox.class);
        target.slRoot = Utils.findRequiredViewAsType(source, 14004, "field 'slRoot'", com.norriren.component.blockit.hashtag.widget.SwipeLayout.class);
        target.deleteView = Utils.findRequiredViewAsType(source, 14395, "field 'deleteView'", android.widget.TextView.class);
        target.cardWrapper = Utils.findRequiredView(source, 11293, "field 'cardWrapper'");
        target.userAvatarView = Utils.findRequiredViewAsType(source, 12150, "field 'userAvatarView'", com.norriren.component.ui.imageview.LKUIRoundedImageView.class);
        target.userNameView = Utils.findRequiredViewAsType(source, 14496, "field 'userNameView'", android.widget.TextView.class);
        target.userSubTitleView = Utils.findRequiredViewAsType(source, 14479, "field 'userSubTitleView'", android.widget.TextView.class);
        target.driver = Utils.findRequiredView(source, 11059, "field 'driver'");
    }

    /**
     * Empty in this stub, so every bound field stays set, unlike ButterKnife's generated unbind,
     * which nulls each bound field and throws IllegalStateException when called twice.
     */
    @Override
    public void unbind() {
    }
}
