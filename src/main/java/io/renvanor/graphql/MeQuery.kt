/*
 * Defines the variable-free "Me" GraphQL query for Apollo: its document text, name, id and the
 * Data model its response is parsed into. The document selects the current `me` object and, when
 * it is a Customer, contact fields plus order statistics holding four money amounts that share one
 * fragment. `Data.Me` is an interface with two implementations, `OtherMe` with only `__typename`
 * and `CustomerMe` with the full Customer branch. `adapter()` wraps `MeQueryAdapter2` to read
 * responses into `Data`, while `rootField()` describes the same selections rooted at the Query
 * type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.MeQueryAdapter2
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.CustomerStatisticsSelections
import io.renvanor.graphql.type.QueryType

class MeQuery : Query<MeQuery.Data> {
    /**
     * The query has no variables, so any two instances of exactly this class are equal; the class
     * comparison keeps instances of other classes unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && this::class == other::class
    }

    /**
     * Hashes the class itself so every instance gets the same hash, which keeps it consistent with
     * `equals` above.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun document(): String =
            OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the document declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = ObjectAdapter(MeQueryAdapter2, false)

    /**
     * The root is named "data" and typed as the schema's Query type, with the `me` selections
     * taken from `CustomerStatisticsSelections`.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
        .selections(CustomerStatisticsSelections.meSelections)
        .build()

    override fun id(): String = OPERATION_ID

    companion object {
        const val OPERATION_NAME = "Me"

        /**
         * The fragment definition follows the operation in the same string, so its spread inside
         * the four amount fields resolves in one request. Its five fields are the ones each
         * `ValueSource` class below overrides.
         */
        val OPERATION_DOCUMENT = "query Me { me { __typename ... on Customer { email name phoneNumber orderDataStatistics { averageOrderValue { __typename ...MonetaryAmountFragment } timeFrameAverageOrderValue { __typename ...MonetaryAmountFragment } timeframeDiscountAmount { __typename ...MonetaryAmountFragment } timeframeWalletAmount { __typename ...MonetaryAmountFragment } totalOrdersCount } } } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }"

        /**
         * Kept as a constant so `id()` returns the same value for every instance.
         */
        val OPERATION_ID = "584ed45eee3ba14499a0299a01a50afa6ada028fd096de2c2f20a24e1b5b418c"
    }

    data class Data(
        val me: Me
    ) : Query.Data {
        /**
         * Covers the two shapes `me` can take: `CustomerMe` for the `... on Customer` branch of
         * the document, and `OtherMe` for any other type, where only `__typename` is selected.
         */
        interface Me {
            companion object {
                const val DEFAULT_VALUE = 0
            }
        }

        data class OtherMe(
            val __typename: String
        ) : Me

        /**
         * Fields follow the Customer branch of the document, and `phoneNumber` is the only
         * nullable one here.
         */
        data class CustomerMe(
            val __typename: String,
            val email: String,
            val name: String,
            val phoneNumber: Any?,
            val orderDataStatistics: OrderDataStatistics
        ) : Me {
            /**
             * Each amount field has its own class named after it even though all four have the
             * same shape; `totalOrdersCount` is the only plain scalar.
             */
            data class OrderDataStatistics(
                val averageOrderValue: AverageOrderValue,
                val timeFrameAverageOrderValue: TimeFrameAverageOrderValue,
                val timeframeDiscountAmount: TimeframeDiscountAmount,
                val timeframeWalletAmount: TimeframeWalletAmount,
                val totalOrdersCount: Int
            ) {
                /**
                 * Implements `ValueSource` through the fragment's fields, carrying the amount both
                 * as the `Long` `value` with its `precision` and as the `Double` `unsafeValue`.
                 */
                data class AverageOrderValue(
                    val __typename: String,
                    override val currencyCode: Any?,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : ValueSource

                data class TimeFrameAverageOrderValue(
                    val __typename: String,
                    override val currencyCode: Any?,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : ValueSource

                data class TimeframeWalletAmount(
                    val __typename: String,
                    override val currencyCode: Any?,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : ValueSource

                data class TimeframeDiscountAmount(
                    val __typename: String,
                    override val currencyCode: Any?,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : ValueSource
            }
        }
    }
}
