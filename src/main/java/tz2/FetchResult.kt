package tz2

/** The outcome of a fetch: its data, or the message of its failure. */
class FetchResult<T>(val isSuccess: Boolean, val message: String?, val data: T?)
