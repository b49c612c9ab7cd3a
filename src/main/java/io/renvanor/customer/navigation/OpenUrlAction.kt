/*
 * Adapts this context's openUrl into a callback that takes the URL string.
 */
package io.renvanor.customer.navigation

import android.content.Context

fun Context.OpenUrlAction(): (String) -> Unit {
    return { url: String ->
        openUrl(url = url)
    }
}
