package app.checkout.helpers

import android.content.Context

/** [AndroidUtils.buildAppInfo] as the promo flows import it, a top-level function. */
fun buildAppInfo(context: Context) = AndroidUtils.buildAppInfo(context)

/** [AndroidUtils.getIpAddressString] as the promo flows import it, a top-level function. */
fun getIpAddressString(context: Context) = AndroidUtils.getIpAddressString(context)
