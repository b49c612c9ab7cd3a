/*
 * A closed set of dialog states for the post-order screen: five stateless objects and one case
 * that wraps the customer service DialogState.Error.
 */
package io.renvanor.customer.feature.postorder.presentation.uistate

import io.renvanor.customer.feature.profile.customerservice.presentation.component.DialogState.Error as ErrorState

sealed class DialogState {

  object NoDialog : DialogState()
  object LoadingDialog : DialogState()
  object ClosedDialog : DialogState()
  object ErrorDialog : DialogState()
  object DismissedDialog : DialogState()
  data class CustomerErrorServiceDialog(val dialog: ErrorState) : DialogState()
}
