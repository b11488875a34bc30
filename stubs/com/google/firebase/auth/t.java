// Part of the Firebase Authentication stand-in: a user with an account.
package com.google.firebase.auth;

public class t {
    private final String uid;
    private final String email;

    t(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The user's id. */
    public String z() {
        return uid;
    }

    /** The user's email. */
    public String v() {
        return email;
    }
}
