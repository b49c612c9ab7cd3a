package io.renvanor.customer.feature.purchasing.cart.presentation

import android.content.res.Resources

/**
 * Wraps Android Resources for use by the cart presentation layer.
 */
class CartResources(val resources: Resources)

/** The cart view model's name for its resources. */
typealias ResourceProvider = CartResources
