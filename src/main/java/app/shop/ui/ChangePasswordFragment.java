/*
 * Builds the change-password screen and keeps its three password fields, their layouts, the button
 * and the toolbar in public fields. The button is wired to ChangePasswordClickListener and the
 * new-password field to PasswordTextWatcher. Those classes reach the fields and the validation
 * through the static helpers here. validateInputs checks the rules in a fixed order and stops at
 * the first one that fails, so each tap reports only one problem.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

public class ChangePasswordFragment extends BaseFragment{

    /**
     * These are assigned in onCreateView, so they are null until the view exists and the static
     * getters below are only useful after that.
     */
    public TextInputEditText oldPasswordEdit, newPasswordEdit, retypePasswordEdit;
    public TextInputLayout oldPasswordLayout, newPasswordLayout, retypePasswordLayout;
    public AppCompatTextView changeButton;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        oldPasswordEdit = view.findViewById(R.id.editTextOldPassword);

        newPasswordEdit = view.findViewById(R.id.editTextNewPassword);

        retypePasswordEdit = view.findViewById(R.id.editTextRetypePassword);

        changeButton = view.findViewById(R.id.editTextChangePasssword);

        oldPasswordLayout = view.findViewById(R.id.textInputOldPassword);

        newPasswordLayout = view.findViewById(R.id.textInputNewPassword);

        retypePasswordLayout = view.findViewById(R.id.textInputRetypePassword);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Chnage Password");
        toolbar.setNavigationIcon(R.drawable.backarrow);
        // The back arrow hands control to the activity's own back handling.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());

        // Passing this fragment lets the listener reach the fields, the inherited user and
        // apiService.
        changeButton.setOnClickListener(new ChangePasswordClickListener(this));

        // Only the new-password field is watched, which gives live length feedback while the user
        // types.
        newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));


        return view;
    }

    /**
     * Static wrapper used by ChangePasswordClickListener; it returns exactly what validateInputs
     * returns.
     */
    public static boolean validateForm(ChangePasswordFragment fragment) {
        return fragment.validateInputs();
    }

    public static TextInputEditText getOldPasswordEdit(ChangePasswordFragment fragment) {
        return fragment.oldPasswordEdit;
    }

    public static TextInputLayout getOldPasswordLayout(ChangePasswordFragment fragment) {
        return fragment.oldPasswordLayout;
    }

    public static TextInputEditText getNewPasswordEdit(ChangePasswordFragment fragment) {
        return fragment.newPasswordEdit;
    }

    public static TextInputLayout getNewPasswordLayout(ChangePasswordFragment fragment) {
        return fragment.newPasswordLayout;
    }

    /**
     * Checks in order: old password not empty, new password not empty, new password 8 to 12
     * characters, retype not empty, old differs from new, new equals retype. Example: old "abc"
     * with new "short" fails at the length rule, shows passwordWarning and returns false before
     * the retype field is read.
     */
    public final boolean validateInputs() {
        boolean inputsAreValid = true;

        // a failure while checking the old password counts as invalid
        try {

            if (oldPasswordEdit.getText().toString().isEmpty()) {
                oldPasswordLayout.setError("Please Enter Old Password");
                inputsAreValid = false;
                return inputsAreValid;
            } else {
                // Replaces any earlier message on this layout with an empty one, so a corrected
                // field no longer shows the previous complaint.
                oldPasswordLayout.setError("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // a failure during the remaining checks keeps the form valid
        try {

            if (newPasswordEdit.getText().toString().isEmpty()) {
                newPasswordLayout.setError("Please Enter New Password");
                inputsAreValid = false;
                return inputsAreValid;
            } else {
                newPasswordLayout.setError("");
            }

            // Both bounds are inclusive: 8 and 12 characters pass, 7 and 13 fail.
            // PasswordTextWatcher applies the same bounds while the user types.
            if (newPasswordEdit.getText().toString().length() >= 8
                    && newPasswordEdit.getText().toString().length() <= 12) {
                newPasswordLayout.setError("");
            } else {
                newPasswordLayout.setError(getResources().getString(R.string.passwordWarning));
                inputsAreValid = false;
                return inputsAreValid;
            }

            if (retypePasswordEdit.getText().toString().isEmpty()) {
                retypePasswordLayout.setError("Please Confirm Password");
                inputsAreValid = false;
                return inputsAreValid;
            } else {
                retypePasswordLayout.setError("");
            }


            // The one-space error flags both layouts, while the readable message appears in the
            // snackbar instead.
            if (oldPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
                showSnackbar("Old Password and New Password can not be same");
                oldPasswordLayout.setError(" ");
                newPasswordLayout.setError(" ");
                inputsAreValid = false;
                return inputsAreValid;
            } else {
                // Also clears the old-password flag, which may have been set by an earlier
                // same-password attempt.
                oldPasswordLayout.setError("");
                newPasswordLayout.setError("");
            }

            // This is the last rule, so it sets inputsAreValid to false without returning early;
            // the method returns straight after.
            if (!newPasswordEdit.getText().toString().equals(retypePasswordEdit.getText().toString())) {
                showSnackbar("new password and Confirm new password does not match");
                retypePasswordLayout.setError(" ");
                newPasswordLayout.setError(" ");
                inputsAreValid = false;
            } else {
                retypePasswordLayout.setError("");
                newPasswordLayout.setError("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return inputsAreValid;
    }
}
