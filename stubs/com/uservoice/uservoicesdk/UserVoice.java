// Stand-in for the UserVoice SDK: launching opens the initialised site's feedback portal.
package com.uservoice.uservoicesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UserVoice {

  public static void init(Config config, Context context) {
    _config = config;
  }

  public static void launchUserVoice(Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + _config._site));
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private static Config _config;
}
