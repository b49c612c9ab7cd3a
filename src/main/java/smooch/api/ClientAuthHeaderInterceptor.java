/*
 * A header interceptor with two modes chosen by the constructor. Type 0 sends the client id under
 * "x-smooch-clientid", and type 1 sends credentials from Credentials.basic under "Authorization".
 */
package smooch.api;

import client.SmoochHttpClient;
import httpclient.Credentials;
import session.UserSession;

import io.smooch.core.utils.StringUtils;

import java.nio.charset.StandardCharsets;

public class ClientAuthHeaderInterceptor extends BaseHeaderInterceptor {

	public final Object value;

	public final int type;

	public ClientAuthHeaderInterceptor(final SmoochHttpClient smoochHttpClient) {
		super("x-smooch-clientid");
		type = 0;
		this.value = smoochHttpClient;
	}

	public ClientAuthHeaderInterceptor(final UserSession userSession) {
		super("Authorization");
		type = 1;
		this.value = userSession;
	}

	@Override
	public String getValue() {
		switch (type) {
			case 0: {
				return ((SmoochHttpClient) value).getClientId();
			}
			default: {
				final String clientId = ((UserSession) value).authKey;

				String result = null;
				// A null or empty authKey returns null, so no Authorization header is added.
				// Otherwise authKey is the user name with an empty password, encoded as
				// ISO-8859-1.
				if (!StringUtils.isEmpty(clientId)) {
					result = Credentials.basic(clientId, "", StandardCharsets.ISO_8859_1);
				}

				return result;
			}
		}

	}

}
