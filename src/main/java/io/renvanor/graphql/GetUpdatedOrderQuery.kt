package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.MeQueryAdapter
import io.renvanor.graphql.fragment.ContactFragment
import io.renvanor.graphql.fragment.PostOrderStateFragment
import io.renvanor.graphql.selections.MeSelections2
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import io.renvanor.graphql.type.QueryType
import java.time.Instant

data class GetUpdatedOrderQuery(
  val orderId: String,
) : Query<GetUpdatedOrderQuery.Data> {
  /**
   * Operation id for persisted queries; it identifies this exact document text, so it must change
   * whenever document() does.
   */
  override fun id(): String = "29dcd0ca3defbe68ca312ed7a9a0e6deda3ed540b608e989419d5ef13c09f098"

  /**
   * `${'$'}` yields a literal dollar sign, so `${'$'}orderId` becomes `$orderId` instead of a
   * Kotlin template. Every spread fragment is defined in the same string, since a spread needs its
   * definition in the document.
   */
  override fun document(): String =
      "query GetUpdatedOrderQuery(${'$'}orderId: ID!) { me { __typename ... on Customer { order(orderId: ${'$'}orderId) { __typename ...UpdatedOrderFragment id } } } }  fragment ContactFragment on Contact { firstName lastName fullName phoneNumber }  fragment PostOrderStateFragment on PostOrderState { startedOn completedOn orderState }  fragment UpdatedOrderFragment on Order { id isCancelableByCustomer state createdOn promisedBy mainRiderContact { __typename ...ContactFragment } postOrderStates { __typename ...PostOrderStateFragment } etaRange { from to } canceledByCustomer __typename }"

  /**
   * Must equal the operation name declared in document().
   */
  override fun name(): String = "GetUpdatedOrderQuery"

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = MeQueryAdapter.obj()

  /**
   * Writes the only variable; the key must match `$orderId` exactly, and the ID! value is written
   * as a JSON string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, orderId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(selections = MeSelections2.meSelections)
  .build()

  /**
   * Only CustomerMe has order, because it is selected inside `... on Customer`; any other type of
   * `me` becomes OtherMe.
   */
  data class Data(
    val me: Me,
  ) : Query.Data {
    /**
     * The `me` field, resolved either to a customer or to another type.
     */
    sealed interface Me 

    data class CustomerMe(
      val __typename: String,
      val order: Order,
    ) : Me {
      /**
       * createdOn, mainRiderContact, etaRange and canceledByCustomer may be null, and a null
       * canceledByCustomer is not the same as false. postOrderStates may be empty. phoneNumber is
       * typed Any, so callers must check its type before use.
       */
      data class Order(
        val __typename: String,
        val id: String,
        /**
         * Whether the order can be canceled by the customer.
         */
        val isCancelableByCustomer: Boolean,
        val state: OrderState,
        /**
         * The date on which the order has been created.
         */
        val createdOn: Instant?,
        /**
         * The promise date for the order.
         *
         */
        val promisedBy: Instant,
        /**
         * A rider contact for those in the delivery process.
         */
        val mainRiderContact: MainRiderContact?,
        /**
         * A list of statuses reflecting the different states that a post-order process may 
         * go through.
         *
         */
        val postOrderStates: List<PostOrderState>,
        /**
         * The time range for the estimated time of arrival.
         */
        val etaRange: EtaRange?,
        /**
         * Whether the order was canceled by the customer.
         */
        val canceledByCustomer: Boolean?,
      ) {
        /**
         * A orders contact with first name, last name and full name.
         *
         */
        data class MainRiderContact(
          val __typename: String,
          override val firstName: String?,
          override val lastName: String?,
          override val fullName: String,
          /**
           * A phone number.
           *
           */
          override val phoneNumber: Any,
        ) : ContactFragment

        /**
         * Represents an event in a post-order process, reflecting when it started and 
         * completed.
         *
         */
        data class PostOrderState(
          val __typename: String,
          /**
           * The time when the post-order state transition began.
           *
           */
          override val startedOn: Instant?,
          /**
           * The time when the post-order state transition ended.
           *
           */
          override val completedOn: Instant?,
          /**
           * The current state of the post-order.
           *
           */
          override val orderState: PostOrderStateEnum,
        ) : PostOrderStateFragment

        /**
         * A range defined by `from` and `to` dates.
         */
        data class EtaRange(
          /**
           * The lower bound of the range.
           */
          val from: Instant?,
          /**
           * The upper bound of the range.
           */
          val to: Instant?,
        )
      }
    }

    /**
     * Any `me` that is not a customer.
     */
    data class OtherMe(
      val __typename: String,
    ) : Me
  }
}
