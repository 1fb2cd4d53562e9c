/*
 * Holds a chat message: integer Sender and Receiver plus Message text.
 */
package id.evriro.fishon.entity;

public class Chat {
    public int Sender;
    public int Receiver;
    public String Message;
}
