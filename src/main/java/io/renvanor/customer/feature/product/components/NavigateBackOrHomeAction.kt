/*
 * Calls navigateBack and, only when it returns false, falls back to navigateToHome.
 */
package io.renvanor.customer.feature.product.components

internal class NavigateBackOrHomeAction(
    private val navigateBack: () -> Boolean,
    private val navigateToHome: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (navigateBack().not()) navigateToHome()
    }
}
