/*
 * Declares two Observable requests for one video id: its related videos at video/{id}/relation and
 * its VTubers at video/{id}/vtuber. A single factory builds one client that serves both.
 */
package zalmedor.vtuber.api

import io.reactivex.Observable

import zalmedor.vtuber.models.VideoRelationModel
import zalmedor.vtuber.models.VideoRelationVTuberModel

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoRelationInterface {
    @GET("video/{id}/relation")
    fun getVideoRelation(@Path("id") id: Int): Observable<List<VideoRelationModel>>

    @GET("video/{id}/vtuber")
    fun getVideoRelationVTuber(@Path("id") id: Int): Observable<List<VideoRelationVTuberModel>>
}

/**
 * The RxJava2 adapter is required for the Observable return types. As created here, it performs
 * the request synchronously on the subscribing thread, so callers must choose the scheduler. Every
 * call also builds a new OkHttpClient.
 */
fun createVideoRelationService(): VideoRelationInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VideoRelationInterface::class.java)
}
