/*
 * Drives the search tab end to end against the started backend and site. It types a name, fetches
 * the user, and waits for the download button, the id text and the profile picture to appear. It
 * then downloads the picture and compares the saved file byte for byte with the site's copy.
 * Finally it searches an unknown name; that search reuses the same views, so it checks that a
 * failed lookup clears what the successful one left behind.
 */
package com.sylero.instagramsaverpro;

import static com.sylero.instagramsaverpro.AppSteps.text;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;

import host.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchUserTest {

    @Test
    public void foundPictureIsSavedAndUnknownUserResets() throws Exception {
        Host.startBackend();
        Host.startSite();
        byte[] picture = AppSteps.sitePicture("alice/profile.jpg");
        MainActivity main = AppSteps.mainScreen("u1", "Ann");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).getChildAt(1).performClick();
        Host.pass(100);

        EditText name = (EditText) main.findViewById(R.id.fragment_search_user_editUserName);
        View get = main.findViewById(R.id.fragment_search_user_btnGetUser);
        View download = main.findViewById(R.id.fragment_search_user_btnDownload);
        View image = main.findViewById(R.id.fragment_search_user_imgProfil);
        name.setText("ali ce");
        // The field is expected to drop the space as it is typed, so the query sent is alice.
        assertEquals("alice", name.getText().toString());
        get.performClick();
        Host.waitFor(download::isShown);
        assertEquals("alice", text(main, R.id.fragment_search_user_textUserId));
        Host.waitFor(() -> AppSteps.showsPicture(image));
        download.performClick();
        Host.waitFor(() -> Arrays.equals(picture, AppSteps.saved("alice_1.jpg")));

        name.setText("nobody");
        get.performClick();
        Host.waitFor(() -> !download.isShown());
        assertEquals("", text(main, R.id.fragment_search_user_textUserId));
        Host.waitFor(() -> !AppSteps.showsPicture(image));
    }
}
