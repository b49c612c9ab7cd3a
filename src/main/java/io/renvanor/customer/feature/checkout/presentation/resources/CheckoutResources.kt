package io.renvanor.customer.feature.checkout.presentation.resources

import android.content.res.Resources

/**
 * Holds the Android Resources passed in at construction.
 */
class CheckoutResources(val resources: Resources)
