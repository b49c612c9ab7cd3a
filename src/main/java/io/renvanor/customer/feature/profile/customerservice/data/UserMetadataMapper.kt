/*
 * Flattens a MeQuery customer into string entries for customer-service metadata. The map stays
 * empty when data or me is null or me is not a CustomerMe.
 */
package io.renvanor.customer.feature.profile.customerservice.data

import io.renvanor.graphql.MeQuery

internal object UserMetadataMapper : (MeQuery.Data?) -> Map<String, String> {
    override fun invoke(data: MeQuery.Data?): Map<String, String> {
        val metaMap = mutableMapOf<String, String>()
        when (val me = data?.me) {
            is MeQuery.Data.CustomerMe -> {
                with(metaMap) {
                    put("name", me.name)
                    put("email", me.email)
                    put("phone", me.phoneNumber.toString())
                    // The count is converted directly, so a count of 12 becomes "12". The four
                    // amounts are read through .value before conversion.
                    with(me.orderDataStatistics) {
                        put("allTimeOrdersAmount", totalOrdersCount.toString())
                        put("allTimeAOV", averageOrderValue.value.toString())
                        put("timeFramedAOV", timeFrameAverageOrderValue.value.toString())
                        put(
                            "timeFramedDiscountUsage",
                            timeframeDiscountAmount.value.toString()
                        )
                        put(
                            "timeFramedWalletUsage",
                            timeframeWalletAmount.value.toString()
                        )
                    }
                }
            }
        }
        // A CustomerMe yields eight entries: three contact fields and five order statistics. Every
        // other case returns the empty map.
        return metaMap
    }
}
