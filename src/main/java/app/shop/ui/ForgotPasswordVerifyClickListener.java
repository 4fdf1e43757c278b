/*
 * Checks the OTP typed on the forgot-password screen against the code stored by
 * ForgotPasswordSendOtpCallback. On a match, it opens ChangeForgotPasswordFragment for the stored
 * mobile number.
 */
package app.shop.ui;

import android.view.View;

public class ForgotPasswordVerifyClickListener implements View.OnClickListener{

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordVerifyClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        try {
            fragment.hideKeyboard();
            if(fragment.getOtpEditText().getText().toString().isEmpty()){
                fragment.getOtpLayout().setError("Please Enter OTP");
            }else{
                // The input is wrapped in double quotes before comparing, so typed 1234 becomes
                // "1234". It matches only a stored code that itself includes those quotes.
                String otp= "\""+fragment.getOtpEditText().getText().toString()+"\"";
                fragment.setEnteredOtp(otp);
                if(fragment.getOtpCode().equals(fragment.getEnteredOtp())){
                    // A match clears any earlier error before leaving the screen.
                    fragment.getOtpLayout().setError("");
                    fragment.navigateTo(new ChangeForgotPasswordFragment(fragment.getMobileNumber()),null);
                }else {
                    fragment.getOtpLayout().setError("You Have Entered Wrong OTP");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
