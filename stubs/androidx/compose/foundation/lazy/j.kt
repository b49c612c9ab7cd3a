// Stand-in for androidx.compose.foundation.lazy.j, an R8-renamed composable that the welcome and sign-up screens
// wrap their forms in: a Material Scaffold under the onboarding top bar, whose back button shows when onBack is given.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.onboarding.common.presentation.components.OnboardingTopBar

@Composable
fun j(onBack: (() -> Unit)?, content: @Composable () -> Unit) =
    Scaffold(topBar = { OnboardingTopBar(onBack = onBack) }) { Box(Modifier.padding(it)) { content() } }
