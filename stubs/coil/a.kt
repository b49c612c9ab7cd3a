// Stands in for the project's post-order mappers that R8 merged into coil.a: f turns a loaded order
// (OrderFragment) into the OrderDomainModel, g a rider contact into ContactDetailsDomainModel,
// h the GraphQL order state into the domain OrderState, i the post-order states into the status
// overview (the started time of each stage, the last stage reached).
package coil

import androidx.compose.ui.text.input.C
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
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.customer.feature.postorder.domain.OrderStatusDomainModel
import io.renvanor.customer.feature.postorder.domain.StatusOverviewItemDomainModel
import io.renvanor.customer.feature.postorder.domain.StoreInfoDomainModel
import io.renvanor.graphql.fragment.ContactFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.OrderFragment
import io.renvanor.graphql.fragment.PostOrderStateFragment
import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

object a {
    // The order's amounts are MonetaryAmountFragment objects seen through the fragment's own types.
    private fun Any?.money(): MonetaryAmount? = (this as? MonetaryAmountFragment)?.let { C(it) }

    fun f(order: OrderFragment): OrderDomainModel = OrderDomainModel(
        id = order.id,
        orderNumber = order.orderNumber,
        invoiceNumber = order.invoiceNumber,
        additionalInfo = order.additionalInformation,
        status = OrderStatusDomainModel(i(order.postOrderStates, order.createdOn), h(order.state)),
        address = order.deliveryAddress.let {
            OrderAddressDomainModel(it.street, it.location?.let { l -> Coordinates(l.latitude, l.longitude) },
                it.postalCode, it.city, it.additionalInformation)
        },
        productList = order.products.map {
            OrderProductDomainModel(it.id, it.image.toString(), it.name, it.quantity, it.totalPrice.money(), it.depositAmount.money())
        },
        createdOn = order.createdOn,
        promisedTime = order.promisedBy,
        riderContact = order.mainRiderContact.let {
            ContactDetailsDomainModel(it?.firstName, it?.lastName, it?.fullName, it?.phoneNumber?.toString())
        },
        orderPaymentDetails = order.charges?.let {
            OrderPaymentDetailsDomainModel(
                tip = it.tips.money(),
                subTotal = it.subtotal.money(),
                discountAmount = it.discount?.let { d -> OrderDiscountDomainModel(d.code, d.amount.money()) },
                deliveryCharge = it.deliveryCharge.money(),
                totalOrderCost = it.amountPaid.money(),
                salesTax = it.salesTax.money(),
                surcharge = it.surcharge.money(),
                bagFee = it.bagFee.money(),
                bottleDeposit = it.totalDepositAmount.money(),
                walletCredit = it.walletAmount.money(),
            )
        },
        storeInfo = StoreInfoDomainModel(order.storeInfo?.name, order.storeInfo?.address?.city, order.storeInfo?.address?.country),
        deliveryInstructions = order.deliveryInstructions.let {
            DeliveryInstructionsDomainModel(it?.callWhenArrive == true, it?.dontRingBell == true, it?.leaveAtDoor == true, it?.note)
        },
        etaRange = order.etaRange?.let { EtaRange(it.from, it.to) },
        isCancelable = order.isCancelableByCustomer,
        isFirstOrder = order.customer?.firstOrder == true,
        deliveryType = order.deliveryType.ordinal,
        isGetirOrder = order.isGetirOrder,
        callFunctionalityEnabled = order.callFunctionalityEnabled,
        canceledByCustomer = order.canceledByCustomer == true,
        challengeDetails = order.customer?.challenges?.firstOrNull()?.let {
            OrderChallengeDomainModel(it.id, it.name.orEmpty(), it.totalSteps, it.completedSteps)
        },
    )

    fun g(contact: ContactFragment?): ContactDetailsDomainModel =
        ContactDetailsDomainModel(contact?.firstName, contact?.lastName, contact?.fullName, contact?.phoneNumber?.toString())

    /** An unknown state is NA. */
    fun h(state: io.renvanor.graphql.type.OrderState): OrderState =
        OrderState.values().firstOrNull { it.name == state.rawValue } ?: OrderState.NA

    /** lastStatus is the ordinal of the last stage in the list, -1 before any stage. */
    fun i(states: List<PostOrderStateFragment>, createdOn: Instant?): StatusOverviewItemDomainModel {
        fun started(stage: PostOrderStateEnum) = states.lastOrNull { it.orderState == stage }?.startedOn
        return StatusOverviewItemDomainModel(
            lastStatus = states.lastOrNull()?.orderState?.ordinal ?: -1,
            packingStartedTime = started(PostOrderStateEnum.PACKING),
            pickingStartedTime = started(PostOrderStateEnum.PICKING),
            onTheWayStartedTime = started(PostOrderStateEnum.ON_THE_WAY),
            deliveredTime = started(PostOrderStateEnum.DELIVERED),
            orderCreationTime = createdOn,
        )
    }
}
