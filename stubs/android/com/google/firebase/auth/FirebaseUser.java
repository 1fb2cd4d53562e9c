// Stand-in for Firebase Auth's FirebaseUser: an email/password account of the in-memory
// FirebaseAuth stand-in, with a generated uid that stays the same for that account.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Always false: only email/password accounts exist here. */
    public boolean isAnonymous() {
        return false;
    }
}
