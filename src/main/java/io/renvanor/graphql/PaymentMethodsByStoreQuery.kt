/*
 * Describes a GraphQL query that fetches the payment methods offered for a store, given a
 * PaymentMethodByStoreInput. serializeVariables writes that input under the variable name the
 * document uses. adapter() parses the response into Data, and rootField() supplies the selection
 * tree for that parse. Each returned method carries the fields of PaymentMethodDetailsFragment and
 * exposes them through the Descriptor interface and a few alias accessors.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PaymentMethodByStoreAdapter
import io.renvanor.graphql.fragment.Descriptor
import io.renvanor.graphql.selections.PaymentMethodByStoreSelections
import io.renvanor.graphql.type.PaymentMethodByStoreInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.StoreInputAdapter2
import java.io.IOException

data class PaymentMethodsByStoreQuery(
    val paymentMethodByStoreInput: PaymentMethodByStoreInput,
): Query<PaymentMethodsByStoreQuery.Data> {
    override fun adapter(): Adapter<Data> {
        return ObjectAdapter(PaymentMethodByStoreAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The document names the variable paymentMethodByStoreInput and the field argument
        // paymentMethodByStore; Key follows the variable, not the argument.
        writer.name(Key)
        writer.beginObject()
        StoreInputAdapter2.toJson(writer, customScalarAdapters, this.paymentMethodByStoreInput)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        )
            .selections(selections = PaymentMethodByStoreSelections.paymentMethodByStoreQuery)
            .build()
    }

    override fun name(): String {
        return "PaymentMethodsByStoreQuery"
    }

    override fun document(): String {
        return PaymentMethodByStore
    }

    override fun id(): String {
        return OperationId
    }

    data class Data(
        val paymentMethodByStore: List<PaymentMethodByStore>
    ): Query.Data {

        data class PaymentMethodByStore(
            val __typename: String,
            override val additionalInfo: String?,
            override val isDefault: Boolean,
            override val isNewArchitecture: Boolean,
            override val label: String,
            override val logoUrl: Any,
            override val name: String
        ): Descriptor {

            fun getSubtitle(): String {
                return label
            }

            fun getHint(): String? {
                return additionalInfo
            }

            fun getContent(): Any {
                return logoUrl
            }

            /**
             * Returns true exactly when isNewArchitecture is true; no other field affects it.
             */
            fun isHidden(): Boolean {
                return isNewArchitecture
            }
        }

    }

    private companion object {
        const val Key = "paymentMethodByStoreInput"
        const val OperationId = "78aea933ede292223d83fc3832ad1b9e67db78f468bb5cde7ce4d8bf75ce95d4"
        val PaymentMethodByStore: String = "query PaymentMethodsByStoreQuery(\$paymentMethodByStoreInput: PaymentMethodByStoreInput!) { paymentMethodByStore(paymentMethodByStore: \$paymentMethodByStoreInput) { __typename ...PaymentMethodDetailsFragment } }  fragment PaymentMethodDetailsFragment on PaymentMethodDetails { additionalInfo isDefault isNewArchitecture label logoUrl name }"
    }
}
