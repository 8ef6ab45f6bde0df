/*
 * Shows a download-progress view for a sticker pack and hands the download itself to
 * DownloadMyPackCoroutine, which runs on a private IO-dispatched scope with this fragment as its
 * argument. The binding is created in onCreateView and filled in onViewCreated before the
 * coroutine starts. Both onDestroyView and onDismiss cancel the scope and any running Firebase
 * download task, so leaving by either path stops the work.
 */
package com.pelridex.stickerapp.frg

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageReference
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.db.StickersAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import databinding.FragmentDownloadMypackBinding
import app.sticker.ui.DownloadMyPackCoroutine
import app.sticker.ui.DownloadMyPackFragmentArgs

class DownloadMyPackFragment : DialogFragment() {
    var storageRef: StorageReference? = null
    var binding: FragmentDownloadMypackBinding? = null
    /**
     * Nothing in this class assigns it; it is read here only to cancel a download still in
     * progress.
     */
    var downloadTask: FileDownloadTask? = null
    /**
     * Navigation arguments passed to this destination, despite the property name.
     */
    val viewModel: DownloadMyPackFragmentArgs by navArgs()
    /**
     * This scope is not tied to the fragment lifecycle, so it is cancelled by hand in
     * onDestroyView and onDismiss.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val database by lazy {
        // The first access must happen while the fragment is attached, because requireContext
        // throws otherwise.
        StickersAppDatabase.getInstance(requireContext())
    }

     override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentDownloadMypackBinding.inflate(inflater, container, false).apply {
            binding = this
            // Content is shown inside the fragment's own view rather than in a separate dialog
            // window.
            setShowsDialog(false)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isActive and isInProgress checks let this teardown and the one in onDismiss both run
        // without repeating a cancel.
        if(scope.isActive)
            scope.cancel()
        if(downloadTask?.isInProgress ==true){
            downloadTask?.cancel()
        }

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.toast_shape)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is non-null here because onCreateView sets it first; "..." fills the
        // placeholder in the downloading text.
        binding!!.textView.text=getString(R.string.downloading_pack,"...")

        scope.launch { DownloadMyPackCoroutine(this@DownloadMyPackFragment).run() }
    }



    override  fun onDismiss(dialog: DialogInterface) {
        if(scope.isActive)
        scope.cancel()
        if(downloadTask?.isInProgress ==true){
            downloadTask?.cancel()
        }
        super.onDismiss(dialog)
    }
}
