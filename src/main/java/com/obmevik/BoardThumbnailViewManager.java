/*
 * Registers the board thumbnail as a native view named "BoardThumbnail" and turns its JS props
 * into view state: "flipped" is passed straight through and "pieces" becomes 64 drawable ids. Each
 * setter calls invalidate so the new state is redrawn.
 */
package com.obmevik;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class BoardThumbnailViewManager extends SimpleViewManager<BoardThumbnailView> {

  @Override
  public String getName() {
    return "BoardThumbnail";
  }

  @Override
  public BoardThumbnailView createViewInstance(ThemedReactContext context) {
    return new BoardThumbnailView(context.getCurrentActivity());
  }

  @ReactProp(name = "flipped")
  public void setFlipped(BoardThumbnailView view, boolean flipped) {
    view.setFlipped(flipped);
    view.invalidate();
  }

  @ReactProp(name = "pieces")
  public void setPieces(BoardThumbnailView view, ReadableArray pieces) {
    // Only indices 0 to 63 are read, so the JS array needs at least 64 entries; null entries
    // become -1, which the view draws as an empty square.
    int[] array = new int[64];
    for (int i = 0; i <= 63; i++) {
      if (pieces.isNull(i)) {
        array[i] = -1;
      } else {
        array[i] = pieceForString(pieces.getString(i));
      }
    }
    view.setPieces(array);
    view.invalidate();
  }

  private static int pieceForString(String str) {
    // Uppercase letters map to the w-prefixed drawables and lowercase letters to the b-prefixed
    // ones; any other string falls through to -1 and is drawn as empty.
    switch (str) {
      case "K":
        return R.drawable.wk;
      case "Q":
        return R.drawable.wq;
      case "R":
        return R.drawable.wr;
      case "B":
        return R.drawable.wb;
      case "N":
        return R.drawable.wn;
      case "P":
        return R.drawable.wp;
      case "k":
        return R.drawable.bk;
      case "q":
        return R.drawable.bq;
      case "r":
        return R.drawable.br;
      case "b":
        return R.drawable.bb;
      case "n":
        return R.drawable.bn;
      case "p":
        return R.drawable.bp;
    }
    return -1;
  }
}
