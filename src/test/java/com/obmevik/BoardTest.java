/*
 * Renders BoardThumbnail through Start.board and samples the pixel at the centre of single
 * squares. It checks that each of the twelve FEN letters draws its own drawable, that empty and
 * unknown squares show the alternating square colours, and that flipping rotates the board.
 */
package com.obmevik;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

  /**
   * Squares run row by row from the top left in 37-pixel steps, and 18 lands near the middle. For
   * example, square 13 is column 5, row 1, which gives pixel (203, 55).
   */
  static int centre(Bitmap board, int square) {
    return board.getPixel(square % 8 * 37 + 18, square / 8 * 37 + 18);
  }

  @Test
  public void drawsEachPieceOnAlternatingSquaresAndFlips() {
    int[] drawables = {R.drawable.wk, R.drawable.wq, R.drawable.wr, R.drawable.wb, R.drawable.wn,
        R.drawable.wp, R.drawable.bk, R.drawable.bq, R.drawable.br, R.drawable.bb, R.drawable.bn,
        R.drawable.bp};
    String[] pieces = new String[64];
    // Index 0 gets "K", 5 gets "P", 6 gets "k" and 11 gets "p", matching the order of drawables.
    for (int i = 0; i < 12; i++) {
      pieces[i] = "KQRBNPkqrbnp".substring(i, i + 1);
    }
    // "x" is no piece letter and is expected to draw as an empty square.
    pieces[13] = "x";
    Start js = new Start();
    Bitmap board = js.board(false, pieces);
    for (int i = 0; i < 12; i++) {
      // The drawable's own pixel (16, 16) is taken as what its centre looks like on the board.
      Bitmap piece = BitmapFactory.decodeResource(js.activity.getResources(), drawables[i]);
      assertEquals(piece.getPixel(16, 16), centre(board, i));
    }
    // Square 12 is row 1, column 4, and has an odd row plus column. Squares 13 (1+5) and 63 (7+7)
    // are even and share the other colour.
    assertEquals(Color.rgb(126, 161, 107), centre(board, 12));
    assertEquals(Color.rgb(198, 193, 103), centre(board, 13));
    assertEquals(Color.rgb(198, 193, 103), centre(board, 63));
    // A flipped board puts square 0's content at square 63, so the white king appears bottom
    // right.
    assertEquals(centre(board, 0), centre(js.board(true, pieces), 63));
  }
}
