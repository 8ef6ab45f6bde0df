/*
 * Hosts the photo editor screen: it builds a PhotoEditor over the PhotoEditorView, loads the
 * incoming image or sticker from a file path or content URI after a size check, and lets the user
 * layer emoji and text overlays on it. Each overlay is recorded in the editor's addedViews list,
 * which then decides what apply and back do. With no overlays, apply plays a toolbar animation
 * instead of saving, and back leaves without asking. Saving strips overlay controls, snapshots the
 * view to a PNG in the cache, and hands its path and the collected text tags to
 * MyPacksListActivity.
 */
package com.pelridex.stickerapp.maker;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji.widget.EmojiTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelridex.stickerapp.MyPacksListActivity;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.photoeditor.PhotoEditorView;
import com.pelridex.stickerapp.maker.views.AutoTextView2;
import com.pelridex.stickerapp.models.TextFormat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import d.f.d.m.h.c_2;
import stickers.app.core.AppConfig;
import stickers.app.core.EmojiListener;
import stickers.app.core.EmojiSearchDialog;
import stickers.app.core.editor.CancelClickListener;
import stickers.app.core.editor.DiscardClickListener;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import stickers.app.core.editor.photo.EmojiDragListener;
import stickers.app.core.editor.photo.EmojiEditListener;
import stickers.app.core.editor.photo.MultiTouchListener;
import stickers.app.core.editor.photo.PhotoEditor;
import stickers.app.core.editor.photo.PhotoEditorListener;
import stickers.app.core.editor.photo.TextDragListener;
import stickers.app.core.editor.photo.TextEditListener;
import stickers.app.core.editor.photo.ViewProperty;
import com.pelridex.stickerapp.maker.models.ViewType;
import stickers.app.core.editor.text.TextEditorDialog;
import stickers.app.core.editor.util.SnapshotUtils;
import stickers.app.core.logging.AppInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorActivity extends AppCompatActivity {

    /**
     * Set to each new activity in onCreate and not cleared in this class, so it refers to the most
     * recently created editor.
     */
    public static EditorActivity instance;
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    /**
     * Text of every overlay added through addTextClick, in insertion order with duplicates kept;
     * sent as the "tags" extra when saving.
     */
    public List<String> tags = new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2.K0(this);
        instance = this;
        try {
            // Initialization failures are only logged so the screen still opens.
            AppInitializer.initialize(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_editor);


        photoEditorView = findViewById(R.id.photoEditorView);
        // Text gestures, the delete button and the edit toolbar must be set on the builder before
        // the PhotoEditor is constructed from it.
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, photoEditorView);
        builder.enableGesturesOnText = true;
        builder.deleteView = findViewById(R.id.delete_btn);
        builder.editToolbar = findViewById(R.id.edit_toolbar);

        this.photoEditor = new PhotoEditor(builder, null);

        // Drawing mode is turned off so touches move overlays instead of drawing strokes; the null
        // check covers an editor without a brush view.
        BrushDrawingView brushDrawingView = this.photoEditor.brushDrawingView;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushDrawingMode(false);
        }
        
        // A file path in the "path" extra takes precedence over the intent's data URI. In both
        // branches "w" and "h" default to 0 when absent and are passed to the loader unchanged.
        if (getIntent().hasExtra("path")) {


            String path = getIntent().getStringExtra("path");
            int w = getIntent().getIntExtra("w", 0);
            int h = getIntent().getIntExtra("h", 0);
            try {
                File file = new File(path);
                // Size is compared in whole kilobytes, truncated: with a limit of 2000, a
                // 2,049,000-byte file gives 2000 and passes, while 2,049,024 bytes gives 2001 and
                // is rejected. A missing file has length 0 and passes.
                long kb = file.length() / 1024;
                if (kb > AppConfig.maxImageSizeKb.intValue()) {
                    Toast mToast = Toast.makeText(this, "Image is so big", Toast.LENGTH_LONG);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    // After an oversized image the back handling runs and onCreate returns before
                    // the loader, listener and toolbar animation are set up.
                    onBackPressed();
                    return;
                }
                else {
                    c_2.g("File Size",String.valueOf(kb));
                }
            } catch (Exception e) {
                // An error during the size check is only logged and loading still goes ahead.
                e.printStackTrace();
            }

            try{
                // The mere presence of EXTRA_IS_STICKER, whatever its value, selects loadSticker
                // over loadImage.
                if (getIntent().hasExtra("EXTRA_IS_STICKER"))
                    photoEditor.loadSticker(Uri.fromFile(new File(path)), w, h);
                else
                    photoEditor.loadImage(Uri.fromFile(new File(path)), w, h);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (getIntent().getData() != null){
            try {
            int w = getIntent().getIntExtra("w", 0);
            int h = getIntent().getIntExtra("h", 0);

                try {
                    // The provider's SIZE column is read for the check; if the cursor is null or
                    // lacks that column, the check is skipped and the image loads unchecked.
                    Cursor returnCursor =
                            getContentResolver().query(getIntent().getData(), null, null, null, null);
                    if (returnCursor != null) {
                        try {
                        /*
                         * Read the size column of the first row so that
                         * oversized images are rejected.
                         */
                        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                        returnCursor.moveToFirst();
                        if (sizeIndex >= 0){
                            long size = returnCursor.getLong(sizeIndex);
                            long kb = size / 1024;
                            if (kb > AppConfig.maxImageSizeKb.intValue()) {
                                Toast mToast = Toast.makeText(this, R.string.image_size_big, Toast.LENGTH_LONG);
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                                onBackPressed();
                                return;
                            }
                            else {
                                c_2.g("File Size",String.valueOf(kb));
                            }
                        }
                        } finally {
                            // The finally block closes the cursor even when the oversized branch
                            // returns early.
                            returnCursor.close();
                        }

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Loading comes after the cursor block, so a failed query, which is only logged,
                // does not stop it.
                if (getIntent().hasExtra("EXTRA_IS_STICKER"))
                    photoEditor.loadSticker(getIntent().getData(), w, h);
                else
                    photoEditor.loadImage(getIntent().getData(), w, h);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        Map<ViewProperty, Object> params = new HashMap<>();
        params.put(ViewProperty.COLOR, Color.YELLOW);
        params.put(ViewProperty.GRAVITY, Gravity.END);

        // An empty listener is installed; the overlay code below only tests it for non-null.
        photoEditor.listener = new PhotoEditorListener() {
        };
        findViewById(R.id.ads_container).setVisibility(View.GONE);
        // The toolbar scales in at once, then after a one-second start delay the up_rotate
        // animator runs on it.
        findViewById(R.id.edit_toolbar).startAnimation(AnimationUtils.loadAnimation(this, R.anim.smooth_scale));
        Animator animator = AnimatorInflater.loadAnimator(this, R.animator.up_rotate);
        animator.setTarget(findViewById(R.id.edit_toolbar));
        animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Rotation is forced back to 0 when the animator ends, so the toolbar settles
				// upright whatever angle the animation left it at.
				findViewById(R.id.edit_toolbar).setRotation(0);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			
			}
		});
		animator.setStartDelay(1000);
		animator.start();

    }

    /**
     * Counterpart of hideEditorViews, making visible the same four views it hides; called from the
     * text dialog callback.
     */
    public static void showEditorViews(EditorActivity self) {
        self.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        self.findViewById(R.id.photoEditorView).setVisibility(View.VISIBLE);
        self.findViewById(R.id.photoEditorView2).setVisibility(View.VISIBLE);
        self.findViewById(R.id.edit_toolbar).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the views' space in the layout, so nothing around them is
     * laid out again while the text dialog is up.
     */
    public final void hideEditorViews() {
        findViewById(R.id.toolbar).setVisibility(View.INVISIBLE);
        findViewById(R.id.photoEditorView).setVisibility(View.INVISIBLE);
        findViewById(R.id.photoEditorView2).setVisibility(View.INVISIBLE);
        findViewById(R.id.edit_toolbar).setVisibility(View.INVISIBLE);
    }

    /**
     * Writes the bitmap as a PNG to a uniquely named TEMP_*.png under the cache's images folder
     * and returns its absolute path, or null on an IO error.
     */
    public final String saveBitmapToTempFile(Bitmap bitmap) {
        try {
            File imagesRootDir = new File(this.getCacheDir(), "images");
            imagesRootDir.mkdirs();
            final File tempFile = File.createTempFile("TEMP_", ".png", imagesRootDir);
            // Try-with-resources closes the stream even if compress throws; PNG is lossless, so
            // the quality value 100 has no effect.
            try (FileOutputStream fout = new FileOutputStream(tempFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            }
            return tempFile.getAbsolutePath();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        }
    }

    /**
     * Logs the event, then opens the emoji search dialog; picking an emoji closes the dialog and
     * adds a centered, draggable emoji overlay.
     */
    public void addEmojiClick(View v) {
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("SHOW_EMOJI_SEARCH", null);
        try{
            AppInitializer.initialize(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        final EmojiSearchDialog emojiDialog = new EmojiSearchDialog();
        emojiDialog.emojiListener = new EmojiListener(){

            @Override
            public void onEmojiSelected(int index, int total, String emoji) {
                emojiDialog.dismiss();
                PhotoEditor editor = EditorActivity.this.photoEditor;
                // Drawing is switched off so the new overlay receives touches.
                editor.brushDrawingView.setBrushDrawingMode(false);
                // The EMOJI layout is cast to EmojiTextView, so that view type has to produce one
                // or this line throws ClassCastException.
                TextView emojiView = (EmojiTextView) editor.getLayout(ViewType.EMOJI);
                emojiView.setText(emoji);
                // Gestures are enabled and emoji-specific drag and edit handlers are attached
                // before the listener is bound to the view.
                MultiTouchListener touchListener = editor.getMultiTouchListener();
                touchListener.gestureEnabled = true;
                touchListener.dragListener = new EmojiDragListener(editor);
                touchListener.editListener = new EmojiEditListener(editor);
                emojiView.setOnTouchListener(touchListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                editor.parentView.addView(emojiView, params);
                // Adding to addedViews is what makes apply save and back ask before discarding.
                editor.addedViews.add(emojiView);
                if (editor.listener != null) {
                    // the listener has no callbacks, only the count is read
                    editor.addedViews.size();
                }
            }

            @Override
            public void onEmojiClosed(int index, int total) {

            }
        };
        emojiDialog.stickerBG = false;
        emojiDialog.show(getSupportFragmentManager(), c_2.b0());
    }

    /**
     * Shows the text editor with a fresh TextFormat and hides the editor views until the user
     * confirms.
     */
    public void addTextClick(View v) {
        try{
            FirebaseCrashlytics.getInstance().log("addTextClick");
            AppInitializer.initialize(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        final TextEditorDialog textDialog = TextEditorDialog.showDialog(this, new TextFormat());
        textDialog.textSetListener = new TextEditorDialog.OnTextSetListener() {
            @Override
            public void onTextSet(TextFormat textFormat) {
                // The editor views come back whether or not a format was returned; a null format
                // adds no overlay.
                showEditorViews(EditorActivity.this);
                if (textFormat != null) {
                    // The raw text becomes a tag before the overlay is built.
                    EditorActivity.this.tags.add(textFormat.text);
                    PhotoEditor editor = EditorActivity.this.photoEditor;
                    editor.brushDrawingView.setBrushDrawingMode(false);
                    // The close, edit and drag icons come from the TEXT layout, while the text
                    // itself is a separately inflated AutoTextView2; only the AutoTextView2 is
                    // added to the parent, and the close and edit icons go to TextEditListener.
                    View textRootView = editor.getLayout(ViewType.TEXT);
                    AutoTextView2 textView = (AutoTextView2) editor.inflater.inflate(R.layout.view_photo_editor_autotext, null);
                    ImageView imgClose = (ImageView) textRootView.findViewById(R.id.imgPhotoEditorClose);
                    ImageView imgEdit = (ImageView) textRootView.findViewById(R.id.imgPhotoEditorEdit);
                    ImageView imgDrag = (ImageView) textRootView.findViewById(R.id.imgPhotoEditorDrag);
                    textRootView.findViewById(R.id.frmBorder);
                    // The view's tag holds the text string.
                    textView.setTag(textFormat.text);
                    textView.setTextFormat(textFormat);
                    float density = editor.context.getResources().getDisplayMetrics().density;
                    ResourcesCompat.getFont(editor.context, textFormat.textFont);
                    // Text-specific drag and edit handlers replace the defaults before the
                    // listener is bound to the new view.
                    MultiTouchListener touchListener = editor.getMultiTouchListener();
                    touchListener.dragListener = new TextDragListener(editor);
                    touchListener.editListener = new TextEditListener(editor, textView, imgClose, imgEdit);
                    textView.setOnTouchListener(touchListener);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    editor.parentView.addView(textView, params);
                    editor.addedViews.add(textView);
                    if (editor.listener != null) {
                        // the listener has no callbacks, only the count is read
                        editor.addedViews.size();
                    }
                }
            }
        };
        // Hides the editor behind the dialog; the showEditorViews call in onTextSet is the only
        // place in this class that brings the views back.
        this.hideEditorViews();

    }

    /**
     * Save button handler. With no overlays it plays up_rotate2 on the toolbar and returns without
     * saving; otherwise it initializes again and delegates to applyOrg. A null photoEditor skips
     * the animation and goes straight to applyOrg.
     */
    public void apply(View v) {
        try{
            if (photoEditor != null && photoEditor.addedViews.size() == 0) {
                Animator animator = AnimatorInflater.loadAnimator(this, R.animator.up_rotate2);
                animator.setTarget(findViewById(R.id.edit_toolbar));
                animator.start();
                return;
            }
            try{
                AppInitializer.initialize(this);
            }catch (Exception e) {
                e.printStackTrace();
            }
            applyOrg(v);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Disables the button while the snapshot is taken and written, then re-enables it on every
     * path, including after an exception.
     */
    public void applyOrg(View v) {
        try {
            if (v != null) {
                v.setEnabled(false);
                v.setClickable(false);
            }

            PhotoEditor editor = this.photoEditor;
            // Borders and the close and edit icons are stripped from every child first so the
            // snapshot shows only content; onResume brings back only the close icons.
            for (int i = 0; i < editor.parentView.getChildCount(); i++) {
                View rootView = editor.parentView.getChildAt(i);
                View frmBorder = rootView.findViewById(R.id.frmBorder);
                if (frmBorder != null) {
                    frmBorder.setBackgroundResource(0);
                }
                ImageView imgClose = (ImageView) rootView.findViewById(R.id.imgPhotoEditorClose);
                if (imgClose != null) {
                    imgClose.setVisibility(View.GONE);
                }
                ImageView imgEdit = (ImageView) rootView.findViewById(R.id.imgPhotoEditorEdit);
                if (imgEdit != null) {
                    imgEdit.setVisibility(View.GONE);
                }
            }

            // If writing fails the path is null and no activity is started; the button is still
            // re-enabled below.
            Bitmap myBitmap = SnapshotUtils.takeSnapshot(photoEditorView, this);
            String imageFilePath = saveBitmapToTempFile(myBitmap);
            if (imageFilePath != null) {

                if (v != null) {
                    v.setEnabled(true);
                    v.setClickable(true);
                }

                Intent intent = new Intent(this, MyPacksListActivity.class);
                intent.putExtra("path", imageFilePath);
                // The raw cast relies on the field having been created as an ArrayList.
                intent.putStringArrayListExtra("tags", (ArrayList)tags);
                // Goes through the overridden startActivity below.
                startActivity(intent);
            }

        } catch (Exception e) {
          e.printStackTrace();
        }

        if (v != null) {
            v.setEnabled(true);
            v.setClickable(true);
        }

    }

    public void backClick(View v){
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result for request code 200 is handled: it logs the returned action
        // and, when present, the validation_error extra. Every other result is ignored.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    c_2.g("Action", data.getAction());
                    String error = data.getStringExtra("validation_error");
                    if (error != null) {
                        c_2.a("Validation failed:" + error);
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // When any overlay exists, a discard confirmation is shown instead of leaving, and the
        // method returns before the reset below.
        if (this.photoEditor != null) {
            if (this.photoEditor.addedViews.size() != 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                builder.setMessage(this.getString(R.string.alert_discard_photo2));
                builder.setTitle(getString(R.string.alert_discard_photo1));
                builder.setPositiveButton(getString(R.string.discard), new DiscardClickListener(this));
                builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                return;
            }
        }
        // Reached when there is no editor or nothing was added; EditorState is reset before the
        // c_2.w0 call.
        EditorState.reset();
        c_2.w0(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        c_2.L0(this);
    }

    @Override
    public void onResume() {
        // Makes the close icon visible on every overlay again after applyOrg hid it for the
        // snapshot; edit icons and borders stay as applyOrg left them.
        if (photoEditor != null) {
            for (int i = 0; i < this.photoEditor.parentView.getChildCount(); i++) {
                View rootView = this.photoEditor.parentView.getChildAt(i);
                ImageView imgPhotoEditorClose = (ImageView) rootView.findViewById(R.id.imgPhotoEditorClose);
                if (imgPhotoEditorClose != null) {
                    imgPhotoEditorClose.setVisibility(View.VISIBLE);
                }
            }
        }
        super.onResume();
    }
}
