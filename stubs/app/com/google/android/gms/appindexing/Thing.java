// Stand-in for Google's app-indexing Thing (a Google service, not to be had here): holds its name.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {
    final String name;

    Thing(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The URL is ignored, unlike the real builder.
         */
        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing(name);
        }
    }
}
