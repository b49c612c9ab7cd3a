package io.renvanor.customer.common.bestsellers.domain

/**
 * Domain-side contract for bestsellers, with no GraphQL types in it.
 */
interface BestsellersRepository
