/*
 * Defines a GraphQL query that fetches one challenge by a ChallengeInput variable, along with the
 * Kotlin types its response is read into. serializeVariables writes the input under the variable
 * name the document declares. document() supplies the query text with its fragments, and adapter()
 * hands parsing of the response to ChallengeAdapter, which fills Data. The nested data classes
 * mirror the ChallengeData fragment's selection, and the types that reuse a fragment implement its
 * interface, so callers can treat them alike.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ChallengeAdapter
import io.renvanor.graphql.fragment.ChallengeStages
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.selections.ChallengeSelections
import io.renvanor.graphql.type.ChallengeCompletionStage
import io.renvanor.graphql.type.ChallengeInput
import io.renvanor.graphql.type.ChallengeType
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.ChallengeInputAdapter
import java.time.Instant

/**
 * As a data class, two queries built from equal ChallengeInput values compare equal.
 */
data class ChallengeQuery(val challengeInput: ChallengeInput) : Query<ChallengeQuery.Data> {
    /**
     * ChallengeAdapter is wrapped with buffered set to false, and it does all field-by-field
     * reading of the response.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(ChallengeAdapter, buffered = false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $challengeInput variable in document(), or the server gets no
        // value for the required ChallengeInput! argument.
        writer.name("challengeInput")
        // The beginObject and endObject pair around the adapter call puts the input's contents
        // inside one JSON object, giving {"challengeInput": {...}}.
        writer.beginObject()
        ChallengeInputAdapter.toJson(writer, customScalarAdapters, challengeInput)
        writer.endObject()
    }

    /**
     * Returns a fixed identifier string for this operation.
     */
    override fun id(): String = "094c2669e9d6889f8a74678519e3f991849169d029a78fa611e53fa32ff171fb"

    /**
     * Every object selection except profileScreenConfig, texts and splashScreenConfig also asks
     * for __typename. That is why ProfileScreenConfig, Texts and SplashScreenConfig are the nested
     * classes without a __typename property. A change to a selection here goes with a change to
     * the matching data class below.
     */
    override fun document(): String =
        "query ChallengeQuery(\$challengeInput: ChallengeInput!) { challenge(challengeInput: \$challengeInput) { __typename ...ChallengeData } }  fragment ChallengeStages on UserChallengeStages { name texts { completionText } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment ChallengeReward on ChallengeReward { deliveryDate value externalPromoCode currency { __typename ...MonetaryAmountFragment } }  fragment ChallengeDetails on UserChallengeDetail { completedSteps challengeCompleted }  fragment ChallengeBasketConfig on BasketConfig { minimumBasketValue currency { __typename ...MonetaryAmountFragment } }  fragment ChallengeData on ChallengePayload { id name type isActive startDate endDate tncURL totalSteps profileScreenConfig { userChallengeStages { __typename ...ChallengeStages } } reward { __typename ...ChallengeReward } userChallengeDetails { __typename ...ChallengeDetails } basketConfig { __typename ...ChallengeBasketConfig } splashScreenConfig { lines } }"

    override fun name(): String = "ChallengeQuery"

    /**
     * The root field is named data and typed as the schema's query type. Its child selections come
     * from ChallengeSelections.challengeFields rather than from parsing document().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(selections = ChallengeSelections.challengeFields)
        .build()

    /**
     * The single challenge property is non-null, so this type cannot hold a response that lacks a
     * challenge object.
     */
    data class Data(
        val challenge: Challenge
    ) : Query.Data {

        // Properties follow the order of the ChallengeData fragment's selection. reward and
        // basketConfig are non-null, while profileScreenConfig, userChallengeDetails and
        // splashScreenConfig may be null.
        data class Challenge(
            val __typename: String,
            val id: String,
            val name: String,
            val type: ChallengeType,
            val isActive: Boolean,
            val startDate: Instant,
            val endDate: Instant,
            val tncURL: String,
            val totalSteps: Int,
            val profileScreenConfig: Challenge.ProfileScreenConfig?,
            val reward: Challenge.Reward,
            val userChallengeDetails: Challenge.UserChallengeDetails?,
            val basketConfig: Challenge.BasketConfig,
            val splashScreenConfig: Challenge.SplashScreenConfig?
        ) {

            data class ProfileScreenConfig(
                val userChallengeStages: List<UserChallengeStage>
            ) {

                /**
                 * Implements ChallengeStages, so code written against that fragment can take a
                 * stage directly.
                 */
                data class UserChallengeStage(
                    val __typename: String,
                    override val name: ChallengeCompletionStage,
                    override val texts: Texts
                ) : ChallengeStages {

                    data class Texts(
                        val completionText: String
                    )
                }
            }

            data class Reward(
                val __typename: String,
                val deliveryDate: Instant,
                val value: String,
                val externalPromoCode: String,
                val currency: Currency
            ) {

                /**
                 * Has the same shape as BasketConfig.Currency but is a distinct type. Both
                 * implement MonetaryAmountFragment, so shared money handling can accept either
                 * through that interface.
                 */
                data class Currency(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment
            }

            data class UserChallengeDetails(
                val __typename: String,
                val completedSteps: Int,
                val challengeCompleted: Boolean
            )

            data class BasketConfig(
                val __typename: String,
                val minimumBasketValue: Double,
                val currency: Currency
            ) {

                /**
                 * Because data class equality checks the class, a BasketConfig.Currency never
                 * equals a Reward.Currency, even when every field value matches.
                 */
                data class Currency(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment
            }

            /**
             * lines is a non-null list, so an empty list is still a present value, distinct from a
             * null splashScreenConfig.
             */
            data class SplashScreenConfig(
                val lines: List<String>
            )
        }
    }
}
