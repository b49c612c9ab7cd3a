/*
 * Keeps one pending order as a JSON string under a single key in the key-value store, so each save
 * replaces the previous one. savePendingOrder builds the order with a null orderId.
 * updatePendingOrder later reads it back, sets the orderId and rewrites it. getStoredPendingOrder
 * and basketIds decode that same string, and deletePendingOrder removes the key.
 */
package io.renvanor.customer.feature.purchasing.order.data

import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.payments.domain.PendingOrder
import io.renvanor.customer.feature.checkout.domain.BasketItem
import io.renvanor.customer.feature.checkout.domain.model.Items
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.customer.tracking.adjust.AdjustContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PendingOrderRepositoryImpl(
    private val storage: KeyValueDataStore,
    private val json: Json
) : PendingOrderRepository {
    override suspend fun savePendingOrder(
        basketId: String,
        customerId: String,
        total: Double,
        subtotal: Double,
        quantity: Int,
        basketItems: List<BasketItem>,
        items: List<Items>,
        paymentMethod: String,
        promoCode: String,
        currency: String,
        deliveryType: String,
        discountValue: String,
        byNewPaymentInfra: Boolean
    ) {
        // Pairs each basket item's quantity with the sku of the first item whose uidProduct equals
        // its productId; basket items with no matching item are dropped, so three basket items of
        // which two match give a two-element list.
        val contentListWithSkus = basketItems.mapNotNull { basketItem ->
            items.find { item -> item.uidProduct == basketItem.productId }?.sku?.let { sku ->
                Pair(sku, basketItem.quantity)
            }
        }
        // The sku list is kept inside the order as a JSON array string, e.g. ["A1","B2"], not as a
        // list.
        val skuList = contentListWithSkus.map { it.first }.let {
            json.encodeToString(ListSerializer(String.serializer()), it)
        }
        // The same pairs become AdjustContent entries (id is the sku, quantity the basket
        // quantity) and are likewise stored as one JSON array string.
        val transformedContentList = contentListWithSkus.map {
            AdjustContent(
                id = it.first,
                quantity = it.second
            )
        }.let {
            json.encodeToString(ListSerializer(AdjustContent.serializer()), it)
        }
        // The quantity parameter is stored as customerOrderCount, and orderId stays null until
        // updatePendingOrder fills it.
        val resp = PendingOrder(
            basketId = basketId,
            orderId = null,
            customerId = customerId,
            total = total,
            subtotal = subtotal,
            customerOrderCount = quantity,
            encodedContentList = transformedContentList,
            skuList = skuList,
            paymentMethod = paymentMethod,
            promoCode = promoCode,
            currency = currency,
            deliveryType = deliveryType,
            discountValue = discountValue,
            byNewPaymentInfra = byNewPaymentInfra
        )
        storage.put(PENDING_ORDER, json.encodeToString(resp), String::class)
    }

    /**
     * Does nothing when no order is stored; otherwise it overwrites any existing orderId with the
     * given one and keeps every other field.
     */
    override suspend fun updatePendingOrder(orderId: String) {
        (storage.get(PENDING_ORDER, String::class) as String?)?.let {
            json.decodeFromString(PendingOrder.serializer(), it).let { pendingOrder ->
                json.encodeToString(pendingOrder.copy(orderId = orderId)).apply {
                    storage.put(PENDING_ORDER, this, String::class)
                }
            }
        }
    }

    override suspend fun getStoredPendingOrder(): PendingOrder? {
        return (storage.get(PENDING_ORDER, String::class) as String?)?.let {
            json.decodeFromString(PendingOrder.serializer(), it)
        }
    }

    /**
     * Decodes the whole stored order on every emission to pick out its basket id, and maps an
     * absent key to null.
     */
    override fun basketIds(): Flow<String?> = flow {
        emitAll(storage.observeValue(PENDING_ORDER, String::class))
    }.map { stored -> (stored as String?)?.let { json.decodeFromString(PendingOrder.serializer(), it).basketId } }

    override suspend fun deletePendingOrder() {
        storage.remove(PENDING_ORDER, String::class)
    }

    companion object {
        private const val PENDING_ORDER = "pendingOrder"
    }
}
