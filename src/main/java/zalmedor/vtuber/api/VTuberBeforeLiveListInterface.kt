/*
 * Declares the live/before request, whose body is decoded as a JSON array of VTuberLiveListModel,
 * together with a factory that builds its Retrofit client against apiBaseUrl.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberLiveListModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface VtuberBeforeLiveListInterface {
    @GET("live/before")
    fun getBeforeLiveList(): Call<List<VTuberLiveListModel>>
}

/**
 * Each call builds a new OkHttpClient and Retrofit instance. The returned Call sends nothing until
 * execute or enqueue is called.
 */
fun createVtuberBeforeLiveListService(): VtuberBeforeLiveListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(apiBaseUrl)
        .client(builder.build())
        .build()
        .create(VtuberBeforeLiveListInterface::class.java)
}
