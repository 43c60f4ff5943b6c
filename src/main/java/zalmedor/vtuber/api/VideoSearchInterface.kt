/*
 * Declares the video search endpoint and builds a Retrofit service that parses its JSON with Gson
 * against apiBaseUrl.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.zalmedor.vtuber.models.VideoSearchModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoSearchInterface {
    /**
     * Like the VTuber search: the word is one path segment and paging uses "page", for example
     * video/search/abc?page=1.
     */
    @GET("video/search/{word}")
    fun getVideoSearch(@Path("word") word: String, @Query("page") page: Int): Call<List<VideoSearchModel>>
}

/**
 * Each call builds a new OkHttp client and Retrofit instance. VideoSearchFragment creates one
 * lazily and reuses it for every page.
 */
fun createVideoSearchService(): VideoSearchInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VideoSearchInterface::class.java)
}
