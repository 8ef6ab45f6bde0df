// Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (no Firebase here): the
// deep link that FirebaseDynamicLinks.getDynamicLink read from a Dynamic Link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    @Nullable
    public Uri getLink() {
        return link;
    }
}
