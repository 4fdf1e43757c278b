/*
 * Password-recovery screen that inflates its layout, binds the inputs and buttons to public
 * fields, and hands each click to a separate listener class that receives this fragment. The send,
 * verify and resend handlers share state through the accessors, above all mobileNumber and
 * otpCode. The resend link sends these values as they stand at click time, and the login link
 * navigates to a new LoginFragment.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telvoro.uandi.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ForgotPasswordFragment extends BaseFragment {
    public Button verifyNumberButton;
    public EditText mobileEditText;
    public EditText otpEditText;
    public TextView loginLinkView;
    /**
     * Holds the code the user typed, kept apart from otpCode and reached only through
     * getEnteredOtp and setEnteredOtp in this class.
     */
    public String enteredOtp;
    public TextInputLayout mobileLayout;
    public TextInputLayout otpLayout;
    public Button otpButton;
    /**
     * Null until a handler calls setMobileNumber, and the resend click sends whatever it holds at
     * that moment.
     */
    public String mobileNumber;
    /**
     * Sent together with mobileNumber on resend, and null if no handler has stored it.
     */
    public String otpCode;
    public AppCompatTextView resendOtpView;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        verifyNumberButton = fragmentView.findViewById(R.id.buttonVerifyNumber);
        mobileEditText = fragmentView.findViewById((R.id.editTextMobile));
        otpEditText = fragmentView.findViewById((R.id.editTextOTP));
        loginLinkView = fragmentView.findViewById(R.id.textView);
        mobileLayout = fragmentView.findViewById(R.id.textinputEditTextMobile);
        otpLayout = fragmentView.findViewById(R.id.textinputEditTextOTP);
        otpButton = fragmentView.findViewById(R.id.buttonOTP);
        resendOtpView = fragmentView.findViewById(R.id.ResendOTP);

        ImageView backArrow = fragmentView.findViewById(R.id.imageViewback);
        // The back arrow's listener is given this fragment, like the other click handlers below.
        backArrow.setOnClickListener(new BackClickListener3(ForgotPasswordFragment.this));
        // Resend calls verifyMobile directly rather than through a listener class. The catch
        // covers exceptions thrown while building or enqueuing the call, while response handling
        // happens in ForgotPasswordResendCallback.
        resendOtpView.setOnClickListener(view -> {
            try {
                apiService.verifyMobile(mobileNumber , otpCode).enqueue(new ForgotPasswordResendCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Sending, verifying and the login link each have their own listener class, each given
        // this fragment so it can reach the views and state through the accessors below.
        verifyNumberButton.setOnClickListener(new ForgotPasswordSendOtpClickListener(this));
        otpButton.setOnClickListener(new ForgotPasswordVerifyClickListener(this));
        loginLinkView.setOnClickListener(new ForgotPasswordLinkListener(this));

        return fragmentView;
    }

    /**
     * Accessors used by the send, verify and resend handlers.
     */
    public EditText getMobileEditText() { return mobileEditText; }
    public TextInputLayout getMobileLayout() { return mobileLayout; }
    public EditText getOtpEditText() { return otpEditText; }
    public TextInputLayout getOtpLayout() { return otpLayout; }
    public Button getOtpButton() { return otpButton; }
    public Button getVerifyNumberButton() { return verifyNumberButton; }
    public AppCompatTextView getResendOtpView() { return resendOtpView; }
    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public String getOtpCode() { return otpCode; }
    public void setOtpCode(String otpCode) { this.otpCode = otpCode; }
    public String getEnteredOtp() { return enteredOtp; }
    public void setEnteredOtp(String enteredOtp) { this.enteredOtp = enteredOtp; }
}
