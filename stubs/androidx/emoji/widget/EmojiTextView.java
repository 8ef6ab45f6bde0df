// Stand-in for androidx.emoji's EmojiTextView (androidx.emoji is not served here): a text view
// that shows emoji with the system's own emoji font, as EmojiCompat would once its font is ready.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
