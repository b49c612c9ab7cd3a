/*
 * Forwards each text it receives, unchanged, to onQueryChange as a separate function object.
 */
package io.renvanor.customer.common.address.presentation

class StringCallbackAdapter(
    private val onQueryChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(text: String) {
        onQueryChange(text)
    }
}
