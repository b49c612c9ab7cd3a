/*
 * Unwraps the promo-code mutation's response data to its addProfilePromoCode field for
 * PromoCodeRepository.
 */
package io.renvanor.customer.feature.profile.customerservice.domain

import io.renvanor.graphql.AddProfilePromoCodeMutation

object PromoCodeDataExtractor :
    (AddProfilePromoCodeMutation.Data?) -> AddProfilePromoCodeMutation.Data.AddProfilePromoCode {
    override fun invoke(response: AddProfilePromoCodeMutation.Data?): AddProfilePromoCodeMutation.Data.AddProfilePromoCode {
        // A null response throws IllegalArgumentException instead of producing an error result.
        return requireNotNull(response).addProfilePromoCode
    }
}
