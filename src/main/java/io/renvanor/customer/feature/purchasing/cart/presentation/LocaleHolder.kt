/*
 * Holds one Locale in a read-only property, passed around as a single object.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import java.util.Locale

class LocaleHolder(val locale: Locale)
