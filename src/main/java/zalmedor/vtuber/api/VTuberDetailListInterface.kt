/*
 * Builds the client for VTuberDetailInterface with a fresh OkHttpClient on every call. Gson
 * decodes the bodies, and apiBaseUrl is the root for the relative path.
 */
package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun createVTuberDetailListService(): VTuberDetailInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberDetailInterface::class.java)
}
