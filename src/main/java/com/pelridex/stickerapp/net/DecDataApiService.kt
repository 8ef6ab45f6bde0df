/*
 * Retrofit client for a JSON endpoint that returns the sticker collection file. create builds an
 * OkHttp client with a logging interceptor and a Gson converter against the given base URL. The
 * suspend function returns the raw Response, so callers check the HTTP status and body themselves.
 */
package com.pelridex.stickerapp.net

import com.pelridex.stickerapp.data.StickersCollectionFile
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers

interface DecDataApiService {

  @Headers(
      "Accept: application/json",
      "Content-Type: application/json; charset=UTF-8"
  )
  /**
   * Resolved relative to the base URL passed to create.
   */
  @GET("dec_packs_v2/StickersCollection.json")
  suspend fun getStickersCollections(): Response<StickersCollectionFile>

  companion object {
    fun create(b: String): DecDataApiService {
      val logger = HttpLoggingInterceptor()
      // BASIC logs only the request and response lines, not headers or bodies.
      logger.level = HttpLoggingInterceptor.Level.BASIC
      val clientBuilder = OkHttpClient.Builder()
      clientBuilder.interceptors().add(logger)
      val client = clientBuilder.build()
      val retrofitBuilder = Retrofit.Builder()
      // Retrofit rejects a base URL that does not end in "/", so b must include the trailing
      // slash.
      retrofitBuilder.baseUrl(b)
      retrofitBuilder.client(client)
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
      return retrofitBuilder.build().create(DecDataApiService::class.java)
    }
  }
}
