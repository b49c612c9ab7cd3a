/*
 * Holds a customer's company address and tax number as non-null strings.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.domain

data class BillingInfo(val companyAddress: String, val taxNumber: String)
