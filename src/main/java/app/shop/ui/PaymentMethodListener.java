/*
 * Switches the delivery screen between online payment and cash on delivery from the checked radio
 * button's label, setting emailRequired, the payment method string and the email field's
 * visibility together.
 */
package app.shop.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final DeliveryFragment checkoutFragment;

    public PaymentMethodListener(DeliveryFragment checkoutFragment) {
        this.checkoutFragment = checkoutFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton checkedButton = radioGroup.findViewById(i);
        // Any label other than "Online Payment" counts as cash on delivery; emailRequired is what
        // PlaceOrderCallback later reads to pick the payment screen.
        if (checkedButton.getText().toString().equals("Online Payment")) {
            DeliveryFragment.setEmailRequired(checkoutFragment, true);
            DeliveryFragment.setPaymentMethod(checkoutFragment, "Online Payment");
            DeliveryFragment.getEmailLayout(checkoutFragment).setVisibility(View.VISIBLE);

        } else {
            DeliveryFragment.setEmailRequired(checkoutFragment, false);
            DeliveryFragment.setPaymentMethod(checkoutFragment, "CashOnDelivery");
            DeliveryFragment.getEmailLayout(checkoutFragment).setVisibility(View.GONE);
        }
    }
}
