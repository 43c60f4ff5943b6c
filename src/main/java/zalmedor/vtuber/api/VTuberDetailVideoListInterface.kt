/*
 * Builds the client for VTuberDetailVideoInterface. Each call creates its own OkHttpClient and
 * Retrofit instance, and Gson decodes the JSON array into VTuberVideoListModel items.
 */
package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun createVTuberDetailVideoListService(): VTuberDetailVideoInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VTuberDetailVideoInterface::class.java)
}
