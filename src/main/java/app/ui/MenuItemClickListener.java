package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.fragment.CategoryFragment;
import app.fragment.CategoryProductsFragment;
import app.fragment.DrawerItemEightFragment;
import app.fragment.DrawerItemFiveFragment;
import app.fragment.DrawerItemFourFragment;
import app.fragment.DrawerItemOneFragment;
import app.fragment.DrawerItemSixFragment;
import app.fragment.DrawerItemTenFragment;
import app.shop.ui.MyAccountFragment;

import b.u.N;

import c.j.c.k_2;

import com.karumi.dexter.Dexter;
import com.telvoro.uandi.HomeActivity;
import com.telvoro.uandi.MainActivity;

public final class MenuItemClickListener implements k_2.a_2 {

    public final Activity activity;
    public final k_2 dialog;

    public MenuItemClickListener(Activity activity, k_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean a(View view, int i, c.j.c.c.a.b_2 contentTag) {
        if(i==1) {
            N.a(new DrawerItemOneFragment(), null, activity);
            dialog.a();
        }
        if(i==3) {
            try {
                N.a(activity, "Loading...");
                N.a(new CategoryProductsFragment(), null, activity);

                CategoryFragment.selectedCategory = "mobile-accessories";
                dialog.a();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(i==4) {
            dialog.a();
            N.a(new DrawerItemFourFragment(), null, activity);
        }
        if(i==5) {
            dialog.a();
            N.a(new DrawerItemFiveFragment(), null, activity);
        }
        if(i==6) {
            dialog.a();
            N.a(new DrawerItemSixFragment(), null, activity);
        }
        if(i==7) {
            dialog.a();
            N.a(new MyAccountFragment(), null, activity);
        }
        if(i==8) {
            dialog.a();
            N.a(new DrawerItemEightFragment(), null, activity);

        }
        if(i==10) {
            dialog.a();
            N.a(new DrawerItemTenFragment(), null, activity);
        }

        if(i==11) {
            PackageManager packageManager = activity.getPackageManager();
            try {


                String phone = "910000000000";
                Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone));
                view.getContext().startActivity(k);

                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                k.setPackage("com.whatsapp");




            } catch (PackageManager.NameNotFoundException e) {

                Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();

            } catch (Exception e){

            }
        }
        if(i==12){
            try {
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
                PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();

                Intent login= new Intent(view.getContext(), MainActivity.class);
                view.getContext().startActivity(login);
                HomeActivity fe = (HomeActivity) HomeActivity.instance;
                fe.finish();


            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

}
