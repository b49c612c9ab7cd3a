/*
 * Turns the context's openUrl extension into a String callback that opens the given URL.
 */
package io.renvanor.customer.navigation

import android.content.Context

internal class OpenUrlAction3(
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(url: String) {
        context.openUrl(url = url)
    }
}
