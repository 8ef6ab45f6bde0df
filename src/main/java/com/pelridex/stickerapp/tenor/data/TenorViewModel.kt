/*
 * Passes the repository's featured and search GIF streams to the UI. Each is cached in
 * viewModelScope, so loaded pages outlive observers such as a recreated fragment until the
 * ViewModel is cleared.
 */
package com.pelridex.stickerapp.tenor.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelridex.stickerapp.data.TenorMediaContainer

class TenorViewModel (private val mainRepository: TenorRepository) : ViewModel() {
    fun getGifList() : LiveData<PagingData<TenorMediaContainer>
    > {
        // Each call starts a new paging stream with its own cache.
        return mainRepository.getGifs().cachedIn(viewModelScope)
    }

    val errorMessage = MutableLiveData<String>()

    fun searchGif(searchTerm:String) : LiveData<PagingData<TenorMediaContainer>>{
        return mainRepository.searchGifs(searchTerm).cachedIn(viewModelScope)
    }


}
