/*
 * Draws the challenge splash screen as a full-size, cropped background image with centered content
 * built from two string resources and the navigation callback. On first composition it starts
 * splash initialization on the view model's scope with the IO dispatcher, so the work lives as
 * long as the view model rather than the composition.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import androidx.compose.animation.core.h
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.dravirel.getgoodys.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun NewChallengeSplashScreen(
    viewModel: NewChallengeSplashViewModel,
    navigateToChallengeInfo: () -> Unit,
) {
    // Keying on Unit runs this block once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // Handles NewChallengeSplashAction.ContinueAction
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.initializeSplash()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription makes accessibility services skip the image.
        Image(
            painter = painterResource(R.drawable.challenge_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        h(
            stringResource(R.string.challenge_splash_text_1),
            stringResource(R.string.challenge_splash_text_2),
            navigateToChallengeInfo
        )
    }
}
