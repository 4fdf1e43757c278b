/*
 * Shows the entry screen with sign-up and login buttons. Each button gets a listener that holds
 * this fragment: SignUpClickListener opens RegistrationFragment and LoginClickListener2 opens
 * LoginFragment, both through navigateTo.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvoro.uandi.R;

public class SplashLoginFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash_login, container, false);

        Button buttonSignUp = view.findViewById(R.id.buttonSignUp);

        Button buttonLogin = view.findViewById(R.id.buttonLogin);

        buttonSignUp.setOnClickListener(new SignUpClickListener(this));

        buttonLogin.setOnClickListener(new LoginClickListener2(this));

        return view;
    }
}
