package io.renvanor.customer.feature.orders.domain

/**
 * Declares no members, so it places no requirements on implementers.
 */
interface OrderRepository
