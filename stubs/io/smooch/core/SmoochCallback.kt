// Stand-in for the Smooch SDK's SmoochCallback (Smooch is not served): the answer to a Smooch call.
package io.smooch.core

fun interface SmoochCallback {
    fun run(response: Response)

    /** status is an HTTP-like code; error is null on success. */
    class Response(val status: Int, val error: String?, val data: Any?)
}
