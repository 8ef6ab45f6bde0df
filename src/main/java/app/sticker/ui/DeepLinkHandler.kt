/*
 * Handles the result of a Firebase dynamic link lookup for the pack details screen by pulling a
 * pack id out of a Uri and passing it to startPackLoad. A present link is used directly; otherwise
 * the hosting activity's launch intent is read instead. Any exception on either path sends
 * navigation to the mobile_navigation destination.
 */
package app.sticker.ui

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.frg.PackDetailsLinkFragment

class DeepLinkHandler(val fragment: PackDetailsLinkFragment) : Function1<PendingDynamicLinkData?, Unit>{
    override fun invoke(p1: PendingDynamicLinkData?) {
        try {
            // The pack id is the link's last path segment, so a path ending /packs/abc loads abc.
            if (p1 != null) {
                val link: String? = p1.link?.toString()
                val deepLink: Uri? = if (link != null) Uri.parse(link) else null
                deepLink?.toString()
                val pack: String? = deepLink?.lastPathSegment
                pack?.let { u->PackDetailsLinkFragment.startPackLoad(fragment, u) }
            } else {
                // Only ACTION_VIEW intents are read; a null intent action compares unequal, so
                // nothing loads.
                if (fragment.requireActivity().intent.action.equals(Intent.ACTION_VIEW, ignoreCase = false)) {

                    val deepLinkUri: Uri? = fragment.requireActivity().intent.data

                    val lastSegment = fragment.requireActivity().intent.data?.lastPathSegment


                    val uriString: String? = deepLinkUri?.toString()

                    lastSegment?.let {
                        // A path ending in read takes the id query parameter instead, so
                        // /read?id=p1 loads p1, and a missing id loads nothing.
                        if (it == "read"){
                            val uriQueryParameter = deepLinkUri?.getQueryParameter("id")
                            uriQueryParameter?.let { it1 ->
                                PackDetailsLinkFragment.startPackLoad(fragment,
                                    it1
                                )
                            }
                        }else{
                            PackDetailsLinkFragment.startPackLoad(
                                fragment,
                                it
                            )
                        }

                    }

                }
            }
        }catch (e:Exception){
            fragment.findNavController().navigate(R.id.mobile_navigation,null,null)
        }
    }
}
