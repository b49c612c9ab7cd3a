/*
 * Immutable UI model for one product inside a bundle, with an optional caption.
 */
package io.renvanor.customer.uicore.component.productcards

data class BundleProductSummaryUi(
    val id: String,
    val name: String,
    val thumbnail: String,
    val amountInBundle: Int,
    val contentDescription: String,
    val caption: String?
)
