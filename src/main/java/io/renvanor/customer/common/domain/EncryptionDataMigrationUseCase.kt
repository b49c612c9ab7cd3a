/*
 * Moves the access and refresh tokens from encrypted shared preferences into the key-value data
 * store. A single suspend invoke builds the master key, opens the preferences and copies the
 * tokens only when both are present. It logs success, or any exception, at debug level.
 */
package io.renvanor.customer.common.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.renvanor.common.data.KeyValueDataStore
import timber.log.Timber

class EncryptionDataMigrationUseCase(
    private val context: Context,
    private val dataStore: KeyValueDataStore
) {
    suspend operator fun invoke() {
        // This is declared outside the try so that finally can reach it; it stays null if opening
        // fails, and then nothing is cleared.
        var sharedPreferences: SharedPreferences? = null
        try {
            val masterKeyBuilder = MasterKey.Builder(context)
            masterKeyBuilder.b()
            val masterKey = masterKeyBuilder.build()
            sharedPreferences = EncryptedSharedPreferences.a(context, masterKey)

            val accessToken = sharedPreferences.getString("access_token", null)
            val refreshToken = sharedPreferences.getString("refresh_token", null)

            // Copying is all-or-nothing: if one token is missing, neither is written to the data
            // store.
            if (accessToken == null || refreshToken == null) {
                return
            }

            dataStore.put("refresh_token", refreshToken, String::class)
            dataStore.put("access_token", accessToken, String::class)

            Timber.d(
                IllegalStateException("Encrypted SharedPreferences migration happened!"),
                "Encrypted SharedPreferences migration happened!"
            )
        } catch (error: Exception) {
            Timber.d(
                error,
                "Error initialising Encrypted SharedPreferences"
            )
        } finally {
            // The legacy encrypted preferences are cleared whatever the outcome.
            sharedPreferences?.edit()?.clear()?.apply()
        }
    }
}

/** The splash view model's name for the launch setup (the encrypted data's migration). */
typealias LaunchSetupUseCase = EncryptionDataMigrationUseCase
