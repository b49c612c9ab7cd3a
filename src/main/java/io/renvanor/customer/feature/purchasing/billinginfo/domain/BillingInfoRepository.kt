/*
 * Declares the domain-side billing-info repository type, which has no members.
 */
package io.renvanor.customer.feature.purchasing.billinginfo.domain

interface BillingInfoRepository
