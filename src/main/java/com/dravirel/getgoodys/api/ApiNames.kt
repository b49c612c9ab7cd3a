/*
 * Extension functions, all internal to this module, that each return one property of an API
 * response class with no conversion or null handling, so a null field comes back as null.
 */
package com.dravirel.getgoodys.api

import com.dravirel.getgoodys.pojos.CalculateEtaResponse
import com.dravirel.getgoodys.pojos.LatestPendingPayment
import com.dravirel.getgoodys.pojos.ProductRecommendations
import com.dravirel.getgoodys.pojos.ProfileResponse
import com.dravirel.getgoodys.pojos.SearchResults
import com.dravirel.getgoodys.pojos.services.CalculateBasketResponseBean
import com.dravirel.getgoodys.pojos.services.Search

// The API data classes' fields under the getter names Api calls them by (the classes are Kotlin).
internal fun CalculateBasketResponseBean.isPromoValid() = isPromoValid
internal fun CalculateEtaResponse.getPromiseTime() = promiseTime
internal fun LatestPendingPayment.getOrderReference() = orderReference
internal fun ProductRecommendations.getRecommendations() = recommendations
/**
 * ProfileResponse gets six of these, one for each profile field the callers read.
 */
internal fun ProfileResponse.getUid() = uid
internal fun ProfileResponse.getPhoneNumber() = phoneNumber
internal fun ProfileResponse.getFullName() = fullName
internal fun ProfileResponse.getGender() = gender
internal fun ProfileResponse.getBirthDate() = birthDate
internal fun ProfileResponse.getEmail() = email
internal fun Search.getEnabled() = enabled
internal fun SearchResults.getProductIds() = productIds
