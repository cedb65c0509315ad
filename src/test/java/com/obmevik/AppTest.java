/*
 * Checks through the shared Start harness what the app package gives the JavaScript side. Tests
 * cover the splash view, the names under which modules and views are registered, and what three
 * modules do once called. Results are read back from Robolectric's shadows: the drawable's
 * resource id, the log lines under the tag "Piwik", and the application's started intents.
 */
package com.obmevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.react.bridge.PromiseImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /**
   * JUnit builds a new AppTest for each test method, so each test gets its own activity, context,
   * module maps and event list.
   */
  final Start js = new Start();

  @Test
  public void splashShowsTheLogoCentred() {
    // Start takes its packages from this application, so it must be the app's own class.
    assertEquals(MainApplication.class, js.activity.getApplication().getClass());
    ViewGroup content = js.activity.findViewById(android.R.id.content);
    LinearLayout splash = (LinearLayout) content.getChildAt(0);
    assertEquals(Gravity.CENTER, splash.getGravity());
    ImageView logo = (ImageView) splash.getChildAt(0);
    // Compares the resource the drawable was created from, not its pixels.
    assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void packageGivesEveryModuleAndViewByName() {
    // Set equality ignores order, but an extra or a missing name fails.
    assertEquals(Set.of("Stockfish", "UserVoice", "Matomo", "AppVersion"), js.modules.keySet());
    assertEquals(Set.of("BoardThumbnail"), js.views.keySet());
  }

  @Test
  public void appVersionResolves() {
    List<Object> resolved = new ArrayList<>();
    ((AppVersionModule) js.modules.get("AppVersion"))
        .getVersion(new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add(args)));
    assertEquals(List.of("1.3.0"), resolved);
  }

  @Test
  public void matomoHitsCarryTheirParametersAndTheUserOnceSet() {
    MatomoModule matomo = (MatomoModule) js.modules.get("Matomo");
    // This event comes before setUserId, so its hit is expected without uid, and every later hit
    // with it.
    matomo.trackEvent("game", "start");
    matomo.setUserId("ann 1");
    matomo.trackScreen("/game", "member");
    matomo.trackEventWithNameAndValue("game", "end", "win", 1.5f);
    List<String> hits = new ArrayList<>();
    // ShadowLog keeps the one Log.i line the stub Tracker writes per hit.
    ShadowLog.getLogsForTag("Piwik").forEach(log -> hits.add(log.msg));
    // The stub appends "&rec=1" and then "&" before each parameter, hence the trailing ampersand.
    // URLEncoder turns "/" into %2F and the space in "ann 1" into "+", and 1.5f prints as "1.5".
    String site = "https://tracker.example?idsite=2&rec=1&";
    assertEquals(List.of(site + "e_c=game&e_a=start",
        site + "url=%2Fgame&action_name=%2Fgame&dimension1=member&dimension2=1.3.0&uid=ann+1",
        site + "e_c=game&e_a=end&e_n=win&e_v=1.5&uid=ann+1"), hits);
  }

  @Test
  public void userVoiceOpensItsSiteFromTheApplication() {
    ((UserVoiceModule) js.modules.get("UserVoice")).launchUserVoice();
    // The stub UserVoice starts the activity on the application context with
    // FLAG_ACTIVITY_NEW_TASK, so the intent is recorded there.
    Intent intent = shadowOf(js.activity.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://feedback.example", intent.getDataString());
  }
}
