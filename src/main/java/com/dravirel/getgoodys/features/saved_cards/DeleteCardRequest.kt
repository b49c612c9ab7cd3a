/*
 * Holds a store id and card id, kept intact under code shrinking.
 */
package com.dravirel.getgoodys.features.saved_cards

import androidx.annotation.Keep

@Keep
data class DeleteCardRequest(
    val storeId: String,
    val cardId: String
)
