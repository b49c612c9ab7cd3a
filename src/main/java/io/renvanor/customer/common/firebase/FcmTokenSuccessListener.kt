/*
 * Adapts the task's success callback to FcmTokenCallback and forwards the result unchanged.
 */
package io.renvanor.customer.common.firebase

import com.google.android.gms.tasks.OnSuccessListener

class FcmTokenSuccessListener(private val callback: FcmTokenCallback) : OnSuccessListener<String?> {
    override fun onSuccess(result: String?) {
        callback.invoke(result)
    }
}
