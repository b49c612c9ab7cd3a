package io.renvanor.customer.feature.purchasing.addcard.presentation.resources

import android.content.res.Resources

/**
 * Reads the add-card strings from the Android Resources, which it keeps as a public property.
 */
class AndroidAddCardResources(
    val resources: Resources
) : AddCardResources {
    override fun getString(id: Int): String = resources.getString(id)
}
