// Firebase Realtime Database replacement: the error a cancelled read reports; the in-memory tree never cancels.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
