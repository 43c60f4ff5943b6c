/*
 * Builds the Retrofit client for VTuberPingInterface from a new OkHttpClient on each call,
 * decoding bodies with Gson against apiBaseUrl.
 */
package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun creatVTuberPingService(): VTuberPingInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberPingInterface::class.java)
}
