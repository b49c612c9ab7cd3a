package io.renvanor.customer.feature.seeall.domain

/**
 * Which product list a see-all screen shows while it loads.
 */
enum class SeeAllListType {
    Default,
    Similar,
    Complementary,
}
