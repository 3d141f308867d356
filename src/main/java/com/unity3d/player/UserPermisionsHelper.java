package com.unity3d.player;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UserPermisionsHelper {

    boolean explanationDialogShown = false;
    private Activity activityInstance;
    SharedPreferences sp;

    public boolean isExplanationDialogShown() {
        return explanationDialogShown;
    }

    public void setExplanationDialogShown(boolean explanationDialogShown) {
        this.explanationDialogShown = explanationDialogShown;
    }

    //onla determinise koju imamo permisiju
    public static final int sPERMISSIONS_MICROPHONE_REQUEST_CONST = 2001;

    private String SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX = "SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX";

    private final String userPermissionNotFound = "USER_PERMISSION_NOT_FOUND";

    public UserPermisionsHelper(Activity a){
        this.activityInstance = a;

        // Default shared preferences keep the refusal flag across app restarts.
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);


    }

    /// Vraca true ako smo dobili permisiju i false ako nismo ili dozvola ne postoji za ovu vrstu
    public boolean CheckIfUserPermmisionGranted(int userPermisionCode){

        String userPermision = userPermissionNotFound;

        if(userPermisionCode == sPERMISSIONS_MICROPHONE_REQUEST_CONST){
            userPermision = Manifest.permission.RECORD_AUDIO;
        }

        // Unknown codes report not granted without asking the system.
        if(userPermision.equals(userPermissionNotFound))
            return false;

        //Proveri koda li imamo permisiju
        return ContextCompat.checkSelfPermission(activityInstance, userPermision) == PackageManager.PERMISSION_GRANTED;
    }


    //Nakon sto smo proverili da nismo dobili permisiju, trazimo permisiju
    public void RequestUserPermission(int userPermisionCode){

        String userPermision = userPermissionNotFound;

        if(userPermisionCode == sPERMISSIONS_MICROPHONE_REQUEST_CONST){
            userPermision = Manifest.permission.RECORD_AUDIO;
        }


        // Unknown codes show nothing and store no flag.
        if(userPermision.equals(userPermissionNotFound))
            return ;

        //proveravam da li korisnik je jednom odbio nesto
        // prvo proveriti da li smo vec odbili jednom
        if (ActivityCompat.shouldShowRequestPermissionRationale(activityInstance, userPermision)) {
            //First denial pre pomeranja u shouldShowRequestPermissionRationale
            sp.edit().putBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(userPermisionCode), true).apply();
            //ovde moramo uraditi da pitamo usera ponovo da bi se vratio u shouldShowRequestPermissionRationale
            ShowBackupDialogIfUserRefused(userPermision, userPermisionCode);
        } else {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after "don't ask again", so this stored flag tells the two apart: unset means first
            // time, set means permanent denial.
            if(!sp.getBoolean(SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX + Integer.toString(userPermisionCode), false)) {
                // dakle nismo odbijali, objasni korisniku zasto nam treba permisija
                ShowExplanationDialog(userPermisionCode);
            }else{
                //znaci ovde smo nakon shouldShowRequestPermissionRationale da ne zelis
                ShowBackupDialogIfNotShownAgainChoosen(userPermisionCode);
            }
        }
    }

    private void ShowExplanationDialog(int userPermisionCode){
        if(userPermisionCode == sPERMISSIONS_MICROPHONE_REQUEST_CONST){

            UnityPlayer.UnitySendMessage("Komunikacija", "PrikaziPrviDijalog", "microphone");
        }
    }

    private void ShowSystemDialogForPermission(String userPermision, int userPermisionCode){
        ActivityCompat.requestPermissions(activityInstance,
                new String[]{userPermision},
                userPermisionCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void ShowBackupDialogIfUserRefused(String userPermision, int userPermisionCode){

        if(userPermisionCode == sPERMISSIONS_MICROPHONE_REQUEST_CONST){

            UnityPlayer.UnitySendMessage("Komunikacija", "PrikaziPrviDijalog", "microphone");
        }
    }

    public void PozoviPermisijuCamera(String dummy){
    }
    public void PozoviPermisijuExternalStorage(String dummy){
    }

    public void PozoviPermisijuMicrophone(String dummy){
        Log.i("Unity", "mika:  PozoviPermisijuMicrophone");
        // This is the only place the system permission prompt is raised. The request paths above
        // only send a message to Unity.
        ShowSystemDialogForPermission(Manifest.permission.RECORD_AUDIO, sPERMISSIONS_MICROPHONE_REQUEST_CONST);
    }


    //poziva se kada je korisnik vec odbio permisiju i izabrao da ga vise ne pitaju
    @TargetApi(Build.VERSION_CODES.M)
    private void ShowBackupDialogIfNotShownAgainChoosen(int userPermisionCode){

        if(userPermisionCode == sPERMISSIONS_MICROPHONE_REQUEST_CONST){

            // Only the permanent-denial case sends "PrikaziDrugiDijalog". The first-time and
            // refused-once cases both send "PrikaziPrviDijalog".
            UnityPlayer.UnitySendMessage("Komunikacija", "PrikaziDrugiDijalog", "microphone");
        }

    }

    public void GoToSettingsMicrophone(String dummy){
        Log.i("Unity", "mika:  GoToSettingsMicrophone");
        // After permanent denial the system prompt no longer appears, so the app details settings
        // screen is the remaining way to grant it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activityInstance.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activityInstance.startActivityForResult(intent, sPERMISSIONS_MICROPHONE_REQUEST_CONST);
    }
    public void GoToSettingsExternalStorage(String dummy){
    }

}
