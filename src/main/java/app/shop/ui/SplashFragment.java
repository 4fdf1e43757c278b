/*
 * Shows the splash layout and, three seconds after each resume, decides where to go next. If a
 * non-empty "user" JSON string is stored and it decodes to a Customer with a mobile and password,
 * the task shows a loading dialog. It then logs in again through apiService with the device
 * registration id and hands the reply to LoginCallback2. Otherwise it opens SplashLoginFragment.
 * onStop cancels the pending task.
 */
package app.shop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.dialog.LoadingDialog;

import com.google.gson.Gson;

import app.model.Customer;
import app.ui.Utils;

import com.telvoro.uandi.MainActivity;
import com.telvoro.uandi.R;


public class SplashFragment extends BaseFragment {

    public Handler handler;
    public Runnable redirectTask;

    // called when the fragment resumes
    @Override
    public void onResume() {
        // marks the lifecycle callback as handled
        super.onResume();
        // check for user login
        handler.postDelayed(redirectTask, 3000L);
    }

    // called when the fragment stops
    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending redirect so it cannot navigate while the fragment is stopped; the
        // next onResume posts it again.
        handler.removeCallbacks(redirectTask);
    }

    // called when the fragment is created
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, before onResume runs, so the handler and the task both exist when the task
        // is posted. The no-argument Handler uses the looper of the calling thread, which here is
        // the main thread.
        handler = new Handler();

        redirectTask = () -> {

            try {
                if (Utils.getString("user") != null) {
                    if (!Utils.getString("user").isEmpty()) {
                        // Stores the decoded customer in the inherited user field before the login
                        // call reads its mobile and password.
                        user = new Gson().fromJson(Utils.getString("user"), Customer.class);
                        if (user.mobile != null && user.password != null) {

                            LoadingDialog.showLoading(getActivity(), "Loading...");

                            try {

                                // Sends the stored mobile and password together with
                                // MainActivity.registrationId.
                                apiService.logIn(user.mobile, user.password, MainActivity.registrationId).enqueue(new LoginCallback2(this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            navigateTo(new SplashLoginFragment(), null);
                        }

                    } else {


                        navigateTo(new SplashLoginFragment(), null);

                    }
                } else {


                    navigateTo(new SplashLoginFragment(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
