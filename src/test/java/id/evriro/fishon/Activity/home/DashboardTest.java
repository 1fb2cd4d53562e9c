package id.evriro.fishon.Activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import id.evriro.fishon.AppTest;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    @Test
    public void showsMenuAndBalance() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView menu = dashboard.findViewById(R.id.lv_menu);
        assertEquals(4, menu.getAdapter().getCount());
        assertEquals("Belanja", ((Menu) menu.getAdapter().getItem(0)).getTitleMenu());
        TextView balance = dashboard.findViewById(R.id.total_amount_sell_fish);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("IDR 1,500,000", balance.getText().toString());
    }
}
