/*
 * Supplies the splash screen that the navigation library's SplashActivity shows: a LinearLayout
 * holding the logo image, centred by the layout's gravity.
 */
package com.obmevik;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.reactnativenavigation.controllers.SplashActivity;

public class MainActivity extends SplashActivity {

  @Override
  public LinearLayout createSplashLayout() {
    ImageView logo = new ImageView(this);
    logo.setImageResource(R.drawable.logo);

    LinearLayout view = new LinearLayout(this);
    view.setGravity(Gravity.CENTER);
    view.addView(logo);

    return view;
  }
}
