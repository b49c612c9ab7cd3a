/*
 * Carries no message; the promo-code call returns it when the mutation yields an error.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

class CustomerServiceException : RuntimeException()
