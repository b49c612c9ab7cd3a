/*
 * Describes a paged GraphQL query for the current customer's orders. The constructor takes the
 * page request and an optional filter, PaginationInputAdapter writes both as variables, and
 * adapter() parses the reply into Data through MeQueryAdapter3. filter defaults to
 * Optional.Absent, Apollo's marker for a value that was not given, which is distinct from
 * Optional.Present(null). The reply's me field is either a CustomerMe with orders or an OtherMe
 * with only its typename. Each order item flattens OrderFragment and the fragments it spreads into
 * nested classes.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.MeQueryAdapter3
import io.renvanor.graphql.adapter.PaginationInputAdapter
import io.renvanor.graphql.selections.OrderSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.OrderCustomerFilterInput
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PaginationInput
import io.renvanor.graphql.type.PostOrderStateEnum
import io.renvanor.graphql.type.QueryType
import java.time.Instant

/**
 * One page of the customer's orders, optionally filtered. MeQueryAdapter3 reads and writes Data;
 * PaginationInputAdapter writes the variables.
 */
data class OrdersQuery(
  val pagination: PaginationInput,
  val filter: Optional<OrderCustomerFilterInput?> = Optional.Absent,
) : Query<OrdersQuery.Data> {
  /**
   * The false argument makes ObjectAdapter unbuffered, so MeQueryAdapter3 reads fields in the
   * order they arrive rather than from a map built first.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(MeQueryAdapter3, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object is passed, so the adapter reads both pagination and filter from it.
    // The names it writes have to be paginationInput and filter to match the variables declared in
    // document().
    PaginationInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Rooted at the query type. OrderSelections.meFields has to describe the same fields as
   * document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
    .selections(OrderSelections.meFields)
    .build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String = "9db79790f8f4e4c1dfd08e90fc5136c7fc1785322da598d0ecbfc4edcd97154d"

  /**
   * me is read through an inline fragment on Customer, with __typename selected so the two result
   * shapes can be told apart. The fragment definitions after the operation travel in the same
   * string, and OrderFragment pulls in the others. The \$ escapes keep Kotlin from treating the
   * variables as templates.
   */
  override fun document(): String =
      "query Orders(\$paginationInput: PaginationInput!, \$filter: OrderCustomerFilterInput) { me { __typename ... on Customer { orders(filter: \$filter, paginationInput: \$paginationInput) { items { __typename ...OrderFragment id } pagination { totalItems size page } } } } }  fragment AddressFragment on Address { street location { latitude longitude } postalCode city additionalInformation }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment OrderedProductFragment on OrderedProduct { id image name quantity totalPrice { __typename ...MonetaryAmountFragment } depositAmount { __typename ...MonetaryAmountFragment } }  fragment ChallengeDetailsDataFragment on OrderChallengeDetails { id name totalSteps completedSteps }  fragment CustomerOrderDataFragment on CustomerData { firstOrder challenges { __typename ...ChallengeDetailsDataFragment } }  fragment ContactFragment on Contact { firstName lastName fullName phoneNumber }  fragment PostOrderStateFragment on PostOrderState { startedOn completedOn orderState }  fragment OrderFragment on Order { id orderNumber invoiceNumber isCancelableByCustomer state additionalInformation deliveryAddress { __typename ...AddressFragment } products { __typename ...OrderedProductFragment } customer { __typename ...CustomerOrderDataFragment } createdOn promisedBy mainRiderContact { __typename ...ContactFragment } postOrderStates { __typename ...PostOrderStateFragment } storeInfo { address { city country } name } charges { subtotal { __typename ...MonetaryAmountFragment } discount { amount { __typename ...MonetaryAmountFragment } code } deliveryCharge { __typename ...MonetaryAmountFragment } salesTax { __typename ...MonetaryAmountFragment } surcharge { __typename ...MonetaryAmountFragment } bagFee { __typename ...MonetaryAmountFragment } totalDepositAmount { __typename ...MonetaryAmountFragment } tips { __typename ...MonetaryAmountFragment } walletAmount { __typename ...MonetaryAmountFragment } amountPaid { __typename ...MonetaryAmountFragment } } deliveryInstructions { callWhenArrive dontRingBell leaveAtDoor note } etaRange { from to } deliveryType callFunctionalityEnabled isGetirOrder canceledByCustomer __typename }"

  /**
   * Orders is the operation name written in document(), not the class name.
   */
  override fun name(): String = "Orders"

  /**
   * me itself is non-null; only its concrete class varies between CustomerMe and OtherMe.
   */
  data class Data(
    val me: Me,
  ) : Query.Data {
    /**
     * Only a Customer carries orders; onCustomerMe is null for any other type.
     */
    sealed interface Me {
      /**
       * The getter recomputes the cast from the runtime class on each access; nothing is stored.
       */
      val onCustomerMe: CustomerMe?
        get() = this as? CustomerMe
    }

    /**
     * The other implementation of the sealed Me. It keeps only typename, because the document
     * selects nothing else outside the Customer fragment.
     */
    data class OtherMe(
      val typename: String,
    ) : Me

    /**
     * orders may be null even for a customer, and typename is kept alongside it.
     */
    data class CustomerMe(
      val typename: String,
      val orders: Orders?,
    ) : Me {
      /**
       * items holds one page of orders, and pagination reports the totals and position of that
       * page.
       */
      data class Orders(
        val items: List<Item>,
        val pagination: Pagination,
      ) {
        /**
         * The fields of OrderFragment; itemId is the order's id.
         */
        data class Item(
          val typename: String,
          val itemId: String,
          val orderNumber: String,
          val invoiceNumber: String?,
          val isCancelableByCustomer: Boolean,
          val state: OrderState,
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
        ) {
          /**
           * street is required. postalCode, city, additionalInformation and even location may be
           * null.
           */
          data class DeliveryAddress(
            val typename: String,
            val street: String,
            val location: Location?,
            val postalCode: String?,
            val city: String?,
            val additionalInformation: String?,
          ) {
            /**
             * Both coordinates are required once a location is present.
             */
            data class Location(
              val latitude: Double,
              val longitude: Double,
            )
          }

          /**
           * image is held as Any and quantity is an Int. Both money fields, totalPrice and
           * depositAmount, may be null.
           */
          data class Product(
            val typename: String,
            val id: String,
            val image: Any,
            val name: String,
            val quantity: Int,
            val totalPrice: TotalPrice?,
            val depositAmount: DepositAmount?,
          ) {
            /**
             * The six MonetaryAmountFragment fields: value as a Long and unsafeValue as a Double,
             * kept side by side as the reply gives them. Every money class in this file repeats
             * this shape as its own type, so an instance of one cannot be passed where another is
             * expected without copying the fields.
             */
            data class TotalPrice(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            /**
             * Same six fields as TotalPrice, in a separate class.
             */
            data class DepositAmount(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )
          }

          /**
           * challenges may be null, while firstOrder is required.
           */
          data class Customer(
            val typename: String,
            val challenges: List<Challenge>?,
            val firstOrder: Boolean,
          ) {
            /**
             * The step counts are required, while typename, id and name may be null. The
             * constructor order differs from the fragment order of id, name, totalSteps and
             * completedSteps, so positional construction has to follow this class and not the
             * fragment.
             */
            data class Challenge(
              val totalSteps: Int,
              val completedSteps: Int,
              val typename: String?,
              val id: String?,
              val name: String?,
            )
          }

          /**
           * fullName is required, while firstName and lastName may be null; phoneNumber is held as
           * Any.
           */
          data class MainRiderContact(
            val typename: String,
            val firstName: String?,
            val lastName: String?,
            val fullName: String,
            val phoneNumber: Any,
          )

          /**
           * orderState is required, while startedOn and completedOn may each be null.
           */
          data class PostOrderState(
            val typename: String,
            val startedOn: Instant?,
            val completedOn: Instant?,
            val orderState: PostOrderStateEnum,
          )

          /**
           * The document selects no __typename on storeInfo or on its address, so neither class
           * has a typename field.
           */
          data class StoreInfo(
            val address: Address,
            val name: String,
          ) {
            /**
             * city and country may each be null.
             */
            data class Address(
              val city: String?,
              val country: String?,
            )
          }

          /**
           * All ten charges may be null independently; each has its own class, even though nine
           * share one shape.
           */
          data class Charges(
            val subtotal: Subtotal?,
            val discount: Discount?,
            val deliveryCharge: DeliveryCharge?,
            val salesTax: SalesTax?,
            val surcharge: Surcharge?,
            val bagFee: BagFee?,
            val totalDepositAmount: TotalDepositAmount?,
            val tips: Tips?,
            val walletAmount: WalletAmount?,
            val amountPaid: AmountPaid?,
          ) {
            /**
             * Same six money fields as TotalPrice.
             */
            data class Subtotal(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            /**
             * discount pairs a money amount with its code, and both may be null. Unlike the other
             * charges, the amount sits one level down, under amount, instead of directly on
             * Charges.
             */
            data class Discount(
              val amount: Amount?,
              val code: String?,
            ) {
              data class Amount(
                val typename: String,
                val currencyCode: Any,
                val precision: Int,
                val value: Long,
                val unsafeValue: Double,
                val formatted: String,
              )
            }

            data class DeliveryCharge(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class SalesTax(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class Surcharge(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class BagFee(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class TotalDepositAmount(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class Tips(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            data class WalletAmount(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )

            /**
             * amountPaid is the last of the ten charge fields; like the others, it repeats
             * TotalPrice's six fields.
             */
            data class AmountPaid(
              val typename: String,
              val currencyCode: Any,
              val precision: Int,
              val value: Long,
              val unsafeValue: Double,
              val formatted: String,
            )
          }

          /**
           * The constructor takes note first, then the three flags.
           */
          data class DeliveryInstructions(
            val note: String?,
            val callWhenArrive: Boolean,
            val dontRingBell: Boolean,
            val leaveAtDoor: Boolean,
          )

          /**
           * Either end of the time window may be null, independently of the other.
           */
          data class EtaRange(
            val from: Instant?,
            val to: Instant?,
          )
        }

        /**
         * totalItems, size and page are required Ints that describe the page returned for the
         * paginationInput sent.
         */
        data class Pagination(
          val totalItems: Int,
          val size: Int,
          val page: Int,
        )
      }
    }
  }
}
