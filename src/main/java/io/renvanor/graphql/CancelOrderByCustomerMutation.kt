/*
 * Models one GraphQL mutation that cancels an order by its id and returns the order's full data. A
 * caller builds the object with an orderId. serializeVariables writes that id, and document()
 * supplies the mutation text together with every fragment it spreads. adapter() decodes the
 * response into Data, whose single CancelOrderByCustomer implements OrderFragment field by field.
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
import io.renvanor.graphql.fragment.OrderFragment
import io.renvanor.graphql.fragment.CustomerOrderDataFragment
import io.renvanor.graphql.fragment.PostOrderStateFragment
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
            override val orderNumber: String,
            override val invoiceNumber: String?,
            override val isCancelableByCustomer: Boolean,
            override val state: OrderState,
            override val additionalInformation: String?,
            override val deliveryAddress: DeliveryAddress,
            override val products: List<Product>,
            override val customer: Customer?,
            override val createdOn: Instant?,
            override val promisedBy: Instant,
            override val mainRiderContact: MainRiderContact?,
            override val postOrderStates: List<PostOrderState>,
            override val storeInfo: StoreInfo?,
            override val charges: Charges?,
            override val deliveryInstructions: DeliveryInstructions?,
            override val etaRange: EtaRange?,
            override val deliveryType: DeliveryType,
            override val callFunctionalityEnabled: Boolean,
            override val isGetirOrder: Boolean,
            override val canceledByCustomer: Boolean?,
        ) : OrderFragment {

            /**
             * location is nullable, so an address can exist without coordinates.
             */
            data class DeliveryAddress(
                val __typename: String,
                override val street: String,
                override val location: Location?,
                override val postalCode: String?,
                override val city: String?,
                override val additionalInformation: String?,
            ) : OrderFragment.DeliveryAddress {
                /**
                 * One instance satisfies both Coordinates and DeliveryLocationFragment, so the
                 * same latitude and longitude values are visible through either type.
                 */
                data class Location(
                    override val latitude: Double,
                    override val longitude: Double,
                ) : Coordinates,
                    OrderFragment.DeliveryAddress.Location

            }

            /**
             * image is typed Any, as are currencyCode and phoneNumber further down. Code that
             * reads them gets no compile-time type and must check or cast the value itself.
             */
            data class Product(
                val __typename: String,
                override val id: String,
                override val image: Any,
                override val name: String,
                override val quantity: Int,
                override val totalPrice: TotalPrice?,
                override val depositAmount: DepositAmount?,
            ) : OrderFragment.Product {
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
                    OrderFragment.Product.TotalPrice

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
                    OrderFragment.Product.DepositAmount

            }

            /**
             * A null challenges list and an empty one are different states: null means the field
             * came back null, while empty means no challenges were returned.
             */
            data class Customer(
                val __typename: String,
                override val firstOrder: Boolean,
                override val challenges: List<Challenge>?,
            ) : Ranks,
                OrderFragment.Customer {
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
                ) : CustomerOrderDataFragment.Challenge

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
                OrderFragment.MainRiderContact

            /**
             * Both timestamps are nullable, so a state may have no start time or no completion
             * time. orderState is always present.
             */
            data class PostOrderState(
                val __typename: String,
                override val startedOn: Instant?,
                override val completedOn: Instant?,
                override val orderState: PostOrderStateEnum,
            ) : PostOrderStateFragment

            /**
             * Has no __typename, because the document selects storeInfo and its address without
             * asking for it. The same holds for Charges, Discount, DeliveryInstructions and
             * EtaRange.
             */
            data class StoreInfo(
                override val address: Address,
                override val name: String,
            ) : OrderFragment.StoreInfo {

                /**
                 * Both parts are nullable, so an address may carry only a city, only a country, or
                 * neither.
                 */
                data class Address(
                    override val city: String?,
                    override val country: String?,
                ) : OrderFragment.StoreInfo.Address
            }

            /**
             * All ten charge entries are nullable, so any of them can be absent on a given order.
             */
            data class Charges(
                override val subtotal: Subtotal?,
                override val discount: Discount?,
                override val deliveryCharge: DeliveryCharge?,
                override val salesTax: SalesTax?,
                override val surcharge: Surcharge?,
                override val bagFee: BagFee?,
                override val totalDepositAmount: TotalDepositAmount?,
                override val tips: Tips?,
                override val walletAmount: WalletAmount?,
                override val amountPaid: AmountPaid?,
            ) : OrderFragment.Charges {
                data class Subtotal(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.Subtotal

                /**
                 * Both the amount and the code may be missing, independently of each other, so a
                 * code without an amount is possible.
                 */
                data class Discount(
                    override val amount: Amount?,
                    override val code: String?,
                ) : OrderFragment.Charges.Discount {
                    data class Amount(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String,
                    ) : ValueSource,
                        OrderFragment.Charges.Discount.Amount

                }

                data class DeliveryCharge(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.DeliveryCharge

                data class SalesTax(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.SalesTax

                data class TotalDepositAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.TotalDepositAmount

                data class Surcharge(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.Surcharge

                data class Tips(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.Tips

                data class WalletAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.WalletAmount

                data class BagFee(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.BagFee

                data class AmountPaid(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : ValueSource,
                    OrderFragment.Charges.AmountPaid

            }

            /**
             * The three flags are non-null Booleans, so a missing flag cannot appear here. Only
             * the free-text note may be null.
             */
            data class DeliveryInstructions(
                override val callWhenArrive: Boolean,
                override val dontRingBell: Boolean,
                override val leaveAtDoor: Boolean,
                override val note: String?,
            ) : OrderFragment.DeliveryInstructions

            /**
             * Both bounds are nullable and independent of each other. The class does not compare
             * from with to.
             */
            data class EtaRange(
                override val from: Instant?,
                override val to: Instant?,
            ) : OrderFragment.EtaRange
        }
    }
}
