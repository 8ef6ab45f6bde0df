/*
 * Fetches pack details from the sticker API on an injected dispatcher, building the API client
 * once at construction from the device language. getPackInfo sends one PackInfo request and turns
 * every failure, including non-2xx replies and an empty body, into null, so callers only need a
 * null check.
 */
package com.pelridex.stickerapp.net

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PacksRepository(
    private val ioDispatcher: CoroutineDispatcher,
    context: Context
) {

    val service: StickersApiService

    init {
        // The language code from the current configuration is passed to the client, where it ends
        // up in the User-Agent header.
        val lang = context.resources.configuration.locale.language
        service = StickersApiService.create(lang, context)
    }

    suspend fun getPackInfo(identifier: String): PackInfoResult? {
        return withContext(ioDispatcher) {
            return@withContext try {
                val respone = service
                    .packInfo(
                        PackInfoRequest(
                            identifier,
                            "com.example.app",
                            ""
                        )
                    )
                if (respone.isSuccessful) {
                    return@withContext respone.body() ?: throw Exception("Err")
                } else {
                    throw Exception(
                        StringBuilder("Response code ").append(
                            respone.raw().code
                        )
                            .append(": Message: ").append(
                                respone.raw().message
                            ).toString()
                    )
                }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
