package io.renvanor.customer.feature.purchasing.addcard.presentation.resources

/**
 * Declares no members, so any class can implement it without providing anything.
 */
interface AddCardResources
