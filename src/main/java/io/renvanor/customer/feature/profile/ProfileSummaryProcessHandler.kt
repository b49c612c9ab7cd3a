package io.renvanor.customer.feature.profile

import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel.Effect

/**
 * Carries out the summary's effects until cancelled: promo code, referral and web pages open
 * through the given navigation. The saved payment methods open from the settings tab itself.
 */
internal suspend fun ProfileSummaryProcessHandler(
    model: ProfileSummaryViewModel,
    navigateToPromoCode: (promoCode: String) -> Unit,
    navigateToReferral: () -> Unit,
    navigateToSavedPaymentMethods: () -> Unit,
    navigateToWebView: (link: String) -> Unit,
) = model.effects.collect { effect ->
    when (effect) {
        is Effect.NavigateToPromoCode -> navigateToPromoCode(effect.promoCode.orEmpty())
        is Effect.NavigateToWebView -> navigateToWebView(effect.url)
        Effect.ShareReferral -> navigateToReferral()
        Effect.NavigateBack -> Unit
    }
}

/**
 * Lets a composable send summary actions without holding the view model; each action goes straight
 * to handleAction.
 */
public final class ProfileSummaryProcessHandler(private val model: ProfileSummaryViewModel) : Function1<ProfileSummaryViewModel.Action, Unit> {
    public override operator fun invoke(action: ProfileSummaryViewModel.Action) {
        val it: ProfileSummaryViewModel.Action = action
        model.process(it)
    }
}
