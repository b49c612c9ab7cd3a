/*
 * Holds the server's translated error messages for a rejected promo code.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

class PromoCodeException(val errors: List<String>) : RuntimeException()
