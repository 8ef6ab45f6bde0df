/*
 * A dialog fragment with one text field seeded from textFormat. Done writes the typed text into
 * that same TextFormat object and reports it; every dismissal then passes through onDismiss, which
 * reports null, and the reported flag lets only the first report reach textSetListener.
 */
package stickers.app.core.editor.text;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.pelridex.stickerapp.R;
import com.pelridex.stickerapp.models.TextFormat;

/**
 * Asks for the text of a text layer. Done hands the format, with the typed text, to
 * textSetListener; closing the dialog any other way hands it null. An empty text counts as
 * closing.
 */
public class TextEditorDialog extends DialogFragment {

    public interface OnTextSetListener {
        void onTextSet(TextFormat textFormat);
    }

    public OnTextSetListener textSetListener;
    public TextFormat textFormat;
    /**
     * Set by the first report, so Done's format is not overwritten by the null that dismiss sends
     * right after.
     */
    private boolean reported;

    public static TextEditorDialog showDialog(AppCompatActivity activity, TextFormat textFormat) {
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.textFormat = textFormat;
        dialog.show(activity.getSupportFragmentManager(), "TextEditorDialog");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy4_text_editor_dialog, container, false);
        EditText input = view.findViewById(R.id.add_text_edit_text);
        if (textFormat != null) {
            input.setText(textFormat.text);
        }
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> {
            String text = input.getText().toString();
            // A null format or blank text skips the report, so onDismiss sends null instead.
            if (textFormat != null && !text.trim().isEmpty()) {
                // The caller's object is changed in place before the listener sees it.
                textFormat.text = text;
                report(textFormat);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        report(null);
    }

    private void report(TextFormat result) {
        // With no listener set nothing is reported and the flag stays false.
        if (!reported && textSetListener != null) {
            reported = true;
            textSetListener.onTextSet(result);
        }
    }
}
