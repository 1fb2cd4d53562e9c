/*
 * Holds one public integer, success, for callers to read.
 */
package id.evriro.fishon.Activity.chat2.Notifications;

public class MyResponse {
    public int success;
}
