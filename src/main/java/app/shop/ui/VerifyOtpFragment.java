package app.shop.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvoro.uandi.R;

/**
 * Shows the OTP step of sign-up. The name, email, password, mobile and expected OTP come from the
 * arguments bundle set through setUserData and are read once when the view is created. Without
 * arguments, a snackbar is shown and those fields stay null. The verify button hands checking and
 * sign-up to VerifyOtpClickListener, which reads these values through the getters. The resend link
 * asks the API to send the code again, with VerifyOtpResendCallback handling the reply.
 */
public class  VerifyOtpFragment extends  BaseFragment {

    public ImageView backImageView;
    public String name, email, mobile, password, otp;
    public EditText  otpInput;
    public Button verifyButton;
    public AppCompatTextView resendView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);

        backImageView = view.findViewById(R.id.imageViewback);
        backImageView.setOnClickListener(v -> getActivity().onBackPressed());

        // The OTP input is looked up under the layout id editTextMobile.
        otpInput = view.findViewById(R.id.editTextMobile);
        verifyButton = view.findViewById(R.id.buttonVerifyNumber);

        resendView = view.findViewById(R.id.ResendOTP);

        // The bundle keys are case-sensitive: Name, Email, Pass, Mobile and OTP must match what
        // the caller puts in, or the field reads null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("Name");
            email = bundle.getString("Email");
            password = bundle.getString("Pass");
            mobile = bundle.getString("Mobile");
            otp = bundle.getString("OTP");
        } else {
            showSnackbar("Something went wrong");
            Log.e("Sign-up-bundle-null", String.valueOf(bundle));
        }

        resendView.setOnClickListener(v -> {
            try {
                // The resend passes the current expected OTP along with the mobile number. otp
                // itself is not updated from the reply, so verification still compares against the
                // original value.
                apiService.verifyMobile(mobile,otp).enqueue(new VerifyOtpResendCallback(this));
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        // The listener is given this fragment, so it sees the values above only after they have
        // been read from the bundle.
        verifyButton.setOnClickListener(new VerifyOtpClickListener(this));

        return view;
    }

    /**
     * The sign-up details and the OTP become this fragment's arguments, read when its view is made.
     */
    public void setUserData(Bundle bundle) {
        setArguments(bundle);
    }

    public EditText getOtpInput() {
        return otpInput;
    }

    public String getOtp() {
        return otp;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

}
