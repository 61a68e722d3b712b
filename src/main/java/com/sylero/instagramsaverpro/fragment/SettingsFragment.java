/*
 * Shows two switches: one mirrors the account's download privacy held by the backend, the other
 * stores the local flag that CopyPostUrlListen checks before opening the app. On start the privacy
 * is read, and every later toggle sends the new value. Each reply, whether to a read or a write,
 * sets the switch to the value the backend returns. privacyListener is attached only after the
 * first good reply and detached around each programmatic update, so neither the initial read nor
 * any reply triggers another request.
 */
package com.sylero.instagramsaverpro.fragment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.analystic.BaseApplication;
import com.sylero.instagramsaverpro.api.ApiService;
import com.sylero.instagramsaverpro.api.RetrofitClient;
import com.sylero.instagramsaverpro.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The privacy of the account's downloads, kept at the backend, and the flag that opens the app when a post
 * link is copied.
 */
public class SettingsFragment extends BaseFragment {

    Switch privacySwitch, sharedSwitch;

    private final CompoundButton.OnCheckedChangeListener privacyListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            try {
                // Sends the value the user just chose; the reply then confirms or reverts the
                // switch.
                sendPrivacy(true, isChecked);
            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        }
    };

    /**
     * Reads the privacy (write false) or sets it, and shows the value the backend answers.
     */
    private void sendPrivacy(boolean write, boolean privacy) throws JSONException
    {
        ApiService service = RetrofitClient.getClient().create(ApiService.class);

        JSONObject params = new JSONObject();
        params.put("user_id", AppUtils.loadAccount(getActivity()).get("user_id"));
        if (write) {
            // Privacy travels as the string "1" or "0". For example, switching on sends user_id
            // plus privacy "1", while a read sends user_id alone.
            params.put("privacy", privacy ? "1" : "0");
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        Call<ResponseBody> call = write ? service.setPrivacy(body) : service.getPrivacy(body);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An error reply has no "privacy" and is reported below.
                    String privacy = new JSONObject(response.body().string()).getString("privacy");

                    // Detaching keeps setChecked from firing privacyListener and sending the
                    // echoed value back as a new write.
                    privacySwitch.setOnCheckedChangeListener(null);
                    privacySwitch.setChecked(privacy.equals("1"));
                    privacySwitch.setOnCheckedChangeListener(privacyListener);
                } catch (Exception exp) {
                    // A failed body read or parse leaves the switch untouched and only shows the
                    // generic error.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up through the activity, so this must run once the fragment's layout is
        // attached, which onActivityCreated provides.
        privacySwitch = (Switch)getActivity().findViewById(R.id.fragment_settings_switchPrivacy);
        sharedSwitch  = (Switch)getActivity().findViewById(R.id.fragment_settings_switchShared);

        // Setting the saved state before adding the listener keeps this initial setChecked from
        // writing the flag back.
        sharedSwitch.setChecked(helper.readFlag(getActivity(), "shared_download_after_shared"));
        sharedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                helper.saveFlag(getActivity(), "shared_download_after_shared", isChecked);
            }
        });

        try {
            // The initial read; its reply is also what first attaches privacyListener to the
            // privacy switch.
            sendPrivacy(false, false);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().trackScreenView("SETTINGS SCREEN");
    }
}
