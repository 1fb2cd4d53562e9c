/*
 * List page that shows the entries saved in the local log database and sends the ones not yet
 * uploaded. Refresh rebuilds the adapter from the database; it runs once the activity is created
 * and again whenever the entry page saves. The report button shows progress and sends each pending
 * entry through the API. Each success callback checks whether anything is still pending and, once
 * nothing is, hides the progress and reloads so uploaded rows change colour; each failure hides
 * the progress and shows an error.
 */
package id.evriro.fishon.Activity.LogBook.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import id.evriro.fishon.API.LogBook.LogBookAPI;
import id.evriro.fishon.API.LogBook.LogBookInterface;
import id.evriro.fishon.Activity.BaseFragment;
import id.evriro.fishon.Activity.LogBook.adapter.LogBookAdapter;
import id.evriro.fishon.DB.LogBookDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.LogBookEntity;

import java.util.ArrayList;
import java.util.List;

public class LogBookResultFragment extends BaseFragment implements LogBookInterface{
    @BindView(R.id.lv_available_order)
    ListView penjualanlistView;

    @BindView(R.id.laporkan_log)
    Button logButton;

    Unbinder unbinder;
    private LogBookAdapter adapter;
    private ArrayList<LogBookEntity> datasource;

    private LogBookAPI api = new LogBookAPI();
    LogBookDBHelper log_db;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_order_fragment, container, false);

        unbinder =  ButterKnife.bind(this, view);

        log_db = new LogBookDBHelper(parent);

        return view;
    }

    /**
     * Replaces the adapter with a new one built on a fresh read of the database rather than
     * updating the old list. It uses the list view and the database, so onCreateView must have run
     * first.
     */
    public void Refresh(){
        datasource = log_db.getLog();
        adapter = new LogBookAdapter(datasource, getContext());
        penjualanlistView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The database helper was set in onCreateView, which runs before onActivityCreated, so the
        // API receives it here.
        api.setApiInterface(this,log_db);

        // An empty adapter goes in first; the Refresh call below replaces it straight away.
        datasource = new ArrayList<LogBookEntity>();
        adapter = new LogBookAdapter(datasource, getContext());
        penjualanlistView.setAdapter(adapter);

        penjualanlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        Refresh();

        logButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.loadProgresbar();
                ArrayList<LogBookEntity> list = log_db.getNotUploaded();
                // With nothing to send no answer will dismiss the progress indicator.
                if (list.size() == 0) {
                    parent.dissmisProgresbar();
                }
                // Each pending entry is sent in its own request, and the answers come back through
                // onAddLogSuccess or onAddLogError.
                for(int i=0; i<list.size(); i++){

                    LogBookEntity entity = list.get(i);
                    api.send(
                            entity.getJenisIkan_ID(),
                            String.valueOf(entity.getJumlahIkan()),
                            entity.getLat(),
                            entity.getLon(),
                            entity.getUid());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onAddLogSuccess(int code, String status) {
            // If the database still lists pending entries, this answer does nothing. Example: with
            // three pending entries, only the answer that arrives after the database lists none
            // hides the progress and reloads.
            if( log_db.getNotUploaded().size() == 0){
                this.parent.dissmisProgresbar();
                Refresh();
            }
    }

    @Override
    public void onAddLogError(int code, String error) {
            // Runs for each failing request, so several failures show several alerts.
            this.parent.dissmisProgresbar();
            this.parent.errorAlert("Data tidak dapat di upload", "");
    }

    @Override
    public void onListSuccess(int code, List<LogBookEntity> data) {
        // Copies the data into a new list and builds a new adapter, replacing whatever Refresh
        // last showed.
        datasource = new ArrayList<LogBookEntity>(data);

        adapter = new LogBookAdapter(datasource, getContext());
        penjualanlistView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onListError(int code, String error) {
        this.parent.errorAlert(error, "");
    }

    @Override
    public void errorAlert(String s, String s1) {

    }

    @Override
    public void onFailedLocation(int code, String message) {

    }

    @Override
    public void onSuccessLocation(int code, String currentLatitude, String currentLongitude) {

    }

    @Override
    public void onIkanSuccess(int code, List<JenisIkan> data) {

    }

    @Override
    public void onIkanError(int code, String status) {

    }
}
