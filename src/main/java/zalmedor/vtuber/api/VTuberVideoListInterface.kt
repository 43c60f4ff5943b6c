/*
 * Builds the client for VTuberVideoInterface. Each call creates a fresh OkHttpClient and Retrofit
 * instance, with Gson converting the response bodies.
 */
package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun createVTuberVideoListService(): VTuberVideoInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberVideoInterface::class.java)
}
