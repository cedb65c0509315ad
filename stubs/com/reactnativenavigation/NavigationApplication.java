// Stand-in for react-native-navigation v1's NavigationApplication, which boots React Native's
// JavaScript runtime with the app's packages; here it only declares what the app hands on.
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactPackage;

import java.util.List;

public abstract class NavigationApplication extends Application {

  public abstract List<ReactPackage> createAdditionalReactPackages();
}
