/*
 * Declares GET video/{id} returning an RxJava Observable. Its factory registers the RxJava2 call
 * adapter, without which Retrofit would reject that return type.
 */
package zalmedor.vtuber.api

import io.reactivex.Observable

import zalmedor.vtuber.models.VideoModel

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoInterface {
    @GET("video/{id}")
    fun getVideo(@Path("id") id: Int): Observable<List<VideoModel>>
}

/**
 * An adapter from create() runs the request on whichever thread subscribes, and each new
 * subscription sends a new request.
 */
fun createVideoService(): VideoInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(apiBaseUrl)
        .client(builder.build())
        .build()
        .create(VideoInterface::class.java)
}
