/*
 * Wraps a string callback and a fixed item id as a no-argument function.
 */
package io.renvanor.customer.feature.purchasing.checkout.view.component

private class StringCallbackAction(
    private val itemId: String,
    private val onItemSelected: (String) -> Unit
) : () -> Unit {

    override fun invoke() = onItemSelected(itemId)
}
