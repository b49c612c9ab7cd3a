// Stand-in for Adyen drop-in 4's DropInConfiguration (not served): the drop-in's settings, kept.
package com.adyen.checkout.dropin;

import android.content.Context;

import com.adyen.checkout.bcmc.BcmcConfiguration;
import com.adyen.checkout.card.CardConfiguration;
import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.api.Environment;
import com.adyen.checkout.dropin.service.DropInService;
import com.adyen.checkout.googlepay.GooglePayConfiguration;

import java.util.Locale;

public class DropInConfiguration {
    public final Class<? extends DropInService> serviceClass;
    public final String clientKey;
    public Amount amount;
    public Environment environment;
    public Locale shopperLocale;
    public CardConfiguration cardConfiguration;
    public GooglePayConfiguration googlePayConfiguration;
    public BcmcConfiguration bcmcConfiguration;

    private DropInConfiguration(Class<? extends DropInService> serviceClass, String clientKey) {
        this.serviceClass = serviceClass;
        this.clientKey = clientKey;
    }

    public static class Builder {
        private final DropInConfiguration configuration;

        /**
         * The context is ignored, so shopperLocale stays null until setShopperLocale is called;
         * Adyen's builder takes the locale from the context.
         */
        public Builder(Context context, Class<? extends DropInService> serviceClass, String clientKey) {
            configuration = new DropInConfiguration(serviceClass, clientKey);
        }

        public Builder setAmount(Amount amount) { configuration.amount = amount; return this; }

        public Builder setEnvironment(Environment environment) { configuration.environment = environment; return this; }

        public Builder setShopperLocale(Locale locale) { configuration.shopperLocale = locale; return this; }

        public Builder addCardConfiguration(CardConfiguration card) { configuration.cardConfiguration = card; return this; }

        public Builder addGooglePayConfiguration(GooglePayConfiguration googlePay) { configuration.googlePayConfiguration = googlePay; return this; }

        public Builder addBcmcConfiguration(BcmcConfiguration bcmc) { configuration.bcmcConfiguration = bcmc; return this; }

        /**
         * Returns the same object the setters changed, not a new one as Adyen's builder does.
         */
        public DropInConfiguration build() { return configuration; }
    }
}
