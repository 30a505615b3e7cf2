// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
// A snapshot of one node of that JSON tree; a missing or null node does not exist.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    public boolean exists() {
        return !value.isJsonNull();
    }

    public DataSnapshot child(String key) {
        // On a JSON array this gives a missing node, unlike Firebase, which reads an array as a
        // map keyed "0", "1" and so on.
        return new DataSnapshot(value.isJsonObject() ? value.getAsJsonObject().get(key) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        } else if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                children.add(new DataSnapshot(element));
            }
        }
        return children;
    }

    /** The node mapped to the class by Gson; null if the node does not exist. */
    public <T> T getValue(Class<T> valueType) {
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }
}
