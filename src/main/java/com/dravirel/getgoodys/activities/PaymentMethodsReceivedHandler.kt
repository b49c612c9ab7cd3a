/*
 * Success callback for a payment-methods request, which turns the response into a running Drop-in
 * checkout. It always refreshes app state first, and a null response ends the call there with no
 * UI shown. Otherwise it tracks which methods were offered and builds Google Pay, BCMC and card
 * configurations that share one locale, environment and client key. It then wraps them in a
 * Drop-in configuration bound to YourDropInService and starts the payment UI from the activity.
 */
package com.dravirel.getgoodys.activities

import app.analytics2.EventFactory
import app.analytics2.PaymentMethodsLoaded
import app.cart.AppEvents
import app.cart.CartManager
import app.checkout.helpers.JoseJsonUtils
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.components.model.payments.Amount
import com.dravirel.getgoodys.MarketplaceApplication
import com.dravirel.getgoodys.utils.AppUtils
import logging.AnalyticsLogger

class PaymentMethodsReceivedHandler(
    private val event: AppEvents.StartPaymentEvent,
    private val amount: Int,
    private val currency: String,
    private val activity: MainActivity
) : Function1<PaymentMethodsApiResponse?, Unit> {
    override fun invoke(paymentMethodsApiResponse: PaymentMethodsApiResponse?) {
        AppUtils.refresh()
        if (paymentMethodsApiResponse != null) {
            val tracker = MarketplaceApplication.getTracker()
            // Each list of method types becomes one string joined with the default ", " separator,
            // and a null list stays null rather than becoming empty.
            tracker.track(
                EventFactory.create(
                    "Adyen Payment Methods Received", PaymentMethodsLoaded(
                    event.param.storeId,
                    amount.toString(),
                    currency,
                    paymentMethodsApiResponse.paymentMethods?.map { it.type }?.joinToString(),
                    paymentMethodsApiResponse.storedPaymentMethods?.map { it.type }?.joinToString())
                ))

            val locale = JoseJsonUtils.getCurrentLocale()
            AnalyticsLogger.logger.log("Setting shopper locale as: $locale")

            // Staging selects the TEST environment and anything else selects EUROPE; the Drop-in
            // configuration below repeats the same choice inline.
            val environment =
                if (activity.model.isStaging) Environment.TEST else Environment.EUROPE

            // Google Pay wallet environment: test on staging, production otherwise
            val environment2 =
                if (activity.model.isStaging) 3 else 1

            // The Google Pay and Drop-in configurations share this one Amount, so both show the
            // same total.
            val value = Amount()
            value.currency = currency
            value.value = amount

            // countryIso is read twice through !!, so a missing singleStoreService throws here
            // before Drop-in starts.
            val googlePayConfig = GooglePayConfiguration.Builder(
                locale, environment,
                MainActivity.getAdyenClientKey(activity)
            )
                .setGooglePayEnvironment(environment2)
                .setAmount(value)
                .setShopperLocale(locale)
                .setCountryCode(CartManager.getInstance().singleStoreService!!.countryIso)
                .setMerchantAccount(CartManager.getInstance().singleStoreService!!.countryIso.let {
                    // The merchant account is derived from the store's country code: "GB" maps to
                    // the "_UK" suffix and any other code is used as is, so "DE" gives
                    // "ExampleMerchant_DE".
                    if (it == "GB") "ExampleMerchant_UK" else "ExampleMerchant_$it"
                })
                .build()


            val bcmcConfiguration = BcmcConfiguration.Builder(activity.context,
                MainActivity.getAdyenClientKey(activity))
                .setEnvironment(environment)
                .setShopperLocale(locale)
                .build()

            // Stored cards are accepted without a CVC, and the field for saving a new card is not
            // offered.
            val cardConfiguration =
                CardConfiguration.Builder(activity, MainActivity.getAdyenClientKey(activity))
                    .setShowStorePaymentField(false)
                    .setEnvironment(environment)
                    .setHideCvcStoredCard(true)
                    .setShopperLocale(locale)
                    .build()


            // Naming YourDropInService here makes Drop-in send its payment and details requests to
            // that service's makePaymentsCall and makeDetailsCall.
            val dropInConfiguration = DropInConfiguration.Builder(activity,
                YourDropInService::class.java, MainActivity.getAdyenClientKey(activity))

                .setAmount(value)
                .setEnvironment(if (activity.model.isStaging) Environment.TEST else Environment.EUROPE)
                .setShopperLocale(locale)
                .addCardConfiguration(cardConfiguration)
                .addGooglePayConfiguration(googlePayConfig)
                .addBcmcConfiguration(bcmcConfiguration)
                .build()

            DropIn.startPayment(
                activity,
                paymentMethodsApiResponse,
                dropInConfiguration
            )
        }
    }
}
