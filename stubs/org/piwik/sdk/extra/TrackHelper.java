// Stand-in for the Piwik SDK's TrackHelper: a builder of one hit's tracking parameters.
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {

  public static TrackHelper track() {
    return new TrackHelper();
  }

  public TrackHelper screen(String path) {
    return put("url", path).put("action_name", path);
  }

  public TrackHelper event(String category, String action) {
    return put("e_c", category).put("e_a", action);
  }

  public TrackHelper name(String name) {
    return put("e_n", name);
  }

  public TrackHelper value(Float value) {
    return put("e_v", value == null ? null : value.toString());
  }

  public TrackHelper dimension(int id, String value) {
    return put("dimension" + id, value);
  }

  public void with(Tracker tracker) {
    tracker.track(_params);
  }

  private TrackHelper put(String key, String value) {
    if (value != null) {
      _params.put(key, value);
    }
    return this;
  }

  private final Map<String, String> _params = new LinkedHashMap<>();
}
