// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
// (no property or no file: every node does not exist).
package com.google.firebase.database;

public class FirebaseDatabase {

    /** The system property naming the JSON file that holds the whole tree. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * Needs no FirebaseApp, unlike Firebase, which throws if the default app is not initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(null, null);
    }
}
