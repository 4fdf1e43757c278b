/*
 * Validates the mobile number on the forgot-password screen. If it passes, the number is stored on
 * the fragment and sent to the API for verification, with ForgotPasswordSendOtpCallback handling
 * the reply.
 */
package app.shop.ui;

import android.view.View;

public class ForgotPasswordSendOtpClickListener implements View.OnClickListener{

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordSendOtpClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        try {
            fragment.hideKeyboard();
            if(fragment.getMobileEditText().getText().toString().isEmpty()){
                fragment.getMobileLayout().setError("Please Enter Mobile Number");
            }else if(!fragment.isValidMobile(fragment.getMobileEditText().getText().toString())){
                fragment.getMobileLayout().setError("Please Enter Valid Mobile Number");
            }else {
                // Beyond isValidMobile, only exactly 10 characters are sent. For example, an
                // 11-character number that passes that check still gets the error.
                if (fragment.getMobileEditText().getText().toString().length() == 10) {
                    fragment.setMobileNumber(fragment.getMobileEditText().getText().toString());
                    // The second argument is null here, whereas the sign-up resend passes the
                    // known OTP.
                    fragment.apiService.verifyMobile(fragment.getMobileEditText().getText().toString(), null)
                            .enqueue(new ForgotPasswordSendOtpCallback(this));
                }else {
                    fragment.getMobileLayout().setError("Please Enter Valid Mobile Number");
                }
            }
        }catch (Exception e){
            // Any exception is only printed, so the click then ends with no message to the user.
            e.printStackTrace();
        }

    }
}
