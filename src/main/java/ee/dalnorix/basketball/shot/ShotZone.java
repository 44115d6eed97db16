/*
 * Tracks the backboard and pole rectangles and derives, from the board and a side, the x of the
 * court-side edge and its top and bottom points. The constructor calls updateZone to set these.
 * setBoard replaces the board without touching them, so updateZone must follow it for the points
 * to move.
 */
package ee.dalnorix.basketball.shot;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The backboard at one edge of the court and the pole below it. The ball is kept out of the board
 * on the court side, which is the right side on side 1 and the left side otherwise; the rim hangs
 * from that side.
 */
public final class ShotZone {

    private Rectangle board;
    private Rectangle pole;
    private Vector2 topPoint = new Vector2();
    private Vector2 bottomPoint = new Vector2();
    private float edgeX;

    public ShotZone(Rectangle board, Rectangle pole, int side) {
        this.board = board;
        this.pole = pole;
        updateZone(side);
    }

    public final void updateZone(int side) {
        // Side 1 takes the board's right edge and any other side its left, matching the 3 and 4
        // that hitTest returns.
        edgeX = side == 1 ? board.x + board.width : board.x;
        topPoint.set(edgeX, board.y);
        // board.y is the top in the y-down layout, so bottomPoint is one board height below
        // topPoint; both vectors are reused, so callers holding them see each update.
        bottomPoint.set(edgeX, board.y + board.height);
    }

    /**
     * 3 when the point is inside the board and must leave past its right side, 4 past its left
     * side, and 0 outside the board.
     */
    public final int hitTest(float x, float y, int side) {
        if (!board.contains(x, y)) {
            return 0;
        }
        return side == 1 ? 3 : 4;
    }

    public final Vector2 getTopPoint() {
        return topPoint;
    }

    public final Vector2 getBottomPoint() {
        return bottomPoint;
    }

    /**
     * The x of the board's court-side edge, where the rim hangs.
     */
    public final float getEdgeX() {
        return edgeX;
    }

    public final Rectangle getBoard() {
        return board;
    }

    public final void setBoard(Rectangle board) {
        this.board = board;
    }

    public final Rectangle getPole() {
        return pole;
    }

    public final void setPole(Rectangle pole) {
        this.pole = pole;
    }
}
