/*
 * Builds each ViewModel by direct constructor calls, drawing its repositories, stores and services
 * from one CustomerAppComponent. Each ViewModel has a SwitchingProvider field holding a fixed
 * index. getViewModelProviders maps the ViewModel's fully qualified class name to that field, and
 * calling get() on the field runs the matching when branch, which constructs the ViewModel with
 * its use cases, trackers, mappers and data sources. Pieces used by several branches come from the
 * factory's own create methods and from companion helpers that take the factory, and each call to
 * them constructs new objects. Index 8 differs: it builds a PaymentSession, reached through
 * paymentDomainProvider and never through the map.
 */
package io.renvanor.customer

import android.location.Geocoder
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import io.renvanor.common.cache.Modules
import io.renvanor.common.data.di.DataModule
import io.renvanor.countrypicker.domain.CountriesRepository
import io.renvanor.countrypicker.presentation.CountryPickerViewModel
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationRelay
import io.renvanor.customer.common.address.data.AddressResources
import io.renvanor.customer.common.address.domain.DeleteAddressUseCase
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.featureflag.FeatureFlagViewModel
import io.renvanor.customer.common.formatter.PriceFormatter
import io.renvanor.customer.feature.profile.payment.domain.PaymentMethodsRepository
import io.renvanor.customer.common.poller.Poller
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.banners.BannerViewModel
import io.renvanor.customer.feature.banners.tracking.BannerTracker
import io.renvanor.customer.feature.booster.domain.BoosterRepository
import io.renvanor.customer.feature.booster.domain.BoosterUseCase
import io.renvanor.customer.feature.categorydetails.presentation.CategoriesViewModel
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel
import io.renvanor.customer.feature.checkout.domain.mapper.CheckoutResourcesMapper
import io.renvanor.customer.feature.checkout.presentation.CheckoutViewModel
import io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel
import io.renvanor.customer.feature.checkout.presentation.ThankYouViewModel
import io.renvanor.customer.feature.checkout.presentation.tracking.CartTracker
import io.renvanor.customer.feature.deliveryfees.DeliveryFeesViewModel
import io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.favorites.presentation.FavoritesViewModel
import io.renvanor.customer.feature.favorites.tracking.FavoritesTracker
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCase
import io.renvanor.customer.feature.guestmode.tracking.GuestModeTracker
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel
import io.renvanor.customer.feature.home.domain.HomeRepository
import io.renvanor.customer.feature.home.presentation.homescreen.HomeResources
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenDependencies
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenViewModel
import io.renvanor.customer.feature.home.presentation.tracking.HomeTracker as HomeScreenTracker
import io.renvanor.customer.feature.impulse.di.ImpulseViewModelProvider
import io.renvanor.customer.feature.newchallenge.domain.MarkChallengeViewedUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRefresher
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeUseCase
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.NewChallengeViewedRelay
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.NewChallengeViewedRelay as NewChallengeViewedEvents
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDateFormatter
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoViewModel
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashViewModel
import io.renvanor.customer.feature.newchallenge.tracking.NewChallengeTracker
import io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel
import io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel
import io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel
import io.renvanor.customer.feature.onboarding.common.domain.TrackActivationCompletedUseCase
import io.renvanor.customer.feature.onboarding.common.domain.VerifyPhoneUseCase
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel
import io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel
import io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursUseCase
import io.renvanor.customer.feature.openinghours.presentation.OpeningHoursViewModel
import io.renvanor.customer.feature.openinghours.presentation.resources.OpeningHoursResources
import io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel
import io.renvanor.customer.feature.paymentmethods.PaymentMethodsViewModel
import io.renvanor.customer.feature.postorder.domain.repository.PostOrderRepository
import io.renvanor.customer.feature.postorder.presentation.PostOrderViewModel
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateMapper
import io.renvanor.customer.feature.product.ProductDetailsMapper
import io.renvanor.customer.feature.product.ProductDetailsViewModel
import io.renvanor.customer.feature.profile.ProfileResources
import io.renvanor.customer.feature.profile.address.editaddress.domain.EditAddressUseCase
import io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressViewModel
import io.renvanor.customer.feature.profile.address.list.domain.AddressListUseCase
import io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel
import io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.feature.checkout.domain.ApplyPromoCodeUseCase
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.editprofile.EditProfileViewModel
import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel
import io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserViewModel
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.feature.profile.promocode.PromoCodeSheetViewModel
import io.renvanor.customer.feature.profile.promocode.tracking.PromoCodeTracker
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralResources
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralTracker
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.summary.domain.ProfileSummaryRepository
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.purchasing.addcard.domain.AddCardUseCase
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AddCardResources
import io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel
import io.renvanor.customer.feature.purchasing.basket.StoreBasket
import io.renvanor.customer.feature.purchasing.cart.presentation.CartResources
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.checkout.data.CheckoutRemoteDataSource
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker
import io.renvanor.customer.feature.purchasing.checkout.tracking.PaymentTracker
import io.renvanor.customer.feature.purchasing.payment.domain.PaymentMethods as PaymentSession
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.feature.seeall.data.SeeAllDataSource
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel
import io.renvanor.customer.migration.tracking.MigrationTracker
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.auth.AuthTokenStore
import java.time.Clock
import java.util.Locale
import javax.inject.Provider
import io.renvanor.customer.feature.categorydetails.presentation.tracking.CategoryTracking as CategoriesTracker
import io.renvanor.customer.feature.orders.data.OrdersRepository
import io.renvanor.customer.feature.orders.data.ApolloOrdersRepository
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceFlows as CustomerServiceChat
import io.renvanor.customer.common.domain.AppSession
import io.renvanor.network.auth.AuthState
import io.renvanor.customer.common.appstaterelay.AppStateSink as AppStateRelay
import io.renvanor.customer.navigation.deeplink.DeepLinkRouter
import io.renvanor.customer.common.snackbar.SnackbarQueue as SnackbarDispatcher
import io.renvanor.featureflags.MutableFeatureFlags as FeatureFlagConfig
import io.renvanor.customer.common.payments.domain.PaymentDetailsRepository
import io.renvanor.customer.feature.purchasing.order.domain.OrderRepository
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.OrderCreationRelay as OrderCreationEvents
import io.renvanor.customer.feature.profile.customerservice.client.Authenticator
import kotlinx.serialization.json.Json
import io.renvanor.customer.feature.profile.referralcode.presentation.ShareSheetReferralNavigator
import io.renvanor.customer.feature.profile.referralcode.domain.FetchReferralCodeUseCase
import io.renvanor.customer.feature.profile.referralcode.data.ReferralCodeRepository
import io.renvanor.customer.feature.profile.customerservice.domain.PromoCodeRepository
import io.renvanor.customer.feature.checkout.presentation.tracking.ThankYouTracker
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeBadgeMapper as NewChallengeUiMapper
import io.renvanor.customer.feature.newchallenge.presentation.resources.ChallengeResources as NewChallengeResources
import io.renvanor.customer.feature.profile.payment.data.UserPaymentMethodsRepository
import io.renvanor.customer.feature.profile.payment.presentation.PaymentMethodsResources
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources
import io.renvanor.customer.common.appupdate.AppUpdateRepositoryImpl
import io.renvanor.customer.feature.categorydetails.data.CategoriesRepositoryImpl
import io.renvanor.customer.migration.domain.MigrationUseCase
import io.renvanor.customer.migration.data.LegacyAccessTokenRepositoryImpl as MigrationDataSource
import io.renvanor.customer.migration.tracking.MigrationTrackerImpl
import io.renvanor.customer.common.domain.EncryptionDataMigrationUseCase
import io.renvanor.customer.feature.purchasing.product.domain.CartProductsMigrationUseCase
import com.obtador.thot.core.CoreLogger
import com.obtador.thot.core.CoreLogger as Thot
import io.renvanor.customer.feature.purchasing.product.domain.FetchAndSaveProductsFromCartInteractor
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase
import io.renvanor.customer.common.onboarding.StoreCustomerDataUseCase
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase as SelectAddressUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase as CartProductsCleaner
import io.renvanor.customer.feature.onboarding.welcome.domain.TrackActivationStartedUseCase
import io.renvanor.customer.common.tracking.data.TrackerRepositoryImpl
import io.renvanor.customer.feature.onboarding.common.tracking.SignupTrackerImpl
import io.renvanor.customer.common.domain.ProductActionProcessor as CartActionsUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.tracking.ProductTrackingEncoder
import io.renvanor.customer.common.mappers.ProductPresentationMapper as ProductCardMapper
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions as ProductCardStrings
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl as SearchDataSource
import io.renvanor.customer.feature.search.domain.SuggestionsUseCase
import io.renvanor.customer.feature.search.data.SearchSuggestionsDataSource
import io.renvanor.customer.feature.search.domain.SearchUseCase
import io.renvanor.customer.feature.search.domain.RecentSearchesUseCase
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoRepositoryImpl
import io.renvanor.common.formatter.PhoneNumberParser
import io.renvanor.customer.feature.onboarding.common.tracking.LoginErrorTrackerImpl
import io.renvanor.customer.feature.onboarding.common.domain.TrackPhoneVerificationUseCase
import io.renvanor.customer.feature.onboarding.common.tracking.PhoneVerificationTrackerImpl
import io.renvanor.common.cache.AppCache as CacheStore
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.data.MetadataRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.AppContextHolder
import io.renvanor.customer.feature.profile.customerservice.domain.UpdateConversationUseCase
import io.renvanor.customer.feature.profile.customerservice.data.FaqRepositoryImpl
import io.renvanor.customer.feature.profile.orders.presentation.OrderCardMapper as OrderHistoryMapper
import io.renvanor.customer.feature.profile.orders.presentation.OrderStatusTextMapper as OrdersPresenter
import io.renvanor.customer.feature.product.tracking.ExtraDataStore as ProductTrackingState
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberValidator
import io.renvanor.customer.feature.onboarding.common.domain.TrackLoginSuccessUseCase
import io.renvanor.customer.feature.guestmode.tracking.PookieGuestModeTracker
import io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl as GuestDataSource
import io.renvanor.customer.feature.onboarding.common.domain.GetCountryFromSimUseCase as CountryDetector
import io.renvanor.customer.feature.postorder.presentation.mapper.DateFormatter as OrderDateFormatter
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderStatusMapperInput
import io.renvanor.customer.feature.postorder.presentation.mapper.ResourceProvider
import io.renvanor.customer.common.domain.UpdateCustomerUseCase
import io.renvanor.customer.feature.banners.data.BannerRepositoryImpl
import io.renvanor.customer.feature.home.domain.HomeScreenRepository
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureUseCase as CharterUseCase
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl as BestSellersDataSource
import io.renvanor.customer.feature.checkout.presentation.tracking.PaymentCardTracker
import io.renvanor.customer.feature.purchasing.addcard.data.AddCardRepositoryImpl
import io.renvanor.customer.feature.profile.payment.data.PaymentMethodRepositoryImpl
import io.renvanor.customer.feature.purchasing.addcard.domain.CardEncryptor
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.feature.purchasing.cart.data.CartRepositoryImpl as CartScreenRepository
import io.renvanor.customer.feature.purchasing.basket.SaveBasketUseCase
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsUseCase
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepositoryImpl
import io.renvanor.customer.feature.purchasing.basket.StoreBasketsUseCase
import io.renvanor.customer.feature.purchasing.basket.DeliveryInstructionBasketsUseCase
import io.renvanor.customer.feature.purchasing.basket.CategoryLimitExceededBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.OutOfStockBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.PookieHolder
import io.renvanor.customer.feature.purchasing.cart.domain.CartPricingUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.CartSyncUseCase
import io.renvanor.customer.feature.impulse.domain.usecase.FetchImpulseProductsUseCase
import io.renvanor.customer.feature.impulse.data.ImpulseRepositoryImpl
import io.renvanor.customer.feature.purchasing.payment.data.PaymentRepositoryImpl
import io.renvanor.customer.feature.home.tracking.TrackingHolder as HomeTracker
import io.renvanor.customer.feature.booster.data.BoosterRemoteDataSource
import io.renvanor.customer.feature.postorder.data.OrderDetailsRepositoryImpl
import androidx.lifecycle.SavedStateHandle
import io.renvanor.customer.feature.product.domain.ProductRepository
import io.renvanor.customer.feature.product.data.ProductDetailsRepositoryImpl
import io.renvanor.customer.feature.product.tracking.ProductTracker
import io.renvanor.customer.feature.product.ProductDetailsArgs
import io.renvanor.customer.feature.seeall.domain.SeeAllRepository
import io.renvanor.customer.feature.seeall.domain.SeeAllDataProvider
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.categorydetails.tracking.CategoryDetailsTracker
import io.renvanor.customer.feature.purchasing.checkout.domain.SaveDeliveryInstructionsUseCase
import io.renvanor.customer.feature.purchasing.checkout.data.DeliveryInstructionsRepositoryImpl
import io.renvanor.customer.feature.checkout.domain.CheckoutDomainRepository
import io.renvanor.customer.feature.purchasing.checkout.tracking.PookieCheckoutTracker
import io.renvanor.customer.feature.checkout.data.mapper.PaymentResultMapper
import io.renvanor.customer.feature.purchasing.payment.data.PayMutationPaymentRepository
import io.renvanor.customer.feature.checkout.presentation.resources.CheckoutResources
import io.renvanor.customer.feature.postorder.domain.GetLastRiderLocationUseCase
import io.renvanor.customer.feature.postorder.data.RiderLocationTimeStore
import io.renvanor.customer.feature.postorder.data.OrderLocationRepositoryImpl
import io.renvanor.customer.feature.postorder.data.RiderLocationStore
import io.renvanor.customer.feature.postorder.domain.OrderStatusProvider
import io.renvanor.customer.feature.postorder.data.PostOrderRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceConnector as CustomerServiceInteractor
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateFactory
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderDetailsMapper
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase as UserTracker
import io.renvanor.customer.feature.postorder.presentation.tracking.PookieHolder as PostOrderTracker

/**
 * Every provider field below is built from the singletonComponent constructor property and this
 * factory. Constructor properties are set before property initialisers run, so each
 * SwitchingProvider receives a fully set component. Inside get(), singletonComponent and
 * factory.singletonComponent therefore refer to the same object for every provider this class
 * creates. A new component accessor used in a branch can be reached through either spelling.
 */
class ViewModelFactory(
    val singletonComponent: CustomerAppComponent,
    activityRetainedComponent: ActivityRetainedComponent,
    val activity: androidx.appcompat.c?
) : ViewModelBase() {

    /**
     * The arguments of the destination the view model is built for (the product details branch
     * reads its product id and click origin); ViewModelBuilder hands it on.
     */
    var savedStateHandle: SavedStateHandle = SavedStateHandle()

    /**
     * Each field pairs this factory with one index of SwitchingProvider.get. The index, not the
     * field name, decides what gets built, so a field and its when branch must change together.
     * Handing over this before construction ends works because none of these initialisers calls
     * get(); building starts only when a caller asks the provider for a ViewModel. The fields are
     * var. Because getViewModelProviders reads them each time it builds its map, a replaced
     * provider reaches only maps built after the change.
     */
    var addressListProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 0)

    var adyenRedirectProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 1)

    var bannerProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 2)

    var cartProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 3)

    var categoriesProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 4)

    var categoryDetailsProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 5)

    var challengeCardProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 6)

    /**
     * Index 8 builds a PaymentSession rather than a ViewModel, so this field is typed
     * Provider<PaymentSession> and is left out of getViewModelProviders. It is also the one
     * provider wrapped in DoubleCheck.provider. The checkout branch reads it twice per build: once
     * directly and once through createHandlePaymentUseCase. get() itself constructs a new
     * PaymentSession on every call, so whether those two reads yield one session or two is decided
     * by the wrapper.
     */
    var paymentDomainProvider: Provider<PaymentSession> =
        dagger.internal.DoubleCheck.provider(SwitchingProvider<PaymentSession>(singletonComponent, this, 8))

    /**
     * Declared after the index 8 field although its index is 7. Declaration order has no effect,
     * because the indices are fixed numbers and nothing is built until get() runs.
     */
    var checkoutProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 7)

    var countryPickerProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 9)

    var customerServiceProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 10)

    /**
     * Index 11 builds a CustomerServiceViewModel from a subpackage, a different class from index
     * 10's with the same simple name. The map tells the two apart only by their fully qualified
     * names.
     */
    var smoochCustomerServiceProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 11)

    var customerProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 12)

    var deliveryFeesProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 13)

    var editAddressProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 14)

    var editProfileProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 15)

    var favoritesProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 16)

    var featureFlagProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 17)

    var guestProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 18)

    var homeScreenContainerProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 19)

    var homeScreenProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 20)

    /**
     * Index 21 is produced by ImpulseViewModelProvider.createImpulseViewModel rather than by a constructor
     * here. The map registers it under the impulse presentation.viewmodel ImpulseViewModel name,
     * which is not imported in this class.
     */
    var impulseProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 21)

    var newChallengeInfoProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 22)

    var newChallengeSplashProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 23)

    var onboardingMapProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 24)

    var openingHoursProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 25)

    var orderHistoryProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 26)

    var paymentCardProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 27)

    var paymentMethodsProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 28)

    var phoneVerificationExistingProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 29)

    var phoneVerificationNewProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 30)

    var postOrderProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 31)

    var productDetailsProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 32)

    var profileMapProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 33)

    var profileSummaryProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 34)

    var promoCodeSheetProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 35)

    var referralProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 36)

    var saveAddressProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 37)

    /**
     * Index 38 is produced by Modules.searchViewModel, and the map registers it under the
     * feature.search SearchViewModel name. Like the impulse entry, the class named by the key is
     * not imported here.
     */
    var searchProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 38)

    var seeAllProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 39)

    var shareLocationProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 40)

    var signupProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 41)

    var splashProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 42)

    var thankYouProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 43)

    var userPaymentMethodsProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 44)

    /**
     * 45 is the highest index. SwitchingProvider.get throws AssertionError for any index without a
     * branch, so a new ViewModel needs a new field, a new when branch with the same number and a
     * new map entry.
     */
    var welcomeProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(singletonComponent, this, 45)

    // Keys are the fully qualified view model class names the factory looks up.
    override fun getViewModelProviders(): ImmutableMap<String, Provider<ViewModel>> {
        // The expected size of 45 counts indices 0 to 45, which is 46 builders, minus index 8, the
        // PaymentSession that is not a ViewModel. Guava's build() throws IllegalArgumentException
        // on a repeated key, so two entries with the same name make every call fail. The two
        // CustomerServiceViewModel classes can both be listed because their full names differ. A
        // new map is built on each call from the current field values, and iteration follows
        // insertion order.
        return ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(45)
            .put(
                "io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel",
                addressListProvider
            )
            .put(
                "io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel",
                adyenRedirectProvider
            )
            .put("io.renvanor.customer.feature.banners.BannerViewModel", bannerProvider)
            .put("io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel", cartProvider)
            .put(
                "io.renvanor.customer.feature.categorydetails.presentation.CategoriesViewModel",
                categoriesProvider
            )
            .put(
                "io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel",
                categoryDetailsProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel",
                challengeCardProvider
            )
            .put(
                "io.renvanor.customer.feature.checkout.presentation.CheckoutViewModel",
                checkoutProvider
            )
            .put(
                "io.renvanor.countrypicker.presentation.CountryPickerViewModel",
                countryPickerProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel",
                customerServiceProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel",
                smoochCustomerServiceProvider
            )
            .put(
                "io.renvanor.customer.CustomerViewModel",
                customerProvider
            )
            .put(
                "io.renvanor.customer.feature.deliveryfees.DeliveryFeesViewModel",
                deliveryFeesProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressViewModel",
                editAddressProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.editprofile.EditProfileViewModel",
                editProfileProvider
            )
            .put(
                "io.renvanor.customer.feature.favorites.presentation.FavoritesViewModel",
                favoritesProvider
            )
            .put(
                "io.renvanor.customer.common.featureflag.FeatureFlagViewModel",
                featureFlagProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel",
                guestProvider
            )
            .put(
                "io.renvanor.customer.feature.home.HomeScreenContainerViewModel",
                homeScreenContainerProvider
            )
            .put(
                "io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenViewModel",
                homeScreenProvider
            )
            .put(
                "io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel",
                impulseProvider
            )
            .put(
                "io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoViewModel",
                newChallengeInfoProvider
            )
            .put(
                "io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashViewModel",
                newChallengeSplashProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel",
                onboardingMapProvider
            )
            .put(
                "io.renvanor.customer.feature.openinghours.presentation.OpeningHoursViewModel",
                openingHoursProvider
            )
            .put(
                "io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel",
                orderHistoryProvider
            )
            .put(
                "io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel",
                paymentCardProvider
            )
            .put(
                "io.renvanor.customer.feature.paymentmethods.PaymentMethodsViewModel",
                paymentMethodsProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserViewModel",
                phoneVerificationExistingProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel",
                phoneVerificationNewProvider
            )
            .put(
                "io.renvanor.customer.feature.postorder.presentation.PostOrderViewModel",
                postOrderProvider
            )
            .put(
                "io.renvanor.customer.feature.product.ProductDetailsViewModel",
                productDetailsProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel",
                profileMapProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel",
                profileSummaryProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.promocode.PromoCodeSheetViewModel",
                promoCodeSheetProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel",
                referralProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel",
                saveAddressProvider
            )
            .put(
                "io.renvanor.customer.feature.search.SearchViewModel",
                searchProvider
            )
            .put(
                "io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel",
                seeAllProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel",
                shareLocationProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel",
                signupProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel",
                splashProvider
            )
            .put(
                "io.renvanor.customer.feature.checkout.presentation.ThankYouViewModel",
                thankYouProvider
            )
            .put(
                "io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel",
                userPaymentMethodsProvider
            )
            .put(
                "io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel",
                welcomeProvider
            )
            .build()
    }

    /**
     * Builds SelectAddressUseCase over the customer repository and the Segment details updater.
     * It is reached directly by the address list branch and inside every EditAddressUseCase from
     * createEditAddressDomain. Each path gets its own instance.
     */
    fun createAddressDomain(): SelectAddressUseCase {
        return SelectAddressUseCase(
            singletonComponent.customerRepository.get(),
            singletonComponent.segmentDetails.get()
        )
    }

    /**
     * Wraps adjustOnDeviceService in a new AdjustTracker on each call. It is used by the checkout,
     * product, promo code, add-to-cart and activation trackers. createCheckoutTrackingHelper and
     * createProductTracker also pass the service itself next to the AdjustTracker built here.
     */
    fun createAdjustTracker(): AdjustTracker {
        return AdjustTracker(Json)
    }

    /**
     * Builds CartProductsCleaner over the cart repository, the products repository and the age
     * verification. New instances of it go into EditAddressUseCase, AddressListUseCase and
     * PurchasingProductUseCase.
     */
    fun createCartProductsCleaner(): CartProductsCleaner {
        return CartProductsCleaner(
            singletonComponent.cartRepository.get(),
            ProductRepositoryImpl(singletonComponent.appDatabase.get().productDao()),
            singletonComponent.ageVerification.get()
        )
    }

    /**
     * Builds NewChallengeUseCase from keyValueStore(), the new-challenge data source and a new
     * NewChallengeTracker. It is reached by the challenge card branch, by the home container
     * branch through createNewChallengeDomainFactory, and inside every NewChallengeRefresher. Each
     * refresher therefore reads newChallengeDataSource twice: once for itself and once here.
     */
    fun createNewChallengeDomain(): NewChallengeUseCase {
        val keyValueStore = singletonComponent.keyValueStore()
        val newChallengeDataSource = CustomerAppComponent.newChallengeDataSource(singletonComponent)
        val tracker = NewChallengeTracker(singletonComponent.pookiePackage.get())
        return NewChallengeUseCase(keyValueStore, newChallengeDataSource, tracker)
    }

    /**
     * Each call makes two OrderDateFormatter objects: one passed to OrdersPresenter and one inside
     * OrderStatusMapperInput with ResourceProvider. OrderHistoryMapper and OrderDetailsMapper add one
     * more formatter, so each of those mappers holds three.
     */
    fun createOrdersPresenter(): OrdersPresenter {
        return OrdersPresenter(
            singletonComponent.appContextResources.get(),
            createDateFormatter(),
            OrderStatusMapperInput(
                createDateFormatter(),
                ResourceProvider(singletonComponent.appContextResources.get())
            )
        )
    }

    /**
     * Builds an OrderDateFormatter from b.a() and from c.b applied to appContextModule. The same
     * c.b(appContextModule) value is passed to every Geocoder and to FirstLaunchChecker. A new
     * formatter is built on every call.
     */
    fun createDateFormatter(): OrderDateFormatter {
        return OrderDateFormatter(
            dagger.hilt.android.internal.modules.b.a(),
            dagger.hilt.android.internal.modules.c.b(singletonComponent.appContextModule)
        )
    }

    /**
     * Builds ProductCardMapper over ProductCardStrings from app resources. createMappers returns
     * exactly this, HomeScreenDependencies takes one, and ProductDetailsMapper takes one beside a
     * second ProductCardStrings.
     */
    fun createStringMapper(): ProductCardMapper {
        return ProductCardMapper(ProductCardStrings(singletonComponent.appContextResources.get()))
    }

    /**
     * EditAddressUseCase takes the address repository, a new SelectAddressUseCase, the cart and
     * customer repositories, a new CartProductsCleaner and the store repository. The locals are
     * read in one order and passed in another, so the argument list must follow the constructor,
     * not the locals. AddressListUseCase in branch 0 takes the same six kinds of argument in the
     * same order. Callers are the edit and save address branches, the onboarding chain and
     * createMigrationDomain.
     */
    fun createEditAddressDomain(): EditAddressUseCase {
        val storeRepository = singletonComponent.storeRepository.get()
        val addressRepository = singletonComponent.addressRepository()
        val customerRepository = singletonComponent.customerRepository.get()
        val cartRepository = singletonComponent.cartRepository.get()
        val selectAddressUseCase = createAddressDomain()
        val cartProductsCleaner = createCartProductsCleaner()
        return EditAddressUseCase(
            addressRepository,
            selectAddressUseCase,
            cartRepository,
            customerRepository,
            cartProductsCleaner,
            storeRepository
        )
    }

    // Creates the binding registered under the given index on each call.
    class SwitchingProvider<T>(
        val singletonComponent: CustomerAppComponent,
        val factory: ViewModelFactory,
        val id: Int
    ) : Provider<T> {

        /**
         * T is erased at runtime, so each as T below is unchecked. A branch returning the wrong
         * type does not fail here but at the caller, where the result is used as its declared
         * type. The inner casts on provider results, such as as CustomerRepository, are checked
         * and throw ClassCastException inside get() if the component supplies another type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Each branch constructs its ViewModel and every wrapper around it on the spot.
            // Objects common to two ViewModels can only come from what the component's providers,
            // accessors and helper calls return. The text.selection.g() value is passed by most
            // branches, but its position follows each constructor's own signature: first for most,
            // second for categories and country picker, third for delivery fees and payment
            // methods.
            return when (id) {
                // The address list assembles AddressListUseCase inline from the same pieces
                // createEditAddressDomain uses, plus a separate DeleteAddressUseCase over
                // addressRepository(). addressRepository() is a function call on the component,
                // while the map branches 18, 24 and 33 use provideAddressRepository instead.
                0 -> AddressListViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    singletonComponent.addressRepository(),
                    singletonComponent.customerRepository.get(),
                    singletonComponent.appCache.get(),
                    AddressListUseCase(
                        factory.singletonComponent.addressRepository(),
                        factory.createAddressDomain(),
                        factory.singletonComponent.cartRepository.get(),
                        factory.singletonComponent.customerRepository.get(),
                        factory.createCartProductsCleaner(),
                        factory.singletonComponent.storeRepository.get()
                    ),
                    DeleteAddressUseCase(factory.singletonComponent.addressRepository()),
                    singletonComponent.snackbarDispatcher.get(),
                    CustomerAppComponent.addressTracker(singletonComponent),
                    createAddressDataSource(factory)
                ) as T
                // The redirect ViewModel takes only the g() value and androidx.cardview.a(). The
                // same cardview call also feeds CardValidator in createAddCardDomain.
                1 -> AdyenRedirectViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    singletonComponent.customerCore.get()
                ) as T
                // The banner gets cart handling twice: a CartActionsUseCase from
                // createCartAddDomain and a separately built AddProductsToCartUseCase with its own
                // AddToCartValidator and AddToCartTracker. ValidateCartUseCase adds another
                // CartLimitChecker over cartDataStore. These are distinct objects, and any cart
                // state they share comes from what cartRepository and cartDataStore return on each
                // get().
                2 -> BannerViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    BannerRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                    singletonComponent.storeRepository.get(),
                    singletonComponent.ageVerification.get(),
                    createCartAddDomain(factory),
                    BannerTracker(factory.singletonComponent.pookiePackage.get()),
                    singletonComponent.productTrackingState.get(),
                    singletonComponent.paymentDetailsRepository.get(),
                    factory.createStringMapper(),
                    AddToCartUseCase(
                        factory.singletonComponent.cartRepository.get(),
                        ProductRepositoryImpl(factory.singletonComponent.appDatabase.get().productDao())
                    ),
                    singletonComponent.cartRepository.get()
                ) as T
                // CartViewModel starts from a new CartUiState. It holds two BasketManager objects,
                // one inside CartUseCase and one direct, each with its own synchronizer chain and
                // three BasketTracker objects, six in all. CartResources is built twice.
                // GetImpulseProductsUseCase is assembled here from
                // singletonComponent.impulseRepository and a new ImpulseDataSource, whereas index
                // 21 reads impulseRepositoryProvider.
                3 -> CartViewModel(
                    CartUiState(),
                    CartScreenRepository(
                        factory.singletonComponent.cartRepository.get(),
                        factory.singletonComponent.favoritesRepository.get(),
                        factory.singletonComponent.storeRepository.get(),
                        factory.singletonComponent.basketChannel.get(),
                        createBasketRepository(factory)
                    ),
                    singletonComponent.storeRepository.get(),
                    androidx.compose.foundation.text.selection.g(),
                    CartPricingUseCase(factory.singletonComponent.cartRepository.get(), createBasketRepository(factory)),
                    FetchStoreAndCheckStoreStatusUseCase(
                        factory.singletonComponent.customerRepository.get(),
                        factory.singletonComponent.storeRepository.get(),
                        io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(Clock.systemDefaultZone())
                    ),
                    singletonComponent.ageVerification.get(),
                    createBasketRepository(factory),
                    CartSyncUseCase(
                        factory.singletonComponent.cartRepository.get(),
                        createBasketRepository(factory),
                        ValidateAndAddToCartUseCase(
                            factory.singletonComponent.cartRepository.get(),
                            AddToCartUseCase(
                                factory.singletonComponent.cartRepository.get(),
                                ProductRepositoryImpl(factory.singletonComponent.appDatabase.get().productDao())
                            ),
                            ProductAddabilityChecker(factory.singletonComponent.ageVerification.get())
                        ),
                        RemoveFromCartUseCaseImpl(
                            factory.singletonComponent.cartRepository.get(),
                            factory.singletonComponent.storeRepository.get(),
                            factory.singletonComponent.basketChannel.get(),
                            factory.singletonComponent.pookiePackage.get()
                        )
                    ),
                    createCartAddDomain(factory),
                    singletonComponent.productTrackingState.get(),
                    CartResources(factory.singletonComponent.appContextResources.get()),
                    CartTracker(
                        factory.singletonComponent.customerRepository.get(),
                        factory.singletonComponent.pookiePackage.get(),
                        factory.createAdjustTracker(),
                        Json
                    ),
                    createStoreStatusPresenter(factory),
                    singletonComponent.appCache.get(),
                    singletonComponent.keyValueStore.get(),
                    dagger.hilt.android.internal.modules.b.a(),
                    factory.createStringMapper(),
                    FetchImpulseProductsUseCase(
                        factory.singletonComponent.impulseStore.get(),
                        factory.singletonComponent.storeRepository.get(),
                        CoreLogger(),
                        ImpulseRepositoryImpl(factory.singletonComponent.apolloClient.get())
                    ),
                    singletonComponent.featureFlags.get()
                ) as T
                // Categories and category details each call createCategoryDataSource, so the two
                // screens never receive the same CategoryDataSource object from this factory.
                4 -> CategoriesViewModel(
                    createCategoryDataSource(factory),
                    androidx.compose.foundation.text.selection.g(),
                    CategoriesTracker(factory.singletonComponent.pookiePackage.get()),
                    singletonComponent.featureFlags.get()
                ) as T
                // Category details takes the cart actions, payment availability use case and
                // product card mapper that the banner, favorites, home, search and see-all
                // branches also take. Each branch gets new instances of them.
                5 -> CategoryDetailsViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createCategoryDataSource(factory),
                    createCartAddDomain(factory),
                    singletonComponent.storeRepository.get(),
                    singletonComponent.ageVerification.get(),
                    CategoryDetailsTracker(factory.singletonComponent.pookiePackage.get()),
                    singletonComponent.productTrackingState.get(),
                    createPaymentsDomain(factory),
                    factory.createStringMapper()
                ) as T
                // The challenge card reads newChallengeDataSource three times: directly, inside
                // createNewChallengeDomain and inside MarkChallengeViewedUseCase, which also takes
                // newChallengeViewedRelay. Two NewChallengeTracker objects are built, one directly
                // and one inside the use case.
                6 -> ChallengeCardViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    factory.createNewChallengeDomain(),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent),
                    ChallengeDateFormatter(dagger.hilt.android.internal.modules.b.a()),
                    NewChallengeTracker(singletonComponent.pookiePackage.get()),
                    MarkChallengeViewedUseCase(
                        CustomerAppComponent.newChallengeDataSource(factory.singletonComponent),
                        factory.singletonComponent.newChallengeViewedRelay.get()
                    )
                ) as T
                // CheckoutViewModel's argument list is the longest here and purely positional, so
                // a new constructor parameter must be inserted at its exact place. One build makes
                // three basket synchronizer chains, seven BasketTracker objects, three
                // CheckoutTracker objects and two PaymentTracker objects, and reads
                // paymentDomainProvider twice. CheckoutDataMapper is built twice: in
                // SubmitCheckoutUseCase and in createPaymentDomain.
                7 -> CheckoutViewModel(
                    singletonComponent.paymentDetailsRepository.get(),
                    singletonComponent.customerRepository.get(),
                    singletonComponent.storeRepository.get(),
                    singletonComponent.cartRepository.get(),
                    SaveDeliveryInstructionsUseCase(
                        DeliveryInstructionsRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                        factory.singletonComponent.basketChannel.get()
                    ),
                    createBasketRepository(factory),
                    CheckoutDomainRepository(factory.singletonComponent.basketChannel.get()),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent),
                    singletonComponent.pendingOrderRepository.get(),
                    DeliveryInstructionsRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                    io.renvanor.customer.feature.purchasing.checkout.data.CheckoutRepositoryImpl(factory.singletonComponent.keyValueStore.get()),
                    TipRepositoryImpl(factory.singletonComponent.apolloClient.get(), factory.singletonComponent.keyValueStore.get()),
                    androidx.compose.foundation.text.selection.g(),
                    createCheckoutMapper(factory),
                    createPaymentDomain(factory),
                    createPaymentDomain(factory),
                    createPaymentDomain(factory),
                    singletonComponent.pendingOrderRepository.get(),
                    singletonComponent.addressRepository.get(),
                    createProfilePaymentDomain(factory),
                    singletonComponent.basketChannel.get(),
                    factory.paymentDomainProvider.get(),
                    PookieCheckoutTracker(factory.singletonComponent.pookiePackage.get()),
                    PookieCheckoutTracker(factory.singletonComponent.pookiePackage.get()),
                    PaymentResultMapper(Json, CoreLogger()),
                    createStoreStatusPresenter(factory),
                    kotlinx.coroutines.e0(),
                    singletonComponent.orderCreationRelay.get(),
                    Json,
                    singletonComponent.keyValueStore.get(),
                    dagger.hilt.android.internal.modules.b.a(),
                    CoreLogger(),
                    createAddressDataSource(factory),
                    io.renvanor.customer.feature.checkout.domain.FetchCheckoutStoreAndCheckStatusUseCase(
                        singletonComponent.customerRepository.get(),
                        CheckoutRemoteDataSource(singletonComponent.apolloClient.get()),
                        singletonComponent.storeRepository.get(),
                        io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(Clock.systemDefaultZone())
                    ),
                    // The promo code's basket is validated and saved as the cart's basket is.
                    ApplyPromoCodeUseCase(singletonComponent.checkoutRepository.get(), createBasketRepository(factory).basketValidator),
                    io.renvanor.customer.feature.checkout.domain.RemovePromoCodeUseCase(
                        singletonComponent.checkoutRepository.get(), createBasketRepository(factory).basketValidator
                    ),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent)
                ) as T
                // PaymentSession takes no arguments. This branch is reached only through
                // paymentDomainProvider, never through the map, so its result is never cast to
                // ViewModel.
                8 -> PaymentSession() as T
                // The country list comes from countriesRepositoryProvider here, while the
                // CountryDetector in the signup and welcome branches reads
                // singletonComponent.countriesRepository, a different accessor on the same
                // component.
                9 -> CountryPickerViewModel(
                    CustomerAppComponent.countriesRepositoryProvider(singletonComponent).get() as CountriesRepository,
                    androidx.compose.foundation.text.selection.g()
                ) as T
                // The chat object comes from customerServiceClientProvider cast to
                // CustomerServiceChat. The interactor from createCustomerServiceInteractor reads
                // singletonComponent.customerServiceClient instead. OrderHistoryRepository wraps a
                // new OrdersDataSource over the application value.
                10 -> CustomerServiceViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceClient,
                    CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceChat,
                    OrdersRepository(ApolloOrdersRepository(factory.singletonComponent.apolloClient.get())),
                    createProfileTracker(factory)
                ) as T
                // customerServiceClientProvider.get() is called twice; one result is cast to
                // CustomerServiceClient and the other to CustomerServiceChat. The provided object
                // must implement both types, or this branch throws ClassCastException when the
                // ViewModel is requested. Branches 10 and 19 cast the same provider's result to
                // CustomerServiceChat.
                11 -> io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceClient,
                    CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceChat,
                    OrdersRepository(ApolloOrdersRepository(factory.singletonComponent.apolloClient.get())),
                    createProfileTracker(factory)
                ) as T
                // This ViewModel is registered under the package-root name rather than a feature
                // package. Apart from g(), its only argument not taken straight from a component
                // provider is the AppUpdateChecker that createAppUpdate builds.
                12 -> CustomerViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.appSessionProvider(singletonComponent).get() as AppSession,
                    CustomerAppComponent.deepLinkHandlerProvider(singletonComponent).get() as DeepLinkHandler,
                    CustomerAppComponent.authStateProvider(singletonComponent).get() as AuthState,
                    CustomerAppComponent.appStateRelayProvider(singletonComponent).get() as AppStateRelay,
                    CustomerAppComponent.deepLinkRouterProvider(singletonComponent).get() as DeepLinkRouter,
                    createAppUpdate(factory),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags,
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher
                ) as T
                // The g() value goes last here, after the delivery fee and store repositories, as
                // it does for payment methods at index 28.
                13 -> DeliveryFeesViewModel(
                    CustomerAppComponent.deliveryFeesRepositoryProvider(singletonComponent).get() as DeliveryFeesRepository,
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    androidx.compose.foundation.text.selection.g()
                ) as T
                // Edit address and save address (index 37) each get their own EditAddressUseCase
                // through createEditAddressDomainFactory, which builds a new SelectAddressUseCase
                // and CartProductsCleaner per call. DeleteAddressUseCase is a separate object over
                // addressRepository().
                14 -> EditAddressViewModel(
                    CustomerAppComponent.cacheStoreProvider(singletonComponent).get() as CacheStore,
                    com.facebook.internal.security.b,
                    CustomerAppComponent.addressTracker(singletonComponent),
                    createAddressDataSource(factory),
                    createEditAddressDomainFactory(factory),
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    DeleteAddressUseCase(factory.singletonComponent.addressRepository()),
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher
                ) as T
                // PhoneNumberFormatter is built over phoneNumberUtil, as in the signup and welcome
                // branches. The validator, auth state and user tracker come from provider casts,
                // which are checked on every build.
                15 -> EditProfileViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    singletonComponent.customerRepository.get(),
                    androidx.appcompat.c(),
                    UpdateCustomerUseCase(factory.singletonComponent.customerRepository.get()),
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher,
                    PhoneNumberValidator(CustomerAppComponent.phoneNumberUtil(factory.singletonComponent)),
                    createVerifyPhoneUseCase(factory),
                    singletonComponent.editProfileEvents.get(),
                    CustomerAppComponent.authStateProvider(singletonComponent).get() as AuthState,
                    CustomerAppComponent.userTrackerProvider(singletonComponent).get() as UserTracker
                ) as T
                // Favorites takes the cart state store from cartStateStoreProvider, while the
                // CartLimitChecker inside createCartAddDomain is built over
                // singletonComponent.cartDataStore. These are two accessors, and whether they
                // yield one store is up to the component.
                16 -> FavoritesViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.favoritesRepositoryProvider(singletonComponent).get() as FavoritesRepository,
                    singletonComponent.ageVerification.get(),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    createFavoritesTracker(factory),
                    createCartAddDomain(factory),
                    createPaymentsDomain(factory),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState,
                    createMappers(factory),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags
                ) as T
                // The feature flag screen takes the config, the flags and the list from
                // Modules.allFeatureFlags(). It is one of the few branches without the g() value.
                17 -> FeatureFlagViewModel(
                    CustomerAppComponent.featureFlagConfigProvider(singletonComponent).get() as FeatureFlagConfig,
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags,
                    Modules.allFeatureFlags()
                ) as T
                // Locale.getDefault() is read once, when this ViewModel is built, so a later
                // change of the default locale does not reach this Geocoder. The onboarding map
                // (24) and profile map (33) build their own Geocoder the same way.
                // SelectAddressUseCase comes through createAddressDomainFactory.
                18 -> GuestViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.locationDataSource(singletonComponent),
                    Geocoder(
                        dagger.hilt.android.internal.modules.c.b(singletonComponent.appContextModule),
                        Locale.getDefault()
                    ),
                    CustomerAppComponent.provideAddressRepository(singletonComponent),
                    CustomerAppComponent.addressTracker(singletonComponent),
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    CustomerAppComponent.cacheStoreProvider(singletonComponent).get() as CacheStore,
                    DataModule.provideDefaultValue()
                ) as T
                // The home container takes the object from newChallengeViewedRelayProvider cast to
                // NewChallengeViewedEvents, while the splash branch casts the same provider's
                // result to NewChallengeViewedRelay, so the object must implement both.
                // PlaceOrderUseCase from createOrderDomain brings its own CheckoutTracker and
                // CartProductsCleaner. newChallengeDataSource is read directly and again inside
                // NewChallengeUseCase.
                19 -> HomeScreenContainerViewModel(
                    CustomerAppComponent.cartRepositoryProvider(singletonComponent).get() as CartRepository,
                    createGuestDomain(factory),
                    createPaymentRequestDomain(factory),
                    CustomerAppComponent.orderCreationEventsProvider(singletonComponent).get() as OrderCreationEvents,
                    CustomerAppComponent.orderRepositoryProvider(singletonComponent).get() as OrderRepository,
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    CustomerAppComponent.appSessionProvider(singletonComponent).get() as AppSession,
                    singletonComponent.guestModeEvents.get(),
                    androidx.compose.foundation.text.selection.g(),
                    createHomeTracker(factory),
                    CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceChat,
                    singletonComponent.storeEvents.get(),
                    CustomerAppComponent.deepLinkHandlerProvider(singletonComponent).get() as DeepLinkHandler,
                    CustomerAppComponent.deepLinkRouterProvider(singletonComponent).get() as DeepLinkRouter,
                    createProfileTracker(factory),
                    UpdateConversationUseCase(
                        MetadataRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                        CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                        CustomerAppComponent.customerServiceClientProvider(singletonComponent).get() as CustomerServiceClient,
                        AppContextHolder(dagger.hilt.android.internal.modules.c.b(singletonComponent.appContextModule))
                    ),
                    BoosterRemoteDataSource(factory.singletonComponent.apolloClient.get()),
                    CustomerAppComponent.dataNotificationRelayProvider(singletonComponent).get() as DataNotificationRelay,
                    OrderDetailsRepositoryImpl(factory.singletonComponent.apolloClient.get(), factory.singletonComponent.appCache.get()),
                    CustomerAppComponent.thotProvider(singletonComponent).get() as Thot,
                    CustomerAppComponent.newChallengeViewedRelayProvider(singletonComponent).get() as NewChallengeViewedEvents,
                    CustomerAppComponent.newChallengeDataSource(singletonComponent),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent)
                ) as T
                // HomeScreenViewModel gets two HomeResources objects: one inside
                // HomeScreenDependencies from createHomeScreenState and one from
                // createHomeScreenPresenter. guestModeRepository is a component function call,
                // while the guest mode use case comes from createGuestDomain with its own
                // GuestModeTracker.
                20 -> HomeScreenViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    HomeScreenRepository(
                        CustomerAppComponent.homeRepositoryProvider(singletonComponent).get() as HomeRepository,
                    ),
                    createCartAddDomain(factory),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    singletonComponent.ageVerification.get(),
                    singletonComponent.paymentDetailsRepository.get(),
                    createHomePresentationTracker(factory),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState,
                    createStoreStatusPresenter(factory),
                    CustomerAppComponent.userTrackerProvider(singletonComponent).get() as UserTracker,
                    CustomerAppComponent.thotProvider(singletonComponent).get() as Thot,
                    CustomerAppComponent.guestModeRepository(singletonComponent),
                    createGuestDomain(factory),
                    FetchStoreAndCheckStoreStatusUseCase(
                        factory.singletonComponent.customerRepository.get(),
                        factory.singletonComponent.storeRepository.get(),
                        io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(Clock.systemDefaultZone())
                    ),
                    singletonComponent.loginRepository.get(),
                    createCharterDomain(factory),
                    createHomeScreenPresenter(factory),
                    createBestSellersDataSource(factory),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags
                ) as T
                // createImpulseViewModel receives a ProductTrackingEncoder from
                // createAdjustTrackerFactory, plus the Pookie and StoreBasket from provider casts.
                // The argument order follows that function's parameters, not a constructor.
                21 -> ImpulseViewModelProvider.createImpulseViewModel(
                    singletonComponent.impulseStore.get(),
                    createCartAddDomain(factory),
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    singletonComponent.ageVerification.get(),
                    createAdjustTrackerFactory(factory),
                    CustomerAppComponent.thotProvider(singletonComponent).get() as Thot,
                    singletonComponent.pookiePackage.get(),
                    CustomerAppComponent.storeBasketProvider(singletonComponent).get() as StoreBasket,
                    createMappers(factory),
                    createPaymentsDomain(factory),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState
                ) as T
                // The info screen builds a MarkChallengeViewedUseCase the way the challenge card
                // does, passing newChallengeViewedRelay from the component accessor.
                // newChallengeDataSource is read twice in this branch.
                22 -> NewChallengeInfoViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.deepLinkHandlerProvider(singletonComponent).get() as DeepLinkHandler,
                    CustomerAppComponent.newChallengeDataSource(singletonComponent),
                    MarkChallengeViewedUseCase(
                        CustomerAppComponent.newChallengeDataSource(factory.singletonComponent),
                        factory.singletonComponent.newChallengeViewedRelay.get()
                    ),
                    ChallengeDateFormatter(dagger.hilt.android.internal.modules.b.a()),
                    NewChallengeTracker(singletonComponent.pookiePackage.get())
                ) as T
                // The splash for new challenges needs only the g() value and the new-challenge
                // data source.
                23 -> NewChallengeSplashViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent)
                ) as T
                // The onboarding map adds AppSession to the arguments the profile map also takes.
                // Its address repository comes from provideAddressRepository, not from the
                // addressRepository() call used by the address use cases.
                24 -> OnboardingMapViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.locationDataSource(singletonComponent),
                    Geocoder(
                        dagger.hilt.android.internal.modules.c.b(singletonComponent.appContextModule),
                        Locale.getDefault()
                    ),
                    CustomerAppComponent.appSessionProvider(singletonComponent).get() as AppSession,
                    CustomerAppComponent.provideAddressRepository(singletonComponent),
                    CustomerAppComponent.addressTracker(singletonComponent),
                    CustomerAppComponent.cacheStoreProvider(singletonComponent).get() as CacheStore
                ) as T
                // OpeningHoursUseCase takes the customer repository before the store repository,
                // the reverse of the order createOpeningHoursDomain reads them.
                25 -> OpeningHoursViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createOpeningHoursDomain(factory),
                    CustomerAppComponent.openingHoursResourcesProvider(singletonComponent).get() as OpeningHoursResources,
                    dagger.hilt.android.internal.modules.b.a(),
                    createAddressDataSource(factory)
                ) as T
                // OrderHistoryMapper gets one OrderDateFormatter directly and two through
                // createOrdersPresenter, so each OrderHistoryViewModel holds three.
                // OrdersDataSource is passed as is, without an OrderHistoryRepository.
                26 -> OrderHistoryViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    ApolloOrdersRepository(factory.singletonComponent.apolloClient.get()),
                    OrderHistoryMapper(factory.createDateFormatter(), factory.createOrdersPresenter()),
                    createProfileTracker(factory)
                ) as T
                // The payment card screen takes AddCardRepositoryImpl, PaymentMethodRepositoryImpl and
                // AddCardUseCase, all over the checkout repository, built by createAddCardDomain,
                // createProfilePaymentDomain and createAddCardValidator respectively.
                27 -> PaymentCardViewModel(
                    createAddCardResources(factory),
                    androidx.compose.foundation.text.selection.g(),
                    com.adyen.checkout.card.util.a.a,
                    createAddCardDomain(factory),
                    createProfilePaymentDomain(factory),
                    createAddCardValidator(factory),
                    androidx.compose.foundation.m0(),
                    singletonComponent.checkoutRepository.get(),
                    createPaymentCardTracker(factory),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository
                ) as T
                28 -> PaymentMethodsViewModel(
                    CustomerAppComponent.paymentMethodsRepositoryProvider(singletonComponent).get() as PaymentDetailsRepository,
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    androidx.compose.foundation.text.selection.g()
                ) as T
                // The existing-user phone flow takes its repositories, validator and trackers from
                // provider casts. Unlike the new-user flow at index 30, it gets no OTP repository,
                // auth token store or NewChallengeRefresher.
                29 -> PhoneVerificationExistingUserViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    singletonComponent.loginRepository.get(),
                    androidx.compose.foundation.m0(),
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    UpdateCustomerUseCase(factory.singletonComponent.customerRepository.get()),
                    singletonComponent.editProfileEvents.get(),
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher,
                    CustomerAppComponent.userTrackerProvider(singletonComponent).get() as UserTracker
                ) as T
                // The new-user flow combines VerifyPhoneUseCase over the account and OTP
                // verification repositories, CompleteSignupUseCase and a NewChallengeRefresher.
                // onboardingEventsTracker is read twice: once for CompleteSignupUseCase and once
                // passed directly.
                30 -> PhoneVerificationNewUserViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    PhoneNumberParser(CustomerAppComponent.phoneNumberUtil(factory.singletonComponent)),
                    androidx.compose.foundation.m0(),
                    singletonComponent.loginRepository.get(),
                    createOnboardCustomerUseCase(factory),
                    CustomerAppComponent.authTokenStoreProvider(singletonComponent).get() as AuthTokenStore,
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    CustomerAppComponent.supportClientProvider(singletonComponent).get() as Authenticator,
                    LoginErrorTrackerImpl(singletonComponent.pookiePackage.get(), singletonComponent.telephonyManager.get()),
                    TrackPhoneVerificationUseCase(
                        TrackerRepositoryImpl(factory.singletonComponent.keyValueStore.get()),
                        PhoneVerificationTrackerImpl(factory.singletonComponent.pookiePackage.get(), factory.singletonComponent.telephonyManager.get())
                    ),
                    singletonComponent.loginRepository.get(),
                    PhoneVerificationTrackerImpl(singletonComponent.pookiePackage.get(), singletonComponent.telephonyManager.get()),
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher,
                    createNewChallengeRefresher(factory)
                ) as T
                // PostOrderViewModel receives two distinct Poller objects built identically from
                // g() and appStateRelay, and they are told apart only by position. Four
                // OrderDateFormatter objects are built: three inside createPostOrderState and one
                // in createPostOrderMapperHelper. The two post-order helpers build three
                // PostOrderLocalStore and two PostOrderPreferences objects between them.
                31 -> PostOrderViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    OrderDetailsRepositoryImpl(factory.singletonComponent.apolloClient.get(), factory.singletonComponent.appCache.get()),
                    GetLastRiderLocationUseCase(
                        RiderLocationTimeStore(factory.singletonComponent.keyValueStore.get()),
                        OrderLocationRepositoryImpl(
                            factory.singletonComponent.apolloClient.get(),
                            RiderLocationStore(factory.singletonComponent.keyValueStore.get()),
                            RiderLocationTimeStore(factory.singletonComponent.keyValueStore.get())
                        ),
                        factory.singletonComponent.storeRepository.get()
                    ),
                    OrderStatusProvider(),
                    PostOrderRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                    Poller(
                        androidx.compose.foundation.text.selection.g(),
                        factory.singletonComponent.appStateRelay.get()
                    ),
                    Poller(
                        androidx.compose.foundation.text.selection.g(),
                        factory.singletonComponent.appStateRelay.get()
                    ),
                    createPostOrderTracker(factory),
                    createProfileTracker(factory),
                    createCustomerServiceInteractor(factory),
                    CustomerAppComponent.supportClientProvider(singletonComponent).get() as Authenticator,
                    CustomerAppComponent.dataNotificationRelayProvider(singletonComponent).get() as DataNotificationRelay,
                    PostOrderUiStateFactory(),
                    createPostOrderState(factory)
                ) as T
                // ProductDetailsMapper from createProductState holds a ProductCardStrings and a
                // ProductCardMapper with its own ProductCardStrings. ProductTracker from
                // createProductTracker carries a new AdjustTracker beside adjustOnDeviceService.
                32 -> ProductDetailsViewModel(
                    createProductDataSource(factory),
                    CustomerAppComponent.cartRepositoryProvider(singletonComponent).get() as CartRepository,
                    createCartAddDomain(factory),
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags,
                    singletonComponent.ageVerification.get(),
                    createPaymentsDomain(factory),
                    createProductTracker(factory),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState,
                    createProductArgs(factory),
                    createProductState(factory)
                ) as T
                // The profile map takes the same arguments as the onboarding map except
                // AppSession, with its own Geocoder built the same way.
                33 -> ProfileMapViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.locationDataSource(singletonComponent),
                    Geocoder(
                        dagger.hilt.android.internal.modules.c.b(singletonComponent.appContextModule),
                        Locale.getDefault()
                    ),
                    CustomerAppComponent.provideAddressRepository(singletonComponent),
                    CustomerAppComponent.addressTracker(singletonComponent),
                    CustomerAppComponent.cacheStoreProvider(singletonComponent).get() as CacheStore
                ) as T
                // The profile summary builds OrdersDataSource twice, once passed directly and once
                // inside OrderHistoryRepository. It also builds an OrderHistoryMapper holding
                // three OrderDateFormatter objects. Referral data comes from createReferralDomain,
                // as in the referral branch.
                34 -> ProfileSummaryViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.profileSummaryRepositoryProvider(singletonComponent).get() as ProfileSummaryRepository,
                    ApolloOrdersRepository(factory.singletonComponent.apolloClient.get()),
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    createReferralDomain(factory),
                    ProfileRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                    createProfileTracker(factory),
                    CustomerAppComponent.authStateProvider(singletonComponent).get() as AuthState,
                    createBillingInfoDataSource(factory),
                    singletonComponent.storeEvents.get(),
                    FaqRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                    OrdersRepository(ApolloOrdersRepository(factory.singletonComponent.apolloClient.get())),
                    OrderHistoryMapper(factory.createDateFormatter(), factory.createOrdersPresenter()),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent)
                ) as T
                // The second argument is the ApplyPromoCodeUseCase that
                // createCustomerServiceDomain builds from the application value, userPreferences
                // and the store repository.
                35 -> PromoCodeSheetViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createCustomerServiceDomain(factory),
                    ProfileResources(factory.singletonComponent.appContextResources.get()),
                    createPromoCodeTracker(factory),
                    CustomerAppComponent.snackbarDispatcherProvider(singletonComponent).get() as SnackbarDispatcher
                ) as T
                // The referral screen takes GetReferralUseCase, ReferralResources from
                // createReferralPresenter and a ReferralTracker, with the value of c.a() last.
                36 -> ReferralViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createReferralDomain(factory),
                    createReferralPresenter(factory),
                    ShareSheetReferralNavigator(createReferralDomain(factory)),
                    createReferralTracker(factory),
                    dagger.hilt.android.internal.modules.c.a()
                ) as T
                // Save address takes the AddressResources, EditAddressUseCase and tracker that
                // edit address (14) also takes. On top of those it receives a
                // NewChallengeRefresher, TrackActivationCompletedUseCase and Thot from
                // thotProvider.
                37 -> SaveAddressViewModel(
                    CustomerAppComponent.cacheStoreProvider(singletonComponent).get() as CacheStore,
                    com.facebook.internal.security.b,
                    CustomerAppComponent.addressTracker(singletonComponent),
                    createAddressDataSource(factory),
                    createNewChallengeRefresher(factory),
                    createEditAddressDomainFactory(factory),
                    androidx.compose.foundation.text.selection.g(),
                    createTrackActivationCompletedUseCase(factory),
                    CustomerAppComponent.thotProvider(singletonComponent).get() as Thot
                ) as T
                // The four search data sources are each built over the application value alone.
                // The argument order follows Modules.searchViewModel.
                38 -> Modules.searchViewModel(
                    createSearchDataSource(factory),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    createSearchFilterDataSource(factory),
                    createSearchSortDataSource(factory),
                    createSearchQueryDataSource(factory),
                    androidx.compose.foundation.text.selection.g(),
                    createPaymentsDomain(factory),
                    createCartAddDomain(factory),
                    singletonComponent.ageVerification.get(),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState,
                    createSearchTracker(factory),
                    createMappers(factory),
                    singletonComponent.storeEvents.get(),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags
                ) as T
                // The cart repository passed directly comes from cartRepositoryProvider, while the
                // CartActionsUseCase from createCartAddDomain reads
                // singletonComponent.cartRepository. SeeAllUseCase bundles four data sources over
                // the application value.
                39 -> SeeAllViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createSeeAllDomain(factory),
                    CustomerAppComponent.cartRepositoryProvider(singletonComponent).get() as CartRepository,
                    createCartAddDomain(factory),
                    CustomerAppComponent.storeRepositoryProvider(singletonComponent).get() as StoreRepository,
                    singletonComponent.ageVerification.get(),
                    singletonComponent.paymentDetailsRepository.get(),
                    CustomerAppComponent.productTrackingStateProvider(singletonComponent).get() as ProductTrackingState,
                    createMappers(factory),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags
                ) as T
                // Share location needs only the g() value and AppSession.
                40 -> ShareLocationViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.appSessionProvider(singletonComponent).get() as AppSession
                ) as T
                // Signup builds GuestDataSource and CountryDetector the same way the welcome
                // branch does. CountryDetector reads countriesRepository and telephonyManager()
                // from the component. The object from createGraphicsLayer and the flags from
                // optimizelyProvider close the list.
                41 -> SignupViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    androidx.appcompat.c(),
                    PhoneNumberValidator(CustomerAppComponent.phoneNumberUtil(factory.singletonComponent)),
                    createVerifyPhoneUseCase(factory),
                    UpdateCustomerUseCase(factory.singletonComponent.customerRepository.get()),
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    CustomerAppComponent.appSessionProvider(singletonComponent).get() as AppSession,
                    UpdateCustomerUseCase(factory.singletonComponent.customerRepository.get()),
                    GuestDataSource(singletonComponent.keyValueStore()),
                    CountryDetector(
                        factory.singletonComponent.countriesRepository.get(),
                        factory.singletonComponent.telephonyManager()
                    ),
                    CustomerAppComponent.userTrackerProvider(singletonComponent).get() as UserTracker,
                    createNewChallengeRefresher(factory),
                    createGraphicsLayer(factory),
                    singletonComponent.optimizelyWrapper.get()
                ) as T
                // One splash build reads newChallengeDataSource three times: directly, in the
                // NewChallengeRefresher and in that refresher's NewChallengeUseCase. It constructs
                // two CartProductsCleaner objects, one inside the EditAddressUseCase from
                // createMigrationDomain and one inside PurchasingProductUseCase.
                42 -> SplashViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    CustomerAppComponent.authTokenStoreProvider(singletonComponent).get() as AuthTokenStore,
                    CustomerAppComponent.customerRepositoryProvider(singletonComponent).get() as CustomerRepository,
                    CustomerAppComponent.newChallengeDataSource(singletonComponent),
                    CustomerAppComponent.newChallengeViewedRelayProvider(singletonComponent).get() as NewChallengeViewedRelay,
                    createMigrationDomain(factory),
                    createCommonDomain(factory),
                    CustomerAppComponent.cartDomain(singletonComponent),
                    createPurchasingProductDomain(factory),
                    CustomerAppComponent.userTrackerProvider(singletonComponent).get() as UserTracker,
                    createNewChallengeRefresher(factory)
                ) as T
                // The thank-you screen pairs the order repository with a NewChallengeUiMapper over
                // NewChallengeResources and the new-challenge data source.
                43 -> ThankYouViewModel(
                    CustomerAppComponent.orderRepositoryProvider(singletonComponent).get() as OrderRepository,
                    createThankYouTracker(factory),
                    androidx.compose.foundation.text.selection.g(),
                    createNewChallengeUiMapper(factory),
                    CustomerAppComponent.newChallengeDataSource(singletonComponent)
                ) as T
                // The saved payment methods screen takes UserPaymentMethodsUseCase from
                // createPaymentProfileDomain and UserPaymentMethodsMapper from
                // createPaymentPresentation.
                44 -> UserPaymentMethodsViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    createPaymentProfileDomain(factory),
                    createPaymentPresentation(factory)
                ) as T
                // Welcome takes both PhoneFormatter and PhoneNumberFormatter, each over its own
                // phoneNumberUtil read, and reads onboardingEventsTracker twice. Its
                // GuestModeTracker is built from pookiePackage and telephonyManager(), as in
                // createGuestDomain. Any index not matched above, such as 46 or -1, falls to else
                // and throws AssertionError carrying the index.
                45 -> WelcomeViewModel(
                    androidx.compose.foundation.text.selection.g(),
                    PhoneNumberParser(CustomerAppComponent.phoneNumberUtil(factory.singletonComponent)),
                    PhoneNumberValidator(CustomerAppComponent.phoneNumberUtil(factory.singletonComponent)),
                    createVerifyPhoneUseCase(factory),
                    createOnboardCustomerUseCase(factory),
                    singletonComponent.loginRepository.get(),
                    CustomerAppComponent.countriesRepositoryProvider(singletonComponent).get() as CountriesRepository,
                    CustomerAppComponent.supportClientProvider(singletonComponent).get() as Authenticator,
                    TrackerRepositoryImpl(singletonComponent.keyValueStore.get()),
                    createWelcomeDomain(factory),
                    TrackLoginSuccessUseCase(
                        factory.singletonComponent.customerRepository.get(),
                        LoginErrorTrackerImpl(factory.singletonComponent.pookiePackage.get(), factory.singletonComponent.telephonyManager.get())
                    ),
                    CustomerAppComponent.featureFlagsProvider(singletonComponent).get() as FeatureFlags,
                    PookieGuestModeTracker(
                        singletonComponent.pookiePackage.get(),
                        singletonComponent.telephonyManager()
                    ),
                    GuestDataSource(singletonComponent.keyValueStore()),
                    CountryDetector(
                        factory.singletonComponent.countriesRepository.get(),
                        factory.singletonComponent.telephonyManager()
                    ),
                    LoginErrorTrackerImpl(singletonComponent.pookiePackage.get(), singletonComponent.telephonyManager.get()),
                    createNewChallengeRefresher(factory)
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }

    companion object {
        /**
         * Used only by the payment card branch; it wraps pookiePackage.
         */
        @JvmStatic
        fun createPaymentCardTracker(factory: ViewModelFactory): PaymentCardTracker {
            return PaymentCardTracker(factory.singletonComponent.pookiePackage.get())
        }

        /**
         * Joins the account repository and the OTP verification repository into
         * VerifyPhoneUseCase, which the new-user phone branch takes.
         */
        @JvmStatic
        fun createVerifyPhoneUseCase(factory: ViewModelFactory): VerifyPhoneUseCase {
            return VerifyPhoneUseCase(factory.singletonComponent.loginRepository.get())
        }

        /**
         * The refresher takes newChallengeDataSource and a new NewChallengeUseCase, which reads
         * the data source again. It is used by the new-user phone, save address, signup, splash
         * and welcome branches.
         */
        @JvmStatic
        fun createNewChallengeRefresher(factory: ViewModelFactory): NewChallengeRefresher {
            return NewChallengeRefresher(
                CustomerAppComponent.newChallengeDataSource(factory.singletonComponent),
                factory.createNewChallengeDomain()
            )
        }

        /**
         * The checkout branch's SubmitCheckoutUseCase and createPaymentDomain construct their own
         * ProductDataSource rather than calling this; product details is its caller.
         */
        @JvmStatic
        fun createProductDataSource(factory: ViewModelFactory): ProductRepository {
            return ProductRepository(
                ProductDetailsRepositoryImpl(factory.singletonComponent.apolloClient.get()),
                factory.singletonComponent.storeRepository.get(),
                factory.singletonComponent.cartRepository.get(),
                factory.singletonComponent.favoritesRepository.get()
            )
        }

        /**
         * ProductDetailsTracker reads the shared product tracking state and a new AdjustTracker.
         */
        @JvmStatic
        fun createProductTracker(factory: ViewModelFactory): ProductTracker {
            return ProductTracker(
                factory.singletonComponent.pookiePackage.get(),
                factory.singletonComponent.productTrackingState.get(),
                Json,
                factory.createAdjustTracker()
            )
        }

        /**
         * The product and its origin come from the destination's arguments.
         */
        @JvmStatic
        fun createProductArgs(factory: ViewModelFactory): ProductDetailsArgs {
            return ProductDetailsArgs(
                factory.savedStateHandle.get<String>("productId").orEmpty(),
                factory.savedStateHandle.get<String>("clickOrigin").orEmpty()
            )
        }

        /**
         * ProductDetailsMapper ends up with two ProductCardStrings objects, one direct and one
         * inside the ProductCardMapper from createStringMapper.
         */
        @JvmStatic
        fun createProductState(factory: ViewModelFactory): ProductDetailsMapper {
            return ProductDetailsMapper(
                ProductCardStrings(factory.singletonComponent.appContextResources.get()),
                factory.createStringMapper()
            )
        }

        /**
         * Shared by the profile summary and referral branches, each of which gets its own
         * GetReferralUseCase over a new ReferralDataSource.
         */
        @JvmStatic
        internal fun createReferralDomain(factory: ViewModelFactory): FetchReferralCodeUseCase {
            return FetchReferralCodeUseCase(
                factory.singletonComponent.storeRepository.get(),
                ReferralCodeRepository(factory.singletonComponent.apolloClient.get()),
                dagger.hilt.android.internal.modules.b.a()
            )
        }

        @JvmStatic
        internal fun createBillingInfoDataSource(factory: ViewModelFactory): BillingInfoRepositoryImpl {
            return BillingInfoRepositoryImpl(factory.singletonComponent.apolloClient.get())
        }

        /**
         * Builds PromoCodeRepository, taken by the promo code sheet branch.
         */
        @JvmStatic
        fun createCustomerServiceDomain(factory: ViewModelFactory): PromoCodeRepository {
            return PromoCodeRepository(
                factory.singletonComponent.apolloClient.get(),
                factory.singletonComponent.keyValueStore.get(),
                factory.singletonComponent.storeRepository.get()
            )
        }

        /**
         * Carries a new AdjustTracker beside pookiePackage.
         */
        @JvmStatic
        internal fun createPromoCodeTracker(factory: ViewModelFactory): PromoCodeTracker {
            return PromoCodeTracker(
                factory.singletonComponent.pookiePackage.get(),
                factory.createAdjustTracker()
            )
        }

        @JvmStatic
        fun createReferralPresenter(factory: ViewModelFactory): ReferralResources {
            return ReferralResources(factory.singletonComponent.appContextResources.get())
        }

        @JvmStatic
        fun createReferralTracker(factory: ViewModelFactory): ReferralTracker {
            return ReferralTracker(factory.singletonComponent.pookiePackage.get())
        }

        /**
         * Used by the save address and signup branches. It brings a new AdjustTracker and the
         * onboardingTracker accessor result alongside the account and customer repositories.
         */
        @JvmStatic
        internal fun createTrackActivationCompletedUseCase(factory: ViewModelFactory): TrackActivationCompletedUseCase {
            return TrackActivationCompletedUseCase(
                TrackerRepositoryImpl(factory.singletonComponent.keyValueStore.get()),
                factory.singletonComponent.customerRepository.get(),
                SignupTrackerImpl(factory.singletonComponent.pookiePackage.get(), factory.singletonComponent.telephonyManager.get()),
                factory.createAdjustTracker()
            )
        }

        /**
         * Each of the four search data sources is built over singletonComponent.application with
         * no other input. createSeeAllDomain constructs its own SearchFilterDataSource instead of
         * calling createSearchFilterDataSource.
         */
        @JvmStatic
        fun createSearchDataSource(factory: ViewModelFactory): SearchDataSource {
            return SearchRepositoryImpl(factory.singletonComponent.apolloClient.get())
        }

        @JvmStatic
        fun createSearchFilterDataSource(factory: ViewModelFactory): SuggestionsUseCase {
            return SuggestionsUseCase(
                SearchSuggestionsDataSource(factory.singletonComponent.apolloClient.get()),
                factory.singletonComponent.storeRepository.get()
            )
        }

        @JvmStatic
        fun createSearchSortDataSource(factory: ViewModelFactory): SearchUseCase {
            return SearchUseCase(createSearchDataSource(factory), factory.singletonComponent.storeRepository.get())
        }

        @JvmStatic
        fun createSearchQueryDataSource(factory: ViewModelFactory): RecentSearchesUseCase {
            return RecentSearchesUseCase(SearchHistoryDataSource(factory.singletonComponent.apolloClient.get()))
        }

        /**
         * SearchTracker and FavoritesTracker take the same pair: pookiePackage and an
         * ItemListTracker over adjustOnDeviceService. createAdjustTrackerFactory returns that
         * ItemListTracker on its own.
         */
        @JvmStatic
        fun createSearchTracker(factory: ViewModelFactory): SearchTracker {
            return SearchTracker(
                factory.singletonComponent.pookiePackage.get(),
                ProductTrackingEncoder(Json)
            )
        }

        /**
         * SeeAllUseCase takes its see-all, recommendations, search-filter and best-sellers data
         * sources in that order, all over the application value.
         */
        @JvmStatic
        fun createSeeAllDomain(factory: ViewModelFactory): SeeAllRepository {
            val apolloClient = factory.singletonComponent.apolloClient.get()
            return SeeAllRepository(
                SeeAllDataProvider(
                    SeeAllDataSource(apolloClient),
                    SimilarItemsDataSource(apolloClient),
                    SearchProductsDataSource(apolloClient),
                    BestsellersRepositoryImpl(apolloClient)
                ),
                factory.singletonComponent.storeRepository.get(),
                factory.singletonComponent.cartRepository.get()
            )
        }

        /**
         * Built from singletonComponent.adjustTracker, a component accessor. This differs from
         * createAdjustTracker, which constructs AdjustTracker around adjustOnDeviceService. The
         * signup branch is the one that calls it.
         */
        @JvmStatic
        fun createGraphicsLayer(factory: ViewModelFactory): androidx.compose.ui.graphics.r {
            return androidx.compose.ui.graphics.r(factory.createAdjustTracker())
        }

        /**
         * keyValueStore() is called twice: once for MigrationUseCase and once for
         * MigrationDataSource. The local apolloClient holds singletonComponent.application.get(),
         * and the second singletonComponent local is the same component. editAddressUseCase comes
         * from the full createEditAddressDomain chain, so each migration use case carries its own
         * SelectAddressUseCase and CartProductsCleaner.
         */
        @JvmStatic
        internal fun createMigrationDomain(factory: ViewModelFactory): MigrationUseCase {
            val keyValueStore = factory.singletonComponent.keyValueStore()
            val authTokenStore = factory.singletonComponent.authTokenStore.get()
            val singletonComponent = factory.singletonComponent
            val migrationKeyValueStore = singletonComponent.keyValueStore()
            val apolloClient = singletonComponent.apolloClient.get()
            val migrationDataSource = MigrationDataSource(apolloClient, migrationKeyValueStore)
            val addressRepository = factory.singletonComponent.addressRepository()
            val onboardingDataStore = createStoreCustomerDataUseCase(factory)
            val editAddressUseCase = factory.createEditAddressDomain()
            val pookie = factory.singletonComponent.pookiePackage.get()
            val migrationTracker = MigrationTrackerImpl(pookie)
            return MigrationUseCase(
                keyValueStore,
                authTokenStore,
                migrationDataSource,
                addressRepository,
                onboardingDataStore,
                editAddressUseCase,
                migrationTracker
            )
        }

        /**
         * Builds FirstLaunchChecker from c.b(appContextModule) and the key-value store; the splash
         * branch is its caller.
         */
        @JvmStatic
        fun createCommonDomain(factory: ViewModelFactory): EncryptionDataMigrationUseCase {
            return EncryptionDataMigrationUseCase(
                dagger.hilt.android.internal.modules.c.b(factory.singletonComponent.appContextModule),
                factory.singletonComponent.keyValueStore()
            )
        }

        /**
         * The checkout's payments over the Pay mutation: it places the order, processes the payment
         * and reports pending payments (three of the checkout's arguments).
         */
        @JvmStatic
        internal fun createPaymentDomain(factory: ViewModelFactory): PayMutationPaymentRepository {
            return PayMutationPaymentRepository(
                factory.singletonComponent.paymentDetailsRepository.get(),
                factory.singletonComponent.customerRepository.get(),
                factory.singletonComponent.storeRepository.get(),
                Json
            )
        }

        /**
         * ProductAvailabilityChecker takes customer, store, cart and product repositories, the
         * products data source and the promotions service. The use case adds userPreferences, the
         * cart repository, promotions and a new CartProductsCleaner, so cartRepository and
         * promotionsService are each requested twice per call.
         */
        @JvmStatic
        internal fun createPurchasingProductDomain(factory: ViewModelFactory): CartProductsMigrationUseCase {
            val singletonComponent = factory.singletonComponent
            return CartProductsMigrationUseCase(
                singletonComponent.keyValueStore.get(),
                singletonComponent.cartRepository.get(),
                CoreLogger(),
                FetchAndSaveProductsFromCartInteractor(
                    singletonComponent.customerRepository.get(),
                    singletonComponent.storeRepository.get(),
                    singletonComponent.cartRepository.get(),
                    ProductRepositoryImpl(singletonComponent.appDatabase.get().productDao()),
                    io.renvanor.customer.feature.checkout.data.ProductRepositoryImpl(singletonComponent.apolloClient.get()),
                    CoreLogger()
                ),
                factory.createCartProductsCleaner()
            )
        }

        /**
         * The onboarding chain: the customer's data, default address and FCM token are stored and
         * the address saved. The new-user phone and welcome branches take it.
         */
        @JvmStatic
        internal fun createOnboardCustomerUseCase(factory: ViewModelFactory): OnboardCustomerUseCase {
            return OnboardCustomerUseCase(
                factory.singletonComponent.customerRepository.get(),
                createStoreCustomerDataUseCase(factory),
                factory.createEditAddressDomain()
            )
        }

        @JvmStatic
        internal fun createStoreCustomerDataUseCase(factory: ViewModelFactory): StoreCustomerDataUseCase {
            val singletonComponent = factory.singletonComponent
            return StoreCustomerDataUseCase(
                singletonComponent.authTokenStore.get(),
                singletonComponent.customerRepository.get(),
                singletonComponent.segmentDetails.get(),
                UpdateDefaultAddressUseCase(singletonComponent.customerRepository.get(), singletonComponent.segmentDetails.get()),
                CustomerAppComponent.cartDomain(singletonComponent)
            )
        }

        /**
         * The basket kept on the server for the cart: it checks stock and category limits, keeps
         * delivery instructions and tips, and publishes each saved basket on the shared channel.
         */
        @JvmStatic
        internal fun createBasketRepository(factory: ViewModelFactory): SaveBasketUseCase {
            val singletonComponent = factory.singletonComponent
            val pookie = PookieHolder(singletonComponent.pookiePackage.get())
            val products = ProductRepositoryImpl(singletonComponent.appDatabase.get().productDao())
            return SaveBasketUseCase(
                singletonComponent.checkoutRepository.get(),
                FetchTipsUseCase(
                    singletonComponent.basketChannel.get(),
                    singletonComponent.storeRepository.get(),
                    TipRepositoryImpl(singletonComponent.apolloClient.get(), singletonComponent.keyValueStore.get())
                ),
                singletonComponent.storeRepository.get(),
                singletonComponent.customerRepository.get(),
                io.renvanor.customer.feature.purchasing.checkout.data.CheckoutRepositoryImpl(singletonComponent.keyValueStore.get()),
                StoreBasketsUseCase(
                    DeliveryInstructionBasketsUseCase(
                        CategoryLimitExceededBasketUseCase(
                            singletonComponent.cartRepository.get(),
                            products,
                            pookie,
                            OutOfStockBasketUseCase(
                                singletonComponent.cartRepository.get(),
                                singletonComponent.storeRepository.get(),
                                products,
                                io.renvanor.customer.feature.checkout.data.ProductRepositoryImpl(singletonComponent.apolloClient.get()),
                                pookie
                            )
                        )
                    ),
                    singletonComponent.basketChannel.get()
                ),
                singletonComponent.keyValueStore.get(),
                pookie
            )
        }

        @JvmStatic
        fun createThankYouTracker(factory: ViewModelFactory): ThankYouTracker {
            return ThankYouTracker(factory.singletonComponent.pookiePackage.get())
        }

        /**
         * OrderDetailsMapper holds three OrderDateFormatter objects: one direct and two inside
         * createOrdersPresenter. The NewChallengeUiMapper is built the same way
         * createNewChallengeUiMapper builds it.
         */
        @JvmStatic
        fun createPostOrderState(factory: ViewModelFactory): PostOrderUiStateMapper {
            return PostOrderUiStateMapper(
                OrderDetailsMapper(
                    factory.createDateFormatter(),
                    factory.createOrdersPresenter()
                ),
                ResourceProvider(factory.singletonComponent.appContextResources.get()),
                createNewChallengeUiMapper(factory)
            )
        }

        @JvmStatic
        fun createNewChallengeUiMapper(factory: ViewModelFactory): NewChallengeUiMapper {
            return NewChallengeUiMapper(
                NewChallengeResources(factory.singletonComponent.appContextResources.get())
            )
        }

        /**
         * The checkout's texts over the app resources.
         */
        @JvmStatic
        fun createCheckoutMapper(factory: ViewModelFactory): CheckoutResourcesMapper {
            return CheckoutResourcesMapper(CheckoutResources(factory.singletonComponent.appContextResources.get()))
        }

        /**
         * The saved cards come through the Apollo client for the store repository's current store.
         */
        @JvmStatic
        fun createPaymentProfileDomain(factory: ViewModelFactory): PaymentMethodsRepository {
            return UserPaymentMethodsRepository(
                factory.singletonComponent.apolloClient.get(),
                factory.singletonComponent.storeRepository.get()
            )
        }

        /**
         * PaymentMethodsResources gets AndroidAddCardResources, the same resource class the payment
         * card branch receives from createAddCardResources.
         */
        @JvmStatic
        fun createPaymentPresentation(factory: ViewModelFactory): PaymentMethodsResources {
            return PaymentMethodsResources(
                AndroidAddCardResources(factory.singletonComponent.appContextResources.get())
            )
        }

        /**
         * Customer service, order history, home container, post-order and profile summary each
         * build their own ProfileTracker through this.
         */
        @JvmStatic
        fun createProfileTracker(factory: ViewModelFactory): ProfileTracker {
            return ProfileTracker(factory.singletonComponent.pookiePackage.get())
        }

        @JvmStatic
        internal fun createWelcomeDomain(factory: ViewModelFactory): TrackActivationStartedUseCase {
            return TrackActivationStartedUseCase(
                TrackerRepositoryImpl(factory.singletonComponent.keyValueStore.get()),
                SignupTrackerImpl(factory.singletonComponent.pookiePackage.get(), factory.singletonComponent.telephonyManager.get())
            )
        }

        /**
         * Builds AppUpdateRepositoryImpl from the key-value store and the app metadata;
         * CustomerViewModel is its caller.
         */
        @JvmStatic
        internal fun createAppUpdate(factory: ViewModelFactory): AppUpdateRepositoryImpl {
            return AppUpdateRepositoryImpl(
                factory.singletonComponent.keyValueStore.get(),
                factory.singletonComponent.appMetadata.get()
            )
        }

        /**
         * Returns AddressResources over app resources, used by the address list, checkout, edit
         * address, opening hours and save address branches.
         */
        @JvmStatic
        fun createAddressDataSource(factory: ViewModelFactory): AddressResources {
            return AddressResources(factory.singletonComponent.appContextResources.get())
        }

        @JvmStatic
        fun createEditAddressDomainFactory(factory: ViewModelFactory): EditAddressUseCase {
            return factory.createEditAddressDomain()
        }

        /**
         * Builds the CartActionsUseCase that the banner, cart, category details, favorites, home,
         * impulse, product details, search and see-all branches share by kind, though each gets a
         * new one. AddToCartUseCase combines a cart repository, an AddToCartValidator and a
         * CartLimitChecker over cartDataStore. RemoveFromCartUseCase takes cart, store,
         * storeBasket and pookiePackage. The last argument is an AddToCartTracker with its own
         * AdjustTracker.
         */
        @JvmStatic
        fun createCartAddDomain(factory: ViewModelFactory): CartActionsUseCase {
            // cartRepository is requested four times per call: three times as locals here and once
            // inside RemoveFromCartUseCaseImpl. Each result goes to a different collaborator.
            val cartRepository = factory.singletonComponent.cartRepository.get()
            val validatorCartRepository = factory.singletonComponent.cartRepository.get()
            val productsRepository = ProductRepositoryImpl(factory.singletonComponent.appDatabase.get().productDao())
            val addToCartUseCase = AddToCartUseCase(cartRepository, productsRepository)
            val addToCartValidator = ProductAddabilityChecker(factory.singletonComponent.ageVerification.get())
            val validateAndAddToCart = ValidateAndAddToCartUseCase(validatorCartRepository, addToCartUseCase, addToCartValidator)
            val singletonComponent = factory.singletonComponent
            val removeFromCartUseCase = RemoveFromCartUseCaseImpl(
                singletonComponent.cartRepository.get(),
                singletonComponent.storeRepository.get(),
                singletonComponent.basketChannel.get(),
                singletonComponent.pookiePackage.get()
            )
            val actionsCartRepository = factory.singletonComponent.cartRepository.get()
            val favoritesRepository = factory.singletonComponent.favoritesRepository.get()
            val storeRepository = factory.singletonComponent.storeRepository.get()
            val guestModeRepository = GuestModeUseCaseImpl(factory.singletonComponent.authTokenStore.get())
            // The guest-mode sign-up events fill ProductActionProcessor's seventh position, right
            // after the guest mode use case.
            val guestModeManager = factory.singletonComponent.guestModeEvents.get()
            val pookie = factory.singletonComponent.pookiePackage.get()
            val adjustTracker = factory.createAdjustTracker()
            val addToCartTracker = CartProductTracker(pookie, adjustTracker)
            return CartActionsUseCase(
                validateAndAddToCart,
                removeFromCartUseCase,
                actionsCartRepository,
                favoritesRepository,
                storeRepository,
                guestModeRepository,
                guestModeManager,
                addToCartTracker
            )
        }

        /**
         * PaymentMethodAvailabilityUseCase depends only on the store repository. The banner,
         * category details, favorites, home, impulse, product details, search and see-all branches
         * each get a new one.
         */
        @JvmStatic
        fun createPaymentsDomain(factory: ViewModelFactory): StoreStatusChecker {
            return StoreStatusChecker(factory.singletonComponent.storeRepository.get())
        }

        @JvmStatic
        fun createFavoritesTracker(factory: ViewModelFactory): FavoritesTracker {
            return FavoritesTracker(
                factory.singletonComponent.pookiePackage.get(),
                ProductTrackingEncoder(Json)
            )
        }

        @JvmStatic
        fun createHomeTracker(factory: ViewModelFactory): HomeTracker {
            return HomeTracker(factory.singletonComponent.pookiePackage.get())
        }

        @JvmStatic
        fun createHomePresentationTracker(factory: ViewModelFactory): HomeScreenTracker {
            return HomeScreenTracker(factory.singletonComponent.pookiePackage.get())
        }

        /**
         * The guest mode use case reads the auth token store; the home screen branch takes it.
         */
        @JvmStatic
        fun createGuestDomain(factory: ViewModelFactory): GuestModeUseCase {
            return GuestModeUseCaseImpl(factory.singletonComponent.authTokenStore.get())
        }

        /**
         * CharterUseCase takes the key-value store and the app cache; the home screen branch is
         * its caller.
         */
        @JvmStatic
        fun createCharterDomain(factory: ViewModelFactory): CharterUseCase {
            return CharterUseCase(
                factory.singletonComponent.keyValueStore.get(),
                factory.singletonComponent.appCache.get()
            )
        }

        @JvmStatic
        fun createHomeScreenPresenter(factory: ViewModelFactory): HomeResources {
            return HomeResources(factory.singletonComponent.appContextResources.get())
        }

        @JvmStatic
        fun createBestSellersDataSource(factory: ViewModelFactory): BestSellersDataSource {
            return BestSellersDataSource(factory.singletonComponent.apolloClient.get())
        }

        @JvmStatic
        fun createPostOrderTracker(factory: ViewModelFactory): PostOrderTracker {
            return PostOrderTracker(factory.singletonComponent.pookiePackage.get())
        }

        /**
         * Connects the customer service client with its authenticator; the post-order branch is
         * its caller.
         */
        @JvmStatic
        fun createCustomerServiceInteractor(factory: ViewModelFactory): CustomerServiceInteractor {
            val customerServiceClient = factory.singletonComponent.customerServiceClient.get()
            val customerServiceDataSource = factory.singletonComponent.customerServiceDataSource.get()
            return CustomerServiceInteractor(
                customerServiceClient,
                customerServiceDataSource
            )
        }

        /**
         * The payments of the order being placed, over the order creation relay and the pending
         * order; the home container branch is its caller.
         */
        @JvmStatic
        fun createPaymentRequestDomain(factory: ViewModelFactory): PaymentRepositoryImpl {
            return PaymentRepositoryImpl(
                factory.singletonComponent.orderCreationRelay.get(),
                factory.singletonComponent.pendingOrderRepository.get()
            )
        }

        /**
         * Returns the product list encoder the trackers send item lists with; the
         * impulse branch is its caller.
         */
        @JvmStatic
        fun createAdjustTrackerFactory(factory: ViewModelFactory): ProductTrackingEncoder {
            return ProductTrackingEncoder(Json)
        }

        @JvmStatic
        fun createMappers(factory: ViewModelFactory): ProductCardMapper {
            return factory.createStringMapper()
        }

        /**
         * StoreStatusMapper pairs StoreStatusResources with b.a(). The cart, checkout and home
         * screen branches each build one.
         */
        @JvmStatic
        fun createStoreStatusPresenter(factory: ViewModelFactory): StoreStatusMapper {
            return StoreStatusMapper(
                StoreStatusStrings(factory.singletonComponent.appContextResources.get()),
                dagger.hilt.android.internal.modules.b.a()
            )
        }

        /**
         * CategoriesRepositoryImpl takes the Apollo client and the customer and store repositories.
         * The categories and category details branches each get their own.
         */
        @JvmStatic
        internal fun createCategoryDataSource(factory: ViewModelFactory): CategoriesRepositoryImpl {
            return CategoriesRepositoryImpl(
                factory.singletonComponent.apolloClient.get(),
                factory.singletonComponent.customerRepository.get(),
                factory.singletonComponent.storeRepository.get()
            )
        }

        /**
         * The store repository is read first, but OpeningHoursUseCase receives the customer
         * repository first.
         */
        @JvmStatic
        fun createOpeningHoursDomain(factory: ViewModelFactory): OpeningHoursUseCase {
            val storeRepository = factory.singletonComponent.storeRepository.get()
            val customerRepository = factory.singletonComponent.customerRepository.get()
            return OpeningHoursUseCase(customerRepository, storeRepository)
        }

        @JvmStatic
        fun createAddCardResources(factory: ViewModelFactory): AddCardResources {
            return AndroidAddCardResources(factory.singletonComponent.appContextResources.get())
        }

        /**
         * AddCardRepositoryImpl works over the shared checkout repository.
         */
        @JvmStatic
        internal fun createAddCardDomain(factory: ViewModelFactory): AddCardRepositoryImpl {
            return AddCardRepositoryImpl(factory.singletonComponent.checkoutRepository.get())
        }

        /**
         * PaymentMethodRepositoryImpl works over the checkout and store repositories; the payment
         * card branch takes it.
         */
        @JvmStatic
        internal fun createProfilePaymentDomain(factory: ViewModelFactory): PaymentMethodRepositoryImpl {
            return PaymentMethodRepositoryImpl(
                factory.singletonComponent.checkoutRepository.get(),
                factory.singletonComponent.storeRepository.get()
            )
        }

        /**
         * AddCardUseCase's CardEncryptor wraps androidx.cardview.a(); kotlinx.coroutines.e0() is the
         * fourth argument here and is also passed by the checkout branch.
         */
        @JvmStatic
        fun createAddCardValidator(factory: ViewModelFactory): AddCardUseCase {
            return AddCardUseCase(
                factory.singletonComponent.checkoutRepository.get(),
                factory.singletonComponent.storeRepository.get(),
                CardEncryptor(androidx.cardview.a()),
                kotlinx.coroutines.e0()
            )
        }
    }
}
