/*
 * Holds two shared icon values, each built by one call from a fixed key, an icon object and false.
 */
package io.renvanor.customer.uicore.component

object CommonIcons {
	val backIcon = com.google.android.gms.common.wrappers.a.B(-2000763976, BackNavigationIcon, false)

	val closeIcon = com.google.android.gms.common.wrappers.a.B(1594106728, CloseIcon, false)
}
