/*
 * Looks up an Instagram user's profile picture by username and offers it for download. A fetch tap
 * with a non-empty name starts ProfileTask on the thread pool. That task loads the public profile
 * page, reads its og:image address, and on the UI thread cuts the s150x150/ segment out of it. A
 * match shows the full-size picture, the name and a download button bound to that address. Any
 * failure or unmatched address resets the view to the placeholder and hides the button. A text
 * watcher strips spaces from the name as it is typed.
 */
package com.sylero.instagramsaverpro.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylero.instagramsaverpro.R;
import com.sylero.instagramsaverpro.analystic.BaseApplication;
import com.sylero.instagramsaverpro.background_services.DownloadTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SearchUserFragment extends BaseFragment {

    ProgressDialog progressDialog;

    /* viewler*/
    EditText usernameInput;
    TextView userIdText;
    ImageView profileImage;
    Button fetchButton;
    ImageButton downloadButton;

    private void bindFetchClick()
    {
        fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored silently: no task, no dialog, no message.
                if (usernameInput.getText().toString().length()>0)
                {
                    /*profile task*/
                    ProfileTask profileTask = new ProfileTask(""+usernameInput.getText().toString());
                    profileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                    // The keyboard is hidden only after the task is started, so results are not
                    // covered by it.
                    hideKeyboard();
                }
            }
        });
    }

    private void addUsernameWatcher()
    {
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Removes every space, including pasted ones. For "jane doe" the field becomes
                // "janedoe".
                String newText = s.toString().replaceAll(" ", "");

                if (!s.toString().equals(newText))
                {
                    // setText fires this watcher again, but the new text has no spaces and equals
                    // its stripped form, so the loop ends there. The cursor is then moved to the
                    // end, since setText would otherwise reset it.
                    usernameInput.setText(newText);
                    usernameInput.setSelection(newText.length());
                }

            }
        });
    }

    /**
     * The dialog is built here and reused by every ProfileTask. Views are found through the
     * activity, so this runs from onActivityCreated.
     */
    private void bindViews()
    {
        /*progress dialog*/
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        usernameInput       = (EditText)getActivity().findViewById(R.id.fragment_search_user_editUserName);
        userIdText          = (TextView)getActivity().findViewById(R.id.fragment_search_user_textUserId);
        profileImage        = (ImageView)getActivity().findViewById(R.id.fragment_search_user_imgProfil);
        downloadButton      = (ImageButton)getActivity().findViewById(R.id.fragment_search_user_btnDownload);
        fetchButton         = (Button)getActivity().findViewById(R.id.fragment_search_user_btnGetUser);
    }

    /**
     * Raw AsyncTask: the username comes from the constructor and the execute arguments go unused.
     * The found address is both returned and kept in a field.
     */
    private class ProfileTask extends AsyncTask
    {
        private String username;
        String imageUrl=null;

        public ProfileTask(String username)
        {
            this.username = username;
        }


        protected String fetchProfileImage(String... params)
        {
            try
            {
                // No timeout is set here, so Jsoup's default applies. A missing og:image tag makes
                // first() null and the next line throw, which the catch turns into a null result.
                Document doc = Jsoup.connect("https://www.instagram.com/"+username).get();
                Element profilLink = doc.select("meta[property=og:image]").first();
                imageUrl = profilLink.attr("content");

            } catch (Throwable t){
                Log.e("sdcard-err2:",t.getMessage()==null?"Hata : ":t.getMessage());
            }
            return imageUrl;
        }

        @SuppressLint("LongLogTag")
        protected void showProfile(String imageUrl)
        {
            super.onPostExecute(imageUrl);

            // Dismissed before any branch, so the dialog closes whether or not a picture was
            // found.
            progressDialog.dismiss();

            if (imageUrl!=null)
            {
                if (imageUrl.contains("s150x150/")){
                    Log.d("PROFİL URL",imageUrl);

                    // Cuts out the size segment by joining the text before and after it. For
                    // ".../s150x150/abc.jpg" this gives ".../abc.jpg", the address used for both
                    // display and download. Text after a second occurrence would be dropped.
                    String[] parts = imageUrl.split("s150x150/");
                    String cleanUrl = parts[0]+parts[1];

                    Glide.with(getActivity())
                            .load(cleanUrl)
                            .fitCenter()
                            .placeholder(R.drawable.profil)
                            .crossFade()
                            .into(profileImage);
                    userIdText.setText(username);
                    downloadButton.setVisibility(View.VISIBLE);

                    setDownloadClick(cleanUrl,username);
                }else {
                    // An address without the size segment is treated like a failure, not shown as
                    // is.
                    resetProfile();
                }

            }else {
                resetProfile();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ProfileTask.this.cancel(true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchProfileImage((String[]) params);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Object o) {
            showProfile((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Rebound on each successful lookup, so the button downloads the latest profile found.
     */
    private void setDownloadClick(final String imageUrl, final String username)
    {

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DownloadTask arguments: context, type (1 photo, 2 video, 3 profile picture), url, file name counter, username

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                {
                    // Type 3 marks a profile picture. The name counter is always 1, and the name
                    // is passed along for the file. Older platforms use plain execute, newer ones
                    // the thread pool.
                    new DownloadTask(getActivity(),3,imageUrl,1,username).execute();

                }else {
                    new DownloadTask(getActivity(),3,imageUrl,1,username).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    /**
     * Restores the empty state: placeholder image, blank name and hidden download button, so a
     * failed lookup leaves nothing stale to download.
     */
    void resetProfile()
    {
        Glide.with(getActivity())
                .load(R.drawable.profil)
                .fitCenter()
                .placeholder(R.drawable.profil)
                .crossFade()
                .into(profileImage);

        userIdText.setText("");

        downloadButton.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_user, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding comes first because the click and text listeners attach to the fields it fills.
        bindViews();
        bindFetchClick();
        addUsernameWatcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().trackScreenView("SEARCH USER SCREEN");
    }
}
