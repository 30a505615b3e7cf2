// Replacement for Firebase Realtime Database: serves a JSON file named by -Dfirebase.database.file
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
