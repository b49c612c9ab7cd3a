/*
 * Converts the billing-info update mutation's response into a domain BillingInfo. A null response,
 * a null payload or a null field each becomes an empty string.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.data

import io.renvanor.customer.feature.purchasing.billinginfo.domain.BillingInfo
import io.renvanor.graphql.UpdateBillingInfoMutation

internal object BillingInfoFromMutationMapper :
    (UpdateBillingInfoMutation.Data?) -> BillingInfo {

    override fun invoke(data: UpdateBillingInfoMutation.Data?) = BillingInfo(
        companyAddress = data?.updateUserBillingInfo?.companyAddress.orEmpty(),
        taxNumber      = data?.updateUserBillingInfo?.taxNumber.orEmpty()
    )
}
