package io.renvanor.customer.feature.product.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import io.renvanor.customer.feature.product.domain.model.Product

/**
 * Displays the animated overlay content.
 *
 * @param alphaState The [State] providing the alpha value for animations.
 * @param onClose A lambda function to handle the close action.
 * @param visibleState A mutable state indicating whether the description section is visible.
 * @param item The [Product.Information]
 * */
@Composable
internal fun AnimatedOverlayContent(
    alphaState: State<Float>,
    onClose: () -> Unit,
    visibleState: MutableState<Boolean>,
    item: Product.Information,
) {
    // The header gets a lambda instead of alphaState.value, so this composable never reads the
    // alpha itself and alpha changes do not recompose it. The lambda is remembered per alphaState.
    // visibleState.value is read here, so toggling it recomposes the column and runs the 300 ms
    // expand or the equally long shrink.
    Column(
        content = {
            // Display the expandable header with the animated alpha state and a close action.
            ExpandableHeader(
                alpha = remember(alphaState) { { alphaState.value } },
                onClose = onClose,
            )
            // Animate the visibility of the description section.
            AnimatedVisibility(
                visible = visibleState.value,
                enter =
                    expandVertically(
                        animationSpec =
                            tween(
                                durationMillis = 300,
                            )
                    ),
                exit =
                    shrinkVertically(
                        animationSpec =
                            tween(
                                durationMillis = 300,
                            )
                    ),
                content = {
                    // Display the description section heading and content.
                    DescriptionSectionContent(
                        name = item.name,
                        description = item.description,
                        descriptionTitle = item.descriptionTitle,
                    )
                },
            )
        },
    )
}
