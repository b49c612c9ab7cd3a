package io.renvanor.customer.feature.newchallenge.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RewardContentLambda(
  private val changedBits: Int,
  private val changedBits2: Int,
  private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {

  /**
   * Sets the lowest bit of changedBits before forwarding; changed is ignored.
   */
  override operator fun invoke(composer: Composer, changed: Int) =
    ChallengeInfoTitle(changedBits or 0b0001, changedBits2, composer, modifier)
}
