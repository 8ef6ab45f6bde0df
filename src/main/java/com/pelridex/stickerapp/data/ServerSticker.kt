/*
 * Serializable sticker record as received from the server, convertible to a storage path and a
 * local Sticker.
 */
package com.pelridex.stickerapp.data

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.util.Date

data class ServerSticker (

	var id:Int,
	var sid:String,
	val animated:Boolean,
	val packId:String,
	val packName:String,
	var resourceUrl:String,
	val viewCount:Long,
	val emojis: String

) : Serializable {

	fun getPath():String{
		// Keeps only the text after the last slash, so packId "p7" with resourceUrl
		// "img/s/cat.webp" gives "ns/p7/cat.webp"; with no slash the whole url is kept.
		return "ns/"+packId+"/"+resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1);
	}

	fun getSticker(): Sticker{


		if(emojis != null){
			val myType = object : TypeToken<List<String>>() {}.type;
			// Expects emojis as a JSON array of strings; malformed JSON makes Gson throw.
			var emojiList = Gson().fromJson(emojis, myType) as List<String>
			return Sticker(
				0,
				Uri.parse(resourceUrl).pathSegments.last(),
				packName,
				packId,
				resourceUrl,
				0L,
				viewCount,
				animated,
				Date(),
				false,
				emojiList
			)
		}else{
			return Sticker(
				0,
				Uri.parse(resourceUrl).pathSegments.last(),
				packName,
				packId,
				resourceUrl,
				0L,
				viewCount,
				animated,
				Date(),
				false,
				emptyList()
			)
		}

	}


}
