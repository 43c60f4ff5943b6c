/*
 * Declares the paged vtuber_list request and its client factory. For example, page 3 becomes
 * vtuber_list?page=3, and the body is decoded as a JSON array of VTuberListModel.
 */
package zalmedor.vtuber.api

import zalmedor.vtuber.models.VTuberListModel

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface VtuberListInterface {
    @GET("vtuber_list")
    fun getVtuberList(@Query("page") page: Int): Call<List<VTuberListModel>>
}

/**
 * A new OkHttpClient is built on each call, so services created by separate calls do not share a
 * connection pool.
 */
fun createVtuberListService(): VtuberListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(apiBaseUrl)
            .client(builder.build())
            .build()
            .create(VtuberListInterface::class.java)
}
