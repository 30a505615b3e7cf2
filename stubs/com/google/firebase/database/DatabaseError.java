// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
package com.google.firebase.database;

/**
 * Message only, no Firebase error code.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
