/*
 * Immutable, serializable record of one checkout line: its quantity, price, identifiers, image,
 * and whether it is excluded from promotions and wallet.
 */
package io.renvanor.customer.feature.checkout.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Items(
    val quantity: Int,
    val label: String,
    val uid: String,
    val itemPrice: Double,
    val sku: String,
    val imageUrl: String,
    val marketProductItemId: String,
    val excludedFromPromoAndWallet: Boolean,
    val uidProduct: String
)
