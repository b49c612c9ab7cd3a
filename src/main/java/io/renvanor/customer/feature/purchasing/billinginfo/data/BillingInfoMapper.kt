/*
 * Converts the billing-info query response into a domain BillingInfo. A missing response, payload
 * or field becomes an empty string instead of null.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.data

import io.renvanor.customer.feature.purchasing.billinginfo.domain.BillingInfo
import io.renvanor.graphql.GetBillingInfoQuery

internal object BillingInfoMapper : (GetBillingInfoQuery.Data?) -> BillingInfo {

    override operator fun invoke(data: GetBillingInfoQuery.Data?) = BillingInfo(
        companyAddress = data?.userBillingInfo?.companyAddress.orEmpty(),
        taxNumber      = data?.userBillingInfo?.taxNumber.orEmpty()
    )
}
