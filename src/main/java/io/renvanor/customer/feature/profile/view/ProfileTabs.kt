/*
 * Lists the profile tabs in list order: orders first, then settings.
 */
package io.renvanor.customer.feature.profile.view

internal object ProfileTabs {
    val TABS =
        listOf(
            ProfileTab.OrdersTab,
            ProfileTab.SettingsTab,
        )
}
