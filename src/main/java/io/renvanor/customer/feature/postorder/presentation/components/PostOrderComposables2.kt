/*
 * Holds composable lambdas in a companion object, so each lambda object is created once and can be
 * passed directly as a content slot without being rebuilt on recomposition.
 * estimatedDeliveryInfoIcon draws the standard info drawable, tints it from LocalJungleColors and
 * gives it an accessibility description from string resources. Those lookups read composition
 * locals and resources, so they resolve each time the lambda is composed, not when the lambda
 * object is created.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import com.facebook.internal.security.b
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.uicore.uistate.LoadableState
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

internal class PostOrderComposables2 {
    companion object {

        /**
         * Public so other components can supply it as an icon slot; it takes no parameters, so it
         * captures nothing.
         */
        val estimatedDeliveryInfoIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_standard_info),
                tint = LocalJungleColors.current.slot5,
                contentDescription = stringResource(R.string.post_order_pop_up_estimated_delivery_time_time_info),
            )
        }

        private val postOrderStatusPreview: @Composable () -> Unit = {
            b.f(
                modifier = Modifier
                    .padding(top = LocalJungleDimensions.current.contentPadding),
                uiState = LoadableState(
                    content = OrderStatusViewData(
                        orderNumber = "2YMQUoVT",
                        statusTextRes = R.string.post_order_status_order_received_title,
                        createdDate = "11 August 2022",
                        shouldShowCancelButton = true,
                        deliveryDescription = "Sample delivery description",
                        stages = emptyList(),
                        shouldDisplayGetirBanner = true,
                    ),
                    isLoading = false,
                ),
                onActionClick = EmptyRetryAction
            )
        }

    }
}
