/*
 * Draws the browsing-mode bottom bar: a round chat button floating above a white panel that holds
 * a title and a sign-up button. The bar keeps no state of its own. Callers pass in the chat state
 * and two click callbacks, and the bar only forwards taps to them. The chat button adds a red dot
 * at its bottom-end corner only when the chat state is the chat-visible case.
 */
package io.renvanor.customer.feature.guestmode.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The caller's modifier goes on the outer Column only, so it sizes and places the chat button and
 * panel together, not the panel alone.
 */
@Composable
fun BrowsingModeBottomBar(
    unreadMessageBadgeItem: SupportChatState, onChatClicked: () -> Unit, onSignupClick: () -> Unit, modifier: Modifier = Modifier
) {
    Column(modifier) {
        // Aligned to the end edge with a 24 dp inset, so it sits at the end corner above the panel
        // instead of centred with the title.
        ChatHelpButton(
            chatState = unreadMessageBadgeItem,
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 24.dp, bottom = 24.dp),
            onClick = onChatClicked
        )
        // Background comes before padding, so the white fills the padded area too. Side and bottom
        // padding come from LocalJungleDimensions and follow the theme, while the 18 dp top
        // padding is fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(
                    start = LocalJungleDimensions.current.horizontalPadding,
                    top = 18.dp,
                    end = LocalJungleDimensions.current.horizontalPadding,
                    bottom = LocalJungleDimensions.current.bottomPadding
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The test tag is read from a string resource, so UI tests can find the title through
            // that same resource.
            Text(
                text = stringResource(R.string.browsing_mode_bottom_title),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 17.dp)
                    .testTag(stringResource(R.string.test_tag_auth_bottom_bar_title)),
                color = Color.Black,
                style = MaterialTheme.typography.h3
            )
            // Arguments are passed by position as callback, label, modifier and variant, so their
            // order must match Button's parameters. The label reuses the string that ConfirmDialog
            // uses for its confirm button.
            Button(
                onSignupClick,
                stringResource(R.string.browsing_mode_bottom_button),
                Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(R.string.test_tag_auth_bottom_bar_button)),
                ButtonVariant.SECONDARY
            )
        }
    }
}

/**
 * The outer Box stacks its children: the circle is drawn first and the badge after it, so the
 * badge sits on top of the circle's corner.
 */
@Composable
private fun ChatHelpButton(
    chatState: SupportChatState, modifier: Modifier = Modifier, onClick: () -> Unit
) {
    Box(
        modifier = modifier,
    ) {
        // Clip comes before background and clickable, so the white fill and the click ripple are
        // bounded to the circle.
        Box(
            modifier = Modifier
                .size(LocalJungleDimensions.current.iconButtonSize)
                .clip(shape = CircleShape)
                .background(Color.White)
                .clickable(onClick = onClick),
        ) {
            // Centred in the circle, with a content description that labels the icon for
            // accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_chat),
                contentDescription = stringResource(R.string.post_order_help_button),
                modifier = Modifier.align(Alignment.Center),
            )
        }
        // Badge marking unread messages
        if (chatState is SupportChatState.ChatVisibleState) {
            // Any other chat state draws no badge, which leaves only the plain button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(LocalJungleDimensions.current.badgeSize)
                    .clip(shape = CircleShape)
                    .background(color = Color.Red)
            )
        }
    }
}
