package com.dravirel.getgoodys.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.cart.CheckoutSession
import app.catalog.BaseActivity2
import app.productlist2.PreferencesHelper
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.pojos.CheckOrderStatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checks a payment left pending (its order reference in the "orderReference" extra): the server
 * answers its status; a settled payment (paid or not) forgets the stored reference and ends the
 * checkout, and the screen closes.
 */
class ProcessPaymentActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_payment)
        findViewById<Button>(R.id.closeButton).setOnClickListener { finish() }
        processPayment()
    }

    /** Asks the server for the pending payment's status (the screen closes without a reference). */
    fun processPayment() {
        val orderReference = intent.getStringExtra("orderReference")
        if (orderReference.isNullOrBlank()) {
            finish()
            return
        }
        Api.getInstance().checkPendingPayments(orderReference).enqueue(object : Callback<CheckOrderStatusResponse> {
            override fun onResponse(call: Call<CheckOrderStatusResponse>, response: Response<CheckOrderStatusResponse>) {
                if (response.isSuccessful && response.body()?.status != CheckOrderStatusResponse.CheckOrderStatus.RETRY) {
                    PreferencesHelper.getInstance().commitValue(this@ProcessPaymentActivity, "orderReference", "")
                    CheckoutSession.getInstance().reset()
                    finish()
                } else {
                    findViewById<TextView>(R.id.message).setText(R.string.error_try_again)
                }
            }

            override fun onFailure(call: Call<CheckOrderStatusResponse>, t: Throwable) {
                findViewById<TextView>(R.id.message).setText(R.string.error_try_again)
            }
        })
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
