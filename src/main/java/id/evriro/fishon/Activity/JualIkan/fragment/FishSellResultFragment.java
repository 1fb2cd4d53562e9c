/*
 * Shows the list of a store's fish currently on sale. The fish come from mApi, which the
 * constructor receives or the no-argument constructor creates. onCreateView binds the list view
 * and hides the report button. onActivityCreated registers this fragment with the API and installs
 * an empty adapter. setStore and refreshList request the selling list. The list-delivering
 * onSuccess swaps in the returned items, and all other callbacks do nothing.
 */
package id.evriro.fishon.Activity.JualIkan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import id.evriro.fishon.API.JualIkan.JualIkanAPI;
import id.evriro.fishon.API.JualIkan.JualIkanEnum;
import id.evriro.fishon.API.JualIkan.JualIkanInterface;
import id.evriro.fishon.Activity.BaseFragment;
import id.evriro.fishon.Activity.JualIkan.adapter.FishSellAdapter;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.Lelang;
import id.evriro.fishon.entity.Store;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FishSellResultFragment extends BaseFragment implements JualIkanInterface {
    /**
     * Starts empty in onActivityCreated and is replaced wholesale by each list result.
     */
    private ArrayList<Lelang> datasource;
    private FishSellAdapter adapter;

    private Store current_store;

    @BindView(R.id.lv_available_order)
    ListView penjualanlistView;

    @BindView(R.id.laporkan_log)
    Button btnLaporLog;

    private JualIkanAPI mApi;

    Unbinder unbinder;

    /**
     * Uses the given API for all selling-list requests.
     */
    @SuppressLint("ValidFragment")
    public FishSellResultFragment(JualIkanAPI mApi) {
        this.mApi = mApi;
    }

    /**
     * The fragment manager restores the fragment through this constructor, with an API of its own.
     */
    public FishSellResultFragment() {
        this(new JualIkanAPI());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_order_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hidden because this screen offers no report action.
        btnLaporLog.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here, after the views are bound, since the list callback writes
        // into penjualanlistView.
        mApi.addApiInterface(this);
        datasource = new ArrayList<>();
        adapter = new FishSellAdapter(datasource, getContext());

        penjualanlistView.setAdapter(adapter);
    }

    /**
     * Stores the store and immediately requests its selling list; the rows arrive in the list
     * onSuccess.
     */
    public void setStore(Store store) {
        this.current_store = store;
        mApi.getSellingListDijual(this.current_store);
    }

    /**
     * Re-requests the list for the store last given to setStore; before any setStore call that
     * store is null.
     */
    public void refreshList() {
        mApi.getSellingListDijual(this.current_store);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(int what, ArrayList<Lelang> datasource, String slug, String type, JualIkanEnum beliIkanEnum) {
        // The returned list replaces the field, so a new adapter is built over it instead of
        // notifying the old one.
        this.datasource = datasource;

        adapter = new FishSellAdapter(this.datasource, getContext());
        penjualanlistView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Non-list results and all errors are ignored here, so failures show nothing to the user.
     */
    @Override
    public void onSuccess(int what, JualIkanInterface jii, JualIkanEnum jualIkanEnum) {

    }

    @Override
    public void onSuccess(int what, String str, JualIkanEnum jualIkanEnum) {

    }

    @Override
    public void onError(int what, String str, JualIkanEnum jualIkanEnum) {

    }

    @Override
    public void onIkanError(int what, String str) {

    }

    @Override
    public void onIkanSuccess(int what, List<JenisIkan> jenisIkanList) {

    }
}
