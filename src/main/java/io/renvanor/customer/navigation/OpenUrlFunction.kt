package io.renvanor.customer.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlFunction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Throws ActivityNotFoundException when no installed app can handle the parsed URL.
        context.startActivity(intent)
    }
}

/** Opens [url] in the app that views it, as [OpenUrlFunction] does. */
internal fun Context.openUrl(url: String) = OpenUrlFunction(this)(url)
