/*
 * Holds one shared composable lambda that draws the product card grid; it is created once from a
 * single lambda instance, so every use gets the same object.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import io.renvanor.customer.uicore.component.productcards.ProductCardGrid
import kotlin.jvm.internal.Lambda

object ComposableSingletons {
    val screenContentLambda: ComposableLambda = composableLambdaInstance(
        -1756155198,
        false,
        ScreenContentLambda.instance,
    )

    class ScreenContentLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips drawing when the change flags masked with 11 equal 2 and the composer is
            // skipping; otherwise it draws the grid afresh.
            if (changed and 11 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ProductCardGrid(composer, 0)
            }
        }

        companion object {
            val instance = ScreenContentLambda()
        }
    }
}
