/*
 * Wraps a CheckoutResources instance and exposes its Android Resources.
 */
package io.renvanor.customer.feature.checkout.domain.mapper

import android.content.res.Resources
import io.renvanor.customer.feature.checkout.presentation.resources.CheckoutResources

class CheckoutResourcesMapper(
    val checkoutResourcesMapper: CheckoutResources
) {
    /**
     * Delegates to the wrapped instance on every read instead of caching the value.
     */
    val resources: Resources get() = checkoutResourcesMapper.resources
}
