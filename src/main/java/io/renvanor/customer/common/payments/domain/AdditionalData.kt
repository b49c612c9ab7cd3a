package io.renvanor.customer.common.payments.domain

/**
 * What a payment option carries besides its display data: a stored card's reference or a method's
 * configuration.
 */
interface AdditionalData
