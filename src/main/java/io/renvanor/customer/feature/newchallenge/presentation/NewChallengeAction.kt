package io.renvanor.customer.feature.newchallenge.presentation

/**
 * Inputs to NewChallengeInfoViewModel.onAction; ViewTerms and ViewDetails both open termsUrl.
 */
sealed class NewChallengeAction {
  object Close : NewChallengeAction()
  object Retry : NewChallengeAction()
  object ViewTerms : NewChallengeAction()
  object ViewDetails : NewChallengeAction()

  /** The names the info screen sends them under, at the same places. */
  companion object {
    val ScreenOpened get() = Retry
    val TermsAndConditionsClicked get() = ViewTerms
    val PrimaryActionClicked get() = ViewDetails
    val SecondaryActionClicked get() = Close
  }
}

typealias NewChallengeInfoAction = NewChallengeAction
