/*
 * Wraps a GraphQL query with no arguments that fetches the current user's billing info. Apollo
 * takes the query text from document() and the compiled selection tree from rootField(), then
 * parses the returned "data" object into Data through adapter(). serializeVariables writes nothing
 * because the query declares no variables. Equality and hashing depend only on the class, so any
 * two instances count as the same operation.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UserBillingInfoAdapter
import io.renvanor.graphql.selections.BillingInfoSelections
import io.renvanor.graphql.type.QueryType

class GetBillingInfoQuery : Query<GetBillingInfoQuery.Data> {

    override fun adapter(): Adapter<Data>{
        // Parsing goes through UserBillingInfoAdapter, which must produce the Data shape declared
        // below.
        return ObjectAdapter(UserBillingInfoAdapter, false);
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            "data",
            QueryType.type
        ).selections(BillingInfoSelections.fieldSelections).build()
    }

    override fun name(): String {
        return "GetBillingInfo";
    }

    override fun id(): String {
        return "d632ca002bd237a7d01f44c72275e5fbebf998da7b89969024d5ee4f28e3400d";
    }

    override fun document(): String {
        return "query GetBillingInfo { userBillingInfo { __typename ...BillingInfo } }  fragment BillingInfo on BillingInfo { companyAddress taxNumber }";
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * userBillingInfo itself is non-null, but both fragment fields inside it may be null.
     */
    data class Data(
        val userBillingInfo: UserBillingInfo
    ) : Query.Data {

        data class UserBillingInfo(
            val __typename: String,
            val companyAddress: String?,
            val taxNumber: String?
        )
    }

    override fun equals(other: Any?): Boolean {
        // Compares classes only, since the query has no state.
        return other != null && other::class == GetBillingInfoQuery::class
    }

    override fun hashCode(): Int {
        return GetBillingInfoQuery::class.hashCode();
    }
}
