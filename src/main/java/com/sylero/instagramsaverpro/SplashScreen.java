/*
 * Runs the entry screen: it shows the installed version, starts the CopyPostUrlListen service and
 * requests storage permissions through the PermissionActivity base. Once onPermissionGranted runs,
 * a timer waits three seconds and then tries a silent Google sign-in on the UI thread. If no
 * result is ready, the sign-in button appears and starts the interactive flow, whose result
 * returns through onActivityResult. Both paths reach handleSignInResult, which posts the account
 * data as JSON. A reply whose error field is not "true" saves the user locally and replaces this
 * screen with MainActivity.
 */
package com.sylero.instagramsaverpro;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.sylero.instagramsaverpro.api.ApiService;
import com.sylero.instagramsaverpro.api.RetrofitClient;
import com.sylero.instagramsaverpro.background_services.CopyPostUrlListen;
import com.sylero.instagramsaverpro.database.DatabaseHelper;
import com.sylero.instagramsaverpro.util.FontStyle;
import com.sylero.instagramsaverpro.util.PermissionActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends PermissionActivity {

    private TextView appNameText;
    private TextView detailText;
    private ProgressBar progressBar;
    private Button signInButton;
    /**
     * Built in buildGoogleClient before setupSignInButton runs; read later by the button's click
     * handler and by checkSilentSignIn.
     */
    private GoogleApiClient googleApiClient;

    void bindViews() {
        appNameText = (TextView) findViewById(R.id.activity_splash_screen_textAppName);
        detailText = (TextView) findViewById(R.id.activity_splash_screen_textAppDetail);
        progressBar = (ProgressBar) findViewById(R.id.activity_splash_screen_prgUpdate);
        signInButton = (Button) findViewById(R.id.activity_splash_screen_btnGoogleSignIn);
    }

    void applyFonts() {
        FontStyle.KALIN.applyFont(this, appNameText);
        FontStyle.NORMAL.applyFont(this, detailText);
        FontStyle.NORMAL.applyFont(this, signInButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        bindViews();
        applyFonts();
        buildGoogleClient();
        setupSignInButton();

        this.startService(new Intent(this, CopyPostUrlListen.class));

        // Stays null if the lookup throws, and in that case the detail text is not set.
        PackageInfo pInfo = null;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pInfo != null) {
            detailText.setText(getString(R.string.software_name) + "-" + getString(R.string.version) + pInfo.versionName);
        }



        // Request code 1111 and the permission_request message are passed to the base class;
        // sign-in only starts from onPermissionGranted.
        super.checkAndRequestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, R.string.permission_request, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2222 matches the code used when the sign-in button starts the Google sign-in intent;
        // other request codes are ignored here.
        if (requestCode == 2222) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // One-shot timer: its task runs once after 3000 ms and then cancels the timer, which stops
        // the timer's background thread.
        Timer timer = new Timer();

        // Try the silent sign-in after a three second splash delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the sign-in check and the view
                // changes it makes are posted to the UI thread. The TimerTask here serves only as
                // a Runnable.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        checkSilentSignIn();
                    }
                });
            }
        }, 3000);
    }

    private void setupSignInButton() {
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // The result comes back in onActivityResult under this same request code.
                startActivityForResult(signInIntent, 2222);
            }
        });
    }

    private void buildGoogleClient() {
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Toast.makeText(SplashScreen.this, getString(R.string.error) + " : " + connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }

    private void checkSilentSignIn() {
        OptionalPendingResult<GoogleSignInResult> opr =
                Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        // isDone is true when a cached sign-in is available at once. Otherwise the pending result
        // is not waited on, and the user has to tap the button.
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            signInButton.setVisibility(View.VISIBLE);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();

            String user_id = account.getId();
            String user_name = account.getDisplayName();
            String user_email = account.getEmail();

            // Placeholder sent when the account has no photo: getPhotoUrl then returns null,
            // toString throws, and the catch keeps this value.
            String profile = "null_img";

            try {
                profile = account.getPhotoUrl().toString();
            } catch (Exception e) {
            }

            // A JSONException while building the request body is only logged, and the screen stays
            // as it is.
            try {
                registerUser(user_id, user_name, user_email, profile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, getString(R.string.error_google_sign_in), Toast.LENGTH_SHORT).show();
        }
    }

    private void registerUser(final String user_id, final String user_name, final String user_email, final String user_profile) throws JSONException {
        // The progress bar is shown before the asynchronous call and hidden in both callbacks, so
        // it stays visible while the request is in flight.
        showProgress();

        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("user_id", user_id);
        jsonObject.put("user_name", user_name);
        jsonObject.put("user_email", user_email);
        jsonObject.put("user_profile", user_profile);

        // The JSON text is sent as the raw request body with a UTF-8 JSON content type, not as
        // form fields.
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        Call<ResponseBody> call = apiService.createAccount(requestBody);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views and toasts can be updated directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                JSONObject maindata = null;
                try {

                    // body() is null for a non-2xx reply. That case, unparsable JSON and a missing
                    // error key all end in the catch below with the login error toast.
                    maindata = new JSONObject(response.body().string());

                    String error = maindata.getString("error");

                    // getString turns a boolean true into "true", so either form counts as an
                    // error; any other value, such as "false", counts as success.
                    if (error.equals("true") == false) {
                        DatabaseHelper db = new DatabaseHelper(SplashScreen.this);
                        db.open();

                        // If the local save returns false, nothing else happens: the progress bar
                        // is already hidden and the user stays on this screen.
                        if (db.saveUser(user_id, user_name, user_email, user_profile)) {
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                            finish();
                        }

                    } else {
                        Toast.makeText(SplashScreen.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }

                    Log.d("GELEN TEXT", String.valueOf(maindata));

                } catch (Exception e) {

                    Log.d("GELEN TEXT", "catch : " + e.getMessage());
                    Toast.makeText(SplashScreen.this, getString(R.string.error_login), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                Toast.makeText(SplashScreen.this, getString(R.string.error_login), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

}
