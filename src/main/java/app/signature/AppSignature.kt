/*
 * Reads the app's signing certificates with the deprecated GET_SIGNATURES flag. It hashes each
 * certificate and joins the Base64 results with colons.
 */
package app.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignature {

    /**
     * Returns the Base64-encoded SHA1 digests of the app's signing certificates,
     * separated by ":", or an empty string if they cannot be read.
     */
    @Suppress("DEPRECATION")
    fun computeSignatureHash(context: Context): String {
        // A missing package or a missing SHA1 algorithm returns an empty string instead of
        // throwing.
        return try {
            val packageName = context.packageName
            val packageManager = context.packageManager
            @SuppressLint("PackageManagerGetSignatures") val signatures: Array<Signature> =
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures ?: emptyArray()
            val r = StringBuilder()
            // One digest object is reused. Calling digest() resets it, so each signature is hashed
            // on its own.
            val digest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                digest.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoding with a newline, so two signatures give
                // "A\n:B\n" before trimming.
                r.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                r.append(":")
            }
            // Drops the trailing colon. With no signatures nothing was appended, so the result is
            // empty.
            if (r.isNotEmpty()) {
                r.setLength(r.length - 1)
            }
            r.toString()
        } catch (_: PackageManager.NameNotFoundException) {
            ""
        } catch (_: NoSuchAlgorithmException) {
            ""
        }
    }
}
