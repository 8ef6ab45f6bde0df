package stickers.app.core.editor.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji.widget.EmojiTextView;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.maker.models.ViewType;
import com.pelridex.stickerapp.maker.photoeditor.BrushDrawingView;
import com.pelridex.stickerapp.maker.photoeditor.PhotoEditorView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The older maker's editor: the image shown in a PhotoEditorView, and the emoji and text layers
 * the screen adds on top of it (addedViews). The screen adds layers itself; this class makes their
 * views and touch handlers, loads the image and removes layers dropped on the delete button.
 */
public class PhotoEditor {
    /** The largest side of an image shown; a larger one is loaded at a fraction of its size. */
    private static final int MAX_SIDE = 1024;

    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;
        public boolean enableGesturesOnText;
        public View deleteView;
        public View editToolbar;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }

    public final Context context;
    public final PhotoEditorView parentView;
    public final LayoutInflater inflater;
    public final BrushDrawingView brushDrawingView;
    public final ImageView imageView;
    public final View deleteView;
    public final View editToolbar;
    public final boolean enableGesturesOnText;
    public final List<View> addedViews = new ArrayList<>();
    public PhotoEditorListener listener;

    /** The second argument is unused (null). */
    public PhotoEditor(Builder builder, Object unused) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.inflater = LayoutInflater.from(builder.context);
        this.brushDrawingView = builder.parentView.getBrushDrawingView();
        this.imageView = builder.parentView.getSource();
        this.deleteView = builder.deleteView;
        this.editToolbar = builder.editToolbar;
        this.enableGesturesOnText = builder.enableGesturesOnText;
    }

    /**
     * A new, unattached view for a layer: EMOJI gives a large EmojiTextView; TEXT gives the text
     * frame with its border and close, edit and drag icons.
     */
    public View getLayout(ViewType viewType) {
        View view;
        if (viewType == ViewType.EMOJI) {
            EmojiTextView emojiView = new EmojiTextView(context);
            emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
            emojiView.setGravity(Gravity.CENTER);
            view = emojiView;
        } else {
            view = inflater.inflate(R.layout.legacy4_photo_editor_text, parentView, false);
        }
        view.setTag(viewType);
        return view;
    }

    public MultiTouchListener getMultiTouchListener() {
        return new MultiTouchListener(this);
    }

    public void loadImage(Uri uri, int width, int height) throws Exception {
        imageView.setImageBitmap(decode(uri));
    }

    /** A sticker is shown like an image; its transparent parts stay transparent. */
    public void loadSticker(Uri uri, int width, int height) throws Exception {
        imageView.setImageBitmap(decode(uri));
    }

    /** Takes a layer off the image. */
    public void removeView(View view) {
        parentView.removeView(view);
        addedViews.remove(view);
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + uri);
            }
            return bitmap;
        }
    }
}
