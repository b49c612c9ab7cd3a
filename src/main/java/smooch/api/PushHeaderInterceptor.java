/*
 * Two modes are set by the constructor: type 0 sends the session's appId as "x-smooch-appid", and
 * type 1 reports push state as "x-smooch-push".
 */
package smooch.api;

import client.SmoochHttpClient;
import session.UserSession;

public class PushHeaderInterceptor extends BaseHeaderInterceptor {

	public final Object value;

	public final int type;

	public PushHeaderInterceptor(final UserSession userSession) {
		super("x-smooch-appid");
		type = 0;
		this.value = userSession;
	}

	public PushHeaderInterceptor(final SmoochHttpClient smoochHttpClient) {
		super("x-smooch-push");
		type = 1;
		this.value = smoochHttpClient;
	}

	@Override
	public String getValue() {
		switch (type) {
			case 0: {
				// A null appId returns null, so the header is skipped for that request.
				return ((UserSession) value).appId;
			}
			default: {
				// Always returns a value, so this header is on every request: "enabled" when a
				// push token exists, otherwise "disabled".
				return ((SmoochHttpClient) value).getPushToken() != null ? "enabled" : "disabled";
			}
		}

	}

}
