/*
 * Stands in for the JavaScript side. It builds MainActivity with Robolectric and a
 * ReactApplicationContext on a proxy CatalystInstance, and registers every native module and view
 * manager from the application's packages by name. Calls that modules make to JavaScript are
 * recorded in events, which engineLines polls for engine output. board renders the thumbnail view
 * to a bitmap, and two shadow classes keep React Native's native bridge code out of the JVM.
 */
package com.obmevik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.reactnativenavigation.NavigationApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The start: plays React Native's JavaScript side under Robolectric. Tests reuse it; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  /**
   * setupActivity takes the activity through create, start and resume; its application is later
   * cast to NavigationApplication.
   */
  public final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
  /**
   * Wraps the application, not the activity; the activity becomes current only in onHostResume
   * below.
   */
  public final ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
  /**
   * Keyed by getName(), so a later module with the same name replaces an earlier one.
   */
  public final Map<String, NativeModule> modules = new HashMap<>();
  public final Map<String, ViewManager> views = new HashMap<>();
  /** The arguments of each call to JavaScript, e.g. emit("EngineOutput", {line}). */
  public final List<Object[]> events = new CopyOnWriteArrayList<>();

  public Start() {
    // Built from the default spec; an exception on a queue thread is rethrown as a
    // RuntimeException.
    ReactQueueConfiguration queues = ReactQueueConfigurationImpl.create(
        ReactQueueConfigurationSpec.createDefault(), e -> { throw new RuntimeException(e); });
    // getReactQueueConfiguration returns the queues. Every other call is answered as getJSModule
    // would be: its first argument is taken as the JavaScript module interface, and a recording
    // proxy of it is returned.
    context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {CatalystInstance.class}, (p, method, args) ->
            method.getName().equals("getReactQueueConfiguration") ? queues
                : Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {(Class<?>) args[0]},
                    (js, call, values) -> {
                      // Stores only the argument array, so emit("EngineOutput", map) becomes
                      // {"EngineOutput", map}, without the method name.
                      events.add(values);
                      // A null return suits the void methods of JavaScript modules.
                      return null;
                    })));
    // Makes the activity the context's current activity, and marks the host resumed before any
    // module is created.
    context.onHostResume(activity);
    // The same package list that MainApplication hands the navigation library.
    for (ReactPackage reactPackage
        : ((NavigationApplication) activity.getApplication()).createAdditionalReactPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        modules.put(module.getName(), module);
      }
      for (ViewManager view : reactPackage.createViewManagers(context)) {
        views.put(view.getName(), view);
      }
    }
  }

  /** The engine's lines once one starts with {@code last}; waits up to 30 s. */
  public List<String> engineLines(String last) throws InterruptedException {
    List<String> lines = new ArrayList<>();
    // At 300 tries with a 100 ms sleep after each miss, the wait is about 30 s.
    for (int tries = 0; tries < 300; tries++, Thread.sleep(100)) {
      // Rebuilt from scratch on each try, because engine threads keep appending.
      // CopyOnWriteArrayList lets this loop read while they do.
      lines.clear();
      for (Object[] event : events) {
        if (event[0].equals("EngineOutput")) {
          // The map is a JavaOnlyMap, because of the Arguments shadow, so it can be read back
          // here.
          lines.add(((ReadableMap) event[1]).getString("line"));
        }
      }
      // The returned list holds every engine line so far, not only those since the last command.
      if (lines.stream().anyMatch(line -> line.startsWith(last))) {
        return lines;
      }
    }
    // Reports the last snapshot taken.
    throw new AssertionError("no " + last + " in " + lines);
  }

  /** A 300x300 render of BoardThumbnail, its props set by React Native's prop updater. */
  public Bitmap board(boolean flipped, String... pieces) {
    ViewManager manager = views.get("BoardThumbnail");
    View view = manager.createView(new ThemedReactContext(context, activity), null);
    // Sets the props through the view manager's @ReactProp setters, as React Native would, with
    // "pieces" as an array and "flipped" as a boolean.
    ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(
        JavaOnlyMap.of("pieces", JavaOnlyArray.of((Object[]) pieces), "flipped", flipped)));
    // Layout gives the view its 300x300 size without a measure pass.
    view.layout(0, 0, 300, 300);
    // ARGB_8888 keeps full colour for the exact pixel comparisons in BoardTest.
    Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  @Test
  public void start() throws Exception {
    ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("splash: " + splash + " holding " + splash.getChildAt(0));
    System.out.println("modules: " + modules.keySet() + ", view managers: " + views.keySet());
    ((StockfishModule) modules.get("Stockfish")).puts("uci");
    // Blocks for up to 30 s until uciok, then prints every engine line.
    System.out.println("engine: " + String.join("\n", engineLines("uciok")));
  }

  /** React Native's bridge library is for phones: not loaded here. */
  @Implements(ReactBridge.class)
  public static class NoBridge {
    /**
     * An empty staticInit keeps ReactBridge from loading its native library.
     */
    @Implementation
    protected static void staticInit() {}
  }

  /** Maps for JavaScript are Java-only here. */
  @Implements(Arguments.class)
  public static class JavaArguments {
    @Implementation
    protected static WritableMap createMap() {
      // Gives modules a plain Java map in place of a native one.
      return new JavaOnlyMap();
    }
  }
}
