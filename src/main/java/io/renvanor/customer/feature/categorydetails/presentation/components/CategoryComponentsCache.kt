/*
 * Keeps one shared composable-lambda wrapper around PlaceholderContent, which draws
 * LoadingSkeleton, so callers reuse one instance instead of building a new lambda each time.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2

/**
 * Holds the composable lambda singletons of this package.
 */
internal object CategoryComponentsCache {
    /**
     * Built once, on first access to the object, and passed to composableLambdaInstance with
     * tracked set to false.
     */
    val placeholderContent: ComposableLambda =
        composableLambdaInstance(1112667487, false, PlaceholderContent)

    object PlaceholderContent : Lambda<kotlin.Unit>(2), Function2<Composer, Int, kotlin.Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The skeleton is redrawn when the masked changed bits differ from 0x02 or when the
            // composer is not skipping.
            if (((changed and 0x0000000b) xor 0x00000002) != 0 || !composer.skipping) {
                LoadingSkeleton(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
