/*
 * Callback for passing a changed string, tied to a list position, to a listener.
 */
package id.evriro.fishon.Activity.PO.PoInterface;

public interface POReciverInterface {
    void onChangeData(int position, String data);
    void onUpdateData(int position, String data, String new_array);
}
