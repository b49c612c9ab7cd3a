/*
 * Actions sent to the customer view model; snackbar collection dispatches Initialize before
 * collecting events.
 */
package io.renvanor.customer

import io.renvanor.customer.common.appstaterelay.AppState

internal sealed class CustomerAction {
  object Initialize : CustomerAction()
  data class PublishAppStateChange(val appStateEvent: AppState) : CustomerAction()
}
