/*
 * A header interceptor with four modes chosen by the constructor. Types 0 to 2 compute their value
 * once, at construction, and return it on every request. Type 3 rebuilds the Authorization value
 * on each request from the UserSession. It prefers a JWT bearer token and falls back to
 * credentials built from stored app user data.
 */
package smooch.api;

import android.os.Build;

import io.smooch.core.model.AppUserDto;
import io.smooch.core.utils.StringUtils;

import appinfo.ConversationEventSource;
import appinfo.EventSource;
import appinfo.UserAgentSource;
import httpclient.Credentials;
import session.SessionKey;
import session.UserSession;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class SmoochHeaderInterceptor extends BaseHeaderInterceptor {

	public final Object value;

	public final int type;

	public SmoochHeaderInterceptor(final UserAgentSource userAgentSource, final EventSource clientSource) {
		super("User-Agent");
		type = 0;
		// clientSource must be non-null, but nothing is read from it.
		Objects.requireNonNull(clientSource);
		// For example, app Demo 1.0 on manufacturer M, model P and release 13 gives "Demo/1.0 (M
		// P; Android 13)"; null Build fields become empty strings.
		this.value = String.format("%s/%s (%s %s; %s %s)",
				userAgentSource.getAppName(),
				userAgentSource.getAppVersion(),
				StringUtils.emptyIfNull(Build.MANUFACTURER),
				StringUtils.emptyIfNull(Build.MODEL),
				"Android",
				StringUtils.emptyIfNull(Build.VERSION.RELEASE)
		);
	}

	public SmoochHeaderInterceptor(final UserAgentSource userAgentSource) {
		super("x-smooch-appname");
		type = 1;
		this.value = userAgentSource.getAppName();
	}

	public SmoochHeaderInterceptor(final ConversationEventSource source) {
		super("x-smooch-sdk");
		type = 2;
		Objects.requireNonNull(source);
		// The value is fixed as "android/smooch/8.2.2"; source is only null-checked.
		this.value = String.format("android/%s/%s", "smooch", "8.2.2");
	}

	public SmoochHeaderInterceptor(final UserSession userSession) {
		super("Authorization");
		type = 3;
		this.value = userSession;
	}

	@Override
	public String getValue() {
		switch (type) {
			case 0: {
				return (String) value;
			}
			case 1: {
				return (String) value;
			}
			case 2: {
				return (String) value;
			}
			default: {
				final UserSession userSession = (UserSession) value;
				final String jwt = userSession.getJwt();

				String result;
				// A JWT "abc" gives "Bearer abc", and a null or empty JWT falls through to the
				// stored data.
				if (!StringUtils.isEmpty(jwt)) {
					result = "Bearer " + jwt;
				} else {
					result = null;

					final SessionKey scope = SessionKey.APP_ID;
					final UserSession.StorageType storageType = UserSession.StorageType.SHARED_PREFERENCES;
					final AppUserDto appUser = userSession.getStorage(scope, storageType).get("appUser", AppUserDto.class);
					final String appUserId = appUser == null ? null : appUser.t();
					final String secret = appUser == null ? null : appUser.f();
					final String token = userSession.getStorage(scope, storageType).get("sessionToken", String.class);

					// Credentials are built only when appUserId and the stored sessionToken are
					// both present and appUser.f() is null. Any other combination returns null,
					// and no Authorization header is added.
					if (appUserId != null && token != null && secret == null) {
						result = Credentials.basic(appUserId, token, StandardCharsets.ISO_8859_1);
					}
				}

				return result;
			}
		}

	}

}
