package io.renvanor.customer.feature.newchallenge.presentation

import android.net.Uri
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeDataSource
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler

// The names the info and splash continuations call the challenge data source and the deep-link
// handler under.
internal suspend fun NewChallengeDataSource.refreshChallenges(forceRefresh: Boolean) = getChallengeData(force = forceRefresh)
internal suspend fun NewChallengeDataSource.getStoredChallengeId() = getChallengeId()
internal suspend fun NewChallengeDataSource.saveChallengeId(challengeId: String) = setChallengeId(challengeId)
internal suspend fun NewChallengeDataSource.getChallenge(challengeId: String?, forceRefresh: Boolean = false) =
    getChallengeData(challengeId, forceRefresh)
internal var DeepLinkHandler.deeplinkUri: Uri?
    get() = uri
    set(value) { uri = value }
