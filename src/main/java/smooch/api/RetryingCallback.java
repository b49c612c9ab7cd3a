/*
 * Wraps a ResponseListener so that 401 responses are first offered to the AuthenticationDelegate
 * for a new token. It shares retryCount with TokenRefreshCallback, which raises the count once per
 * updateToken.
 */
package smooch.api;

import callback.RetrofitCallback;
import io.smooch.core.AuthenticationCallback;
import io.smooch.core.AuthenticationDelegate;
import io.smooch.core.AuthenticationError;

import retrofit2.Call;
import retrofit2.Response;

public class RetryingCallback<T> implements RetrofitCallback<T> {

	public final AuthenticationDelegate authDelegate;

	public final AuthenticationCallback authCallback;

	public final ResponseListener<T> delegate;

	public int retryCount = 0;

	public RetryingCallback(final ResponseListener<T> callback, final AuthenticationDelegate authDelegate, final AuthenticationCallback authCallback) {
		this.delegate = callback;
		this.authDelegate = authDelegate;
		this.authCallback = authCallback;
	}

	@Override
	public void onResponse(final Call<T> call, final Response<T> response) {
		// on 401 ask the delegate for a new token, at most five times
		final boolean shouldRetry = (response.a.d == 401 && retryCount < 5 && authDelegate != null);
		// retryCount only rises in TokenRefreshCallback.updateToken. With counts 0 to 4 the
		// delegate is asked five times, and the sixth 401, at count 5, goes to the listener. If
		// the delegate never calls updateToken, the listener is never called for that response.
		if (shouldRetry) {
			final AuthenticationError error = new AuthenticationError(response.a.d, response.b != null ? response.b.toString() : "");
			authDelegate.onInvalidAuth(error, new TokenRefreshCallback(this, call));
		} else if (delegate != null) {
			// With no AuthenticationDelegate a 401 lands here directly, and a null listener drops
			// the response.
			delegate.onResult(response.a(), response.a.d, response.b);
		}
	}

	@Override
	public void onFailure(final Call<T> call, final Throwable t) {
		if (delegate != null) {
			// Fills the three slots with false, 500 and null; the Throwable itself is not passed
			// on.
			delegate.onResult(false, 500, null);
		}
	}

}
