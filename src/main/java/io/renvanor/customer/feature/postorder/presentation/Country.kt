/*
 * Builds a PostOrderUiState from fixed values and hands it to PostOrderUi, along with the no-op
 * callbacks CustomerOrderData, CartDisclaimerState and CartDisclaimersState. The state holds a
 * total of 30€, one basket row, a delivered background visual, an order status with four stages
 * and a rider call entry. Both the rider call and the order status are wrapped in LoadableState
 * with false. PostOrderPreviewSingletons passes this object to
 * com.google.android.gms.common.wrappers.a.B when it is initialized.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.runtime.a0
import androidx.compose.runtime.i
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemState
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemType
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryVisual
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.customer.uicore.component.stages.model.Stage
import io.renvanor.customer.uicore.uistate.LoadableState

internal object Country: Function2<i, Int, Unit> {
    override fun invoke(composer: i, changed: Int) {
        // The body runs unless changed masked with 0xb equals 2 and composer.r() returns true. In
        // that case only composer.x() is called.
        if (((0xb and changed) != 2) || !composer.r()) {
            val e = a0.a_7
            val switchValueLoadingBar = androidx.appcompat.d.N(false)
            val deliveryVisual = DeliveryVisual.Background(R.drawable.post_order_delivered_bg)
            val riderCall = LoadableState(RiderCallViewData("John Doe", true, true), false)
            // Status for order AC123 with four Stage entries. The first two are built with true
            // and the last two with false. Only the third uses 2 and 4 where the others use 0 and
            // 28.
            val orderStatus = LoadableState(
                OrderStatusViewData(
                    "AC123",
                    R.string.post_order_overview_on_the_way_title,
                    "",
                    true,
                    "nothing",
                    com.facebook.internal.security.b.N(
                        arrayOf(
                            Stage(true, R.drawable.ic_standard_storefront, 0, 0, 28),
                            Stage(true, R.drawable.ic_standard_shopping_bag, 0, 0, 28),
                            Stage(false, R.drawable.ic_standard_pedal_bike, 0, 2, 4),
                            Stage(false, R.drawable.ic_standard_person, 0, 0, 28)
                        )
                    ),
                    true
                ),
                false
            )
            // A single basket row, Product 1 at 10€ with type DEFAULT, passed through
            // okhttp3.internal.b.m and then androidx.activity.p.n1.
            val basketItems = androidx.activity.p.n1(
                okhttp3.internal.b.m(
                    arrayOf(BasketSummaryItemState("Product 1", "10€", BasketSummaryItemType.DEFAULT))
                )
            )
            PostOrderUi(
                switchValueLoadingBar,
                PostOrderUiState("30€", basketItems, deliveryVisual, orderStatus, riderCall, 929),
                CustomerOrderData,
                CartDisclaimerState,
                CartDisclaimersState,
                composer,
                28096
            )
        } else {
            composer.x()
        }
    }
}
