/*
 * Second step of a forgot-password flow: the user enters a new password twice, and the fragment
 * sends it together with the stored mobile number. The submit handler checks the input in a fixed
 * order: new password non-empty, length 8 to 12, retyped password non-empty, then both texts
 * equal. It sets error text on the input layouts and enqueues forgotPassword only when all of
 * those checks pass. ForgotPasswordWatcher rechecks the length as the user types, reading the
 * field through the static getters, and ChangePasswordCallback handles the server reply.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import app.shop.ui.dialog.LoadingDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

/**
 * Sets a new password for the mobile number passed to the constructor.
 */
public class ChangeForgotPasswordFragment extends BaseFragment {

    public AppCompatImageView backButton;
    public TextInputEditText newPasswordField, retypePasswordField;
    public TextInputLayout newPasswordLayout, retypePasswordLayout;
    public Button submitButton;

    /**
     * Sent unchanged as the first argument of forgotPassword.
     */
    public String mobile;


    /**
     * Used by ForgotPasswordWatcher, which only holds the fragment. Returns null before
     * onCreateView has run.
     */
    public static TextInputEditText getNewPasswordField(ChangeForgotPasswordFragment fragment) {
        return fragment.newPasswordField;
    }

    public static TextInputLayout getNewPasswordLayout(ChangeForgotPasswordFragment fragment) {
        return fragment.newPasswordLayout;
    }


    /**
     * Stores the mobile number as given, without checking it for null or empty.
     */
    public ChangeForgotPasswordFragment(String mobileNumber) {

        mobile = mobileNumber;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_forgot_password, container, false);
        newPasswordField = v.findViewById(R.id.editTextNewPassword);
        retypePasswordField = v.findViewById(R.id.editTextRetypePassword);
        newPasswordLayout = v.findViewById(R.id.textInputNewPassword);
        retypePasswordLayout = v.findViewById(R.id.textInputRetypePassword);
        backButton = v.findViewById(R.id.imageViewback);


        // BackClickListener2 receives this fragment so that it can reach the hosting activity when
        // tapped.
        backButton.setOnClickListener(new BackClickListener2(this));

        /** -----------------------------------------------------------------------------------------
         * Submit button click listener
         * ---------------------------------------------------------------------------------------*/
        submitButton = v.findViewById(R.id.editTextChangePasssword);
        // Each check runs only after the one before it passes, so at most one error message is set
        // on each tap.
        submitButton.setOnClickListener(v1 -> {

            // Becomes true once the new password is non-empty; an exception after that point still submits
            boolean isValid = false;

            try {
                // Setting the error to an empty string clears any earlier message on the layout.
                if (newPasswordField.getText().toString().isEmpty()) {
                    newPasswordLayout.setError("Please Enter New Password");
                } else {
                    newPasswordLayout.setError("");
                    isValid = true;

                    // The bounds are inclusive and count characters. For example, "abcd1234" (8)
                    // passes, while "abc1234" (7) and a 13-character text both fall to the
                    // passwordWarning branch.
                    if (newPasswordField.getText().toString().length() >= 8 && newPasswordField.getText().toString().length() <= 12) {
                        newPasswordLayout.setError("");

                        if (retypePasswordField.getText().toString().isEmpty()) {
                            retypePasswordLayout.setError("Please Confirm Password");
                            isValid = false;
                        } else {
                            retypePasswordLayout.setError("");

                            // The comparison is exact and case-sensitive, so "Secret12" and
                            // "secret12" count as a mismatch.
                            if (!newPasswordField.getText().toString().equals(retypePasswordField.getText().toString())) {
                                showSnackbar("new password and Confirm new password does not match");
                                // A single space marks both layouts as being in error without
                                // repeating the message, because the snackbar already shows the
                                // text.
                                retypePasswordLayout.setError(" ");
                                newPasswordLayout.setError(" ");
                                isValid = false;
                            } else {
                                retypePasswordLayout.setError("");
                                newPasswordLayout.setError("");
                            }
                        }
                    } else {
                        newPasswordLayout.setError(getResources().getString(R.string.passwordWarning));
                        isValid = false;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isValid) {
                try {
                    // LoadingDialog.showLoading is called before the request. ChangePasswordCallback calls LoadingDialog.hideLoading() on
                    // each of its paths.
                    LoadingDialog.showLoading(getActivity(), "Loading...");

                    // The password is read from the field again at send time, after all checks
                    // have passed.
                    apiService.forgotPassword(mobile,newPasswordField.getText().toString()).enqueue(new ChangePasswordCallback(this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /** -----------------------------------------------------------------------------------------
         * TextWatcher to check TextInputEditText has any error
         * ---------------------------------------------------------------------------------------*/

        try {
            // Only the new-password field gets a watcher, so errors on the retyped password change
            // only when submit is tapped.
            newPasswordField.addTextChangedListener(new ForgotPasswordWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }


}
