package app.links

import android.net.Uri

/** Splits a banner's action link ("scheme://product/42") into its host and its path parts. */
object DeepLinkParser {
    class ParsedLink(val type: String, val parts: List<String>)

    @JvmStatic
    fun parse(url: String): ParsedLink {
        val uri = Uri.parse(url)
        return ParsedLink(uri.host ?: "", uri.pathSegments)
    }
}
