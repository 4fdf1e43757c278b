/*
 * Drives the registration, account, password-change and forgot-password screens through
 * MainActivity and HomeActivity, using the server inherited from ShopTest. Helpers build on each
 * other: registrationForm leads to otpScreen, myAccount to changePassword, and forgotPassword to
 * forgotPasswordOtp and then newPasswordScreen. Each test starts from the deepest helper it needs.
 * Checks pair what the screen shows (snackbars, field errors, the next screen) with the server's
 * store or the "user" JSON saved through Utils. loseNetworkFor swaps the static ApiClient.client,
 * and restoreNetwork puts it back after every test.
 */
package com.telvoro.uandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.Customer;
import app.shop.ui.ChangeForgotPasswordFragment;
import app.shop.ui.ChangePasswordFragment;
import app.shop.ui.EditProfileFragment;
import app.shop.ui.ForgotPasswordFragment;
import app.shop.ui.LoginFragment;
import app.shop.ui.MyAccountFragment;
import app.shop.ui.RegistrationFragment;
import app.shop.ui.SearchFragment;
import app.shop.ui.SplashLoginFragment;
import app.shop.ui.VerifyOtpFragment;
import app.ui.Utils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Registration with the OTP, my account, edit profile and change password. */
public class AccountTest extends ShopTest {
    /**
     * No seeded customer holds this number, so registering with it reaches the OTP screen, and
     * customerByMobile returns null for it until the OTP is verified.
     */
    private static final String NEW_MOBILE = "9988776655";

    /** From the log-in choice to the registration form. */
    private static MainActivity registrationForm() {
        MainActivity main = launch();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonSignUp);
        awaitScreen(main, RegistrationFragment.class);
        return main;
    }

    private static void fillRegistration(MainActivity main, String name, String email, String password, String mobile) {
        // Every field is typed on every call, so values left by an earlier attempt in the same
        // test are overwritten and each attempt checks exactly the given values.
        type(main, R.id.editTextName, name);
        type(main, R.id.editTextEmail, email);
        type(main, R.id.editTextPassword, password);
        type(main, R.id.editTextMobile, mobile);
        click(main, R.id.buttonCreateAccount);
    }

    private MainActivity otpScreen() {
        MainActivity main = registrationForm();
        fillRegistration(main, "Meena Rao", "meena@example.in", "meena1234", NEW_MOBILE);
        awaitScreen(main, VerifyOtpFragment.class);
        return main;
    }

    /** The snackbar's text, after which the snackbar is let go. */
    private static String snackbar(Activity activity) {
        // Waiting 5000 ms after reading gives the shown snackbar time to go, so the next call
        // reads the next attempt's message rather than this one.
        String shown = awaitSnackbar(activity);
        idle(5000);
        return shown;
    }

    @Test
    public void registeringRequestsAnOtpAndOpensTheOtpScreen() {
        otpScreen();
        // Reaching the OTP screen means an OTP was issued, but the account is created only after
        // verification.
        assertNotNull(server.lastOtp(NEW_MOBILE));
        assertNull(server.store.customerByMobile(NEW_MOBILE));
    }

    @Test
    public void registrationChecksItsFieldsAndRefusesAnExistingAccount() {
        MainActivity main = registrationForm();
        // Each attempt breaks one rule, in the order the form checks them: empty name, an email
        // without a domain, a 7-character password, a 9-digit mobile, and then an existing email
        // or an existing mobile.
        fillRegistration(main, "", "meena@example.in", "meena1234", NEW_MOBILE);
        assertEquals("Please enter name", snackbar(main));
        fillRegistration(main, "Meena Rao", "meena@", "meena1234", NEW_MOBILE);
        assertEquals("Please enter valid email", snackbar(main));
        // A malformed email sets a field error as well as the snackbar.
        assertEquals("Invalid email", error(main, R.id.textinputEditTextEmail));
        fillRegistration(main, "Meena Rao", "meena@example.in", "meena12", NEW_MOBILE);
        assertEquals("Password must be between 8 to 12 charcter", snackbar(main));
        assertEquals(main.getString(R.string.passwordWarning), error(main, R.id.textinputEditTextPass));
        fillRegistration(main, "Meena Rao", "meena@example.in", "meena1234", "998877665");
        assertEquals("Please enter Valid Phone Number", snackbar(main));
        fillRegistration(main, "Meena Rao", "asha@example.in", "meena1234", NEW_MOBILE);
        assertEquals("Email or Mobile Number alredy exists", snackbar(main));
        // With the email left empty and the seeded MOBILE, the refusal message is the same as for
        // an existing email.
        fillRegistration(main, "Meena Rao", "", "meena1234", MOBILE);
        assertEquals("Email or Mobile Number alredy exists", snackbar(main));
        // None of the refused attempts led to an OTP being sent.
        assertNull(server.lastOtp(NEW_MOBILE));
    }

    @Test
    public void theServersOtpCreatesTheAccountAndStartsHome() {
        MainActivity main = otpScreen();
        // The OTP screen reuses the editTextMobile id for its OTP input, so the server's last OTP
        // is typed into that field.
        type(main, R.id.editTextMobile, server.lastOtp(NEW_MOBILE));
        click(main, R.id.buttonVerifyNumber);
        Intent home = awaitStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Meena Rao", server.store.customerByMobile(NEW_MOBILE).name);
        // The store keeps the password exactly as it was entered on the form.
        assertEquals("meena1234", server.store.customerByMobile(NEW_MOBILE).password);
        // After verification, the "user" entry holds the new customer as JSON, and its mobile is
        // the registered one.
        assertEquals(NEW_MOBILE, new Gson().fromJson(Utils.getString("user"), Customer.class).mobile);
    }

    /**
     * Holds the client that was in place before loseNetworkFor; it stays null in tests that never
     * call it.
     */
    private OkHttpClient realClient;

    /** From here on, screens made after this call lose the network on requests to that path. */
    private void loseNetworkFor(String path) {
        realClient = ApiClient.client;
        ApiClient.client = realClient.newBuilder().addInterceptor(chain -> {
            // Only requests whose encoded path ends with the given path fail with an IOException;
            // every other request goes through the original chain.
            if (chain.request().url().encodedPath().endsWith(path)) throw new IOException("network lost");
            return chain.proceed(chain.request());
        }).build();
    }

    @After
    public void restoreNetwork() {
        // ApiClient.client is static, so without this reset the failing client would carry over
        // into later tests.
        if (realClient != null) ApiClient.client = realClient;
    }

    @Test
    public void aLostNetworkOnTheOtpRequestIsShownOnTheForm() {
        // The network is cut before the form is opened, because only screens made after the call
        // use the new client.
        loseNetworkFor("customer/VerifyMobile");
        MainActivity main = registrationForm();
        fillRegistration(main, "Meena Rao", "meena@example.in", "meena1234", NEW_MOBILE);
        assertEquals("Something Went Wrong. Please Try Again", awaitSnackbar(main));
        // The error leaves the user on the registration form instead of moving on to the OTP
        // screen.
        awaitScreen(main, RegistrationFragment.class);
    }

    @Test
    public void anEmptyOrWrongOtpIsRefused() {
        MainActivity main = otpScreen();
        click(main, R.id.buttonVerifyNumber);
        assertEquals("Please Enter OTP", snackbar(main));
        // Picks an OTP that is sure to be wrong: if the server's OTP is "0000" it uses "1111",
        // otherwise "0000".
        String wrong = server.lastOtp(NEW_MOBILE).equals("0000") ? "1111" : "0000";
        type(main, R.id.editTextMobile, wrong);
        click(main, R.id.buttonVerifyNumber);
        assertEquals("Please Enter Valid OTP", snackbar(main));
        // A refused OTP creates no account.
        assertNull(server.store.customerByMobile(NEW_MOBILE));
    }

    @Test
    public void resendingTheOtpSendsTheSameCodeAgain() {
        MainActivity main = otpScreen();
        String otp = server.lastOtp(NEW_MOBILE);
        // Clearing Robolectric's recorded toasts means the toast read next can only come from the
        // resend.
        ShadowToast.reset();
        click(main, R.id.ResendOTP);
        assertEquals("OTP Sent Successfully", awaitToast());
        // Resending sends the same code as the first request, not a new one.
        assertEquals(otp, server.lastOtp(NEW_MOBILE));
    }

    /** Logs in and opens "My Account" from the home screen's drawer. */
    private static HomeActivity myAccount() {
        // logIn comes from ShopTest and logs in as the seeded customer with id 1; the drawer is
        // used only once the search screen is showing.
        HomeActivity home = logIn();
        awaitScreen(home, SearchFragment.class);
        drawerRow(home, "My Account").performClick();
        awaitScreen(home, MyAccountFragment.class);
        return home;
    }

    @Test
    public void myAccountShowsTheStoredUser() {
        HomeActivity home = myAccount();
        // The account screen shows the name, mobile and email of the stored user.
        assertEquals("Asha Kumar", text(home, R.id.userName));
        assertEquals(MOBILE, text(home, R.id.userMobileNumber));
        assertEquals("asha@example.in", text(home, R.id.userEmail));
    }

    @Test
    public void editingTheProfileStoresTheNewNameAndMobile() {
        HomeActivity home = myAccount();
        click(home, R.id.ivEditProfile);
        awaitScreen(home, EditProfileFragment.class);
        type(home, R.id.EditTextName, "Asha K");
        type(home, R.id.EditTextNumber, NEW_MOBILE);
        click(home, R.id.Submit);
        // A saved edit is checked in three places: the snackbar and the account screen, customer 1
        // in the store, and the "user" JSON.
        assertEquals("Your Profile Successfully Updated", awaitSnackbar(home));
        awaitScreen(home, MyAccountFragment.class);
        assertEquals("Asha K", text(home, R.id.userName));
        assertEquals(NEW_MOBILE, server.store.customer(1).mobile);
        assertEquals("Asha K", new Gson().fromJson(Utils.getString("user"), Customer.class).name);
    }

    @Test
    public void editingTheProfileChecksTheNameAndMobile() {
        HomeActivity home = myAccount();
        click(home, R.id.ivEditProfile);
        awaitScreen(home, EditProfileFragment.class);
        type(home, R.id.EditTextName, "");
        click(home, R.id.Submit);
        // Field errors are checked one at a time, in order: empty name, empty mobile, a 5-digit
        // mobile, and a 10-digit number starting with 1.
        assertEquals("Please Enter Name", error(home, R.id.textInputName));
        type(home, R.id.EditTextName, "Asha K");
        type(home, R.id.EditTextNumber, "");
        click(home, R.id.Submit);
        assertEquals("Please Enter Mobile Number", error(home, R.id.textInputPhone));
        type(home, R.id.EditTextNumber, "98765");
        click(home, R.id.Submit);
        assertEquals("Please Enter Valid Mobile Number", error(home, R.id.textInputPhone));
        type(home, R.id.EditTextNumber, "1234567890");
        click(home, R.id.Submit);
        assertEquals("Please Enter Valid Mobile Number", error(home, R.id.textInputPhone));
        // The pause gives any stray request time to reach the server before checking that the name
        // was never changed.
        idle(1000);
        assertEquals("Asha Kumar", server.store.customer(1).name);
    }

    private static HomeActivity changePassword() {
        HomeActivity home = myAccount();
        click(home, R.id.ivEditProfile);
        awaitScreen(home, EditProfileFragment.class);
        click(home, R.id.tvChnagePassword);
        awaitScreen(home, ChangePasswordFragment.class);
        return home;
    }

    private static void fillPasswords(Activity activity, String old, String password, String again) {
        // All three fields are typed before the button whose id is editTextChangePasssword is
        // tapped, so each call replaces the previous attempt's values.
        type(activity, R.id.editTextOldPassword, old);
        type(activity, R.id.editTextNewPassword, password);
        type(activity, R.id.editTextRetypePassword, again);
        click(activity, R.id.editTextChangePasssword);
    }

    @Test
    public void changingThePasswordStoresTheNewOne() {
        HomeActivity home = changePassword();
        // PASSWORD is the seeded customer's current password, and it is used here as the old one.
        fillPasswords(home, PASSWORD, "asha@5678", "asha@5678");
        assertEquals("successfully changed password", awaitSnackbar(home));
        awaitScreen(home, MyAccountFragment.class);
        assertEquals("asha@5678", server.store.customer(1).password);
        // The new password reaches both the server's customer 1 and the saved "user" JSON.
        assertEquals("asha@5678", new Gson().fromJson(Utils.getString("user"), Customer.class).password);
    }

    @Test
    public void changingThePasswordChecksEachFieldAndTheOldPassword() {
        HomeActivity home = changePassword();
        // The checks follow the screen's order: empty old password, empty new one, a 6-character
        // new one, an empty confirmation, new equal to old, a mismatched confirmation, and finally
        // a wrong old password, which is reported on the old-password field.
        fillPasswords(home, "", "asha@5678", "asha@5678");
        assertEquals("Please Enter Old Password", error(home, R.id.textInputOldPassword));
        fillPasswords(home, PASSWORD, "", "asha@5678");
        assertEquals("Please Enter New Password", error(home, R.id.textInputNewPassword));
        fillPasswords(home, PASSWORD, "asha@5", "asha@5");
        assertEquals(home.getString(R.string.passwordWarning), error(home, R.id.textInputNewPassword));
        fillPasswords(home, PASSWORD, "asha@5678", "");
        assertEquals("Please Confirm Password", error(home, R.id.textInputRetypePassword));
        fillPasswords(home, PASSWORD, PASSWORD, PASSWORD);
        assertEquals("Old Password and New Password can not be same", snackbar(home));
        fillPasswords(home, PASSWORD, "asha@5678", "asha@8765");
        assertEquals("new password and Confirm new password does not match", snackbar(home));
        fillPasswords(home, "asha@0000", "asha@5678", "asha@5678");
        assertEquals("Please Enter Correct Old Password", error(home, R.id.textInputOldPassword));
        idle(1000);
        // After every refusal the stored password is still the original one.
        assertEquals(PASSWORD, server.store.customer(1).password);
    }

    /** From the log-in screen's title to the forgot-password screen, where an OTP is asked for the mobile. */
    private static MainActivity forgotPassword() {
        MainActivity main = launch();
        awaitScreen(main, SplashLoginFragment.class);
        click(main, R.id.buttonLogin);
        awaitScreen(main, LoginFragment.class);
        // On the log-in screen, the view with id textView opens the forgot-password screen.
        click(main, R.id.textView);
        awaitScreen(main, ForgotPasswordFragment.class);
        return main;
    }

    private static MainActivity forgotPasswordOtp() {
        MainActivity main = forgotPassword();
        type(main, R.id.editTextMobile, MOBILE);
        click(main, R.id.buttonVerifyNumber);
        // The OTP button becomes visible once the OTP request has been answered, which marks the
        // start of the OTP step.
        await(() -> main.findViewById(R.id.buttonOTP).getVisibility() == View.VISIBLE);
        return main;
    }

    private MainActivity newPasswordScreen() {
        MainActivity main = forgotPasswordOtp();
        // The forgot-password flow has its own OTP field, editTextOTP, unlike registration.
        type(main, R.id.editTextOTP, server.lastOtp(MOBILE));
        click(main, R.id.buttonOTP);
        awaitScreen(main, ChangeForgotPasswordFragment.class);
        return main;
    }

    @Test
    public void forgotPasswordSendsAnOtpAndShowsItsField() {
        MainActivity main = forgotPasswordOtp();
        assertNotNull(server.lastOtp(MOBILE));
        // Once the OTP is sent, the mobile field is hidden and the OTP field and Resend link are
        // shown.
        assertEquals(View.GONE, main.findViewById(R.id.textinputEditTextMobile).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textinputEditTextOTP).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ResendOTP).getVisibility());
    }

    @Test
    public void forgotPasswordResendsTheSameOtp() {
        MainActivity main = forgotPasswordOtp();
        String otp = server.lastOtp(MOBILE);
        ShadowToast.reset();
        click(main, R.id.ResendOTP);
        assertEquals("OTP Sent Successfully", awaitToast());
        assertEquals(otp, server.lastOtp(MOBILE));
    }

    @Test
    public void theRightOtpOpensTheNewPasswordScreenAndTheBackArrowsLeadToLogIn() {
        MainActivity main = newPasswordScreen();
        // The back arrow leads from the new-password screen to the forgot-password screen, and
        // from there to log-in.
        click(main, R.id.imageViewback);
        awaitScreen(main, ForgotPasswordFragment.class);
        click(main, R.id.imageViewback);
        awaitScreen(main, LoginFragment.class);
        click(main, R.id.textView);
        awaitScreen(main, ForgotPasswordFragment.class);
        // On the forgot-password screen, the same textView id leads back to log-in.
        click(main, R.id.textView);
        awaitScreen(main, LoginFragment.class);
    }

    @Test
    public void aNewPasswordSetAfterTheOtpLogsInAndTheOldOneNoLonger() throws Exception {
        MainActivity main = newPasswordScreen();
        type(main, R.id.editTextNewPassword, "asha@5678");
        type(main, R.id.editTextRetypePassword, "asha@5678");
        click(main, R.id.editTextChangePasssword);
        // Setting the new password logs the user in and starts HomeActivity without a separate
        // log-in step.
        Intent home = awaitStarted(main);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("asha@5678", new Gson().fromJson(Utils.getString("user"), Customer.class).password);
        ApiService api = ApiClient.create(ApiService.class);
        // Logging in through the API directly confirms that the server accepts the new password
        // and now refuses the old one with 401.
        assertEquals(Integer.valueOf(200), api.logIn(MOBILE, "asha@5678", null).execute().body().code);
        assertEquals(Integer.valueOf(401), api.logIn(MOBILE, PASSWORD, null).execute().body().code);
    }

    @Test
    public void forgotPasswordChecksTheMobileTheOtpAndTheNewPassword() {
        MainActivity main = forgotPassword();
        // Submitting an empty mobile, then a 5-digit one, sets field errors, and no OTP is issued
        // for the short number.
        click(main, R.id.buttonVerifyNumber);
        assertEquals("Please Enter Mobile Number", error(main, R.id.textinputEditTextMobile));
        type(main, R.id.editTextMobile, "98765");
        click(main, R.id.buttonVerifyNumber);
        assertEquals("Please Enter Valid Mobile Number", error(main, R.id.textinputEditTextMobile));
        assertNull(server.lastOtp("98765"));
        type(main, R.id.editTextMobile, MOBILE);
        click(main, R.id.buttonVerifyNumber);
        await(() -> main.findViewById(R.id.buttonOTP).getVisibility() == View.VISIBLE);
        click(main, R.id.buttonOTP);
        assertEquals("Please Enter OTP", error(main, R.id.textinputEditTextOTP));
        // The same trick as in the registration test produces an OTP that differs from the
        // server's.
        type(main, R.id.editTextOTP, server.lastOtp(MOBILE).equals("0000") ? "1111" : "0000");
        click(main, R.id.buttonOTP);
        assertEquals("You Have Entered Wrong OTP", error(main, R.id.textinputEditTextOTP));
        type(main, R.id.editTextOTP, server.lastOtp(MOBILE));
        click(main, R.id.buttonOTP);
        awaitScreen(main, ChangeForgotPasswordFragment.class);
        // The new-password checks run in order: empty, too short, no confirmation, then a
        // mismatch, which is shown as a snackbar instead of a field error.
        click(main, R.id.editTextChangePasssword);
        assertEquals("Please Enter New Password", error(main, R.id.textInputNewPassword));
        type(main, R.id.editTextNewPassword, "asha@5");
        click(main, R.id.editTextChangePasssword);
        assertEquals(main.getString(R.string.passwordWarning), error(main, R.id.textInputNewPassword));
        type(main, R.id.editTextNewPassword, "asha@5678");
        click(main, R.id.editTextChangePasssword);
        assertEquals("Please Confirm Password", error(main, R.id.textInputRetypePassword));
        type(main, R.id.editTextRetypePassword, "asha@8765");
        click(main, R.id.editTextChangePasssword);
        assertEquals("new password and Confirm new password does not match", awaitSnackbar(main));
        idle(1000);
        // Even after a verified OTP, none of the refused attempts changed the stored password.
        assertEquals(PASSWORD, server.store.customer(1).password);
    }
}
