/*
 * Builds paged GIF streams as LiveData: one for featured GIFs and one for a search term. Each asks
 * for pages of 20 and starts from an empty key. Every call creates a new Pager, so paging starts
 * again from the first page.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import tenor.TenorApi
import com.pelridex.stickerapp.data.TenorMediaContainer

class TenorRepository(private val retrofitService: TenorApi) {
    fun getGifs(): LiveData<PagingData<TenorMediaContainer>> {
        // The factory lambda gives a fresh source each time the pager needs one, such as after
        // invalidation.
        return Pager(
            config = PagingConfig(
                pageSize = 20
                )
                ,pagingSourceFactory = { TenorPagingSource(retrofitService) }
                ,
                initialKey = ""
            )
            .flow
            .asLiveData()

    }


    fun searchGifs(searchTerm:String): LiveData<PagingData<TenorMediaContainer>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20
            )
            ,pagingSourceFactory = { TenorSearchPagingSource(retrofitService,searchTerm) }
            ,
            initialKey = ""
        )
            .flow
            .asLiveData()

    }
}
