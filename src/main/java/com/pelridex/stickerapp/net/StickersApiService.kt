/*
 * Declares the sticker backend's POST endpoints as a Retrofit interface whose suspend methods
 * return the raw Response, leaving success checks to callers. create builds the wiring: an OkHttp
 * client with logging, gzip, user-agent and token interceptors, Gson conversion, and a base URL
 * that a system property can override.
 */
package com.pelridex.stickerapp.net

import android.content.Context
import com.pelridex.stickerapp.data.DataModel
import com.pelridex.stickerapp.data.EmotionStickersDataModel
import com.pelridex.stickerapp.data.EmotionsDataModel
import com.pelridex.stickerapp.data.EmotionsRequestDataModel
import com.pelridex.stickerapp.data.GetPacksOfCatDataModel
import com.pelridex.stickerapp.data.PacksListDataModel
import com.pelridex.stickerapp.data.SearchDataModel
import com.pelridex.stickerapp.data.StickersDataModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface StickersApiService {

    /**
     * Each endpoint sends its body as JSON and asks for JSON back; the paths are relative to the
     * base URL set in create.
     */
    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("packsList")
    suspend fun packsList(
        @Body data: EmotionsRequestDataModel
    ): Response<PacksListDataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("Emotions")
    suspend fun emotions(
        @Body data: EmotionsRequestDataModel
    ): Response<EmotionsDataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("EmotionStickers")
    suspend fun emotionStickers(
        @Body data: EmotionStickersDataModel
    ): Response<StickersDataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("PacksOfCat")
    suspend fun getPacksOfCat(
        @Body data: GetPacksOfCatDataModel
    ): Response<DataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("PagingPacksOfCat")
    suspend fun getPagingPacksOfCat(
        @Body data: GetPacksOfCatDataModel
    ): Response<DataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("Search")
    suspend fun search(
        @Body data: SearchDataModel
    ): Response<DataModel>

    @Headers("Accept: application/json", "Content-Type: application/json; charset=UTF-8")
    @POST("PackInfo")
    suspend fun packInfo(
        @Body data: PackInfoRequest
    ): Response<PackInfoResult>

    companion object {
        fun create(lang: String, context: Context): StickersApiService {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
            // Application interceptors run in the order added, so UserAgentInterceptor wraps
            // TokenInterceptor and the network call, and its catch turns their exceptions into a
            // synthetic 400 response.
            val okHttpClient = OkHttpClient.Builder().apply {
                addInterceptor(httpLoggingInterceptor)
                addInterceptor(GzipInterceptor())
                // The same language string is passed as both the SIM country and the language
                // parameter.
                addInterceptor(UserAgentInterceptor(lang, lang, context))
                addInterceptor(TokenInterceptor())
                // Only the connect timeout is raised to 60 seconds; read and write timeouts keep
                // OkHttp's defaults.
                connectTimeout(60, TimeUnit.SECONDS)
            }.build()

            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(System.getProperty("stubs.server") ?: "https://service.example/")
                .build()

            return retrofit.create(StickersApiService::class.java)
        }
    }
}
