package io.renvanor.customer;

import android.content.Context;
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
public final class CustomerAppComponent implements ApplicationInjector, GeneratedComponent,
    dagger.hilt.android.internal.managers.f.a {
  public final ApplicationContextModule appContextModule;

  public final Provider<Context> application;

  public final Provider<CustomerCore> customerCore;

  public final Provider<CoroutineDispatchers> coroutineDispatchers;

  public final Provider<KeyValueDataStore> keyValueStore;

  public final Provider<AppMetadata> appMetadata;

  public final Provider<RefreshSignal> refreshSignal;

  /** Forced logouts: the refresh signal's channel, which the app's view model listens to. */
  public final Provider<ForceLogoutChannel> forceLogoutChannel;

  /** Renews tokens; it carries no bearer token itself, so the token store can use it. */
  public final Provider<ApolloClient> authApolloClient;

  public final Provider<AuthTokenStore> authTokenStore;

  /** Every other GraphQL call, each carrying the customer's bearer token. */
  public final Provider<ApolloClient> apolloClient;

  public final Provider<AppDatabase> appDatabase;

  public final Provider<CustomerRepository> customerRepository;

  public final Provider<Authenticator> customerServiceDataSource;

  public final Provider<CustomerServiceClient> customerServiceClient;

  public final Provider<DataNotificationRelay> dataNotificationRelay;

  CustomerAppComponent(ApplicationContextModule appContextModule) {
    this.appContextModule = appContextModule;
    this.application = DoubleCheck.provider(
        () -> ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
    this.customerCore = DoubleCheck.provider(() -> new CustomerCore(application.get()));
    this.coroutineDispatchers = DoubleCheck.provider(() -> new CoroutineDispatchers(
        kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.Dispatchers.getDefault()));
    this.keyValueStore = DoubleCheck.provider(() -> new KeyValueDataStore(application.get()));
    this.appMetadata = DoubleCheck.provider(() -> new AppMetadata(
        customerCore.get().getVersionName(),
        customerCore.get().isDeveloperModeActive(),
        Locale.getDefault()));
    this.refreshSignal = DoubleCheck.provider(RefreshSignal::new);
    this.forceLogoutChannel = DoubleCheck.provider(() -> new ForceLogoutChannel(refreshSignal.get()));
    this.authApolloClient = DoubleCheck.provider(() -> new ApolloClient.Builder()
        .serverUrl(appMetadata.get().getBaseUrl())
        .build());
    this.authTokenStore = DoubleCheck.provider(
        () -> new AuthRepositoryImpl(authApolloClient.get(), keyValueStore.get()));
    this.apolloClient = DoubleCheck.provider(() -> new ApolloClient.Builder()
        .serverUrl(appMetadata.get().getBaseUrl())
        .addInterceptor(new BearerTokenApolloInterceptor(authTokenStore.get(), refreshSignal.get()))
        .build());
    this.appDatabase = DoubleCheck.provider(() -> androidx.room.Room
        .databaseBuilder(application.get(), AppDatabase.class, "customer_database")
        .addMigrations(new CustomerProfileTableMigration())
        .build());
    this.customerRepository = DoubleCheck.provider(() -> new CustomerRepositoryImpl(
        apolloClient.get(),
        appDatabase.get().settingsDao(),
        appDatabase.get().customerProfileDao()));
    this.customerServiceDataSource = DoubleCheck.provider(() -> new SmoochAuthenticator(
        new GetCustomerServiceTokenUseCase(
            authTokenStore.get(),
            customerRepository.get(),
            new ProfileRepositoryImpl(apolloClient.get())),
        coroutineDispatchers.get()));
    this.customerServiceClient = DoubleCheck.provider(
        () -> new SmoochCustomerServiceClient(customerServiceDataSource.get()));
    this.dataNotificationRelay = DoubleCheck.provider(DataNotificationRelay::new);
  }

  /** Saves the device's FCM token for the signed-in customer. */
  public static PersistFcmTokenUseCase cartDomain(CustomerAppComponent component) {
    return new PersistFcmTokenUseCase(
        new FcmPersistenceRepositoryImpl(component.apolloClient.get()),
        component.authTokenStore.get());
  }

  /** Hilt's service manager builds each service's component here (the messaging service). */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(this);
  }

  @Override
  public void inject(CustomerApp app) {
    app.appConfig = customerCore.get();
    app.appCoroutineDispatchers = coroutineDispatchers.get();
    app.firebase = new FirebaseEntryPoint();
    app.appData = new AppData();
    app.customerServiceClient = customerServiceClient.get();
  }
}
