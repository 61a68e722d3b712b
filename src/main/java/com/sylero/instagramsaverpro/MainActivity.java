/*
 * Hosts the app's four bottom-navigation tabs and swaps one fragment at a time into the
 * activity_ana_ekran container. onCreate binds the views, styles the toolbar and wires the
 * navigation listener before the first showFragment call, because showFragment reaches
 * updateNavigation, which uses both the toolbar and the bottom bar. Every tab change, from the
 * listener or from onCreate, goes through showFragment. It tracks the shown tab in currentItemId,
 * sets the toolbar subtitle and the checked menu item, and hides the keyboard. onCreate also
 * starts the CopyPostUrlListen service and shows a blocking tip dialog, whose state is kept as
 * flags through ApiHelper.
 */
package com.sylero.instagramsaverpro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.sylero.instagramsaverpro.background_services.CopyPostUrlListen;
import com.sylero.instagramsaverpro.fragment.FastDownloadFragment;
import com.sylero.instagramsaverpro.fragment.SearchUserFragment;
import com.sylero.instagramsaverpro.fragment.SettingsFragment;
import com.sylero.instagramsaverpro.fragment.TrendListFragment;
import com.sylero.instagramsaverpro.helper.ApiHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * Used in this class only for the readFlag and saveFlag calls in onCreate that keep the
     * first-run tip state.
     */
    ApiHelper preferenceStore = new ApiHelper();
    private BottomNavigationView bottomNavigation;
    /**
     * Holds the fragment last created by the navigation listener or by onCreate; it is passed
     * straight to showFragment, which may discard it.
     */
    private Fragment currentFragment = null;
    private Toolbar toolbar;
    private LinearLayout contentLayout;

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        setSupportActionBar(toolbar);

        // Context.getColor exists only from API 23 (M), so older devices get a fixed hex color for
        // the title instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setTitleTextColor(getColor(R.color.brand_secondary));
        } else {
            toolbar.setTitleTextColor(Color.parseColor("#83a1a6"));
        }

        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(Color.parseColor("#516366"));
    }

    public void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus, so the call can throw; any
        // exception is swallowed and the method then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void showFragment(Fragment fragment, int resourceId) {
        // Reselecting the shown tab does nothing: with currentItemId already equal to
        // navigation_trend, a fresh TrendListFragment is dropped without a transaction. Because
        // currentItemId starts at -1, the first call always goes through.
        if (fragment == null || currentItemId == resourceId) {
            return;
        }

        // currentItemId is updated before the commit, so the guard above sees the new tab on any
        // later call.
        currentItemId = resourceId;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_ana_ekran, fragment);
        transaction.commit();

        updateNavigation(resourceId);
        hideKeyboard();
    }

    /**
     * Maps a navigation id to its menu index and subtitle: fast download is 0, profile image 1,
     * trend 2 and settings 3. An unknown id leaves the subtitle unchanged and checks index 0.
     */
    private void updateNavigation(int resourceId) {
        int position = 0;

        switch (resourceId) {
            case R.id.navigation_profil_image: {
                position = 1;
                toolbar.setSubtitle(getString(R.string.title_profil_image));
                break;
            }
            case R.id.navigation_trend: {
                position = 2;
                toolbar.setSubtitle(getString(R.string.title_trend));
                break;
            }
            case R.id.navigation_settings: {
                position = 3;
                toolbar.setSubtitle(getString(R.string.title_settings));
                break;
            }
            case R.id.navigation_fast_download: {
                position = 0;
                toolbar.setSubtitle(getString(R.string.title_fast_download));
                break;
            }
            default:
                break;
        }

        bottomNavigation.getMenu().getItem(position).setChecked(true);
    }

    /**
     * Id of the tab now shown, where -1 means none yet; Android resource ids are positive, so -1
     * never equals a real tab.
     */
    int currentItemId = -1;

    private void bindViews() {
        contentLayout = (LinearLayout) findViewById(R.id.activity_ana_ekran);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }

    private void setupNavigation() {
        // A new fragment is built on every selection, even for the tab already shown. Returning
        // true marks the item as selected, and false rejects ids not handled here.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_fast_download: {
                        currentFragment = new FastDownloadFragment();
                        showFragment(currentFragment, R.id.navigation_fast_download);
                        return true;
                    }
                    case R.id.navigation_profil_image: {
                        currentFragment = new SearchUserFragment();
                        showFragment(currentFragment, R.id.navigation_profil_image);
                        return true;
                    }
                    case R.id.navigation_trend: {
                        currentFragment = new TrendListFragment();
                        showFragment(currentFragment, R.id.navigation_trend);
                        return true;
                    }
                    case R.id.navigation_settings: {
                        currentFragment = new SettingsFragment();
                        showFragment(currentFragment, R.id.navigation_settings);
                        return true;
                    }
                }

                return false;
            }

        });

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage(getString(R.string.do_you_exit));
        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface p1, int p2) {
                finish();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order matters: views must be bound before setupToolbar and setupNavigation use them, and
        // the toolbar must be set before showFragment writes its subtitle.
        bindViews();
        setupToolbar();
        setupNavigation();

        currentFragment = new FastDownloadFragment();
        showFragment(currentFragment, R.id.navigation_fast_download);
        this.startService(new Intent(this, CopyPostUrlListen.class));


        // The sharing tip is shown until the user confirms it once.
        if (!preferenceStore.readFlag(MainActivity.this, "shared_alert_start")) {
            // This flag is set to true every time the tip is shown, before the user answers and
            // whatever the answer is.
            preferenceStore.saveFlag(MainActivity.this, "shared_download_after_shared", true);
            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
            // The dialog cannot be cancelled, so Back or an outside tap cannot close it; only the
            // button closes the tip and records it as seen.
            alert.setCancelable(false);
            alert.setMessage(getString(R.string.teach_text));
            alert.setPositiveButton(getString(R.string.understand), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    preferenceStore.saveFlag(MainActivity.this, "shared_alert_start", true);

                }
            });
            alert.create().show();
        }

    }

}
