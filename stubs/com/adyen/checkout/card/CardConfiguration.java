// Stand-in for Adyen checkout 4's CardConfiguration (not served): card payment settings, kept.
package com.adyen.checkout.card;

import android.content.Context;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public class CardConfiguration {
    public final String clientKey;
    public Environment environment;
    public Locale shopperLocale;
    public boolean showStorePaymentField = true;
    public boolean hideCvcStoredCard;

    private CardConfiguration(String clientKey) {
        this.clientKey = clientKey;
    }

    public static class Builder {
        private final CardConfiguration configuration;

        public Builder(Context context, String clientKey) {
            configuration = new CardConfiguration(clientKey);
        }

        public Builder setShowStorePaymentField(boolean show) { configuration.showStorePaymentField = show; return this; }

        public Builder setEnvironment(Environment environment) { configuration.environment = environment; return this; }

        public Builder setHideCvcStoredCard(boolean hide) { configuration.hideCvcStoredCard = hide; return this; }

        public Builder setShopperLocale(Locale locale) { configuration.shopperLocale = locale; return this; }

        /**
         * This returns the builder's own object, so later setter calls still change the built
         * configuration; Adyen's build creates a new configuration.
         */
        public CardConfiguration build() { return configuration; }
    }
}
