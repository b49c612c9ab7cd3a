/*
 * Lists the two minimum-age levels that a store's purchases can require.
 */
package io.renvanor.customer.common.cart.domain

enum class AgeRestriction {
    REQUIRES_21,
    REQUIRES_18
}
