package request

/** A failed request: its error code and message. */
class ApiError(val errorCode: Int, val message: String?) {
    override fun toString(): String = "ApiError($errorCode, $message)"
}
