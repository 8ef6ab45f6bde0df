package com.pelridex.stickerapp.net

import com.pelridex.stickerapp.data.StickersCollectionFile
import el.b_2
import kl.a0_2
import kl.b0
import ll.a_2
import ml.f_2
import ml.k_2
import app.net.v_2

interface DecDataApiService {

  @k_2(
      "Accept: application/json",
      "Content-Type: application/json; charset=UTF-8"
  )
  /**
   * The path is relative and resolves against the base address given to create.
   */
  @f_2("dec_packs_v2/StickersCollection.json")
  suspend fun getStickersCollections(): a0_2<StickersCollectionFile>

  companion object {
    // Each call builds a new client with its own logger; b is the base address.
    fun create(b: String): DecDataApiService {
      val logger = b_2()
      logger.c = 1
      val clientBuilder = v_2.a_2()
      clientBuilder.c.add(logger)
      val client = v_2(clientBuilder)
      val retrofitBuilder = b0.b_2()
      retrofitBuilder.b(b)
      retrofitBuilder.b = client
      retrofitBuilder.a(a_2.c())
      return retrofitBuilder.c().b(DecDataApiService::class.java)
    }
  }
}
