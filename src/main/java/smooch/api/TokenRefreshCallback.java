/*
 * Receives a refreshed token for one RetryingCallback and its Call.
 */
package smooch.api;

import io.smooch.core.AuthenticationCallback;

import retrofit2.Call;

public class TokenRefreshCallback implements AuthenticationCallback {

	public final RetryingCallback owner;

	public final Call call;

	public TokenRefreshCallback(final RetryingCallback owner, final Call call) {
		this.owner = owner;
		this.call = call;
	}

	@Override
	public void updateToken(final String token) {
		final AuthenticationCallback delegate = owner.authCallback;
		// A null authCallback only skips forwarding the token; the count is still raised.
		if (delegate != null) {
			delegate.updateToken(token);
		}
		// retryCount embedded in owner
		owner.retryCount++;
		// The count is raised before n is called on call.o_4(), so any later onResponse on owner
		// checks the raised value.
		call.o_4().n(owner);
	}
}
