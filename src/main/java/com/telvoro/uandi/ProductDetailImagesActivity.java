/*
 * Sets the layout's toolbar as the action bar and binds a CircleIndicator to the LoopingViewPager,
 * so the dots follow the visible page.
 */
package com.telvoro.uandi;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.asksira.loopingviewpager.LoopingViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailImagesActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_detail_images);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar throws if the theme already supplies an action bar.
        setSupportActionBar(toolbar);


        LoopingViewPager viewPager = findViewById(R.id.viewpager);
        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

    }

}
