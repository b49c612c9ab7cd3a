/*
 * Rebuilds the checkout screen state from one Basket on each call. It tags the logger, then reads
 * the store status, the saved address and the suggested tips. It derives every screen field from
 * these and writes them into the view model's state flow in one update. Afterwards it passes the
 * same basket, address and store status to the view model and navigates to "checkout", so the
 * later calls see the values the state was built from.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.model.CheckoutStoreStatus
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsResult
import io.renvanor.graphql.type.FeeType
import androidx.compose.ui.text.input.symbolized
import java.math.BigDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

/**
 * Holds no state of its own between calls. Every collaborator and the state flow are reached
 * through the view model.
 */
internal class BasketUpdateContinuation(
	private val viewModel: CheckoutViewModel
) {
	
	suspend operator fun invoke(basket: Basket) {
		// Both attributes are set on every call. userId becomes an empty string when no current
		// profile is returned.
		viewModel.logger.putAttribute("basketId", basket.id)
		viewModel.logger.putAttribute(
			"userId",
			viewModel.customerRepository.getCurrentProfile()?.customerId ?: ""
		)
		// Read once and reused for the express fallback, the offers, the blocker sheet and the two
		// hand-off calls at the end.
		val checkoutStoreStatus = viewModel.checkoutStoreUseCase()
		val address = viewModel.customerRepository.getAddress()
		
		// Empty gives a default TipViewState. Success maps each suggested tip to one item, keeping
		// the server's order.
		val tipViewState = when (val fetchTipsResult = viewModel.fetchTipsUseCase()) {
			is FetchTipsResult.Empty -> TipViewState()
			is FetchTipsResult.Success -> TipViewState(
				tipOptions = fetchTipsResult.suggestedTips.map { tip ->
					
					// The icon is a code point written as "U+XXXX"
					val parsedSymbol =
						try {
							// For example, "U+1F600" becomes "0x1F600". Integer.decode reads it as
							// hex 128512, and toChars returns two UTF-16 chars because the value
							// is above 0xFFFF.
							String(
								Character.toChars(
									Integer.decode(
										tip.icon.replace("U+", "0x")
									)
								)
							)
						} catch (e: IllegalArgumentException) {
							// NumberFormatException extends IllegalArgumentException, so a
							// malformed icon and an invalid code point both land here. The tip is
							// then shown without a symbol.
							null
						}
					
					// With a symbol the text is the symbol, a space, then the locale-formatted
					// amount. Without one it is the formatted amount alone.
					TipItemViewState(
						amount = tip.amount,
						text = "${parsedSymbol?.plus(" ") ?: ""}${
							tip.amount.symbolized(viewModel.locale).formatted
						}",
						isSelected = tip.isSelected
					)
				}
			)
		}
		
		// Summary row titles come from the mapper's resources. The promo label, address card and
		// free badge use the composable resources.
		val resources = viewModel.checkoutResourcesMapper.resources
		val composableResources = viewModel.checkoutResources
		
		viewModel.state.let { viewState ->
			viewState.value.let { value ->
				// An express basket falls back to charter when the store's express offer isn't enabled
				val deliveryType = if (checkoutStoreStatus is CheckoutStoreStatus.Open) {
					// Missing EXPRESS offers count as disabled. For example, an Open store
					// offering only "CHARTER" turns an "EXPRESS" basket into "CHARTER".
					val isExpressEnabled = checkoutStoreStatus.offers.firstOrNull { offer -> offer.type == "EXPRESS" }?.isEnabled ?: false
					if (basket.deliveryType == "EXPRESS" && !isExpressEnabled) "CHARTER" else basket.deliveryType
				} else {
					// A store that is not Open keeps the basket's own delivery type unchanged.
					basket.deliveryType
				}
				
				// All fields go in one copy. Offers show only for an Open, enabled store with at
				// least one offer. isExpressDisabled needs an EXPRESS offer that is present and
				// disabled, so a missing offer leaves it false. Cost uses compareTo, so 0 and 0.00
				// both count as free and get the free label instead of a price. A disabled express
				// offer shows no description. The selected offer is matched against deliveryType
				// after the fallback. The copy is of the state current at the write (update), so
				// what the payment methods or the place-order button wrote meanwhile stays.
				viewState.update { value -> value.copy(
					isLoadingVisible = false,
					hasUnsavedDeliveryInstructions = false,
					deliveryInstructions = with(basket.deliveryInstructions) {
						// The three instructions keep a fixed order. Only leave-at-door can be
						// shown disabled; the other two are always enabled.
						listOf(
							DeliveryInstructionState(
								type = DeliveryInstruction.LEAVE_AT_DOOR,
								emojiResources = R.drawable.ic_standard_door,
								instructionText = R.string.checkout_delivery_instructions_leave_at_the_door,
								checked = leaveAtDoor,
								enabled = with(unavailableDeliveryInstructions) {
									leaveAtDoor.not()
								}
							),
							DeliveryInstructionState(
								type = DeliveryInstruction.DONT_RING_BELL,
								emojiResources = R.drawable.ic_standard_notifications_off,
								instructionText = R.string.checkout_delivery_instructions_dont_ring,
								checked = dontRingBell,
								enabled = true
							),
							DeliveryInstructionState(
								type = DeliveryInstruction.CALL_WHEN_ARRIVE,
								emojiResources = R.drawable.ic_standard_phone,
								instructionText = R.string.checkout_delivery_instructions_call_when_arrive,
								checked = callWhenArrive,
								enabled = true
							)
						)
					},
					
					deliveryNote = basket.deliveryInstructions.note,
					deliveryNoteErrorVisible = false,
					tipViewState = tipViewState,
					promoCodeView = viewModel.state.value.promoCodeView.copy(
						promoCodeButtonLabel = if (basket.discount != null) composableResources.resources.getString(R.string.checkout_remove_promo_code_button) else composableResources.resources.getString(
							R.string.checkout_add_promo_code_button
						)
					),
					summaryItems = buildList {
						// Subtotal is always first and total always last. Between them come, only
						// when present: discount, each fee, tax, rider tip and wallet credit.
						add(
							BasketSummaryItemState(
								title = resources.getString(R.string.checkout_order_summary_subtotal),
								value = basket.subtotal.formatted,
								type = BasketSummaryItemType.DEFAULT
							)
						)
						
						// A non-empty promo code is appended after a space, so code "SAVE10"
						// yields the discount title followed by " SAVE10". A null or empty code
						// leaves the title alone.
						basket.discount?.let { discount ->
							add(
								BasketSummaryItemState(
									title = resources.getString(R.string.checkout_order_summary_discount) + if (discount.appliedPromoCode.isNullOrEmpty()
											.not()
									) " ${discount.appliedPromoCode}" else "",
									value = discount.value.formatted,
									type = BasketSummaryItemType.SUBTRACTED
								)
							)
						}
						
						// feeType is the ordinal of the GraphQL FeeType; the when over it has no else,
						// so a new FeeType needs its own title here.
						basket.basketFees.forEach { basketFee ->
							add(
								BasketSummaryItemState(
									title = when (FeeType.entries[basketFee.feeType]) {
										FeeType.BAG -> resources.getString(R.string.checkout_bag_fee_title)
										FeeType.DELIVERY -> resources.getString(R.string.checkout_delivery_fee_title)
										FeeType.SMALL_ORDER_SURCHARGE -> resources.getString(R.string.checkout_small_order_fee_title)
										FeeType.BOTTLE_DEPOSIT -> resources.getString(R.string.checkout_bottle_deposit_title)
										// A fee type this app version doesn't know gets no title.
										FeeType.UNKNOWN__ -> ""
									},
									value = basketFee.amount.formatted,
									type = when (basketFee.applies) {
										// A fee that does not apply still shows its amount, but is
										// typed FREE instead of DEFAULT.
										true -> BasketSummaryItemType.DEFAULT
										false -> BasketSummaryItemType.FREE
									}
								)
							)
						}
						
						// Tax, rider tip and wallet credit each add a row only when non-null.
						basket.tax?.let { tax ->
							add(
								BasketSummaryItemState(
									title = resources.getString(R.string.checkout_sales_tax_title),
									value = tax.formatted,
									type = BasketSummaryItemType.DEFAULT
								)
							)
						}
						
						basket.riderTip?.let { riderTip ->
							add(
								BasketSummaryItemState(
									title = resources.getString(R.string.checkout_rider_tip_title),
									value = riderTip.formatted,
									type = BasketSummaryItemType.DEFAULT
								)
							)
						}
						
						// Wallet credit is marked SUBTRACTED, like the discount, so both show as
						// reductions.
						basket.walletDeduction?.let { walletCredit ->
							add(
								BasketSummaryItemState(
									title = resources.getString(R.string.checkout_wallet_credit_title),
									value = walletCredit.formatted,
									type = BasketSummaryItemType.SUBTRACTED
								)
							)
						}
						
						// The total is the basket's own value, not a sum of the rows above.
						add(
							BasketSummaryItemState(
								title = resources.getString(R.string.checkout_order_summary_total),
								value = basket.total.formatted,
								type = BasketSummaryItemType.TOTAL
							)
						)
					}.toPersistentList(),
					hasPromoCode = basket.discount != null,
					checkoutBottomSheetState = when {
						// The store-closed sheet replaces an error sheet only once. The closed
						// status sets isStoreClosedBottomSheetAlreadyShown below, which blocks
						// this branch on later baskets. Any other case keeps the current sheet.
						checkoutStoreStatus is CheckoutStoreStatus.StoreClosedStatus && viewState.value.checkoutBottomSheetState is CheckoutBlockerState.ErrorState && viewState.value.isStoreClosedBottomSheetAlreadyShown.not() -> {
							// The visible sheet is hidden before the state switches to the
							// StoreClosed blocker.
							viewModel.bottomSheetHandler.hideSheet()
							CheckoutBlockerState.StoreClosed(
								storeClosedViewState = viewModel.storeStatusMapper.createViewState(
									checkoutStoreStatus.isTemporarilyClosed,
									checkoutStoreStatus.storeStatus
								)
							)
						}
						
						else -> viewState.value.checkoutBottomSheetState
					},
					isStoreClosedBottomSheetAlreadyShown = viewState.value.isStoreClosedBottomSheetAlreadyShown || checkoutStoreStatus is CheckoutStoreStatus.StoreClosedStatus,
					deliveryAddressButton = address?.let {
						// A saved address gets the delivery "change" label. Without one, the other
						// change-address label is used.
						composableResources.resources.getString(R.string.checkout_delivery_address_change_button)
					} ?: composableResources.resources.getString(R.string.checkout_change_address_button),
					deliveryAddress = address.takeIf { it != null }?.let {
						// A null id becomes an empty string. The display name and the label both
						// come from the address's own name. With no address, a placeholder card
						// uses the default title and subtitle, with no zip code or city.
						Address(
							id = it.id ?: "",
							street = it.street,
							city = it.city,
							zipCode = it.postalCode,
							name = viewModel.addressNameLocalizer.localizeAddressName(
								it.name
							),
							label = viewModel.addressNameLocalizer.resolveAddressType(
								it.name
							)
						)
					} ?: Address(
						id = "",
						street = composableResources.resources.getString(R.string.checkout_delivery_address_default_subtitle),
						zipCode = null,
						city = null,
						name = composableResources.resources.getString(
							R.string.checkout_delivery_address_default_title
						),
						label = viewModel.addressNameLocalizer.resolveAddressType(
							composableResources.resources.getString(
								R.string.checkout_delivery_address_default_title
							)
						)
					),
					deliveryOffersState = DeliveryOffersState(
						isExpressDisabled = checkoutStoreStatus.takeIf { it is CheckoutStoreStatus.Open }
							?.let {
								(it as CheckoutStoreStatus.Open).offers.firstOrNull { offer -> offer.type == "EXPRESS" }
									?.isEnabled?.not()
							} == true,
						isDeliveryOffersVisible = checkoutStoreStatus.takeIf { it is CheckoutStoreStatus.Open && it.isEnabled }
							?.let {
								(it as? CheckoutStoreStatus.Open)?.offers?.isNotEmpty()
							} == true,
						deliveryOffers = checkoutStoreStatus.takeIf { it is CheckoutStoreStatus.Open }
							?.let { it as? CheckoutStoreStatus.Open }?.offers?.map { offer ->
								DeliveryOffersItemState(
									type = offer.type,
									isEnabled = offer.isEnabled,
									iconResId = if (offer.type == "EXPRESS") R.drawable.ic_standard_flash else R.drawable.ic_standard_time,
									title = offer.title,
									description = if (offer.type == "EXPRESS" && !offer.isEnabled) null else offer.description,
									cost = offer.cost.value.compareTo(BigDecimal.ZERO).takeIf { it != 0 }
										?.let { offer.cost.formatted },
									badge = offer.cost.value.compareTo(BigDecimal.ZERO).takeIf { it == 0 }
										?.let { composableResources.resources.getString(R.string.checkout_delivery_type_cost_free) },
									isSelected = offer.type == deliveryType
								)
							}?.toPersistentList() ?: persistentListOf()
					)
				) }
			}
		}
		
		// Runs only after the state write, so these calls come after the new summary and offers
		// are in state.
		viewModel.handleStoreStatus(checkoutStoreStatus)
		viewModel.handleBasketUpdate(basket, address, checkoutStoreStatus)
		// Runs on every basket passed in, not only the first.
		viewModel.navigate("checkout")
	}
}
