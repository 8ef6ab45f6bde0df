// Stand-in for smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener (ShowCaseView, not
// served here).
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
