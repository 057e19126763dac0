package functionitem

import android.view.View
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem

/** Takes the clicks on, and changes of, a bar's function items. */
interface FunctionItemListener {
    fun updateFunctionItem(type: FunctionItem.FunctionType, view: View?)
    fun onFunctionItemClick(type: FunctionItem.FunctionType, view: View?)
}
