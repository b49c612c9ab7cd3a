/*
 * Holds the Optimizely manager, the started client and the user state that the start callback and
 * flag lookups share. ClientCallback assigns client, userId and userContext. getFlag answers only
 * for features in the client's current config, so a flag checked before startup or missing from
 * the datafile yields null rather than false.
 */
package io.renvanor.featureflags.optimizely

import android.app.Application
import android.content.Context
import com.dravirel.getgoodys.R
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.notification.NotificationCenter
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class OptimizelyWrapper(val propertyProvider: PropertyProvider, context: Application) {

    val context: Context = context

    val datafileResource = R.raw.optimizely_data_file

    // User context variables
    var userId: String? = null
    var userContext: OptimizelyUserContext? = null

    /**
     * Built when the wrapper is constructed, so each wrapper owns its own manager tied to the
     * given application context.
     */
    val optimizelyManager = OptimizelyManager.builder()
        .withSDKKey("YOUR_OPTIMIZELY_SDK_KEY")
        // Poll for datafile updates every hour
        .withDatafileDownloadInterval(60, TimeUnit.MINUTES)
        .withNotificationCenter(NotificationCenter())
        .build(context)

    // To have access to the client when it gets initialized
    lateinit var client: OptimizelyClient

    fun getFlag(
        key: String,
        userId: String,
        attributes: Map<String, String?>
    ): Boolean? {

        // The isInitialized check guards the lateinit client, because reading it before onStart
        // would throw, so the miss is logged and the feature is treated as unknown.
        val isFeatureKnown = if (!::client.isInitialized) {
            Timber.e(OptimizelyException("Client not initialized when checking feature $key"))
            false
        } else {
            // Only features present in the current datafile are evaluated
            !client.optimizelyConfig?.featuresMap
                ?.filter { it.key == key.lowercase() }
                .isNullOrEmpty()
        }

        // Example: if key "dark_mode" is absent from featuresMap, the result is null, so callers
        // can tell an unknown flag from a disabled one.
        return if (isFeatureKnown) {
            client.isFeatureEnabled(key, userId, attributes)
        } else {
            null
        }
    }

    class OptimizelyException(error: String) : Exception(error)
}
