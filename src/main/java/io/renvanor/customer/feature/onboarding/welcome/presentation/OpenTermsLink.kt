/*
 * Builds a no-argument action that, when invoked, passes the context and the fixed terms address
 * to k.D.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import android.content.Context
import kotlin.jvm.internal.k

fun OpenTermsLink(context: Context): () -> Unit = {
    k.D(context, "https://shop.example/r/terms")
}
