/*
 * Shows the signed-in customer's name, mobile number and email from the inherited user. It sets up
 * the back arrow and opens MyOrderFragment, MyAddressFragment or EditProfileFragment from the
 * matching entries. All of this runs in one try block, so an exception, such as user being null,
 * is printed and the steps after it are skipped. The view is returned in either case.
 */
package app.shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.telvoro.uandi.R;

public class MyAccountFragment extends BaseFragment {


    public Toolbar toolbar;
    public AppCompatTextView orderButton, addressButton,nameView,mobileView,emailView;
    public AppCompatImageView editProfileButton;


    public MyAccountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_accunt, container, false);

          orderButton = v.findViewById(R.id.ViewOrder);
          addressButton = v.findViewById(R.id.ViewAddress);
          editProfileButton = v.findViewById(R.id.ivEditProfile);
          nameView = v.findViewById(R.id.userName);
          mobileView = v.findViewById(R.id.userMobileNumber);
          emailView = v.findViewById(R.id.userEmail);

        try {

            nameView.setText(user.name);
            mobileView.setText(user.mobile);
            // A null email is shown as an empty string. Name and mobile are passed to setText as
            // they are.
            emailView.setText(user.email !=null ? user.email : "") ;

            toolbar = v.findViewById(R.id.toolbar);
            // A single space is used as the title, so the toolbar shows no visible text.
            toolbar.setTitle(" ");
            toolbar.setNavigationIcon(R.drawable.backarrow);
            toolbar.setNavigationOnClickListener(view -> {
                getActivity().onBackPressed();
            });


              orderButton.setOnClickListener(v1 -> {
                  navigateTo(new MyOrderFragment(), null);
              });

              addressButton.setOnClickListener(v1 -> {
                  navigateTo(new MyAddressFragment(), null);
              });

              editProfileButton.setOnClickListener(v1 -> {
                  navigateTo(new EditProfileFragment(), null);
              });

        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }

}
