/*
 * Opens the chat picker after storing the forwarded data where the picker reads it.
 */
package forward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.android.lark.biz.core.api.CommonShareData;

public class ForwardModule implements ForwardApi {
    /** Opens the chat picker; an Activity with a request code gets its result. */
    @Override
    public void forward(Context context, CommonShareData data, int requestCode) {
        // Must be set before the start, since the picker reads it in onCreate.
        ForwardActivity.pending = data;
        Intent intent = new Intent(context, ForwardActivity.class);
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Also taken for a negative code such as -1; a context that is not an Activity needs
            // NEW_TASK to start an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
