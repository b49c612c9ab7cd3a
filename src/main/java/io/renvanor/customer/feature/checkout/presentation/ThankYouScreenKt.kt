/*
 * Shows the post-checkout thank-you screen and hands off to the post-order screen when the view
 * model asks. ThankYouScreen reads the view model's state as Compose state and sets the system bar
 * colors. Once per entry into composition, it dispatches the launch effect with the order id and
 * badge flag, then listens for navigation events. ThankYouContent keeps no state of its own: it
 * draws a cropped background, the logo, an optional challenge badge and a two-colored thank-you
 * message placed after a weighted spacer.
 */
package io.renvanor.customer.feature.checkout.presentation

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dravirel.getgoodys.R
import com.google.accompanist.systemuicontroller.SystemUiController
import io.renvanor.customer.feature.newchallenge.presentation.components.ChallengeSplashScreen
import io.renvanor.customer.navigation.SetSystemBarsColors
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.ThemeColors
import io.renvanor.customer.uicore.theme.labelLarge
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import kotlinx.coroutines.flow.collectLatest

@SuppressLint("ResourceType")
@Composable
fun ThankYouScreen(
    orderId: String,
    showChallengeBadge: Boolean,
    viewModel: ThankYouViewModel,
    goToPostOrderScreen: (orderId: String) -> Unit,
    systemUiController: SystemUiController
) {
    val uiState by viewModel.uiState.collectAsState()

    SetSystemBarsColors(systemUiController, darkNavigationBarIcons = false)

    // Keyed on Unit, so this block runs once when the screen enters composition and is cancelled
    // when it leaves; recompositions neither restart it nor re-send the launch effect.
    LaunchedEffect(Unit) {
        viewModel.dispatch(CheckoutEffect.Launch(orderId, showChallengeBadge))

        // collectLatest suspends for as long as the effect lives, so the dispatch above must come
        // first or it would never run; a newer event cancels handling of the one before it.
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                is CheckoutNavigationEvent.GoToPostOrderScreen -> {
                    goToPostOrderScreen.invoke(event.orderId)
                }
            }
        }
    }

    ThankYouContent(uiState)
}

@Composable
fun ThankYouContent(
    uiState: ThankYouState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {

        // Decorative background with no content description; Crop scales it to cover the Box,
        // keeping its aspect ratio and cutting off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.thank_you_for_ordering_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(top = 66.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.renvanor_logo_red),
                contentDescription = null,
                modifier = Modifier.size(width = 71.dp, height = 64.dp)
            )
            // The badge is drawn only when the state carries one; when it is null the logo is
            // followed directly by the spacer.
            uiState.challengeBadgeUiState?.let {
                ChallengeSplashScreen(
                    state = it,
                    modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.grid3),
                )
            }
            // The weight lets the spacer take whatever height the Column has left after its other
            // children, pushing the message text towards the bottom.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            Text(
                text = buildAnnotatedString {
                    // For example, with a body of "Thanks for your order" and an order part of
                    // "your order", this span gets "Thanks for " and the next span gets "your
                    // order"; if the body lacks the order part, it stays whole and the order part
                    // still follows.
                    withStyle(
                        SpanStyle(color = AppTheme.colors.surface)
                    ) {
                        // The thank-you text without the order part, which gets its own style below
                        append(
                            stringResource(R.string.payments_success_thank_you_body)
                                .replace(stringResource(R.string.payments_success_your_order_body), "")
                        )
                    }

                    withStyle(SpanStyle(color = ThemeColors.OnBackground)) {
                        append(stringResource(R.string.payments_success_your_order_body))
                    }
                },
                modifier = Modifier.padding(
                    horizontal = LocalJungleDimensions.current.grid4,
                    vertical = 64.dp
                ),
                color = Color.White,
                fontSize = 40.sp,
                textAlign = TextAlign.Start,
                lineHeight = 38.sp,
                style = MaterialTheme.typography.labelLarge()
            )
        }
    }
}
