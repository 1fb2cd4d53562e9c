/*
 * A mutable bean whose five fields each have a plain getter and setter; nothing checks or converts
 * a value.
 */
package id.evriro.fishon.entity;

/**
 * A chat message stored in Chat.db.
 */
public class MessageEnity {
    int id;
    String message;
    String username;
    /**
     * The date is held as the text given; this class neither parses nor formats it.
     */
    String date_string;
    /**
     * A plain int, with no range checked here.
     */
    int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate_string() {
        return date_string;
    }

    public void setDate_string(String date_string) {
        this.date_string = date_string;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
