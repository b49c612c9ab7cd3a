package io.renvanor.customer.feature.newchallenge.presentation

/**
 * Inputs to NewChallengeInfoViewModel.onAction; ViewTerms and ViewDetails both open termsUrl.
 */
sealed class NewChallengeAction {
  object Close : NewChallengeAction()
  object Retry : NewChallengeAction()
  object ViewTerms : NewChallengeAction()
  object ViewDetails : NewChallengeAction()
}
