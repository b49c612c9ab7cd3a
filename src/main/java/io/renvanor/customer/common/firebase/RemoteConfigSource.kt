/*
 * Declares no members; FirebaseRemoteConfigRepositoryImpl implements it.
 */
package io.renvanor.customer.common.firebase

interface RemoteConfigSource
