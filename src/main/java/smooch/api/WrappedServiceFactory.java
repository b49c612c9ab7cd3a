/*
 * A factory that chooses by kind what get builds, creating a new instance on every call. Kind 0
 * gives an "x-smooch-appid" interceptor, 1 an AuthenticationDelegateHolder, 2 an "x-smooch-push"
 * interceptor, 3 a SmoochHttpClient, and any other kind an EventSource.
 */
package smooch.api;

import android.content.Context;

import appinfo.EventSource;
import client.SmoochHttpClient;
import factory.Factory;
import io.smooch.core.AuthenticationDelegate;
import provider.Provider;
import session.UserSession;

public final class WrappedServiceFactory implements Factory {

	public final int kind;

	public final Provider<UserSession> provider;

	public WrappedServiceFactory(final Provider provider, final int kind) {
		this.kind = kind;
		// All branches store the same provider; only get depends on kind.
		if (kind != 1) {
			if (kind != 2) {
				if (kind != 3) {
					if (kind != 4) {
						this.provider = provider;
					} else {
						this.provider = provider;
					}
				} else {
					this.provider = provider;
				}
			} else {
				this.provider = provider;
			}
		} else {
			this.provider = provider;
		}
	}

	@Override
	public final Object get() {
		final Object result;
		switch (kind) {
			case 0: {
				final UserSession userSession = this.provider.get();
				result = new PushHeaderInterceptor(userSession);
				break;
			}
			case 1: {
				// The provider must supply the type this kind casts to, here
				// AuthenticationDelegate, or a ClassCastException is thrown at this cast. Kind 2
				// expects a SmoochHttpClient, and kind 3 and above expect a Context.
				final AuthenticationDelegate delegate = (AuthenticationDelegate) (Object) this.provider.get();
				result = new AuthenticationDelegateHolder(delegate);
				break;
			}
			case 2: {
				final SmoochHttpClient client = (SmoochHttpClient) (Object) this.provider.get();
				result = new PushHeaderInterceptor(client);
				break;
			}
			case 3: {
				final Context context = (Context) (Object) this.provider.get();
				// Each get creates a separate SmoochHttpClient; nothing here reuses an earlier
				// one.
				result = new SmoochHttpClient(context);
				break;
			}
			default: {
				final Context context = (Context) (Object) this.provider.get();
				result = new EventSource(context);
			}
		}

		return result;
	}
}
