/*
 * Looks up the terms-and-conditions URL from string resources on every click and hands it to
 * onResult, which decides how to open it.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.content.Context
import com.dravirel.getgoodys.R

class TermsAndConditionsClickAction(
    private val context: Context,
    private val onResult: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val url = context.resources.getString(R.string.common_config_terms_and_conditions_url)
        onResult(url)
    }
}
