package app.ui;

import android.app.Activity;
import android.view.View;

import app.shop.ui.MyAccountFragment;

import b.u.N;

public final class ActivityOpenListener implements c.j.c.a_2.a_3 {

    public final Activity activity;

    public ActivityOpenListener(Activity activity) {
        this.activity = activity;
    }

    public boolean a(View view, c.j.c.c.a.c_2 item, boolean itemExpanded) {
        N.a(new MyAccountFragment(), null, activity);
        return false;
    }
    public boolean b(View view, c.j.c.c.a.c_2 item, boolean itemExpanded) {
        return false;
    }
}
