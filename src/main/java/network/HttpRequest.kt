package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * A plain HTTP request of the old app (outside its JSON API): sent on a background thread with its
 * headers, its params as the query and a text body; the answer goes to its listener.
 */
class HttpRequest(
    @JvmField val url: String,
    @JvmField val method: String,
    @JvmField val headers: Map<String, String>,
    @JvmField val params: Map<String, String>?,
    @JvmField val timeout: Int,
    @JvmField val listener: ResultListener?
) {
    fun interface ResultListener {
        fun onResult(result: HttpResult?)
    }

    /** One sending of a request; cache is not used. */
    class RequestTask(
        private val url: String,
        private val method: String,
        private val headers: Map<String, String>,
        private val params: Map<String, String>?,
        private val timeout: Int,
        @Suppress("UNUSED_PARAMETER") cache: Any?,
        private val listener: ResultListener?
    ) {
        fun execute(body: String?) {
            thread(name = "HttpRequest") {
                val result = try {
                    val query = params?.entries?.joinToString("&") {
                        URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
                    }
                    val address = if (query.isNullOrEmpty()) url else "$url${if ('?' in url) '&' else '?'}$query"
                    val connection = URL(address).openConnection() as HttpURLConnection
                    connection.requestMethod = method
                    connection.connectTimeout = timeout
                    connection.readTimeout = timeout
                    headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                    if (body != null && method != "GET") {
                        connection.doOutput = true
                        connection.outputStream.use { it.write(body.toByteArray()) }
                    }
                    val code = connection.responseCode
                    val stream = if (code < 400) connection.inputStream else connection.errorStream
                    HttpResult(code, stream?.bufferedReader()?.use { it.readText() }, null)
                } catch (e: Exception) {
                    HttpResult(0, null, e)
                }
                listener?.onResult(result)
            }
        }
    }
}

/** The answer of an HttpRequest: its status (0 when none came), its text and the failure, if any. */
class HttpResult(@JvmField val code: Int, @JvmField val body: String?, @JvmField val error: Throwable?) {
    val isSuccessful: Boolean get() = code in 200..299
}
