package responses

/** An answer to a request (an address saved, a payment started, an invite link). */
interface ResponseListener {
    fun onResponse(response: Any?)
}
