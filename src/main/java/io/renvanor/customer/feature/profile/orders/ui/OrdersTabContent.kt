/*
 * Builds the body of the profile screen as one vertical column: a challenge card, the latest
 * orders, a promotions block and a help and feedback block, in that order. ProfileContent receives
 * all state and callbacks from its caller and passes each section only the values and handlers it
 * uses. The top and bottom of the content padding are applied once, on the outer column. The
 * horizontal padding is handed down to the sections, which apply it to their own cards, pager or
 * wrapping column. Each section draws a header through section, then its content, and most end
 * with a grid3 spacer.
 */
package io.renvanor.customer.feature.profile.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import io.renvanor.customer.feature.product.components.CustomHorizontalPagerIndicator
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeCard
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.presentation.OpeningHoursButtonUi
import io.renvanor.customer.feature.profile.customerservice.presentation.model.SupportChatState
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.referralcode.ReferralCodeButton
import io.renvanor.customer.feature.profile.summary.presentation.FaqUrlState as FaqUiState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileViewState
import io.renvanor.customer.feature.profile.summary.presentation.ReferralCodeViewState
import io.renvanor.customer.feature.profile.view.section
import io.renvanor.customer.uicore.component.ModelCard
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel
import io.renvanor.customer.uicore.component.TintedLoadingIndicator
import io.renvanor.customer.uicore.component.alertPopup
import io.renvanor.customer.uicore.component.button
import io.renvanor.customer.uicore.theme.LoadingIndicatorSize
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions as LocalDimensions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/**
 * Adapts the caller's handlers to each section. The promo code from a challenge card goes to
 * navigateToPromoCode with that code, while the promotions button calls it with null. The customer
 * service button is turned into a CustomerServiceViewModel.Action.Retry sent through
 * processAction.
 */
@Composable
internal fun ProfileContent(
    profileState: ProfileViewState,
    challengeState: ChallengeState?,
    latestOrdersState: OrdersState,
    openingHoursState: OpeningHoursButtonUi,
    unreadMessageBadgeItem: SupportChatState,
    openingHoursClicked: () -> Unit,
    onChallengeCardClicked: () -> Unit,
    onSeeMoreChallengesClicked: () -> Unit,
    onSeeAllOrdersClicked: () -> Unit,
    onOrderCardsScrolled: () -> Unit,
    onFaqClicked: (String) -> Unit,
    onOrderClicked: (String) -> Unit,
    onRetryClicked: () -> Unit,
    onGoToShoppingClicked: () -> Unit,
    processAction: (CustomerServiceViewModel.Action) -> Unit,
    navigateToPromoCode: (String?) -> Unit,
    navigateToReferral: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Only the vertical padding is applied here. Start and end are left out so that the challenge
    // and orders sections can apply them to their inner content themselves; applying them here as
    // well would double the side insets.
    Column(
        modifier = modifier.padding(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding(),
        ),
    ) {

        // A null challengeState hides this section, animated by AnimatedVisibility, instead of
        // removing it at once.
        ChallengeSection(
            animateChallengeCard = profileState.animateChallengeCard,
            onSeeMoreChallengesClicked = onSeeMoreChallengesClicked,
            onChallengeCardClicked = onChallengeCardClicked,
            onPromoCodeClicked = { promoCode: String -> navigateToPromoCode(promoCode) },
            challengeState = challengeState,
            contentPadding = contentPadding,
        )

        // Latest orders
        OrdersSection(
            latestOrdersState = latestOrdersState,
            onSeeAllOrdersClicked = onSeeAllOrdersClicked,
            onOrderCardsScrolled = onOrderCardsScrolled,
            onOrderClicked = onOrderClicked,
            onRetryClicked = onRetryClicked,
            onGoToShoppingClicked = onGoToShoppingClicked,
            contentPadding = contentPadding,
        )

        // The referral and customer service sections take no padding parameter, so this wrapper
        // gives both of them the start and end insets in one place.
        Column(
            modifier = Modifier.padding(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
            ),
        ) {
            // Referral code
            ReferralCardSection(
                referralCode = profileState.referralCode,
                onPromoCodesClicked = { navigateToPromoCode(null) },
                navigateToReferral = navigateToReferral,
            )

            // Customer service
            CustomerServiceSection(
                faqState = profileState.faqState,
                openingHoursState = openingHoursState,
                unreadMessageBadgeItem = unreadMessageBadgeItem,
                onOpeningHoursClicked = openingHoursClicked,
                onFaqClicked = onFaqClicked,
                onCustomerServiceClicked = { processAction(CustomerServiceViewModel.Action.Retry) },
            )
        }
    }
}

@Composable
internal fun ChallengeSection(
    animateChallengeCard: Boolean,
    onSeeMoreChallengesClicked: () -> Unit,
    onChallengeCardClicked: () -> Unit,
    onPromoCodeClicked: (String) -> Unit,
    challengeState: ChallengeState?,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // When animateChallengeCard is set, the card fades in and expands over 800 ms. Otherwise it
    // only fades in with the default spec. Exit uses the AnimatedVisibility default either way.
    // The last non-null state is kept so the card can still be drawn while it animates out.
    val lastChallengeState = remember { mutableStateOf(challengeState) }
    // Runs on every composition with a non-null state, so the remembered copy follows the newest
    // value. When the state turns null, the assignment is skipped and the previous card stays
    // drawable during the exit.
    if (challengeState != null) lastChallengeState.value = challengeState
    AnimatedVisibility(
        visible = challengeState != null,
        enter = if (animateChallengeCard) fadeIn(
            animationSpec = tween(800, easing = FastOutSlowInEasing),
        ) + expandVertically(
            animationSpec = tween(800, easing = FastOutSlowInEasing),
        ) else fadeIn(),
    ) {
        Column {
            // The header gets the full contentPadding value, while the card below gets only its
            // start and end parts.
            section(
                title = stringResource(id = R.string.challenge_profile_section_title),
                padding = contentPadding,
                actionText = stringResource(id = R.string.common_button_see_more),
                onAction = onSeeMoreChallengesClicked,
            )
            // Composed only once challengeState has been non-null, so the last non-null value is set.
            ChallengeCard(
                challengeCardUiState = lastChallengeState.value!!,
                onClick = onChallengeCardClicked,
                onApplyPromoClick = onPromoCodeClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
            )
            // The spacer sits inside the AnimatedVisibility content, so the gap below the card
            // appears and disappears together with the card.
            Spacer(modifier = Modifier.height(LocalDimensions.current.grid3))
        }
    }
}

/**
 * The ColumnScope receiver is what makes align available for centring the loading indicator. The
 * header and the trailing spacer are drawn whatever the orders state is.
 */
@Composable
fun ColumnScope.OrdersSection(
    latestOrdersState: OrdersState,
    onSeeAllOrdersClicked: () -> Unit,
    onOrderCardsScrolled: () -> Unit,
    onOrderClicked: (String) -> Unit,
    onRetryClicked: () -> Unit,
    onGoToShoppingClicked: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    section(
        title = stringResource(R.string.profile_section_your_orders),
        padding = contentPadding,
        actionText = stringResource(R.string.common_see_all),
        onAction = onSeeAllOrdersClicked,
    )
    // Empty and LoadError both render OrderCard and differ only in the click handler: Empty leads
    // to shopping and LoadError to a retry. Any other state shows just the header and the spacer.
    when (latestOrdersState) {
        is OrdersState.Content -> LatestOrdersContent(
            contentPadding = contentPadding,
            latestOrders = latestOrdersState.latestOrders,
            onOrderCardsScrolled = onOrderCardsScrolled,
            onOrderClicked = onOrderClicked,
        )

        is OrdersState.Loading -> TintedLoadingIndicator(
            modifier = Modifier
                .size(LoadingIndicatorSize)
                .align(Alignment.CenterHorizontally),
            color = AppTheme.colors.primary,
        )

        is OrdersState.OrdersMessage.Empty -> OrderCard(
            state = latestOrdersState,
            contentPadding = contentPadding,
            onClick = onGoToShoppingClicked,
        )

        is OrdersState.OrdersMessage.LoadError -> OrderCard(
            state = latestOrdersState,
            contentPadding = contentPadding,
            onClick = onRetryClicked,
        )

        else -> {
            // Nothing to show for the remaining states
        }
    }
    Spacer(modifier = Modifier.height(LocalDimensions.current.grid3))
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun LatestOrdersContent(
    contentPadding: PaddingValues,
    latestOrders: List<OrderSummaryCardUiModel>,
    onOrderCardsScrolled: () -> Unit,
    onOrderClicked: (String) -> Unit,
) {
    Column {
        val pagerState = rememberPagerState()
        // The effect is keyed on the remembered pagerState, so the collector starts once while
        // this content stays in composition. It is not restarted on each recomposition.
        LaunchedEffect(pagerState) {
            // The initial page is skipped so that only page changes are reported
            snapshotFlow { pagerState.currentPage }
                .drop(1)
                .collectLatest {
                    // snapshotFlow emits only when currentPage changes. For example, with pages 0,
                    // 1, 2, the first emission of 0 is dropped, and swiping to 1 and then 2 calls
                    // onOrderCardsScrolled twice.
                    onOrderCardsScrolled()
                }
        }
        // The page count equals the list size and the pager only asks for indices below it, so
        // latestOrders[page] stays in range. The outer horizontal insets become the pager's own
        // content padding rather than padding around it.
        HorizontalPager(
            modifier = Modifier.padding(bottom = LocalDimensions.current.grid1),
            count = latestOrders.size,
            state = pagerState,
            itemSpacing = LocalDimensions.current.grid2,
            contentPadding = PaddingValues(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
            ),
        ) { page ->
            val order = latestOrders[page]
            // The card's click reports the id of the order shown on that page, not the page index.
            ModelCard(
                uiModel = order,
                onClick = {
                    onOrderClicked(order.id)
                },
            )
        }
        // With zero or one order there is nothing to page between, so the indicator is drawn only
        // for two or more orders.
        if (latestOrders.size > 1) {
            CustomHorizontalPagerIndicator(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                pagerState = pagerState,
            )
        }
    }
}

/**
 * Emoji, title, message and button label all come from the message state's fields, with the three
 * texts resolved from string resources. The caller decides what the button does.
 */
@Composable
fun OrderCard(
    state: OrdersState.OrdersMessage,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
) {
    alertPopup(
        modifier =
        Modifier
            .padding(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
            ),
        onButtonClick = onClick,
        emoji = state.emoji,
        title = stringResource(id = state.titleRes),
        message = stringResource(id = state.subtitleRes),
        buttonText = stringResource(id = state.buttonRes),
    )
}

@Composable
fun CustomerServiceSection(
    faqState: FaqUiState,
    openingHoursState: OpeningHoursButtonUi,
    unreadMessageBadgeItem: SupportChatState,
    onOpeningHoursClicked: () -> Unit,
    onFaqClicked: (String) -> Unit,
    onCustomerServiceClicked: () -> Unit,
) {
    // Keyed on the chat state, so the badge text is recomputed only when that state changes. A
    // hidden chat yields null, and the customer service button is then given no sub-text.
    val badgeText = remember(
        key1 = unreadMessageBadgeItem,
    ) {
        when (unreadMessageBadgeItem) {
            is SupportChatState.ChatVisibleState -> unreadMessageBadgeItem.text
            is SupportChatState.ChatHiddenState -> null
        }
    }

    section(title = stringResource(id = R.string.profile_section_help_feedback))
    // Enabled only while opening hours are Available. The cast in onClick depends on that same
    // check, and the tracking callback runs before onOpeningHoursClicked.
    button(
        textRes = R.string.profile_button_opening_hours,
        isEnabled = openingHoursState is OpeningHoursButtonUi.Available,
        onClick = {
            (openingHoursState as OpeningHoursButtonUi.Available).trackUserEvent.invoke()
            onOpeningHoursClicked()
        },
    )
    // The FAQ button is enabled only when a Url state exists. The click casts to that state and
    // passes its url to onFaqClicked.
    button(
        textRes = R.string.profile_button_faq,
        isEnabled = faqState is FaqUiState.Url,
        onClick = {
            onFaqClicked((faqState as FaqUiState.Url).url)
        },
    )
    // No isEnabled is passed here, unlike the two buttons above. The badge text is shown through
    // subText, and the click ends up in ProfileContent as a Retry action.
    button(
        textRes = R.string.profile_button_customer_service,
        subText = badgeText,
        onClick = {
            onCustomerServiceClicked()
        },
    )
}

@Composable
fun ReferralCardSection(
    referralCode: ReferralCodeViewState,
    onPromoCodesClicked: () -> Unit,
    navigateToReferral: () -> Unit,
) {
    section(title = stringResource(id = R.string.profile_section_promotions))
    // The promo codes button is always shown. It calls onPromoCodesClicked, which ProfileContent
    // maps to navigateToPromoCode(null).
    button(
        textRes = R.string.profile_button_promo_codes,
        onClick = {
            onPromoCodesClicked()
        },
    )
    // Referral code
    when (referralCode.isVisible) {
        // The referral button appears only when isVisible is true. The else branch covers false,
        // so a hidden referral code leaves just the promo codes button.
        true -> {
            // Title and subtitle come directly from the view state's title and description. Its
            // vertical padding of grid2 spaces it from the promo codes button above.
            ReferralCodeButton(
                modifier = Modifier.padding(vertical = LocalDimensions.current.grid2),
                title = referralCode.title,
                subtitle = referralCode.description,
                onClick = navigateToReferral,
            )
        }
        else -> {
            // Nothing to show
        }
    }
    // The spacer is drawn whether or not the referral button is shown, so the gap before the help
    // section stays the same.
    Spacer(modifier = Modifier.height(LocalDimensions.current.grid3))
}
