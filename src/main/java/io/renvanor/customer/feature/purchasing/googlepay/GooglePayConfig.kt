package io.renvanor.customer.feature.purchasing.googlepay

import android.content.Context

/**
 * What the Google Pay client is created with: the context and the wallet environment
 * (WalletConstants.ENVIRONMENT_TEST or _PRODUCTION).
 */
class GooglePayConfig(
    val context: Context,
    val environment: Int
)
