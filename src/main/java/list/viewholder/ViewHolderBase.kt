package list.viewholder

import android.view.View

/** Holds the views of one inflated block; made from its class, so it keeps a no-argument constructor. */
open class ViewHolderBase {
    var itemView: View? = null

    open fun bindViews(view: View?) {
    }
}
