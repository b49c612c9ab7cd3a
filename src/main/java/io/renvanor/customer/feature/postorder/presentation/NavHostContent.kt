/*
 * Sealed root for CartAction, CartEffect and CartFee, and for PostOrderState with its ServiceError
 * object.
 */
package io.renvanor.customer.feature.postorder.presentation

internal sealed class NavHostContent {
    abstract class PostOrderState(id: Int): NavHostContent() {
        object ServiceError: PostOrderState(0)
    }
}
