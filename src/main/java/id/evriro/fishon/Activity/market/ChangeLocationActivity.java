/*
 * Offers the text of stored Pelabuhan entries as suggestions in an auto-complete location field.
 * onCreate reads every row from AllDBHelper, turns each into its toString text and gives that list
 * to the field's adapter.
 */
package id.evriro.fishon.Activity.market;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import id.evriro.fishon.DB.AllDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Pelabuhan;

import java.util.ArrayList;

public class ChangeLocationActivity extends AppCompatActivity {

    @BindView(R.id.auto_location) AutoCompleteTextView autoTextView_location;
    ArrayAdapter<String> adapterText;
    Unbinder binder;

    AllDBHelper helperDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location);
        binder = ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        helperDB = new AllDBHelper(this);
        // The entries are read once at creation; rows added later appear only when the screen is
        // opened again.
        ArrayList<Pelabuhan> list = helperDB.getAll();
        ArrayList<String> pelabuhan_list = new ArrayList<>();
        for(int i=0; i<list.size(); i++){
            pelabuhan_list.add(list.get(i).toString());
        }

        adapterText = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_item,pelabuhan_list);
        // Suggestions appear only after two characters are typed, so typing a single letter shows
        // none.
        autoTextView_location.setThreshold(2);
        autoTextView_location.setAdapter(adapterText);
    }

    public void onBackPress(View v){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; a second unbind on the same binder would throw.
        binder.unbind();
    }
}
