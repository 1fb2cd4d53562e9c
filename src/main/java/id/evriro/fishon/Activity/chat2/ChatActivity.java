package id.evriro.fishon.Activity.chat2;

import id.evriro.fishon.Activity.BlankActivity;

/**
 * Opens a plain screen that only goes back: nothing more of it is in the app yet.
 */
public class ChatActivity extends BlankActivity {
}
