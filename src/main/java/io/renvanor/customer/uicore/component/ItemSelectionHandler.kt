/*
 * Binds one IconProvider item to a selection callback; perform passes that item to it.
 */
package io.renvanor.customer.uicore.component

internal class ItemSelectionHandler(
	private val onSelect: (IconProvider) -> Unit,
	private val item: IconProvider,
) : ItemAction {
    override fun perform() {
        onSelect(item)
    }
}
