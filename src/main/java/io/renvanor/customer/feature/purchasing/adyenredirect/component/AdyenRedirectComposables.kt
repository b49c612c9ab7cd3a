/*
 * Loads an authentication page by POSTing form data to a URL in a WebView, showing the WebView and
 * a loading spinner as the view model's state dictates. showPostRedirectScreen collects state and
 * events from AdyenRedirectViewModel and passes the state down to showRedirectContent, which lays
 * out the top bar, WebView and spinner. On a Completed event it flags "3DSChallengeCompleted" on
 * the previous back stack entry, then navigates back. showRedirectWebView builds the WebView with
 * a client that stops loading any page the view model's deep-link check accepts.
 */
package io.renvanor.customer.feature.purchasing.adyenredirect.component

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model.AdyenRedirectEvent
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.model.AdyenRedirectState
import io.renvanor.customer.uicore.component.RenvanorTopAppBar
import io.renvanor.customer.uicore.theme.LocalColors

import java.net.URLDecoder

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun showPostRedirectScreen(
    viewModel: AdyenRedirectViewModel,
    url: String,
    encodedPostData: String,
    navigateBack: () -> Unit,
    navController: NavHostController
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes are only applied
    // while the screen is visible.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The Unit key starts this collector once when the screen enters composition and cancels it
    // when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            if (event is AdyenRedirectEvent.Completed) {
                // The flag is set before navigating back so the previous screen can read it from
                // its SavedStateHandle; with no previous entry the flag is skipped but navigation
                // still happens.
                navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("3DSChallengeCompleted", true)
                navigateBack()
            }
        }
    }

    // The method reference lets the WebView client ask the view model about every URL a page
    // starts loading.
    showRedirectContent(
        uiState = uiState,
        url = url,
        encodedPostData = encodedPostData,
        navigateBack = navigateBack,
        isRenvanorDeeplinkScheme = viewModel::isRenvanorDeeplinkScheme
    )
}

@Composable
internal fun showRedirectContent(
    uiState: AdyenRedirectState,
    url: String,
    encodedPostData: String,
    navigateBack: () -> Unit,
    isRenvanorDeeplinkScheme: (Uri) -> Boolean
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        topBar = {
            RenvanorTopAppBar(
                title = "Authentication required",
                onNavigationAction = navigateBack
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // WebView visibility and the spinner are separate flags, so both can show at once; the
            // spinner is declared later in the Box and so draws on top.
            AnimatedVisibility(uiState.isWebViewVisible) {
                showRedirectWebView(
                    url = url,
                    encodedPostData = encodedPostData,
                    urlHandler = isRenvanorDeeplinkScheme
                )
            }

            if (uiState.isLoadingVisible) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    strokeWidth = 4.dp,
                    color = LocalColors.current.secondary,
                )
            }
        }
    }
}

@Composable
internal fun showRedirectWebView(
    modifier: Modifier = Modifier,
    url: String,
    encodedPostData: String,
    urlHandler: (Uri) -> Boolean
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    val density = LocalDensity.current
    // These insets are in pixels, so they are converted with density before being taken from the
    // dp screen height.
    val topInset = WindowInsets.systemBars.getTop(LocalDensity.current)
    val bottomInset = WindowInsets.systemBars.getBottom(LocalDensity.current)

    // Screen height without the system bar insets, in dp (a WebView's CSS px), used as minimum
    // height of the 3DS challenge
    val availableScreenHeightPx = remember {
        // Example: screenHeightDp 800 with 96 px of insets at density 3 gives 32 dp, so 768. With
        // no keys, remember computes this on first composition only and does not follow later
        // inset changes.
        configuration.screenHeightDp - with(density) { (topInset + bottomInset).toDp().value.toInt() }
    }

    // factory creates the WebView once, and update runs after creation and on later updates; each
    // run of update posts the form again.
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = {
            WebView.setWebContentsDebuggingEnabled(false)

            WebView(context).apply {
                // JavaScript must be on because the client injects a script into every finished
                // page.
                settings.javaScriptEnabled = true
                // Turns on localStorage and sessionStorage for the loaded pages.
                settings.domStorageEnabled = true
                webViewClient = AdyenRedirectWebViewClient(
                    minChallengeHeight = availableScreenHeightPx,
                    urlHandler = urlHandler
                )
            }
        },
        update = { webView ->
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            val decodedPostData = URLDecoder.decode(encodedPostData, "UTF-8")

            webView.postUrl(decodedUrl, decodedPostData.toByteArray())
        },
    )
}
