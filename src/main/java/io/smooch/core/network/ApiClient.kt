/*
 * Builds Retrofit services: the injected interceptor sets go into a new OkHttp client, and a Gson
 * converter skips serializing the fields that the OnCartItemChanged exclusion strategy selects.
 */
package io.smooch.core.network

import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(
    val interceptors: Set<Interceptor>,
    val networkInterceptors: Set<Interceptor>
) {

    val converterFactory: GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
            .addSerializationExclusionStrategy(OnCartItemChanged())
            .create())

    /**
     * Each call builds a new OkHttpClient and Retrofit, so services created here share no client.
     */
    fun createService(baseUrl: String): OnRetryClick =
        createRetrofit(buildOkHttpClient(interceptors, networkInterceptors), baseUrl, converterFactory)
            .create(OnRetryClick::class.java)

    companion object {
        @JvmStatic
        fun buildOkHttpClient(interceptors: Set<Interceptor>, networkInterceptors: Set<Interceptor>): OkHttpClient =
                OkHttpClient.Builder().apply {
                    interceptors.forEach { interceptor -> addInterceptor(interceptor) }
                    // Network interceptors see each actual network request, including redirects,
                    // unlike the application interceptors added above.
                    networkInterceptors.forEach { interceptor -> addNetworkInterceptor(interceptor) }
                }.build()

        @JvmStatic
        fun createRetrofit(
            client: OkHttpClient,
            baseUrl: String,
            converterFactory: GsonConverterFactory
        ): Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(converterFactory)
            .build()
    }
}
