/*
 * Exposes analytics tracking to JavaScript as the "Matomo" module, built on the Piwik SDK. One
 * Tracker is created in the constructor and shared by every method, and each method builds a
 * TrackHelper call and sends it through that tracker.
 */
package com.obmevik;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;
import org.piwik.sdk.extra.TrackHelper;

public class MatomoModule extends ReactContextBaseJavaModule {

  public MatomoModule(ReactApplicationContext reactContext) {
    super(reactContext);

    _tracker = Piwik.getInstance(reactContext)
        .newTracker(TrackerConfig.createDefault("https://tracker.example", 2));
  }

  @Override
  public String getName() {
    return "Matomo";
  }

  @ReactMethod
  public void setUserId(String userId) {
    _tracker.setUserId(userId);
  }

  @ReactMethod
  public void trackScreen(String path, String visitorType) {
    // Custom dimension 1 carries the caller's visitor type, and dimension 2 carries a fixed
    // version string matching AppVersionModule.
    TrackHelper.track().screen(path).dimension(1, visitorType).dimension(2, "1.3.0").with(_tracker);
  }

  @ReactMethod
  public void trackEvent(String category, String action) {
    TrackHelper.track().event(category, action).with(_tracker);
  }

  @ReactMethod
  public void trackEventWithNameAndValue(String category, String action, String name, Float value) {
    TrackHelper.track().event(category, action).name(name).value(value).with(_tracker);
  }

  Tracker _tracker;
}
