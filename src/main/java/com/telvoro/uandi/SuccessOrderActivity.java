/*
 * Shows how an order ended: a success panel with the order id, or a cancel panel. The extras
 * choose the panel. "OrderId" is checked first, then a "transStatus" of "Cancle" or "Success", and
 * the "Success" case reads the id from DeliveryFragment.orderId. Both buttons and the back key
 * lead to HomeActivity and close this screen.
 */
package com.telvoro.uandi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.shop.ui.DeliveryFragment;

import com.google.android.material.button.MaterialButton;

public class SuccessOrderActivity extends AppCompatActivity {
    public AppCompatTextView orderIdText;
    public MaterialButton homeButton, orderButton;
    public ConstraintLayout successLayout, cancelLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_success_order);

        orderButton = findViewById(R.id.btnOrder);
        homeButton = findViewById(R.id.btnHome);
        orderIdText = findViewById(R.id.tvOrderID);
        successLayout = findViewById(R.id.constraint_layout_Success);
        cancelLayout = findViewById(R.id.constraint_layout_Cancle);


        Intent intent = getIntent();

        // With neither extra, or a transStatus other than those two values, the panels keep the
        // visibility set in the layout.
        if (intent.getStringExtra("OrderId") != null) {
            successLayout.setVisibility(View.VISIBLE);
            orderIdText.setText("Order Id: " + intent.getStringExtra("OrderId"));
        } else if (intent.getStringExtra("transStatus") != null) {
            if (intent.getStringExtra("transStatus").equals("Cancle")) {
                cancelLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
            } else if (intent.getStringExtra("transStatus").equals("Success")) {
                successLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                // Here the id comes from the static DeliveryFragment.orderId, not from the intent.
                orderIdText.setText("Order Id: " + DeliveryFragment.orderId);
            }
        }

        orderButton.setOnClickListener(v -> {
            onBackPressed();
        });

        homeButton.setOnClickListener(v -> {
            onBackPressed();
        });


    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task to the front and
        // closes the activities above it.
        super.onBackPressed();
        Intent intent = new Intent(SuccessOrderActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
