/*
 * Hosts a two-tab pager, one tab for selling fish and one for sale results, and keeps both tabs
 * pointed at one selected store. onCreate binds the views, registers this activity as the
 * FishMartAPI listener, reuses or creates the two fragments, then fills the store spinner. If
 * Global.LIST_STORE is set, the spinner is filled at once; otherwise it waits for onSuccessStore
 * after the store request returns. Whichever path fills the spinner makes the first store current
 * and pushes it to both fragments, and a later spinner selection replaces it. The progress bar
 * shown before the request is dismissed in onSuccessStore or onFailed.
 */
package id.evriro.fishon.Activity.JualIkan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.evriro.fishon.API.JualIkan.JualIkanAPI;
import id.evriro.fishon.API.fishMart.FishMartAPI;
import id.evriro.fishon.API.fishMart.FishMartInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.JualIkan.fragment.FishSellFragment;
import id.evriro.fishon.Activity.JualIkan.fragment.FishSellResultFragment;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Store;

import java.util.ArrayList;
import java.util.List;

import pl.utkala.searchablespinner.SearchableSpinner;

public class FishSellActivity extends BaseAppCompacActivity implements FishMartInterface{
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.container) ViewPager container;
  @BindView(R.id.bt_back)
  ImageView btBack;
  @BindView(R.id.location_btn)
  ImageView location_btn;
  @BindView(R.id.store_name)
  SearchableSpinner store_name;

  FishSellFragment fishSellFragment;
  FishSellResultFragment fishSellResultFragment;

  /**
   * Its indexes match the spinner positions, because each adapter is built from this same list in
   * the same order.
   */
  List<Store> listStore;
  Store currentStore;
  /**
   * Reports back through this activity's FishMartInterface methods once setFishManager has been
   * called in onCreate.
   */
  FishMartAPI apiStore = new FishMartAPI();
  private JualIkanAPI mApi = new JualIkanAPI();
  GPSTracker gps;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jual_ikan);
    ButterKnife.bind(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    gps =new GPSTracker(FishSellActivity.this);
    // Registered before either getStore call below, so the store results come back to this
    // activity.
    apiStore.setFishManager(this);

    // After a recreation the fragment manager has restored the pager's fragments; the fields take
    // those back, so the store reaches the shown tabs.
    Fragment shown = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
    fishSellFragment = shown != null ? (FishSellFragment) shown : new FishSellFragment();
    fishSellFragment.setAPI(mApi);

    // Both fragments share the same JualIkanAPI instance; a restored result tab keeps its own.
    shown = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
    fishSellResultFragment = shown != null ? (FishSellResultFragment) shown : new FishSellResultFragment(mApi);

    // Shown before the store request; onSuccessStore and onFailed dismiss it.
    loadProgresbar();
    tabLayout.setupWithViewPager(container);
    // With no cached list, the spinner stays empty until onSuccessStore fills it. With a cached
    // list, the spinner is filled now, and the request still runs, so a non-empty reply rebuilds
    // the adapter and resets the store to the first entry.
    if (Global.LIST_STORE == null) {
      apiStore.getStore();
    } else {

      apiStore.getStore();
      List<String> list = new ArrayList<String>();
      for (int i = 0; i < Global.LIST_STORE.size(); i++) {
        list.add(Global.LIST_STORE.get(i).getName());
      }
      ArrayAdapter<String> dataAdapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
      store_name.setAdapter(dataAdapter);
      listStore = Global.LIST_STORE;
      // Requires a non-empty cached list, because get(0) on an empty one throws
      // IndexOutOfBoundsException.
      currentStore = Global.LIST_STORE.get(0);
      // Only this branch writes the choice to Global.CURRENT_STORE.
      Global.CURRENT_STORE = currentStore;
      fishSellFragment.setStore(currentStore);
      fishSellResultFragment.setStore(currentStore);
    }


    // The adapter hands out the two fragments taken above rather than new ones. getCount must
    // stay equal to the number of tab titles.
    container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
        private String tabTitles[] = new String[] { "Jual Ikan", "Hasil Penjualan" };

      @Override public CharSequence getPageTitle(int position) {
          // Generate title based on item position
          return tabTitles[position];
      }
      @Override public int getCount() {
        return 2;
      }

      @Override public Fragment getItem(int position) {
        // Any position other than 0 gives the result fragment.
        return position == 0 ? fishSellFragment : fishSellResultFragment;
      }
    });
    store_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // listStore is assigned together with every spinner adapter, so a selected position always
        // indexes a list in the same order as the shown names.
        currentStore = listStore.get(position);
        fishSellFragment.setStore(currentStore);
        fishSellResultFragment.setStore(currentStore);

      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

  }

  /**
   * Takes a View so it can serve as a click handler; it runs the normal back behaviour.
   */
  public void onBackPress(View view) {
    super.onBackPressed();
  }

  @Override public void onSuccessStore(int response, List<Store> listStore) {
    // An empty reply leaves the spinner, list and current store as they were, but it still
    // dismisses the progress bar.
    if (listStore.size() > 0) {
      List<String> list = new ArrayList<String>();
      for (int i = 0; i < listStore.size(); i++) {
        list.add(listStore.get(i).getName());
      }
      ArrayAdapter<String> dataAdapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
      store_name.setAdapter(dataAdapter);
      this.listStore = listStore;
      currentStore = listStore.get(0);
      fishSellFragment.setStore(currentStore);
      fishSellResultFragment.setStore(currentStore);
    }
    dissmisProgresbar();
  }

  /**
   * Product results are not used by this screen.
   */
  @Override public void onSuccessItem(int response, List<Product> listFish) {

  }

  @Override public void onFailed(int response, String message) {
    // Passes the failure message along as the progress bar is dismissed.
    dissmisProgresbar(message);
  }
}
