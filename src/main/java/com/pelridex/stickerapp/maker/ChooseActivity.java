/*
 * Lets the user pick an image, cut part of it out, and pass the result to EditorActivity. The
 * image comes from the launching intent's data URI or from a picker started in pickImage, but only
 * after the storage read permission is granted (request code 10). The picker's URI (request code
 * 100) is written back into the activity's own intent, which is the shared state that skipCrop and
 * the permission callback read later. The user switches between freehand drawing on drawView and
 * rectangle, oval or shape cropping on cropView. A finished crop is written as WEBP to the cache
 * and opened in the editor by file path. Skipping sends the original URI instead.
 */
package com.pelridex.stickerapp.maker;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Magnifier;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.views.DrawPaintViewKt;
import com.theartofdev.edmodo.cropper.CropImageView;

import d.stickers.core.choose.NotNowListener;
import d.stickers.core.choose.OkListener;
import d.stickers.core.choose.ShapeSelectListener;
import d.stickers.core.choose.adapter.ShapesAdapter;
import d.stickers.core.choose.common.BitmapUtils;
import d.stickers.core.choose.common.DrawTouchListener;
import stickers.app.core.logging.AppInitializer;
import com.pelridex.stickerapp.BackPressHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * In onCreate the activity passes itself to drawView as that view's touch listener, so touches on
 * the drawing surface are reported back here.
 */
public class ChooseActivity extends AppCompatActivity implements DrawTouchListener {
    /**
     * Set to the most recently created activity in onCreate; nothing in this class clears it.
     */
    public static ChooseActivity instance;
    public TextView skipButton;
    public DrawPaintViewKt drawView;
    public CropImageView cropView;

    public List<Float> pointsX = new ArrayList<>();
    public List<Float> pointsY = new ArrayList<>();
    public ShapesAdapter shapesAdapter;
    public ImageView backButton;
    /**
     * Only the first entry is checked in onCreate. The whole array is requested with code 10,
     * which onRequestPermissionsResult matches.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Sends the file path as the extra "path", and the bitmap's pixel width and height as "w" and
     * "h". The bitmap must be non-null. The path is null when saveBitmapToTemp failed, and the
     * editor is still started.
     */
    public static void openEditor(ChooseActivity chooseActivity, String path, Bitmap bitmap) {
        Intent editorActivityIntent = new Intent(chooseActivity, EditorActivity.class);
        editorActivityIntent.putExtra("path", path);

        editorActivityIntent.putExtra("w", bitmap.getWidth());
        editorActivityIntent.putExtra("h", bitmap.getHeight());
        chooseActivity.startActivity(editorActivityIntent);
    }

    /**
     * Writes the bitmap as WEBP at quality 85 to a uniquely named TEMP_*.webp under
     * cacheDir/images and returns its absolute path. Returns null if creating or writing the file
     * threw an IOException.
     */
    public static String saveBitmapToTemp(ChooseActivity chooseActivity, Bitmap bitmap) {
        String path = null;
        try {
            File dir = new File(chooseActivity.getCacheDir(), "images");
            // The result is ignored. An existing directory is fine, and a directory that cannot be
            // made makes createTempFile throw into the outer catch.
            dir.mkdirs();
            File temp = File.createTempFile("TEMP_", ".webp", dir);
            try (FileOutputStream fileOutputStream = new FileOutputStream(temp)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 85, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                // Removes the partly written file, then rethrows so the outer catch logs it and
                // path stays null.
                temp.delete();
                throw e;
            }
            path = temp.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.f.d.m.h.c_2.K0(this);
        instance = this;
        setContentView(R.layout.activity_choose);

        skipButton = findViewById(R.id.skipButton);

        new Path();

        try {
            // Any exception from initialization is logged, and the screen still opens.
            AppInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.back_btn);
        cropView = findViewById(R.id.cropImageView);
        drawView = findViewById(R.id.sticker_preview);
        // The skip button's text color is the accent used for strokes here, for the shapes adapter
        // and for the highlighted tool.
        drawView.setDrawColor(skipButton.getCurrentTextColor());
        drawView.setTouchListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new Magnifier(drawView);
        }

        // Without the permission, loading waits for onRequestPermissionsResult. With it, a URI in
        // the launching intent is loaded directly; otherwise the picker opens.
        boolean b = ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED ? true : false;
        if (!b) {
            ActivityCompat.requestPermissions(this, permissions, 10);
        } else {
            if (getIntent().getData() != null) {
                cropView.setImageUriAsync(getIntent().getData());
            } else {
                pickImage();
            }
        }

        // Runs after getCroppedImageAsync in finishCrop. On success the crop is saved to the cache
        // and the editor opens. On an error or a null bitmap, the crop button that finishCrop
        // disabled is enabled again so the user can retry.
        cropView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {

            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                Bitmap croppedImage = result.getBitmap();
                if (result.getError() != null) {
                    d.f.d.m.h.c_2.c("CROp FINISH error ", result.getError());
                }
                if (result.getError() == null && result.getBitmap() != null) {
                    String path = saveBitmapToTemp(ChooseActivity.this, croppedImage);
                    openEditor(ChooseActivity.this, path, croppedImage);
                } else {
                    View cropButton = findViewById(R.id.cropButton);
                    cropButton.setEnabled(true);
                    cropButton.setClickable(true);
                }
            }
        });


        // If building the shapes strip throws, the error is logged and shapesAdapter may stay
        // null. Each later resetSelection call sits in its own try, so a null adapter there is
        // caught.
        try {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shapes_recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseActivity.this, RecyclerView.HORIZONTAL, false);
            shapesAdapter = new ShapesAdapter(ChooseActivity.this, skipButton.getCurrentTextColor());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(shapesAdapter);
            shapesAdapter.shapeSelectListener = new ShapeSelectListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            d.f.d.m.h.c_2.f("Error", e);
        }


    }

    /**
     * The choice comes back to onActivityResult with request code 100. Cancelling also arrives
     * there.
     */
    public final void pickImage() {
        Intent picIntent = new Intent(Intent.ACTION_PICK);
        picIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(picIntent, "IMAGE"), 100);
    }

    /**
     * Tints all four tool buttons with app_color25, then tints btn with the accent, so only btn
     * looks selected. btn must be an ImageView or the cast throws.
     */
    public final void highlightTool(View btn) {
        ImageView[] iv = {(ImageView) findViewById(R.id.manual_btn2), (ImageView) findViewById(R.id.crop_btn22), (ImageView) findViewById(R.id.crop_btn11), (ImageView) findViewById(R.id.shapes_btn2)};
        for (ImageView tool : iv) {
            tool.setColorFilter(ContextCompat.getColor(this, R.color.app_color25));
        }
        ((ImageView) btn).setColorFilter(skipButton.getCurrentTextColor());
    }

    /**
     * Switches to freehand mode. The draw view is shown and takes touches, the crop overlay is
     * hidden, the skip button replaces the crop button, and the shape selection is cleared. A null
     * view, as passed from onResume, suppresses the coachmark. If drawView is null, only the
     * highlight changes.
     */
    public void manualClick(View view) {
        highlightTool(findViewById(R.id.manual_btn2));
        if (drawView != null) {
            drawView.setVisibility(View.VISIBLE);
            drawView.setTouchEnabled(true);

            // reset the crop view to its initial state and rebuild its crop window
            cropView.resetCropRect();

            findViewById(R.id.skipButton).setVisibility(View.VISIBLE);
            findViewById(R.id.cropButton).setVisibility(View.GONE);


            cropView.setShowCropOverlay(false);
            try {
                shapesAdapter.resetSelection();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (view != null)
                showCoachmark("gesture_tap", getString(R.string.coachmark_manual), R.drawable.gesture_tap);
        }

    }

    /**
     * Switches to a free-ratio rectangle crop. The overlay is shown, drawing touches are off, and
     * the crop button replaces the skip button.
     */
    public void cropClick(View view) {
        highlightTool(findViewById(R.id.crop_btn11));

        cropView.setShowCropOverlay(true);
        drawView.setTouchEnabled(false);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);

        cropView.setFixedAspectRatio(false);
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);

        try {
            shapesAdapter.resetSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropView.setVisibility(View.VISIBLE);
        showCoachmark("crop", getString(R.string.coachmark_crop), R.drawable.crop);
    }


    /**
     * Same steps as cropClick but with an oval crop. It uses its own coachmark key, so this hint
     * is decided separately from the rectangle one.
     */
    public void cropClick2(View view) {
        highlightTool(findViewById(R.id.crop_btn22));

        cropView.setShowCropOverlay(true);
        drawView.setTouchEnabled(false);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);

        cropView.setFixedAspectRatio(false);
        cropView.setCropShape(CropImageView.CropShape.OVAL);

        try {
            shapesAdapter.resetSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropView.setVisibility(View.VISIBLE);
        showCoachmark("circle_outline", getString(R.string.coachmark_crop), R.drawable.circle_outline);
    }


    /**
     * Shows the shapes panel in place of the crop toolbar. A rectangle or oval crop is replaced by
     * SHAPE2 as the starting shape, while a shape chosen earlier is kept. Unlike the rectangle and
     * oval tools, this fixes the aspect ratio.
     */
    public void cropShapeClick(View view) {
        findViewById(R.id.crop_toolbar).setVisibility(View.INVISIBLE);
        findViewById(R.id.shapes_panel).setVisibility(View.VISIBLE);
        cropView.setShowCropOverlay(true);
        drawView.setTouchEnabled(false);
        if (cropView.getCropShape() == CropImageView.CropShape.OVAL || cropView.getCropShape() == CropImageView.CropShape.RECTANGLE)
            cropView.setCropShape(CropImageView.CropShape.SHAPE2);
        findViewById(R.id.skipButton).setVisibility(View.GONE);
        findViewById(R.id.cropButton).setVisibility(View.VISIBLE);
        cropView.setFixedAspectRatio(true);

        cropView.setVisibility(View.VISIBLE);

    }

    /**
     * Brings back the toolbar and highlights the shapes button. The crop shape, overlay and fixed
     * ratio set in cropShapeClick stay as they are.
     */
    public void closeShapesClick(View view) {
        findViewById(R.id.crop_toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.shapes_panel).setVisibility(View.INVISIBLE);

        highlightTool(findViewById(R.id.shapes_btn2));
    }

    /**
     * Disables the tapped button so repeated taps cannot start several crops. The completion
     * listener from onCreate re-enables the crop button only when the crop fails.
     */
    public void finishCrop(View view) {
        if (view != null) {
            view.setEnabled(false);
            view.setClickable(false);
        }
        cropView.getCroppedImageAsync();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: loads the image exactly as onCreate does when the permission is
                    // already held.
                    if (getIntent().getData() != null) {
                        cropView.setImageUriAsync(getIntent().getData());
                    } else {
                        pickImage();
                    }
                } else {
                    // Denied: shows a dialog whose message is formatted with the app name twice.
                    // Its two buttons hand this activity to OkListener and NotNowListener.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                    String message = getString(R.string.alert_permission_storage_denied2, getString(R.string.app_name), getString(R.string.app_name));
                    builder.setMessage(message);
                    String title = getString(R.string.alert_permission_storage_denied1);
                    builder.setTitle(title);
                    builder.setPositiveButton(getString(R.string.ok), new OkListener(this));
                    builder.setNegativeButton(getString(R.string.not_now), new NotNowListener(this));
                    builder.create().show();
                }
                return;
            }
        }
    }

    /**
     * Sends the uncropped image straight to the editor. The button is disabled first. When the
     * intent holds no URI, nothing is opened.
     */
    public void skipCrop(View view) {
        if (view != null) {
            view.setEnabled(false);
            view.setClickable(false);
        }
        try {
            if (getIntent().getData() != null) {
                openEditorFromUri(getIntent().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the URI in the intent data and adds the outWidth and outHeight from
     * BitmapUtils.getBitmapOptions as "w" and "h". If reading the options throws, the editor still
     * starts without those extras.
     */
    public final void openEditorFromUri(Uri imageUri) {
        Intent editorActivityIntent = new Intent(this, EditorActivity.class);
        editorActivityIntent.setData(imageUri);
        try {

            ContentResolver cr = getContentResolver();
            BitmapFactory.Options options = BitmapUtils.getBitmapOptions(cr, imageUri);
            d.f.d.m.h.c_2.c("options W", options.outWidth);
            d.f.d.m.h.c_2.c("options H", options.outHeight);
            editorActivityIntent.putExtra("w", options.outWidth);
            editorActivityIntent.putExtra("h", options.outHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(editorActivityIntent);
    }

    /**
     * Shows a help dialog with detailText and the imageId picture, keyed by pref. It returns early
     * if the check on pref yields false or the activity is finishing. Manual and rectangle crop
     * each pass their own key, as does the oval crop.
     */
    public final void showCoachmark(String pref, String detailText, int imageId) {


        if (!d.f.d.m.h.c_2.L(pref, true)) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        d.f.d.m.h.c_2.G0(pref, false);


        // A dialog created with theme 0 takes the builder's default theme. The inflated layout
        // must contain t2 and imageView8.
        final AlertDialog dialog = new MaterialAlertDialogBuilder(this, 0).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.add_sticker_details_help_dialog, null);

        TextView messageTV = (TextView) dialogLayout.findViewById(R.id.t2);
        ImageView detailImage = (ImageView) dialogLayout.findViewById(R.id.imageView8);
        messageTV.setText(detailText);
        detailImage.setImageResource(imageId);
        dialog.setView(dialogLayout);
        dialog.setCancelable(true);
        dialog.show();
        // The dialog closes itself after 1500 ms unless the user cancels it sooner. A dismiss that
        // throws is only logged.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        handler.postDelayed(r, 1500);
    }

    /**
     * Every launch from this activity passes through here, including openEditor, openEditorFromUri
     * and the cancelled-pick path. Each launch is followed by the call with this activity.
     */
    @Override
    public void startActivity(Intent i) {
        super.startActivity(i);
        d.f.d.m.h.c_2.L0(this);
    }

    /**
     * Unless the shapes panel is open, each resume, including the first after onCreate, resets the
     * screen to freehand mode. It passes a null view so no coachmark appears. This work runs
     * before super.onResume.
     */
    @Override
    public void onResume() {
        try {
            if (findViewById(R.id.shapes_panel) != null && findViewById(R.id.shapes_panel).getVisibility() != View.VISIBLE) {
                manualClick(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Lets a layout button share the system back behaviour.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * super is not called, so back does not finish the activity here. The outcome rests on
     * BackPressHandler.handle and the call after it.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        d.f.d.m.h.c_2.w0(this);
    }

    /**
     * For the picker (100) with RESULT_OK, the URI is stored in this activity's intent so skipCrop
     * can find it, and it is loaded into cropView. A null data intent throws into the catch, so
     * nothing loads. Any other result opens the editor with no image and show_add_text set to
     * true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    getIntent().setData(uri);
                    cropView.setImageUriAsync(uri);

                    showCoachmark("gesture_tap", getString(R.string.coachmark_manual), R.drawable.gesture_tap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent editorActivityIntent = new Intent(this, EditorActivity.class);
                editorActivityIntent.putExtra("show_add_text", (boolean) true);
                startActivity(editorActivityIntent);
            }
        }
    }

}
