/*
 * Declares the videos/{id} request, which takes a string id and returns a JSON array of
 * VideoHistoryModel, together with a factory for its client.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.zalmedor.vtuber.models.VideoHistoryModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoHistoryListInterface {
    /**
     * The string id is percent-encoded into a single path segment, so its characters cannot change
     * the request path.
     */
    @GET("videos/{id}")
    fun getVideos(@Path("id") id: String): Call<List<VideoHistoryModel>>
}

fun creatVideoHistoryService(): VideoHistoryListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VideoHistoryListInterface::class.java)
}
