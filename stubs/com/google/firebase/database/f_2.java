// Part of the Firebase Realtime Database stand-in: a reference to one path of the tree.
package com.google.firebase.database;

public class f_2 {
    private final i database;
    private final String path;

    f_2(i database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The reference to a child path. */
    public f_2 a(String child) {
        return new f_2(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** A new child under a fresh key that sorts by time. */
    public f_2 e() {
        return a(database.newKey());
    }

    /** Stores a value here, replacing what was here. */
    public void a(Object value) {
        database.set(path, value);
    }

    /** Tells the listener the value here now and again after every change at or beneath it. */
    public void a(ValueEventListener listener) {
        database.listen(path, listener);
    }

    /** Stops telling the listener. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
