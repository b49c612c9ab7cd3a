/*
 * Builds a POST GraphRequest to me/staging_resources that uploads an image, choosing how to read
 * it from the Uri scheme. File Uris are opened as a file descriptor, content Uris are passed as
 * they are, and any other scheme throws p.
 */
package com.facebook.share.internal

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.GraphRequest
import com.facebook.h0
import com.facebook.internal.k0
import com.facebook.p
import java.io.File
import java.io.FileNotFoundException

object a {
    @Throws(FileNotFoundException::class)
    @JvmStatic
    fun a(accessToken: com.facebook.a, imageUri: Uri, callback: k0?): GraphRequest {
        val method = h0.POST
        val path = imageUri.path
        val bundle = Bundle(1)
        var graphRequest: GraphRequest
        // The scheme match ignores case; a file Uri with a null path fails the content check too,
        // so it throws.
        if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
            // Opening the file can throw FileNotFoundException, which the method declares.
            val resource = GraphRequest.g(ParcelFileDescriptor.open(File(path), 268435456))
            bundle.putParcelable("file", resource)
            graphRequest = GraphRequest(accessToken, "me/staging_resources", bundle, method, callback, 32)
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val resource2 = GraphRequest.g(imageUri)
            bundle.putParcelable("file", resource2)
            graphRequest = GraphRequest(accessToken, "me/staging_resources", bundle, method, callback, 32)
        } else {
            throw p("The image Uri must be either a file:// or content:// Uri")
        }
        return graphRequest
    }
}
