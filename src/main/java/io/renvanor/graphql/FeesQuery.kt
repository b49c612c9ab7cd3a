/*
 * Describes one GraphQL fees query and its typed result. FeesQuery holds the GetFeeRequestInput
 * variable, supplies the query text, name, fixed id, response adapter and root-field selections,
 * and writes its variable as JSON. The nested Data classes hold the parsed response. The result
 * tree follows the query's fragments: each Fee carries a main amount, an optional tax amount and
 * percent, an optional condition with its own amount, and a translated description with key/value
 * params. Every class gives value equality, a matching hashCode and a readable toString.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.FeesAdapter
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.selections.FeesSelections
import io.renvanor.graphql.type.BasketField
import io.renvanor.graphql.type.ConditionType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.GetFeeRequestInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.StoreRefAdapter

/**
 * Query whose Data is the fees list returned for one request; feesRequest is its only state and is
 * read-only.
 */
class FeesQuery(
    val feesRequest: GetFeeRequestInput
) : Query<FeesQuery.Data> {

    /**
     * The text declares feesRequest as a non-null GetFeeRequestInput and spreads FeeFragment,
     * which in turn pulls in the MonetaryAmount, FeeCondition, Translation and TranslationParam
     * fragments; each escaped \$ keeps a literal dollar sign in the Kotlin string. Fields
     * requested here must stay in step with what FeesAdapter reads and what the Data classes hold.
     */
    override fun document(): String = "query FeesQuery(\$feesRequest: GetFeeRequestInput!) { fees(feesRequest: \$feesRequest) { __typename ...FeeFragment } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment FeeConditionFragment on FeeCondition { amount { __typename ...MonetaryAmountFragment } conditionType field }  fragment TranslationParamFragment on TranslationParam { key value }  fragment TranslationFragment on Translation { params { __typename ...TranslationParamFragment } translationKey }  fragment FeeFragment on Fee { amount { __typename ...MonetaryAmountFragment } amountTax { __typename ...MonetaryAmountFragment } amountTaxPercent condition { __typename ...FeeConditionFragment } type description { __typename ...TranslationFragment } }"

    override fun name(): String = "FeesQuery"

    /**
     * Fixed identifier string for this operation, returned unchanged on every call.
     */
    override fun id(): String = "ef157f4d984ab5770c9d872fc2b4e7d60290bf6be237d47fc1d42dfac00def3d"

    /**
     * Responses are parsed through FeesAdapter, wrapped as an object adapter that yields Data.
     */
    override fun adapter(): Adapter<Data> = ObjectAdapter(FeesAdapter, false)

    /**
     * The root field is named data with the schema's query type, and its child selections come
     * from FeesSelections, so the response shape is described in structured form as well as in the
     * query text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(selections = FeesSelections.__feesFields).build()

    /**
     * Writes the single variable under the key feesRequest, the same name as $feesRequest in
     * document(); customScalarAdapters is handed on unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("feesRequest")
        // The input object is written as a nested JSON object
        writer.beginObject()
        StoreRefAdapter.toJson(writer, customScalarAdapters, feesRequest)
        writer.endObject()
    }

    /**
     * Two queries are equal when their feesRequest values are equal, so equality rests on
     * GetFeeRequestInput's own equals; the identity check is only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeesQuery) return false

        if (feesRequest != other.feesRequest) return false

        return true
    }

    /**
     * Uses only feesRequest, the same field equals compares, so equal queries always hash alike.
     */
    override fun hashCode(): Int = feesRequest.hashCode()

    override fun toString(): String = "FeesQuery(feesRequest=$feesRequest)"

    /**
     * Parsed result of the query; fees is non-null but may be empty.
     */
    class Data(
        val fees: List<Fee>
    ) : Query.Data {
        /**
         * Delegates to list equality, so both lists must hold equal Fee objects in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (fees != other.fees) return false

            return true
        }

        override fun hashCode(): Int = fees.hashCode()

        override fun toString(): String = "Data(fees=$fees)"

        /**
         * One fee as selected by FeeFragment. amount, type and description are non-null, while
         * amountTax, amountTaxPercent and condition are nullable.
         */
        class Fee(
            val __typename: String,
            val amount: Amount2,
            val amountTax: AmountTax?,
            val amountTaxPercent: Int?,
            val condition: Condition?,
            val type: FeeType,
            val description: Description
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fee) return false

                // __typename takes part in the comparison, so two fees with identical data but
                // different typenames are unequal.
                if (__typename != other.__typename) return false
                if (amount != other.amount) return false
                if (amountTax != other.amountTax) return false
                if (amountTaxPercent != other.amountTaxPercent) return false
                if (condition != other.condition) return false
                if (type != other.type) return false
                if (description != other.description) return false

                return true
            }

            /**
             * Standard 31-based hash over every field in declaration order, each null field adding
             * 0. Example: if every non-null field hashed to 1 and the three nullable fields were
             * null, result runs 1, 32, 992, 30752, 953312, 29552673, 916132864; larger values wrap
             * around silently in Int arithmetic.
             */
            override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = 31 * result + amount.hashCode()
                result = 31 * result + (amountTax?.hashCode() ?: 0)
                result = 31 * result + (amountTaxPercent?.hashCode() ?: 0)
                result = 31 * result + (condition?.hashCode() ?: 0)
                result = 31 * result + type.hashCode()
                result = 31 * result + description.hashCode()
                return result
            }

            /**
             * Nested objects use their own toString, so one call prints the whole fee tree.
             */
            override fun toString(): String = "Fee(__typename=$__typename, amount=$amount, amountTax=$amountTax, amountTaxPercent=$amountTaxPercent, condition=$condition, type=$type, description=$description)"

            /**
             * Main amount of a fee, filled from MonetaryAmountFragment fields. currencyCode is
             * typed Any, so its equality and hash depend on whatever object the scalar adapter
             * produced for it.
             */
            class Amount2(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Amount2) return false

                    if (__typename != other.__typename) return false
                    if (currencyCode != other.currencyCode) return false
                    if (precision != other.precision) return false
                    if (value != other.value) return false
                    // unsafeValue is compared with compareTo rather than ==, so two NaN values
                    // count as equal and 0.0 differs from -0.0; this agrees with Double.hashCode
                    // below, keeping equals and hashCode consistent.
                    if (unsafeValue.compareTo(other.unsafeValue) != 0) return false
                    if (formatted != other.formatted) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + currencyCode.hashCode()
                    result = 31 * result + precision.hashCode()
                    result = 31 * result + value.hashCode()
                    result = 31 * result + unsafeValue.hashCode()
                    result = 31 * result + formatted.hashCode()
                    return result
                }

                override fun toString(): String = "Amount(__typename=$__typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"
            }

            /**
             * Tax part of a fee with the same six fields as Amount2, compared the same way; being
             * a separate class, it is never equal to an Amount2 holding the same values, since
             * equals requires an AmountTax.
             */
            class AmountTax(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is AmountTax) return false

                    if (__typename != other.__typename) return false
                    if (currencyCode != other.currencyCode) return false
                    if (precision != other.precision) return false
                    if (value != other.value) return false
                    if (unsafeValue.compareTo(other.unsafeValue) != 0) return false
                    if (formatted != other.formatted) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + currencyCode.hashCode()
                    result = 31 * result + precision.hashCode()
                    result = 31 * result + value.hashCode()
                    result = 31 * result + unsafeValue.hashCode()
                    result = 31 * result + formatted.hashCode()
                    return result
                }

                override fun toString(): String = "AmountTax(__typename=$__typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"
            }

            /**
             * Optional part of a fee from FeeConditionFragment, pairing an amount with a
             * ConditionType and a BasketField; when a condition exists, all three are non-null.
             */
            class Condition(
                val __typename: String,
                val amount: ConditionAmount,
                val conditionType: ConditionType,
                val field: BasketField
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Condition) return false

                    if (__typename != other.__typename) return false
                    if (amount != other.amount) return false
                    if (conditionType != other.conditionType) return false
                    if (field != other.field) return false

                    return true
                }

                /**
                 * Same 31-based scheme as Fee, with no nullable fields, so every field contributes
                 * its own hash.
                 */
                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + amount.hashCode()
                    result = 31 * result + conditionType.hashCode()
                    result = 31 * result + field.hashCode()
                    return result
                }

                override fun toString(): String = "Condition(__typename=$__typename, amount=$amount, conditionType=$conditionType, field=$field)"

                /**
                 * Amount inside a condition, structurally identical to Amount2 and AmountTax but
                 * its own class, so instances of the three types never compare equal to one
                 * another.
                 */
                class ConditionAmount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is ConditionAmount) return false

                        if (__typename != other.__typename) return false
                        if (currencyCode != other.currencyCode) return false
                        if (precision != other.precision) return false
                        if (value != other.value) return false
                        if (unsafeValue.compareTo(other.unsafeValue) != 0) return false
                        if (formatted != other.formatted) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + currencyCode.hashCode()
                        result = 31 * result + precision.hashCode()
                        result = 31 * result + value.hashCode()
                        result = 31 * result + unsafeValue.hashCode()
                        result = 31 * result + formatted.hashCode()
                        return result
                    }

                    override fun toString(): String = "Amount(__typename=$__typename, currencyCode=$currencyCode, precision=$precision, value=$value, unsafeValue=$unsafeValue, formatted=$formatted)"
                }
            }

            /**
             * Translatable text from TranslationFragment: a translationKey plus its params. equals
             * and hashCode both take params before translationKey, the reverse of the constructor
             * order, which changes the hash value but not which objects are equal.
             */
            class Description(
                val __typename: String,
                val translationKey: String,
                val params: List<Param>
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Description) return false

                    if (__typename != other.__typename) return false
                    // Lists compare by position, so the same params in a different order make two
                    // descriptions unequal.
                    if (params != other.params) return false
                    if (translationKey != other.translationKey) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = __typename.hashCode()
                    result = 31 * result + params.hashCode()
                    result = 31 * result + translationKey.hashCode()
                    return result
                }

                override fun toString(): String = "Description(__typename=$__typename, params=$params, translationKey=$translationKey)"

                /**
                 * One key/value parameter from TranslationParamFragment; both strings are
                 * non-null.
                 */
                class Param(
                    val __typename: String,
                    val key: String,
                    val value: String
                ) {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Param) return false

                        if (__typename != other.__typename) return false
                        if (key != other.key) return false
                        if (value != other.value) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = __typename.hashCode()
                        result = 31 * result + key.hashCode()
                        result = 31 * result + value.hashCode()
                        return result
                    }

                    override fun toString(): String = "Param(__typename=$__typename, key=$key, value=$value)"
                }
            }
        }
    }
}
