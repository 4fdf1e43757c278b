/*
 * Exercises the app's start flow: the first-launch choice between registration and log-in, the
 * log-in form's checks and the server's refusal, the automatic log-in of a returning user, and how
 * a lost network or a changed password during that log-in is shown. Each test drives MainActivity
 * through the shared base's helpers, changes the test server's store where a case needs it, and
 * reads the stored user back with Utils.getString("user").
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.model.Customer;
import app.shop.ui.LoginFragment;
import app.shop.ui.RegistrationFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.SplashLoginFragment;
import app.ui.Utils;

import com.google.gson.Gson;

import org.junit.Test;

public class StartTest extends ShopTest {

    @Test
    public void aFreshInstallShowsTheChoiceWhoseButtonsOpenRegistrationAndLogIn() {
        MainActivity main = launch();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonSignUp);
        awaitScreen(main, RegistrationFragment.class);
        // Back from registration returns to the choice screen rather than leaving the app.
        main.onBackPressed();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonLogin);
        awaitScreen(main, LoginFragment.class);
        main.onBackPressed();
        awaitScreen(main, SplashLoginFragment.class);
        // A further back on the choice screen, the first screen shown, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logInStoresTheUserAndStartsHome() {
        logIn();
        // The stored user is JSON that Gson turns back into a Customer; id 1 and MOBILE are those
        // of customer 1 in the server's store.
        Customer user = new Gson().fromJson(Utils.getString("user"), Customer.class);
        assertEquals(1, user.id);
        assertEquals(MOBILE, user.mobile);
    }

    @Test
    public void logInChecksItsFieldsAndShowsTheServersRefusal() {
        MainActivity main = launch();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonLogin);
        awaitScreen(main, LoginFragment.class);
        // Submitting with both fields empty reports only the mobile number; the password message
        // appears only once a mobile is typed, so the checks stop at the first failing field.
        click(main, R.id.buttonLogin);
        assertEquals("Please Enter Mobile Number", error(main, R.id.textinputEditTextLogin));
        type(main, R.id.editTextMobile, MOBILE);
        click(main, R.id.buttonLogin);
        assertEquals("Please Enter Password", error(main, R.id.textinputEditTextPass));
        type(main, R.id.editTextPassword, "not-the-password");
        click(main, R.id.buttonLogin);
        assertEquals("Incorrect password", awaitSnackbar(main));
        // A refused log-in must leave no user stored.
        assertEquals("", Utils.getString("user"));
    }

    @Test
    public void aReturningUserIsLoggedInAgainBySplash() {
        logIn();
        // With a user stored by logIn, a fresh launch goes straight to HomeActivity without
        // showing the choice, and MainActivity finishes.
        MainActivity main = launch();
        Intent home = awaitStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLostNetworkAtTheAutoLogInShowsItAndTheLogInChoice() {
        logIn();
        // Stopping the server makes the automatic log-in at launch fail, which must end on the
        // choice screen with the error shown.
        server.stop();
        MainActivity main = launch();
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(main));
        awaitScreen(main, SplashLoginFragment.class);
    }

    @Test
    public void aProductOrCategoryLinkWithoutAnIdOpensHome() {
        HomeActivity home = logIn();
        // Each link type is started with only a "type" extra and no id; both must fall back to the
        // home search screen.
        for (String type : new String[] {"product", "category"}) {
            awaitScreen(start(HomeActivity.class, new Intent(home, HomeActivity.class).putExtra("type", type)), SearchFragment.class);
        }
    }

    @Test
    public void aStoredPasswordThatNoLongerMatchesTimesOutTheSession() {
        logIn();
        // Changing the password in the store makes the credentials saved at log-in stale for the
        // next launch.
        server.store.customer(1).password = "changed-elsewhere";
        MainActivity main = launch();
        assertEquals("Session Time Out! Please Login", awaitSnackbar(main));
        Intent restart = awaitStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("", Utils.getString("user"));
        // The restart intent is started by hand; the idle gives the new activity time to reach its
        // choice screen.
        MainActivity again = start(MainActivity.class, restart);
        idle(3000);
        awaitScreen(again, SplashLoginFragment.class);
    }

    @Test
    public void thePushTokenIsSentAsTheDeviceTokenWithTheLogIn() {
        logIn();
        // logIn must have sent MainActivity.registrationId, which therefore may not be null, as
        // customer 1's device token.
        assertNotNull(MainActivity.registrationId);
        assertEquals(MainActivity.registrationId, server.store.customer(1).deviceToken);
    }
}
