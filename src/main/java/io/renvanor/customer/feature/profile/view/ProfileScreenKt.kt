/*
 * Draws the top of the profile summary: a cropped background image spans from a spacer under the
 * status bar down to a white footer box, with a centered logo and a header column between them.
 * ProfileConstraintLayout chains the pieces vertically (topSpacer, logo, header, footer), so the
 * background's height follows the header's height. ProfileHeader picks what to show from the name
 * and wallet states, and FullNameText draws the name in two colors.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.SectionState
import io.renvanor.customer.uicore.component.LoadingIndicator
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.LoadingIndicatorSize
import io.renvanor.customer.uicore.theme.NameAccentColor
import io.renvanor.customer.uicore.theme.headlineSmall
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Used as the logo's width, while spacing below is used as its height, so the logo box is 72 by 24
 * dp before padding.
 */
private val avatarSize = 72.dp
private val spacing = 24.dp

@Composable
fun FullNameText(content: ProfileSummaryContentState.Content) {
  val fullName =
    buildAnnotatedString {
      append(content.firstName)
      // The span covers the space and the last name, so for "First" and "Last" only "First" keeps
      // the onSurface color from the style and " Last" takes NameAccentColor.
      withStyle(SpanStyle(color = NameAccentColor)) {
        append(" ")
        append(content.lastName)
      }
    }
  Text(
    text = fullName,
    modifier =
      Modifier.padding(bottom = LocalJungleDimensions.current.grid3),
    letterSpacing = 0.sp,
    style = MaterialTheme.typography.headlineSmall.copy(color = AppTheme.colors.onSurface),
    textAlign = TextAlign.Center,
  )
}

@Composable
fun ProfileConstraintLayout(
    fullNameState: ProfileSummaryContentState,
    walletBalanceState: SectionState,
    modifier: Modifier = Modifier
) {
  ConstraintLayout(modifier = modifier) {
    // The background is emitted first, so it is drawn beneath the spacer, logo, header and footer.
    val (topSpacer, footer, logo, header, background) = createRefs()

    // Background stretches from the top spacer down to the footer
    Image(
      painter = painterResource(id = R.drawable.im_profile_background),
      contentDescription = null,
      modifier =
        Modifier
          .fillMaxWidth()
          .constrainAs(background) {
            top.linkTo(topSpacer.top)
            bottom.linkTo(footer.bottom)
            // The height is the distance from the spacer's top to the footer's bottom, so a taller
            // header stretches the image with it.
            height = Dimension.fillToConstraints
          },
      contentScale = ContentScale.Crop,
    )

    // Because statusBarsPadding comes before height, the spacer's height is the status bar inset
    // plus grid7, which keeps the logo below the system bar.
    Spacer(
      modifier =
        Modifier
          .statusBarsPadding()
          .constrainAs(topSpacer) {
            top.linkTo(parent.top)
          }
          .height(LocalJungleDimensions.current.grid7)
    )

    Image(
      painter = painterResource(id = R.drawable.renvanor_logo_red),
      contentDescription = null,
      modifier =
        Modifier
          .padding(bottom = LocalJungleDimensions.current.grid3)
          .width(avatarSize)
          .height(spacing)
          .constrainAs(logo) {
            top.linkTo(topSpacer.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          },
    )

    ProfileHeader(
      modifier =
        Modifier
          .fillMaxWidth()
          .constrainAs(header) {
            top.linkTo(logo.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          },
      fullNameState = fullNameState,
      walletBalanceState = walletBalanceState,
    )

    Box(
      modifier =
        Modifier
          .background(Color.White, RectangleShape)
          .height(LocalJungleDimensions.current.grid13)
          .constrainAs(footer) {
            // Only the top is linked: the footer hangs below the header, and the background
            // extends grid13 past it.
            top.linkTo(header.bottom)
          }
    )
  }
}

@Composable
fun ProfileHeader(
  modifier: Modifier = Modifier,
  fullNameState: ProfileSummaryContentState,
  walletBalanceState: SectionState,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Content shows the name, Empty shows nothing, and any other state shows the loading
    // indicator in place of the name.
    if (fullNameState is ProfileSummaryContentState.Content) {
      // Both of these branches fill the same slot at the top of the column, so the wallet line
      // sits directly under the name or the spinner.
      FullNameText(fullNameState)
    } else if (fullNameState !is ProfileSummaryContentState.Empty) {
      LoadingIndicator(modifier = Modifier.size(LoadingIndicatorSize), color = AppTheme.colors.primary)
    }
    // Unlike the name, the wallet line has no loading state: any state other than Content leaves
    // it out.
    if (walletBalanceState is SectionState.Content) {
      // The balance value is passed as the format argument of the profile_wallet string resource.
      Text(
        text = stringResource(R.string.profile_wallet, walletBalanceState.value),
        letterSpacing = 0.sp,
        style = MaterialTheme.typography.button.copy(color = AppTheme.colors.onSurface.copy(alpha = 0.75f)),
      )
    }
  }
}
