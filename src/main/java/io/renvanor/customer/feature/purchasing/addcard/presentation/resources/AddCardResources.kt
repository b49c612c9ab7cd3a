package io.renvanor.customer.feature.purchasing.addcard.presentation.resources

/**
 * The strings of the add-card screen, by resource id.
 */
interface AddCardResources {
    fun getString(id: Int): String
}

/** The add-card view model's name for its strings. */
typealias StringResources = AddCardResources
