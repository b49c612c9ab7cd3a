/*
 * Models three states, and only AddRemove carries data: the add-enabled flag and the item count.
 */
package io.renvanor.customer.uicore.component

sealed interface AddRemoveState {
  object Initial : AddRemoveState

  object Idle : AddRemoveState

  data class AddRemove(
      val addEnabled: Boolean,
      val numberOfItems: Int
  ) : AddRemoveState
}
