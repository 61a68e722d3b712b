package com.sylero.instagramsaverpro.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseIntArray;
import android.view.View;

import com.sylero.instagramsaverpro.R;

/**
 * Requests a set of permissions and calls onPermissionGranted with the request code once all are
 * granted. requestCodeMap is created in onCreate, so requests must come after it.
 */
public abstract class PermissionActivity extends AppCompatActivity
{

    private SparseIntArray requestCodeMap;

    /**
     *
     * @param permissionsRequested Array of permissions to request
     * @param requestMessage the message to display to the user explaining why the permission is needed
     * @param requestCodeID The request id for the permission being asked.
     */
    public void checkAndRequestPermissions(final String[] permissionsRequested,int requestMessage,final int requestCodeID)
    {
        //Adds the requestCode and associated requestMessage
        //in case the user must reject first time which shows a snack bar
        requestCodeMap.put(requestCodeID,requestMessage);
        // PERMISSION_GRANTED is 0 and DENIED is -1, so the sum stays 0 only when every permission
        // is granted. An empty array also counts as granted.
        int permissionCheck = 0;
        boolean shouldShowRequestPermissionRationale = false;
        for(String permission : permissionsRequested){
            permissionCheck += ContextCompat.checkSelfPermission(this,permission);
            // The rationale is shown if any one of the permissions needs it.
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale || ActivityCompat.shouldShowRequestPermissionRationale(this,permission);
        }
        if(permissionCheck != PackageManager.PERMISSION_GRANTED){
            //Explain to the user why the permission is needed
            if (shouldShowRequestPermissionRationale) {
                Snackbar.make(findViewById(android.R.id.content), requestMessage, Snackbar.LENGTH_INDEFINITE)
                        .setAction(getString(R.string.granted), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(PermissionActivity.this, permissionsRequested, requestCodeID);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this,permissionsRequested,requestCodeID);
            }
        }else{
            // Already granted, so the callback runs right away with no dialog.
            onPermissionGranted(requestCodeID);
        }
    }

    public abstract void onPermissionGranted(int requestCode);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCodeMap = new SparseIntArray();
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Same zero-sum rule as above, applied to the results.
        int permissionSum = 0;
        for(int grantResult : grantResults){
            permissionSum+= grantResult;
        }
        // Results are empty when the request was interrupted, and that case also goes to the
        // snackbar. The message is looked up by request code. After recreation the map is empty,
        // and an unknown code gives 0, which is not a string resource.
        if (grantResults.length > 0 && permissionSum == PackageManager.PERMISSION_GRANTED)
        {
            try
            {
                //Activate the associated permission
                onPermissionGranted(requestCode);
            }
            catch(Exception ex)
            {
                // Exceptions from the subclass callback are printed only.
                ex.printStackTrace();
            }
        }
        else
        {
            //There was a rejection point user to settings if user denied with do not show again
            Snackbar.make(findViewById(android.R.id.content), requestCodeMap.get(requestCode), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.enable), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this app's settings page, where a permission denied with "don't ask
                    // again" can be turned back on. The flags keep that screen out of this app's
                    // task, history and recents.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }).show();
        }
    }


}
