/*
 * Registers the app's four native modules and its one view manager with React Native. Building the
 * module list runs each constructor, which starts the engine threads and sets up tracking and
 * UserVoice.
 */
package com.obmevik;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class NCMReactPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
        new StockfishModule(reactContext),
        new UserVoiceModule(reactContext),
        new MatomoModule(reactContext),
        new AppVersionModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(
        new BoardThumbnailViewManager());
  }
}
