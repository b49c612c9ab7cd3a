/*
 * A factory whose get builds a new object on each call, chosen by kind. Kind 0 gives a client-id
 * interceptor from a SmoochHttpClient and kind 1 an Authorization interceptor from a UserSession.
 * Any other kind gives a UserAgentSource from a Context.
 */
package smooch.api;

import android.content.Context;

import appinfo.UserAgentSource;
import client.SmoochHttpClient;
import factory.Factory;
import provider.Provider;
import session.UserSession;

public final class WrappedHeaderFactory implements Factory {

	public final int kind;

	public final Provider<SmoochHttpClient> provider;

	public WrappedHeaderFactory(final Provider provider, final int kind) {
		this.kind = kind;
		// Every kind stores the given provider unchanged; only get depends on kind.
		if (kind != 1) {
			if (kind != 2) {
				this.provider = provider;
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
				final SmoochHttpClient client = this.provider.get();
				result = new ClientAuthHeaderInterceptor(client);
				break;
			}
			case 1: {
				// The provider's declared type is erased, so this cast checks the actual object. A
				// provider for kind 1 must supply a UserSession, or this throws
				// ClassCastException.
				final UserSession userSession = (UserSession) (Object) this.provider.get();
				result = new ClientAuthHeaderInterceptor(userSession);
				break;
			}
			default: {
				final Context context = (Context) (Object) this.provider.get();
				result = new UserAgentSource(context);
			}
		}

		return result;
	}
}
