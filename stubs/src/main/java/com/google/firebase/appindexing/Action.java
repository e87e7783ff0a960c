// Stand-in for com.google.firebase.appindexing.Action (firebase-appindexing): a user action, logged
// by FirebaseUserActions.
package com.google.firebase.appindexing;

public interface Action {

    class Builder {
        public static final String VIEW_ACTION = "ViewAction";
        private final String type;
        private String name;
        private String url;

        public Builder(String actionType) {
            type = actionType;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        /**
         * Skips Firebase's check that setObject was called, so an unset name and url print as
         * null.
         */
        public Action build() {
            final String text = type + " " + name + " " + url;
            return new Action() {
                @Override
                public String toString() {
                    return text;
                }
            };
        }
    }
}
