/*
 * On each resume, looks for a sticker pack stored under the key pack in the back stack entry's
 * SavedStateHandle. If one is there, it removes it and launches CreateStickerPackCoroutine with it
 * in the fragment's view lifecycle scope. Removing the key first means a stored pack is used by
 * only one resume.
 */
package app.sticker.ui;

import com.pelridex.stickerapp.data.StickerPack;
import com.pelridex.stickerapp.frg.CreateStickerPackCoroutine;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.pelridex.stickerapp.frg.StickerDetailsFragment;

public final class StickerDetailsResumeObserver implements LifecycleEventObserver {
    /**
     * Its SavedStateHandle is read on every ON_RESUME.
     */
    public final NavBackStackEntry savedState;
    public final StickerDetailsFragment fragment;

    public StickerDetailsResumeObserver(NavBackStackEntry backStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.savedState = backStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        if (event == Lifecycle.Event.ON_RESUME) {
            NavBackStackEntry entry = this.savedState;
            SavedStateHandle handle = entry.getSavedStateHandle();
            // Resumes that do not find the key do no work at all.
            if (handle.contains("pack")) {
                SavedStateHandle stateHandle = entry.getSavedStateHandle();
                Object object = null;
                stateHandle.getClass();
                try {
                    object = stateHandle.get("pack");
                } catch (ClassCastException e) {
                    stateHandle.remove("pack");
                }
                // A null stored under the key still passes contains(), so the coroutine below can
                // be launched with a null pack.
                StickerPack sticker = (StickerPack) object;
                if (sticker != null) {
                    sticker.getName();
                }
                // Removing the key before launching stops a later resume from creating the same
                // pack a second time.
                entry.getSavedStateHandle().remove("pack");
                try {
                    CreateStickerPackCoroutine createStickerPackCoroutine = new CreateStickerPackCoroutine(stickerDetailsFragment, sticker);
                    // Launch failures, such as getViewLifecycleOwner throwing when there is no
                    // view, are only printed. The key is already gone by then, so the pack is not
                    // retried.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> createStickerPackCoroutine.invoke(continuation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
