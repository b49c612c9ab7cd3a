/*
 * Turns products and orders into Segment Properties for tracking calls. A single product is
 * written key by key. A list of products is encoded with kotlinx.serialization into one JSON
 * string, which the order conversion stores under "products".
 */
package analytics.models

import com.segment.analytics.Properties
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

fun Product.toSegmentProperties(): Properties {
    // Keys for position, discount, available and totalPrice are added only when set, while the
    // other fields are put even when null. totalPrice goes out under "valueAddition",
    // collectionGroupName under "collectionGroup", and screen as its name string.
    return Properties().apply {
        this.put("brand", this@toSegmentProperties.brand)
        this.put("commission", this@toSegmentProperties.commission)
        this.putCurrency(this@toSegmentProperties.currency)
        this.putProductId(this@toSegmentProperties.id)
        this.put("imageUrl", this@toSegmentProperties.imageUrl)
        this@toSegmentProperties.position?.let {
            this.put("position", position)
        }
        
        this.put("collectionId", this@toSegmentProperties.collectionId)
        this.put("collectionName", this@toSegmentProperties.collectionName)
        this.putName(this@toSegmentProperties.name)
        this.putPrice(this@toSegmentProperties.price)
        this.put("quantity", this@toSegmentProperties.quantity)
        this.putSku(this@toSegmentProperties.sku)
        this.put("storeName", this@toSegmentProperties.storeName)
        this.put("storeId", this@toSegmentProperties.storeId)
        this.put("collectionGroup", this@toSegmentProperties.collectionGroupName)
        this.put("tags", this@toSegmentProperties.tags)
        this@toSegmentProperties.discount?.let {
            this.putDiscount(it)
        }
        this.put("screen", this@toSegmentProperties.screen?.name)
        this@toSegmentProperties.available?.let {
            this.put("available", it)
        }
        this@toSegmentProperties.totalPrice?.let {
            this.put("valueAddition", it)
        }
    }
}

fun List<Product>.toJson(): String {
    // ProductJsonConfig turns on encodeDefaults, so defaulted fields appear in every element: a
    // product built with defaults still carries "category":"product" and "screen":null. Screen
    // values go through Screen's own serializer and become their name string.
    return Json(builderAction = ProductJsonConfig)
        .encodeToString(ListSerializer(Product.serializer()), this)
}

/**
 * An order's Segment properties (the R8-merged FirebaseUtils.orderProperties, which stays out with
 * the relocated Firebase code): text fields only when set, amounts always, products only when
 * there are some; the order id only when asked for.
 */
fun Order.toSegmentProperties(includeOrderId: Boolean): Properties {
    return Properties().apply {
        if (includeOrderId) put("orderId", orderId)
        put("storeName", storeName)
        put("discount", discount)
        couponName?.let { put("couponName", it) }
        couponId?.let { put("couponId", it) }
        currency?.let { put("currency", it) }
        put("potentialRevenue", potentialRevenue)
        put("shipping", shipping)
        put("shippingTax", shippingTax)
        put("subtotal", subtotal)
        put("surcharge", surcharge)
        put("tips", tips)
        put("total", total)
        put("revenue", revenue)
        put("wallet", wallet)
        paymentMethod?.let { put("paymentMethod", it) }
        // An empty product list leaves the key out instead of writing "[]". Products go in as one
        // JSON string, not as a nested list.
        if (products.isNotEmpty()) put("products", products.toJson())
    }
}
