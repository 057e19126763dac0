package requestcallback

/** The answer to a meeting request: the request layer's callback, which the bar hands to the hands-up call. */
typealias RequestCallback<T> = request.RequestCallback<T>
