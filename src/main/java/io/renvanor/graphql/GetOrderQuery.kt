/*
 * Defines the Apollo Kotlin query that fetches one order of the signed-in customer by its ID.
 * name(), id() and document() identify the operation and hold its text. serializeVariables()
 * writes the one variable. adapter() and rootField() give the parser and the selection tree that
 * turn a response into Data. Data mirrors the selection set: "me" is either a CustomerMe carrying
 * the order or an OtherMe fallback, and the nested classes implement the fragment interfaces so
 * they can be passed wherever fragment types are expected.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.MeAdapter
import io.renvanor.graphql.fragment.ContactFragment
import io.renvanor.graphql.fragment.CoordinatesFragment
import io.renvanor.graphql.fragment.CustomerOrderDataFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.fragment.OrderFragment
import io.renvanor.graphql.fragment.PostOrderStateFragment
import io.renvanor.graphql.selections.MeSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import io.renvanor.graphql.type.QueryType
import java.io.IOException
import java.time.Instant

/**
 * Being a data class, two queries with the same orderId compare equal, since orderId is the only
 * constructor property.
 */
data class GetOrderQuery(
    val orderId: String,
) : Query<GetOrderQuery.Data> {
  /**
   * Must match the operation name in document(), "GetOrder".
   */
  override fun name(): String = "GetOrder"

  /**
   * Fixed operation identifier, returned as is and not computed from document(), so it has to be
   * replaced whenever the query text changes or the two will disagree.
   */
  override fun id(): String = "290bb2afefb03c9e9c0b04f8bb377bcbfa03f569ab986449bd2def0a99b06f61"

  /**
   * The inline fragment on Customer selects id and order; every named fragment used by
   * OrderFragment is appended after the operation. The \$ escapes stop Kotlin from treating
   * $orderId as a string template. Objects reached through a fragment spread also select
   * __typename, which is why those classes below have a __typename property. StoreInfo, Charges,
   * Discount, DeliveryInstructions, EtaRange and Location are selected without it and so have
   * none.
   */
  override fun document(): String = "query GetOrder(\$orderId: ID!) { me { __typename ... on Customer { id order(orderId: \$orderId) { __typename ...OrderFragment id } } } }  fragment AddressFragment on Address { street location { latitude longitude } postalCode city additionalInformation }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment OrderedProductFragment on OrderedProduct { id image name quantity totalPrice { __typename ...MonetaryAmountFragment } depositAmount { __typename ...MonetaryAmountFragment } }  fragment ChallengeDetailsDataFragment on OrderChallengeDetails { id name totalSteps completedSteps }  fragment CustomerOrderDataFragment on CustomerData { firstOrder challenges { __typename ...ChallengeDetailsDataFragment } }  fragment ContactFragment on Contact { firstName lastName fullName phoneNumber }  fragment PostOrderStateFragment on PostOrderState { startedOn completedOn orderState }  fragment OrderFragment on Order { id orderNumber invoiceNumber isCancelableByCustomer state additionalInformation deliveryAddress { __typename ...AddressFragment } products { __typename ...OrderedProductFragment } customer { __typename ...CustomerOrderDataFragment } createdOn promisedBy mainRiderContact { __typename ...ContactFragment } postOrderStates { __typename ...PostOrderStateFragment } storeInfo { address { city country } name } charges { subtotal { __typename ...MonetaryAmountFragment } discount { amount { __typename ...MonetaryAmountFragment } code } deliveryCharge { __typename ...MonetaryAmountFragment } salesTax { __typename ...MonetaryAmountFragment } surcharge { __typename ...MonetaryAmountFragment } bagFee { __typename ...MonetaryAmountFragment } totalDepositAmount { __typename ...MonetaryAmountFragment } tips { __typename ...MonetaryAmountFragment } walletAmount { __typename ...MonetaryAmountFragment } amountPaid { __typename ...MonetaryAmountFragment } } deliveryInstructions { callWhenArrive dontRingBell leaveAtDoor note } etaRange { from to } deliveryType callFunctionalityEnabled isGetirOrder canceledByCustomer __typename }"

  /**
   * Writes only the name/value pair for orderId and opens no JSON object of its own, so it relies
   * on the caller to have opened the variables object.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must equal the $orderId variable declared in document(), or the server will see the
    // ID! argument as missing.
    writer.name("orderId")
    // The GraphQL type is ID!, but the value is written as a plain JSON string through
    // StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, orderId)
  }

  /**
   * obj() wraps MeAdapter as an object adapter, so parsing starts at the JSON object under "data"
   * and yields Data.
   */
  override fun adapter(): Adapter<Data> = MeAdapter.obj()

  // Root "data" field of type Query with the operation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(selections = MeSelections.meQuery)
    .build()

  /**
   * Top-level response holder; "me" is non-null, so a response without it cannot produce a Data.
   */
  data class Data(
    val me: Me,
  ) : Query.Data {
    // Marker with no members: reading id or order needs a check such as `is CustomerMe` first.
    interface Me

    // Chosen when me's __typename is Customer. It is the only branch of Me with the order, which
    // is non-null here.
    data class CustomerMe(
      val __typename: String,
      val id: String,
      val order: Order,
    ) : Me {
      /**
       * Fields and nullability follow OrderFragment's selection. For example, createdOn may be
       * null while promisedBy may not. image, currencyCode and phoneNumber elsewhere are typed
       * Any, so callers must check or cast before use.
       */
      data class Order(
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
         * street is the only required text field; location, postalCode, city and
         * additionalInformation may each be absent.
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
           * Implements both the coordinates and the address-location interfaces, so one object
           * serves either type; it has no __typename because none is selected for location.
           */
          data class Location(
            override val latitude: Double,
            override val longitude: Double,
          ) : CoordinatesFragment, OrderFragment.DeliveryAddress.Location
        }

        /**
         * totalPrice and depositAmount are nullable separately, so a product may have a price
         * without a deposit or the reverse.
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
           * Carries the amount both as the Long value with its precision and as the Double
           * unsafeValue plus a formatted string. Nothing here converts one into another.
           */
          data class TotalPrice(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Product.TotalPrice

          /**
           * Same shape as TotalPrice but a separate class, so each can implement its own
           * OrderFragment.Product interface.
           */
          data class DepositAmount(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Product.DepositAmount
        }

        /**
         * Nullable on Order. A null challenges list means the field was absent, which is distinct
         * from an empty list.
         */
        data class Customer(
          val __typename: String,
          override val firstOrder: Boolean,
          override val challenges: List<Challenge>?,
        ) : CustomerOrderDataFragment, OrderFragment.Customer {
          /**
           * totalSteps and completedSteps are both required, but nothing here checks that
           * completedSteps stays within totalSteps.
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
         * fullName is required even though firstName and lastName may be null, so display code can
         * always fall back to it.
         */
        data class MainRiderContact(
          val __typename: String,
          override val firstName: String?,
          override val lastName: String?,
          override val fullName: String,
          override val phoneNumber: Any,
        ) : ContactFragment, OrderFragment.MainRiderContact

        /**
         * Unlike its siblings, it implements only PostOrderStateFragment. startedOn and
         * completedOn may each be null on their own.
         */
        data class PostOrderState(
          val __typename: String,
          override val startedOn: Instant?,
          override val completedOn: Instant?,
          override val orderState: PostOrderStateEnum,
        ) : PostOrderStateFragment

        /**
         * Has no __typename, matching the selection; name is required while both address parts are
         * optional.
         */
        data class StoreInfo(
          override val address: Address,
          override val name: String,
        ) : OrderFragment.StoreInfo {
          data class Address(
            override val city: String?,
            override val country: String?,
          ) : OrderFragment.StoreInfo.Address
        }

        /**
         * Every charge line is nullable independently, and no total is derived here; amountPaid
         * arrives as its own field.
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
          /**
           * Each charge line repeats the MonetaryAmountFragment fields in its own class so it can
           * satisfy the matching OrderFragment.Charges interface.
           */
          data class Subtotal(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.Subtotal

          /**
           * Both the discount amount and its code may be missing, so a code can appear with no
           * amount.
           */
          data class Discount(
            override val amount: Amount?,
            override val code: String?,
          ) : OrderFragment.Charges.Discount {
            /**
             * Nested one level deeper than the other charge lines, under Discount rather than
             * directly under Charges.
             */
            data class Amount(
              val __typename: String,
              override val currencyCode: Any,
              override val precision: Int,
              override val `value`: Long,
              override val unsafeValue: Double,
              override val formatted: String,
            ) : MonetaryAmountFragment, OrderFragment.Charges.Discount.Amount
          }

          data class DeliveryCharge(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.DeliveryCharge

          data class SalesTax(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.SalesTax

          data class Surcharge(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.Surcharge

          data class BagFee(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.BagFee

          data class TotalDepositAmount(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.TotalDepositAmount

          data class Tips(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.Tips

          data class WalletAmount(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.WalletAmount

          data class AmountPaid(
            val __typename: String,
            override val currencyCode: Any,
            override val precision: Int,
            override val `value`: Long,
            override val unsafeValue: Double,
            override val formatted: String,
          ) : MonetaryAmountFragment, OrderFragment.Charges.AmountPaid
        }

        /**
         * The three flags are always present; only the free-text note may be null.
         */
        data class DeliveryInstructions(
          override val callWhenArrive: Boolean,
          override val dontRingBell: Boolean,
          override val leaveAtDoor: Boolean,
          override val note: String?,
        ) : OrderFragment.DeliveryInstructions

        /**
         * Either bound may be null, and nothing here enforces that from is not after to.
         */
        data class EtaRange(
          override val from: Instant?,
          override val to: Instant?,
        ) : OrderFragment.EtaRange
      }
    }

    // Fallback for any __typename other than Customer; it carries only the type name, so no order
    // can be read from it.
    data class OtherMe(
      val __typename: String,
    ) : Me
  }
}
