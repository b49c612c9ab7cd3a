package io.renvanor.customer.feature.postorder.domain

/**
 * Nothing enforces completedSteps <= totalSteps or non-negative counts.
 */
data class OrderChallengeDomainModel(
    val id: String,
    val name: String,
    val totalSteps: Int,
    val completedSteps: Int,
)
