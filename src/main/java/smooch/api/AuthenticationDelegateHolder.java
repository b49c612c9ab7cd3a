/*
 * Wraps one AuthenticationDelegate, which may be null, so WrappedServiceFactory kind 1 can supply
 * it as an object.
 */
package smooch.api;

import io.smooch.core.AuthenticationDelegate;

public class AuthenticationDelegateHolder {

	public final AuthenticationDelegate delegate;

	public AuthenticationDelegateHolder(final AuthenticationDelegate delegate) {
		this.delegate = delegate;
	}

}
