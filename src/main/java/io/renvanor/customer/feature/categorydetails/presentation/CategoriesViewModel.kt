/*
 * Holds the category list screen state as a HomeUiState flow that starts Empty and changes only
 * when loadCategories runs. Refresh and Retry both launch that load on the default dispatcher, and
 * the repository result becomes Content or Error. CategoryClicked changes no state; it works out
 * the clicked item's position and the list size and sends them as a tracking event. Nothing loads
 * until a Refresh or Retry arrives.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.categorydetails.domain.CategoryDetailsRepository
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.categorydetails.presentation.tracking.CategoryClickedEvent
import io.renvanor.customer.feature.categorydetails.presentation.tracking.CategoryTracking
import io.renvanor.customer.feature.home.presentation.models.HomeUiState
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.model.Result
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(
    private val categoryRepository: CategoryDetailsRepository,
    private val dispatchers: CoroutineDispatchers,
    private val tracker: CategoryTracking,
    featureFlag: FeatureFlags,
) : ViewModel() {

    private val _uiState = MutableStateFlow<HomeUiState>(HomeUiState.Empty)
    val uiState: StateFlow<HomeUiState> = _uiState

    // The screen's names for uiState and onAction.
    val stateFlow get() = uiState
    fun process(action: Action) = onAction(action)

    /**
     * Read once when the view model is built, so later flag changes are not seen here.
     */
    val testTagsLoggingEnabled: Boolean = featureFlag.isEnabled(FeatureFlag.TEST_TAGS_LOGGING)

    fun onAction(action: Action) {
        when (action) {
            is Action.Refresh,
            is Action.Retry,
            -> viewModelScope.launch(dispatchers.default) {
                loadCategories()
            }

            is Action.CategoryClicked -> {
                // 1-based position of the clicked category, 0 when it is not in the list
                val position =
                    action.categories.indexOfFirst { it.id == action.categoryId } + 1
                // For example, clicking the third of five categories sends position 3 with
                // totalCollections 5.
                val totalCategories = action.categories.size
                tracker.tracker.dispatch(
                    CategoryClickedEvent(
                        position = position,
                        totalCollections = totalCategories,
                        categoryId = action.categoryId,
                        categoryName = action.categoryName,
                    )
                )
            }
        }
    }

    private suspend fun loadCategories() {
        // Every error becomes UnknownError and loses its detail; a success copies the list into an
        // immutable one.
        _uiState.value = when (val result = categoryRepository.getCategories()) {
            is Result.Success -> HomeUiState.Content(result.value.toImmutableList())
            is Result.Error -> HomeUiState.Error(ErrorType.UnknownError)
        }
    }

    /**
     * Refresh and Retry are handled the same way.
     */
    sealed class Action {
        object Refresh : Action()
        object Retry : Action()
        data class CategoryClicked(
            val categoryId: String,
            val categoryName: String,
            val categories: ImmutableList<CategoryPreview>,
        ) : Action()
    }
}
