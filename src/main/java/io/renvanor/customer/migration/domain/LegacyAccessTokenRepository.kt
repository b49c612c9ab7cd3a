/*
 * Marker domain interface implemented by LegacyAccessTokenRepositoryImpl; it declares no members.
 */
package io.renvanor.customer.migration.domain

interface LegacyAccessTokenRepository
