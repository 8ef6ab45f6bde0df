/*
 * Shows a finished sticker image and lets the user save it, share it or add it to one of their
 * sticker packs. onCreate takes the image from a "path" extra or the intent data into imageUri,
 * and each action handler sets saveRequested, which doneClick checks to decide between animating
 * the action icons and closing the flow. Choosing a pack in MyPacksDialog leads to
 * addStickerToPack, which writes the bitmap through StickerFileManager and uploads a copy with
 * Firebase Storage plus a Firestore metadata document. Choosing the "0" entry instead opens a name
 * dialog, and CreateMyPackTask builds that pack and feeds it back into addStickerToPack. A local
 * "SAVE_FINISHED" receiver is live only between onStart and onStop.
 */
package com.pelridex.stickerapp.maker;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.Sticker;
import com.pelridex.stickerapp.db.AppDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.pelridex.stickerapp.BackPressHandler;
import stickers.common.util.AppUtils;
import stickers.app.core.BaseActivity;
import com.pelridex.stickerapp.MyStickerPack;
import d.h.a.PackList;
import sticker.app.core.ListItem;
import d.h.a.StickerFileManager;
import stickers.app.core.PackInstallChecker;
import d.h.a.g7.MyPacksDialog;
import d.h.a.g7.PackSelectListener;
import d.h.a.i7.SaveFinishedReceiver;
import stickers.app.core.BitmapUtils;
import stickers.app.core.logging.AppInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Activity that other screens reach through the static instance, while its image URI and save flag
 * drive every action handler below.
 */
public class PreviewActivity extends BaseActivity {
    public SimpleDraweeView photoView;
    /**
     * Set to true by saveSticker, shareSticker and addToWhatsApp before any permission check or
     * pack choice, so even a denied permission or a cancelled picker still lets doneClick close
     * the flow.
     */
    public boolean saveRequested = false;
    /**
     * Stays null when the intent has neither a "path" extra nor data; addStickerToPack then skips
     * all file work and only re-enables the button.
     */
    public Uri imageUri = null;

    /**
     * Assigned in onCreate and not cleared in this class; doneClick uses the same pattern on
     * EditorActivity and ChooseActivity to finish screens it did not start.
     */
    public static PreviewActivity instance;

    /**
     * Created fresh in each onStart and set back to null in onStop, so at most one registration is
     * live at a time.
     */
    public BroadcastReceiver saveReceiver;

    /**
     * Loads the up_rotate animator onto the view after a delay in milliseconds; doneClick staggers
     * the three icons at 200, 100 and 0 ms so they move one after another.
     */
    public final void animateUpRotate(final View view, int delay) {
        final Context context = view.getContext();
        Animator anim = AnimatorInflater.loadAnimator(context, R.animator.up_rotate);

        anim.setTarget(view);
        anim.setStartDelay(delay);

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Resets rotation when the animation ends, so the icon comes to rest upright
                // whatever angle the animator stopped at.
                view.setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        try {
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static wrapper so nested classes such as CreateMyPackTask can start the loading indicator on
     * a given activity.
     */
    public static void showProgress(PreviewActivity activity) {
        activity.showLoading();
    }

    public static void hideProgress(PreviewActivity activity) {
        activity.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.prepareActivity(this);
        // Stored before the layout is inflated, so other screens can see this activity as soon as
        // it is created.
        instance = PreviewActivity.this;

        try {
            AppInitializer.initialize(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(R.layout.activity_preview);

        photoView = (SimpleDraweeView) findViewById(R.id.photoView);

        if (getIntent().hasExtra("path")) {
            String path = getIntent().getStringExtra("path");
            imageUri = Uri.fromFile(new File(path));
        } else if (getIntent().getData() != null) {
            imageUri = getIntent().getData();
        }

        // Fresco loads and decodes the image asynchronously; this method only builds and hands
        // over the request.
        com.facebook.imagepipeline.request.ImageRequest request =
                com.facebook.imagepipeline.request.ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .build();

        photoView.setImageRequest(request);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered with LocalBroadcastManager, so only "SAVE_FINISHED" broadcasts sent inside
        // this app process reach the receiver.
        saveReceiver = new SaveFinishedReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SAVE_FINISHED");

        LocalBroadcastManager.getInstance(this).registerReceiver(saveReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        // The null check and reset keep a repeated onStop from unregistering the same receiver
        // twice.
        if (saveReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(saveReceiver);
            saveReceiver = null;
        }
        super.onStop();
    }

    public void apply(View view) {
    }

    public void addTextClick(View v) {
    }

    public void backClick(View view) {
        onBackPressed();
    }

    public void doneClick(View view) {
        // Until the user has started a save, share or add, Done closes nothing and only animates
        // the three action icons to point at them.
        if (!saveRequested) {
            animateUpRotate(findViewById(R.id.save_icon), 200);
            animateUpRotate(findViewById(R.id.share_icon), 100);
            animateUpRotate(findViewById(R.id.add_to_whatsapp_icon), 0);

            return;
        }

        hideLoading();

        // Finishes the editor and chooser screens through their static instances, then this one,
        // so the whole making flow closes together.
        Activity ac = EditorActivity.instance;
        if (ac != null) {
            ac.finish();
        }

        ac = ChooseActivity.instance;
        if (ac != null) {
            ac.finish();
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    AppUtils.logEvent("Action", data.getAction());

                    String validationError = data.getStringExtra("validation_error");

                    if (validationError != null) {
                        AppUtils.log("Validation failed:" + validationError);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through BackPressHandler and AppUtils.navigateBack instead of
        // super.onBackPressed, so the default finish is not run here.
        BackPressHandler.handle();
        AppUtils.navigateBack(PreviewActivity.this);
    }

    public final void uploadSticker(Uri uri, List<String> tags) {
        // Remote config flag "upload_custom", which defaults to true, decides whether anything is
        // uploaded at all.
        boolean uploadImages = AppUtils.getConfigBoolean("upload_custom", true);

        if (!uploadImages) {
            return;
        }

        // The Firestore document is created first so its generated ID can name the storage file,
        // e.g. ID abc gives "customs/abc.webp" and the document and file share one key.
        DocumentReference imageDoc = FirebaseFirestore.getInstance().collection("user_stickers").document();

        String id = imageDoc.getId();

        StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("customs/" + id + ".webp");

        // After the upload finishes, a failed upload is rethrown into the catch and printed, and
        // null is returned in place of a download-URL task; a successful upload chains into
        // getDownloadUrl.
        Task urlTask = storageRef.putFile(uri).continueWithTask(new Continuation() {
            @Override
            public Object then(Task task) {
                Task ret = null;

                try {
                    if (!task.isSuccessful()) {
                        if (task.getException() != null) {
                            throw task.getException();
                        } else {
                            throw new Exception("Upload Not Successful");
                        }
                    }
                    // Request the download URL of the uploaded file
                    ret = storageRef.getDownloadUrl();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return ret;
            }
        });

        // Runs on the main thread and writes metadata only when the download-URL task succeeded.
        OnCompleteListener<Uri> downloadUrlListener = new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(Task<Uri> task) {
                try {
                    if (!task.isSuccessful()) return;

                    Uri downloadUrl = task.getResult();

                    try {
                        Map<String, Object> data = new HashMap<>();
                        // Tags are added only when the list is non-null and non-empty, so a
                        // sticker without tags has no "tags" field at all.
                        if (tags != null && tags.size() > 0) {
                            data.put("tags", tags);
                        }

                        data.put("id", imageDoc.getId());

                        data.put("url", downloadUrl.toString());
                        data.put("app", "org.sample.packmaker");
                        data.put("ver", "WAStickerApps 2.0.34");

                        // Device and display fields sit in their own try, so a failure reading
                        // them still leaves the ID, URL and timestamp to be written.
                        try {
                            data.put("density", getResources().getDisplayMetrics().density);
                            data.put("ScreenWidth", BitmapUtils.getScreenWidth());
                            data.put("ScreenHeight", Resources.getSystem().getDisplayMetrics().heightPixels);
                            data.put("os", Build.VERSION.SDK_INT);
                            data.put("device", Build.DEVICE);
                            data.put("brand", Build.BRAND);
                            data.put("display", Build.DISPLAY);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // FirebaseAuth returns a null UID when no user is signed in, and the
                            // field is then stored as null.
                            data.put("uid", FirebaseAuth.getInstance().getUid());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Timestamp.now uses the device clock, not server time.
                        data.put("create_date", Timestamp.now());

                        // The write is not awaited, and its success or failure is never checked
                        // here.
                        imageDoc.set(data);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        urlTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, downloadUrlListener);
    }

    /**
     * Permission request code 10 is used here and in shareSticker; when permissions are missing,
     * the save does not proceed in this call.
     */
    public void saveSticker(View view) {
        try {
            saveRequested = true;
            Sticker sticker = new Sticker();
            sticker.imageUri = imageUri.toString();

            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(this, permissions, 10);
                return;
            }

            saveSticker(sticker, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as saveSticker, but it ends in the share overload.
     */
    public void shareSticker(View view) {
        try {
            saveRequested = true;
            Sticker sticker = new Sticker();
            sticker.imageUri = imageUri.toString();

            if (!hasPermissions()) {
                ActivityCompat.requestPermissions(this, permissions, 10);
                return;
            }

            shareSticker(sticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so the pack dialog's listener and CreateMyPackTask.onPostExecute can both call it
     * with an explicit activity; the button may be null when the pack was just created.
     */
    public static void addStickerToPack(PreviewActivity pa, View button, MyStickerPack stickerPack) {
        try {
            if (pa.imageUri != null) {
                Bitmap bitmap = BitmapUtils.decodeBitmap(pa.imageUri.getPath());

                StickerFileManager stickerPackUtil = StickerFileManager.instance;

                // Gives the shared StickerFileManager an application context if it does not have
                // one yet, so it can write files even when no other screen has set it.
                if (stickerPackUtil.context == null) {
                    stickerPackUtil.context = pa.getApplicationContext();
                }

                try {
                    try {
                        AppInitializer.initialize(pa);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // A failure while saving jumps to the catch below, which shows a centred
                    // toast, re-enables the button, hides loading and returns before any pack
                    // check.
                    File savedFile = StickerFileManager.instance.saveSticker(stickerPack.name, stickerPack.identifier, bitmap);

                    // The upload has its own try, so an upload error is only printed and never
                    // counts as a failed save.
                    try {
                        ArrayList<String> tags = pa.getIntent().getStringArrayListExtra("tags");
                        pa.uploadSticker(Uri.fromFile(savedFile), tags);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    Toast toast = Toast.makeText(pa.getApplicationContext(), pa.getString(R.string.toast_upload_sticker_failed), Toast.LENGTH_LONG);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    AppUtils.logError("Error", ex);
                    ex.printStackTrace();

                    if (button != null) {
                        button.setEnabled(true);
                        button.setClickable(true);
                    }

                    pa.hideLoading();
                    return;
                }

                pa.hideLoading();

                // If the pack is already added, a toast is shown and PackList refreshes to show
                // the new sticker; otherwise addStickerPackToWhatsApp is asked to add the pack.
                if (PackInstallChecker.isAddedToWhatsApp(pa, stickerPack.identifier)) {
                    Toast toast = Toast.makeText(pa.getApplicationContext(), R.string.alert_added_whatsapp, Toast.LENGTH_LONG);
                    toast.setGravity(17, 0, 0);
                    toast.show();

                    PackList.instance.refresh();
                } else {
                    pa.addStickerPackToWhatsApp(stickerPack.identifier, stickerPack.name);
                }
            }

            // Reached on success and also when imageUri is null, so the button is never left
            // disabled after this method returns normally.
            if (button != null) {
                button.setEnabled(true);
                button.setClickable(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addToWhatsApp(final View view) {
        saveRequested = true;

        if (view != null) {
            // Disabled until the dialog reports back, which blocks a second tap from opening
            // another picker.
            view.setEnabled(false);
            view.setClickable(false);
        }

        final MyPacksDialog myPacksDialog = new MyPacksDialog();
        myPacksDialog.listener = new PackSelectListener() {
            @Override
            public void onPackResult(int requestCode, int resultCode, ListItem result) {
                try {
                    // Result code 41 is the branch that logs "Cancel" and only restores the
                    // button.
                    if (resultCode == 41) {
                        if (view != null) {
                            view.setEnabled(true);
                            view.setClickable(true);
                        }

                        AppUtils.log("Cancel");
                        return;
                    }

                    MyStickerPack stickerPack = (MyStickerPack) result;

                    // The entry with identifier "0" starts a new pack rather than naming an
                    // existing one; the button is restored here because the later addStickerToPack
                    // call gets a null button.
                    if (stickerPack.identifier.equals("0")) {
                        if (view != null) {
                            view.setEnabled(true);
                            view.setClickable(true);
                        }
                        showNewPackDialog();
                        AppUtils.logEvent("New", stickerPack.name);
                    } else {
                        addStickerToPack(PreviewActivity.this, view, stickerPack);
                        AppUtils.logEvent("Select", stickerPack.name);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        myPacksDialog.show(getSupportFragmentManager(), AppUtils.newFragmentTag());
    }

    /**
     * Accepts a pack name of 1 to 128 characters; an empty or longer name returns without creating
     * anything, so the dialog just closes.
     */
    public void showNewPackDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ConstraintLayout viewGroup = (ConstraintLayout) inflater.inflate(R.layout.dialog_input, null);

        final TextInputEditText input = (TextInputEditText) viewGroup.findViewById(R.id.input);
        TextInputLayout inputPanel = (TextInputLayout) viewGroup.findViewById(R.id.input_panel);

        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        builder.setView(viewGroup);

        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String packName = input.getText().toString();

                        if (packName.isEmpty() || packName.length() > 128) {
                            return;
                        }

                        showProgress(PreviewActivity.this);
                        new CreateMyPackTask().execute(packName);
                    }
                });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

        // Focus is requested after show so the field is ready for typing once the dialog is
        // visible.
        input.requestFocus();
    }

    /**
     * Builds a pack row off the UI thread and hands it to addStickerToPack once it is stored.
     */
    public class CreateMyPackTask extends AsyncTask<String, Void, MyStickerPack> {
        public MyStickerPack pack;

        @Override
        public MyStickerPack doInBackground(String... name) {
            try {
                AppUtils.log("MyPacksDatabaseTask");
                AppDatabase appDatabase = AppUtils.getDatabase(getApplicationContext());

                pack = new MyStickerPack();
                // A random UUID suffix keeps each new identifier unique and different from the "0"
                // entry.
                pack.identifier = "p_my_stickers_" + UUID.randomUUID().toString();

                pack.name = name[0];
                pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id=org.sample.packmaker";
                pack.imageDataVersion = "1";

                pack.publisher = getString(R.string.default_publisher);
                pack.trayImageFile = "tray.webp";

                // If the insert throws, the error is logged and null is returned, so onPostExecute
                // adds nothing.
                appDatabase.getStickerDao().insert(pack);

                AppUtils.log("New MyPack added");

                return pack;

            } catch (Exception ex) {
                AppUtils.logError("error", ex);
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(MyStickerPack obj) {
            // Hides the progress that the name dialog showed, whether or not the pack was created.
            hideProgress(PreviewActivity.this);

            if (obj != null) {
                addStickerToPack(PreviewActivity.this, null, obj);
            }
        }
    }
}
