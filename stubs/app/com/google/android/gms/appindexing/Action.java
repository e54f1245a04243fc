// Stand-in for Google's app-indexing Action (a Google service, not to be had here): a type, an object and a status.
package com.google.android.gms.appindexing;

public class Action {
    final String type;
    final Thing object;
    final String actionStatus;

    Action(String type, Thing object, String actionStatus) {
        this.type = type;
        this.object = object;
        this.actionStatus = actionStatus;
    }

    public String toString() {
        return type + " " + (object == null ? null : object.name) + " " + actionStatus;
    }

    public static class Builder {
        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /**
         * Builds even when no object was set, whereas Google's Action.Builder requires setObject
         * before build.
         */
        public Action build() {
            return new Action(type, object, actionStatus);
        }
    }
}
