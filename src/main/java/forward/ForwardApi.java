package forward;

import android.content.Context;

import com.ss.android.lark.biz.core.api.CommonShareData;

/** Forwards things to a chat that the user picks. */
public interface ForwardApi {
    void forward(Context context, CommonShareData data, int requestCode);
}
