// Stand-in: part of the local backend stand-in (stubs/io/renvanor/backend, see README). The shop's
// state in memory, loaded from seed.json: stores and their delivery areas and hours, the catalogue,
// customers with their tokens, addresses, cards, favourites and orders, and the baskets; with the
// work the server does on them (opening state, delivery areas, basket prices, fees and promo codes,
// order progress, recommendations).
package io.renvanor.backend

import java.text.NumberFormat
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

internal typealias J = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
internal fun Any?.asJ(): J = this as J
internal fun J.s(key: String): String? = this[key] as String?
internal fun J.n(key: String): Long = (this[key] as Number?)?.toLong() ?: 0
internal fun J.d(key: String): Double = (this[key] as Number).toDouble()
internal fun J.o(key: String): J? = this[key] as J?
@Suppress("UNCHECKED_CAST")
internal fun J.l(key: String): List<Any?> = this[key] as List<Any?>? ?: emptyList()
internal fun J.strings(key: String): List<String> = l(key).map { it as String }

internal class Address(
    val id: String, var label: String?, var street: String, var postalCode: String?, var city: String?,
    var countryName: String?, var countryIso: String?, var latitude: Double, var longitude: Double,
    var additionalInformation: String?, var selected: Boolean,
) {
    val code = "DRV-" + id.removePrefix("addr-").uppercase()
}

internal class Card(
    val id: String, val brand: String, val label: String, val lastFour: String,
    val expiryMonth: String, val expiryYear: String, var isDefault: Boolean,
)

internal class Customer(val uid: String) {
    var phoneNumber: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var isSubscribe: Boolean? = null
    var isSurvey: Boolean? = null
    var wallet = 0L
    var referralCode = "R" + uid.hashCode().toUInt().toString(36).uppercase()
    var legacyToken: String? = null
    var companyAddress: String? = null
    var taxNumber: String? = null
    var fcmToken: String? = null
    var lastLocation: Pair<Double, Double>? = null
    /** A promo or referral code the customer entered in the profile, used by the next basket. */
    var profileCode: String? = null
    val favorites = LinkedHashSet<String>()
    val addresses = mutableListOf<Address>()
    val cards = mutableListOf<Card>()
    val name get() = listOfNotNull(firstName, lastName).joinToString(" ")
}

internal class Line(val productId: String, val quantity: Int)

internal class Basket(val id: String, val owner: String, val storeId: String) {
    var items: List<Line> = emptyList()
    var promoCode: String? = null
    var tip = 0L
    var deliveryType = "EXPRESS"
    var callWhenArrive = false
    var dontRingBell = false
    var leaveAtDoor = false
    var note = ""
}

/** A basket's prices: the lines served, fees, discount, tip, wallet and what is left to pay. */
internal class Priced(
    val lines: List<Pair<J, Int>>, val outOfStock: List<Line>, val subtotal: Long, val fees: List<Pair<J, Long>>,
    val discount: Long, val discountOn: String?, val code: String?, val discountError: String?,
    val tip: Long, val wallet: Long, val total: Long, val tax: Long,
) {
    fun fee(type: String) = fees.firstOrNull { it.first.s("type") == type }?.second ?: 0
}

internal class Order(
    val id: String, val number: String, val customer: Customer, val store: J, val address: Address, val priced: Priced,
    val createdOn: Instant, val stages: MutableList<Pair<String, Instant>>, val rider: J?,
    val callWhenArrive: Boolean, val dontRingBell: Boolean, val leaveAtDoor: Boolean, val note: String?,
) {
    var canceledByCustomer = false
    val promisedBy: Instant get() = createdOn.plus(Duration.ofMinutes(store.n("promiseMinutes")))
}

internal class Payment(
    val id: String, val basketId: String, val userId: String, val method: String,
    val status: String, val failReason: String?, val orderId: String?,
)

internal class Shop(seed: J, private val clock: () -> Instant) {
    val currency = seed.s("currency")!!
    private val locale = Locale.forLanguageTag(seed.s("locale")!!)
    val minimumOrderValue = seed.n("minimumOrderValue")
    private val vatPercent = seed.n("vatPercent")
    val stores = seed.l("stores").map { it.asJ() }
    val categories = seed.l("categories").map { it.asJ() }
    val products = LinkedHashMap<String, J>().apply { seed.l("products").forEach { put(it.asJ().s("id")!!, it.asJ()) } }
    /** Units on hand per product; paid orders take theirs. */
    val stock = products.mapValuesTo(HashMap()) { it.value.n("stock") }
    val sections = seed.l("productSections").map { it.asJ() }
    val banners = seed.l("banners").map { it.asJ() }
    val popularSearches = seed.strings("popularSearches")
    val faqLink = seed.s("faqLink")!!
    val tips = seed.l("tips").map { it.asJ() }
    val fees = seed.l("fees").map { it.asJ() }
    val promoCodes = seed.l("promoCodes").map { it.asJ() }
    val referral = seed.o("referral")!!
    val paymentMethods = seed.l("paymentMethods").map { it.asJ() }
    private val riders = seed.l("riders").map { it.asJ() }

    val customers = LinkedHashMap<String, Customer>()
    val orders = mutableListOf<Order>()
    val baskets = LinkedHashMap<String, Basket>()
    val payments = LinkedHashMap<String, Payment>()
    val suggestions = mutableListOf<Pair<String, String>>()
    val accessTokens = HashMap<String, Pair<String, Instant>>()
    val refreshTokens = HashMap<String, String>()
    private var nextId = 1000

    fun newId(prefix: String) = "$prefix-${++nextId}"

    init {
        val started = clock()
        for (c in seed.l("customers").map { it.asJ() }) {
            val customer = Customer(c.s("userUid")!!).apply {
                phoneNumber = c.s("phoneNumber"); firstName = c.s("firstName"); lastName = c.s("lastName"); email = c.s("email")
                isSubscribe = c["isSubscribe"] as Boolean?; isSurvey = c["isSurvey"] as Boolean?; wallet = c.n("walletBalance")
                referralCode = c.s("referralCode") ?: referralCode; legacyToken = c.s("legacyToken")
                companyAddress = c.o("billingInfo")?.s("companyAddress"); taxNumber = c.o("billingInfo")?.s("taxNumber")
                favorites += c.strings("favorites")
                c.l("addresses").map { it.asJ() }.forEach { addresses += address(it.s("id")!!, it) }
                c.l("cards").map { it.asJ() }.forEach {
                    cards += Card(it.s("id")!!, it.s("brand")!!, it.s("label")!!, it.s("lastFour")!!, it.s("expiryMonth")!!, it.s("expiryYear")!!, it["isDefault"] == true)
                }
            }
            customers[customer.uid] = customer
            for (o in c.l("orders").map { it.asJ() }) {
                val created = started.minus(Duration.ofMinutes(o.n("createdMinutesAgo")))
                val instructions = o.o("deliveryInstructions") ?: emptyMap()
                orders += Order(
                    o.s("id")!!, o.s("orderNumber")!!, customer, store(o.s("storeId")!!),
                    customer.addresses.first { it.id == o.s("addressId") },
                    price(o.l("items").map { Line(it.asJ().s("productId")!!, it.asJ().n("quantity").toInt()) }, null, o.n("tip"), 0, null),
                    created,
                    o.l("stages").mapTo(mutableListOf()) { (it as List<*>)[0] as String to started.minus(Duration.ofMinutes((it[1] as Number).toLong())) },
                    riders[o.n("rider").toInt()], instructions["callWhenArrive"] == true, instructions["dontRingBell"] == true,
                    instructions["leaveAtDoor"] == true, instructions.s("note"),
                )
            }
        }
    }

    fun address(id: String, a: J) = Address(
        id, a.s("label"), a.s("street")!!, a.s("postalCode"), a.s("city"), a.o("country")?.s("name"), a.o("country")?.s("iso"),
        a.o("location")!!.d("latitude"), a.o("location")!!.d("longitude"), a.s("additionalInformation"), a["selected"] == true,
    )

    fun format(minor: Long): String = NumberFormat.getCurrencyInstance(locale).apply {
        currency = java.util.Currency.getInstance(this@Shop.currency)
    }.format(minor / 100.0)

    fun store(id: String) = stores.firstOrNull { it.s("id") == id } ?: throw GraphQlError("STORE_NOT_FOUND", "Unknown store $id")
    fun product(id: String) = products[id] ?: throw GraphQlError("PRODUCT_NOT_FOUND", "Unknown product $id")

    // --- delivery areas and opening hours

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    fun distanceKm(store: J, lat: Double, lon: Double) =
        distanceKm(store.o("location")!!.d("latitude"), store.o("location")!!.d("longitude"), lat, lon)

    /** The nearest store whose delivery area holds the point, or null outside every area. */
    fun storeDelivering(lat: Double, lon: Double): J? =
        stores.filter { distanceKm(it, lat, lon) <= it.d("radiusKm") }.minByOrNull { distanceKm(it, lat, lon) }

    fun closestStore(lat: Double, lon: Double): J =
        storeDelivering(lat, lon) ?: throw GraphQlError("NOT_IN_DELIVERY_AREA", "No store delivers to $lat,$lon")

    private fun openingsOn(store: J, day: DayOfWeek) =
        store.l("openHours").map { it.asJ() }.filter { it.n("dayOfWeek").toInt() == day.value }

    /** Null while the store is open; else its closure status and when it opens next. */
    fun closure(store: J): Pair<String, Instant?>? {
        val now = clock().atZone(ZoneId.of(store.s("timeZone")))
        val openNow = openingsOn(store, now.dayOfWeek).any {
            val time = now.toLocalTime()
            !time.isBefore(LocalTime.parse(it.s("openTime"))) && !time.isAfter(LocalTime.parse(it.s("closeTime")).withSecond(59))
        }
        val nextOpening = (0L..7L).asSequence().flatMap { days ->
            val date = now.toLocalDate().plusDays(days)
            openingsOn(store, date.dayOfWeek).map { date.atTime(LocalTime.parse(it.s("openTime"))).atZone(now.zone) }
        }.filter { it.isAfter(now) && (store["temporarilyClosed"] != true || it.toLocalDate() != now.toLocalDate()) }
            .minOrNull()?.toInstant()
        return when {
            store["temporarilyClosed"] == true -> "TEMPORARILY_CLOSED" to nextOpening
            openNow -> null
            else -> "CLOSED" to nextOpening
        }
    }

    // --- prices

    private fun promo(code: String, customer: Customer?): J? =
        promoCodes.firstOrNull { it.s("code").equals(code, ignoreCase = true) }
            ?: customers.values.firstOrNull { it.referralCode.equals(code, ignoreCase = true) && it !== customer }?.let {
                mapOf("code" to it.referralCode, "appliedOn" to "TOTAL", "amount" to referral.n("refereeReward"),
                    "minSubtotal" to referral.n("refereeMinOrderValue"))
            }

    fun isKnownCode(code: String, customer: Customer?) = promo(code, customer) != null

    /** Prices items with a promo code, a tip and the wallet balance that may be spent. */
    fun price(items: List<Line>, promoCode: String?, tip: Long, wallet: Long, customer: Customer?): Priced {
        val lines = mutableListOf<Pair<J, Int>>()
        val outOfStock = mutableListOf<Line>()
        for (item in items.filter { it.quantity > 0 }) {
            val product = product(item.productId)
            val onHand = stock[item.productId] ?: 0
            if (onHand <= 0) outOfStock += item
            else lines += product to minOf(item.quantity.toLong(), onHand, product.n("maxQuantity")).toInt()
        }
        val subtotal = lines.sumOf { (p, q) -> p.n("price") * q }
        val deposit = lines.sumOf { (p, q) -> p.n("deposit") * q }
        val appliedFees = fees.mapNotNull { fee ->
            val condition = fee.o("condition")
            val amount = if (fee.s("type") == "BOTTLE_DEPOSIT") deposit else fee.n("amount")
            val applies = lines.isNotEmpty() && amount > 0 && when (condition?.s("type")) {
                "LOWER_THAN" -> subtotal < condition.n("amount")
                "GREATER_THAN" -> subtotal > condition.n("amount")
                else -> true
            }
            if (applies) fee to amount else null
        }
        val feeTotal = appliedFees.sumOf { it.second }
        var discount = 0L
        var discountError: String? = null
        val promo = promoCode?.let { promo(it, customer) }
        if (promoCode != null && promo == null) discountError = "The code $promoCode is not valid."
        if (promo != null) {
            val eligible = lines.filter { it.first["excludedFromPromotion"] != true }.sumOf { (p, q) -> p.n("price") * q }
            val missing = promo.n("minSubtotal") - subtotal
            discount = when {
                missing > 0 -> 0
                promo.s("appliedOn") == "DELIVERY" -> appliedFees.firstOrNull { it.first.s("type") == "DELIVERY" }?.second ?: 0
                promo.containsKey("percent") -> (eligible * promo.n("percent") / 100.0).roundToLong()
                else -> minOf(promo.n("amount"), eligible)
            }
            if (missing > 0) discountError = "Add ${format(missing)} more to use ${promo.s("code")}."
            else if (discount == 0L) discountError = "The code ${promo.s("code")} gives no discount on this basket."
        }
        val beforeWallet = subtotal + feeTotal - discount + tip
        val walletUsed = minOf(wallet, beforeWallet)
        val total = beforeWallet - walletUsed
        return Priced(
            lines, outOfStock, subtotal, appliedFees, discount, promo?.s("appliedOn")?.takeIf { discount > 0 },
            promo?.s("code")?.takeIf { discount > 0 }, discountError, tip, walletUsed, total,
            (total * vatPercent / (100.0 + vatPercent)).roundToLong(),
        )
    }

    // --- customers and tokens

    fun issueTokens(customer: Customer): Pair<String, String> {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = customer.uid to clock().plus(ACCESS_TOKEN_LIFETIME)
        refreshTokens[refresh] = customer.uid
        return access to refresh
    }

    /** The customer a bearer token belongs to, or null when it is unknown or expired. */
    fun customerFor(accessToken: String): Customer? =
        accessTokens[accessToken]?.takeIf { it.second.isAfter(clock()) }?.let { customers[it.first] }

    fun signOut(customer: Customer) {
        accessTokens.values.removeIf { it.first == customer.uid }
        refreshTokens.values.removeIf { it == customer.uid }
    }

    // --- orders

    fun ordersOf(customer: Customer) = orders.filter { it.customer === customer }.sortedByDescending { it.createdOn }

    fun order(customer: Customer, id: String) =
        ordersOf(customer).firstOrNull { it.id == id } ?: throw GraphQlError("ORDER_NOT_FOUND", "Unknown order $id")

    /** The stages reached so far (a paid order's later stages are planned ahead). */
    fun stagesReached(order: Order) = order.stages.filter { !it.second.isAfter(clock()) }

    fun state(order: Order): String = if (order.canceledByCustomer) "CANCELED" else when (stagesReached(order).lastOrNull()?.first) {
        null -> "PRODUCTION_NEW"
        "PICKING", "PACKING" -> "PRODUCTION_PROCESSING"
        "ON_THE_WAY", "ARRIVING" -> "DISPATCH_DELIVERING"
        else -> "COMPLETED"
    }

    fun isCancelable(order: Order) = state(order) == "PRODUCTION_NEW"

    fun riderOf(order: Order) = order.rider?.takeIf { stagesReached(order).any { it.first == "ON_THE_WAY" } }

    /** Where the rider is: on the way from the store to the address, as far as the time allows. */
    fun riderPosition(order: Order): Pair<Double, Double>? {
        if (state(order) != "DISPATCH_DELIVERING" || riderOf(order) == null) return null
        val leftAt = order.stages.first { it.first == "ON_THE_WAY" }.second
        val arrivesAt = order.stages.firstOrNull { it.first == "DELIVERED" }?.second ?: leftAt.plus(RIDE)
        val share = (Duration.between(leftAt, clock()).toMillis().toDouble() / Duration.between(leftAt, arrivesAt).toMillis()).coerceIn(0.0, 0.95)
        val from = order.store.o("location")!!
        return from.d("latitude") + (order.address.latitude - from.d("latitude")) * share to
            from.d("longitude") + (order.address.longitude - from.d("longitude")) * share
    }

    /** Turns a paid basket into an order whose stages follow one another from now on. */
    fun placeOrder(customer: Customer, basket: Basket, address: Address, priced: Priced): Order {
        val now = clock()
        priced.lines.forEach { (p, q) -> stock.merge(p.s("id")!!, -q.toLong(), Long::plus) }
        customer.wallet -= priced.wallet
        val plan = listOf("PICKING" to 2L, "PACKING" to 4L, "ON_THE_WAY" to 6L, "ARRIVING" to 14L, "DELIVERED" to 16L)
        val number = (orders.size + 1001).toString()
        return Order(
            "order-$number", number, customer, store(basket.storeId), address, priced, now,
            plan.mapTo(mutableListOf()) { it.first to now.plus(Duration.ofMinutes(it.second)) },
            riders[orders.size % riders.size], basket.callWhenArrive, basket.dontRingBell, basket.leaveAtDoor, basket.note,
        ).also { orders += it; baskets.remove(basket.id) }
    }

    // --- recommendations

    fun inStock(ids: Collection<String>, excluded: Collection<String> = emptyList()) =
        ids.filter { it !in excluded && (stock[it] ?: 0) > 0 }.distinct().map { product(it) }

    private fun subCategoryOf(productId: String) =
        categories.flatMap { it.l("subCategories") }.map { it.asJ() }.firstOrNull { productId in it.strings("products") }

    private fun categoryOf(productId: String) =
        categories.firstOrNull { c -> c.l("subCategories").any { productId in it.asJ().strings("products") } }

    /** Products by units sold over all orders, the unsold after them in catalogue order. */
    fun bestsellers(excluded: Collection<String> = emptyList()): List<J> {
        val sold = orders.filter { !it.canceledByCustomer }.flatMap { it.priced.lines }
            .groupingBy { it.first.s("id")!! }.fold(0) { sum, line -> sum + line.second }
        return inStock(products.keys.sortedByDescending { sold[it] ?: 0 }, excluded)
    }

    fun similar(productIds: List<String>, excluded: Collection<String>) =
        inStock(productIds.flatMap { subCategoryOf(it)?.strings("products").orEmpty() }, excluded + productIds)

    /** Products of other categories bought together with these, then the other categories' bestsellers. */
    fun complementary(productIds: List<String>, excluded: Collection<String>): List<J> {
        val ownCategories = productIds.mapNotNull { categoryOf(it) }.toSet()
        val boughtWith = orders.filter { o -> o.priced.lines.any { it.first.s("id") in productIds } }
            .flatMap { o -> o.priced.lines.map { it.first.s("id")!! } }
        return inStock(boughtWith + bestsellers().map { it.s("id")!! }, excluded + productIds)
            .filter { categoryOf(it.s("id")!!) !in ownCategories }.take(8)
    }

    fun recentlyOrdered(customer: Customer) =
        inStock(ordersOf(customer).flatMap { o -> o.priced.lines.map { it.first.s("id")!! } })

    /** The customer's reorders and favourites first, then what sells best in their categories. */
    fun personal(customer: Customer?): List<J> {
        if (customer == null) return bestsellers().take(8)
        val own = recentlyOrdered(customer).map { it.s("id")!! } + customer.favorites
        val categories = own.mapNotNull { categoryOf(it) }.toSet()
        return inStock(own + bestsellers().map { it.s("id")!! }.filter { categoryOf(it) in categories } + bestsellers().map { it.s("id")!! }).take(8)
    }

    /** Small extras for the checkout: the cheapest products not in the basket. */
    fun impulse(excluded: Collection<String>) = inStock(products.keys, excluded)
        .filter { it.n("price") <= IMPULSE_PRICE && it["legalAge"] != true }.sortedBy { it.n("price") }

    fun search(text: String): List<J> {
        val words = text.lowercase().split(Regex("\\s+")).filter { it.isNotBlank() }
        if (words.isEmpty()) return emptyList()
        return products.values.filter { p ->
            val haystack = listOfNotNull(p.s("name"), p.s("caption"), p.o("brand")?.s("name"), categoryOf(p.s("id")!!)?.s("name"),
                subCategoryOf(p.s("id")!!)?.s("name")).joinToString(" ").lowercase()
            words.all { it in haystack }
        }
    }

    companion object {
        val ACCESS_TOKEN_LIFETIME: Duration = Duration.ofMinutes(30)
        private val RIDE: Duration = Duration.ofMinutes(10)
        private const val IMPULSE_PRICE = 200L
    }
}
