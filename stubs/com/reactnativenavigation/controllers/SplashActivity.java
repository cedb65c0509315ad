// Stand-in for react-native-navigation v1's SplashActivity: it shows the splash layout as its
// content, where the real one also starts React Native's JavaScript runtime.
package com.reactnativenavigation.controllers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class SplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(createSplashLayout());
  }

  public abstract View createSplashLayout();
}
