package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.StringRes

/** One reached step of the order's progress and the time it was reached, already formatted. */
data class OrderStatusStepViewData(
    @StringRes val titleRes: Int,
    val time: String,
)
