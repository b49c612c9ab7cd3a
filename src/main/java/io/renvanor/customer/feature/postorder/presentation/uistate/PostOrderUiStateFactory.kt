package io.renvanor.customer.feature.postorder.presentation.uistate

import io.renvanor.customer.core.error.ErrorType
import io.renvanor.network.model.Result

class PostOrderUiStateFactory {
    /** An HTTP failure shows the network error; anything else the unknown error. */
    fun error(error: Result.Error): PostOrderUiState.Error =
        PostOrderUiState.Error(if (error is Result.Error.HttpFail) ErrorType.NetworkError else ErrorType.UnknownError)
}
