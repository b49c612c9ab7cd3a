/*
 * Turns an optional order challenge into an optional badge. A null challenge gives no badge. A
 * finished challenge gives a final-step badge whose localized title includes the challenge name.
 * Any other challenge gives a plain badge that carries only its name.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeOrderBadge
import io.renvanor.customer.feature.newchallenge.presentation.resources.ChallengeResources
import io.renvanor.customer.feature.postorder.domain.OrderChallenge

/** The name the thank-you and info view models use for [ChallengeBadgeMapper]. */
typealias NewChallengeNavigator = ChallengeBadgeMapper

class ChallengeBadgeMapper(
  private val resources: ChallengeResources,
) {

  fun toBadge(orderChallenge: OrderChallenge?): ChallengeOrderBadge? =
    orderChallenge?.let {
      with(orderChallenge) {
        // Equal step counts mean finished, so 4 of 4 yields FinalStep and 3 of 4 yields
        // NotFinalStep.
        if (totalSteps == completedSteps) {
          ChallengeOrderBadge.FinalStep(
            title = resources.resources.getString(
              R.string.challenge_order_badge_final_step_title,
              name,
            ),
          )
        } else {
          ChallengeOrderBadge.NotFinalStep(name)
        }
      }
    }
}
