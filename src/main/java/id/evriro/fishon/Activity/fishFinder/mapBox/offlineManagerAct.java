/*
 * Shows a list of six fixed map areas, marks those already stored as Mapbox offline regions, and
 * on a confirmed tap deletes every stored offline region and starts a download of the chosen area.
 * Mapbox.getInstance runs before OfflineManager is obtained, as the Mapbox SDK requires. The
 * adapter reads the datasource rows, and the first listOfflineRegions callback changes their
 * download flag by matching each region's metadata name. The download is handed to DownloadService
 * as a Gson-serialised DownloadMapsParams. The activity keeps one ServiceConnection to that
 * service and releases it on the next download or in onDestroy.
 */
package id.evriro.fishon.Activity.fishFinder.mapBox;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.DownloadMapsParams;
import id.evriro.fishon.util.DownloadService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class offlineManagerAct extends BaseAppCompacActivity {
    @BindView(R.id.wpp_list) ListView lvDownload;
    /**
     * Rows shown by the list; onCreate replaces this list with a fresh one, and item clicks index
     * into it by list position, so row order must match adapter order.
     */
    ArrayList<DownloadMapsParams> datasource = new ArrayList<>();
    ArrayList<DownloadMapsParams> downloaded_Maps = new ArrayList<DownloadMapsParams>();
    DownloadMapsAdapter adapter;
    /**
     * Current binding to DownloadService; null until the first confirmed download, and unbound
     * before being replaced, so only one binding is held at a time.
     */
    ServiceConnection connection;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_manager);
        ButterKnife.bind(this);
        Mapbox.getInstance(this, Global.KEY_MAPBOX);
        final OfflineManager offlineManager = OfflineManager.getInstance(offlineManagerAct.this);

        // Set Data Source

        datasource = new ArrayList<>();

        // Each entry gets a display name, two LatLng corners (the first holding the lower latitude
        // and longitude), the values 0 and 10, and a false flag; the name is the key later matched
        // against offline-region metadata.
        DownloadMapsParams wpp_571 = new DownloadMapsParams("WPP 571",
                new LatLng(0.6463, 95.3662),
                new LatLng(8.3558, 104.2652),
                0, 10, false);
        datasource.add(wpp_571);

        DownloadMapsParams wpp_572 = new DownloadMapsParams("WPP 572",
                new LatLng(-8.1864, 90.3093),
                new LatLng(6.4271, 106.0394),
                0, 10, false);
        datasource.add(wpp_572);

        DownloadMapsParams wpp_573 = new DownloadMapsParams("WPP 573",
                new LatLng(-16.0788, 103.7677),
                new LatLng(-5.6317, 127.5131),
                0, 10, false);
        datasource.add(wpp_573);

        DownloadMapsParams wpp_711 = new DownloadMapsParams("WPP 711",
                new LatLng(-5.7889, 103.4547),
                new LatLng(7.9109, 111.5956),
                0, 10, false);
        datasource.add(wpp_711);

        DownloadMapsParams wpp_712 = new DownloadMapsParams("WPP 712",
                new LatLng(-8.1993, 105.8376),
                new LatLng(-2.4028, 116.4227),
                0, 10, false);
        datasource.add(wpp_712);


        DownloadMapsParams wpp_713 = new DownloadMapsParams("WPP 713",
                new LatLng(-8.1317, 116.5527),
                new LatLng(-5.6317, 127.5131),
                0, 10, false);
        datasource.add(wpp_713);

        // The adapter is built over datasource before the region listing returns, so flags changed
        // in onList only show once the adapter is set again inside that callback.
        adapter = new DownloadMapsAdapter(datasource, offlineManagerAct.this);
        // Asynchronous: onList runs later with every stored offline region, and the nested loop
        // compares each region's name against every row, marking each row that matches.
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                for (int p = 0; p < offlineRegions.length; p++) {

                    // Metadata is the region's byte array, decoded with the platform default
                    // charset and parsed as JSON; metadata that is not valid JSON or lacks
                    // FIELD_REGION_NAME is logged and that region is skipped.
                    String jsonfieldRegionName = new String(offlineRegions[p].getMetadata());
                    try {
                        JSONObject jsonObject = new JSONObject(jsonfieldRegionName);
                        try {
                            for (int i = 0; i < datasource.size(); i++){
                                // Example: a region saved with FIELD_REGION_NAME "WPP 712" marks
                                // the fifth row; names must match exactly, case included.
                                if (jsonObject.getString("FIELD_REGION_NAME").equals(datasource.get(i).getName())){
                                    datasource.get(i).setIs_download(0);
                                }
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Setting the adapter again makes the list redraw with the updated flags.
                lvDownload.setAdapter(adapter);
            }

            @Override
            public void onError(String error) {

            }
        });
        // Set at once so the rows appear before the asynchronous listing finishes.
        lvDownload.setAdapter(adapter);
        lvDownload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(offlineManagerAct.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                sweetAlertDialog.setTitleText("WARNING!!");
                sweetAlertDialog.setContentText("Maps WPP yang lama akan di hapus dan mendownload yang baru. Apa anda yakin ?");
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.setCancelButton("Batalkan", null);
                sweetAlertDialog.setConfirmButton("Lanjutkan", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog dialog) {

                        // Deletes every stored offline region, not only one matching the tapped
                        // row; listing and deleting are asynchronous, so the steps below run
                        // without waiting for them.
                        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
                            @Override
                            public void onList(final OfflineRegion[] offlineRegions) {
                                if (offlineRegions.length > 0){
                                    for (int i = 0; i < offlineRegions.length; i++){
                                        offlineRegions[i].delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                                            @Override
                                            public void onDelete() {
                                            }

                                            @Override
                                            public void onError(String error) {

                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                        Gson gson = new Gson();
                        // position indexes datasource directly, relying on the adapter showing
                        // rows in the same order.
                        DownloadMapsParams dataDownloadReg = datasource.get(position);
                        Intent intent = new Intent(offlineManagerAct.this, DownloadService.class);
                        // The row travels to the service as a JSON string under the extra key
                        // "data".
                        intent.putExtra("data", gson.toJson(dataDownloadReg, DownloadMapsParams.class));
                        // Started as well as bound, so the service's life does not end with the
                        // binding.
                        startService(intent);
                        // Drops the binding from an earlier download so only the newest connection
                        // is held.
                        if (connection != null) {
                            unbindService(connection);
                        }
                        connection = new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {

                            }
                        };
                        // BIND_AUTO_CREATE creates the service if needed; both callbacks are
                        // empty, so the binding only ties the service to this activity while it
                        // lives.
                        bindService(intent, connection, BIND_AUTO_CREATE);
                        dialog.dismiss();
                    }
                });
                sweetAlertDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last binding; connection stays null when no download was confirmed, and
        // then nothing is unbound.
        if (connection != null) {
            unbindService(connection);
        }
    }

    /**
     * Takes a View so it can serve as a click handler from the layout; it closes the screen and
     * plays the short slide-to-right transition.
     */
    public void onBackPressed(View view){
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left_pendek, R.anim.exit_to_right_pendek);
    }
}
