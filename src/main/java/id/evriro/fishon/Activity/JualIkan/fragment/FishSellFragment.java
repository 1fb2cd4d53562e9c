/*
 * Builds a cart of fish to sell for one store and submits it to the server as a single JSON
 * string. onCreateView binds the views, registers this fragment as the listener on mApi and asks
 * for the fish types. onIkanSuccess fills the spinner with those types and keeps the selected
 * position in current_fishIndex. The add button pushes entries onto datasource, which the list
 * adapter displays. The submit button serializes the store slug and every cart entry and sends
 * them through jualIkan. The ADD success callback empties the cart again.
 */
package id.evriro.fishon.Activity.JualIkan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

import id.evriro.fishon.API.JualIkan.JualIkanAPI;
import id.evriro.fishon.API.JualIkan.JualIkanEnum;
import id.evriro.fishon.API.JualIkan.JualIkanInterface;
import id.evriro.fishon.Activity.BaseFragment;
import id.evriro.fishon.Activity.JualIkan.adapter.FishSellForKeranjangAdapter;
import id.evriro.fishon.DB.AllDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.JualIkanEntity;
import id.evriro.fishon.entity.Lelang;
import id.evriro.fishon.entity.Pelabuhan;
import id.evriro.fishon.entity.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FishSellFragment extends BaseFragment implements JualIkanInterface {

    /**
     * Built in onCreateView over datasource, and told to redraw whenever datasource is added to or
     * cleared.
     */
    private FishSellForKeranjangAdapter adapter;

    /**
     * Set only through setStore; read at submit time for its slug.
     */
    private Store current_store;

    @BindView(R.id.bt_daftar_jual)
    Button btnSubmitJual;

    @BindView(R.id.bt_clear)
    Button clearButton;

    @BindView(R.id.Kind_of_fish_txt)
    SearchableSpinner kindOfFishTxt;

    @BindView(R.id.fish_amount)
    EditText fishAmountEditTxt;

    @BindView(R.id.add_ikan)
    Button add_ikan;

    @BindView(R.id.list_keranjang)
    ListView list_keranjang;

    Unbinder unbinder;

    TextWatcher tw;


    /**
     * Declared here but not read by any code in this class.
     */
    int mHour, mMinute;
    /**
     * Default API instance; setAPI can replace it, but only a call before onCreateView takes
     * effect, because onCreateView registers the listener on it and requests the fish list.
     */
    private JualIkanAPI mApi = new JualIkanAPI();

    AllDBHelper helperDB;

    /**
     * Swaps the API used for fish lookups and sale submission, for example to pass in another
     * instance.
     */
    public void setAPI(JualIkanAPI mApi)
    {
        this.mApi = mApi;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fish_sell_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);


        // Registers this fragment so the API can deliver onIkanSuccess and onSuccess/onError
        // results back to it.
        mApi.addApiInterface(this);

        helperDB = new AllDBHelper(parent);
        ArrayList<Pelabuhan> listPelabuhan = helperDB.getAll();
        ArrayList<String> nameList = new ArrayList<String>();
        for (int i = 0; i < listPelabuhan.size(); i++)
            nameList.add(listPelabuhan.get(i).toString());


        // Attaches fishSellListener, whose three callbacks are all empty, so typing triggers
        // nothing.
        fishAmountEditTxt.addTextChangedListener(fishSellListener);

        btnSubmitJual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                // setStore() must have been called before submit, because the store slug is read
                // here; before it the store goes as null, and the server refuses the sale.
                params.put("store", current_store == null ? null : current_store.getSlug());

                List<Map<String, Object>> data_ikan = new ArrayList<>();

                // Each cart entry becomes a map with id, name and amount. Two entries give a
                // "data" array of two such objects next to "store" in the outer object.
                for(int i=0; i<datasource.size(); i++)
                {
                    Map<String,Object> mapping_ikan = new HashMap<>();

                    mapping_ikan.put("jenis_ikan_id", datasource.get(i).getTypefish_id());
                    mapping_ikan.put("jenis_ikan_name", datasource.get(i).getTypeOfFish());
                    mapping_ikan.put("amountOfFish", datasource.get(i).getAmountOfFish());

                    data_ikan.add(mapping_ikan);
                }

                params.put("data", new JSONArray(data_ikan));

                JSONObject json_object = new JSONObject(params);
                String data = json_object.toString();

                // The progress bar stays up until one of the onSuccess or onError callbacks
                // dismisses it.
                parent.loadProgresbar();
                mApi.jualIkan(data);
            }
        });

        adapter = new FishSellForKeranjangAdapter(datasource, getContext());
        list_keranjang.setAdapter(adapter);

        add_ikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fish is null while jenisIkan_list has not arrived or the index is past its end.
                // It serves only as a guard; the entry itself is found by the spinner's selected
                // name below.
                JenisIkan fish = jenisIkan_list == null || current_fishIndex >= jenisIkan_list.size() ? null : jenisIkan_list.get(current_fishIndex);
                String amount = fishAmountEditTxt.getText().toString();

                // The field is emptied before validation, so rejected input is cleared as well.
                fishAmountEditTxt.setText("");
                if (kindOfFishTxt.getSelectedItem() == null || amount == null ||
                        fish == null || amount.isEmpty()) {
                    parent.errorAlert("Field Kosong", "Harap masukan data yang lengkap");
                    return;
                }

                // Looks the type up by the selected item's text, which is the JenisIkan name shown
                // in the spinner.
                JenisIkan ikan_local = getByNameIkan(kindOfFishTxt.getSelectedItem().toString());

                // Inserted at index 0 so the newest entry is listed first. The amount must be
                // numeric text, since Float.valueOf throws NumberFormatException otherwise; the
                // other two numbers start at zero and the last field at "now".
                datasource.add(0, new JualIkanEntity(
                        ikan_local.getId(),
                        ikan_local.getName(),
                        Float.valueOf(amount),
                        Float.valueOf("0"),
                        Float.valueOf("0"),
                        "now"
                ));

                adapter.notifyDataSetInvalidated();

            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datasource.clear();
                adapter.notifyDataSetInvalidated();
            }
        });

        // Asynchronous request; its result arrives in onIkanSuccess, and until then the add button
        // rejects entries.
        mApi.getFishList();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onSuccess(int what, ArrayList<Lelang> datasource, String slug, String type, JualIkanEnum beliIkanEnum) {
        parent.dissmisProgresbar();
    }

    @Override
    public void onSuccess(int what, JualIkanInterface jii, JualIkanEnum jualIkanEnum) {
        parent.dissmisProgresbar();
    }

    @Override
    public void onSuccess(int what, String str, JualIkanEnum jualIkanEnum) {
        parent.dissmisProgresbar();

        // Only the ADD result resets the cart and form; any other string result just dismisses the
        // progress bar.
        if (jualIkanEnum == JualIkanEnum.ADD) {
            parent.successAlert("Penjualan Berhasil!", "");
            datasource.clear();
            adapter.notifyDataSetInvalidated();
            fishAmountEditTxt.setText("");
            kindOfFishTxt.setSelected(false);
        }
    }

    @Override
    public void onError(int what, String str, JualIkanEnum jualIkanEnum) {
        parent.dissmisProgresbar();
        // Shows the server or API message text as the alert body.
        parent.errorAlert("Opps!", str);
    }


    TextWatcher fishSellListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Fish types from the last onIkanSuccess; stays null until the first one.
     */
    List<JenisIkan> jenisIkan_list;

    /**
     * Leaves jenisIkan_list unchanged on failure, so before any success the add button keeps
     * rejecting entries.
     */
    @Override
    public void onIkanError(int what, String str) {

    }

    /**
     * Spinner position of the chosen fish; set on selection and reset to 0 when nothing is
     * selected.
     */
    int current_fishIndex = 0;

    @Override
    public void onIkanSuccess(int what, List<JenisIkan> jenisIkan_list) {
        this.jenisIkan_list = jenisIkan_list;

        List<String> nama_ikan_list = new ArrayList<String>();

        // Names are added in list order, so a spinner position indexes jenisIkan_list directly.
        for (int i = 0; i < jenisIkan_list.size(); i++) {

            nama_ikan_list.add(i, this.jenisIkan_list.get(i).getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.parent,
                android.R.layout.simple_spinner_dropdown_item, nama_ikan_list);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        this.kindOfFishTxt.setAdapter(dataAdapter);

        this.kindOfFishTxt.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position, long id) {
                current_fishIndex = position;
            }

            @Override
            public void onNothingSelected() {
                current_fishIndex = 0;
            }
        });
    }

    public void setStore(Store store) {
        this.current_store = store;
    }

    /**
     * The cart, newest entry first; emptied by the clear button and by a successful ADD.
     */
    private ArrayList<JualIkanEntity> datasource = new ArrayList<>();


    /**
     * Linear scan by exact name; with duplicate names the first match wins, and null is returned
     * when none matches.
     */
    private JenisIkan getByNameIkan(String name)
    {
        for(int i=0; i<jenisIkan_list.size(); i++)
        {
            if(jenisIkan_list.get(i).getName().equals(name))
            {
                return jenisIkan_list.get(i);
            }
        }

        return null;
    }
}
