/*
 * Opens the account screen in the stored activity through BannerAdapter.openFragment when the
 * profile image in a drawer header is tapped; a long press does nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.shop.ui.MyAccountFragment;

import app.ui.adapters.BannerAdapter;

public final class ActivityOpenListener implements com.mikepenz.materialdrawer.AccountHeader.OnAccountHeaderProfileImageListener {

    public final Activity activity;

    public ActivityOpenListener(Activity activity) {
        this.activity = activity;
    }

    public boolean onProfileImageClick(View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile, boolean current) {
        BannerAdapter.openFragment(new MyAccountFragment(), null, activity);
        // Returning false leaves the click unconsumed for the drawer library.
        return false;
    }
    public boolean onProfileImageLongClick(View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile, boolean current) {
        return false;
    }
}
