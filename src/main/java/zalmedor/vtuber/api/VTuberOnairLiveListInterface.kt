/*
 * Declares the live/onair request, whose body is decoded as a JSON array of VTuberLiveListModel,
 * together with a factory that builds its Retrofit client.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberLiveListModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface VtuberOnairLiveListInterface {
    @GET("live/onair")
    fun getOnairLiveList(): Call<List<VTuberLiveListModel>>
}

/**
 * Each call creates a separate OkHttpClient and Retrofit instance. Nothing is requested until the
 * returned Call is executed or enqueued.
 */
fun createVtuberOnairLiveListService(): VtuberOnairLiveListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(apiBaseUrl)
        .client(builder.build())
        .build()
        .create(VtuberOnairLiveListInterface::class.java)
}
