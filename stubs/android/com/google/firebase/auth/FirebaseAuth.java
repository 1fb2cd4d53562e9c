// Stand-in for Firebase Auth's FirebaseAuth: email/password accounts kept in memory for this
// process (no server). Results come as served play-services Tasks, so listeners run on the main
// looper as with the real one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FirebaseAuth {
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseAuth instance;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Random random = new Random();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Forgets every account and the signed-in user (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    /** The user of the last successful sign-in or account creation, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Fails for an unknown email or a wrong password; on success the user becomes current. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = email == null ? null : accounts.get(email);
        if (account == null) {
            return Tasks.forException(new FirebaseException("There is no user record for " + email));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseException("The password is invalid"));
        }
        currentUser = account.user;
        return Tasks.<AuthResult>forResult(new Result(account.user));
    }

    /** Fails for an empty email or password or an email already registered; on success the new user becomes current. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new FirebaseException("Email and password must not be empty"));
        }
        if (accounts.containsKey(email)) {
            return Tasks.forException(new FirebaseException("The email address is already in use"));
        }
        Account account = new Account(new FirebaseUser(newUid(), email), password);
        accounts.put(email, account);
        currentUser = account.user;
        return Tasks.<AuthResult>forResult(new Result(account.user));
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }

    private static class Account {
        final FirebaseUser user;
        final String password;

        Account(FirebaseUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    private static class Result implements AuthResult {
        private final FirebaseUser user;

        Result(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }
    }
}
