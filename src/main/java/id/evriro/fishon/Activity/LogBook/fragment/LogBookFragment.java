/*
 * Entry page where the user picks a fish kind and types a count; the entry is saved to the local
 * log database together with the current position from the shared GPS tracker. On creation it
 * connects a LogBookAPI to this fragment and the database, then requests the fish kinds.
 * onIkanSuccess fills the spinner from that answer and keeps the list, so a chosen name can be
 * matched back to its id. After a save it makes the list page, reached through the host activity,
 * reload. The other API callbacks handle upload, location and list answers.
 */
package id.evriro.fishon.Activity.LogBook.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import id.evriro.fishon.API.LogBook.LogBookAPI;
import id.evriro.fishon.API.LogBook.LogBookInterface;
import id.evriro.fishon.Activity.BaseFragment;
import id.evriro.fishon.Activity.LogBook.LogBookActivity;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.DB.LogBookDBHelper;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.LogBookEntity;
import id.evriro.fishon.entity.Profile;
import id.evriro.fishon.posisi.Coordinates;

import java.util.ArrayList;
import java.util.List;

public class LogBookFragment extends BaseFragment implements LogBookInterface {

    @BindView(R.id.bt_daftar_jual)
    Button btnSubmitJual;

    @BindView(R.id.Kind_of_fish_txt)
    SearchableSpinner kindOfFishTxt;

    @BindView(R.id.fish_amount)
    EditText fishAmountEditTxt;

    Unbinder unbinder;

    ArrayAdapter<String> adapterText;
    private LogBookAPI api = new LogBookAPI();
    private DatePickerDialog startTime;
    LogBookDBHelper log_db;
    LogBookActivity log_parrent;

    /**
     * Filled by onIkanSuccess and searched by getByNameIkan to turn a chosen name into its record
     * and id.
     */
    List<JenisIkan> jenisIkan_list;

    private GPSTracker gps;
    /**
     * Written only by onActivityResult for request code 1; the save path reads Global.gpsTracker
     * instead.
     */
    private Double hasil_latitude = 0.0;
    private Double hasil_lontitude = 0.0;
    TextWatcher tw;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.log_book_fragment, container, false);

        unbinder =  ButterKnife.bind(this, view);

        // The cast expects the host to be LogBookActivity, whose public fields give access to the
        // list page.
        log_parrent = (LogBookActivity) parent;
        log_db = new LogBookDBHelper(parent);
        // Registers this fragment as the API's callback target before any request, so the answer
        // to getJenisIkan reaches onIkanSuccess.
        api.setApiInterface(this,log_db);

        api.getJenisIkan();

        gps = new GPSTracker(parent);

        btnSubmitJual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a missing kind or empty count first, then a zero
                // coordinate, and only then the save. In the first branch, a spinner at position 0
                // reports the missing kind; otherwise the missing count is reported.
                if(kindOfFishTxt.getSelectedItem() == null || fishAmountEditTxt.getText().toString().isEmpty()){
                    if(kindOfFishTxt.getSelectedPosition() == 0){
                        parent.errorAlert("Pilih salah satu jenis ikan","");
                    }else {
                        parent.errorAlert("Jumlah ikan harap di isi","");
                    }
                }else if((Global.gpsTracker.getLatitude() == 0 || Global.gpsTracker.getLongitude() == 0)) {
                   parent.errorAlert("Tidak dapat mengambil lokasi anda saat ini.","");
                }else{

                    String IkanName = kindOfFishTxt.getSelectedItem().toString();
                    // Maps the name shown in the spinner back to its kind record by exact name
                    // match.
                    JenisIkan dataIkan = getByNameIkan(IkanName);
                    int IkanId = dataIkan.getId();
                    kindOfFishTxt.getItemPosition(kindOfFishTxt.getSelectedItem());

                    String amount = fishAmountEditTxt.getText().toString();

                    // Saves the entry only to the local database, with the user name from
                    // preferences and the coordinates as strings; uploading happens later from the
                    // list page.
                    log_db.insertLogBook(Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, ""),
                            String.valueOf(Global.gpsTracker.getLatitude()), String.valueOf(Global.gpsTracker.getLongitude()),
                            dataIkan.getName(), IkanId, amount);

                    // Reloads the list page so the new entry shows at once; that page's view must
                    // already exist for this to work.
                    log_parrent.logbookResultFragment.Refresh();

                    fishAmountEditTxt.setText("");

                    parent.successAlert("Disimpan dimemory anda","");

                }
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //get latlong value
        // Logs every extra of a successful result. Only request code 1 copies the latitude and
        // longitude, each defaulting to 0.0 when its extra is missing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Log.d("RESULT****", "OK");
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        Log.d("KEY - " + key, String.format("%s %s (%s)", key,
                                value.toString(), value.getClass().getName()));
                    }
                }
                if (requestCode == 1) {
                    hasil_latitude = data.getDoubleExtra("latitude", 0.0);
                    hasil_lontitude = data.getDoubleExtra("longitude", 0.0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onIkanSuccess(int code, List<JenisIkan> data) {
        jenisIkan_list = data;
        final List<String> nameIsiIkan = new ArrayList<>();
        // Builds the names in the same order as the data, so spinner entry i matches
        // jenisIkan_list entry i.
        for (int i = 0; i < data.size(); i++) {
            nameIsiIkan.add(i, jenisIkan_list.get(i).getName());
        }
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this.parent, android.R.layout.simple_spinner_dropdown_item, nameIsiIkan);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kindOfFishTxt.setAdapter(adapter);
    }

    @Override
    public void onIkanError(int code, String status) {
        // Hides the progress indicator and passes along the error status.
        this.parent.dissmisProgresbar(status);
    }

    @Override
    public void onAddLogSuccess(int code, String status) {
        this.parent.dissmisProgresbar();

        this.parent.successAlert("Success!", "");

        this.fishAmountEditTxt.setText("");
        // After a successful upload, clears the count field and the spinner's selected state.
        this.kindOfFishTxt.setSelected(false);
    }

    @Override
    public void onAddLogError(int code, String status) {
        this.parent.dissmisProgresbar(status);
    }

    @Override
    public void onSuccessLocation(int code, String currentLatitude, String currentLongitude) {
        // A reported position starts a data request only when Global.IS_GPS is false; it is
        // converted to Coordinates with a height of 0.
        if(!Global.IS_GPS) {
            Coordinates coordinates = Coordinates.globalGeodInstance(Double.valueOf(currentLatitude), Double.valueOf(currentLongitude), 0);
            api.getData(coordinates);
        }
    }

    @Override
    public void onFailedLocation(int code, String message) {
        this.errorAlert("Opps!", "Terjadi kesalahan, tidak dapat menampilkan data");
    }

    @Override
    public void errorAlert(String s, String s1) {

    }

    @Override
    public void onListSuccess(int code, List<LogBookEntity> data) {

    }

    @Override
    public void onListError(int code, String message) {

    }

    /**
     * Linear search by exact name; returns the first match, or null when no kind has that name.
     */
    private JenisIkan getByNameIkan(String name) {
        for (int i = 0; i < this.jenisIkan_list.size(); i++) {
            JenisIkan ikan = this.jenisIkan_list.get(i);
            if (ikan.getName().equals(name)) {
                return ikan;
            }
        }
        return null;
    }

    private Object getSystemService(String name) {
        return null;
    }


}
