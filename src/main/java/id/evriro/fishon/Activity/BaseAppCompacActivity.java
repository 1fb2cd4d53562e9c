/*
 * Gives every screen one progress dialog and a family of SweetAlert dialogs that share the private
 * alert(). Each alert first dismisses the progress dialog, so a screen can call loadProgresbar
 * before a request and show any alert afterwards without closing the spinner itself. onCreate and
 * onResume point Global.mContext at this screen, so it follows whichever screen last came to the
 * front.
 */
package id.evriro.fishon.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import id.evriro.fishon.Global;

/**
 * Parent of the app's screens: keeps Global.mContext on the screen in front, and shows the
 * progress dialog and the alerts.
 */
public class BaseAppCompacActivity extends AppCompatActivity {

    /**
     * Null when no progress dialog is held. Only loadProgresbar creates one, and dissmisProgresbar
     * clears it.
     */
    private SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.mContext = this;
    }

    /**
     * Shows the progress dialog, unless it is already showing.
     */
    public void loadProgresbar() {
        // Keeps repeated loads from stacking a second dialog over the first, which would then lose
        // its reference and could no longer be dismissed through this field.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Loading");
        // Not cancelable, so the spinner leaves only through dissmisProgresbar or an alert.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmisProgresbar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next load builds a fresh one.
        progressDialog = null;
    }

    /**
     * Dismisses the progress dialog and shows the message.
     */
    public void dissmisProgresbar(String message) {
        // The title is fixed; the progress dialog is dismissed inside alert.
        errorAlert("Opps!", message);
    }

    public void errorAlert(String title, String content) {
        alert(SweetAlertDialog.ERROR_TYPE, title, content, false);
    }

    public void errorAlertFinish(String title, String content) {
        alert(SweetAlertDialog.ERROR_TYPE, title, content, true);
    }

    public void successAlert(String title, String content) {
        alert(SweetAlertDialog.SUCCESS_TYPE, title, content, false);
    }

    public void successAlertFinish(String title, String content) {
        alert(SweetAlertDialog.SUCCESS_TYPE, title, content, true);
    }

    public void warningAlert(String title, String content) {
        alert(SweetAlertDialog.WARNING_TYPE, title, content, false);
    }

    public void customAlert(String title, String content, int drawable) {
        // The image is set on the dialog alert returns, after it is already shown.
        alert(SweetAlertDialog.CUSTOM_IMAGE_TYPE, title, content, false).setCustomImage(drawable);
    }

    /**
     * Replaces a showing progress dialog with the alert. With finish set, confirming the alert also
     * closes this screen.
     */
    private SweetAlertDialog alert(int type, String title, String content, final boolean finish) {
        // Dismissing first keeps the non-cancelable progress dialog from staying on top of the
        // alert.
        dissmisProgresbar();
        SweetAlertDialog dialog = new SweetAlertDialog(this, type);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        if (finish) {
            // Not cancelable, so back or a touch outside cannot skip the confirm that closes the
            // screen.
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Closes this activity once the alert is gone.
                    finish();
                }
            });
        }
        dialog.show();
        return dialog;
    }
}
