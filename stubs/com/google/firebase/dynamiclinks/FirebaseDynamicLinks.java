// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (no Firebase here): links are
// built (createDynamicLink, see DynamicLink) and read locally. A long Dynamic Link (e.g. https://stickers.example/d?link=<deep link>&apn=...)
// carries its deep link in the "link" parameter, which getDynamicLink reads from the intent's
// data; an intent without such a link gives a null PendingDynamicLinkData, as the real SDK does.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
