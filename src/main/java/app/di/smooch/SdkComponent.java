/*
 * Builds the SDK's provider graph once, in the constructor, and wires each provider to the
 * providers it reads from. The main Handler, app Context, REST client, storage, user session,
 * session manager, API client, conversation controller and UI settings are wrapped in li.a_2.
 * Header providers and several other factories are stored unwrapped. Seven providers are gathered
 * into one set provider and a single listener provider into a second, and the two sets are
 * combined into the interceptor chain that the API client depends on. Fields must be assigned in
 * constructor order, because later steps read fields set by earlier ones and would otherwise
 * receive null.
 */
package app.di.smooch;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import api.ApiClient;
import api.ApiFactory;
import smooch.api.AuthenticationDelegateHolder;
import smooch.api.ClientAuthHeaderInterceptor;
import api.HeaderInterceptor;
import smooch.api.NotificationProvider;
import smooch.api.PushHeaderInterceptor;
import smooch.api.WrappedHeaderFactory;
import smooch.api.WrappedServiceFactory;

import client.ApiHttpClient;
import client.ConversationController;

import config.FileStorageConfig;

import io.smooch.core.ConversationUiSettings;
import io.smooch.core.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import service.EventSource;
import service.ServiceContext;
import service.SessionManager;
import service.UserAgentSource;

import storage.CacheStorageFactory;
import storage.ProviderCombiner;
import storage.StorageConfig;
import storage.UserSession;

import uk.y_2;

public final class SdkComponent implements Component {
    /**
     * This is the Settings object passed to the constructor; providers reach it through
     * settingsProvider instead.
     */
    public final Settings settings;

    public ej.a_2<Handler> mainHandler;

    public ej.a_2<Context> appContext;

    public ej.a_2<Settings> settingsProvider;

    public ej.a_2<ConversationController> controllerProvider;

    public ej.a_2<AuthenticationDelegateHolder> requestProvider;

    public ej.a_2<ApiClient> apiClientProvider;
    public ej.a_2<SessionManager> sessionManager;

    public ej.a_2<ApiHttpClient> restClient;

    public ej.a_2<EventSource> eventProvider;
    public ej.a_2<UserAgentSource> userAgentProvider;

    public ej.a_2<Set<y_2>> interceptorsProvider;
    public ej.a_2<ClientAuthHeaderInterceptor> listenerProvider;

    public ej.a_2<ApiFactory> interceptorChainProvider;

    public ej.a_2<ConversationUiSettings> uiSettingsProvider;

    public ej.a_2<UserSession> userSession;

    /**
     * fileStorage and cacheStorage are raw-typed, and they are read only when the userSession
     * combiner is built.
     */
    public ej.a_2 fileStorage;
    public ej.a_2 cacheStorage;

    /**
     * These are the seven providers gathered into interceptorsProvider, and none of them is
     * wrapped in li.a_2.
     */
    public ej.a_2<HeaderInterceptor> authProvider;
    public ej.a_2<ClientAuthHeaderInterceptor> pushProvider;
    public ej.a_2<PushHeaderInterceptor> clientProvider;
    public ej.a_2<HeaderInterceptor> apiProvider;
    public ej.a_2<HeaderInterceptor> notificationProvider;
    public ej.a_2<PushHeaderInterceptor> conversationProvider;
    public ej.a_2<HeaderInterceptor> delegateProvider;

    /**
     * A null application or argument throws NullPointerException with the message "instance cannot
     * be null" before any provider that depends on it is built.
     */
    public SdkComponent(Application application, Settings argument, ComponentArgs componentArgs) {
        this.settings = argument;

        // Builds the provider graph; some providers are wrapped in li.a_2 unless they already are one
        ej.a_2 mainThreadHandler = MainHandlerProvider.SingletonHolder.instance;
        Object marker = li.a_2.c;
        // Wrapping is skipped when the provider already is an li.a_2, so no provider is wrapped
        // twice; the same check-then-wrap step repeats below.
        this.mainHandler = !(mainThreadHandler instanceof li.a_2) ? new li.a_2<>(mainThreadHandler) : mainThreadHandler;

        Objects.requireNonNull(application, "instance cannot be null");
        // The application is passed to li.c_2, and the wrapped result becomes appContext, which
        // feeds every factory below that takes a Context.
        ej.a_2 appContextFactory = new li.c_2<>(application);
        if (!(appContextFactory instanceof li.a_2)) {
            appContextFactory = new li.a_2<>(appContextFactory);
        }
        this.appContext = appContextFactory;

        ej.a_2 factory = new WrappedServiceFactory(appContextFactory, 3);
        this.restClient = !(factory instanceof li.a_2) ? new li.a_2<>(factory) : factory;

        ej.a_2<Context> appContext = this.appContext;
        FileStorageConfig fileStorageConfig = FileStorageConfig.SingletonHolder.instance;
        ej.a_2 fileStorageFactory = new ProviderCombiner(appContext, fileStorageConfig, 1);
        this.fileStorage = !(fileStorageFactory instanceof li.a_2) ? new li.a_2<>(fileStorageFactory) : fileStorageFactory;

        ej.a_2<Context> appContext0 = this.appContext;
        StorageConfig storageConfig = StorageConfig.SingletonHolder.instance;
        // The FileStorageConfig singleton is passed here directly, cast to ej.a_2, rather than the
        // fileStorage provider built just above.
        ej.a_2 cacheStorageFactory = new CacheStorageFactory(appContext0, (ej.a_2) fileStorageConfig, storageConfig);
        if (!(cacheStorageFactory instanceof li.a_2)) {
            cacheStorageFactory = new li.a_2<>(cacheStorageFactory);
        }
        this.cacheStorage = cacheStorageFactory;

        ej.a_2 fileStorage = this.fileStorage;
        ej.a_2 cacheStorage = this.cacheStorage;
        // The user session combines file storage and cache storage, so both must be assigned
        // first. It is then shared by conversationProvider, authProvider, listenerProvider and
        // controllerProvider.
        ej.a_2 factory0 = new ProviderCombiner(fileStorage, cacheStorage, 0);
        this.userSession = !(factory0 instanceof li.a_2) ? new li.a_2<>(factory0) : factory0;

        Objects.requireNonNull(argument, "instance cannot be null");
        // Unlike the application context, Settings is not wrapped in li.a_2.
        this.settingsProvider = new li.c_2<>(argument);

        ej.a_2<UserSession> userSession0 = this.userSession;
        WrappedServiceFactory factory1 = new WrappedServiceFactory(userSession0, 0);
        this.conversationProvider = factory1;

        WrappedHeaderFactory factory2 = new WrappedHeaderFactory(this.appContext, 2);
        this.userAgentProvider = (ej.a_2) factory2;

        // apiProvider reads from the same factory2 instance that serves as userAgentProvider,
        // through ProviderFactory kind 1.
        ProviderFactory factory3 = new ProviderFactory(factory2, 1);
        this.apiProvider = (ej.a_2) factory3;

        ej.a_2<UserSession> userSession = this.userSession;
        ProviderFactory factory4 = new ProviderFactory(userSession, 2);
        this.authProvider = (ej.a_2) factory4;

        ej.a_2<ApiHttpClient> restClient = this.restClient;
        WrappedHeaderFactory factory5 = new WrappedHeaderFactory(restClient, 0);
        this.pushProvider = factory5;

        ej.a_2<ApiHttpClient> restClient0 = this.restClient;
        WrappedServiceFactory factory6 = new WrappedServiceFactory(restClient0, 2);
        this.clientProvider = factory6;

        ServiceContext serviceContext = ServiceContext.SingletonHolder.instance;
        // The ServiceContext singleton taken here is also passed to the session manager's
        // NotificationProvider further down.
        ProviderFactory factory7 = new ProviderFactory(serviceContext, 3);
        this.delegateProvider = (ej.a_2) factory7;

        ej.a_2<Context> appContext1 = this.appContext;
        WrappedServiceFactory factory8 = new WrappedServiceFactory(appContext1, 4);
        this.eventProvider = (ej.a_2) factory8;

        ProviderCombiner factory9 = new ProviderCombiner(this.userAgentProvider, this.eventProvider, 2);
        this.notificationProvider = (ej.a_2) factory9;

        int setMarker = li.d_2.c;
        // The capacity of 7 matches the seven providers added next, and the order of the add calls
        // is the order handed to li.d_2.
        ArrayList providers = new ArrayList<>(7);
        List extraProviders = Collections.emptyList();
        providers.add(this.conversationProvider);
        providers.add(this.apiProvider);
        providers.add(this.authProvider);
        providers.add(this.pushProvider);
        providers.add(this.clientProvider);
        providers.add(this.delegateProvider);
        providers.add(this.notificationProvider);
        this.interceptorsProvider = new li.d_2<>(providers, extraProviders, null);

        ej.a_2<UserSession> userSession1 = this.userSession;
        WrappedHeaderFactory factory11 = new WrappedHeaderFactory(userSession1, 1);
        this.listenerProvider = factory11;

        ArrayList listenerProviders = new ArrayList<>(1);
        List extraListenerProviders = Collections.emptyList();
        listenerProviders.add(this.listenerProvider);
        // This second li.d_2 holds only listenerProvider; it is not kept in a field and is used
        // only when the interceptor chain is combined.
        li.d_2 factory12 = new li.d_2<>(listenerProviders, extraListenerProviders, null);

        ej.a_2<Set<y_2>> interceptorsProvider = this.interceptorsProvider;
        ProviderCombiner factory13 = new ProviderCombiner(interceptorsProvider, factory12, 3);
        this.interceptorChainProvider = (ej.a_2) factory13;

        ej.a_2<Settings> settingsProvider = this.settingsProvider;
        // ProviderFactory kind 0 yields the Settings' authentication delegate, and that provider
        // is passed to WrappedServiceFactory kind 1 to form requestProvider.
        ProviderFactory factory14 = new ProviderFactory(settingsProvider, 0);
        WrappedServiceFactory factory15 = new WrappedServiceFactory(factory14, 1);
        this.requestProvider = (ej.a_2) factory15;

        NotificationProvider factory16 = new NotificationProvider(this.userAgentProvider, this.eventProvider, serviceContext, settingsProvider, this.restClient, 1);
        ej.a_2 sessionManagerFactory;
        if ((Object) factory16 instanceof li.a_2) {
            sessionManagerFactory = factory16;
        } else {
            sessionManagerFactory = new li.a_2<>(factory16);
        }
        this.sessionManager = sessionManagerFactory;

        // The API client provider depends on the interceptor chain, requestProvider and the
        // wrapped session manager, so all three must already exist at this point.
        ej.a_2 factory17 = new NotificationProvider(this.settingsProvider, this.restClient, this.interceptorChainProvider, this.requestProvider, sessionManagerFactory, 0);
        this.apiClientProvider = !(factory17 instanceof li.a_2) ? new li.a_2<>(factory17) : factory17;

        ej.a_2 factory18 = new ProviderFactory(this.userSession, 4);
        // The conversation controller is built through ProviderFactory kind 4 from the shared user
        // session.
        this.controllerProvider = !(factory18 instanceof li.a_2) ? new li.a_2<>(factory18) : factory18;

        ej.a_2 uiFactory = UiSettingsProvider.SingletonHolder.instance;
        // The UI settings come from UiSettingsProvider's shared instance and are wrapped in the
        // same way as the others.
        this.uiSettingsProvider = !(uiFactory instanceof li.a_2) ? new li.a_2<>(uiFactory) : uiFactory;
    }

}
