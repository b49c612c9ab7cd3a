/*
 * Adapts a ProfileTab callback to take an IconProvider; any argument that is not a ProfileTab
 * makes the cast throw.
 */
package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.uicore.component.IconProvider

fun TabSelectedHandler(onTabSelected: (ProfileTab) -> Unit): (IconProvider) -> Unit {
    return { tab ->
        onTabSelected(tab as ProfileTab)
    }
}
