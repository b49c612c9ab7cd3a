/*
 * Defines ready-made composable lambdas that render checkout bank components with fixed sample
 * data and no-op click handlers. Each value is a property, so it can be passed wherever a
 * composable lambda is expected without declaring a new function.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.checkout.presentation.BankViewState
import io.renvanor.customer.feature.checkout.presentation.BanksViewState
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Composable lambdas for checkout components and their previews.
 */
object CheckoutPreviews {

    /**
     * The receiver is LazyItemScope, so this lambda can be used directly as item content inside a
     * lazy list. It renders only an empty gap whose height comes from the grid6 token of the
     * current jungle dimensions.
     */
    val itemPreviewLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(LocalJungleDimensions.current.grid6),
        )
    }

    /**
     * Shows a single bank row in its selected state, with an empty image URL.
     */
    val BankRow: @Composable () -> Unit = {
        CheckoutComponents.BankRow(
            bankImageUrl = "",
            bankName = "Revolut",
            isSelected = true,
            onCheckBoxClick = {},
        )
    }

    /**
     * Shows the same row as BankRow, except that isSelected is false, so the two states can be
     * compared.
     */
    val BankRow2: @Composable () -> Unit = {
        CheckoutComponents.BankRow(
            bankImageUrl = "",
            bankName = "Revolut",
            isSelected = false,
            onCheckBoxClick = {},
        )
    }

    /**
     * Builds a list of three banks where only the last is selected. The entries share the same
     * name and differ only by issuer ("1234", "2234", "3234").
     */
    val BankList: @Composable () -> Unit = {
        CheckoutComponents.BankList(
            banksViewState = BanksViewState(
                banks = listOf(
                    BankViewState(
                        isSelected = false,
                        logoUrl = "",
                        name = "test 1",
                        issuer = "1234",
                    ), BankViewState(
                        isSelected = false,
                        logoUrl = "",
                        name = "test 1",
                        issuer = "2234",
                    ), BankViewState(
                        isSelected = true,
                        logoUrl = "",
                        name = "test 1",
                        issuer = "3234",
                    ),
                ),
            ),
            onBankClick = {},
        )
    }
}
