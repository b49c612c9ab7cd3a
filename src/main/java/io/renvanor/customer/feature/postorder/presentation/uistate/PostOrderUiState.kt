package io.renvanor.customer.feature.postorder.presentation.uistate

import io.renvanor.customer.core.error.ErrorType

/**
 * Only Content holds screen data; Error keeps just the error type.
 */
sealed interface PostOrderUiState {
  object Loading : PostOrderUiState
  data class Content(val state: PostOrderUiContent) : PostOrderUiState {
    /** The content, as the post-order screen reads it. */
    val content: PostOrderUiContent get() = state
  }
  data class Error(val errorType: ErrorType) : PostOrderUiState
}
