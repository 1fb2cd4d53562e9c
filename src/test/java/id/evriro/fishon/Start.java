/*
 * Runs as a program as well as a test: main hands the single dashboard test to JUnitCore, and that
 * test uses AppTest's stub server and device setup, opens the activity the manifest names as
 * launcher, and waits until the balance has been filled in from the server. It then prints the
 * menu rows and that balance.
 */
package id.evriro.fishon;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import id.evriro.fishon.entity.Menu;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: runs the stub server and the manifest's launcher screen in Robolectric, and
 * prints what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // A failing run prints each stack trace here, because JUnitCore prints nothing by itself.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only if the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void dashboard() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        final TextView balance = screen.findViewById(R.id.total_amount_sell_fish);
        // An empty balance means the server's answer has not arrived yet; waitFor fails the test
        // after 10 seconds.
        waitFor(() -> balance.getText().length() > 0);

        System.out.println("Server: " + server.url());
        System.out.println("Screen: " + launcher.getSimpleName());
        ListAdapter menu = ((ListView) screen.findViewById(R.id.lv_menu)).getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            Menu row = (Menu) menu.getItem(i);
            System.out.println("  " + row.getTitleMenu() + ": " + row.getDescriptionMenu());
        }
        System.out.println("Saldo: " + balance.getText());
    }
}
