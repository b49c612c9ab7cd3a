// Stand-in for Adyen checkout 4's BcmcConfiguration (not served): Bancontact card settings, kept.
package com.adyen.checkout.bcmc;

import android.content.Context;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public class BcmcConfiguration {
    public final String clientKey;
    public Environment environment;
    public Locale shopperLocale;

    private BcmcConfiguration(String clientKey) {
        this.clientKey = clientKey;
    }

    public static class Builder {
        private final BcmcConfiguration configuration;

        /**
         * The context is ignored, so shopperLocale stays null until set, unlike Adyen, which takes
         * its default locale from the context.
         */
        public Builder(Context context, String clientKey) {
            configuration = new BcmcConfiguration(clientKey);
        }

        public Builder setEnvironment(Environment environment) { configuration.environment = environment; return this; }

        public Builder setShopperLocale(Locale locale) { configuration.shopperLocale = locale; return this; }

        public BcmcConfiguration build() { return configuration; }
    }
}
