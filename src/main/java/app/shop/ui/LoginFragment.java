/*
 * Sets up the login screen. It finds the mobile and password fields, their input layouts, the back
 * button, the forgot-password link and the login button. It then attaches LoginBackListener,
 * ForgotPassListener and LoginClickListener, each given this fragment. The static getters return
 * the fields and layouts of a given fragment, so code that holds only the fragment can read the
 * input and set errors. No validation or request code sits in the class itself.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.Customer;

import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

public class LoginFragment extends BaseFragment {


    public AppCompatImageView backButton;
    public TextView forgotPasswordLink;
    public EditText mobileField, passwordField;
    public Button loginButton;
    public TextInputLayout passwordLayout, mobileLayout;

    public LoginFragment() {

    }

    /**
     * Returns null until onCreateView has assigned the field.
     */
    public static EditText getMobileField(LoginFragment fragment) {
        return fragment.mobileField;
    }

    /**
     * Returns currentUser unchanged and ignores the fragment argument.
     */
    public static Customer keep(LoginFragment fragment, Customer currentUser) {
        return currentUser;
    }

    public static TextInputLayout getMobileLayout(LoginFragment fragment) {
        return fragment.mobileLayout;
    }

    public static EditText getPasswordField(LoginFragment fragment) {
        return fragment.passwordField;
    }

    public static TextInputLayout getPasswordLayout(LoginFragment fragment) {
        return fragment.passwordLayout;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        backButton = v.findViewById(R.id.imageViewback);
        // The forgot-password link is the view with id textView in fragment_login.
        forgotPasswordLink = v.findViewById(R.id.textView);
        mobileField = v.findViewById(R.id.editTextMobile);
        passwordField = v.findViewById(R.id.editTextPassword);
        loginButton = v.findViewById(R.id.buttonLogin);
        passwordLayout = v.findViewById(R.id.textinputEditTextPass);
        mobileLayout = v.findViewById(R.id.textinputEditTextLogin);

        backButton.setOnClickListener(new LoginBackListener(this));

        // The ForgotPassListener is attached to the forgot-password text view.
        forgotPasswordLink.setOnClickListener(new ForgotPassListener(this));

        // The login button's behaviour lives entirely in LoginClickListener.
        loginButton.setOnClickListener(new LoginClickListener(this));

        return v;
    }
}
