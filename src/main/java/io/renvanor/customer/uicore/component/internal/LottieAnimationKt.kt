/*
 * Plays a Lottie animation loaded from a raw resource and loops it forever.
 */
package io.renvanor.customer.uicore.component.internal

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimation(
    @RawRes resId: Int
) {
    // The composition loads asynchronously and is null until it is ready, so nothing is drawn at
    // first.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // The library composable is called by its full name because this function has the same name.
    // Progress is passed as a lambda so it is read when drawing.
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition,
        progress = { progress }
    )
}
