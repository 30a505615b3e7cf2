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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** A child path may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new DatabaseReference(segments.toArray(new String[0]));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        JsonElement node;
        try {
            node = readTree();
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError("Cannot read "
                    + System.getProperty(FirebaseDatabase.FILE_PROPERTY) + ": " + e));
            return listener;
        }
        for (String segment : path) {
            node = DataSnapshot.childOf(node, segment);
        }
        String key = path.length == 0 ? null : path[path.length - 1];
        listener.onDataChange(new DataSnapshot(key, node));
        return listener;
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
