// Stand-in for com.google.firebase.appindexing.Indexable (no Firebase here): the properties and
// URL of one item for FirebaseAppIndex, which logs it.
package com.google.firebase.appindexing;

import android.os.Bundle;

/**
 * Properties go into a Bundle as string arrays; build() needs setUrl, returning an Indexable that
 * carries only text.
 */
public interface Indexable {
    class Builder {
        final Bundle properties = new Bundle();
        String url;

        public Builder() {
        }

        public Builder put(String key, String... values) {
            properties.putStringArray(key, values);
            return this;
        }

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            if (url == null) {
                throw new NullPointerException("setUrl is required before calling build().");
            }
            final String text = url + " " + properties;
            return new Indexable() {
                @Override
                public String toString() {
                    return text;
                }
            };
        }
    }
}
