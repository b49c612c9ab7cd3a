/*
 * A click action that looks up the privacy policy URL in string resources and passes it to the
 * callback.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.content.Context
import com.dravirel.getgoodys.R

/**
 * Passes the configured privacy policy URL to [onUrlSelected].
 */
internal class PrivacyPolicyClickAction(
    private val context: Context,
    private val onUrlSelected: (String) -> Unit
) : () -> Unit {

    /**
     * The string is read again on every click rather than stored when the object is built.
     */
    override fun invoke() = onUrlSelected(context.resources.getString(R.string.common_config_privacy_policy_url))
}
