/*
 * Builds the iDEAL issuing-bank selection sheet in Compose. BankList draws a drag handle and a
 * title, then a lazy list with one BankRow per bank. Each BankRow shows a logo on a card-shaped
 * base, the bank name, and a check icon if that bank is selected. Nothing here holds state: which
 * bank is selected comes from banksViewState, and a tap only passes the tapped BankViewState to
 * onItemClick.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.BanksViewState
import io.renvanor.customer.feature.checkout.presentation.BankViewState
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The whole row is one click target, so a tap on the logo, the name or the empty space all call
 * onClick.
 */
@Composable
fun BankRow(
    imageUrl: String,
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The grid spacings are read from the composition local, so they follow whatever dimensions
    // the surrounding theme provides.
    val jungleDimensions = LocalJungleDimensions.current
    Row(
        modifier = modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bank logo drawn centered on top of a card-shaped base
        Box {
            // This base is the larger image, and its vertical padding of grid1_5 sets the height
            // of the Box and so of the whole row.
            Image(
                painter = painterResource(id = R.drawable.ic_add_card_base),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = jungleDimensions.grid1_5)
                    .align(Alignment.Center)
                    .width(32.dp)
                    .height(22.dp)
            )
            // The logo is 28x20 dp inside the 32x22 dp base, which leaves a 2 dp edge of the base
            // showing on each side and a 1 dp edge above and below. Crop fills that area and cuts
            // off any part of the image that does not fit.
            Image(
                painter = rememberAsyncImagePainter(model = imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(28.dp)
                    .height(20.dp),
                contentScale = ContentScale.Crop
            )
        }
        // weight(1f) gives the name all the width left over, which pushes the check icon to the
        // far end. Because of this, SpaceBetween has no spare space left to share out.
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(start = jungleDimensions.grid2_5),
            color = colorResource(id = R.color.gray_51),
            style = MaterialTheme.typography.subtitle2
        )
        // Rows that are not selected reserve no space for the icon, so their name text stretches
        // right up to the end of the row.
        if (isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_standard_check),
                contentDescription = null,
                tint = AppTheme.colors.primary
            )
        }
    }
}

/**
 * Clicks pass the BankViewState unchanged, and onBankSelected matches the chosen bank by issuer,
 * not by its position in the list.
 */
@Composable
fun BankList(
    banksViewState: BanksViewState,
    onItemClick: (BankViewState) -> Unit,
    modifier: Modifier = Modifier
) {
    val jungleDimensions = LocalJungleDimensions.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(horizontal = jungleDimensions.grid2),
        verticalArrangement = Arrangement.Top
    ) {
        // Sheet drag handle
        Divider(
            modifier = Modifier
                .width(63.dp)
                .padding(top = jungleDimensions.grid1_5)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(jungleDimensions.grid0_5)),
            thickness = 5.dp
        )
        // Leaves a small gap between the drag handle and the title.
        Spacer(modifier = Modifier.height(jungleDimensions.grid1))
        Text(
            text = stringResource(id = R.string.payments_payment_methods_ideal_issuing_banks_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h2
        )
        // This fixed 40 dp gap does not scale with the jungle grid, unlike the other spacings in
        // the sheet.
        Spacer(modifier = Modifier.height(40.dp))
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Every bank needs a distinct issuer, because LazyColumn rejects duplicate keys.
            // Keying by issuer also keeps each row's identity stable when the list is replaced
            // after a selection.
            items(banksViewState.banks, key = { it.issuer }) { method ->
                    BankRow(
                        imageUrl = method.logoUrl,
                        name = method.name,
                        isSelected = method.isSelected,
                        onClick = { onItemClick(method) }
                    )
                }
            // Adds a final item after the banks so the last row can scroll above the system
            // navigation bar.
            item {
                // The Spacer has no size of its own, so its height equals the navigation bar
                // inset.
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
            }
    }
}
