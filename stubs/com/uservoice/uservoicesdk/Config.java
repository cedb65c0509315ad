// Stand-in for the UserVoice SDK's Config: the feedback site.
package com.uservoice.uservoicesdk;

public class Config {

  public Config(String site) {
    _site = site;
  }

  final String _site;
}
