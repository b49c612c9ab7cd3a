package io.renvanor.customer.feature.newchallenge.presentation

import io.renvanor.customer.feature.newchallenge.domain.model.Challenge
import java.time.Instant

/**
 * Holds two display strings; neither is optional.
 */
data class ChallengeDetailsLine(
  val description: String,
  val highlight: String,
)

/**
 * One line per info line of the challenge; the reward or the end date is highlighted where the
 * line names it.
 */
internal fun Challenge.toDetailsLines(dateFormatter: ChallengeDateFormatter): List<ChallengeDetailsLine> {
    val reward = ChallengeDateFormatter.formatReward(reward)
    val endDay = dateFormatter.formatDayName(Instant.ofEpochMilli(endDate))
    return infoLines.orEmpty().map { line ->
        ChallengeDetailsLine(
            description = line,
            highlight = listOf(reward, endDay).firstOrNull { line.contains(it) } ?: "",
        )
    }
}
