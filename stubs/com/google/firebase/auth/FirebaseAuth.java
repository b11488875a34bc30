// Stand-in for Firebase Authentication (a sign-in service, not served here): email accounts kept
// in memory for the run. Each call finishes at once; its listeners are told on the main thread.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public AuthTask createUserWithEmailAndPassword(String email, String password) {
        // Any email is taken, even an empty or malformed one; the real class throws
        // IllegalArgumentException on an empty one.
        if (users.containsKey(email)) {
            return new AuthTask("This email is already used by another account.");
        }
        if (password.length() < 6) {
            return new AuthTask("The password must have at least 6 characters.");
        }
        currentUser = new FirebaseUser(UUID.randomUUID().toString(), email);
        users.put(email, currentUser);
        passwords.put(email, password);
        return new AuthTask(null);
    }

    public AuthTask signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) {
            return new AuthTask("No account has this email.");
        }
        if (!passwords.get(email).equals(password)) {
            return new AuthTask("The password is wrong.");
        }
        currentUser = users.get(email);
        return new AuthTask(null);
    }

    public void signOut() {
        currentUser = null;
    }

    public AuthTask sendPasswordResetEmail(String email) {
        // Only checks that the account exists; no email is sent.
        return new AuthTask(users.containsKey(email) ? null : "No account has this email.");
    }
}
