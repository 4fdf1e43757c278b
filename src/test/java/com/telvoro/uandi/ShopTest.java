package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiClient;
import app.shop.ui.LoginFragment;
import app.shop.ui.SplashLoginFragment;
import app.shop.ui.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import server.ShopServer;

/**
 * Runs the app under Robolectric against the stand-in shop server, started fresh for each test, and drives
 * its screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "asha@1234";

    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        try {
            awaitAnswers();
        } finally {
            LoadingDialog.hideLoading();
            server.stop();
        }
    }

    /** Runs what is due on the main thread, letting the given time pass first. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread until the condition holds, while answers arrive from the server and time passes. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        idle(0);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not reached in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(10);
        }
    }

    /** Waits until every request the app made has been answered and its answer handled. */
    public static void awaitAnswers() {
        Dispatcher dispatcher = ApiClient.client.dispatcher();
        do {
            await(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
            idle(0);
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    /** Presses back once the screen's requests have been answered, as a user who has seen the screen does. */
    public static void back(Activity activity) {
        awaitAnswers();
        activity.onBackPressed();
    }

    /** Waits until the activity's container shows a fragment of that class, and returns it. */
    public static <T extends Fragment> T awaitScreen(FragmentActivity activity, Class<T> screen) {
        await(() -> screen.isInstance(shown(activity)) && shown(activity).getView() != null);
        return screen.cast(shown(activity));
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the screen's requests have been answered and the loading dialog has gone. */
    public static void awaitLoaded() {
        awaitAnswers();
        await(() -> LoadingDialog.dialog == null || !LoadingDialog.dialog.isShowing());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle(0);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error a TextInputLayout shows, or null. */
    public static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    /** The text of the snackbar the activity shows, once it shows one. */
    public static String awaitSnackbar(Activity activity) {
        int id = com.google.android.material.R.id.snackbar_text;
        await(() -> activity.findViewById(id) != null);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the app started from this one, once it has started one. */
    public static Intent awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row with that name in the home screen's drawer, to be tapped. */
    public static View drawerRow(HomeActivity home, String name) {
        RecyclerView rows = layOut(home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (label != null && label.getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    /** Lays the list out on a screen tall enough to show all its rows. */
    public static RecyclerView layOut(RecyclerView list) {
        idle(100);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list's rows, once the server's answer has filled it with that many. */
    public static RecyclerView awaitRows(RecyclerView list, int count) {
        await(() -> layOut(list).getChildCount() == count);
        return list;
    }

    public static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Launches the app as the launcher does and waits through the splash. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
        return activity;
    }

    /** Logs in from the app's start with the given mobile and password; returns the HomeActivity it starts. */
    public static HomeActivity logIn(String mobile, String password) {
        MainActivity main = launch();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonLogin);
        awaitScreen(main, LoginFragment.class);
        type(main, R.id.editTextMobile, mobile);
        type(main, R.id.editTextPassword, password);
        click(main, R.id.buttonLogin);
        Intent home = awaitStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return start(HomeActivity.class, home);
    }

    public static HomeActivity logIn() {
        return logIn(MOBILE, PASSWORD);
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }
}
