/*
 * Shows a user's profile cover. The screen is a single image view, and the user document named by
 * the userId extra is read from DocumentStore and handed to ProfileCoverListener, which reaches
 * the view through getCoverImageView.
 */
package com.appyet.activity;

import android.os.Bundle;

import app.ui.BaseActivity;
import app.ui.ProfileCoverListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.firestore.DocumentStore;

public class ProfileActivity extends BaseActivity {
    private SimpleDraweeView coverImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverImageView = new SimpleDraweeView(this);
        setContentView(coverImageView);
        // A missing userId extra makes the path "users/null", because string concatenation turns
        // null into that text.
        DocumentStore.get("users/" + getIntent().getStringExtra("userId")).addOnSuccessListener(new ProfileCoverListener(this));
    }

    public static SimpleDraweeView getCoverImageView(ProfileActivity a) {
        return a.coverImageView;
    }
}
