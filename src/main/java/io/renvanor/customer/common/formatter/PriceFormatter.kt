package io.renvanor.customer.common.formatter

/**
 * The price formatter the view models are handed; the code reads no member of it.
 */
class PriceFormatter
