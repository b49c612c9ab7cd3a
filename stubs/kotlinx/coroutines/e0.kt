// Stands in for an R8-merged helper class under the name kotlinx.coroutines.e0 (the app's own
// code, renamed by R8): `e` turns the 3-D Secure parameters of a payment or card redirect into
// the form-encoded body the redirect is posted with.
package kotlinx.coroutines

import java.net.URLEncoder

class e0 {
    // The checkout view model calls it on its instance; a redirect without parameters posts an empty body.
    fun e(parameters: Map<String, String>?): String = Companion.e(parameters.orEmpty())

    companion object {
        fun e(parameters: Map<String, String>): String =
            parameters.entries.joinToString("&") { (key, value) ->
                "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
            }
    }
}
