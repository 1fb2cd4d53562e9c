/*
 * Robolectric tests of the fish-sale screen against the stub server held in the server field
 * inherited from AppTest. server.sales(slug) gives the sales recorded for a store, and
 * server.stop() makes the server unreachable. Each test opens the screen through open() or
 * shown(), which wait until the store spinner and the fish-type spinner both have adapters. The
 * tests then drive the selling tab through its views and check both the recorded sales and the
 * results tab. The helpers idle the main looper after each spinner selection, so the selection
 * listeners run before the next step.
 */
package id.evriro.fishon.Activity.JualIkan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import id.evriro.fishon.AppTest;
import id.evriro.fishon.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FishSellTest extends AppTest {
    /**
     * Store slugs as the stub server knows them; FIRST is the store selected when the screen
     * opens.
     */
    private static final String FIRST = "koperasi-muara-angke";
    private static final String SECOND = "toko-bahari-sunda-kelapa";

    private FishSellActivity screen;
    private ActivityController<FishSellActivity> controller;

    @Test
    public void chosenStoreGoesToBothTabs() throws Exception {
        open();
        // The stub offers three stores, and the first is selected by default.
        assertEquals(3, screen.store_name.getAdapter().getCount());
        assertEquals("Koperasi Nelayan Muara Angke", screen.store_name.getSelectedItem());

        chooseStore(1);
        add(0, "12.5");
        click(R.id.bt_daftar_jual);
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        // The sale is recorded only under the store that was chosen, not under the default one.
        assertEquals(1, server.sales(SECOND).size());
        assertEquals(0, server.sales(FIRST).size());

        // Changing the store replaces the results tab's adapter; comparing against the old adapter
        // waits for the reload instead of reading the stale list.
        Object before = sales().getAdapter();
        chooseStore(0);
        waitFor(() -> sales().getAdapter() != before);
        assertEquals(0, sales().getAdapter().getCount());
        chooseStore(1);
        // Back on SECOND, its single sale shows again, so the tab fetches again on each store
        // change.
        waitFor(() -> sales().getAdapter().getCount() == 1);
    }

    @Test
    public void basketAddsClearsAndSells() throws Exception {
        open();
        Spinner types = screen.fishSellFragment.getView().findViewById(R.id.Kind_of_fish_txt);
        // The stub serves eight fish types.
        assertEquals(8, types.getAdapter().getCount());
        add(1, "3");
        add(0, "12.5");
        // The basket shows the latest addition first: Cod (type 1) went in before Tuna (type 0),
        // yet Tuna is row 0.
        assertEquals(2, basket().getAdapter().getCount());
        assertEquals("Tuna", text(basket(), 0, R.id.namaIkan));
        assertEquals("12.5 Kg", text(basket(), 0, R.id.beratIkan));
        assertEquals("Cod", text(basket(), 1, R.id.namaIkan));

        click(R.id.bt_clear);
        assertEquals(0, basket().getAdapter().getCount());

        add(1, "3");
        // Text left in the amount field is not part of the sale: only the basket's Cod at 3 is
        // sent.
        amount().setText("7");
        click(R.id.bt_daftar_jual);
        assertEquals("Penjualan Berhasil!", waitForAlert(SweetAlertDialog.SUCCESS_TYPE).getTitleText());
        List<Map<String, Object>> sales = server.sales(FIRST);
        assertEquals(1, sales.size());
        List<?> ikan = (List<?>) sales.get(0).get("ikan");
        assertEquals(1, ikan.size());
        assertEquals("Cod", ((Map<?, ?>) ikan.get(0)).get("kindoffish_name"));
        assertEquals(3.0, ((Map<?, ?>) ikan.get(0)).get("fishamount"));
        // A successful sale empties the basket and the amount field.
        assertEquals(0, basket().getAdapter().getCount());
        assertEquals("", amount().getText().toString());
    }

    @Test
    public void salesTabListsTheStoresSalesWhenOpenedAgain() throws Exception {
        open();
        add(1, "3");
        add(0, "12.5");
        click(R.id.bt_daftar_jual);
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);

        // The tab fetches the list when a store is chosen (here: when the screen opens again).
        open();
        waitFor(() -> sales().getAdapter().getCount() == 1);
        // The row joins each fish as name(weight kg) and sums the weights: 12.5 + 3.0 gives 15.5.
        assertEquals("Tuna(12.5 kg),Cod(3.0 kg)", text(sales(), 0, R.id.fish_type_name_txt));
        assertEquals("15.5 kg", text(sales(), 0, R.id.amount_of_fish));
        // A fresh sale shows the unapproved status text and a sold price of "0".
        assertEquals("Belum disetujui", text(sales(), 0, R.id.unit_Currency_Text));
        assertEquals("0", text(sales(), 0, R.id.total_sold_price_txt));
    }

    @Test
    public void emptyAmountAndEmptyBasketAreRefused() throws Exception {
        open();
        // An empty amount is refused before anything reaches the basket.
        add(0, "");
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Field Kosong", alert.getTitleText());
        assertEquals(0, basket().getAdapter().getCount());
        alert.dismiss();

        // An empty basket is refused before any request, so the server records nothing.
        click(R.id.bt_daftar_jual);
        assertEquals("Keranjang ikan kosong", waitForAlert(SweetAlertDialog.ERROR_TYPE).getContentText());
        assertTrue(server.sales(FIRST).isEmpty());
    }

    @Test
    public void tabsGetTheStoreAfterRotation() throws Exception {
        open();
        chooseStore(1);
        add(0, "12.5");
        click(R.id.bt_daftar_jual);
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE).dismiss();

        // recreate() rebuilds the activity as a rotation does, and the new fragments must receive
        // the chosen store again.
        shown(controller.recreate());
        // The first store's lists, asked for as the stores arrive, come in before the second store is chosen.
        settle();
        chooseStore(1);
        waitFor(() -> sales().getAdapter().getCount() == 1);
        add(1, "3");
        click(R.id.bt_daftar_jual);
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        // Two sales under SECOND, one from before the rotation and one from after, so the rebuilt
        // tabs sell for the chosen store.
        assertEquals(2, server.sales(SECOND).size());
    }

    @Test
    public void addAndSellWithoutTypesOrStoresAreRefused() throws Exception {
        // With the server down, loading the stores and the types fails, which raises the first
        // error alert.
        server.stop();
        // Built directly instead of through open(), whose wait for the spinner adapters would
        // never finish without a server.
        screen = Robolectric.buildActivity(FishSellActivity.class).setup().get();
        waitForAlert(SweetAlertDialog.ERROR_TYPE).dismiss();
        amount().setText("5");
        click(R.id.add_ikan);
        SweetAlertDialog alert = waitForAlert(SweetAlertDialog.ERROR_TYPE);
        assertEquals("Field Kosong", alert.getTitleText());
        alert.dismiss();

        click(R.id.bt_daftar_jual);
        // With no stores loaded, selling reports the connection error, not the empty-basket one.
        assertEquals("Tidak dapat terhubung ke server", waitForAlert(SweetAlertDialog.ERROR_TYPE).getContentText());
    }

    /**
     * Opens "Jual Ikan" as the dashboard does and waits for the stores and the fish types.
     */
    private void open() throws Exception {
        shown(Robolectric.buildActivity(FishSellActivity.class).setup());
    }

    /**
     * Takes the screen the controller shows (also after a rotation) and waits as open() does.
     */
    private void shown(ActivityController<FishSellActivity> controller) throws Exception {
        this.controller = controller;
        screen = controller.get();
        // Both spinners get their adapters only once the stores and the fish types have arrived.
        waitFor(() -> screen.fishSellFragment.getView() != null && screen.store_name.getAdapter() != null
                && ((Spinner) screen.fishSellFragment.getView().findViewById(R.id.Kind_of_fish_txt)).getAdapter() != null);
    }

    private void chooseStore(int position) {
        screen.store_name.setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so the looper is idled for
        // the screen to react before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the fish type, types the amount and taps "add".
     */
    private void add(int type, String amount) {
        ((Spinner) screen.fishSellFragment.getView().findViewById(R.id.Kind_of_fish_txt)).setSelection(type);
        // The fish-type choice must take effect before "add" is tapped, so the looper is idled
        // here too.
        shadowOf(Looper.getMainLooper()).idle();
        amount().setText(amount);
        click(R.id.add_ikan);
    }

    private void click(int id) {
        screen.fishSellFragment.getView().findViewById(id).performClick();
    }

    private EditText amount() {
        return screen.fishSellFragment.getView().findViewById(R.id.fish_amount);
    }

    private ListView basket() {
        return screen.fishSellFragment.getView().findViewById(R.id.list_keranjang);
    }

    private ListView sales() {
        return screen.fishSellResultFragment.getView().findViewById(R.id.lv_available_order);
    }

    private static String text(ListView list, int row, int id) {
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so any
        // row can be read even when the ListView has not been laid out.
        TextView view = list.getAdapter().getView(row, null, list).findViewById(id);
        return view.getText().toString();
    }
}
