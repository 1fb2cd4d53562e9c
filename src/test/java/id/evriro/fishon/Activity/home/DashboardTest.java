/*
 * Drives the launcher-started dashboard under Robolectric and checks what it opens, shows and
 * sends. Each test starts the screen with start(), then observes the outcomes through the shared
 * AppTest state: the server's recorded holds, SOS calls and push tokens, the shadowed Firebase,
 * location and logs, and the SweetAlert dialog showing. Started intents are queued on the
 * dashboard's shadow, so each helper call that pops one must follow the tap that produced it.
 */
package id.evriro.fishon.Activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import id.evriro.fishon.Activity.JualIkan.FishSellActivity;
import id.evriro.fishon.Activity.LogBook.LogBookActivity;
import id.evriro.fishon.Activity.Profile.ProfilActivity;
import id.evriro.fishon.Activity.Report.ReportActivity;
import id.evriro.fishon.Activity.Scan.ScannerActivity;
import id.evriro.fishon.Activity.fishFinder.mapBox.fishFinderActivity;
import id.evriro.fishon.Activity.market.BuyActivity;
import id.evriro.fishon.Activity.market.ChangeLocationActivity;
import id.evriro.fishon.Activity.market.FishMartActivity;
import id.evriro.fishon.AppTest;
import id.evriro.fishon.DB.AllDBHelper;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Profile;
import id.evriro.fishon.stub.StubServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {
    private static final String USERNAME = "budi.nelayan";

    /** Starts the dashboard as the launcher does: no extras. */
    private static DashboardActivity start() {
        // setup() runs the whole create, start and resume sequence, so the profile, balance and
        // push-token requests that the tests wait on are already sent when this returns.
        return Robolectric.buildActivity(DashboardActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Opens the screen the activity started last, from the started intent, and checks it stays open. */
    private static void open(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity pops the oldest queued intent, so pairing every tap with exactly
        // one open() keeps the queue aligned with the expected screen.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the target from the started intent itself hands it the same extras the
        // dashboard sent.
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        // Idling the main looper runs work the new screen posted during setup; a screen that
        // rejects its intent only shows as finishing after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
    }

    /** Taps the menu row and returns it. */
    private static View tapRow(ListView menu, int row) {
        // A null convertView makes the adapter inflate a fresh row, which is returned so callers
        // can read its title.
        View view = menu.getAdapter().getView(row, null, menu);
        // The row index is passed as both position and id to the list's item-click listener.
        menu.performItemClick(view, row, row);
        return view;
    }

    /** Taps the button showing this text. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Requiring exactly one match, with the text as the failure message, catches an ambiguous
        // label before the wrong view is clicked.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void menuAndButtonsOpenTheirScreens() throws Exception {
        DashboardActivity dashboard = start();
        ListView menu = dashboard.findViewById(R.id.lv_menu);
        String[] titles = {"Belanja", "Cari Ikan", "Log Book", "Jual Ikan"};
        Class<?>[] screens = {FishMartActivity.class, fishFinderActivity.class, LogBookActivity.class, FishSellActivity.class};
        // Checking the row count first means a screen added or removed from the menu fails here
        // rather than shifting the paired arrays.
        assertEquals(titles.length, menu.getAdapter().getCount());
        for (int row = 0; row < titles.length; row++) {
            View shown = tapRow(menu, row);
            assertEquals(titles[row], ((TextView) shown.findViewById(R.id.tv_title_menu)).getText().toString());
            // titles and screens are parallel arrays: row 0 must read "Belanja" and open
            // FishMartActivity, and so on.
            open(dashboard, screens[row].asSubclass(Activity.class));
        }

        tap(dashboard, "Lokasi");
        open(dashboard, ChangeLocationActivity.class);
        tap(dashboard, "Laporkan");
        open(dashboard, ReportActivity.class);
        tap(dashboard, "Scan");
        open(dashboard, ScannerActivity.class);
        tap(dashboard, "Keranjang");
        open(dashboard, BuyActivity.class);
        // The profile entry is reached by id, not by text.
        dashboard.findViewById(R.id.profil).performClick();
        open(dashboard, ProfilActivity.class);
    }

    @Test
    public void findingFishWithoutFixShowsAlert() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A null last-known GPS fix is the case under test: the "Cari Ikan" row must alert instead
        // of opening the finder.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        DashboardActivity dashboard = start();
        // Clearing anything queued during startup makes the final null check prove that the tap
        // itself started nothing.
        shadowOf(dashboard).clearNextStartedActivities();
        // Row 1 is "Cari Ikan".
        tapRow(dashboard.findViewById(R.id.lv_menu), 1);
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Tidak dapat mendapat lokasi anda. Pastikan lokasi anda dalam keadaan menyala.!", alert.getTitleText());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void showsBalanceAndHoldsPastLimit() throws Exception {
        DashboardActivity dashboard = start();
        TextView balance = dashboard.findViewById(R.id.total_amount_sell_fish);
        // Waiting for the single hold also ensures the balance request has finished before the
        // label is read.
        waitFor(() -> server.holds().size() == 1);
        assertEquals("IDR 1,500,000", balance.getText().toString());
        // The hold amount is compared as a Long, the type the server map stores it as.
        assertEquals(300000L, server.holds().get(0).get("amount"));
    }

    @Test
    public void profileStoresUsernameAndCreatesChatAccount() throws Exception {
        start();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Both the signed-in user and its Users entry must exist, since account creation and the
        // database write complete separately.
        waitFor(() -> auth.getCurrentUser() != null
                && FirebaseDatabase.getInstance().getReference("Users/" + auth.getCurrentUser().getUid()).getValue() != null);
        assertEquals(USERNAME, Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, null));
        FirebaseUser user = auth.getCurrentUser();
        assertEquals("budi.nelayan@example.com", user.getEmail());
        // The Users entry is keyed by the Firebase uid and holds username and status.
        Map<?, ?> entry = (Map<?, ?>) FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).getValue();
        assertEquals(USERNAME, entry.get("username"));
        assertEquals("offline", entry.get("status"));

        // The next start finds the user signed in and marks it online.
        start();
        // No wait is needed here: the status read follows setup() directly.
        assertEquals("online", FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).child("status").getValue());
    }

    @Test
    public void fourthSosTapSendsPosition() throws Exception {
        DashboardActivity dashboard = start();
        View panic = dashboard.findViewById(R.id.bt_panic_2);
        // Each of the first three taps only counts, and the toast shows the running count out of
        // three.
        for (int tap = 1; tap <= 3; tap++) {
            panic.performClick();
            assertEquals(tap + "/3 SOS send", ShadowToast.getTextOfLatestToast());
        }
        panic.performClick();
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("SOS terkirim, bantuan segera menuju lokasi anda", alert.getTitleText());
        assertEquals(1, server.sosCalls().size());
        Map<String, Object> call = server.sosCalls().get(0);
        assertEquals(USERNAME, call.get("username"));
        // The position sent must equal AppTest's LAT and LON to within 1e-9.
        assertEquals(LAT, (Double) call.get("lat"), 1e-9);
        assertEquals(LON, (Double) call.get("lon"), 1e-9);
        // After sending, bt_panic is shown and bt_panic_2 hidden.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.bt_panic).getVisibility());
        assertEquals(View.GONE, panic.getVisibility());
    }

    @Test
    public void sosCountStartsAgainAfterPause() throws Exception {
        DashboardActivity dashboard = start();
        View panic = dashboard.findViewById(R.id.bt_panic_2);
        for (int tap = 1; tap <= 3; tap++) {
            panic.performClick();
        }
        // 1.5 s without a tap is enough for the count to restart, so the next tap reads "1/3" and
        // no alert appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        panic.performClick();
        assertEquals("1/3 SOS send", ShadowToast.getTextOfLatestToast());
        assertNull(alert());
    }

    @Test
    public void sosWithoutLocationPermissionStillSends() throws Exception {
        // Both location permissions are denied so that no position can be read, yet four taps must
        // still reach the server once.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        View panic = start().findViewById(R.id.bt_panic_2);
        for (int tap = 1; tap <= 4; tap++) {
            panic.performClick();
        }
        assertEquals("SOS terkirim, bantuan segera menuju lokasi anda", waitForAlert(SweetAlertDialog.SUCCESS_TYPE).getTitleText());
        assertEquals(1, server.sosCalls().size());
    }

    @Test
    public void destroyedDashboardStopsItsGpsAndSosTimer() throws Exception {
        // Built without the launcher intent, since only teardown matters here.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        settle();
        dashboard.pause().stop().destroy();
        // Only the tracker the other screens read stays registered.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Every dashboard listener must be unregistered on destroy; only the shared
        // Global.gpsTracker may remain.
        assertEquals(Collections.singletonList(Global.gpsTracker), shadowOf(manager).getLocationUpdateListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After idling 3 s, a zero next-task time means no SOS timer or other callback remains
        // queued on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void opensWithPortStoreOfAnotherVersion() throws Exception {
        SQLiteDatabase db = new AllDBHelper(app).getWritableDatabase();
        // Stamping the stored schema one past DATABASE_VERSION sends the next SQLiteOpenHelper
        // open down its downgrade path.
        db.setVersion(AllDBHelper.DATABASE_VERSION + 1);
        db.close();
        start();
        // The port table must end up with its full 332 rows, the same count the port picker lists.
        assertEquals(332, new AllDBHelper(app).getAll().size());
    }

    @Test
    public void sosWithoutServerShowsError() throws Exception {
        DashboardActivity dashboard = start();
        TextView balance = dashboard.findViewById(R.id.total_amount_sell_fish);
        // Waiting for the balance ensures the startup requests are done before the server stops,
        // so only the SOS call fails.
        waitFor(() -> balance.getText().length() > 0);
        server.stop();
        View panic = dashboard.findViewById(R.id.bt_panic_2);
        for (int tap = 1; tap <= 4; tap++) {
            panic.performClick();
        }
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Opps!", alert.getTitleText());
        assertEquals("Tidak dapat terhubung ke server", alert.getContentText());
        // On failure bt_panic stays hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.bt_panic).getVisibility());
    }

    @Test
    public void failedProfileIsLogged() throws Exception {
        // Stopping the server before start makes the profile request fail from the outset.
        server.stop();
        DashboardActivity dashboard = start();
        // Two "Profile" entries are expected, each logged at ERROR with message "failed".
        waitFor(() -> ShadowLog.getLogsForTag("Profile").size() == 2);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Profile")) {
            assertEquals(Log.ERROR, item.type);
            assertEquals("failed", item.msg);
        }
        // With no profile the balance stays empty, no Firebase user is created and no dialog is
        // shown.
        assertEquals("", ((TextView) dashboard.findViewById(R.id.total_amount_sell_fish)).getText().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(alert());
    }

    @Test
    public void pushTokenRegisteredOnce() throws Exception {
        start();
        waitFor(() -> server.fcmTokens().size() == 1);
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The registered token is stored under AppTest's DEVICE_ID.
        assertEquals(token, server.fcmTokens().get(DEVICE_ID));

        // A fresh server sees no registration from the next start; its hold shows the start reached it.
        server.stop();
        // A fresh StubServer starts with no recorded tokens, so any registration from the next
        // start would show up here.
        server = new StubServer(Paths.get("stubs/server/data.json"));
        server.start(0);
        // Global.BASE_URL must point at the new server before start(), or the activity would call
        // the stopped one.
        Global.BASE_URL = server.url();
        start();
        waitFor(() -> server.holds().size() == 1);
        assertEquals(0, server.fcmTokens().size());
    }
}
