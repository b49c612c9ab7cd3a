// Stand-in for Google Pay's wallet API (play-services-wallet, not served): Wallet, WalletOptions,
// PaymentsClient, PaymentDataRequest and PaymentData. A payment service: no Google Pay is
// available here, so every loadPaymentData task fails with an ApiException (API_NOT_CONNECTED).
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = 3

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient = PaymentsClient(context, options)
}

class PaymentsClient internal constructor(val context: Context, val options: Wallet.WalletOptions) {
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        // The payment sheet's result intent carries the payment data as its JSON text.
        @JvmStatic
        fun getFromIntent(intent: android.content.Intent): PaymentData? =
            intent.getStringExtra("com.google.android.gms.wallet.PaymentData")?.let(::PaymentData)
    }
}
