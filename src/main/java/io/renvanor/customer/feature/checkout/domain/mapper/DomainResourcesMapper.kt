/*
 * Holds a CheckoutStrings instance as a public, read-only property.
 */
package io.renvanor.customer.feature.checkout.domain.mapper

import io.renvanor.customer.feature.checkout.domain.resources.CheckoutStrings

class DomainResourcesMapper(
    val resources: CheckoutStrings
)
