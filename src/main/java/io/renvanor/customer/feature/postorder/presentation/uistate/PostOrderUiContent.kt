/*
 * Holds everything the post-order screen draws in one data class of read-only properties, each
 * with a default, so a bare instance is already valid. The loadable parts are nullable
 * LoadableState wrappers, and the dialog and overlay default to their nothing-shown cases.
 * Read-only getters expose some fields under second names, and two typealiases give the whole
 * class further names.
 */
package io.renvanor.customer.feature.postorder.presentation.uistate

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemState
import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeOrderBadge
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryInstructionViewItem
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryVisual
import io.renvanor.customer.feature.postorder.presentation.entity.MapViewState
import io.renvanor.customer.feature.postorder.presentation.entity.OrderProductViewData
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusStepViewData
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.uicore.uistate.LoadableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Defaults are empty lists and an empty price string, an empty list converted to ImmutableList for
 * the basket summary, and the post_order_received_bg drawable as the header. Status, map, rider
 * card and challenge default to null, and the loading overlay and refresh flags default to
 * LoadableState(false, Unit).
 */
data class PostOrderUiContent(
  val orderItemList: List<OrderProductViewData> = emptyList(),
  val orderTotalPrice: String = "",
  val basketSummary: ImmutableList<BasketSummaryItemState> = emptyList<BasketSummaryItemState>().toImmutableList(),
  val headerViewState: DeliveryVisual = DeliveryVisual.Image(R.drawable.post_order_received_bg),
  val orderStatusViewData: LoadableState<OrderStatusViewData>? = null,
  val mapViewState: MapViewState? = null,
  val riderCallViewData: LoadableState<RiderCallViewData>? = null,
  val dialogState: DialogState = DialogState.NoDialog,
  val deliveryInstructions: List<DeliveryInstructionViewItem> = emptyList(),
  val challengeBadgeUiState: ChallengeOrderBadge? = null,
  val overlay: PostOrderOverlay = PostOrderOverlay.Hidden,
  val isLoadingOverlay: LoadableState<Unit>? = LoadableState(false, Unit),
  val isRefreshing: LoadableState<Unit>? = LoadableState(false, Unit),
  val orderStatusSteps: List<OrderStatusStepViewData> = emptyList(),
) {
  /** The overlay, as the screen reads it. */
  val popUp: PostOrderOverlay get() = overlay

  /** The map, status card, rider card and challenge, as the screen reads them. */
  val headerDetails: MapViewState? get() = mapViewState
  /**
   * Each of these getters returns its backing property unchanged, so both names always agree, and
   * only the constructor parameter can be changed through copy.
   */
  val orderItem: List<OrderProductViewData> get() = orderItemList
  val deliveryStatus: LoadableState<OrderStatusViewData>? get() = orderStatusViewData
  val riderInfo: LoadableState<RiderCallViewData>? get() = riderCallViewData
  val challenge: ChallengeOrderBadge? get() = challengeBadgeUiState
}

/** The content under the name the post-order screen reads it by. */
typealias PostOrderState = PostOrderUiContent

/** The content under the name the post-order view model updates it by. */
typealias PostOrderContentState = PostOrderUiContent
