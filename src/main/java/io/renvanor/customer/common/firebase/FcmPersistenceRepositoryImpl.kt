package io.renvanor.customer.common.firebase

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import com.google.android.gms.common.wrappers.a
import com.google.firebase.messaging.FirebaseMessaging
import io.renvanor.graphql.PersistFcmTokenMutation
import io.renvanor.network.model.Result
import kotlinx.coroutines.suspendCancellableCoroutine

class FcmPersistenceRepositoryImpl(private val apiClient: ApolloClient) : FcmPersistenceRepository {
    override suspend fun persistFcmToken(): Result<*> = a.n0 {
        // Suspends until the token task succeeds or fails; a failure and a null success both give
        // null.
        // Without a Firebase app (no project configured) there is no messaging and so no token.
        val messaging = runCatching { FirebaseMessaging.getInstance() }.getOrNull()
            ?: return@n0 Result.Error.HttpFail(message = "FCM token is unavailable")
        val token = suspendCancellableCoroutine<String?> { continuation ->
            messaging.token
                .addOnSuccessListener(FcmTokenSuccessListener(FcmTokenCallback(continuation)))
                .addOnFailureListener(FcmTokenFailureListener(continuation))
        } ?: return@n0 Result.Error.HttpFail(message = "FCM token is unavailable")
        // Reached only with a non-null token; otherwise HttpFail is returned and no mutation is
        // sent.
        return@n0 t1.H(apiClient, PersistFcmTokenMutation(token = token), PersistTokenResultHandler)
    }
}
