/*
 * Builds the post-order screen's content state from one order domain model, turning its products,
 * payment details, status, rider, delivery instructions, address and status times into view data.
 * The results are copied into the current content, so fields this mapper does not set keep their
 * values between updates. Companion helpers map an order state to a stage index, which drives both
 * the status text and the four progress stages, and they build the basket summary rows. Strings
 * come from ResourceProvider, while dates, times and the delivery description come from
 * OrderHistoryMapperInput.
 */
package io.renvanor.customer.feature.postorder.presentation.uistate

import androidx.activity.p
import androidx.compose.foundation.m0
import androidx.compose.foundation.text.j2
import com.dravirel.getgoodys.R
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemState
import io.renvanor.customer.feature.checkout.presentation.BasketSummaryItemType
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeBadgeMapper
import io.renvanor.customer.feature.postorder.domain.OrderChallenge
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryInstructionViewItem
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryVisual
import io.renvanor.customer.feature.postorder.presentation.entity.MapMarkerViewData
import io.renvanor.customer.feature.postorder.presentation.entity.MapViewState
import io.renvanor.customer.feature.postorder.presentation.entity.OrderProductViewData
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusStepViewData
import io.renvanor.customer.feature.postorder.presentation.entity.OrderStatusViewData
import io.renvanor.customer.feature.postorder.presentation.entity.RiderCallViewData
import io.renvanor.customer.feature.postorder.presentation.entity.WarningState
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderHistoryMapperInput
import io.renvanor.customer.feature.postorder.presentation.mapper.ResourceProvider
import com.google.android.gms.maps.model.LatLng
import io.renvanor.customer.feature.postorder.domain.OrderAddressDomainModel
import io.renvanor.customer.uicore.component.stages.model.Stage
import io.renvanor.customer.uicore.uistate.LoadableState
import kotlinx.collections.immutable.persistentListOf
import java.math.BigDecimal

/**
 * Mapper to convert [OrderDomainModel] to [PostOrderUiState].
 *
 * This handles the high-level aspect of UI state creation from [OrderDomainModel].
 *
 * @property orderMapper [OrderHistoryMapperInput]
 * @property resourceProvider [ResourceProvider]
 */
class PostOrderUiStateMapper(
    private val orderMapper: OrderHistoryMapperInput,
    private val resourceProvider: ResourceProvider,
    private val newChallengeMapper: ChallengeBadgeMapper
) {

    /**
     * Always returns Content, even when the current state is not Content. A null challenge is
     * passed on unchanged to the badge mapper.
     */
    fun toUiState(
        orderDomainModel: OrderDomainModel,
        currentState: PostOrderUiState,
        challenge: OrderChallenge?,
    ): PostOrderUiState.Content {
        // Reusing the existing content keeps any field that is not reassigned in the copy below,
        // including the map state's other fields. Any non-Content state starts from a default
        // PostOrderUiContent.
        val currentContent = (currentState as? PostOrderUiState.Content)?.state
            ?: PostOrderUiContent()

        // Each product becomes one row whose title puts the quantity first. For example, quantity
        // 2 and name "Milk" give "2x Milk". A missing image, price or deposit becomes an empty
        // string rather than null.
        val orderItemList = orderDomainModel.productList.map { product ->
            OrderProductViewData(
                title = "${product.quantity}x ${product.name}",
                image = product.image ?: "",
                price = product.price?.formatted ?: "",
                bottleDeposit = product.depositAmount?.formatted ?: ""
            )
        }

        // Without payment details the summary is an empty persistent list. With them, rows are
        // added in display order, from the order number row (added unconditionally) through to the
        // total.
        val basketSummary = orderDomainModel.orderPaymentDetails?.let { paymentDetails ->
            val orderNumber = orderDomainModel.orderNumber

            p.n1(buildList{
                // 1. Order Number (first item)
                add(
                    BasketSummaryItemState(
                        title = resourceProvider.resources.getString(R.string.post_order_title_order_number),
                        value = "#$orderNumber",
                        type = BasketSummaryItemType.DEFAULT,
                    )
                )

                // 2. Subtotal
                paymentDetails.subTotal?.let {
                    // The subtotal row is added whenever the subtotal is present, even when it is
                    // zero. This differs from the fee rows below, which also drop zero amounts.
                    add(
                        createSummaryItem(
                            it,
                            resourceProvider.resources.getString(R.string.checkout_order_summary_subtotal)
                        )
                    )
                }

                // 3. Discount Amount
                paymentDetails.discountAmount?.let { discount ->
                    val amount = discount.amount
                    // A discount with a null amount adds no row, even when it carries a code.
                    if (amount != null) {
                        // The discount row is SUBTRACTED but not negated, so its formatted value
                        // is shown exactly as it arrives.
                        val code = discount.code
                        add(
                            createSummaryItem(
                                amount = amount,
                                title = buildString {
                                    append(resourceProvider.resources.getString(R.string.checkout_order_summary_discount))
                                    // A null or empty code leaves the plain discount label. A code
                                    // "ABC" gives the label followed by " ABC".
                                    if (code.isNullOrEmpty()) {
                                        // Do nothing
                                    } else {
                                        append(" $code")
                                    }
                                },
                                type = BasketSummaryItemType.SUBTRACTED
                            )
                        )
                    }
                }

                // 4. Delivery Fee
                if (paymentDetails.deliveryCharge.hasNonZeroAmount()) {
                    // The !! cannot fail here, because hasNonZeroAmount is false for null. A
                    // delivery charge of 0.00 also adds no row.
                    add(
                        createSummaryItem(
                            paymentDetails.deliveryCharge!!,
                            resourceProvider.resources.getString(R.string.checkout_delivery_fee_title)
                        )
                    )
                }

                // 5. Bag Fee
                if (paymentDetails.bagFee.hasNonZeroAmount()) {
                    // The bag fee uses the same null-and-zero check as the delivery fee.
                    add(
                        createSummaryItem(
                            paymentDetails.bagFee!!,
                            resourceProvider.resources.getString(R.string.checkout_bag_fee_title)
                        )
                    )
                }

                // 6. Small Order Fee (Surcharge)
                if (paymentDetails.surcharge.hasNonZeroAmount()) {
                    // The surcharge row uses the small-order-fee title and is skipped when the
                    // surcharge is null or zero.
                    add(
                        createSummaryItem(
                            paymentDetails.surcharge!!,
                            resourceProvider.resources.getString(R.string.checkout_small_order_fee_title)
                        )
                    )
                }

                // 7. Bottle Deposit
                if (paymentDetails.bottleDeposit.hasNonZeroAmount()) {
                    // The order-level bottle deposit gets its own row, separate from the
                    // per-product deposit strings above.
                    add(
                        createSummaryItem(
                            paymentDetails.bottleDeposit!!,
                            resourceProvider.resources.getString(R.string.checkout_bottle_deposit_title)
                        )
                    )
                }

                // 8. Sales Tax
                if (paymentDetails.salesTax.hasNonZeroAmount()) {
                    // Sales tax uses the same null-and-zero check and keeps the DEFAULT type.
                    add(
                        createSummaryItem(
                            paymentDetails.salesTax!!,
                            resourceProvider.resources.getString(R.string.checkout_sales_tax_title)
                        )
                    )
                }

                // 9. Tip
                if (paymentDetails.tip.hasNonZeroAmount()) {
                    // A zero or missing tip produces no tip row.
                    add(
                        createSummaryItem(
                            paymentDetails.tip!!,
                            resourceProvider.resources.getString(R.string.checkout_rider_tip_title)
                        )
                    )
                }

                // 10. Wallet Credit
                if (paymentDetails.walletCredit.hasNonZeroAmount()) {
                    // Wallet credit is the only row that is negated. A formatted "5.00" is shown
                    // as "-5.00", while a value that already starts with "-" stays as it is.
                    add(
                        createSummaryItem(
                            paymentDetails.walletCredit!!,
                            resourceProvider.resources.getString(R.string.checkout_wallet_credit_title),
                            BasketSummaryItemType.SUBTRACTED,
                            negateValue = true
                        )
                    )
                }

                // 11. Total (Last item - special styling)
                paymentDetails.totalOrderCost?.let {
                    // The total is added last with TOTAL type whenever it is present, including
                    // when it is zero.
                    add(
                        createSummaryItem(
                            it,
                            resourceProvider.resources.getString(R.string.checkout_order_summary_total),
                            BasketSummaryItemType.TOTAL
                        )
                    )
                }
            })
        } ?: persistentListOf()

        // Failed and canceled states are checked first. Every other state falls through to the
        // inner when.
        val deliveryVisual = when {
            orderDomainModel.status.orderState == OrderState.DISPATCH_FAILED -> {
                DeliveryVisual.Image(R.drawable.post_order_failed_bg)
            }

            orderDomainModel.status.orderState == OrderState.CANCELED -> {
                DeliveryVisual.Image(R.drawable.post_order_canceled_bg)
            }
            else -> {
                // A new or unknown state shows the received image.
                when (orderDomainModel.status.orderState) {
                    // Both production processing and dispatch assigned belong to stage 1, but each
                    // gets a different background.
                    OrderState.PRODUCTION_PROCESSING -> DeliveryVisual.Image(R.drawable.post_order_packing_bg)
                    OrderState.DISPATCH_ASSIGNED -> DeliveryVisual.Image(R.drawable.post_order_picking_bg)
                    // Delivering gets a placeholder instead of a background image.
                    OrderState.DISPATCH_DELIVERING -> DeliveryVisual.Placeholder
                    // COMPLETED shows the delivered background. Every state not matched here, such
                    // as the new states, shows the received image.
                    OrderState.COMPLETED -> DeliveryVisual.Image(R.drawable.post_order_delivered_bg)
                    else -> DeliveryVisual.Image(R.drawable.post_order_received_bg)
                }
            }
        }

        // The displayed order number comes from the invoice number, not from orderNumber, and is
        // an empty string when that is null. statusTextRes is null for states outside the four
        // stages.
        val statusUiData = OrderStatusViewData(
            orderNumber = orderDomainModel.invoiceNumber ?: "",
            statusTextRes = statusTextRes(orderDomainModel.status.orderState),
            createdDate = orderDomainModel.createdOn?.let { dateTime ->
                orderMapper.dateFormatter.formatDate(dateTime)
            } ?: "",
            shouldShowCancelButton = orderDomainModel.isCancelable,
            deliveryDescription = orderMapper.orderHistory.toStatusText(orderDomainModel),
            stages = stages(orderDomainModel.status.orderState),
            shouldDisplayGetirBanner = orderDomainModel.isGetirOrder,
        )
        val orderStatus = LoadableState(false, statusUiData)

        // The space is always inserted. A missing last name leaves a trailing space, and missing
        // first and last names give a single space.
        val riderName = "${orderDomainModel.riderContact.firstName ?: ""} " +
            (orderDomainModel.riderContact.lastName ?: "")
        // Calling depends on two separate inputs. canCallRider is true only while the order is
        // DISPATCH_DELIVERING, and the button's enabled flag comes from the order's call setting.
        val canCallRider = orderDomainModel.status.orderState == OrderState.DISPATCH_DELIVERING
        val isCallButtonEnabled = orderDomainModel.callFunctionalityEnabled

        val riderCallViewData = LoadableState(
            false,
            RiderCallViewData(
                riderName = riderName,
                canCallRider = canCallRider,
                enableCallButton = isCallButtonEnabled,
            ),
        )

        val deliveryInstructions = orderDomainModel.deliveryInstructions
        // The delivery address always comes first, followed by the selected instructions and the free-text note
        val deliveryInstructionItems = buildList {
            // The address row is added unconditionally and uses the place icon. The instruction
            // rows that follow appear in a fixed order: leave at door, do not ring, call on
            // arrival.
            add(DeliveryInstructionViewItem(fullAddress(orderDomainModel.address), R.drawable.ic_standard_place))
            if (deliveryInstructions.leaveAtDoor) {
                add(
                    DeliveryInstructionViewItem(
                        resourceProvider.resources.getString(R.string.checkout_delivery_instructions_leave_at_the_door),
                        R.drawable.ic_standard_door
                    )
                )
            }
            if (deliveryInstructions.doNotRingBell) {
                add(
                    DeliveryInstructionViewItem(
                        resourceProvider.resources.getString(R.string.checkout_delivery_instructions_dont_ring),
                        R.drawable.ic_standard_notifications_off
                    )
                )
            }
            if (deliveryInstructions.callWhenArrive) {
                add(
                    DeliveryInstructionViewItem(
                        resourceProvider.resources.getString(R.string.checkout_delivery_instructions_call_when_arrive),
                        R.drawable.ic_standard_phone
                    )
                )
            }
            val note = deliveryInstructions.note
            // A null or empty note adds no row. A non-empty note is shown with no icon.
            if (!note.isNullOrEmpty()) {
                add(DeliveryInstructionViewItem(note, null))
            }
        }

        // The customer marker is rebuilt on every call from the order's address.
        val customerMarker = customerMarker(orderDomainModel.address)

        // The steps the order has reached, in order, each with the time it was reached; a step
        // without a time is left out.
        val overview = orderDomainModel.status.statusOverview
        // At most four steps are produced, and each is kept or dropped on its own. For example, if
        // the packing time is null, the list holds received, on the way and delivered only.
        val orderStatusSteps = listOf(
            R.string.post_order_status_received to overview.orderCreationTime,
            R.string.post_order_status_packing to overview.packingStartedTime,
            R.string.post_order_status_on_the_way to overview.onTheWayStartedTime,
            R.string.post_order_status_delivered to overview.deliveredTime,
        ).mapNotNull { (titleRes, time) ->
            time?.let { OrderStatusStepViewData(titleRes, orderMapper.dateFormatter.formatTime(it)) }
        }

        // When map state already exists, only its customer marker is replaced. Otherwise a new map
        // state is built with a null first field, this marker and no warning.
        return PostOrderUiState.Content(
            currentContent.copy(
                orderItemList = orderItemList,
                basketSummary = basketSummary,
                headerViewState = deliveryVisual,
                orderStatusViewData = orderStatus,
                riderCallViewData = riderCallViewData,
                mapViewState = currentContent.mapViewState?.copy(customerMarker = customerMarker)
                    ?: MapViewState(
                        null,
                        customerMarker,
                        WarningState.NoWarning
                    ),
                deliveryInstructions = deliveryInstructionItems,
                challengeBadgeUiState = newChallengeMapper.toBadge(challenge),
                orderStatusSteps = orderStatusSteps,
            ),
        )
    }

    companion object {
        /** Order of the progress stages: received, packing, on the way, delivered. */
        private fun stageIndex(state: OrderState?): Int = when (state) {
            OrderState.PRODUCTION_NEW, OrderState.DISPATCH_NEW -> 0
            OrderState.PRODUCTION_PROCESSING, OrderState.DISPATCH_ASSIGNED -> 1
            OrderState.DISPATCH_DELIVERING -> 2
            OrderState.COMPLETED -> 3
            else -> -1
        }

        /**
         * Index -1 yields null, so failed, canceled and unknown states have no status text
         * resource.
         */
        internal fun statusTextRes(state: OrderState?): Int? = when (stageIndex(state)) {
            0 -> R.string.post_order_status_received
            1 -> R.string.post_order_status_packing
            2 -> R.string.post_order_status_on_the_way
            3 -> R.string.post_order_status_delivered
            else -> null
        }

        /** The four progress stages, completed up to the order's state. */
        internal fun stages(state: OrderState?): List<Stage> {
            // A stage counts as completed when its position is at most the index.
            // DISPATCH_DELIVERING (index 2) completes the check, bag and place stages but not
            // home, and -1 leaves all four uncompleted.
            val index = stageIndex(state)
            return listOf(
                R.drawable.ic_standard_check,
                R.drawable.ic_standard_shopping_bag,
                R.drawable.ic_standard_place,
                R.drawable.ic_standard_home,
            ).mapIndexed { i, icon -> Stage(isCompleted = i <= index, iconRes = icon) }
        }

        /**
         * Only null parts are dropped, so empty strings stay. A street "A", an empty postal code
         * and a city "B" give "A, , B".
         */
        private fun fullAddress(address: OrderAddressDomainModel): String =
            listOfNotNull(address.street, address.postalCode, address.city).joinToString(", ")

        /** The customer's marker at the delivery address; an address without coordinates sits at 0,0. */
        private fun customerMarker(address: OrderAddressDomainModel) = MapMarkerViewData(
            LatLng(address.location?.latitude ?: 0.0, address.location?.longitude ?: 0.0),
            R.drawable.ic_standard_home,
        )

        /**
         * Extension to check if a nullable MonetaryAmount has non-zero value.
         */
        private fun MonetaryAmount?.hasNonZeroAmount(): Boolean {
            // compareTo ignores scale, so 0.00 counts as zero. BigDecimal.equals would treat 0.00
            // and 0 as different.
            return this != null && this.value.compareTo(BigDecimal.ZERO) != 0
        }

        /**
         * Helper function to create a BasketSummaryItemState from a MonetaryAmount.
         */
        private fun createSummaryItem(
            amount: MonetaryAmount,
            title: String,
            type: BasketSummaryItemType = BasketSummaryItemType.DEFAULT,
            negateValue: Boolean = false
        ): BasketSummaryItemState {
            // The sign is checked on the formatted text, so a value already formatted as negative
            // is not prefixed again. No amount is recomputed here.
            val formattedValue = if (negateValue && !amount.formatted.startsWith("-")) {
                "-${amount.formatted}"
            } else {
                amount.formatted
            }

            return BasketSummaryItemState(
                title = title,
                value = formattedValue,
                type = type,
            )
        }
    }
}
