/*
 * Exposes the UserVoice feedback SDK to JavaScript as "UserVoice". The SDK is initialised with its
 * config once, when the module is constructed, and launchUserVoice opens its interface using the
 * application context.
 */
package com.obmevik;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

public class UserVoiceModule extends ReactContextBaseJavaModule {

  public UserVoiceModule(ReactApplicationContext reactContext) {
    super(reactContext);

    Config config = new Config("feedback.example");
    UserVoice.init(config, getReactApplicationContext().getApplicationContext());
  }

  @Override
  public String getName() {
    return "UserVoice";
  }

  @ReactMethod
  public void launchUserVoice() {
    UserVoice.launchUserVoice(getReactApplicationContext().getApplicationContext());
  }
}
