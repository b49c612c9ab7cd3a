/*
 * Immutable UI state the sheet renders, with defaults for an empty, idle field.
 */
package io.renvanor.customer.feature.profile.promocode

internal data class PromoCodeSheetState(
    val promoCode: String? = null,
    val errorMessage: String? = null,
    val isApplyButtonEnabled: Boolean = false,
    val isClearFieldVisible: Boolean = false,
    val isLoadingVisible: Boolean = false
)
