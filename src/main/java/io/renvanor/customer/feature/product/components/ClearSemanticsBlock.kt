package io.renvanor.customer.feature.product.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * A semantics block that hides a composable from accessibility services.
 * Used with `Modifier.semantics`.
 * */
internal object ClearSemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * This is a single object, so every use passes the same block instance. invisibleToUser needs
     * the opt-in.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        semanticsScope.invisibleToUser()
    }
}
