package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a fresh Retrofit service on each call, using Gson and the shared api base URL.
 */
fun createVtuberListService(): VtuberListInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://service.example/api/")
            .client(builder.build())
            .build()
            .create(VtuberListInterface::class.java)
}
