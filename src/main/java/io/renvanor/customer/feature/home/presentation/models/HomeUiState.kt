/*
 * Holds the home screen's category list as exactly one of three states: nothing to show, an
 * immutable list of previews, or an error.
 */
package io.renvanor.customer.feature.home.presentation.models

import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import kotlinx.collections.immutable.ImmutableList

sealed class HomeUiState {
    object Empty : HomeUiState()
    data class Content(val categories: ImmutableList<CategoryPreview>) : HomeUiState()
    data class Error(val errorType: ErrorType) : HomeUiState()
}
