package id.evriro.fishon.Activity;

/**
 * Opens a plain screen that only goes back: nothing more of it is in the app yet.
 */
public class TransactionSuccessActivity extends BlankActivity {
}
