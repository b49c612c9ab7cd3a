package io.renvanor.customer.feature.purchasing.addcard.presentation.resources

import android.content.res.Resources

/**
 * Keeps the Android Resources as a public property and adds nothing beyond the interface.
 */
class AndroidAddCardResources(
    val resources: Resources
) : AddCardResources
