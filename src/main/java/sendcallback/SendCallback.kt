package sendcallback

import com.norriren.framework.callback.IGetDataCallback

/** Gets the id of a sent message, or the error. */
interface SendCallback : IGetDataCallback<String>
