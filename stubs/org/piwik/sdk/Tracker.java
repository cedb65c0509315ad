// Stand-in for the Piwik SDK's Tracker: it builds each hit's Matomo tracking request and logs
// it, one line a hit, in place of sending it.
package org.piwik.sdk;

import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Tracker {

  Tracker(TrackerConfig config) {
    _config = config;
  }

  public void setUserId(String userId) {
    _userId = userId;
  }

  public void track(Map<String, String> params) {
    StringBuilder request = new StringBuilder(_config._apiUrl)
        .append("?idsite=").append(_config._siteId).append("&rec=1");
    if (_userId != null) {
      params.put("uid", _userId);
    }
    for (Map.Entry<String, String> param : params.entrySet()) {
      request.append('&').append(param.getKey()).append('=')
          .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
    }
    Log.i("Piwik", request.toString());
  }

  private final TrackerConfig _config;
  private String _userId;
}
