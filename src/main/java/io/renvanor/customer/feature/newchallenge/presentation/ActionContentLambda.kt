package io.renvanor.customer.feature.newchallenge.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ActionContentLambda(
  private val changedBits: Int,
  private val changedBits2: Int,
  private val modifier: Modifier,
  private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {

  /**
   * Forwards to SecondaryActionButton with the lowest changedBits bit set; changed is ignored.
   */
  override operator fun invoke(composer: Composer, changed: Int) =
    SecondaryActionButton(changedBits or 0b0001, changedBits2, composer, modifier, onClick)
}
