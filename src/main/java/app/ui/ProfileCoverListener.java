/*
 * Fills the profile screen's cover image from a fetched Firestore user document: a stored cover
 * URI is loaded center-cropped, otherwise a camera icon is shown.
 */
package app.ui;

import com.appyet.activity.ProfileActivity;
import com.appyet.entity.firebase.User;
import com.d11.family.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public class ProfileCoverListener implements OnSuccessListener<DocumentSnapshot> {
    public final ProfileActivity activity;

    public ProfileCoverListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        final User user = documentSnapshot.toObject(User.class);
        // toObject yields null for a missing document, so a missing user and a user without a
        // cover both fall to the camera placeholder.
        if (user != null && user.getCoverUri() != null) {
            GenericDraweeHierarchy hierarchy = ProfileActivity.getCoverImageView(activity).getHierarchy();
            // The scale type is set before the URI so the loaded cover fills the view, cropped.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ProfileActivity.getCoverImageView(activity).setHierarchy(hierarchy);

            ProfileActivity.getCoverImageView(activity).setImageURI(user.getCoverUri());
        } else {
            ProfileActivity.getCoverImageView(activity).setActualImageResource(R.drawable.ic_photo_camera_white_24dp);
        }
    }
}
