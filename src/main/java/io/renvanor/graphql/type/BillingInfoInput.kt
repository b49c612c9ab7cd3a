/*
 * Billing input whose fields default to Absent, so unset ones are omitted from the request.
 */
package io.renvanor.graphql.type

import com.apollographql.apollo3.api.Optional

data class BillingInfoInput(
    val companyAddress: Optional<String?> = Optional.Absent,
    val taxNumber: Optional<String?> = Optional.Absent
)
