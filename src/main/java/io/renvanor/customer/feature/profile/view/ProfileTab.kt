/*
 * Closed set of profile tabs, each built from a string resource id that iconRes also returns as
 * its IconProvider value.
 */
package io.renvanor.customer.feature.profile.view

import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.IconProvider

sealed class ProfileTab(
    private val titleRes: Int,
) : IconProvider {
    object OrdersTab : ProfileTab(R.string.profile_tab_orders)

    object SettingsTab : ProfileTab(R.string.profile_tab_settings)

    override val iconRes get() = titleRes
}
