// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (no Firebase here): the Builder makes
// the long link locally, <domainUriPrefix>?link=<deep link>[&st=..&sd=..&si=..]; a short link has
// no server to shorten it, so buildShortDynamicLink gives that long link as its short link (which
// FirebaseDynamicLinks.getDynamicLink reads back).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private SocialMetaTagParameters social;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters social) {
            this.social = social;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || link == null) {
                throw new IllegalArgumentException("A link and a domain URI prefix are required");
            }
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon()
                    .appendQueryParameter("link", link.toString());
            if (social != null) {
                if (social.title != null) builder.appendQueryParameter("st", social.title);
                if (social.description != null) builder.appendQueryParameter("sd", social.description);
                if (social.imageUrl != null) builder.appendQueryParameter("si", social.imageUrl.toString());
            }
            return new DynamicLink(builder.build());
        }

        /**
         * Makes no network request, unlike the SDK, which asks its server for the short link. The
         * task is already complete. An argument error from buildDynamicLink becomes a failed task
         * here rather than being thrown. The preview is the long link with d=1 added, for example
         * <prefix>?link=<deep link>&d=1.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                Uri longLink = buildDynamicLink().getUri();
                Uri preview = longLink.buildUpon().appendQueryParameter("d", "1").build();
                return Tasks.forResult(new ShortDynamicLink(longLink, preview));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }
    }
}
