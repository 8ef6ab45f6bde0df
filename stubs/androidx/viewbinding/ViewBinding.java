// Stand-in for androidx.viewbinding (not served here): the interface that hand-written binding
// classes implement, as the Android Gradle plugin's generated ones do.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
