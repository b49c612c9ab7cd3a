package io.renvanor.customer.feature.checkout.domain

/** The checkout view model's name for the challenge repository. */
typealias ChallengeRepository = io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
