package request

/** Answer to a request: its data, or the error; an error is ignored unless onError is given. */
interface RequestCallback<T> {
    fun onSuccess(data: T?)

    fun onError(error: ApiError?) {}
}
