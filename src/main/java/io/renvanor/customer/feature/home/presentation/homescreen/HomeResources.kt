/*
 * Wraps an Android Resources instance in a class whose only property is that instance.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import android.content.res.Resources

class HomeResources(
    val resources: Resources
)
