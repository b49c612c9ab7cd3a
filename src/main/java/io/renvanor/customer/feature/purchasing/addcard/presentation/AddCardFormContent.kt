/*
 * Draws the face of a card preview from three strings the caller passes in. The chip image sits at
 * the top, the card number in the middle, and the holder and expiry labels in the bottom corners.
 * The text is shown exactly as given, with no formatting or masking here. No background is set, so
 * the white text depends on whatever the parent draws behind this column.
 */
package io.renvanor.customer.feature.purchasing.addcard.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import io.renvanor.customer.uicore.theme.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.bodyMedium
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun AddCardFormContent(
    cardNumber: String,
    cardHolder: String,
    expiryDate: String,
) {
    // All outer padding comes from the design-system grid, so the card face's inset follows the
    // theme rather than a fixed size.
    val jungleDimensions = LocalJungleDimensions.current

    // SpaceBetween pins the chip to the top and the holder/expiry row to the bottom, leaving the
    // number centered between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(jungleDimensions.grid3),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_card_chip),
            contentDescription = "card_chip",
        )
        // The spring animation smooths width changes as the number text changes length. maxLines =
        // 1 keeps the middle slot a single line tall.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(animationSpec = spring()),
            text = cardNumber,
            color = Color.White,
            maxLines = 1,
            style = LocalTypography.current.body1,
        )
        // Bottom alignment lines up the lower edges of both columns when their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {

            Column {
                Text(
                    text = stringResource(id = R.string.payments_add_card_cardHolder),
                    color = Color.White,
                    style = LocalTypography.current.bodyMedium(),
                )
                // Both value texts use the same 300 ms tween, so holder and expiry resize in step.
                Text(
                    modifier = Modifier.animateContentSize(animationSpec = tween(300)),
                    text = cardHolder,
                    color = Color.White,
                    style = LocalTypography.current.caption,
                )
            }

            // End alignment right-aligns the expiry label and value against the card's right edge.
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(id = R.string.payments_add_card_expires),
                    color = Color.White,
                    style = LocalTypography.current.bodyMedium(),
                )
                Text(
                    modifier = Modifier.animateContentSize(animationSpec = tween(300)),
                    text = expiryDate,
                    color = Color.White,
                    style = LocalTypography.current.caption,
                )
            }
        }
    }
}
