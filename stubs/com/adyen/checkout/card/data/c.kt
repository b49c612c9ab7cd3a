// Stands in for Adyen's card expiry date under its R8 name com.adyen.checkout.card.data.c
// (Adyen 4 is not served): a month (1-12) and a four-digit year.
package com.adyen.checkout.card.data

class c(val month: Int, val year: Int)
