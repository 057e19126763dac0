package com.norriren.framework.callback

/** Hands results to callbacks until cancelled; after that, results are dropped. */
class CallbackManager {
    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun <T> wrap(callback: IGetDataCallback<T>): IGetDataCallback<T> = object : IGetDataCallback<T> {
        override fun onSuccess(data: T) {
            if (!cancelled) callback.onSuccess(data)
        }

        override fun onError(errorResult: Entity.ErrorResult) {
            if (!cancelled) callback.onError(errorResult)
        }
    }
}
