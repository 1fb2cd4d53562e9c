/*
 * Home screen that builds the main menu, starts location tracking, runs a tap-counted SOS button,
 * and keeps the user's Firebase account and online status in step with the app's own profile.
 * onCreate wires the views and makes this activity the delegate of the profile and SOS APIs, so
 * their results come back through the SosInterface and ProfileInterface callbacks below. The
 * profile result drives Firebase sign-in or account creation. The lifecycle methods write online
 * or offline under Users/<uid>/status. The GPS listener, the SOS counter reset loop and the
 * presence status are wound down in onDestroy.
 */
package id.evriro.fishon.Activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.Profile.ProfileApi;
import id.evriro.fishon.API.Profile.ProfileInterface;
import id.evriro.fishon.API.SOS.SosAPI;
import id.evriro.fishon.API.SOS.SosEnum;
import id.evriro.fishon.API.SOS.SosInterface;
import id.evriro.fishon.API.Sign.FcmAPI;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.JualIkan.FishSellActivity;
import id.evriro.fishon.Activity.LogBook.LogBookActivity;
import id.evriro.fishon.Activity.Profile.ProfilActivity;
import id.evriro.fishon.Activity.Report.ReportActivity;
import id.evriro.fishon.Activity.Scan.ScannerActivity;
import id.evriro.fishon.Activity.chat2.ChatActivity;
import id.evriro.fishon.Activity.fishFinder.mapBox.fishFinderActivity;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Activity.market.BuyActivity;
import id.evriro.fishon.Activity.market.ChangeLocationActivity;
import id.evriro.fishon.Activity.market.FishMartActivity;
import id.evriro.fishon.DB.AllDBHelper;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.adapter.MenuAdapter;
import id.evriro.fishon.entity.Chat;
import id.evriro.fishon.entity.Menu;
import id.evriro.fishon.entity.Profile;
import id.evriro.fishon.util.RealtimeLocation;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardActivity extends BaseAppCompacActivity implements SosInterface, ProfileInterface {

    FirebaseAuth auth;
    private ChatDBHelper db;
    /**
     * Read once in onCreate and not refreshed afterwards; onSuccessProfile and every later status
     * write use this value.
     */
    FirebaseUser firebaseUser;
    DatabaseReference reference;
    @BindView(R.id.profil) ImageView profil;
    @BindView(R.id.total_amount_sell_fish) TextView totalAmountSellFish;

    @BindView(R.id.lv_menu) ListView lvMenu;
    /**
     * Set only by scanQr, so onRequestPermissionsResult can tell a camera request from the other
     * permission requests this screen makes.
     */
    private boolean is_scan_request = false;
    /**
     * Local tracker registered for GPS updates in onCreate when a location permission is already
     * held, otherwise created on demand by the SOS button; onDestroy removes it from the
     * LocationManager.
     */
    private GPSTracker gps;

    @BindView(R.id.bt_panic) ImageView btPanic;
    @BindView(R.id.iv_panic_1) ImageView ivPanic1;
    @BindView(R.id.bt_panic_2) ImageView btPanic2;
    @BindView(R.id.iv_panic_2) ImageView ivPanic2;
    /**
     * Counts SOS taps; the repeating handler task resets it to 0 every 1.5 s.
     */
    private int numberclick = 0;
    private Handler handler;
    private SosAPI sos_api = new SosAPI();
    private ProfileApi prof_api = new ProfileApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // Delegates are set before prof_api.profile() is called, so the profile result has a
        // receiver.
        sos_api.setApiinterface(this);
        prof_api.setDelegate(DashboardActivity.this);

        prof_api.profile();

        // Shared tracker built on the global context; the fish-finder menu entry checks its
        // coordinates.
        Global.gpsTracker = new GPSTracker(Global.mContext);


        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        auth = FirebaseAuth.getInstance();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Runs only while the stored sync_message flag is false or absent.
        if (!Global.getPREFERENCES_USER().getBoolean("sync_message", false)){
            db = new ChatDBHelper(this);
            prof_api.getTotalPrices();
        }

        final ArrayList<Menu> list_menu = new ArrayList<>();

        Menu belanja = new Menu(R.drawable.img_menu_fishmart, "Belanja", "Belanja kebutuhan berlayar anda disini, mudah dan cepat");
        list_menu.add(belanja);

        Menu cari_ikan = new Menu(R.drawable.img_menu_cariikan, "Cari Ikan", "Cari posisi ikan terdekat secara akurat dengan radar kami");
        list_menu.add(cari_ikan);

        Menu log_book = new Menu(R.drawable.img_menu_pesanan, "Log Book", "Catat hasil tangkapan anda pada hari ini.");
        list_menu.add(log_book);

        Menu jual_ikan = new Menu(R.drawable.img_menu_jualikan, "Jual Ikan", "Jual hasil laut anda, dapatkan keuntungan sebanyak-banyaknya");
        list_menu.add(jual_ikan);

        MenuAdapter menuAdapter = new MenuAdapter(list_menu, this);
        lvMenu.setAdapter(menuAdapter);

        profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, ProfilActivity.class));
            }
        });

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Permission is requested only when neither fine nor coarse location is granted; with
        // either one granted, both trackers are registered for GPS updates at most every 100 ms
        // and 1 m of movement.
        if ( ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
                &&  ActivityCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( this, new String[] {  android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION }, 1 );
        }else {

            gps = new GPSTracker(this);
            manager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 100, 1, gps);
            manager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 100, 1, Global.gpsTracker);
            // check if GPS enabled
            if(!gps.isGPSEnabled && !gps.isNetworkEnabled) {
                errorAlert("Opps!", "GPS anda mati. hidupkan terlebih dahulu.");
            }
        }

        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView parentView, View selectedItemView, int position, long id){
                // Positions follow list_menu order: 0 FishMartActivity, 1 fishFinderActivity, 2
                // LogBookActivity, 3 FishSellActivity.
                if (position == 0){
                    startActivity(new Intent(DashboardActivity.this, FishMartActivity.class));
                }else if (position ==1){
                    Log.e("Lat: ", String.valueOf(Global.gpsTracker.getLatitude()));
                    // The fish finder opens only once the shared tracker has a fix; a latitude or
                    // longitude of exactly 0 counts as no location yet.
                    if (Global.gpsTracker != null && Global.gpsTracker.getLatitude() != 0 && Global.gpsTracker.getLongitude() != 0){
                        startActivity(new Intent(DashboardActivity.this, fishFinderActivity.class));
                    } else {
                        errorAlert("Tidak dapat mendapat lokasi anda. Pastikan lokasi anda dalam keadaan menyala.!", "");
                    }
                }else if (position == 2){
                    startActivity(new Intent(DashboardActivity.this, LogBookActivity.class));
                }else if (position == 3){
                    startActivity(new Intent(DashboardActivity.this, FishSellActivity.class));
                }else if (position == 4){
                    startActivity(new Intent(DashboardActivity.this, ChatActivity.class));
                }
            }
        });

        // Starts in the idle SOS state: the second panic pair is shown and the first hidden until
        // an SOS is accepted.
        btPanic.setVisibility( View.GONE );
        ivPanic1.setVisibility( View.GONE );

        btPanic2.setVisibility( View.VISIBLE );
        ivPanic2.setVisibility( View.VISIBLE );

        btPanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btPanic2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View view) {
                // Taps one to three only count up with a toast; the fourth tap, with the counter
                // already at 3, sends the SOS with the current coordinates. Since the counter
                // resets every 1.5 s, all four taps must fall between two resets, or counting
                // starts over.
                if (numberclick < 3){
                    numberclick++;
                    Toast.makeText(DashboardActivity.this, String.valueOf(numberclick) + "/3 SOS send", Toast.LENGTH_SHORT).show();
                }else {
                    // Built here when location permission was missing at onCreate, which leaves
                    // gps null until this point.
                    if (gps == null){
                        gps = new GPSTracker(DashboardActivity.this);
                    }
                    sos_api.send(String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()), "0");
                    loadProgresbar();
                }
            }
        });

        // Reset the SOS click counter periodically
        handler = new Handler();
        // Re-posts itself every 1.5 s until onDestroy removes all callbacks from this handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                numberclick = 0;
                handler.postDelayed(this, 1500);
            }
        }, 1500);

        // Asked on every launch under request code 99, apart from the conditional request above;
        // results for all request codes reach onRequestPermissionsResult.
        ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET
        }, 99);

        AllDBHelper allDBHelper = new AllDBHelper(this);
        allDBHelper.getAll();

        final FcmAPI fcmAPI = new FcmAPI();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult().getToken();
                        // Registration runs only when no fcm_token preference is stored and
                        // add_fcm is not yet set; add_fcm is written after the call, so later
                        // launches skip it.
                        String fcm_token = Global.getPREFERENCES_USER().getString("fcm_token", null);
                        if (fcm_token == null){
                            // Without phone-state permission the code asks for it under code 834
                            // and returns, leaving registration to a later launch once it is
                            // granted.
                            if(ActivityCompat.checkSelfPermission(Global.mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 834);
                                return;
                            }
                            if (!Global.getPREFERENCES_USER().getBoolean("add_fcm", false) && token != null){
                                String IMEI = Global.id(Global.mContext);
                                fcmAPI.registerFCM(IMEI, token);
                                Global.getPREFERENCES_USER().edit().putBoolean("add_fcm", true).apply();
                            }
                        }
                    }
                });

        // RealtimeLocation is started on every creation of this screen, with no condition.
        Intent it = new Intent(this , RealtimeLocation.class);
        startService(it);
    }

    public void changeLocation(View view){
        startActivity(new Intent(DashboardActivity.this, ChangeLocationActivity.class));
    }

    public void report(View view){
        startActivity(new Intent(DashboardActivity.this, ReportActivity.class));
    }

    public void scanQr(View view){
        // Flag set before the check, so a granted camera result can open the scanner from
        // onRequestPermissionsResult.
        is_scan_request = true;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.CAMERA}, 3);
        }else {
            startActivity(new Intent(DashboardActivity.this, ScannerActivity.class));
        }
    }

    public void checkout(View view){
        startActivity(new Intent(DashboardActivity.this, BuyActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (is_scan_request && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            is_scan_request = false;
            startActivity(new Intent(DashboardActivity.this, ScannerActivity.class));
        }else {
            is_scan_request = false;
        }
    }

    @Override
    public void onSuccess(int code, ArrayList<Chat> data, SosEnum sosEnum) {

    }

    @Override
    public void onSuccess(int code, String message, SosEnum sosEnum) {
        dissmisProgresbar();
        if (sosEnum.equals(SosEnum.ADD_SOS)){

            btPanic.setVisibility( View.VISIBLE );
            ivPanic1.setVisibility( View.VISIBLE );

            btPanic2.setVisibility( View.GONE );
            ivPanic2.setVisibility( View.GONE );

            // Begin our infinite (== repeat count) animation:
            final Animation animation = new AlphaAnimation(0.7F, 1F);
            // 50 ms fade after a 20 ms start offset, reversed on each repeat so the alpha rises
            // and falls.
            animation.setDuration(50);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            btPanic.startAnimation(animation);
            successAlert(message, "");
        }
    }

    @Override
    public void onFailUpdate(int code, String message) {

    }

    @Override
    public void onSuccessUpdate(int code, String message) {

    }

    @Override
    public void onError(int code, String message, SosEnum sosEnum) {
        dissmisProgresbar();
        errorAlert("Opps!", message);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccessProfile(int code, Header[] headers, Profile profile) {
        final String email = profile.getEmail();
        final String username = profile.getUsername();
        final String password = profile.getUsername()+profile.getEmail();
        if (firebaseUser != null){
            dissmisProgresbar();
        }else {
            auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (!task.isSuccessful()){
                                postdata(username, email, password);
                            }
                        }
                    });
        }
    }

    @Override
    public void onFailedProfile(int code, String bodyError) {
        Log.e("Profile", "failed");
    }

    @Override
    public void onSuccessBalance(int code, String response) {
        // A response that is not numeric throws NumberFormatException; the same text is parsed
        // once for display and once for the threshold.
        totalAmountSellFish.setText("IDR " + Global.getCurrentcy(Double.valueOf(response)));
        Double check = Double.valueOf(response);
        // Above 1,200,000 the hold call is made: 1500000 triggers it, 1200000 does not.
        if (check > 1200000){
            prof_api.holdAmount();
        }
    }

    @Override
    public void onSuccessHold(int code, String response) {
        Log.e("HOLD", "Amount");
    }

    /**
     * Creates the Firebase account and, on success, writes a Users/<uid> record with the id,
     * username, a default image marker, offline status and a lower-cased copy of the username for
     * searching.
     */
    private void postdata(final String username, final String email, String password) {
        loadProgresbar();
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()){

                    String userId = auth.getCurrentUser().getUid();
                    reference = FirebaseDatabase.getInstance().getReference("Users").child(userId);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", userId);
                    hashMap.put("username", username);
                    hashMap.put("imageURL", "default");
                    hashMap.put("status", "offline");
                    hashMap.put("search", username.toLowerCase());

                    reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()){
                                dissmisProgresbar();
                            }
                        }
                    });
                }else {
                    Toast.makeText(DashboardActivity.this, "You can't register ", Toast.LENGTH_SHORT).show();
                    dissmisProgresbar();
                }
                // Runs after either branch, so the progress bar closes as soon as account creation
                // completes, before the record write finishes.
                dissmisProgresbar();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, which ends the counter reset loop.
        handler.removeCallbacksAndMessages(null);
        // Only the local tracker is unregistered here; Global.gpsTracker stays registered.
        if (gps != null){
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        }
        // Anonymous users get no presence writes; onPause and onResume use the same check.
        if (firebaseUser != null && !firebaseUser.isAnonymous()){
            String userId = firebaseUser.getUid();
            FirebaseDatabase.getInstance().getReference("Users").child(userId).child("status").setValue("offline");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (firebaseUser != null && !firebaseUser.isAnonymous()){
            String userId = firebaseUser.getUid();
            FirebaseDatabase.getInstance().getReference("Users").child(userId).child("status").setValue("offline");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firebaseUser !=null && !firebaseUser.isAnonymous()){
            String userId = firebaseUser.getUid();
            FirebaseDatabase.getInstance().getReference("Users").child(userId).child("status").setValue("online");
        }
    }
}
