/*
 * Shows a pair of centre guide images when a transform callback passes exactly 0 and hides them
 * for any other value. The guides are looked up by id under PhotoEditor.editorView on every call.
 * That field is read at call time because this listener is created in PhotoEditor's field
 * initializer, before the constructor sets editorView.
 */
package app.photoeditor;

import android.view.View;

import com.pelridex.stickerapp.R;

/**
 * Shows or hides the center guide lines while views are moved.
 */
public final class GuideListener implements EditorTouchListener.TransformListener {

    public final PhotoEditor photoEditor;

    public GuideListener(PhotoEditor photoEditor) {
        this.photoEditor = photoEditor;
    }

    @Override
    public void toggleVerticalGuides(float scaleY) {
        View editorView = photoEditor.editorView;
        if (editorView != null) {
            // Only an exact 0.0f shows the guides; bringToFront keeps them drawn above views added
            // after them.
            if (scaleY == 0.0f) {
                editorView.findViewById(R.id.top_center_image).bringToFront();
                editorView.findViewById(R.id.top_center_image).setVisibility(View.VISIBLE);
                editorView.findViewById(R.id.bottom_center_image).bringToFront();
                editorView.findViewById(R.id.bottom_center_image).setVisibility(View.VISIBLE);
            } else if (editorView.findViewById(R.id.top_center_image).getVisibility() == View.VISIBLE) {
                editorView.findViewById(R.id.top_center_image).setVisibility(View.GONE);
                editorView.findViewById(R.id.bottom_center_image).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void toggleHorizontalGuides(float scaleX) {
        View editorView = photoEditor.editorView;
        if (editorView != null) {
            if (scaleX == 0.0f) {
                editorView.findViewById(R.id.end_center_image).bringToFront();
                editorView.findViewById(R.id.end_center_image).setVisibility(View.VISIBLE);
                editorView.findViewById(R.id.start_center_image).bringToFront();
                editorView.findViewById(R.id.start_center_image).setVisibility(View.VISIBLE);
            } else if (editorView.findViewById(R.id.end_center_image).getVisibility() == View.VISIBLE) {
                editorView.findViewById(R.id.end_center_image).setVisibility(View.GONE);
                editorView.findViewById(R.id.start_center_image).setVisibility(View.GONE);
            }
        }
    }
}
