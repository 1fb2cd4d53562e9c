/*
 * Drives the log book screen the way a user reaches it. Each test starts the dashboard, which
 * stores the username, then taps the dashboard's Log Book row. From there it saves catches on the
 * entry tab and checks the history tab and what the test server receives. The helpers keep the
 * screen last shown and its controller in fields, so every lookup goes through that screen's
 * fragments, including after a rotation. The history list shows the newest row first: white until
 * uploaded, tinted once the server has it. A save needs both an amount and a position fix.
 */
package id.evriro.fishon.Activity.LogBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import id.evriro.fishon.API.LogBook.LogBookAPI;
import id.evriro.fishon.Activity.home.DashboardActivity;
import id.evriro.fishon.AppTest;
import id.evriro.fishon.DB.LogBookDBHelper;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Profile;
import id.evriro.fishon.posisi.Coordinates;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogBookTest extends AppTest {
    /**
     * Background of a history row once it has been uploaded; rows kept only on the phone are
     * white, as the upload and failure tests show.
     */
    private static final int TINT = Color.parseColor("#d4f1ca");

    /**
     * Set only by shown(), which replaces it after a rotation, so entry() and history() read the
     * screen on display.
     */
    private LogBookActivity screen;
    private ActivityController<LogBookActivity> controller;

    @Test
    public void savesCatchWithPositionAndShowsItInHistory() throws Exception {
        open();
        // The fish-type spinner holds 8 types; the saved rows show index 0 is Tuna and index 1 is
        // Cod.
        assertEquals(8, ((Spinner) entry(R.id.Kind_of_fish_txt)).getAdapter().getCount());
        save(1, "7");
        assertEquals("Disimpan dimemory anda", waitForAlert(SweetAlertDialog.SUCCESS_TYPE).getTitleText());
        // A successful save clears the amount field.
        assertEquals("", ((EditText) entry(R.id.fish_amount)).getText().toString());
        assertEquals(1, history().getAdapter().getCount());
        assertRow(0, "Cod", "7", LAT, LON);
    }

    @Test
    public void emptyAmountAndNoFixAreRefused() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // No last-known GPS position, so the screen opens without a fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        open();
        // The empty amount is refused before the position is looked at.
        save(0, "");
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Jumlah ikan harap di isi", alert.getTitleText());
        alert.dismiss();

        // With an amount given, the missing fix is what stops the save, and nothing reaches the
        // history.
        save(0, "5");
        alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Tidak dapat mengambil lokasi anda saat ini.", alert.getTitleText());
        assertEquals(0, history().getAdapter().getCount());
        alert.dismiss();

        // A fix that arrives after the dashboard opened reaches the tracker the log book reads.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-5.8);
        fix.setLongitude(106.7);
        shadowOf(manager).simulateLocation(fix);
        save(0, "5");
        assertRow(0, "Tuna", "5", -5.8, 106.7);
    }

    @Test
    public void historyShowsThisUsersRowsNewestFirst() throws Exception {
        startDashboard();
        LogBookDBHelper db = new LogBookDBHelper(app);
        // Two rows for the dashboard's user and one for another user, whose row must not appear in
        // the list.
        db.insertLogBook("budi.nelayan", "-5.9", "106.8", "Tuna", 1, "5");
        db.insertLogBook("andi", "-6.1", "106.9", "Layur", 8, "9");
        db.insertLogBook("budi.nelayan", "-5.8", "106.7", "Cod", 2, "7");
        // Marks the first inserted row as uploaded: Tuna is tinted below, while the newer Cod
        // stays white.
        db.updateStatus("1");
        openFromDashboard();
        assertEquals(2, history().getAdapter().getCount());
        assertRow(0, "Cod", "7", -5.8, 106.7);
        assertRow(1, "Tuna", "5", -5.9, 106.8);
        assertEquals(Color.WHITE, tint(0));
        assertEquals(TINT, tint(1));
    }

    @Test
    public void laporkanUploadsRowsNotYetUploaded() throws Exception {
        open();
        save(0, "5");
        save(1, "7");
        screen.logbookResultFragment.getView().findViewById(R.id.laporkan_log).performClick();
        // Both rows turn TINT once the server has accepted them.
        waitFor(() -> tint(0) == TINT && tint(1) == TINT);
        assertEquals(2, server.logbook().size());
        // The two uploads can arrive in either order, so the Cod row is picked by its fish id, 2.
        Map<String, Object> cod = server.logbook().get(0).get("jenis_ikan_id").equals(2)
                ? server.logbook().get(0) : server.logbook().get(1);
        assertEquals("budi.nelayan", cod.get("username"));
        assertEquals("Cod", cod.get("jenis_ikan_name"));
        assertEquals("7", cod.get("jumlah"));
        assertEquals(LAT, cod.get("lat"));
        assertEquals(LON, cod.get("lon"));

        // A third catch, the newest and so row 0; after the next upload the server holds 3, so the
        // two rows already uploaded are not sent again.
        save(2, "3");
        screen.logbookResultFragment.getView().findViewById(R.id.laporkan_log).performClick();
        waitFor(() -> tint(0) == TINT);
        assertEquals(3, server.logbook().size());

        // With every row uploaded, the tap leaves no progress showing.
        screen.logbookResultFragment.getView().findViewById(R.id.laporkan_log).performClick();
        assertNull(alert());
    }

    @Test
    public void catchSavedAfterRotationShowsInHistory() throws Exception {
        open();
        // recreate() rotates the screen; shown() takes the new instance and waits for its fish
        // types before the save.
        shown(controller.recreate());
        save(1, "7");
        assertEquals(1, history().getAdapter().getCount());
        assertRow(0, "Cod", "7", LAT, LON);
    }

    @Test
    public void failedUploadShowsItsMessage() throws Exception {
        open();
        save(0, "5");
        // With the server stopped the upload fails, and the row stays white because it is not
        // marked uploaded.
        server.stop();
        screen.logbookResultFragment.getView().findViewById(R.id.laporkan_log).performClick();
        assertEquals("Data tidak dapat di upload", waitForAlert(SweetAlertDialog.ERROR_TYPE).getTitleText());
        assertEquals(Color.WHITE, tint(0));
    }

    /**
     * Nothing in the app calls LogBookAPI.getData for the history tab; this hands it the tab.
     */
    @Test
    public void serverListShowsInHistoryTab() throws Exception {
        open();
        save(1, "7");
        screen.logbookResultFragment.getView().findViewById(R.id.laporkan_log).performClick();
        waitFor(() -> tint(0) == TINT);
        // A second catch kept only on the phone, so the local history has 2 rows.
        save(0, "5");
        assertEquals(2, history().getAdapter().getCount());

        LogBookAPI api = new LogBookAPI();
        api.setApiInterface(screen.logbookResultFragment, new LogBookDBHelper(screen));
        // The server's list replaces the local one: only the uploaded Cod comes back, tinted.
        api.getData(Coordinates.globalGeodInstance(LAT, LON, 0));
        waitFor(() -> history().getAdapter().getCount() == 1);
        assertRow(0, "Cod", "7", LAT, LON);
        assertEquals(TINT, tint(0));
    }

    /**
     * Kept so that openFromDashboard can tap its menu and read the activity it started.
     */
    private DashboardActivity dashboard;

    /**
     * Starts the app at the dashboard and waits for the profile, which stores the username.
     */
    private void startDashboard() throws Exception {
        // setup() creates, starts and resumes the dashboard.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, null) != null);
    }

    /**
     * Taps "Log Book" on the dashboard, opens the screen it starts and waits for the fish types.
     */
    private void openFromDashboard() throws Exception {
        ListView menu = dashboard.findViewById(R.id.lv_menu);
        // Row 2 of the dashboard menu is Log Book; the intent it starts is used to build the
        // screen.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        shown(Robolectric.buildActivity(LogBookActivity.class, shadowOf(dashboard).getNextStartedActivity())
                .setup());
    }

    /**
     * Takes the screen the controller shows (also after a rotation) and waits for the fish types.
     */
    private void shown(ActivityController<LogBookActivity> controller) throws Exception {
        this.controller = controller;
        screen = controller.get();
        // The fish types reach the spinner after the screen opens, so tests wait for its adapter
        // before using it.
        waitFor(() -> screen.logbookFragment.getView() != null
                && ((Spinner) entry(R.id.Kind_of_fish_txt)).getAdapter() != null);
    }

    private void open() throws Exception {
        startDashboard();
        openFromDashboard();
    }

    /**
     * Chooses the fish type, types the amount and taps the entry tab's submit.
     */
    private void save(int type, String amount) {
        ((Spinner) entry(R.id.Kind_of_fish_txt)).setSelection(type);
        // Runs the spinner's pending main-thread work for the selection before the amount is typed
        // and submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) entry(R.id.fish_amount)).setText(amount);
        entry(R.id.bt_daftar_jual).performClick();
    }

    private View entry(int id) {
        return screen.logbookFragment.getView().findViewById(id);
    }

    private ListView history() {
        return screen.logbookResultFragment.getView().findViewById(R.id.lv_available_order);
    }

    private View row(int i) {
        // Builds a fresh view with no recycled one, so rows that are not laid out can be read too.
        return history().getAdapter().getView(i, null, history());
    }

    private int tint(int i) {
        return ((ColorDrawable) row(i).findViewById(R.id.backgroud_item).getBackground()).getColor();
    }

    private void assertRow(int i, String type, String amount, double lat, double lon) {
        View row = row(i);
        assertEquals(type, ((TextView) row.findViewById(R.id.jenis_ikan_log_book)).getText().toString());
        assertEquals(amount, ((TextView) row.findViewById(R.id.log_book_jumlah)).getText().toString());
        // Positions are compared as String.valueOf of the double, so -5.8 must read "-5.8".
        assertEquals(String.valueOf(lat), ((TextView) row.findViewById(R.id.lat)).getText().toString());
        assertEquals(String.valueOf(lon), ((TextView) row.findViewById(R.id.lon)).getText().toString());
    }
}
