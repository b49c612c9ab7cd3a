/*
 * Places a checkout order for the current store and turns the response into a BasketResult. invoke
 * gathers the request items, store id, device id, selected rider tip, address location and stored
 * delivery type, then calls placeOrder. A successful response goes to the StoreBasketsUseCase
 * validator, which also publishes the basket exposed as basket. validate wraps invoke and
 * republishes stock and category-limit results on events.
 */
package io.renvanor.customer.feature.purchasing.basket

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.checkout.domain.CheckoutRepository
import io.renvanor.customer.feature.purchasing.checkout.data.CheckoutRepositoryImpl
import io.renvanor.customer.feature.purchasing.checkout.domain.CheckoutOperation
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsResult
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsUseCase
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

internal class SaveBasketUseCase(
  private val checkoutRepository: CheckoutRepository,
  private val fetchTipsUseCase: FetchTipsUseCase,
  private val storeRepository: StoreRepository,
  private val customerRepository: CustomerRepository,
  preferences: CheckoutRepositoryImpl,
  storeBasketsUseCase: StoreBasketsUseCase,
  keyValueStore: KeyValueDataStore,
  private val analytics: PookieHolder,
) : BasketRepository {

  /**
   * A successful order response is checked by this validator, which also pushes the adjusted
   * basket onto the channel read through basket.
   */
  internal val basketValidator: BasketValidator = storeBasketsUseCase
  private val preferences: CheckoutOperation = preferences
  private val keyValueStore: KeyValueDataStore = keyValueStore
  /**
   * Returns the amount of the first selected suggested tip; a failed fetch or no selected tip
   * gives null, and the order is then sent without a tip.
   */
  suspend fun getRiderTip(): MonetaryAmount? {
    return when (val result = fetchTipsUseCase()) {
      is FetchTipsResult.Success -> result.suggestedTips.firstOrNull { it.isSelected }?.amount
      else -> null
    }
  }

  /**
   * Only OutOfStock and CategoryLimitExceeded results are also emitted on events; every result is
   * still returned to the caller.
   */
  override suspend fun validate(mode: CheckoutPhase): BasketResult = invoke(mode).also {
    if (it is BasketResult.OutOfStock || it is BasketResult.CategoryLimitExceeded) basketEvents.emit(it)
  }

  /**
   * Has no replay, so results emitted while nobody collects are lost; the buffer of 8 lets emit
   * return without waiting on slow collectors.
   */
  private val basketEvents = MutableSharedFlow<BasketResult>(extraBufferCapacity = 8)
  override val events: Flow<BasketResult> = basketEvents

  override val basket: Flow<Basket> = storeBasketsUseCase.basketQueue.basketChannel

  suspend operator fun invoke(phase: CheckoutPhase): BasketResult {
    return try {
      val session = checkoutRepository.basketRequestItemsFlow().first()

      // A missing current store throws here and is caught below as a plain Failure.
      val storeId = (storeRepository.getCurrentStore() ?: throw StoreNotFoundException()).id
      // A fixed placeholder is sent when no device id is stored.
      // The id is only read: it is kept for later baskets, as log-out keeps it.
      val deviceId = keyValueStore.get("DEVICE_ID", String::class) as String? ?: "defaultDeviceId"
      val tip = getRiderTip()
      val coordinates = customerRepository.getAddress()?.location
      // The delivery type is read by removing it from the store, so it goes with this order
      // attempt only.
      val deliveryTypeValue = keyValueStore.remove("SELECTED_DELIVERY_TYPE", String::class) as String?

      when (val result = checkoutRepository.placeOrder(
        storeId = storeId,
        deviceId = deviceId,
        riderTip = tip,
        items = session,
        phase = phase,
        location = coordinates?.let { GeoLocation(it.latitude, it.longitude) },
        deliveryType = deliveryTypeValue
      )) {
        is Result.Success -> basketValidator.validate(result.value)
        is Result.Error.HttpFail ->  {
          // The extension value is turned into a string for the analytics event, or stays null
          // when absent.
          val externalProviderErrorCode = (result.extensions?.get("externalProviderErrorCode"))?.toString()
          // Other codes give a generic Failure without an analytics event.
          when (result.code) {
            "WEIGHT_LIMIT" -> {
              analytics.pookie.dispatch(BasketErrorEvent(basketErrorType = 1, externalProviderErrorCode = externalProviderErrorCode))
              BasketResult.Failure(error = BasketResult.BasketFailure.WeightLimitExceeded(result.message))
            }
            "COURIER_NOT_AVAILABLE", "GETIR_COURIER_NOT_AVAILABLE" -> {
              analytics.pookie.dispatch(BasketErrorEvent(basketErrorType = 2, externalProviderErrorCode = externalProviderErrorCode))
              BasketResult.Failure(error = BasketResult.BasketFailure.RiderNotAvailable(result.message))
            }
            else -> BasketResult.Failure()
          }
        }
        is Result.Error.UnknownError -> BasketResult.Failure()
      }

    } catch (e: StoreNotFoundException) {
      // Only this exception is caught; errors from the repositories or the tip fetch reach the
      // caller.
      BasketResult.Failure()
    }
  }
}
