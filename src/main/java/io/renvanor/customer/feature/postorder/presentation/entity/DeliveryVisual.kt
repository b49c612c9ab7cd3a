/*
 * Either a drawable image resource for the delivery, or a placeholder with none.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.DrawableRes

sealed interface DeliveryVisual {
    data class Image(@DrawableRes val resource: Int) : DeliveryVisual
    object Placeholder : DeliveryVisual
}
