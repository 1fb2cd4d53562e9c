/*
 * Holds just a username, fixed at construction, with no setter.
 */
package id.evriro.fishon.entity.Chat2;

/**
 * A chat user.
 */
public class User {
    String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
