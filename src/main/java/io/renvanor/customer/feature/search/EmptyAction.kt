package io.renvanor.customer.feature.search

/**
 * Κενή προεπιλεγμένη ενέργεια.
 */
internal val EmptyAction: () -> Unit = {}
