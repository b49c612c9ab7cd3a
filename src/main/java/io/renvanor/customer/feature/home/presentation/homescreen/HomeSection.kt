/*
 * A closed set of home section values, each with a fixed key string. Every ProductSection shares
 * the key "productSection", and two of them are equal only when their sectionId matches.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

sealed class HomeSection(val key: String) {

    data class ProductSection(val sectionId: String) : HomeSection("productSection")

    object RecommendedPersonalizedHome : HomeSection(key = "recommendedPersonalizedHome")
    object RecommendedNewUserHome : HomeSection(key = "recommendedNewUserHome")
}
