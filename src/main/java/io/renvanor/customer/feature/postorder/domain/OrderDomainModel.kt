/*
 * Gathers one order's identity, status, address, products, timing, rider contact, payment, store,
 * delivery and challenge data into a single value. Of the timing fields, createdOn and etaRange
 * are optional, but promisedTime is always present. Payment and challenge details may be absent,
 * while address, rider contact, store info and delivery instructions are required.
 */
package io.renvanor.customer.feature.postorder.domain

import java.time.Instant

data class OrderDomainModel(
    val id: String,
    val orderNumber: String,
    val invoiceNumber: String?,
    val additionalInfo: String?,
    val status: OrderStatusDomainModel,
    val address: OrderAddressDomainModel,
    val productList: List<OrderProductDomainModel>,
    val createdOn: Instant?,
    val promisedTime: Instant,
    val riderContact: ContactDetailsDomainModel,
    val orderPaymentDetails: OrderPaymentDetailsDomainModel?,
    val storeInfo: StoreInfoDomainModel,
    val deliveryInstructions: DeliveryInstructionsDomainModel,
    val etaRange: EtaRange?,
    val isCancelable: Boolean,
    val isFirstOrder: Boolean,
    val deliveryType: Int,
    val isGetirOrder: Boolean,
    val callFunctionalityEnabled: Boolean,
    val canceledByCustomer: Boolean,
    val challengeDetails: OrderChallengeDomainModel?,
)

/** The order under the name the post-order and order history view models take it by. */
typealias OrderDetails = OrderDomainModel
