package id.evriro.fishon.entity.Chat2;

/**
 * A friendship entry. isAccept is "0" while a request waits, "1" for a request to accept, any
 * other value once the two are friends.
 */
public class FriendList {
    String username;
    String isAccept;

    public FriendList(String username, String isAccept) {
        this.username = username;
        this.isAccept = isAccept;
    }

    public String getUsername() {
        return username;
    }

    public String getIsAccept() {
        return isAccept;
    }
}
