/*
 * Shared do-nothing string callback; SearchField's default onQueryChanged.
 */
package io.renvanor.customer.uicore.component

internal val NoOpStringCallback: (String) -> Unit = {}
