/*
 * Returns a string read from an object built once per instance from the application context,
 * switching coroutine context and calling three of its methods in order.
 */
package com.dravirel.getgoodys.api

import android.content.Context
import d.k.a.e.a.a.a
import kotlinx.coroutines.withContext
import x.a.h0

class AdvertisingInfo(val context: Context) {

  private val adInfo = a(context.applicationContext, 30000, false, false)

  suspend fun getAdvertisingId(): String {
    return withContext(h0.b_3) {
      adInfo.g(true)
      val adIdInfo: a.a_2 = adInfo.c()
      adInfo.a()
      adIdInfo.a
    }
  }
}
