package zalmedor.vtuber.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Like createVideoService, the RxJava2 adapter lets methods return Rx types. Without it, only Call
 * return types would be accepted.
 */
fun createVideoRelationService(): VideoRelationInterface {
    val builder = OkHttpClient.Builder()
    return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://service.example/api/")
            .client(builder.build())
            .build()
            .create(VideoRelationInterface::class.java)
}
