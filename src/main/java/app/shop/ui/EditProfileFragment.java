/*
 * Shows the signed-in user's name, email and mobile for editing and leaves submission to
 * EditProfileClickListener, which validates the form and then sends the update. validateForm
 * checks the fields in a fixed order and stops at the first problem, marking it on the matching
 * TextInputLayout. The static getters at the bottom give the listener access to the inputs. The
 * change-password link opens ChangePasswordFragment.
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

public class EditProfileFragment extends BaseFragment {
    public Toolbar toolbar;
    public AppCompatTextView submitButton, changePasswordButton;
    public TextInputEditText nameInput, phoneInput, emailInput;
    public TextInputLayout nameLayout, phoneLayout;

    public EditProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Checks the name first, then the phone: empty, then a length of exactly 10, then
     * isValidMobile. Example: "98765" fails the length check with "Please Enter Valid Mobile
     * Number" and returns false without reaching isValidMobile. The email is not checked.
     */
    public final boolean validateForm() {
        boolean validForm = true;
        try {
            if (nameInput.getText().toString().isEmpty()) {
                nameLayout.setError("Please Enter Name");
                return false;
            } else {
                // Clearing the error removes a message left by an earlier failed attempt.
                nameLayout.setError("");
            }
        } catch (Exception e) {
            // An exception while checking the name counts as an invalid form.
            e.printStackTrace();
            return false;
        }

        try {
            if (phoneInput.getText().toString().isEmpty()) {
                phoneLayout.setError("Please Enter Mobile Number");
                return false;
            } else {
                phoneLayout.setError("");
                if (phoneInput.getText().toString().length() != 10) {
                    phoneLayout.setError("Please Enter Valid Mobile Number");
                    return false;
                } else {
                    phoneLayout.setError("");
                    if (!isValidMobile(phoneInput.getText().toString())) {
                        phoneLayout.setError("Please Enter Valid Mobile Number");
                        return false;
                    } else
                        phoneLayout.setError("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return validForm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        submitButton = view.findViewById(R.id.Submit);
        changePasswordButton = view.findViewById(R.id.tvChnagePassword);
        nameInput = view.findViewById(R.id.EditTextName);
        emailInput = view.findViewById(R.id.EditTextEmail);
        phoneInput = view.findViewById(R.id.EditTextNumber);

        // A null name or email is shown as an empty field; mobile is set as it is.
        try {
            if (user.name != null)
                nameInput.setText(user.name);
            else
                nameInput.setText("");

            phoneInput.setText(user.mobile);

            if (user.email != null)
                emailInput.setText(user.email);
            else
                emailInput.setText("");

            nameLayout = view.findViewById(R.id.textInputName);
            phoneLayout = view.findViewById(R.id.textInputPhone);

            toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitle("Edit Profile");
            toolbar.setNavigationIcon(R.drawable.backarrow);
            toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is set outside the try, so the submit button still gets it even if filling
        // the fields throws.
        submitButton.setOnClickListener(new EditProfileClickListener(this));

        changePasswordButton.setOnClickListener(v -> navigateTo(new ChangePasswordFragment(), null));

        return view;
    }

    /**
     * Delegates to validateForm, so every call also updates the field errors.
     */
    public static boolean isFormValid(EditProfileFragment fragment) { return fragment.validateForm(); }
    public static TextInputEditText getNameInput(EditProfileFragment fragment) { return fragment.nameInput; }
    public static TextInputEditText getEmailInput(EditProfileFragment fragment) { return fragment.emailInput; }
    public static TextInputEditText getPhoneInput(EditProfileFragment fragment) { return fragment.phoneInput; }
}
