// Stand-in for the Piwik SDK's TrackerConfig: where hits go and for which site.
package org.piwik.sdk;

public class TrackerConfig {

  public static TrackerConfig createDefault(String apiUrl, int siteId) {
    TrackerConfig config = new TrackerConfig();
    config._apiUrl = apiUrl;
    config._siteId = siteId;
    return config;
  }

  String _apiUrl;
  int _siteId;
}
