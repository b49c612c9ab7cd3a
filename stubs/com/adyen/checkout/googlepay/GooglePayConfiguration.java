// Stand-in for Adyen checkout 4's GooglePayConfiguration (not served): Google Pay settings, kept.
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public class GooglePayConfiguration {
    public final String clientKey;
    public Locale shopperLocale;
    public Environment environment;
    public int googlePayEnvironment;
    public Amount amount;
    public String countryCode;
    public String merchantAccount;

    private GooglePayConfiguration(Locale locale, Environment environment, String clientKey) {
        this.shopperLocale = locale;
        this.environment = environment;
        this.clientKey = clientKey;
    }

    public static class Builder {
        private final GooglePayConfiguration configuration;

        public Builder(Locale locale, Environment environment, String clientKey) {
            configuration = new GooglePayConfiguration(locale, environment, clientKey);
        }

        public Builder setGooglePayEnvironment(int environment) { configuration.googlePayEnvironment = environment; return this; }

        public Builder setAmount(Amount amount) { configuration.amount = amount; return this; }

        public Builder setShopperLocale(Locale locale) { configuration.shopperLocale = locale; return this; }

        public Builder setCountryCode(String countryCode) { configuration.countryCode = countryCode; return this; }

        public Builder setMerchantAccount(String merchantAccount) { configuration.merchantAccount = merchantAccount; return this; }

        /**
         * Returns the same object the setters changed, where Adyen's builder makes a new
         * configuration.
         */
        public GooglePayConfiguration build() { return configuration; }
    }
}
