/*
 * Collects the details for a new account: name, email, password and mobile. EmailWatcher and
 * RegistrationPasswordWatcher give live error feedback on the email and password fields.
 * RegisterClickListener receives the create-account tap and RegisterBackListener the back tap,
 * each given this fragment. validateForm checks the form in a fixed order and returns the first
 * failing message, or null when everything passes. getValidationError and the other static getters
 * expose that result and the views to code that holds the fragment.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

public class RegistrationFragment extends BaseFragment {

    public ImageView backButton;
    public Button createAccountButton;
    public EditText nameField, emailField, passwordField, mobileField;
    public TextInputLayout passwordLayout, emailLayout;

    public RegistrationFragment() {

    }

    /**
     * A static wrapper, so code holding only the fragment can run validateForm.
     */
    public static String getValidationError(RegistrationFragment fragment) {
        return fragment.validateForm();
    }

    public static EditText getNameField(RegistrationFragment fragment) {
        return fragment.nameField;
    }

    public static EditText getEmailField(RegistrationFragment fragment) {
        return fragment.emailField;
    }

    public static EditText getPasswordField(RegistrationFragment fragment) {
        return fragment.passwordField;
    }

    public static EditText getMobileField(RegistrationFragment fragment) {
        return fragment.mobileField;
    }

    public static TextInputLayout getEmailLayout(RegistrationFragment fragment) {
        return fragment.emailLayout;
    }

    public static TextInputLayout getPasswordLayout(RegistrationFragment fragment) {
        return fragment.passwordLayout;
    }


    /**
     * Order of checks: name required; email optional but run through isValidEmail when non-empty;
     * password required and 8 to 12 characters; mobile required, at least 10 characters, then
     * isValidMobile. For example, name "A", empty email, password "abcd1234" and mobile "98765"
     * returns "Please enter Valid Phone Number", because 5 is less than 10.
     */
    public final String validateForm() {
        String message = null;
        try {
            if (nameField.getText().toString().isEmpty()) {
                message = "Please enter name";
            } else if (!emailField.getText().toString().isEmpty() && !isValidEmail(emailField.getText().toString())) {
                message = "Please enter valid email";
            } else if (passwordField.getText().toString().isEmpty()) {
                message = "Please enter password";
            } else if (passwordField.getText().toString().length() < 8 || passwordField.getText().toString().length() > 12) {
                message = "Password must be between 8 to 12 charcter";
            } else if (mobileField.getText().toString().isEmpty()) {
                message = "Please enter Mobile Number";
            } else if (mobileField.getText().toString().length() < 10) {
                message = "Please enter Valid Phone Number";
            } else if (!isValidMobile(mobileField.getText().toString())) {
                message = "Please Enter Valid Phone Number";
            } else {
                message = null;
            }

        } catch (Exception e) {
            // If a check throws, message keeps its null start value, the same value that a valid
            // form returns.
            e.printStackTrace();
        }
        return message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);

        backButton = view.findViewById(R.id.imageViewbacksignUp);
        createAccountButton = view.findViewById(R.id.buttonCreateAccount);
        emailField = view.findViewById(R.id.editTextEmail);
        nameField = view.findViewById(R.id.editTextName);
        passwordField = view.findViewById(R.id.editTextPassword);
        mobileField = view.findViewById(R.id.editTextMobile);
        passwordLayout = view.findViewById(R.id.textinputEditTextPass);
        emailLayout = view.findViewById(R.id.textinputEditTextEmail);
        TextInputLayout nameLayout = view.findViewById(R.id.textinputEditTextName);
        TextInputLayout mobileLayout = view.findViewById(R.id.textinputEditTextMobile);

        backButton.setOnClickListener(new RegisterBackListener(this));

        // The create-account tap is handled entirely by RegisterClickListener.
        createAccountButton.setOnClickListener(new RegisterClickListener(this));

        emailField.addTextChangedListener(new EmailWatcher(this));

        passwordField.addTextChangedListener(new RegistrationPasswordWatcher(this));

        return view;
    }
}
