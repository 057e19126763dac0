package callbacks

/** Answer to a request: its data or the error. */
interface RequestCallback<T>
