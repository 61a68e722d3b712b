// Stand-in for the support library's fragment (obfuscated name m): hands on to the framework Fragment,
// whose lifecycle calls reach the obfuscated steps that subclasses override.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity has been created. */
    public void d(Bundle savedInstanceState) {
    }

    /** Resumed. */
    public void m() {
    }

    /** Destroyed. */
    public void b() {
    }

    /** Paused. */
    public void o() {
    }

    /** The activity. */
    public final Activity g() {
        return getActivity();
    }

    /** A string. */
    public final String a(int resId) {
        return getString(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        m();
    }

    @Override
    public void onPause() {
        super.onPause();
        o();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b();
    }
}
