/*
 * Describes the GraphQL mutation that adds a credit card. The card input is the only state the
 * mutation holds: serializeVariables writes it as the "creditCard" variable, and equals, hashCode
 * and toString read it. The operation text, name and id describe the request, while rootField and
 * the adapter from AddCreditCardAdapter describe how the response is read. The response nests as
 * Data holding AddCreditCard, which holds a list of ThreeDSParameter, and each level defines value
 * equality field by field.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.AddCreditCardAdapter
import io.renvanor.graphql.selections.AddCreditCardSelections
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.ThreeDSHttpMethod
import io.renvanor.graphql.type.adapter.CardInputAdapter

class AddCreditCardMutation(creditCard: CreditCardInput) : Mutation<AddCreditCardMutation.Data> {

    /**
     * Two mutations built from equal CreditCardInput values compare equal and hash the same.
     */
    val _creditCard = creditCard

    /**
     * The false argument creates an unbuffered ObjectAdapter, so AddCreditCardAdapter reads
     * response fields in the order they arrive.
     */
    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(AddCreditCardAdapter, false)

    /**
     * The caller must already have opened the enclosing variables object; this writes the key and
     * then a balanced begin and end pair whose fields come from CardInputAdapter.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("creditCard")
        writer.beginObject()
        CardInputAdapter.toJson(writer, customScalarAdapters, _creditCard)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        val type = io.renvanor.graphql.type.Mutation.type
        val rootSelections = AddCreditCardSelections.rootSelections

        // "data" matches the top-level key of a GraphQL response, and the selections from
        // AddCreditCardSelections list the fields read beneath it.
        return CompiledField.Builder("data", type)
            .selections(rootSelections)
            .build()
    }

    /**
     * Apollo sends this fixed string as the operation identifier, for example for persisted
     * queries, so it has to correspond to the text document() returns.
     */
    override fun id(): String =
        "93a83101fe3173d47de41187d6b80b74307c7336ae3443784bc59329f6ec7066"

    override fun document(): String = QUERY_DOCUMENT

    /**
     * Matches the operation name declared in QUERY_DOCUMENT ("mutation AddCreditCard").
     */
    override fun name(): String = "AddCreditCard"

    /**
     * The explicit equals, hashCode and toString depend only on addCreditCard, which gives the
     * same results as the data-class defaults.
     */
    data class Data(val addCreditCard: AddCreditCard) : Mutation.Data {

        override fun toString(): String = "Data(addCreditCard=$addCreditCard)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (addCreditCard != other.addCreditCard) return false

            return true
        }

        /**
         * A plain class, so its equality comes only from the overrides below. id, isDefault,
         * isNewArchitecture, pcidds and status are non-null, and every other field may be null.
         */
        class AddCreditCard(
            val additionalInfo: String?,
            val brand: String?,
            val brandLogo: String?,
            val expiryMonth: String?,
            val expiryYear: String?,
            val id: String,
            val isDefault: Boolean,
            val isNewArchitecture: Boolean,
            val label: String?,
            val lastFour: String?,
            val pcidds: PciDdsType,
            val status: CreditCardStatus,
            val threeDSRedirect: String?,
            val threeDSMethod: ThreeDSHttpMethod?,
            val threeDSParameters: List<ThreeDSParameter>?
        ) {

            /**
             * One key and value pair from the card's 3-D Secure parameters. Two pairs are equal
             * only when both strings match.
             */
            class ThreeDSParameter(val key: String, val value: String) {

                override fun toString(): String =
                    "ThreeDSParameter(key=$key, value=$value)"

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is ThreeDSParameter) {
                        return false
                    }
                    if (this.key != other.key) {
                        return false
                    }
                    if (this.value != other.value) {
                        return false
                    }

                    return true
                }

                override fun hashCode(): Int {
                    // Key then value, with multiplier 31, so order matters. For example, key "a"
                    // (97) and value "b" (98) give 97*31+98 = 3105.
                    var result: Int = key.hashCode()
                    result = (result * 31) + value.hashCode()

                    return result
                }

            }
            override fun toString(): String =
                "AddCreditCard(additionalInfo=$additionalInfo, brand=$brand, brandLogo=$brandLogo, expiryMonth=$expiryMonth, expiryYear=$expiryYear, id=$id, isDefault=$isDefault, isNewArchitecture=$isNewArchitecture, label=$label, lastFour=$lastFour, pcidds=$pcidds, status=$status, threeDSRedirect=$threeDSRedirect, threeDSMethod=$threeDSMethod, threeDSParameters=$threeDSParameters)"

            /**
             * Compares all fifteen fields in declaration order and stops at the first difference.
             * threeDSParameters uses List equality, which is element-wise and order-sensitive.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AddCreditCard) {
                    return false
                }
                if (this.additionalInfo != other.additionalInfo) {
                    return false
                }
                if (this.brand != other.brand) {
                    return false
                }
                if (this.brandLogo != other.brandLogo) {
                    return false
                }
                if (this.expiryMonth != other.expiryMonth) {
                    return false
                }
                if (this.expiryYear != other.expiryYear) {
                    return false
                }
                if (this.id != other.id) {
                    return false
                }
                if (this.isDefault != other.isDefault) {
                    return false
                }
                if (this.isNewArchitecture != other.isNewArchitecture) {
                    return false
                }
                if (this.label != other.label) {
                    return false
                }
                if (this.lastFour != other.lastFour) {
                    return false
                }
                if (this.pcidds != other.pcidds) {
                    return false
                }
                if (this.status != other.status) {
                    return false
                }
                if (this.threeDSRedirect != other.threeDSRedirect) {
                    return false
                }
                if (this.threeDSMethod != other.threeDSMethod) {
                    return false
                }
                if (this.threeDSParameters != other.threeDSParameters) {
                    return false
                }

                return true
            }

            /**
             * Uses the same fields as equals, so equal objects hash equally. A null field adds 0,
             * and Int overflow wraps silently.
             */
            override fun hashCode(): Int {
                var result = additionalInfo?.hashCode() ?: 0
                result = (result * 31) + (brand?.hashCode() ?: 0)
                result = (result * 31) + (brandLogo?.hashCode() ?: 0)
                result = (result * 31) + (expiryMonth?.hashCode() ?: 0)
                result = (result * 31) + (expiryYear?.hashCode() ?: 0)
                result = (result * 31) + (id.hashCode())
                // Booleans add 1 or 0 rather than Boolean.hashCode(), which only needs to stay
                // consistent with equals.
                result = (result * 31) + (if (isDefault) 1 else 0)
                result = (result * 31) + (if (isNewArchitecture) 1 else 0)
                result = (result * 31) + (label?.hashCode() ?: 0)
                result = (result * 31) + (lastFour?.hashCode() ?: 0)
                result = (result * 31) + (pcidds.hashCode())
                result = (result * 31) + (status.hashCode())
                result = (result * 31) + (threeDSRedirect?.hashCode() ?: 0)
                result = (result * 31) + (threeDSMethod?.hashCode() ?: 0)
                result = (result * 31) + (threeDSParameters?.hashCode() ?: 0)

                return result
            }

        }

        override fun hashCode(): Int = addCreditCard.hashCode()
    }

    /**
     * The getter rebuilds the string on each call. \$ escapes Kotlin templating so the text keeps
     * the GraphQL variable $creditCard, and the selected fields match AddCreditCard's constructor
     * one for one.
     */
    private val QUERY_DOCUMENT: String
        get() = "mutation AddCreditCard(\$creditCard: CreditCardInput!) { addCreditCard(creditCard: \$creditCard) { additionalInfo brand brandLogo expiryMonth expiryYear id isDefault isNewArchitecture label lastFour pcidds status threeDSRedirect threeDSMethod threeDSParameters { key value } } }"

    override fun toString(): String = "AddCreditCardMutation(creditCard=$_creditCard)"

    /**
     * Equality ignores the response model and rests on CreditCardInput.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AddCreditCardMutation) {
            return false
        }
        if (this._creditCard != other._creditCard) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = _creditCard.hashCode()

}
