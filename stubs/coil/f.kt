// Stands in for the project's order mapper that R8 merged into coil (called as item.f()): turns one
// order of the Orders query into the app's OrderDomainModel, the way coil.a.f maps an OrderFragment
// (the query's items carry the same fields under their own types; the status goes through coil.a).
package coil

import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.feature.postorder.domain.ContactDetailsDomainModel
import io.renvanor.customer.feature.postorder.domain.DeliveryInstructionsDomainModel
import io.renvanor.customer.feature.postorder.domain.EtaRange
import io.renvanor.customer.feature.postorder.domain.OrderAddressDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderChallengeDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderDiscountDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderPaymentDetailsDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderProductDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderStatusDomainModel
import io.renvanor.customer.feature.postorder.domain.StoreInfoDomainModel
import io.renvanor.graphql.OrdersQuery.Data.CustomerMe.Orders.Item
import io.renvanor.graphql.fragment.PostOrderStateFragment
import java.math.BigDecimal

private fun money(currencyCode: Any, precision: Int, value: Long, unsafeValue: Double, formatted: String) =
    MonetaryAmount(currencyCode.toString(), BigDecimal.valueOf(value, precision), unsafeValue, formatted)

fun Item.f(): OrderDomainModel = OrderDomainModel(
    id = itemId,
    orderNumber = orderNumber,
    invoiceNumber = invoiceNumber,
    additionalInfo = additionalInformation,
    status = OrderStatusDomainModel(
        a.i(postOrderStates.map { s ->
            object : PostOrderStateFragment {
                override val startedOn = s.startedOn
                override val completedOn = s.completedOn
                override val orderState = s.orderState
            }
        }, createdOn),
        a.h(state),
    ),
    address = deliveryAddress.let {
        OrderAddressDomainModel(it.street, it.location?.let { l -> Coordinates(l.latitude, l.longitude) },
            it.postalCode, it.city, it.additionalInformation)
    },
    productList = products.map {
        OrderProductDomainModel(it.id, it.image.toString(), it.name, it.quantity,
            it.totalPrice?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            it.depositAmount?.run { money(currencyCode, precision, value, unsafeValue, formatted) })
    },
    createdOn = createdOn,
    promisedTime = promisedBy,
    riderContact = ContactDetailsDomainModel(mainRiderContact?.firstName, mainRiderContact?.lastName,
        mainRiderContact?.fullName, mainRiderContact?.phoneNumber?.toString()),
    orderPaymentDetails = charges?.let {
        OrderPaymentDetailsDomainModel(
            tip = it.tips?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            subTotal = it.subtotal?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            discountAmount = it.discount?.let { d ->
                OrderDiscountDomainModel(d.code, d.amount?.run { money(currencyCode, precision, value, unsafeValue, formatted) })
            },
            deliveryCharge = it.deliveryCharge?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            totalOrderCost = it.amountPaid?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            salesTax = it.salesTax?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            surcharge = it.surcharge?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            bagFee = it.bagFee?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            bottleDeposit = it.totalDepositAmount?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
            walletCredit = it.walletAmount?.run { money(currencyCode, precision, value, unsafeValue, formatted) },
        )
    },
    storeInfo = StoreInfoDomainModel(storeInfo?.name, storeInfo?.address?.city, storeInfo?.address?.country),
    deliveryInstructions = DeliveryInstructionsDomainModel(deliveryInstructions?.callWhenArrive == true,
        deliveryInstructions?.dontRingBell == true, deliveryInstructions?.leaveAtDoor == true, deliveryInstructions?.note),
    etaRange = etaRange?.let { EtaRange(it.from, it.to) },
    isCancelable = isCancelableByCustomer,
    isFirstOrder = customer?.firstOrder == true,
    deliveryType = deliveryType.ordinal,
    isGetirOrder = isGetirOrder,
    callFunctionalityEnabled = callFunctionalityEnabled,
    canceledByCustomer = canceledByCustomer == true,
    challengeDetails = customer?.challenges?.firstOrNull()?.let {
        OrderChallengeDomainModel(it.id.orEmpty(), it.name.orEmpty(), it.totalSteps, it.completedSteps)
    },
)
