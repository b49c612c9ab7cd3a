package io.renvanor.customer.feature.purchasing.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.PromoCodeView
import io.renvanor.customer.feature.checkout.presentation.component.CheckoutHeaders

/**
 * The checkout's promo code row. Its button adds a code (the promo code sheet) or, with a code on
 * the basket, removes it; the basket update sets its label to say which.
 */
@Composable
internal fun PromoCodeSection(
    modifier: Modifier = Modifier,
    hasPromoCode: Boolean,
    promoCode: PromoCodeView,
    onAddPromoCode: () -> Unit,
    onRemovePromoCode: () -> Unit
) {
    CheckoutHeaders.TitleWithButton(
        title = stringResource(R.string.checkout_promo_code_title),
        buttonText = promoCode.promoCodeButtonLabel,
        onClick = if (hasPromoCode) onRemovePromoCode else onAddPromoCode,
        modifier = modifier
    )
}
