/*
 * Holds one delivery instruction's display text with an optional drawable icon.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.DrawableRes

data class DeliveryInstructionViewItem(
    val text: String,
    @DrawableRes val icon: Int?
)
