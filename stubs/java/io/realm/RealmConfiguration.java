// Stand-in for Realm's RealmConfiguration: only the database file name (the real library's core
// is native Android code that cannot run on the JVM).
package io.realm;

/**
 * Names the database file. Realm.getDefaultInstance opens that name inside the files directory
 * of the context given to Realm.init.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    /**
     * File name inside the files directory.
     */
    String getName() {
        return name;
    }

    /**
     * Builds a configuration. Without a call to name the file is "default.realm".
     */
    public static class Builder {

        private String name = "default.realm";

        public Builder() {
        }

        /**
         * Sets the file name. A null or empty name throws IllegalArgumentException.
         */
        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty file name must be provided");
            }
            this.name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
