package io.renvanor.network.di

import android.content.Context
import coil.g
import coil.h
import coil.i
import okhttp3.v

// Builds the image loader on top of the shared HTTP client.
class CoilImageLoaderFactory(private val context: Context, private val client: v) :
    h {

    override fun a(): i {
        val builder = g.a(context)
        // lazyOf hands over the client already built, so the loader reuses that instance and never
        // creates its own.
        builder.c_3 = lazyOf(client)
        return builder.a()
    }
}
