/*
 * Exercises the market flow under Robolectric, from the store spinner and product grid through
 * product detail, the per-store carts in Global, checkout and payment, to the shipping address and
 * port picker screens. Screens are reached the way a user reaches them: openMart taps the
 * dashboard menu, openDetail taps the mart grid, openCheckout fills a store cart in Global before
 * starting BuyActivity. Prices, balances and payments are checked against the StubServer that
 * AppTest provides. The mart field is shared only between openDetail and the test that later taps
 * the mart's cart button.
 */
package id.evriro.fishon.Activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import id.evriro.fishon.Activity.home.DashboardActivity;
import id.evriro.fishon.Activity.market.api.MarketAPI;
import id.evriro.fishon.AppTest;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Cart;
import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// A phone's height, so that checkout's two lists show their rows.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTest {
    /**
     * Store ids used as the keys of Global's per-store carts; ANGKE is the first store in the
     * spinner and KARANGSONG the third.
     */
    private static final String ANGKE = "koperasi-muara-angke";
    private static final String KARANGSONG = "karangsong-marine";
    /**
     * The password the server accepts for payment; any other value is refused.
     */
    private static final String PASSWORD = "rahasia123";

    /**
     * JUnit builds a new test instance per method, so this never carries over between tests.
     */
    private FishMartActivity mart;

    @Test
    public void browseStoresSearchAndOpenProduct() throws Exception {
        mart = openMart();
        Spinner stores = mart.findViewById(R.id.tempat_dan_nama_toko);
        RecyclerView grid = mart.findViewById(R.id.rv_product);
        // The spinner lists three stores, and the grid starts on the first one's products.
        assertEquals(3, stores.getAdapter().getCount());
        assertEquals("Koperasi Nelayan Muara Angke", stores.getAdapter().getItem(0));
        assertEquals("Karangsong Marine", stores.getAdapter().getItem(2));
        assertEquals(Arrays.asList("Jaring Insang 100 m", "Es Balok", "Solar 20 Liter", "Umpan Cumi Beku"), titles(grid));
        // Prices show as "IDR" followed by comma-grouped digits: 450000 becomes "IDR 450,000".
        assertEquals("IDR 450,000", text(grid.getChildAt(0), R.id.harga_market));
        // Two columns: the second product stands beside the first.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getLeft());

        // Choosing index 1 loads the second store, whose products include "Pelampung Keselamatan".
        stores.setSelection(1);
        waitFor(() -> titles(grid).contains("Pelampung Keselamatan"));
        assertEquals("IDR 175,000", text(grid.getChildAt(0), R.id.harga_market));
        // The spinner may announce the choice twice; the second answer must not land after the search's.
        settle();
        ((EditText) mart.findViewById(R.id.search)).setText("PANCING");
        waitFor(() -> titles(grid).size() == 2);
        assertEquals(Arrays.asList("Senar Pancing 0,50 mm", "Kail Pancing No. 7"), titles(grid));

        // Position 1 is the second search result.
        Intent detail = tap(mart, 1);
        assertEquals(DetailProductActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the product id and the id of the selected store as "location".
        assertEquals(203, detail.getIntExtra("productid", 0));
        assertEquals("toko-bahari-sunda-kelapa", detail.getStringExtra("location"));
    }

    @Test
    public void martLoadsStoresWithoutLocationPermission() throws Exception {
        // With location permissions denied, the mart must still fill all three stores.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mart = openMart();
        assertEquals(3, ((Spinner) mart.findViewById(R.id.tempat_dan_nama_toko)).getAdapter().getCount());
    }

    @Test
    public void martSearchWaitsForAStoreAndItsLocationUpdatesEndWithIt() throws Exception {
        server.stop();
        // The server is stopped first, so the store list never arrives and no store gets chosen.
        ActivityController<FishMartActivity> screen = Robolectric.buildActivity(FishMartActivity.class,
                new Intent(app, FishMartActivity.class)).setup();
        // No store is chosen while the store list hasn't come (here it can't).
        ((EditText) screen.get().findViewById(R.id.search)).setText("es");
        assertEquals("Request time out", waitForAlert(SweetAlertDialog.ERROR_TYPE).getTitleText());
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The mart registers itself as a location listener and must drop that registration on
        // destroy.
        assertTrue(shadowOf(gps).getLocationUpdateListeners().contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(gps).getLocationUpdateListeners().contains(screen.get()));
    }

    @Test
    public void productDetailAddsQuantityToStoreCart() throws Exception {
        DetailProductActivity detail = openDetail();
        assertEquals("IDR 850,000", text(detail, R.id.prod_price_txt));
        assertEquals("Karangsong Marine", text(detail, R.id.market_name));
        assertEquals("Indramayu", text(detail, R.id.location_market));
        assertEquals("Kotak pendingin ikan berinsulasi.", text(detail, R.id.prod_detail_desc_txt));
        ListView properties = detail.findViewById(R.id.prod_detail_spec_group);
        // The spec list has one row, a Volume key with value "100 liter".
        assertEquals(1, properties.getAdapter().getCount());
        View volume = properties.getAdapter().getView(0, null, properties);
        assertEquals("Volume", text(volume, R.id.key_text));
        assertEquals("100 liter", text(volume, R.id.value_text));

        ((EditText) detail.findViewById(R.id.quantity)).setText("2");
        detail.findViewById(R.id.bt_daftar).performClick();
        // Confirming the dialog adds the line and finishes the screen.
        alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(detail.isFinishing());
        ArrayList<Cart> cart = Global.getCart(KARANGSONG);
        assertEquals(1, cart.size());
        assertEquals("Cool Box 100 Liter", cart.get(0).getProduct().getmTitle());
        assertEquals(2, cart.get(0).getQuantity());
        // The line lands only in the cart of the product's own store, KARANGSONG, not in ANGKE's.
        assertTrue(Global.getCart(ANGKE).isEmpty());

        // The mart's cart button opens checkout on that store's cart.
        mart.findViewById(R.id.bt_request).performClick();
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, shadowOf(mart).getNextStartedActivity()).setup().get();
        ListView order = buy.findViewById(R.id.order_list);
        waitFor(() -> order.getChildCount() > 0);
        assertEquals("Cool Box 100 Liter", text(order.getChildAt(0), R.id.name_product));
        assertEquals("2", text(order.getChildAt(0), R.id.shop_object_count));
        assertEquals("IDR 1,700,000", text(buy, R.id.total_details));
    }

    @Test
    public void emptyOrTooLargeQuantityIsRefused() throws Exception {
        DetailProductActivity detail = openDetail();
        // An empty quantity field is refused with an error dialog.
        detail.findViewById(R.id.bt_daftar).performClick();
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert().getAlerType());
        assertEquals("Data tidak valid", alert().getTitleText());
        ((EditText) detail.findViewById(R.id.quantity)).setText("99999999999");
        detail.findViewById(R.id.bt_daftar).performClick();
        assertEquals("Data tidak valid", alert().getTitleText());
        assertTrue(Global.getCart(KARANGSONG).isEmpty());
    }

    @Test
    public void addCartAnswerFinishesScreenOnce() throws Exception {
        DetailProductActivity detail = openDetail();
        // Calling the success callback directly and then idling 1 s checks that one answer yields
        // one finish and exactly one "Log:" entry.
        detail.onSuccessAddCart(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("Log:").size());
    }

    @Test
    public void checkoutEditsAndPaysCart() throws Exception {
        // Worked total: 2 × 25,000 + 2 × 45,000 = 50,000 + 90,000 = 140,000.
        BuyActivity buy = openCheckout(line(102, "Es Balok", "25000", 2), line(104, "Umpan Cumi Beku", "45000", 2));
        ListView order = buy.findViewById(R.id.order_list);
        ListView review = buy.findViewById(R.id.order_list_review);
        assertEquals("Es Balok", text(order.getChildAt(0), R.id.name_product));
        assertEquals("2", text(order.getChildAt(0), R.id.shop_object_count));
        assertEquals("IDR 50,000", text(order.getChildAt(0), R.id.price_product));
        assertEquals("IDR 140,000", text(buy, R.id.total_details));
        // The balance label fills from the server after setup, so it is waited on.
        waitFor(() -> text(buy, R.id.saldo_saya).length() > 0);
        assertEquals("IDR 1,500,000", text(buy, R.id.saldo_saya));

        // Plus makes Es Balok 3 × 25,000 = 75,000 and minus makes the squid bait 1 × 45,000, so
        // the total is 120,000.
        order.getChildAt(0).findViewById(R.id.plus_button).performClick();
        order.getChildAt(1).findViewById(R.id.minus_button).performClick();
        // Idling lets both lists redraw before their rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(order.getChildAt(0), R.id.shop_object_count));
        assertEquals("IDR 75,000", text(order.getChildAt(0), R.id.price_product));
        // order_list_review mirrors the edited quantities in its own rows.
        assertEquals("1", text(review.getChildAt(1), R.id.quantity));
        assertEquals("IDR 45,000", text(review.getChildAt(1), R.id.harga_total));
        assertEquals("IDR 120,000", text(buy, R.id.total_details));

        // Deleting the second line leaves 75,000, and the edit must also be saved to Global's
        // ANGKE cart.
        order.getChildAt(1).findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, order.getChildCount());
        assertEquals(1, review.getChildCount());
        assertEquals("Es Balok", text(review.getChildAt(0), R.id.name_product));
        assertEquals("IDR 75,000", text(buy, R.id.total_details));
        ArrayList<Cart> saved = Global.getCart(ANGKE);
        assertEquals(1, saved.size());
        assertEquals(3, saved.get(0).getQuantity());

        ((EditText) buy.findViewById(R.id.password)).setText(PASSWORD);
        buy.findViewById(R.id.checkout_button).performClick();
        SweetAlertDialog success = waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        // The server prices the cart from its own products: 3 x 25,000.
        assertEquals(1500000 - 75000, server.balance());
        assertEquals(1, server.payments().size());
        assertEquals(75000L, ((Number) server.payments().get(0).get("amount")).longValue());
        success.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The cart is emptied once the success dialog is confirmed.
        assertTrue(Global.getCart(ANGKE).isEmpty());
    }

    @Test
    public void paymentRefusedForWrongPasswordAndLowBalance() throws Exception {
        // 4 × 450,000 = 1,800,000, above the 1,500,000 balance, so the right password must still
        // be refused.
        BuyActivity buy = openCheckout(line(101, "Jaring Insang 100 m", "450000", 4));
        EditText password = buy.findViewById(R.id.password);
        password.setText("salah");
        buy.findViewById(R.id.checkout_button).performClick();
        // The wrong password is reported in the dialog's content text, not its title.
        assertEquals("Password salah", waitForAlert(SweetAlertDialog.ERROR_TYPE).getContentText());

        password.setText(PASSWORD);
        buy.findViewById(R.id.checkout_button).performClick();
        assertTrue(waitForAlert(SweetAlertDialog.WARNING_TYPE).getTitleText().startsWith("Saldo tidak mencukupi"));
        assertEquals(1500000, server.balance());
        assertTrue(server.payments().isEmpty());
        // After both refusals the balance, the payment list and the cart are all unchanged.
        assertEquals(1, Global.getCart(ANGKE).size());
    }

    @Test
    public void minusStopsAtOneAndLargeTotalIsSentInFull() throws Exception {
        // Worked total: 1 × 25,000 + 40 × 450,000 = 25,000 + 18,000,000 = 18,025,000.
        BuyActivity buy = openCheckout(line(102, "Es Balok", "25000", 1), line(101, "Jaring Insang 100 m", "450000", 40));
        ListView order = buy.findViewById(R.id.order_list);
        // Minus on a quantity of 1 leaves it at 1, both on screen and in the saved cart.
        order.getChildAt(0).findViewById(R.id.minus_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(order.getChildAt(0), R.id.shop_object_count));
        assertEquals("IDR 25,000", text(order.getChildAt(0), R.id.price_product));
        assertEquals(1, Global.getCart(ANGKE).get(0).getQuantity());
        assertEquals("IDR 18,025,000", text(buy, R.id.total_details));

        // The server prices the cart itself; a stand-in keeps the total that checkout sends.
        final String[] sent = new String[1];
        // Replacing the screen's marketAPI field lets the checkout click record the total locally
        // instead of calling the server.
        buy.marketAPI = new MarketAPI() {
            @Override
            public void doPayment(Store store, String total, String password, String cartJson) {
                sent[0] = total;
            }
        };
        buy.findViewById(R.id.checkout_button).performClick();
        // The total is sent as plain digits, with no grouping or prefix.
        assertEquals("18025000", sent[0]);
    }

    @Test
    public void checkoutWithoutStoresDoesNothing() throws Exception {
        // The store list can't come, so no store is chosen.
        server.stop();
        // prefs() makes sure Global.mContext is set before the screen is built.
        prefs();
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, new Intent(app, BuyActivity.class)).setup().get();
        settle();
        buy.findViewById(R.id.checkout_button).performClick();
        // With no store chosen, checkout neither sets Global.CURRENT_STORE nor shows a dialog.
        assertNull(Global.CURRENT_STORE);
        assertNull(alert());
    }

    @Test
    public void shippingAddressIsSavedAndShownByCheckout() throws Exception {
        BuyActivity buy = openCheckout();
        buy.findViewById(R.id.edit_address_btn).performClick();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup().get();
        ((EditText) billing.findViewById(R.id.user_address_field_txt)).setText("Jl. Muara Baru 12, Jakarta Utara");
        billing.findViewById(R.id.bt_daftar_jual).performClick();
        // Confirming the success dialog finishes the address screen.
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(billing.isFinishing());

        // A new checkout reads the saved address back on setup.
        BuyActivity again = Robolectric.buildActivity(BuyActivity.class, new Intent(app, BuyActivity.class)).setup().get();
        assertEquals("Jl. Muara Baru 12, Jakarta Utara", text(again, R.id.user_address_txt));
    }

    @Test
    public void emptyAddressIsRefusedAndOldOneKept() throws Exception {
        // Seeds the stored address under "alamat_pengiriman" so the billing screen prefills it.
        prefs().edit().putString("alamat_pengiriman", "Jl. Lama 1").commit();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class,
                new Intent(app, BillingAddressActivity.class)).setup().get();
        EditText field = billing.findViewById(R.id.user_address_field_txt);
        assertEquals("Jl. Lama 1", field.getText().toString());
        field.setText("");
        billing.findViewById(R.id.bt_daftar_jual).performClick();
        // An empty address is refused, and the seeded one must survive unchanged.
        assertEquals("Data Tidak Valid", waitForAlert(SweetAlertDialog.ERROR_TYPE).getTitleText());

        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, new Intent(app, BuyActivity.class)).setup().get();
        assertEquals("Jl. Lama 1", text(buy, R.id.user_address_txt));
    }

    @Test
    public void portPickerSuggestsMatchingPorts() throws Exception {
        ChangeLocationActivity picker = Robolectric.buildActivity(ChangeLocationActivity.class,
                new Intent(app, ChangeLocationActivity.class)).setup().get();
        AutoCompleteTextView field = picker.findViewById(R.id.auto_location);
        ListAdapter ports = field.getAdapter();
        // The picker starts with all 332 ports.
        assertEquals(332, ports.getCount());
        field.setText("bit");
        // ArrayAdapter filters off the main thread, so the count is waited on rather than read
        // right away.
        waitFor(() -> ports.getCount() < 332);
        // The ArrayAdapter's filter matches the start of the text or of one of its words:
        // "Bintuni, TELUK BINTUNI, PAPUA BARAT" holds no word starting with "bit".
        assertEquals(1, ports.getCount());
        assertEquals("Bitung, BITUNG, Sulut", ports.getItem(0));
    }

    /**
     * FishMartActivity as the dashboard's "Belanja" row opens it, once the first store's products show.
     */
    private FishMartActivity openMart() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Row 0 is "Belanja", clicked through the list shadow.
        shadowOf((ListView) dashboard.findViewById(R.id.lv_menu)).performItemClick(0);
        FishMartActivity mart = Robolectric.buildActivity(FishMartActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView grid = mart.findViewById(R.id.rv_product);
        // Returns only once the grid shows at least one product of the first store.
        waitFor(() -> titles(grid).size() > 0);
        return mart;
    }

    /**
     * The third store's first product, opened by a tap in the mart's grid, once it has loaded.
     */
    private DetailProductActivity openDetail() throws Exception {
        mart = openMart();
        RecyclerView grid = mart.findViewById(R.id.rv_product);
        ((Spinner) mart.findViewById(R.id.tempat_dan_nama_toko)).setSelection(2);
        waitFor(() -> titles(grid).contains("Cool Box 100 Liter"));
        DetailProductActivity detail = Robolectric.buildActivity(DetailProductActivity.class, tap(mart, 0)).setup().get();
        // The product name fills from the server after setup.
        waitFor(() -> text(detail, R.id.product_name).length() > 0);
        assertEquals("Cool Box 100 Liter", text(detail, R.id.product_name));
        return detail;
    }

    /**
     * Taps the grid's row at the position (DOWN then UP on its centre) and returns the screen it started.
     */
    private static Intent tap(FishMartActivity mart, int position) {
        RecyclerView grid = mart.findViewById(R.id.rv_product);
        // Idling first lets pending grid updates lay out, so the child at the position sits where
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View row = grid.getChildAt(position);
        // The touch point is the row's centre in the grid's coordinates, taken from its left, top,
        // width and height.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN 50 ms later at the same point, which the grid handles as a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Returns null if the tap started no screen.
        return shadowOf(mart).getNextStartedActivity();
    }

    /**
     * Checkout as the dashboard or the cart button opens it, with these lines in the first store's cart.
     */
    private BuyActivity openCheckout(Cart... lines) throws Exception {
        // prefs() runs first so Global.mContext holds the app before Global.addCart is called.
        prefs();
        for (Cart line : lines) {
            Global.addCart(ANGKE, line);
        }
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, new Intent(app, BuyActivity.class)).setup().get();
        ListView order = buy.findViewById(R.id.order_list);
        // Waits for the adapter and one child per seeded line; with no lines only the adapter is
        // awaited.
        waitFor(() -> order.getAdapter() != null && order.getChildCount() == lines.length);
        return buy;
    }

    private static Cart line(int id, String name, String price, int quantity) {
        Cart line = new Cart();
        // The price is passed as a string and the product is filed under ANGKE.
        line.setProduct(new Product(id, name, price, ANGKE, "", ""));
        line.setQuantity(quantity);
        return line;
    }

    private SharedPreferences prefs() {
        // Only fills Global.mContext when it is null, so a context already set stays in place.
        if (Global.mContext == null) {
            Global.mContext = app;
        }
        return Global.getPREFERENCES_USER();
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only laid-out children are read, so titles lists what is on screen, not the whole
            // adapter.
            titles.add(text(grid.getChildAt(i), R.id.title_market));
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's whole decor view, which also covers views outside its content
        // layout.
        return text(activity.getWindow().getDecorView(), id);
    }
}
