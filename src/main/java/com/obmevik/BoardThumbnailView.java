/*
 * Draws an 8×8 board thumbnail, filling each square in one of two alternating colours and, where
 * the piece array holds a value other than -1, drawing that drawable resource scaled into the
 * square. Callers must give a 64-entry array through setPieces before the first draw. setFlipped
 * turns the board 180 degrees. Piece bitmaps are decoded once per resource id and kept in a cache.
 */
package com.obmevik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.HashMap;

class BoardThumbnailView extends View {

  public BoardThumbnailView(Context context) {
    super(context);

    _white = new Paint();
    _white.setARGB(255, 198, 193, 103);

    _black = new Paint();
    _black.setARGB(255, 126, 161, 107);

    _cache = new HashMap<>();
  }

  public void setFlipped(boolean flipped) {
    _flipped = flipped;
  }

  public void setPieces(int[] pieces) {
    _pieces = pieces;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int i = 0;
    while (i <= 63) {
      // Squares are numbered row-major, so i = 10 gives row 1, col 2.
      int col = i % 8;
      int row = i / 8;
      Rect square = squareForRowAndCol(canvas, row, col);
      canvas.drawRect(square, paintForRowAndCol(row, col));
      int piece = pieceForIndex(i);
      if (piece != -1) {
        drawPieceOnSquare(canvas, piece, square);
      }
      i++;
    }
  }

  private int pieceForIndex(int index) {
    // When flipped, index 0 reads _pieces[63], so the board is shown rotated 180 degrees.
    return _flipped ? _pieces[63 - index] : _pieces[index];
  }

  private Paint paintForRowAndCol(int row, int col) {
    // Colours alternate, and row 0, col 0 is _white.
    return (row + col) % 2 == 0 ? _white : _black;
  }

  private Rect squareForRowAndCol(Canvas canvas, int row, int col) {
    // Width alone sets both sides, so squares stay square. For a 400 px canvas, row 1, col 2 gives
    // Rect(100, 50, 150, 100).
    int size = canvas.getWidth() / 8;
    return new Rect(col * size, row * size,
                    (col + 1) * size, (row + 1) * size);
  }

  private void drawPieceOnSquare(Canvas canvas, int id, Rect square) {
    Bitmap b = loadBitmap(canvas, id);
    // The whole bitmap is drawn into the square's bounds, so drawBitmap fits it to the square
    // whatever size was cached.
    canvas.drawBitmap(b,
                      new Rect(0, 0, b.getWidth(), b.getHeight()),
                      square, null);
  }

  private Bitmap loadBitmap(Canvas canvas, int id) {
    Bitmap b = _cache.get(id);
    // Only the first request for an id decodes and scales the resource. Later requests reuse the
    // cached bitmap.
    if (b == null) {
      Bitmap piece = BitmapFactory.decodeResource(getResources(), id);
      b = Bitmap.createScaledBitmap(piece,
                                    canvas.getWidth() / 8,
                                    canvas.getHeight() / 8,
                                    false);
      _cache.put(id, b);
    }
    return b;
  }

  private Paint _white;
  private Paint _black;
  private HashMap<Integer, Bitmap> _cache;
  private boolean _flipped;
  private int[] _pieces;
}
