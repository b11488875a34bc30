// Part of the Firebase Realtime Database stand-in: a reference to one path of the tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** A new child under a fresh key that sorts by time. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    public void setValue(Object value) {
        // Returns nothing here; the real setValue returns a Task for completion.
        database.set(path, value);
    }

    /** Tells the listener the value here now and again after every change at or beneath it. */
    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
