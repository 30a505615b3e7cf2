// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
// Each listener is called once, at once, with the node as the file holds it at that moment; an
// unreadable or malformed file goes to onCancelled.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private final DatabaseReference parent;
    private final String key;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    /**
     * A slash in key is not split into a path here, unlike Firebase, whose child("a/b") reaches b
     * under a.
     */
    public DatabaseReference child(String key) {
        return new DatabaseReference(this, key);
    }

    /**
     * Firebase would also call the listener again after every later change to the node.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        try {
            listener.onDataChange(snapshot());
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError("Cannot read "
                    + System.getProperty(FirebaseDatabase.FILE_PROPERTY) + ": " + e));
        }
        return listener;
    }

    /** Holds no listener to remove: each one was called once, when it was added. */
    public void removeEventListener(ValueEventListener listener) {
    }

    private DataSnapshot snapshot() throws Exception {
        return parent == null ? new DataSnapshot(readTree()) : parent.snapshot().child(key);
    }

    private static JsonElement readTree() throws Exception {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || !new File(fileName).isFile()) {
            return JsonNull.INSTANCE;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(fileName),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }
}
