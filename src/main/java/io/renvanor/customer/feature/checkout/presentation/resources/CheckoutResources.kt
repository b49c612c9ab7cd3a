package io.renvanor.customer.feature.checkout.presentation.resources

import android.content.res.Resources

/**
 * Holds the Android Resources passed in at construction and declares no members of its own.
 */
class CheckoutResources(private val resources: Resources)
