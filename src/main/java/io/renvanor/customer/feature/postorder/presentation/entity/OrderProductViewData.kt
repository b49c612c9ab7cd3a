/*
 * Display-ready strings describing one ordered product, including its image reference and price
 * texts.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

data class OrderProductViewData(
    val title: String,
    val image: String,
    val price: String,
    val bottleDeposit: String
)
