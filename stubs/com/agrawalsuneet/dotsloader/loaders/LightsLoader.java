// Stand-in for com.agrawalsuneet.dotsloader.loaders.LightsLoader (dotsloader is not served): a
// plain view that takes the loader's place in a layout and draws nothing of its own.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LightsLoader extends LinearLayout {
    public LightsLoader(Context context) {
        super(context);
    }

    public LightsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
