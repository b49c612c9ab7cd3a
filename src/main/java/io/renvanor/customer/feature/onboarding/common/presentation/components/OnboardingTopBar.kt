/*
 * Draws the onboarding app bar. A Box stacks a full-width Row over the logo, which is centered
 * across the whole bar. Adding a back button therefore never moves the logo. The back button
 * appears only when onBack is given.
 */
package io.renvanor.customer.feature.onboarding.common.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The top bar component for the onboarding flow.
 */
@Composable
fun OnboardingTopBar(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null
) {
    // The Box fills the full width, so the logo is centered against the whole bar and not against
    // leftover space.
    TopAppBar(modifier = modifier) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Logo centered across the whole bar
            Image(
                painter = painterResource(R.drawable.renvanor_logo_red),
                contentDescription = null,
                modifier = Modifier.height(LocalJungleDimensions.current.grid4)
            )
            // The Row is drawn after the logo, so the back button overlays the logo at the start
            // edge instead of pushing it aside.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null onBack leaves the bar with only the logo, as in
                // ComponentLambdas.topBarPreviewLambda.
                if (onBack != null) {
                    IconButton(
                        onClick = onBack,
                        content = ComponentLambdas.backIconLambda
                    )
                }
            }
        }
    }
}
