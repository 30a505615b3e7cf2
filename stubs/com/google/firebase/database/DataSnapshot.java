// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
// A snapshot of one node of that JSON tree. As in Firebase, null and empty objects or arrays do
// not exist, and children come in key order (integer keys first, by value; then the others).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null ? JsonNull.INSTANCE : value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return exists(value);
    }

    /** A child path may hold several segments separated by '/'. */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        String childKey = key;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = childOf(node, segment);
                childKey = segment;
            }
        }
        return new DataSnapshot(childKey, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            List<String> keys = new ArrayList<>(value.getAsJsonObject().keySet());
            Collections.sort(keys, DataSnapshot::compareKeys);
            for (String childKey : keys) {
                addIfExists(children, childKey, value.getAsJsonObject().get(childKey));
            }
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                addIfExists(children, String.valueOf(i), array.get(i));
            }
        }
        return children;
    }

    /** String, Long, Double, Boolean, Map<String, Object> or List<Object>; null if none. */
    public Object getValue() {
        return toJava(value);
    }

    /** The node mapped to the class by Gson; null if the node does not exist. */
    public <T> T getValue(Class<T> valueType) {
        return exists() ? new Gson().fromJson(value, valueType) : null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    static JsonElement childOf(JsonElement node, String childKey) {
        JsonElement child = null;
        if (node != null && node.isJsonObject()) {
            child = node.getAsJsonObject().get(childKey);
        } else if (node != null && node.isJsonArray() && childKey.matches("\\d{1,9}")) {
            int index = Integer.parseInt(childKey);
            JsonArray array = node.getAsJsonArray();
            child = index < array.size() ? array.get(index) : null;
        }
        return child == null ? JsonNull.INSTANCE : child;
    }

    private static boolean exists(JsonElement node) {
        if (node == null || node.isJsonNull()) {
            return false;
        }
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                if (exists(entry.getValue())) {
                    return true;
                }
            }
            return false;
        }
        if (node.isJsonArray()) {
            for (JsonElement element : node.getAsJsonArray()) {
                if (exists(element)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static void addIfExists(List<DataSnapshot> children, String childKey,
            JsonElement node) {
        if (exists(node)) {
            children.add(new DataSnapshot(childKey, node));
        }
    }

    private static int compareKeys(String a, String b) {
        Integer intA = asIntKey(a);
        Integer intB = asIntKey(b);
        if (intA != null && intB != null) {
            return intA.compareTo(intB);
        }
        if (intA != null || intB != null) {
            return intA != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asIntKey(String childKey) {
        if (!childKey.matches("-?(0|[1-9]\\d{0,9})")) {
            return null;
        }
        long number = Long.parseLong(childKey);
        return number == (int) number ? (int) number : null;
    }

    private static Object toJava(JsonElement node) {
        if (!exists(node)) {
            return null;
        }
        if (node.isJsonPrimitive()) {
            JsonPrimitive primitive = node.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    return number.longValueExact();
                } catch (ArithmeticException e) {
                    return number.doubleValue();
                }
            }
            return primitive.getAsString();
        }
        if (node.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : node.getAsJsonArray()) {
                list.add(toJava(element));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (DataSnapshot child : new DataSnapshot(null, node).getChildren()) {
            map.put(child.getKey(), child.getValue());
        }
        return map;
    }
}
