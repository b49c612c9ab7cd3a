/*
 * Display data for an order's status section: preformatted strings, an optional status string
 * resource, progress stages and flags that show or hide the cancel button and banner.
 */
package io.renvanor.customer.feature.postorder.presentation.entity

import androidx.annotation.StringRes
import io.renvanor.customer.uicore.component.stages.model.Stage

data class OrderStatusViewData(
    val orderNumber: String,
    @StringRes val statusTextRes: Int?,
    val createdDate: String,
    val shouldShowCancelButton: Boolean,
    val deliveryDescription: String,
    val stages: List<Stage>,
    val shouldDisplayGetirBanner: Boolean,
)
