/*
 * Exposes a native module named "AppVersion" to JavaScript whose one method resolves a promise
 * with a fixed version string, the same string MatomoModule attaches to screen views.
 */
package com.obmevik;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AppVersionModule extends ReactContextBaseJavaModule {

  public AppVersionModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "AppVersion";
  }

  @ReactMethod
  public void getVersion(Promise promise) {
    promise.resolve("1.3.0");
  }
}
