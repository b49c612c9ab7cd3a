/*
 * Models one GraphQL mutation that cancels an order by its id and returns the order's full data. A
 * caller builds the object with an orderId. serializeVariables writes that id, and document()
 * supplies the mutation text together with every fragment it spreads. adapter() decodes the
 * response into Data, whose single CancelOrderByCustomer mirrors OrderFragment field by field.
 * That result is also exposed through the Order fragment interface: computed getters map its
 * fields onto the interface's members, and nested classes do the same for the other fragment
 * types.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.CancelOrderByCustomerAdapter
import io.renvanor.graphql.fragment.Coordinates
import io.renvanor.graphql.fragment.Order
import io.renvanor.graphql.fragment.Order.OrderCustomer
import io.renvanor.graphql.fragment.Order.OrderCustomer.DeliveryLocationFragment
import io.renvanor.graphql.fragment.Order.OrderDates
import io.renvanor.graphql.fragment.Order.OrderDetails2
import io.renvanor.graphql.fragment.Order.OrderDetails2.BillingInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.CouponInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.DeliveryInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.GiftInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.InsuranceInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.PaymentInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.PromotionInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.ShippingInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.ShippingInfo.CarrierInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.SubscriptionInfo
import io.renvanor.graphql.fragment.Order.OrderDetails2.TaxInfo
import io.renvanor.graphql.fragment.Order.OrderFlags
import io.renvanor.graphql.fragment.Order.OrderItem
import io.renvanor.graphql.fragment.Order.OrderItem.OrderItemProduct
import io.renvanor.graphql.fragment.Order.OrderItem.OrderItemVariant
import io.renvanor.graphql.fragment.Order.OrderNote
import io.renvanor.graphql.fragment.Order.OrderNote.NoteAuthor
import io.renvanor.graphql.fragment.Order.OrderSummary
import io.renvanor.graphql.fragment.Order.OrderTag
import io.renvanor.graphql.fragment.Ranks
import io.renvanor.graphql.fragment.Ranks.Score
import io.renvanor.graphql.fragment.Schedule
import io.renvanor.graphql.fragment.Tagged
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.CancelOrderSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

/**
 * The only input is orderId, which fills the non-null ID! variable, so it can never be null here.
 * equals, hashCode and toString are written out by hand, but they still depend on orderId alone.
 */
data class CancelOrderByCustomerMutation(
    val orderId: String,
) : Mutation<CancelOrderByCustomerMutation.Data> {
    /**
     * Pairs the response adapter with Apollo's ObjectAdapter. The second argument, false, is
     * Apollo's buffered flag, so the response object is parsed as it streams in rather than being
     * read into a buffer first.
     */
    override fun adapter(): Adapter<Data> =
        ObjectAdapter(CancelOrderByCustomerAdapter, false)

    /**
     * Writes only a name and value pair and never opens or closes a JSON object. The caller must
     * already have an object open on the writer, or the output is not valid JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $orderId variable declared in document(). If it differs, the
        // server receives an undeclared variable, and the required one is missing.
        writer.name("orderId")
        // ID values travel as JSON strings, so the plain string adapter is enough. A
        // numeric-looking id such as "42" is still written with quotes.
        StringAdapter.toJson(writer, customScalarAdapters, orderId)
    }

    // Root "data" field of the mutation type with the generated selection set
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = io.renvanor.graphql.type.Mutation.type,
        ).selections(selections = CancelOrderSelections.cancelOrderQuery).build()

    /**
     * The ${'$'} pieces produce a literal dollar sign. A bare $orderId would be read as a Kotlin
     * string template for the orderId property and replaced by its value. Every fragment named by
     * a spread, such as MonetaryAmountFragment and AddressFragment, is defined in the same string.
     * Removing one definition leaves a spread that the server cannot resolve. The fields selected
     * here have to line up with the Data classes, because the adapter fills those classes from
     * this response.
     */
    override fun document(): String =
        "mutation CancelOrderByCustomerMutation(${'$'}orderId: ID!) { cancelOrderByCustomer(orderId: ${'$'}orderId) { __typename ...OrderFragment id } }  fragment AddressFragment on Address { street location { latitude longitude } postalCode city additionalInformation }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment OrderedProductFragment on OrderedProduct { id image name quantity totalPrice { __typename ...MonetaryAmountFragment } depositAmount { __typename ...MonetaryAmountFragment } }  fragment ChallengeDetailsDataFragment on OrderChallengeDetails { id name totalSteps completedSteps }  fragment CustomerOrderDataFragment on CustomerData { firstOrder challenges { __typename ...ChallengeDetailsDataFragment } }  fragment ContactFragment on Contact { firstName lastName fullName phoneNumber }  fragment PostOrderStateFragment on PostOrderState { startedOn completedOn orderState }  fragment OrderFragment on Order { id orderNumber invoiceNumber isCancelableByCustomer state additionalInformation deliveryAddress { __typename ...AddressFragment } products { __typename ...OrderedProductFragment } customer { __typename ...CustomerOrderDataFragment } createdOn promisedBy mainRiderContact { __typename ...ContactFragment } postOrderStates { __typename ...PostOrderStateFragment } storeInfo { address { city country } name } charges { subtotal { __typename ...MonetaryAmountFragment } discount { amount { __typename ...MonetaryAmountFragment } code } deliveryCharge { __typename ...MonetaryAmountFragment } salesTax { __typename ...MonetaryAmountFragment } surcharge { __typename ...MonetaryAmountFragment } bagFee { __typename ...MonetaryAmountFragment } totalDepositAmount { __typename ...MonetaryAmountFragment } tips { __typename ...MonetaryAmountFragment } walletAmount { __typename ...MonetaryAmountFragment } amountPaid { __typename ...MonetaryAmountFragment } } deliveryInstructions { callWhenArrive dontRingBell leaveAtDoor note } etaRange { from to } deliveryType callFunctionalityEnabled isGetirOrder canceledByCustomer __typename }"

    /**
     * This is a fixed constant that Apollo can send as the operation id, for example with
     * persisted queries. It is not computed from document(), so editing the text does not change
     * it.
     */
    override fun id(): String =
        "c2daf86aa2f44bafc57d99f8dbe039c53006c585d1912a89ca5daf7c7e16e735"

    /**
     * Matches the operation name written after the mutation keyword in document().
     */
    override fun name(): String =
        "CancelOrderByCustomerMutation"

    /**
     * Prints only the variable, so two instances with the same orderId print the same text.
     */
    override fun toString(): String =
        "CancelOrderByCustomerMutation(orderId=$orderId)"

    /**
     * Hashes the same single property that equals compares. This keeps the two consistent when
     * instances are used as map keys or in sets.
     */
    override fun hashCode(): Int =
        orderId.hashCode()

    /**
     * For example, CancelOrderByCustomerMutation("42") equals another
     * CancelOrderByCustomerMutation("42"). It never equals an instance built with "43" or an
     * object of any other type.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is CancelOrderByCustomerMutation && this.orderId == other.orderId)

    /**
     * Holds the one root field of the response. It is non-null, so the result cannot be built
     * without a cancelOrderByCustomer object.
     */
    data class Data(
        val cancelOrderByCustomer: CancelOrderByCustomer,
    ) : Mutation.Data {
        // Its constructor properties follow OrderFragment's selection in order, plus the leading
        // __typename. The nullability of each type decides which response fields may be missing,
        // for example invoiceNumber may be absent but promisedBy may not.
        data class CancelOrderByCustomer(
            val __typename: String,
            override val id: String,
            val orderNumber: String,
            val invoiceNumber: String?,
            val isCancelableByCustomer: Boolean,
            override val state: OrderState,
            val additionalInformation: String?,
            val deliveryAddress: DeliveryAddress,
            val products: List<Product>,
            val customer: Customer?,
            val createdOn: Instant?,
            val promisedBy: Instant,
            val mainRiderContact: MainRiderContact?,
            val postOrderStates: List<PostOrderState>,
            val storeInfo: StoreInfo?,
            val charges: Charges?,
            val deliveryInstructions: DeliveryInstructions?,
            val etaRange: EtaRange?,
            val deliveryType: DeliveryType,
            val callFunctionalityEnabled: Boolean,
            val isGetirOrder: Boolean,
            val canceledByCustomer: Boolean?,
        ) : Order {
            /**
             * Each Order member from here down is a getter with no backing field. It returns one
             * of the constructor properties each time it is read. Data class equals, hashCode,
             * copy and toString cover only constructor properties, so these getters never change
             * equality or printed output.
             */
            override val number: String?
                get() = additionalInformation

            override val flags: OrderFlags?
                get() = deliveryInstructions

            override val attributes: List<PostOrderState>
                get() = postOrderStates

            override val currency: DeliveryType
                get() = deliveryType

            override val tag: OrderTag?
                get() = mainRiderContact

            override val reference: String?
                get() = invoiceNumber

            override val shippingAddress: OrderCustomer
                get() = deliveryAddress

            override val details: OrderDetails2?
                get() = charges

            override val items: List<Product>
                get() = products

            override val note: OrderNote?
                get() = storeInfo

            override val isCancelled: Boolean
                get() = callFunctionalityEnabled

            override val refunded: Boolean?
                get() = canceledByCustomer

            override val dates: OrderDates?
                get() = etaRange

            override val isPaid: Boolean
                get() = isCancelableByCustomer

            override val createdAt: Instant?
                get() = createdOn

            override val trackingCode: String?
                get() = orderNumber

            override val summary: OrderSummary?
                get() = customer

            override val updatedAt: Instant
                get() = promisedBy

            override val isShipped: Boolean
                get() = isGetirOrder

            /**
             * Implements OrderCustomer by returning the address fields through that interface's
             * members. location is nullable, so an address can exist without coordinates.
             */
            data class DeliveryAddress(
                val __typename: String,
                val street: String,
                override val location: Location?,
                val postalCode: String?,
                val city: String?,
                val additionalInformation: String?,
            ) : OrderCustomer {
                /**
                 * One instance satisfies both Coordinates and DeliveryLocationFragment, so the
                 * same latitude and longitude values are visible through either type.
                 */
                data class Location(
                    override val latitude: Double,
                    override val longitude: Double,
                ) : Coordinates,
                    DeliveryLocationFragment

                override val email: String?
                    get() = street

                override val subtitle: String?
                    get() = additionalInformation

                override val metrics: String?
                    get() = city

                override val values: String?
                    get() = postalCode
            }

            /**
             * image is typed Any, as are currencyCode and phoneNumber further down. Code that
             * reads them gets no compile-time type and must check or cast the value itself.
             */
            data class Product(
                val __typename: String,
                override val id: String,
                val image: Any,
                override val name: String,
                val quantity: Int,
                val totalPrice: TotalPrice?,
                val depositAmount: DepositAmount?,
            ) : OrderItem {
                /**
                 * This is the MonetaryAmountFragment shape: an integer value, its precision, a
                 * Double unsafeValue and a preformatted string. The same six fields are repeated
                 * as a separate class for each money field, so each can implement a different
                 * interface.
                 */
                data class TotalPrice(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderItemProduct

                /**
                 * Has the same fields as TotalPrice but is a different class. Data class equality
                 * checks the class as well as the fields, so a TotalPrice and a DepositAmount
                 * holding identical numbers are not equal.
                 */
                data class DepositAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderItemVariant

                override val subtitle: TotalPrice?
                    get() = totalPrice

                /**
                 * This typename is an Int and has nothing to do with the String __typename from
                 * the response, which stays a separate constructor property.
                 */
                override val typename: Int
                    get() = quantity

                override val metrics: Any
                    get() = image

                override val values: DepositAmount?
                    get() = depositAmount
            }

            /**
             * A null challenges list and an empty one are different states: null means the field
             * came back null, while empty means no challenges were returned.
             */
            data class Customer(
                val __typename: String,
                override val firstOrder: Boolean,
                val challenges: List<Challenge>?,
            ) : Ranks,
                OrderSummary {
                /**
                 * Both step counts are non-null Ints, and name is the only nullable field. A
                 * challenge always arrives with its counts.
                 */
                data class Challenge(
                    val __typename: String,
                    override val id: String,
                    override val name: String?,
                    override val totalSteps: Int,
                    override val completedSteps: Int,
                ) : Score

                /**
                 * Exposes the nullable challenges list through OrderSummary without copying it, so
                 * null passes through unchanged.
                 */
                override val subtitle: List<Challenge>?
                    get() = challenges
            }

            /**
             * fullName is non-null even though firstName and lastName may be null. Code that needs
             * a display name can rely on fullName being present.
             */
            data class MainRiderContact(
                val __typename: String,
                override val firstName: String?,
                override val lastName: String?,
                override val fullName: String,
                override val phoneNumber: Any,
            ) : Tagged,
                OrderTag {
                override val subtitle: String?
                    get() = fullName

                override val typename: String?
                    get() = firstName

                override val metrics: Any
                    get() = phoneNumber

                override val values: String?
                    get() = lastName
            }

            /**
             * Both timestamps are nullable, so a state may have no start time or no completion
             * time. orderState is always present.
             */
            data class PostOrderState(
                val __typename: String,
                val startedOn: Instant?,
                val completedOn: Instant?,
                val orderState: PostOrderStateEnum,
            ) : Schedule {
                /**
                 * The interface declares a nullable type, but this getter never returns null,
                 * because orderState is non-null.
                 */
                override val subtitle: PostOrderStateEnum?
                    get() = orderState

                override val typename: Instant?
                    get() = startedOn

                override val metrics: Instant?
                    get() = completedOn
            }

            /**
             * Has no __typename, because the document selects storeInfo and its address without
             * asking for it. The same holds for Charges, Discount, DeliveryInstructions and
             * EtaRange.
             */
            data class StoreInfo(
                val address: Address,
                override val name: String,
            ) : OrderNote {
                /**
                 * Returns the nested Address object itself, which implements NoteAuthor, so
                 * callers reach city and country through that interface.
                 */
                override val subtitle: NoteAuthor?
                    get() = address

                /**
                 * Both parts are nullable, so an address may carry only a city, only a country, or
                 * neither.
                 */
                data class Address(
                    val city: String?,
                    val country: String?,
                ) : NoteAuthor {
                    override val metrics: String?
                        get() = city

                    override val source: String?
                        get() = country
                }
            }

            /**
             * All ten charge entries are nullable, so any of them can be absent on a given order.
             * subtotal implements the interface member directly, while the other entries go
             * through the getters at the end of this class.
             */
            data class Charges(
                override val subtotal: Subtotal?,
                val discount: Discount?,
                val deliveryCharge: DeliveryCharge?,
                val salesTax: SalesTax?,
                val surcharge: Surcharge?,
                val bagFee: BagFee?,
                val totalDepositAmount: TotalDepositAmount?,
                val tips: Tips?,
                val walletAmount: WalletAmount?,
                val amountPaid: AmountPaid?,
            ) : OrderDetails2 {
                /**
                 * Satisfies both ValueSource and PaymentInfo, so the subtotal can be read either
                 * as a plain amount or through the PaymentInfo type.
                 */
                data class Subtotal(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    PaymentInfo

                /**
                 * Both the amount and the code may be missing, independently of each other, so a
                 * code without an amount is possible.
                 */
                data class Discount(
                    val amount: Amount?,
                    val code: String?,
                ) : ShippingInfo {
                    /**
                     * Same money shape as the other amount classes. It implements CarrierInfo, so
                     * it can be returned from Discount's carrier getter.
                     */
                    data class Amount(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String,
                    ) : ValueSource,
                        CarrierInfo

                    override val addressLine: String?
                        get() = code

                    override val carrier: CarrierInfo?
                        get() = amount
                }

                /**
                 * The delivery charge is reached through the coupon getter below, because it
                 * implements CouponInfo.
                 */
                data class DeliveryCharge(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    CouponInfo

                data class SalesTax(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    DeliveryInfo

                data class TotalDepositAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    InsuranceInfo

                data class Surcharge(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    GiftInfo

                data class Tips(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    PromotionInfo

                data class WalletAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    TaxInfo

                data class BagFee(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    BillingInfo

                data class AmountPaid(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    SubscriptionInfo

                /**
                 * The getters from here on expose each nullable charge through the OrderDetails2
                 * interface. A null entry in the response reads as null through its getter.
                 */
                override val delivery: DeliveryInfo?
                    get() = salesTax

                override val shipping: ShippingInfo?
                    get() = discount

                override val tax: TaxInfo?
                    get() = walletAmount

                override val promotion: PromotionInfo?
                    get() = tips

                override val gift: GiftInfo?
                    get() = surcharge

                override val insurance: InsuranceInfo?
                    get() = totalDepositAmount

                override val coupon: CouponInfo?
                    get() = deliveryCharge

                override val billing: BillingInfo?
                    get() = bagFee

                override val subscription: SubscriptionInfo?
                    get() = amountPaid
            }

            /**
             * The three flags are non-null Booleans, so a missing flag cannot appear here. Only
             * the free-text note may be null.
             */
            data class DeliveryInstructions(
                val callWhenArrive: Boolean,
                val dontRingBell: Boolean,
                val leaveAtDoor: Boolean,
                val note: String?,
            ) : OrderFlags {
                /**
                 * Returns the constructor Booleans directly through OrderFlags, so reading a flag
                 * never fails.
                 */
                override val addressLine: Boolean
                    get() = leaveAtDoor

                override val carrier: Boolean
                    get() = dontRingBell

                override val isInternal: Boolean
                    get() = callWhenArrive

                override val remarks: String?
                    get() = note
            }

            /**
             * Both bounds are nullable and independent of each other. The class does not compare
             * from with to.
             */
            data class EtaRange(
                val from: Instant?,
                val to: Instant?,
            ) : OrderDates {
                /**
                 * Exposes the range start. The end of the range is reached through typename just
                 * below.
                 */
                override val subtitle: Instant?
                    get() = from

                override val typename: Instant?
                    get() = to
            }
        }
    }
}
