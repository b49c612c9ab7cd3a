/*
 * Wraps one upstream provider and an integer kind, and on each get() reads the upstream value and
 * turns it into an object chosen by that kind. Kind 0 returns the Settings' authentication
 * delegate. Kinds 1 to 3 build a HeaderInterceptor from the upstream value, cast to the type that
 * kind expects. Any other kind builds a ConversationController from a UserSession. The kind is
 * fixed at construction, so one instance always yields the same type of object.
 */
package app.di.smooch;

import api.HeaderInterceptor;

import client.ConversationController;

import io.smooch.core.Settings;

import service.ConversationEventSource;
import service.UserAgentSource;

import storage.UserSession;

// Selects by kind what get() builds from the wrapped provider's value
public final class ProviderFactory implements li.b_2 {
    public final int providerId;

    public final ej.a_2<Settings> settingsSource;

    /**
     * Every branch stores the same argument, so the kind only matters later in get(). A kind
     * outside 0 to 4, negative ones included, is accepted here and reaches the default branch
     * there.
     */
    public ProviderFactory(ej.a_2 argument, int kind) {
        this.providerId = kind;
        switch (this.providerId) {
            case 0:
                this.settingsSource = argument;
                break;
            case 1:
                this.settingsSource = argument;
                break;
            case 2:
                this.settingsSource = argument;
                break;
            case 3:
                this.settingsSource = argument;
                break;
            case 4:
                this.settingsSource = argument;
                break;
            default:
                this.settingsSource = argument;
                break;
        }
    }

    @Override
    public Object get() {
        int kind = this.providerId;
        switch (kind) {
            case 0:
                return this.settingsSource.get().getAuthenticationDelegate();
            case 1:
                // Kinds 1 to 3 cast the upstream value to a different type. If a provider of the
                // wrong type was passed in, the cast throws ClassCastException when get() runs,
                // not at construction.
                UserAgentSource userAgentSource =
                        (UserAgentSource) this.settingsSource.get();
                HeaderInterceptor interceptor =
                        new HeaderInterceptor(userAgentSource);
                return (Object) interceptor;
            case 2:
                UserSession userSession = (UserSession) this.settingsSource.get();
                HeaderInterceptor interceptor1 =
                        new HeaderInterceptor(userSession);
                return (Object) interceptor1;
            case 3:
                ConversationEventSource serviceContext =
                        (ConversationEventSource) this.settingsSource.get();
                HeaderInterceptor interceptor2 =
                        new HeaderInterceptor(serviceContext);
                return (Object) interceptor2;
            // For example, SdkComponent passes kind 4 with its UserSession provider, which lands
            // here and yields a ConversationController.
            default:
                UserSession userSession1 = (UserSession) this.settingsSource.get();
                ConversationController controller =
                        new ConversationController(userSession1);
                return (Object) controller;
        }
    }
}
