/*
 * Maps the nullable GraphQL data of a boosters query to domain Booster objects, keeping each
 * step's message and threshold and each product's id.
 */
package io.renvanor.customer.feature.booster.data

import androidx.compose.ui.text.input.o
import io.renvanor.customer.feature.booster.domain.model.Booster
import io.renvanor.customer.feature.booster.domain.model.BoosterStep
import io.renvanor.graphql.BoostersQuery

object BoosterResponseMapper : (BoostersQuery.Data?) -> List<Booster> {

    /**
     * A null response, or a null boosters field at either level, yields an empty list instead of
     * failing.
     */
    override fun invoke(responseData: BoostersQuery.Data?): List<Booster> =
        responseData?.boosters?.boosters?.map { booster ->
            Booster(
                    amount = o.C(booster.amount),
                    steps = booster.steps.map { step -> BoosterStep(step.message, step.threshold) },
                    products = booster.products.map { product -> product.id }
            )
        }
                ?: emptyList()
}
