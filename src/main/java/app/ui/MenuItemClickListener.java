/*
 * Handles taps on navigation drawer items, choosing an action by the item's position. Most
 * positions close the drawer and open a fragment through BannerAdapter.openFragment. Position 11
 * opens a WhatsApp chat, 12 asks for the phone permission and calls through
 * CallPermissionListener, and 14 logs out by clearing the default preferences and returning to
 * MainActivity. Positions without a branch, such as 0, 2, 9 and 13, do nothing.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.shop.ui.CartFragment;
import app.shop.ui.MyOrderFragment;
import app.shop.ui.NotificationFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.SubCategoryFragment;
import app.shop.ui.SubCategoryFragment2;
import app.shop.ui.SupportListFragment;
import app.shop.ui.WishListFragment;
import app.shop.ui.MyAccountFragment;
import app.ui.adapters.BannerAdapter;

import app.shop.ui.dialog.LoadingDialog;

import com.mikepenz.materialdrawer.Drawer;

import com.karumi.dexter.Dexter;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.MainActivity;

public final class MenuItemClickListener implements Drawer.OnDrawerItemClickListener {

    public final Activity activity;
    public final Drawer drawer;

    public MenuItemClickListener(Activity activity, Drawer drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public boolean onItemClick(View view, int i, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
        if(i==1) {
            BannerAdapter.openFragment(new SearchFragment(), null, activity);
            drawer.closeDrawer();
        }
        if(i==3) {
            try {
                // A loading dialog is shown first, then the category screen opens and the shared
                // selectedCategory is set to the mobile accessories slug.
                LoadingDialog.showLoading(activity, "Loading...");
                BannerAdapter.openFragment(new SubCategoryFragment(), null, activity);

                SubCategoryFragment2.selectedCategory = "mobile-accessories";
                drawer.closeDrawer();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(i==4) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new MyOrderFragment(), null, activity);
        }
        if(i==5) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new CartFragment(), null, activity);
        }
        if(i==6) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new WishListFragment(), null, activity);
        }
        if(i==7) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new MyAccountFragment(), null, activity);
        }
        if(i==8) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new NotificationFragment(), null, activity);

        }
        if(i==10) {
            drawer.closeDrawer();
            BannerAdapter.openFragment(new SupportListFragment(), null, activity);
        }

        if(i==11) {
            PackageManager packageManager = activity.getPackageManager();
            try {


                String phone = "910000000000";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone));

                // getPackageInfo throws NameNotFoundException when WhatsApp is absent, which skips
                // the launch and shows the not-installed toast; setPackage makes the link open in
                // WhatsApp rather than a browser.
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                intent.setPackage("com.whatsapp");
                view.getContext().startActivity(intent);




            } catch (PackageManager.NameNotFoundException e) {

                Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

            } catch (Exception e){

            }
        }
        if(i==12){
            try {
                // Dexter asks for CALL_PHONE when needed and reports the outcome to
                // CallPermissionListener; the view is passed so the call can start from its
                // context.
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.CALL_PHONE)
                        .withListener(new CallPermissionListener(this,view))
                        .check();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        if(i==14){
            try {
                // clear removes every value in the default shared preferences before the login
                // screen starts.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();

                Intent login= new Intent(view.getContext(), MainActivity.class);
                // Finishing HomeActivity.instance keeps Back from returning to the signed-in
                // screens; any exception in this branch is only printed.
                view.getContext().startActivity(login);
                ((HomeActivity) HomeActivity.instance).finish();


            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every click is reported as handled, so the branches that need the drawer closed call
        // closeDrawer themselves.
        return true;
    }

}
