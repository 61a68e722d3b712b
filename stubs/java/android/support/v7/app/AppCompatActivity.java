// Stand-in for the support library's activity base: the served support-v4 FragmentActivity, whose fragment
// manager shows the screens, with the toolbar handed to the framework as the action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
