/*
 * Holds the selected AccountItem in a ViewModel; selectItem hands each chosen item to
 * selectedItem's m.
 */
package com.pelridex.stickerapp.data

import account.AccountItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2

class AccountViewModel : ViewModel() {

    val selectedItem = n0_2<AccountItem>()

    fun selectItem(item: AccountItem) {
       selectedItem.m(item)
    }

}
