// Part of the Firebase Realtime Database stand-in: is told the value at a path.
package com.google.firebase.database;

public interface ValueEventListener {
    /**
     * Lacks the real interface's onCancelled method.
     */
    void onDataChange(DataSnapshot snapshot);
}
