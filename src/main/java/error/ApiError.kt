package error

/** A failed server request: its code and message. */
class ApiError(val code: Int, val message: String?)
