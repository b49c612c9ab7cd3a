// Stands in for the project's basket mapper that R8 moved to androidx.compose.animation.core.N:
// turns a basket response (saveBasket, applyPromoCode, removePromoCode) into the checkout Basket.
package androidx.compose.animation.core

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.BasketCategoryLimitExceeded
import io.renvanor.customer.feature.checkout.domain.BasketDisclaimer
import io.renvanor.customer.feature.checkout.domain.BasketDiscount
import io.renvanor.customer.feature.checkout.domain.BasketFee
import io.renvanor.customer.feature.checkout.domain.BasketItem
import io.renvanor.customer.feature.checkout.domain.BasketOutOfStockItem
import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.checkout.domain.UnavailableDeliveryInstructions
import io.renvanor.graphql.fragment.BasketResponseFragment
import io.renvanor.graphql.fragment.Product
import io.renvanor.graphql.fragment.ValueSource
import java.math.BigDecimal

private fun money(currencyCode: Any, precision: Int, value: Long, unsafeValue: Double, formatted: String) =
    MonetaryAmount(currencyCode.toString(), BigDecimal.valueOf(value, precision), unsafeValue, formatted)

private fun ValueSource.money(): MonetaryAmount = androidx.compose.ui.text.input.C(this)

/** The saveBasket result (the same basket fields under the Product fragment's names). */
fun Product.N(): Basket = Basket(
    id = id,
    storeId = storeId,
    storeClosedNow = storeClosedNow,
    basketItems = basketItems.map {
        BasketItem(it.productId, it.quantity, it.price.money(), it.discount.money(), it.discountedPrice.money(), it.maxQuantity)
    },
    subtotal = subtotal.money(),
    discount = discount?.let { BasketDiscount(it.appliedOn.rawValue, it.appliedPromoCode, it.value.money()) },
    discountErrorMessage = discountErrorMessage,
    basketFees = fees.map { BasketFee(it.type.ordinal, it.amount.money(), it.amountTax?.money(), it.amountTaxPercent, it.applies) },
    riderTip = riderTip?.money(),
    total = total.money(),
    tax = tax?.money(),
    walletDeduction = walletDeduction?.money(),
    outOfStockItems = outOfStockItems.map { BasketOutOfStockItem(it.productId, it.quantity) },
    deliveryInstructions = deliveryInstructions.let {
        DeliveryInstructionsModel(it.callWhenArrive, it.dontRingBell, it.leaveAtDoor, it.note,
            UnavailableDeliveryInstructions(it.unavailableInstructions.leaveAtDoor))
    },
    checkoutEnabled = checkoutEnabled,
    disclaimers = disclaimers.map { BasketDisclaimer(it.title, it.type.ordinal) },
    deliveryType = deliveryType.rawValue,
    categoryLimitExceeded = categoryLimitExceededItems.map { BasketCategoryLimitExceeded(it.limit, it.product.id) },
)

/** The applyPromoCode and removePromoCode results. */
fun BasketResponseFragment.N(): Basket = Basket(
    id = id,
    storeId = storeId,
    storeClosedNow = storeClosedNow,
    basketItems = basketItems.map {
        BasketItem(
            it.productId, it.quantity,
            it.price.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            it.discount.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            it.discountedPrice.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            it.maxQuantity,
        )
    },
    subtotal = subtotal.run { money(currencyCode, precision, value, unsafeValue, formatted) },
    discount = discount?.let { BasketDiscount(it.appliedOn.rawValue, it.appliedPromoCode, androidx.compose.ui.text.input.C(it.value)) },
    discountErrorMessage = discountErrorMessage,
    basketFees = fees.map { fee ->
        BasketFee(
            fee.type.ordinal,
            fee.amount.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            fee.amountTax?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            fee.amountTaxPercent, fee.applies,
        )
    },
    riderTip = riderTip?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
    total = total.run { money(currencyCode, precision, value, unsafeValue, formatted) },
    tax = tax?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
    walletDeduction = walletDeduction?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
    outOfStockItems = outOfStockItems.map { BasketOutOfStockItem(it.productId, it.quantity) },
    deliveryInstructions = deliveryInstructions.let {
        DeliveryInstructionsModel(it.callWhenArrive, it.dontRingBell, it.leaveAtDoor, it.note,
            UnavailableDeliveryInstructions(it.unavailableInstructions.leaveAtDoor))
    },
    checkoutEnabled = checkoutEnabled,
    disclaimers = disclaimers.map { BasketDisclaimer(it.title, it.type.ordinal) },
    deliveryType = deliveryType.rawValue,
    categoryLimitExceeded = categoryLimitExceededItems.map { BasketCategoryLimitExceeded(it.limit, it.product.id) },
)
