/*
 * Hands the navigation application one extra React package, the source of the app's native modules
 * and view managers.
 */
package com.obmevik;

import com.facebook.react.ReactPackage;
import com.reactnativenavigation.NavigationApplication;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends NavigationApplication {

  @Override
  public List<ReactPackage> createAdditionalReactPackages() {
    return Arrays.<ReactPackage>asList(new NCMReactPackage());
  }
}
