// Stand-in: part of the local backend stand-in (stubs/io/renvanor/backend, see README). The root
// Query and Mutation fields the app's operations ask for, answered from the Shop's state with the
// request's variables; fields that need a customer check the request's bearer token.
package io.renvanor.backend

import java.time.Duration
import java.time.Instant

/** The payment step. Billing is not rebuilt: the one implementation outside the tests refuses. */
fun interface Payments {
    /** Charges [amount] (minor units) for a basket; the refusal reason, or null when it was paid. */
    fun charge(basketId: String, amount: Long): String?

    companion object {
        val UNPAID = Payments { _, _ -> "Refused" }
    }
}

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.arg(name: String): J = this[name] as J? ?: throw GraphQlError("BAD_USER_INPUT", "Missing $name")
private fun Map<String, Any?>.str(name: String): String = this[name] as String? ?: throw GraphQlError("BAD_USER_INPUT", "Missing $name")
private fun J.lat() = d("latitude")
private fun J.lon() = d("longitude")

internal class Schema(
    private val shop: Shop,
    private val images: String,
    private val bearer: String?,
    private val payments: Payments,
    private val now: () -> Instant,
) {
    private val unauthenticated get() = GraphQlError("UNAUTHENTICATED", "Missing, unknown or expired access token")

    /** The signed-in customer; a token that is sent must be valid. */
    private fun customerOrNull(): Customer? = bearer?.let { shop.customerFor(it) ?: throw unauthenticated }
    private fun customer(): Customer = customerOrNull() ?: throw unauthenticated

    private fun obj(type: String, vararg fields: Pair<String, Any?>) = Obj(type, mapOf(*fields))
    private fun image(name: String) = "$images/$name.png"

    fun money(minor: Long) = obj(
        "MonetaryAmount", "currencyCode" to shop.currency, "precision" to 2, "value" to minor,
        "unsafeValue" to minor / 100.0, "formatted" to shop.format(minor),
    )

    // --- catalogue

    fun product(p: J): Obj {
        val id = p.s("id")!!
        val onHand = shop.stock[id] ?: 0
        val original = p.n("originalPrice")
        val badges = p.strings("badges") + listOfNotNull("DISCOUNT".takeIf { original > 0 }, "BACK_SOON".takeIf { onHand <= 0 })
        return obj(
            "SellableProduct", "id" to id, "sku" to p.s("sku"), "name" to p.s("name"), "caption" to p.s("caption"),
            "thumbnails" to listOf(image(id)), "images" to listOf(image(id)), "badges" to badges,
            "brand" to p.o("brand")?.let { obj("Brand", "id" to it.s("id"), "name" to it.s("name")) },
            "information" to obj(
                "ProductInformation", "traits" to p.strings("traits"), "ingredients" to p.s("ingredients"),
                "nutrition" to p.o("nutrition")?.let { Obj("Nutrition", it) }, "productOrigin" to p.s("origin"),
                "supplierInformation" to p.o("brand")?.s("name"), "productStorage" to p.s("storage"),
                "additives" to p.strings("additives"), "allergens" to p.strings("allergens"), "referenceAmount" to p.s("referenceAmount"),
            ),
            "price" to money(p.n("price")), "description" to p.s("description"), "warning" to p.s("warning"),
            "discountInfo" to if (original > 0) obj(
                "DiscountInfo", "originalPrice" to money(original),
                "discount" to "-${(original - p.n("price")) * 100 / original}%",
            ) else null,
            "minQuantity" to 1, "maxQuantity" to minOf(p.n("maxQuantity"), maxOf(onHand, 1)), "onHand" to onHand,
            "isOutOfStock" to (onHand <= 0), "isLegalAge" to (p["legalAge"] == true),
            "isExcludedFromPromotion" to (p["excludedFromPromotion"] == true), "isBundle" to p.l("bundle").isNotEmpty(),
            "bundleProducts" to p.l("bundle").map { it.asJ() }.takeIf { it.isNotEmpty() }?.map { item ->
                obj(
                    "BundleProduct", "id" to item.s("productId"), "quantity" to item.n("quantity"),
                    "productDetails" to Resolve { product(shop.product(item.s("productId")!!)) },
                )
            },
        )
    }

    private fun products(list: List<J>) = list.map { product(it) }

    private fun category(c: J) = obj("Category", "id" to c.s("id"), "name" to c.s("name"), "imageUrl" to image(c.s("id")!!))

    private fun banner(b: J) = Obj(
        b.s("type")!!,
        mapOf(
            "id" to b.s("id"), "title" to b.s("title"), "subtitle" to b.s("subtitle"), "description" to b.s("description"),
            "media" to Obj("ImageMedia", mapOf("address" to image(b.s("id")!!)), setOf("Media")),
            "actionLabel" to b.s("actionLabel"), "actionUri" to b.s("actionUri"),
            "products" to products(shop.inStock(b.strings("products"))),
        ),
        setOf("Banner"),
    )

    private fun section(s: J) = obj("ProductSection", "id" to s.s("id"), "name" to s.s("name"), "products" to products(shop.inStock(s.strings("products"))))

    private fun store(s: J, customer: Customer?): Obj {
        val delivery = shop.fees.first { it.s("type") == "DELIVERY" }
        return obj(
            "Store", "id" to s.s("id"), "name" to s.s("name"), "currencyCode" to shop.currency, "countryIso" to s.s("countryIso"),
            "location" to obj("GeoLocation", "latitude" to s.o("location")!!.lat(), "longitude" to s.o("location")!!.lon()),
            "openHours" to s.l("openHours").map { Obj("StoreOpenHours", it.asJ()) }, "timeZone" to s.s("timeZone"),
            "closed" to shop.closure(s)?.let { (status, until) -> obj("StoreClosed", "status" to status, "until" to until?.toString()) },
            "promiseTime" to Duration.ofMinutes(s.n("promiseMinutes")).toString(),
            "storeDeliveryOffers" to obj(
                "StoreDeliveryOffers", "charterEnabled" to (s["charterEnabled"] == true), "formattedDeliveryTime" to s.s("deliveryTime"),
                "deliveryOffers" to listOf(
                    obj("DeliveryOffer", "type" to "EXPRESS", "title" to "Express", "enabled" to true, "cost" to money(delivery.n("amount")),
                        "description" to "Delivered in ${s.s("deliveryTime")}, free from ${shop.format(delivery.o("condition")!!.n("amount"))}"),
                    obj("DeliveryOffer", "type" to "CHARTER", "title" to "Scheduled", "enabled" to (s["charterEnabled"] == true),
                        "cost" to money(delivery.n("amount")), "description" to "Choose a delivery slot"),
                ),
            ),
            "categories" to shop.categories.map { category(it) }, "banners" to shop.banners.map { banner(it) },
            "productSections" to shop.sections.map { section(it) },
            "personalProductRecommendations" to Resolve { products(shop.personal(customer)) },
        )
    }

    // --- customers

    private fun address(a: Address) = obj(
        "CustomerAddress", "id" to a.id, "dravirelCode" to a.code, "label" to a.label, "street" to a.street,
        "postalCode" to a.postalCode, "city" to a.city, "country" to obj("CustomerAddressCountry", "name" to a.countryName, "iso" to a.countryIso),
        "location" to obj("GeoLocation", "latitude" to a.latitude, "longitude" to a.longitude),
        "additionalInformation" to a.additionalInformation, "selected" to a.selected,
    )

    private fun profile(c: Customer) = obj(
        "Customer", "userUid" to c.uid, "phoneNumber" to c.phoneNumber, "firstName" to c.firstName, "lastName" to c.lastName,
        "email" to c.email, "name" to c.name, "isSubscribe" to c.isSubscribe, "isSurvey" to c.isSurvey,
        "isReferralBlocked" to shop.ordersOf(c).isNotEmpty(), "selectedAddress" to c.addresses.firstOrNull { it.selected }?.let { address(it) },
    )

    private fun onboarded(c: Customer): Obj {
        val (access, refresh) = shop.issueTokens(c)
        return obj("OnboardCustomerResponse", "accessToken" to access, "refreshToken" to refresh, "customer" to profile(c))
    }

    private fun statistics(c: Customer): Obj {
        val paid = shop.ordersOf(c).filter { shop.state(it) != "CANCELED" }
        val recent = paid.filter { it.createdOn.isAfter(now().minus(Duration.ofDays(30))) }
        fun average(orders: List<Order>) = if (orders.isEmpty()) 0 else orders.sumOf { it.priced.total } / orders.size
        return obj(
            "OrderDataStatistics", "averageOrderValue" to money(average(paid)), "timeFrameAverageOrderValue" to money(average(recent)),
            "timeframeDiscountAmount" to money(recent.sumOf { it.priced.discount }),
            "timeframeWalletAmount" to money(recent.sumOf { it.priced.wallet }), "totalOrdersCount" to paid.size,
        )
    }

    private fun me(c: Customer) = Obj(
        "Customer",
        mapOf(
            "id" to c.uid, "email" to c.email.orEmpty(), "name" to c.name, "phoneNumber" to c.phoneNumber.orEmpty(),
            "orderDataStatistics" to Resolve { statistics(c) },
            "order" to Resolve { args -> order(shop.order(c, args.str("orderId"))) },
            "orders" to Resolve { args -> orders(c, args["filter"] as J?, args.arg("paginationInput")) },
            "sunCoToken" to obj("SunCoAccessToken", "accessToken" to SunCoTokens.issue(c.uid)),
        ),
        setOf("User"),
    )

    private fun card(c: Card) = obj(
        "CreditCard", "id" to c.id, "brand" to c.brand, "brandLogo" to image("card-${c.brand}"), "label" to c.label,
        "lastFour" to c.lastFour, "expiryMonth" to c.expiryMonth, "expiryYear" to c.expiryYear, "isDefault" to c.isDefault,
        "isNewArchitecture" to true, "pcidds" to "HTTPS", "status" to "VALID", "threeDSRedirect" to null, "threeDSMethod" to null,
        "threeDSParameters" to null, "additionalInfo" to """{"recurringDetailReference":"${c.id}"}""",
    )

    private fun paymentMethods(storeId: String) = shop.store(storeId).let {
        shop.paymentMethods.mapIndexed { i, m ->
            obj(
                "PaymentMethodDetails", "name" to m.s("name"), "label" to m.s("label"), "logoUrl" to image("pay-${m.s("name")!!.lowercase()}"),
                "isDefault" to (i == 0), "isNewArchitecture" to true,
                "additionalInfo" to """{"type":"${m.s("type")}","name":"${m.s("label")}"}""",
            )
        }
    }

    // --- orders

    private fun order(o: Order): Obj {
        val state = shop.state(o)
        val reached = shop.stagesReached(o)
        val rider = shop.riderOf(o)
        val active = state != "COMPLETED" && state != "CANCELED"
        return obj(
            "Order", "id" to o.id, "orderNumber" to o.number, "invoiceNumber" to "INV-${o.number}".takeIf { state == "COMPLETED" },
            "isCancelableByCustomer" to shop.isCancelable(o), "state" to state, "additionalInformation" to o.address.additionalInformation,
            "deliveryAddress" to obj(
                "Address", "street" to o.address.street, "postalCode" to o.address.postalCode, "city" to o.address.city,
                "additionalInformation" to o.address.additionalInformation,
                "location" to obj("GeoLocation", "latitude" to o.address.latitude, "longitude" to o.address.longitude),
            ),
            "products" to o.priced.lines.map { (p, q) ->
                obj("OrderedProduct", "id" to p.s("id"), "image" to image(p.s("id")!!), "name" to p.s("name"), "quantity" to q,
                    "totalPrice" to money(p.n("price") * q), "depositAmount" to money(p.n("deposit") * q))
            },
            "customer" to obj("CustomerData", "firstOrder" to (shop.ordersOf(o.customer).lastOrNull() === o), "challenges" to emptyList<Any>()),
            "createdOn" to o.createdOn.toString(), "promisedBy" to o.promisedBy.toString(),
            "mainRiderContact" to rider?.let {
                obj("Contact", "firstName" to it.s("firstName"), "lastName" to it.s("lastName"),
                    "fullName" to "${it.s("firstName")} ${it.s("lastName")}", "phoneNumber" to it.s("phoneNumber"))
            },
            "postOrderStates" to reached.mapIndexed { i, (stage, startedOn) ->
                obj("PostOrderState", "orderState" to stage, "startedOn" to startedOn.toString(), "completedOn" to reached.getOrNull(i + 1)?.second?.toString())
            },
            "storeInfo" to obj("StoreInfo", "name" to o.store.s("name"), "address" to obj("StoreAddress", "city" to o.store.s("city"), "country" to o.store.s("countryIso"))),
            "charges" to with(o.priced) {
                obj(
                    "Charges", "subtotal" to money(subtotal), "deliveryCharge" to money(fee("DELIVERY")), "salesTax" to money(tax),
                    "surcharge" to money(fee("SMALL_ORDER_SURCHARGE")), "bagFee" to money(fee("BAG")),
                    "totalDepositAmount" to money(fee("BOTTLE_DEPOSIT")), "tips" to money(tip), "walletAmount" to money(wallet),
                    "amountPaid" to money(total),
                    "discount" to code?.let { obj("Discount", "code" to it, "amount" to money(discount)) },
                )
            },
            "deliveryInstructions" to obj("DeliveryInstructions", "callWhenArrive" to o.callWhenArrive, "dontRingBell" to o.dontRingBell,
                "leaveAtDoor" to o.leaveAtDoor, "note" to o.note),
            "etaRange" to if (active) obj("InstantTimeRange", "from" to o.promisedBy.minusSeconds(300).toString(), "to" to o.promisedBy.plusSeconds(300).toString()) else null,
            "deliveryType" to "EXPRESS", "callFunctionalityEnabled" to (rider != null && active), "isGetirOrder" to false,
            "canceledByCustomer" to o.canceledByCustomer,
        )
    }

    private fun orders(c: Customer, filter: J?, pagination: J): Obj {
        val states = filter?.strings("states").orEmpty()
        val all = shop.ordersOf(c).filter { o ->
            val state = shop.state(o)
            val past = state == "COMPLETED" || state == "CANCELED"
            (states.isEmpty() || state in states) && when (filter?.s("activityState")) {
                "CURRENT" -> !past
                "PAST" -> past
                else -> true
            }
        }
        // PaginationInput's page size goes as "size"; the answer's size is the page's item count.
        val size = pagination.n("size").toInt().coerceAtLeast(1)
        val page = pagination.n("page").toInt()
        val items = all.drop(page * size).take(size)
        return obj(
            "OrdersPaginatedResult", "items" to items.map { order(it) },
            "pagination" to obj("Pagination", "totalItems" to all.size, "size" to items.size, "page" to page),
        )
    }

    // --- baskets

    private fun basketOf(id: String, customer: Customer?): Basket =
        shop.baskets[id]?.takeIf { !it.owner.startsWith("customer:") || it.owner == "customer:${customer?.uid}" }
            ?: throw GraphQlError("BASKET_NOT_FOUND", "Unknown basket $id")

    private fun priced(b: Basket, customer: Customer?) =
        shop.price(b.items, b.promoCode ?: customer?.profileCode, b.tip, customer?.wallet ?: 0, customer)

    private fun hasLegalAge(p: Priced) = p.lines.any { it.first["legalAge"] == true }

    private fun instructions(b: Basket, p: Priced) = obj(
        "DeliveryInstructionsResponse", "callWhenArrive" to b.callWhenArrive, "dontRingBell" to b.dontRingBell,
        "leaveAtDoor" to b.leaveAtDoor, "note" to b.note, "unavailableInstructions" to obj("UnavailableDeliveryInstructions", "leaveAtDoor" to hasLegalAge(p)),
    )

    private fun basket(b: Basket, customer: Customer?): Obj {
        val p = priced(b, customer)
        val closed = shop.closure(shop.store(b.storeId)) != null
        val disclaimers = listOfNotNull(
            p.fees.firstOrNull { it.first.s("type") == "SMALL_ORDER_SURCHARGE" }?.let {
                "SMALL_ORDER_FEE" to "Add ${shop.format(it.first.o("condition")!!.n("amount") - p.subtotal)} more to avoid the small order fee."
            },
            p.fees.firstOrNull { it.first.s("type") == "DELIVERY" }?.let {
                "FREE_DELIVERY" to "Add ${shop.format(it.first.o("condition")!!.n("amount") - p.subtotal)} more for free delivery."
            },
            ("MOV" to "The minimum order value is ${shop.format(shop.minimumOrderValue)}.").takeIf { p.subtotal < shop.minimumOrderValue },
            ("US_ALCOHOL" to "Alcohol is only handed to adults; the rider checks an ID.").takeIf { hasLegalAge(p) },
        )
        return obj(
            "BasketResponse", "id" to b.id, "storeId" to b.storeId, "storeClosedNow" to closed,
            "basketItems" to p.lines.map { (product, q) ->
                val unit = product.n("price")
                val original = product.n("originalPrice").takeIf { it > 0 } ?: unit
                obj("BasketResponseItem", "productId" to product.s("id"), "quantity" to q,
                    "maxQuantity" to minOf(product.n("maxQuantity"), shop.stock[product.s("id")] ?: 0),
                    "price" to money(original * q), "discount" to money((original - unit) * q), "discountedPrice" to money(unit * q))
            },
            "discount" to p.code?.let { obj("BasketResponseDiscount", "appliedOn" to p.discountOn, "appliedPromoCode" to it, "value" to money(p.discount)) },
            "discountErrorMessage" to p.discountError,
            "fees" to shop.fees.map { fee ->
                val applied = p.fees.firstOrNull { it.first === fee }
                val amount = applied?.second ?: fee.n("amount")
                obj("BasketFee", "type" to fee.s("type"), "applies" to (applied != null), "amount" to money(amount),
                    "amountTax" to money(amount * fee.n("taxPercent") / (100 + fee.n("taxPercent"))), "amountTaxPercent" to fee.n("taxPercent"))
            },
            "riderTip" to money(p.tip), "subtotal" to money(p.subtotal), "tax" to money(p.tax), "total" to money(p.total),
            "walletDeduction" to money(p.wallet).takeIf { p.wallet > 0 },
            "outOfStockItems" to p.outOfStock.map { obj("BasketOutOfStockItemResponse", "productId" to it.productId, "quantity" to it.quantity) },
            "deliveryInstructions" to instructions(b, p),
            "disclaimers" to disclaimers.map { (type, title) -> obj("BasketDisclaimer", "type" to type, "title" to title) },
            "checkoutEnabled" to (p.lines.isNotEmpty() && p.subtotal >= shop.minimumOrderValue && !closed),
            "deliveryType" to b.deliveryType, "categoryLimitExceededItems" to emptyList<Any>(),
        )
    }

    private fun payment(p: Payment) = obj(
        "Payment", "id" to p.id, "orderId" to p.orderId, "paymentMethod" to p.method, "status" to p.status, "userId" to p.userId,
        "failReason" to p.failReason, "transactionId" to p.orderId?.let { "tx-${p.id}" }, "redirectUrl" to null,
        "redirectData" to null, "redirectMethod" to null,
    )

    /** Charges a basket's total; a paid basket becomes an order. */
    private fun pay(customer: Customer, basketId: String, method: String, addressCode: String?): Payment {
        val basket = basketOf(basketId, customer)
        val priced = priced(basket, customer)
        if (priced.lines.isEmpty()) throw GraphQlError("BASKET_EMPTY", "The basket is empty")
        if (shop.closure(shop.store(basket.storeId)) != null) throw GraphQlError("STORE_CLOSED", "The store is closed")
        val address = customer.addresses.firstOrNull { it.code == addressCode } ?: customer.addresses.firstOrNull { it.selected }
            ?: throw GraphQlError("ADDRESS_NOT_FOUND", "No delivery address")
        val refusal = payments.charge(basket.id, priced.total)
        val orderId = if (refusal == null) shop.placeOrder(customer, basket, address, priced).id.also { customer.profileCode = null } else null
        val payment = Payment(shop.newId("pay"), basket.id, customer.uid, method, if (refusal == null) "AUTHORISED" else "FAILED", refusal, orderId)
        shop.payments[payment.id] = payment
        return payment
    }

    // --- roots

    fun query() = Obj(
        "Query",
        mapOf(
            "me" to Resolve { me(customer()) },
            "getCustomer" to Resolve { profile(customer()) },
            "closestProvisioningStore" to Resolve { args ->
                val at = args.arg("geoLocation")
                store(shop.closestStore(at.lat(), at.lon()), customerOrNull())
            },
            "closestProvisioningStoreForUser" to Resolve { args ->
                val customer = customer()
                val at = args.arg("geoLocation")
                store(shop.closestStore(at.lat(), at.lon()), customer)
            },
            "deliveryAvailability" to Resolve { args ->
                val at = args.arg("input")
                obj("DeliveryAvailabilityPayload", "available" to (shop.storeDelivering(at.lat(), at.lon()) != null))
            },
            "deliveryAreas" to Resolve { args ->
                val at = args.arg("deliveryAreasInput")
                obj("DeliveryAreasPayload", "availableDeliveryAreas" to shop.stores.sortedBy { shop.distanceKm(it, at.lat(), at.lon()) }.map {
                    obj("DeliveryArea", "lat" to it.o("location")!!.lat(), "lon" to it.o("location")!!.lon(), "label" to it.s("name"), "city" to it.s("city"))
                })
            },
            "categoryInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                val c = shop.categories.firstOrNull { it.s("id") == args["categoryId"] }
                    ?: throw GraphQlError("CATEGORY_NOT_FOUND", "Unknown category ${args["categoryId"]}")
                obj("CategoryInStore", "id" to c.s("id"), "name" to c.s("name"), "imageUrl" to image(c.s("id")!!),
                    "subCategories" to c.l("subCategories").map { it.asJ() }.map {
                        obj("SubCategory", "id" to it.s("id"), "name" to it.s("name"), "products" to products(it.strings("products").map { id -> shop.product(id) }))
                    })
            },
            "productInStore" to Resolve { args -> shop.store(args.str("storeId")); product(shop.product(args.str("productId"))) },
            "productsInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                (args["productIds"] as List<*>).map { product(shop.product(it as String)) }
            },
            "pdpRecommendationsInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                val id = shop.product(args.str("productId")).s("id")!!
                val excluded = args["excludedProductIds"] as List<String>
                obj("PDPRecommendations", "similarRecommendations" to products(shop.similar(listOf(id), excluded)),
                    "complementaryRecommendations" to products(shop.complementary(listOf(id), excluded)))
            },
            "productRecommendationsInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                val ids = (args["productIds"] as List<String>).onEach { shop.product(it) }
                val excluded = args["excludedProductIds"] as List<String>
                products(if (args["recommendationType"] == "SIMILAR") shop.similar(ids, excluded) else shop.complementary(ids, excluded))
            },
            "personalProductRecommendationsInStore" to Resolve { args -> shop.store(args.str("storeId")); products(shop.personal(customerOrNull())) },
            "bestsellerProductRecommendationsInStore" to Resolve { args -> shop.store(args.str("storeId")); products(shop.bestsellers().take(10)) },
            "impulseProductRecommendationsInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                products(shop.impulse(args["excludedProductIds"] as List<String>).take(8))
            },
            "recentlyOrderedProductsInStore" to Resolve { args -> shop.store(args.str("storeId")); products(shop.recentlyOrdered(customer())) },
            "productSectionInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                section(shop.sections.firstOrNull { it.s("id") == args["productSectionId"] }
                    ?: throw GraphQlError("PRODUCT_SECTION_NOT_FOUND", "Unknown section ${args["productSectionId"]}"))
            },
            "bannerInStore" to Resolve { args ->
                shop.store(args.str("storeId"))
                banner(shop.banners.firstOrNull { it.s("id") == args["bannerId"] } ?: throw GraphQlError("BANNER_NOT_FOUND", "Unknown banner ${args["bannerId"]}"))
            },
            "favoriteProductsInStore" to Resolve { args -> shop.store(args.str("storeId")); products(customer().favorites.map { shop.product(it) }) },
            "search" to Resolve { args ->
                val input = args.arg("searchInput")
                shop.store(input.s("storeId")!!)
                products(shop.search(input.s("query")!!).let { if (input.s("searchType") == "AS_YOU_TYPE") it.take(5) else it })
            },
            "popularSearches" to Resolve { args -> shop.store(args.str("storeId")); shop.popularSearches },
            "fees" to Resolve { args ->
                shop.store(args.arg("feesRequest").s("storeId")!!)
                shop.fees.map { fee ->
                    obj(
                        "Fee", "type" to fee.s("type"), "amount" to money(fee.n("amount")),
                        "amountTax" to money(fee.n("amount") * fee.n("taxPercent") / (100 + fee.n("taxPercent"))), "amountTaxPercent" to fee.n("taxPercent"),
                        "condition" to fee.o("condition")?.let {
                            obj("FeeCondition", "amount" to money(it.n("amount")), "conditionType" to it.s("type"), "field" to "SUBTOTAL")
                        },
                        "description" to obj("Translation", "translationKey" to fee.s("translationKey"),
                            "params" to listOfNotNull(fee.o("condition")?.let { obj("TranslationParam", "key" to "amount", "value" to shop.format(it.n("amount"))) })),
                    )
                }
            },
            "tips" to Resolve { args ->
                val input = args.arg("tipSuggestionsRequest")
                shop.store(input.s("storeId")!!)
                basketOf(input.s("basketId")!!, customerOrNull())
                obj("TipListResponse", "suggestedTips" to shop.tips.map { obj("TipSuggestion", "amount" to money(it.n("amount")), "icon" to it.s("icon")) })
            },
            "boosters" to Resolve { args ->
                val input = args.arg("boostersRequest")
                val storeId = input.s("storeId")!!
                shop.store(storeId)
                val customer = customerOrNull()
                val owner = customer?.let { "customer:${it.uid}" } ?: "device:${input.s("deviceId")}"
                val basket = shop.baskets.values.firstOrNull { it.owner == owner && it.storeId == storeId }
                val priced = basket?.let { priced(it, customer) }
                val thresholds = shop.fees.mapNotNull { it.o("condition")?.takeIf { c -> c.s("type") == "LOWER_THAN" }?.let { c -> it.s("type") to c.n("amount") } }
                    .sortedBy { it.second }
                val missing = priced?.let { p -> thresholds.map { it.second - p.subtotal }.filter { it > 0 } }.orEmpty()
                obj("BoostersResponse", "boosters" to if (priced == null || missing.isEmpty()) emptyList() else listOf(obj(
                    "Booster", "amount" to money(missing.first()),
                    "products" to shop.impulse(priced.lines.map { it.first.s("id")!! }).filter { it.n("price") <= missing.max() }
                        .map { obj("BoosterProduct", "id" to it.s("id")) },
                    "steps" to thresholds.map { (type, amount) ->
                        obj("BoosterStep", "threshold" to amount, "message" to if (type == "DELIVERY") "Free delivery" else "No small order fee")
                    },
                )))
            },
            "customerFrequentlyAskedQuestions" to Resolve { obj("FrequentlyAskedQuestions", "link" to shop.faqLink) },
            "referralCode" to Resolve { args ->
                shop.store(args.arg("referralCodeRequest").s("storeId")!!)
                val c = customer()
                obj("ReferralCodeResponse", "code" to c.referralCode, "link" to shop.referral.s("link") + c.referralCode,
                    "refereeMinOrderValue" to money(shop.referral.n("refereeMinOrderValue")),
                    "refereeReward" to money(shop.referral.n("refereeReward")), "referralReward" to money(shop.referral.n("referralReward")))
            },
            "userWallet" to Resolve { args ->
                shop.store(args.arg("wallet").s("storeId")!!)
                obj("UserWallet", "amount" to money(customer().wallet))
            },
            "userBillingInfo" to Resolve { customer().let { obj("BillingInfo", "companyAddress" to it.companyAddress, "taxNumber" to it.taxNumber) } },
            "marketUserAddresses" to Resolve { args ->
                val c = customer()
                if (args["userUid"] != c.uid) throw GraphQlError("FORBIDDEN", "Addresses of another customer")
                obj("MarketUserAddresses", "addresses" to c.addresses.map { address(it) })
            },
            "creditCard" to Resolve { args ->
                val id = args.arg("storedCreditCard").s("creditCardId")
                card(customer().cards.firstOrNull { it.id == id } ?: throw GraphQlError("CARD_NOT_FOUND", "Unknown card $id"))
            },
            "userPaymentMethodsByStore" to Resolve { args ->
                shop.store(args.arg("paymentMethodByStore").s("storeId")!!)
                obj("UserPaymentMethods", "storedCreditCards" to customer().cards.map { card(it) })
            },
            "paymentMethodByStore" to Resolve { args -> paymentMethods(args.arg("paymentMethodByStore").s("storeId")!!) },
            "paymentMethodByBasket" to Resolve { args ->
                val c = customer()
                val basket = basketOf(args.arg("paymentMethodByBasket").s("basketId")!!, c)
                obj("UserPaymentMethodDetailsResponse", "availablePaymentMethods" to paymentMethods(basket.storeId), "storedCreditCards" to c.cards.map { card(it) })
            },
            "payment" to Resolve { args ->
                val input = args.arg("payment")
                val c = customer()
                payment(shop.payments[input.s("paymentId")]?.takeIf { it.userId == c.uid }
                    ?: shop.payments.values.lastOrNull { it.basketId == input.s("basketId") && it.userId == c.uid }
                    ?: throw GraphQlError("PAYMENT_NOT_FOUND", "Unknown payment"))
            },
            "userPendingOrders" to Resolve {
                shop.ordersOf(customer()).filter { shop.state(it) != "COMPLETED" && shop.state(it) != "CANCELED" }.map { o ->
                    val paidWith = shop.payments.values.firstOrNull { it.orderId == o.id }?.method
                    obj("PendingOrder", "id" to o.id, "basketId" to (shop.payments.values.firstOrNull { it.orderId == o.id }?.basketId ?: o.id),
                        "payment" to obj("OrderPayment", "type" to if (paidWith == "CREDITCARD") "ADYEN" else (paidWith ?: "ADYEN")))
                }
            },
            "riderLocationForOrder" to Resolve { args ->
                shop.riderPosition(shop.order(customer(), args.str("orderId")))?.let { (lat, lon) ->
                    obj("RiderLocation", "coordinates" to obj("GeoLocation", "latitude" to lat, "longitude" to lon), "updatedOn" to now().toString())
                }
            },
            "challengeEligibility" to Resolve { customer(); emptyList<Any>() },
            "challenge" to Resolve { args ->
                customer()
                throw GraphQlError("CHALLENGE_NOT_FOUND", "Unknown challenge ${args.arg("challengeInput").s("challengeId")}")
            },
        ),
    )

    @Suppress("UNCHECKED_CAST")
    fun mutation() = Obj(
        "Mutation",
        mapOf(
            "onboardCustomer" to Resolve { args -> onboarded(signIn(args.str("fireBaseToken"))) },
            "onboardCustomerWithLegacyToken" to Resolve { args ->
                val token = args.str("legacyToken")
                onboarded(shop.customers.values.firstOrNull { it.legacyToken == token } ?: throw GraphQlError("INVALID_LEGACY_TOKEN", "Unknown legacy token"))
            },
            "exchangeRefreshToken" to Resolve { args ->
                val uid = shop.refreshTokens.remove(args.str("refreshToken")) ?: throw unauthenticated
                val (access, refresh) = shop.issueTokens(shop.customers[uid] ?: throw unauthenticated)
                obj("LoginResponse", "accessToken" to access, "refreshToken" to refresh)
            },
            "logout" to Resolve {
                val c = customer()
                val refresh = shop.refreshTokens.entries.firstOrNull { it.value == c.uid }?.key
                shop.signOut(c)
                obj("LogoutResponse", "refreshToken" to refresh)
            },
            "updateCustomer" to Resolve { args ->
                val c = customer()
                val input = args.arg("input")
                input.s("email")?.let { email ->
                    if (shop.customers.values.any { it !== c && it.email.equals(email, true) })
                        throw GraphQlError("FIREBASE_ERROR_EMAIL_ALREADY_EXISTS", "The email is taken")
                }
                input.s("phoneNumber")?.let { phone ->
                    if (shop.customers.values.any { it !== c && it.phoneNumber == phone })
                        throw GraphQlError("FIREBASE_ERROR_PHONE_NUMBER_ALREADY_EXISTS", "The phone number is taken")
                }
                // The app sends every field, a null for one it does not change (the sign-up sends
                // the form it has, the consents only once asked): a null leaves the value.
                input.s("email")?.let { c.email = it }
                input.s("firstName")?.let { c.firstName = it }
                input.s("lastName")?.let { c.lastName = it }
                input.s("phoneNumber")?.let { c.phoneNumber = it }
                (input["isSubscribe"] as Boolean?)?.let { c.isSubscribe = it }
                (input["isSurvey"] as Boolean?)?.let { c.isSurvey = it }
                profile(c)
            },
            "deleteCustomer" to Resolve {
                val c = customer()
                shop.signOut(c)
                shop.customers.remove(c.uid)
                shop.baskets.values.removeIf { it.owner == "customer:${c.uid}" }
                obj("DeleteCustomerPayload", "status" to "DELETED")
            },
            "saveCustomerAddress" to Resolve { args ->
                val c = customer()
                val input = args.arg("input").o("address")!!
                val saved = shop.address(shop.newId("addr"), input)
                if (input["selected"] == true || c.addresses.none { it.selected }) select(c, saved)
                c.addresses += saved
                obj("SaveAddressPayload", "address" to address(saved))
            },
            "updateCustomerAddress" to Resolve { args ->
                val c = customer()
                val input = args.arg("input").o("address")!!
                val current = c.addresses.firstOrNull { it.id == input["id"] } ?: throw GraphQlError("ADDRESS_NOT_FOUND", "Unknown address ${input["id"]}")
                val new = shop.address(current.id, input + mapOf("selected" to (input["selected"] ?: current.selected)))
                c.addresses[c.addresses.indexOf(current)] = new
                if (new.selected) select(c, new)
                obj("UpdateAddressPayload", "address" to address(new))
            },
            "deleteCustomerAddress" to Resolve { args ->
                val c = customer()
                val id = args.arg("input").s("addressId")
                if (!c.addresses.removeIf { it.id == id }) throw GraphQlError("ADDRESS_NOT_FOUND", "Unknown address $id")
                obj("DeleteAddressPayload", "status" to "DELETED")
            },
            "updateCustomerLastLocation" to Resolve { args ->
                val at = args.arg("input").o("location")!!
                customer().lastLocation = at.lat() to at.lon()
                obj("UpdateLastLocationResponse", "status" to "UPDATED")
            },
            "saveBasket" to Resolve { args ->
                val input = args.arg("basket")
                val customer = customerOrNull()
                val storeId = input.s("storeId")!!
                shop.store(storeId)
                input.o("deliveryLocation")?.let {
                    if (shop.storeDelivering(it.lat(), it.lon())?.s("id") != storeId) throw GraphQlError("NOT_IN_DELIVERY_AREA", "The store does not deliver there")
                }
                val owner = customer?.let { "customer:${it.uid}" } ?: "device:${input.s("deviceId")}"
                val basket = shop.baskets.values.firstOrNull { it.owner == owner && it.storeId == storeId }
                    ?: Basket(shop.newId("basket"), owner, storeId).also { shop.baskets[it.id] = it }
                basket.items = input.l("basketItems").map { it.asJ() }.map { Line(it.s("productId")!!, it.n("quantity").toInt()) }
                basket.tip = input.o("riderTip")?.n("value") ?: 0
                basket.deliveryType = input.s("deliveryType") ?: "EXPRESS"
                basket(basket, customer)
            },
            "applyPromoCode" to Resolve { args ->
                val input = args.arg("promoCode")
                val customer = customerOrNull()
                val basket = basketOf(input.s("basketId")!!, customer)
                val code = input.s("promoCode")!!.trim()
                basket.promoCode = code
                basket(basket, customer)
            },
            "removePromoCode" to Resolve { args ->
                val customer = customerOrNull()
                val basket = basketOf(args.arg("removePromoCode").s("basketId")!!, customer)
                basket.promoCode = null
                customer?.profileCode = null
                basket(basket, customer)
            },
            "saveDeliveryInstructions" to Resolve { args ->
                val input = args.arg("deliveryInstructions")
                val customer = customerOrNull()
                val basket = basketOf(input.s("basketId")!!, customer)
                val priced = priced(basket, customer)
                basket.callWhenArrive = input["callWhenArrive"] == true
                basket.dontRingBell = input["dontRingBell"] == true
                basket.leaveAtDoor = input["leaveAtDoor"] == true && !hasLegalAge(priced)
                basket.note = input.s("note").orEmpty()
                instructions(basket, priced)
            },
            "toggleFavoriteProduct" to Resolve { args ->
                val c = customer()
                val id = shop.product(args.arg("input").s("productId")!!).s("id")!!
                val isFavorite = c.favorites.add(id) || !c.favorites.remove(id)
                obj("ToggleFavoriteProductResponse", "isFavorite" to isFavorite)
            },
            "addCreditCard" to Resolve { args -> card(addCard(customer(), args.arg("creditCard"))) },
            "deleteCreditCard" to Resolve { args ->
                val c = customer()
                val id = args.arg("deleteCreditCardInput").s("creditCardId")
                val card = c.cards.firstOrNull { it.id == id } ?: throw GraphQlError("CARD_NOT_FOUND", "Unknown card $id")
                c.cards.remove(card)
                if (card.isDefault) c.cards.firstOrNull()?.isDefault = true
                obj("DeleteCreditCardResult", "result" to true)
            },
            "pay" to Resolve { args ->
                val input = args.arg("payment")
                payment(pay(customer(), input.s("basketId")!!, input.s("paymentMethod")!!, input.s("deliveryAddressId")))
            },
            "payments" to Resolve { args ->
                val c = customer()
                val order = kotlinx.serialization.json.Json.parseToJsonElement(args.str("purchaseOrderParam")).let { plain(it) }.asJ()
                val p = pay(c, order.s("basketId") ?: throw GraphQlError("BAD_USER_INPUT", "Missing basketId"), order.s("paymentMethod") ?: "CREDITCARD", order.s("deliveryAddressId"))
                obj("PaymentsResponse", "payment" to toJson(if (p.orderId != null) mapOf("orderId" to p.orderId) else mapOf("error" to p.failReason)).toString())
            },
            "cancelOrderByCustomer" to Resolve { args ->
                val o = shop.order(customer(), args.str("orderId"))
                if (!shop.isCancelable(o)) throw GraphQlError("ORDER_NOT_CANCELABLE", "The order can no longer be cancelled")
                o.canceledByCustomer = true
                o.stages.clear()
                o.priced.lines.forEach { (p, q) -> shop.stock.merge(p.s("id")!!, q.toLong(), Long::plus) }
                o.customer.wallet += o.priced.wallet
                order(o)
            },
            "persistFcmToken" to Resolve { args ->
                customerOrNull()?.fcmToken = args.str("token")
                obj("FcmResponse", "fcmResult" to "SUCCESSFUL")
            },
            "suggestAssortment" to Resolve { args ->
                val input = args.arg("suggestion")
                shop.store(input.s("storeId")!!)
                shop.suggestions += input.s("storeId")!! to input.s("feedback")!!
                obj("AssortmentSuggestionResponse", "message" to "Thank you! We have passed on your suggestion.")
            },
            "startTwilioProxySession" to Resolve { args ->
                val o = shop.order(customer(), args.str("orderId"))
                val rider = shop.riderOf(o)?.takeIf { shop.state(o) == "DISPATCH_DELIVERING" }
                    ?: throw GraphQlError("RIDER_NOT_ASSIGNED", "No rider is on the way")
                // No Twilio Proxy session is opened in this stub. The rider's own phone number
                // comes back as the proxy number, and the session id is only the order id with a
                // prefix. A Twilio Proxy session instead gives each side a masking number from its
                // pool.
                obj("TwilioSession", "riderProxyNumber" to rider.s("phoneNumber"), "sessionId" to "session-${o.id}")
            },
            "addProfilePromoCode" to Resolve { args ->
                val c = customer()
                val code = args.arg("addProfilePromoCode").s("promoCode")!!.trim()
                val errors = when {
                    code.equals(c.referralCode, true) -> listOf("You cannot use your own referral code.")
                    !shop.isKnownCode(code, c) -> listOf("The code $code is not valid.")
                    else -> emptyList<String>().also { c.profileCode = code }
                }
                obj("AddProfilePromoCodeResponse", "translatedErrors" to errors)
            },
            "updateUserBillingInfo" to Resolve { args ->
                val c = customer()
                val input = args.arg("billingInfo")
                if ("companyAddress" in input) c.companyAddress = input.s("companyAddress")
                if ("taxNumber" in input) c.taxNumber = input.s("taxNumber")
                obj("BillingInfo", "companyAddress" to c.companyAddress, "taxNumber" to c.taxNumber)
            },
        ),
    )

    private fun select(c: Customer, address: Address) {
        c.addresses.forEach { it.selected = false }
        address.selected = true
    }

    /** The customer a Firebase ID token names (by uid, or by the phone number), created on first sign-in. */
    private fun signIn(firebaseToken: String): Customer {
        val claims = try {
            plain(kotlinx.serialization.json.Json.parseToJsonElement(String(java.util.Base64.getUrlDecoder().decode(firebaseToken.split('.')[1])))).asJ()
        } catch (e: RuntimeException) {
            throw GraphQlError("INVALID_FIREBASE_TOKEN", "The Firebase token cannot be read")
        }
        val uid = claims.s("user_id") ?: throw GraphQlError("INVALID_FIREBASE_TOKEN", "The Firebase token names no user")
        val phone = claims.s("phone_number")
        return shop.customers[uid]
            ?: shop.customers.values.firstOrNull { phone != null && it.phoneNumber == phone }
            ?: Customer(uid).apply {
                phoneNumber = phone
                email = claims.s("email")
                claims.s("name")?.split(' ', limit = 2)?.let { firstName = it[0]; lastName = it.getOrNull(1) }
                shop.customers[uid] = this
            }
    }

    private fun addCard(c: Customer, input: J): Card {
        val number = input.s("number")!!.filter { !it.isWhitespace() }
        val luhn = number.reversed().mapIndexed { i, ch -> (ch - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum()
        if (number.length !in 12..19 || !number.all { it.isDigit() } || luhn % 10 != 0) throw GraphQlError("INVALID_CARD_NUMBER", "The card number is not valid.")
        val month = input.s("expiryMonth")!!.toInt()
        val year = input.s("expiryYear")!!.let { if (it.length == 2) "20$it" else it }.toInt()
        if (java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) throw GraphQlError("CARD_EXPIRED", "The card has expired.")
        val brand = when (number[0]) { '4' -> "visa"; '5', '2' -> "mc"; '3' -> "amex"; else -> "card" }
        val label = when (brand) { "visa" -> "Visa"; "mc" -> "Mastercard"; "amex" -> "American Express"; else -> "Card" }
        return Card(shop.newId("card"), brand, label, number.takeLast(4), "%02d".format(month), year.toString(), c.cards.isEmpty())
            .also { c.cards += it }
    }
}
