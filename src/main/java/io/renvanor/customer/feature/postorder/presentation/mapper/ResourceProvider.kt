/*
 * Wraps an Android Resources instance in a single holder object.
 */
package io.renvanor.customer.feature.postorder.presentation.mapper

import android.content.res.Resources

class ResourceProvider(
    val resources: Resources
)
