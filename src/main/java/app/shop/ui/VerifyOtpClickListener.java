/*
 * Checks the OTP typed on the sign-up verification screen. On a match, it sends the sign-up
 * request with the fragment's stored details and MainActivity's registrationId, handing the reply
 * to SignUpCallback.
 */
package app.shop.ui;

import android.util.Log;
import android.view.View;

import app.shop.ui.dialog.LoadingDialog;

import com.telvoro.uandi.MainActivity;

public class VerifyOtpClickListener implements View.OnClickListener {

    public final VerifyOtpFragment fragment;

    public VerifyOtpClickListener(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        try {
            fragment.hideKeyboard();
            if(fragment.getOtpInput().getText().toString().isEmpty()){
                fragment.showSnackbar("Please Enter OTP");
            }else{
                // The loading dialog opens before the comparison, so the mismatch branch must hide
                // it again, and SignUpCallback hides it on every outcome except a successful
                // sign-up.
                LoadingDialog.showLoading(fragment.getActivity(),"Loading...");
                // Typed 1234 becomes "1234" with quotes, which is compared with the OTP taken from
                // the fragment arguments as stored.
                String otp= "\""+fragment.getOtpInput().getText().toString()+"\"";
                if(otp.equals(fragment.getOtp())) {
                    Log.e("Token",String.valueOf(MainActivity.registrationId));
                    fragment.apiService.signUp(fragment.getName(), fragment.getEmail(),
                            fragment.getMobile(), fragment.getPassword(),MainActivity.registrationId).enqueue(new SignUpCallback(this));
                }
                else{
                    fragment.showSnackbar("Please Enter Valid OTP");
                    LoadingDialog.hideLoading();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
