/*
 * Shows a sticker pack received through navigation arguments, with its preview image, name and
 * publisher, and offers several ways to share it. onCreateView inflates the layout, checks each
 * required child in a fixed order, builds PackShareBinding and makes the toolbar the activity's
 * action bar. onViewCreated links that toolbar to the NavController, loads the image with Glide,
 * fills in the texts and attaches click listeners. onDestroyView clears the binding, so the
 * binding!! calls are only valid between onCreateView and onDestroyView. sharePack sends the
 * pack's share URL as plain text through a system chooser.
 */
package com.pelridex.stickerapp.frg

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.button.MaterialButton
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.GlideApp
import android.widget.ImageView
import android.widget.TextView
import app.sticker.ui.PackShareArgs
import app.sticker.ui.ActionClickListener
import viewbindings.PackShareBinding
import androidx.viewbinding.ViewBindings
import clicks.ShareTargetClickListener

class PackShareFragment : Fragment() {
    /**
     * navArgs reads the fragment's arguments Bundle lazily, the first time the property is read.
     * Despite its name, this property holds PackShareArgs, not a ViewModel.
     */
    private val viewModel: PackShareArgs by navArgs()

    private var binding: PackShareBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host activity that this fragment takes part in building the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pack_share, container, false)
        // Tracks the id of the next required view so the first missing one can be reported
        var missingId = R.id.guideline
        // Each lookup only runs if the one before it succeeded, so missingId always holds the id
        // of the first view that was not found. The four guidelines are only checked for presence
        // and are not passed to the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            missingId = R.id.guideline2
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
                missingId = R.id.guideline3
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3) != null) {
                    missingId = R.id.guidelineuy
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineuy) != null) {
                        missingId = R.id.line
                        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
                        if (line != null) {
                            missingId = R.id.pack_name_text
                            val packNameText = ViewBindings.findChildViewById<TextView>(view, R.id.pack_name_text)
                            if (packNameText != null) {
                                missingId = R.id.packShareToolbar
                                val packShareToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.packShareToolbar)
                                if (packShareToolbar != null) {
                                    missingId = R.id.publisher_text
                                    val publisherText = ViewBindings.findChildViewById<TextView>(view, R.id.publisher_text)
                                    if (publisherText != null) {
                                        missingId = R.id.share_button
                                        val shareButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.share_button)
                                        if (shareButton != null) {
                                            missingId = R.id.share_facebook
                                            val shareFacebook = ViewBindings.findChildViewById<ImageView>(view, R.id.share_facebook)
                                            if (shareFacebook != null) {
                                                missingId = R.id.share_insta
                                                val shareInsta = ViewBindings.findChildViewById<ImageView>(view, R.id.share_insta)
                                                if (shareInsta != null) {
                                                    missingId = R.id.share_more
                                                    val shareMore = ViewBindings.findChildViewById<ImageView>(view, R.id.share_more)
                                                    if (shareMore != null) {
                                                        missingId = R.id.share_twitter
                                                        val shareTwitter = ViewBindings.findChildViewById<ImageView>(view, R.id.share_twitter)
                                                        if (shareTwitter != null) {
                                                            missingId = R.id.share_whats
                                                            val shareWhats = ViewBindings.findChildViewById<ImageView>(view, R.id.share_whats)
                                                            if (shareWhats != null) {
                                                                missingId = R.id.sticker_frame
                                                                val stickerFrame = ViewBindings.findChildViewById<ImageView>(view, R.id.sticker_frame)
                                                                if (stickerFrame != null) {
                                                                    // This point is reached only when every required
                                                                    // view was found.
                                                                    binding = PackShareBinding(
                                                                        view as ConstraintLayout,
                                                                        line,
                                                                        packNameText,
                                                                        packShareToolbar,
                                                                        publisherText,
                                                                        shareButton,
                                                                        shareFacebook,
                                                                        shareInsta,
                                                                        shareMore,
                                                                        shareTwitter,
                                                                        shareWhats,
                                                                        stickerFrame
                                                                    )

                                                                    (activity as AppCompatActivity?)!!.setSupportActionBar(packShareToolbar)
                                                                    // This is the only successful return. Every other
                                                                    // path falls through to the throw below.
                                                                    return binding!!.root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if guideline and guideline2 exist but
        // guideline3 does not, missingId is guideline3 and the message names that resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        // AppBarConfiguration built from the graph treats the graph's start destination as top
        // level, so the toolbar shows an Up arrow on every other destination.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.packShareToolbar.setupWithNavController(navController, appBarConfiguration)
        var previewImageUrl: Uri? = null
        // Only the first preview image is used. A value that begins with "http" is parsed as it
        // is; anything else is appended to resourceUrl, so resourceUrl "base/" with preview
        // "p1.webp" gives "base/p1.webp". An empty list leaves previewImageUrl null.
        if (getPackState().pack.previewImages.isNotEmpty()) {
            previewImageUrl =
                if (getPackState().pack.previewImages[0].startsWith("http")) {
                    Uri.parse(
                        getPackState().pack.previewImages[0]
                    )
                } else {
                    Uri.parse(getPackState().pack.resourceUrl + getPackState().pack.previewImages[0])
                }
        }

        val trayImageUrl = getPackState().pack.trayImageUrl

        // With no preview, the tray image is loaded into the same frame.
        if (previewImageUrl != null) {
            GlideApp.with(this)
                .load(previewImageUrl).into(binding!!.stickerFrame)
        } else {
            GlideApp.with(this)
                .load(
                    getPackState().pack.trayImageUrl
                ).into(binding!!.stickerFrame)
        }

        val pack = getPackState().pack.name
        binding!!.packNameText.text = pack
        val publisher = getPackState().pack.publisher
        binding!!.publisherText.text = publisher
        // Each share icon gets its own listener, built from this fragment and an integer argument.
        binding!!.shareFacebook.setOnClickListener(ActionClickListener(this, 5))
        binding!!.shareInsta.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 6))
        // The "more" icon opens the generic system share sheet through sharePack rather than a
        // dedicated listener.
        binding!!.shareMore.setOnClickListener { sharePack() }
        binding!!.shareWhats.setOnClickListener(ShareTargetClickListener(this, 4))
        binding!!.shareTwitter.setOnClickListener(com.applovin.impl.a.a.b_2(this, 9))
        binding!!.shareButton.setOnClickListener(com.applovin.impl.a.a.b.a.d_2(this, 10))
    }

    /**
     * Returns the navigation arguments on every call. Callers read the pack through this accessor.
     */
    fun getPackState(): PackShareArgs {
        return viewModel
    }

    fun sharePack() {
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the share.
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        // The shared text is the share_collection_desc string, then a fixed character sequence and
        // a newline, then the pack's shareUrl.
        intent.putExtra(
            "android.intent.extra.TEXT",
            getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n " +
                getPackState().pack.shareUrl
        )
        // createChooser always shows the app picker, titled with share_pack, instead of using a
        // default app.
        startActivity(Intent.createChooser(intent, getString(R.string.share_pack)))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
