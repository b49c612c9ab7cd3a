/*
 * Empty internal marker type; the fetch use case receives one as its data source.
 */
package io.renvanor.customer.feature.impulse.domain

internal interface ImpulseDomain
