package io.renvanor.customer.feature.postorder.domain

/**
 * Nothing enforces completedSteps <= totalSteps or non-negative counts.
 */
/** The name the badge mapper and the thank-you screen use for [OrderChallengeDomainModel]. */
typealias OrderChallenge = OrderChallengeDomainModel

data class OrderChallengeDomainModel(
    val id: String,
    val name: String,
    val totalSteps: Int,
    val completedSteps: Int,
)
