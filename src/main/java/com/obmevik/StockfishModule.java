/*
 * React Native module, exposed to JS as "Stockfish", that runs a chess engine in the background.
 * The constructor starts two threads: one runs the engine's UCI loop, and one reads each output
 * line and emits it to JS as an "EngineOutput" event. JS sends commands through puts. The UCI
 * "quit" command is sent when the React instance is destroyed.
 */
package com.obmevik;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class StockfishModule extends ReactContextBaseJavaModule {

  public StockfishModule(ReactApplicationContext reactContext) {
    super(reactContext);

    // The engine is initialised before either thread starts, because both threads use it.
    _stockfish.init();

    new Thread(new Runnable() {
      @Override
      public void run() {
        _stockfish.uciLoop();
      }
    }).start();

    new Thread(new Runnable() {
      @Override
      public void run() {
        // This reader thread ends with the engine. Each engine line is logged and emitted to JS as
        // "EngineOutput" under the key "line".
        String line;
        while ((line = _stockfish.gets()) != null) {
          WritableMap map = Arguments.createMap();
          map.putString("line", line);
          Log.i("NCM", "< " + line);
          getReactApplicationContext()
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("EngineOutput", map);
        }
      }
    }).start();
  }

  @Override
  public String getName() {
    return "Stockfish";
  }

  @Override
  public void onCatalystInstanceDestroy() {
    // Sending "quit" stops the engine, so its gets returns null and the reader thread's loop ends.
    _stockfish.puts("quit");
  }

  @ReactMethod
  public void puts(String line) {
    Log.i("NCM", "> " + line);
    _stockfish.puts(line);
  }

  @ReactMethod
  public void getActiveProcessorCount(Callback callback) {
    callback.invoke(Runtime.getRuntime().availableProcessors());
  }

  /**
   * Field initialisers run before the constructor body, so the engine object exists when init is
   * called.
   */
  private Stockfish _stockfish = new Stockfish();
}
