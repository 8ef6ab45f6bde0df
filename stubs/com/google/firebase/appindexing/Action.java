// Stand-in for com.google.firebase.appindexing.Action (no Firebase here): a user action (type,
// object name and URL) that FirebaseUserActions logs.
package com.google.firebase.appindexing;

/**
 * Builder gathers type, object and Metadata's upload flag (default true); build() needs setObject
 * first, and toString joins the fields, marking uploads.
 */
public final class Action {
    final String type;
    final String name;
    final String url;
    final boolean upload;

    Action(String type, String name, String url, boolean upload) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.upload = upload;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + url + (upload ? " (upload)" : "");
    }

    public static final class Metadata {
        public static final class Builder {
            boolean upload = true;

            public Builder setUpload(boolean upload) {
                this.upload = upload;
                return this;
            }
        }
    }

    public static final class Builder {
        private final String type;
        private String name;
        private String url;
        private boolean upload = true;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        public Builder setMetadata(Metadata.Builder metadataBuilder) {
            this.upload = metadataBuilder.upload;
            return this;
        }

        public Action build() {
            if (name == null || url == null) {
                throw new NullPointerException("setObject is required before calling build().");
            }
            return new Action(type, name, url, upload);
        }
    }
}
