/*
 * Builds the app-wide object graph by hand. The constructor gives each field a DoubleCheck
 * provider whose lambda makes its object on the first get() and returns that same object
 * afterwards. Lambdas reach other bindings only through their providers, and nothing calls get()
 * while the constructor runs, so the assignment order is free. The static accessors hand the
 * shared providers, or objects built from them, to the view-model factory and other callers.
 * inject copies a few singletons onto the application, and the two builders pass this component on
 * to Hilt's service and retained-activity components.
 */
package io.renvanor.customer;

import android.content.Context;
import android.app.Application;
import android.content.res.Resources;
import com.google.android.gms.location.LocationManagerClient;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.renvanor.customer.common.address.location.data.FusedLocationDataSource;
import io.renvanor.customer.common.address.tracking.PookieAddressTracker;
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl;
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository;
import io.renvanor.customer.feature.checkout.data.CheckoutRepositoryImpl;
import io.renvanor.customer.feature.guestmode.GuestModeEvents;
import io.renvanor.customer.feature.purchasing.order.data.PendingOrderRepositoryImpl;
import io.renvanor.customer.feature.purchasing.order.ordercreationrelay.OrderCreationRelay;
import io.renvanor.customer.feature.impulse.data.ImpulseStore;
import io.renvanor.customer.feature.profile.editprofile.EditProfileEventChannel;
import io.renvanor.customer.feature.product.tracking.ExtraDataStore;
import android.location.Geocoder;
import android.telephony.TelephonyManager;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.libraries.places.api.Places;
import com.segment.analytics.Analytics;
import io.renvanor.customer.common.address.data.AddressRepositoryImpl;
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl;
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase;
import com.apollographql.apollo3.cache.normalized.ApolloStore;
import com.obtador.pookie.PookieEventDispatcher;
import io.renvanor.common.cache.Cache;
import io.renvanor.common.cache.CacheConfig;
import io.renvanor.common.cache.StoreBackedCache;
import io.renvanor.common.data.DataStoreContext;
import io.renvanor.countrypicker.data.CountriesRepositoryImpl;
import io.renvanor.countrypicker.domain.CountriesRepository;
import io.renvanor.customer.common.appstaterelay.AppStateRelayImpl;
import io.renvanor.customer.common.cart.data.CartRepositoryImpl;
import io.renvanor.customer.common.cart.domain.AgeVerification;
import io.renvanor.customer.common.cart.domain.CartRepository;
import io.renvanor.customer.common.domain.LogOutUseCase;
import io.renvanor.customer.common.featureflag.CustomerPropertyProvider;
import io.renvanor.customer.common.payments.data.PaymentDetailsRepositoryImpl;
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayConfig;
import io.renvanor.customer.common.product.data.ProductRepositoryImpl;
import io.renvanor.customer.common.snackbar.SnackbarQueue;
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl;
import io.renvanor.customer.feature.newchallenge.data.NewChallengeRepositoryImpl;
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository;
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelay;
import io.renvanor.customer.feature.onboarding.common.data.FirebaseLoginRepositoryImpl;
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository;
import io.renvanor.customer.feature.purchasing.basket.BasketChannel;
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase;
import io.renvanor.customer.navigation.deeplink.DeepLinkChannelHolder;
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler;
import io.renvanor.customer.navigation.deeplink.DeepLinkMap;
import io.renvanor.customer.store.data.StoreEvents;
import io.renvanor.customer.store.data.StoreRepositoryImpl;
import io.renvanor.customer.store.domain.StoreRepository;
import io.renvanor.featureflags.FeatureFlagImpl;
import io.renvanor.featureflags.FeatureFlags;
import io.renvanor.featureflags.data.LocalFeatureDataSource;
import io.renvanor.featureflags.optimizely.OptimizelyRemoteFeatureDataSource;
import io.renvanor.featureflags.optimizely.OptimizelyWrapper;
import io.renvanor.featureflags.storage.SharedPreferencesFlagStorage;
import com.apollographql.apollo3.ApolloClient;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;
import io.renvanor.common.coroutines.CoroutineDispatchers;
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationRelay;
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase;
import io.renvanor.customer.common.firebase.FcmPersistenceRepositoryImpl;
import io.renvanor.common.data.AppData;
import io.renvanor.common.data.KeyValueDataStore;
import io.renvanor.customer.common.firebase.FirebaseEntryPoint;
import io.renvanor.customer.core.CustomerCore;
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl;
import io.renvanor.customer.customerrepository.domain.CustomerRepository;
import io.renvanor.customer.database.AppDatabase;
import io.renvanor.customer.database.migration.CustomerProfileTableMigration;
import io.renvanor.customer.feature.profile.customerservice.client.Authenticator;
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient;
import io.renvanor.customer.feature.profile.customerservice.client.SmoochAuthenticator;
import io.renvanor.customer.feature.profile.customerservice.client.SmoochCustomerServiceClient;
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl;
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase;
import io.renvanor.customer.network.auth.AuthRepositoryImpl;
import io.renvanor.network.auth.AuthTokenStore;
import io.renvanor.network.auth.BearerTokenApolloInterceptor;
import io.renvanor.network.auth.ForceLogoutChannel;
import io.renvanor.network.auth.RefreshSignal;
import io.renvanor.network.model.AppMetadata;
import java.util.Locale;
import javax.inject.Provider;

/**
 * The app-wide (singleton) component, built by DaggerCustomerAppComponent from the application
 * context. Each binding is made once, on first use, and shared by everything the component
 * injects.
 */
public final class CustomerAppComponent extends ActivityComponentBase {
  public final ApplicationContextModule appContextModule;

  /**
   * The application context from Hilt's module; the database, preferences, system services,
   * Places, Geocoder and location sources are all built from it.
   */
  public final Provider<Context> application;

  public final Provider<CustomerCore> customerCore;

  /**
   * Passed to the support authenticator, login, countries source and Places provider; the cart
   * repository takes Dispatchers.IO instead.
   */
  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  /**
   * One key-value store shared by the token store, guest mode, pending orders, payments,
   * challenges and logout.
   */
  public final Provider<KeyValueDataStore> keyValueStore;

  /**
   * Its base URL feeds both Apollo clients, and the challenge repository receives the whole
   * object.
   */
  public final Provider<AppMetadata> appMetadata;

  /**
   * One signal instance links apolloClient's bearer-token interceptor to the forced-logout
   * channel, since both take it from here.
   */
  public final Provider<RefreshSignal> refreshSignal;

  /** Forced logouts: the refresh signal's channel, which the app's view model listens to. */
  public final Provider<ForceLogoutChannel> forceLogoutChannel;

  /** Renews tokens; it carries no bearer token itself, so the token store can use it. */
  public final Provider<ApolloClient> authApolloClient;

  /**
   * AuthRepositoryImpl over the auth client and key-value store. The main client's interceptor,
   * the store and home repositories, guest mode, logout and FCM token saving all use this one
   * instance.
   */
  public final Provider<AuthTokenStore> authTokenStore;

  /** Every other GraphQL call, each carrying the customer's bearer token. */
  public final Provider<ApolloClient> apolloClient;

  public final Provider<AppDatabase> appDatabase;

  /**
   * CustomerRepositoryImpl; logout, login, Optimizely's property provider, Segment details and the
   * support token use case all read this one instance.
   */
  public final Provider<CustomerRepository> customerRepository;

  /**
   * A SmoochAuthenticator shared by the customer service client, logout and supportClientProvider.
   */
  public final Provider<Authenticator> customerServiceDataSource;

  public final Provider<CustomerServiceClient> customerServiceClient;

  public final Provider<DataNotificationRelay> dataNotificationRelay;

  public final Provider<Resources> appContextResources;

  /** The in-memory cache the stores, challenges and logout share. */
  public final Provider<Cache> appCache;

  /**
   * One event dispatcher shared by logout and every tracker that addressTracker builds.
   */
  public final Provider<PookieEventDispatcher> pookiePackage;

  public final Provider<StoreEvents> storeEvents;

  public final Provider<StoreRepository> storeRepository;

  public final Provider<SnackbarQueue> snackbarDispatcher;

  public final Provider<AppStateRelayImpl> appStateRelay;

  public final Provider<DeepLinkChannelHolder> deepLinkRouter;

  /**
   * Shared by logout and storeBasketProvider.
   */
  public final Provider<BasketChannel> basketChannel;

  public final Provider<AgeVerification> ageVerification;

  /**
   * CartRepositoryImpl on the cart DAO; the ClearCartUseCase inside logout holds it.
   */
  public final Provider<CartRepository> cartRepository;

  public final Provider<LoginRepository> loginRepository;

  /**
   * Made with its no-argument constructor and handed only to logout; neither Apollo client is
   * built with it.
   */
  public final Provider<ApolloStore> apolloStore;

  public final Provider<LogOutUseCase> appSession;

  public final Provider<DeepLinkHandler> deepLinkHandler;

  /** Flags set on the device (the feature-flag screen), read before the remote ones. */
  public final Provider<LocalFeatureDataSource> featureFlagConfig;

  public final Provider<OptimizelyWrapper> optimizelyWrapper;

  public final Provider<FeatureFlags> featureFlags;

  /** Orders just placed, for the screens that wait for them. */
  public final Provider<OrderCreationRelay> orderCreationRelay;

  public final Provider<PendingOrderRepositoryImpl> pendingOrderRepository;

  /** Baskets, cards and orders over the Apollo client and the cart table. */
  public final Provider<CheckoutRepositoryImpl> checkoutRepository;

  /** The products the impulse sheet offers, kept between the cart and the sheet. */
  public final Provider<ImpulseStore> impulseStore;

  public final Provider<CountriesRepository> countriesRepository;

  public final Provider<NewChallengeRepository> newChallengeRepository;

  public final Provider<ViewedRelay> newChallengeViewedRelay;

  public final Provider<TelephonyManager> telephonyManager;

  public final Provider<PhoneNumberUtil> phoneNumberUtil;

  public final Provider<FavoritesRepository> favoritesRepository;

  public final Provider<GuestModeEvents> guestModeEvents;

  public final Provider<EditProfileEventChannel> editProfileEvents;

  /** What the product screens last showed, for their tracking. */
  public final Provider<ExtraDataStore> productTrackingState;

  /** Segment; the app's write key is not in the tree, so the client runs under a placeholder key. */
  public final Provider<Analytics> analytics;

  public final Provider<UpdateSegmentDetailsUseCase> segmentDetails;

  public final Provider<AddressRepositoryImpl> addressRepository;

  /** Payments over the Apollo client; Google Pay runs in its test environment in developer mode. */
  public final Provider<PaymentDetailsRepositoryImpl> paymentDetailsRepository;

  CustomerAppComponent(ApplicationContextModule appContextModule) {
    this.appContextModule = appContextModule;
    // Hilt's module supplies the context; wrapping it keeps one resolved value for all the lambdas
    // below.
    this.application = DoubleCheck.provider(
        () -> ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
    this.customerCore = DoubleCheck.provider(() -> new CustomerCore(application.get()));
    // The same IO and Default dispatchers the class uses as defaults, passed explicitly.
    this.coroutineDispatchers = DoubleCheck.provider(() -> new CoroutineDispatchers(
        kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.Dispatchers.getDefault()));
    this.keyValueStore = DoubleCheck.provider(() -> new KeyValueDataStore(application.get()));
    // Locale.getDefault() is read once, when this is first built, so a later change of device
    // locale does not reach it.
    this.appMetadata = DoubleCheck.provider(() -> new AppMetadata(
        customerCore.get().getVersionName(),
        customerCore.get().isDeveloperModeActive(),
        Locale.getDefault()));
    // Bindings like this one use a constructor reference because they take no dependencies.
    this.refreshSignal = DoubleCheck.provider(RefreshSignal::new);
    this.forceLogoutChannel = DoubleCheck.provider(() -> new ForceLogoutChannel(refreshSignal.get()));
    // Only the base URL is set; the bearer interceptor and the DateTime adapter are added to
    // apolloClient alone.
    this.authApolloClient = DoubleCheck.provider(() -> new ApolloClient.Builder()
        .serverUrl(appMetadata.get().getBaseUrl())
        .build());
    // Built on the auth client, not apolloClient. apolloClient's interceptor takes this store, so
    // using apolloClient here would make each provider's lambda call the other's get() without
    // end.
    this.authTokenStore = DoubleCheck.provider(
        () -> new AuthRepositoryImpl(authApolloClient.get(), keyValueStore.get()));
    // Every request passes through the interceptor holding the shared token store and refresh
    // signal; DateTime fields are converted with InstantAdapters' adapter.
    this.apolloClient = DoubleCheck.provider(() -> new ApolloClient.Builder()
        .serverUrl(appMetadata.get().getBaseUrl())
        .addInterceptor(new BearerTokenApolloInterceptor(authTokenStore.get(), refreshSignal.get()))
        .addCustomScalarAdapter(io.renvanor.graphql.type.DateTimeType.INSTANCE.getType(), io.renvanor.network.utils.InstantAdapters.INSTANCE.getAdapter())
        .build());
    // Opened as customer_database, with CustomerProfileTableMigration as its only registered
    // migration and no destructive fallback.
    this.appDatabase = DoubleCheck.provider(() -> androidx.room.Room
        .databaseBuilder(application.get(), AppDatabase.class, "customer_database")
        .addMigrations(new CustomerProfileTableMigration())
        // The app reads its settings and profile rows with plain DAO calls, some from the main
        // thread (the save-address screen saves on Dispatchers.Main).
        .allowMainThreadQueries()
        .build());
    // The profile comes over apolloClient; settings and profile rows sit in two DAOs of the one
    // database.
    this.customerRepository = DoubleCheck.provider(() -> new CustomerRepositoryImpl(
        apolloClient.get(),
        appDatabase.get().settingsDao(),
        appDatabase.get().customerProfileDao()));
    // The token use case is built here with its own ProfileRepositoryImpl on apolloClient, which
    // no other binding shares.
    this.customerServiceDataSource = DoubleCheck.provider(() -> new SmoochAuthenticator(
        new GetCustomerServiceTokenUseCase(
            authTokenStore.get(),
            customerRepository.get(),
            new ProfileRepositoryImpl(apolloClient.get())),
        coroutineDispatchers.get()));
    this.customerServiceClient = DoubleCheck.provider(
        () -> new SmoochCustomerServiceClient(customerServiceDataSource.get()));
    this.dataNotificationRelay = DoubleCheck.provider(DataNotificationRelay::new);
    this.appContextResources = DoubleCheck.provider(() -> application.get().getResources());
    // Also handed to each repository that homeRepositoryProvider makes.
    this.appCache = DoubleCheck.provider(() -> new StoreBackedCache(CacheConfig.INSTANCE.getStoreCache()));
    this.pookiePackage = DoubleCheck.provider(PookieEventDispatcher::new);
    this.storeEvents = DoubleCheck.provider(StoreEvents::new);
    // Gets the shared cache, main client, store events and token store. Deep links, Segment
    // details and the home and profile summary repositories read this instance.
    this.storeRepository = DoubleCheck.provider(() -> new StoreRepositoryImpl(
        appCache.get(), apolloClient.get(), storeEvents.get(), authTokenStore.get()));
    this.snackbarDispatcher = DoubleCheck.provider(SnackbarQueue::new);
    this.appStateRelay = DoubleCheck.provider(AppStateRelayImpl::new);
    this.deepLinkRouter = DoubleCheck.provider(DeepLinkChannelHolder::new);
    this.basketChannel = DoubleCheck.provider(BasketChannel::new);
    this.ageVerification = DoubleCheck.provider(AgeVerification::new);
    // Gets Dispatchers.IO directly instead of the shared CoroutineDispatchers.
    this.cartRepository = DoubleCheck.provider(() -> new CartRepositoryImpl(
        appDatabase.get().cartDao(), kotlinx.coroutines.Dispatchers.getIO()));
    // Firebase login over the application, the dispatchers and the customer repository.
    this.loginRepository = DoubleCheck.provider(() -> new FirebaseLoginRepositoryImpl(
        application.get(), coroutineDispatchers.get(), customerRepository.get()));
    this.apolloStore = DoubleCheck.provider(ApolloStore::new);
    // ClearCartUseCase and ProductRepositoryImpl are new here; everything else is a shared
    // singleton. The first get() of this provider therefore builds all of those singletons, the
    // database and both clients included.
    this.appSession = DoubleCheck.provider(() -> new LogOutUseCase(
        new ClearCartUseCase(cartRepository.get(),
            new ProductRepositoryImpl(appDatabase.get().productDao()), ageVerification.get()),
        appCache.get(), authTokenStore.get(), customerRepository.get(), loginRepository.get(),
        customerServiceDataSource.get(), apolloStore.get(), keyValueStore.get(), appDatabase.get(),
        pookiePackage.get(), basketChannel.get()));
    // DeepLinkMap and GuestModeUseCaseImpl are made per handler, which means once, since the
    // handler itself is cached.
    this.deepLinkHandler = DoubleCheck.provider(() -> new DeepLinkHandler(
        storeRepository.get(), new DeepLinkMap(), new GuestModeUseCaseImpl(authTokenStore.get())));
    // Device flags sit in their own private SharedPreferences file, feature_flags.
    this.featureFlagConfig = DoubleCheck.provider(() -> new LocalFeatureDataSource(
        new SharedPreferencesFlagStorage(
            application.get().getSharedPreferences("feature_flags", Context.MODE_PRIVATE))));
    // The context is cast to Application, so this provider needs the application object itself,
    // not another context.
    this.optimizelyWrapper = DoubleCheck.provider(() -> new OptimizelyWrapper(
        new CustomerPropertyProvider(customerRepository.get()), (Application) application.get()));
    // The remote source is built on this same wrapper and on the wrapper's own property provider.
    this.featureFlags = DoubleCheck.provider(() -> new FeatureFlagImpl(featureFlagConfig.get(),
        new OptimizelyRemoteFeatureDataSource(optimizelyWrapper.get().getPropertyProvider(), optimizelyWrapper.get())));
    this.impulseStore = DoubleCheck.provider(ImpulseStore::new);
    this.orderCreationRelay = DoubleCheck.provider(OrderCreationRelay::new);
    this.pendingOrderRepository = DoubleCheck.provider(() -> new PendingOrderRepositoryImpl(
        keyValueStore.get(), kotlinx.serialization.json.Json.Default));
    // Uses the same cart DAO as cartRepository, so both work on one cart table.
    this.checkoutRepository = DoubleCheck.provider(() -> new CheckoutRepositoryImpl(
        apolloClient.get(), appDatabase.get().cartDao(), androidx.compose.ui.text.input.o.INSTANCE));
    // The shared dispatchers go in twice: once inside the DataStoreContext and once directly.
    this.countriesRepository = DoubleCheck.provider(() -> new CountriesRepositoryImpl(
        new DataStoreContext(application.get(), coroutineDispatchers.get()), coroutineDispatchers.get()));
    // Shares the main client, key-value store, cache and metadata with the other bindings.
    this.newChallengeRepository = DoubleCheck.provider(() -> new NewChallengeRepositoryImpl(
        apolloClient.get(), keyValueStore.get(), appCache.get(), appMetadata.get()));
    this.newChallengeViewedRelay = DoubleCheck.provider(ViewedRelay::new);
    // getSystemService returns Object, hence the cast; the manager is fetched once and kept.
    this.telephonyManager = DoubleCheck.provider(
        () -> (TelephonyManager) application.get().getSystemService(Context.TELEPHONY_SERVICE));
    this.phoneNumberUtil = DoubleCheck.provider(() -> PhoneNumberUtil.createInstance(application.get()));
    this.favoritesRepository = DoubleCheck.provider(() -> new FavoritesRepositoryImpl(apolloClient.get()));
    this.guestModeEvents = DoubleCheck.provider(GuestModeEvents::new);
    this.editProfileEvents = DoubleCheck.provider(EditProfileEventChannel::new);
    this.productTrackingState = DoubleCheck.provider(ExtraDataStore::new);
    this.analytics = DoubleCheck.provider(
        () -> new Analytics.Builder(application.get(), "customer").build());
    // Gets the customer repository, the Segment client above, a NotificationManagerCompat and the
    // Braze instance for the application, and the store repository.
    this.segmentDetails = DoubleCheck.provider(() -> new UpdateSegmentDetailsUseCase(
        customerRepository.get(), analytics.get(), NotificationManagerCompat.from(application.get()),
        com.braze.Braze.getInstance(application.get()), storeRepository.get()));
    // The Places client and Geocoder are made once, inside this lambda. Places must already be
    // initialized when the lambda first runs, since Places.createClient needs that.
    this.addressRepository = DoubleCheck.provider(() -> new AddressRepositoryImpl(apolloClient.get(),
        new GooglePlacesProviderImpl(Places.createClient(application.get()),
            new Geocoder(application.get()), coroutineDispatchers.get())));
    // Gets the same key-value store and default Json instance as the pending orders.
    this.paymentDetailsRepository = DoubleCheck.provider(() -> new PaymentDetailsRepositoryImpl(
        apolloClient.get(),
        new GooglePayConfig(application.get(), customerCore.get().isDeveloperModeActive() ? 3 : 1),
        keyValueStore.get(),
        kotlinx.serialization.json.Json.Default));
  }

  /** Saves the device's FCM token for the signed-in customer. */
  public static PersistFcmTokenUseCase cartDomain(CustomerAppComponent component) {
    // Not cached: each call builds a new use case and repository around the shared client and
    // token store.
    return new PersistFcmTokenUseCase(
        new FcmPersistenceRepositoryImpl(component.apolloClient.get()),
        component.authTokenStore.get());
  }

  // The view-model factory's accessors.
  public static Provider<LogOutUseCase> appSessionProvider(CustomerAppComponent component) {
    // These return the provider itself, not its object, so a singleton is first built when a
    // caller calls get().
    return component.appSession;
  }

  public static Provider<DeepLinkHandler> deepLinkHandlerProvider(CustomerAppComponent component) {
    return component.deepLinkHandler;
  }

  public static Provider<ForceLogoutChannel> authStateProvider(CustomerAppComponent component) {
    return component.forceLogoutChannel;
  }

  public static Provider<AppStateRelayImpl> appStateRelayProvider(CustomerAppComponent component) {
    return component.appStateRelay;
  }

  public static Provider<DeepLinkChannelHolder> deepLinkRouterProvider(CustomerAppComponent component) {
    return component.deepLinkRouter;
  }

  public static Provider<FeatureFlags> featureFlagsProvider(CustomerAppComponent component) {
    return component.featureFlags;
  }

  public static Provider<SnackbarQueue> snackbarDispatcherProvider(CustomerAppComponent component) {
    return component.snackbarDispatcher;
  }

  public static Provider<LocalFeatureDataSource> featureFlagConfigProvider(CustomerAppComponent component) {
    return component.featureFlagConfig;
  }

  public static Provider<CountriesRepository> countriesRepositoryProvider(CustomerAppComponent component) {
    return component.countriesRepository;
  }

  public static Provider<StoreRepository> storeRepositoryProvider(CustomerAppComponent component) {
    return component.storeRepository;
  }

  public static Provider<CustomerRepository> customerRepositoryProvider(CustomerAppComponent component) {
    return component.customerRepository;
  }

  public static Provider<AuthTokenStore> authTokenStoreProvider(CustomerAppComponent component) {
    return component.authTokenStore;
  }

  public static Provider<CustomerServiceClient> customerServiceClientProvider(CustomerAppComponent component) {
    return component.customerServiceClient;
  }

  public static Provider<ViewedRelay> newChallengeViewedRelayProvider(CustomerAppComponent component) {
    return component.newChallengeViewedRelay;
  }

  public static Provider<PaymentDetailsRepositoryImpl> paymentMethodsRepositoryProvider(CustomerAppComponent component) {
    return component.paymentDetailsRepository;
  }

  public static Provider<ExtraDataStore> productTrackingStateProvider(CustomerAppComponent component) {
    return component.productTrackingState;
  }

  public static Provider<CartRepository> cartRepositoryProvider(CustomerAppComponent component) {
    return component.cartRepository;
  }

  public static Provider<FavoritesRepository> favoritesRepositoryProvider(CustomerAppComponent component) {
    return component.favoritesRepository;
  }

  public static Provider<DataNotificationRelay> dataNotificationRelayProvider(CustomerAppComponent component) {
    return component.dataNotificationRelay;
  }

  /** The user tracker the view models report the customer's details to (Segment). */
  public static Provider<UpdateSegmentDetailsUseCase> userTrackerProvider(CustomerAppComponent component) {
    return component.segmentDetails;
  }

  /** Thot's logger: a new one on each get(). */
  public static Provider<com.obtador.thot.core.CoreLogger> thotProvider(CustomerAppComponent component) {
    return com.obtador.thot.core.CoreLogger::new;
  }

  public static io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl guestModeRepository(
      CustomerAppComponent component) {
    // Not cached: each call makes a new repository over the shared key-value store.
    return new io.renvanor.customer.feature.onboarding.guest.data.GuestModeRepositoryImpl(
        component.keyValueStore.get());
  }

  public static Provider<io.renvanor.customer.feature.deliveryfees.domain.DeliveryFeesRepository> deliveryFeesRepositoryProvider(
      CustomerAppComponent component) {
    // This lambda is not wrapped in DoubleCheck, so each get() builds a new fees repository on the
    // shared main client.
    return () -> new io.renvanor.customer.feature.deliveryfees.data.DeliveryFeesRepositoryImpl(
        component.apolloClient.get());
  }

  /** The latest saved basket (StoreBasket is BasketChannel's name in the view models). */
  public static Provider<BasketChannel> storeBasketProvider(CustomerAppComponent component) {
    return component.basketChannel;
  }

  public static Provider<io.renvanor.customer.feature.home.domain.HomeRepository> homeRepositoryProvider(
      CustomerAppComponent component) {
    // A new home repository per get(); the cache, client, store repository and token store inside
    // it are the shared ones.
    return () -> new io.renvanor.customer.feature.home.data.HomeScreenRepositoryImpl(component.appCache.get(),
        component.apolloClient.get(), component.storeRepository.get(), component.authTokenStore.get());
  }

  public static Provider<io.renvanor.customer.feature.profile.summary.domain.ProfileSummaryRepository> profileSummaryRepositoryProvider(
      CustomerAppComponent component) {
    // Likewise a new profile summary repository per get().
    return () -> new io.renvanor.customer.feature.profile.summary.data.ProfileSummaryRepositoryImpl(
        component.apolloClient.get(), component.storeRepository.get());
  }

  public static Provider<io.renvanor.customer.feature.openinghours.presentation.resources.OpeningHoursResources> openingHoursResourcesProvider(
      CustomerAppComponent component) {
    // A new resources wrapper per get(), over the one cached Resources.
    return () -> new io.renvanor.customer.feature.openinghours.presentation.resources.OpeningHoursResourcesImpl(
        component.appContextResources.get());
  }

  public static Provider<OrderCreationRelay> orderCreationEventsProvider(CustomerAppComponent component) {
    return component.orderCreationRelay;
  }

  public static Provider<PendingOrderRepositoryImpl> orderRepositoryProvider(CustomerAppComponent component) {
    return component.pendingOrderRepository;
  }

  /** The support chat's sign-in (the customer service authenticator). */
  public static Provider<Authenticator> supportClientProvider(CustomerAppComponent component) {
    return component.customerServiceDataSource;
  }

  public AddressRepositoryImpl addressRepository() {
    // Returns the same shared instance as provideAddressRepository; this form serves callers
    // holding the component.
    return addressRepository.get();
  }

  public KeyValueDataStore keyValueStore() {
    return keyValueStore.get();
  }

  public TelephonyManager telephonyManager() {
    return telephonyManager.get();
  }

  public static PhoneNumberUtil phoneNumberUtil(CustomerAppComponent component) {
    // Built with the application context on the first call, then the same util each time.
    return component.phoneNumberUtil.get();
  }

  public static FusedLocationDataSource locationDataSource(CustomerAppComponent component) {
    // Not cached: each call makes a new data source and LocationManagerClient on the application
    // context.
    return new FusedLocationDataSource(component.application.get(),
        new LocationManagerClient(component.application.get()));
  }

  public static AddressRepositoryImpl provideAddressRepository(CustomerAppComponent component) {
    return component.addressRepository.get();
  }

  public static PookieAddressTracker addressTracker(CustomerAppComponent component) {
    // A new tracker per call, all on the one shared event dispatcher.
    return new PookieAddressTracker(component.pookiePackage.get());
  }

  public static Provider<Cache> cacheStoreProvider(CustomerAppComponent component) {
    return component.appCache;
  }

  public static NewChallengeRepository newChallengeDataSource(CustomerAppComponent component) {
    // Returns the cached repository itself, building it on the first call.
    return component.newChallengeRepository.get();
  }

  /** Hilt's service manager builds each service's component here (the messaging service). */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Passing this lets the service components read the singletons above.
    return new ServiceComponentBuilder(this);
  }

  /** Hilt's activity-retained manager builds each activity's retained component here. */
  @Override
  public ActivityRetainedBuilder retainedComponentBuilder() {
    // Retained components get this component to reach the shared bindings.
    return new ActivityRetainedBuilder(this);
  }

  @Override
  public void inject(CustomerApp app) {
    // Four shared singletons and two fresh objects (FirebaseEntryPoint, AppData) go to the
    // application. Getting customerServiceClient also builds its authenticator, token store,
    // customer repository, database and main client.
    app.appConfig = customerCore.get();
    app.appCoroutineDispatchers = coroutineDispatchers.get();
    app.firebase = new FirebaseEntryPoint();
    app.appData = new AppData();
    app.customerServiceClient = customerServiceClient.get();
    app.keyValueDataStore = keyValueStore.get();
  }
}
