package requests

/** The answer to a plain request of the old API: its text on success, else its status and failure. */
interface ApiCallback {
    fun onSuccess(body: String?)

    fun onError(code: Int, error: Throwable?)
}
