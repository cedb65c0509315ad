package com.obmevik;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

  static final int LIGHT = Color.rgb(198, 193, 103), DARK = Color.rgb(126, 161, 107);

  static int centre(Bitmap board, int square) {
    return board.getPixel(square % 8 * 37 + 18, square / 8 * 37 + 18);
  }

  @Test
  public void drawsPiecesOnAlternatingSquaresAndFlips() {
    String[] pieces = new String[64];
    pieces[0] = "r";
    pieces[2] = "x";
    pieces[9] = "p";
    pieces[63] = "K";
    Start js = new Start();
    Bitmap board = js.board(false, pieces);
    assertEquals(Color.rgb(0, 30, 110), centre(board, 0));
    assertEquals(DARK, centre(board, 1));
    assertEquals(LIGHT, centre(board, 2));
    assertEquals(Color.rgb(70, 0, 100), centre(board, 9));
    assertEquals(Color.WHITE, centre(board, 63));
    Bitmap flipped = js.board(true, pieces);
    assertEquals(Color.WHITE, centre(flipped, 0));
    assertEquals(Color.rgb(0, 30, 110), centre(flipped, 63));
  }
}
