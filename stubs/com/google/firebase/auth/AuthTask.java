// Part of the Firebase Authentication stand-in: the finished result of a call, success or a
// reason for failure, handed to each listener on the main thread after the call returns.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

public class AuthTask {

    public interface OnCompleteListener {
        void onComplete(AuthTask task);
    }

    private final Exception exception;

    AuthTask(String failure) {
        // Failures are plain Exceptions here, not the FirebaseAuthException subclasses the real
        // service gives.
        this.exception = failure == null ? null : new Exception(failure);
    }

    public AuthTask addOnCompleteListener(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
