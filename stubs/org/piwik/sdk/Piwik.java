// Stand-in for the Piwik (Matomo) Android SDK, which no registry here serves: its trackers log
// each hit's request in place of sending it.
package org.piwik.sdk;

import android.content.Context;

public class Piwik {

  public static Piwik getInstance(Context context) {
    return new Piwik();
  }

  public Tracker newTracker(TrackerConfig config) {
    return new Tracker(config);
  }
}
