/*
 * Describes, as Apollo compiled selections, the getCustomer field: a non-null CustomerPayload with
 * the user's contact details, names and flags. It takes no arguments and uses no fragments, so
 * this field list is the whole response shape.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.CustomerPayload
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.StringType

internal object CustomerSelections {
  /**
   * Every field except userUid is nullable, so the response may carry null for any of them.
   * userUid is a non-null ID. The fields are listed in alphabetical order.
   */
  private val userFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "email",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "firstName",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "isReferralBlocked",
            type = BooleanType.type
        ).build(),
        CompiledField.Builder(
            name = "isSubscribe",
            type = BooleanType.type
        ).build(),
        CompiledField.Builder(
            name = "isSurvey",
            type = BooleanType.type
        ).build(),
        CompiledField.Builder(
            name = "lastName",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "phoneNumber",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "userUid",
            type = IDType.type.notNull()
        ).build(),
    )

  /**
   * This has no arguments, so the operation binds no variables to it. It must follow userFields,
   * which object initialization sets first.
   */
  internal val getCustomerQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "getCustomer",
            type = CustomerPayload.type.notNull()
        ).selections(userFields).build(),
    )
}
