package com.obtador.pookie.core

/**
 * Properties holding each pair as a string value; typed values can be added to the result.
 */
fun paramsOf(vararg pairs: Pair<String, String>): PookieProperties = PookieProperties().apply { putAllStrings(*pairs) }
