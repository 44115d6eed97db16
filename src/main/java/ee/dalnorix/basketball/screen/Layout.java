/*
 * Holds global layout values as public statics filled by the screen, along with the four shot-slot
 * positions for each side. Both sides' positions are computed on the first getPosition call and
 * cached. width, centerX and centerY must therefore be set before then, and later changes leave
 * the cached slots unmoved. Lookups return the cached vectors themselves, which callers must not
 * modify.
 */
package ee.dalnorix.basketball.screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Computes screen positions for the 4 shot distance slots on either side
 * and provides static layout configuration (ball size, hoop Y, etc.).
 */
public final class Layout {

	/**
	 * Defaults to 0 until set, and any value other than 1 selects side-two positions.
	 */
	public static int side;
	public static float scale;
	public static int width, height;
	public static int centerX, centerY;
	public static int floorY;

	public static int ballSize;

	private static ObjectMap sideOnePositions = new ObjectMap();
	private static ObjectMap sideTwoPositions = new ObjectMap();

	private static Vector2 computePosition(int slot, int side) {
		float sideOneX = 0f, sideTwoX = 0f, y = 0f;

		// Every slot shares this y, so centerY 400 gives 590.48.
		y = centerY + (centerY / 2.1f);

		if (slot == 1) {
			sideOneX = centerX - (centerX / 4.1f);
			sideTwoX = centerX + (centerX / 4.1f);
		} else if (slot == 2) {
			// centerX / 20 is integer division, so centerX 240 gives 12 and slot 2 sits at 252 or
			// 228.
			sideOneX = centerX + (centerX / 20);
			sideTwoX = centerX - (centerX / 20);
		} else if (slot == 3) {
			// With width 480 and centerX 240, slot 3 is at 373.33 or 106.67, and slot 4 is at 440
			// or 40.
			sideOneX = width - (centerX / 2.25f);
			sideTwoX = (centerX / 2.25f);
		} else if (slot == 4) {
			sideOneX = width - (centerX / 6.0f);
			sideTwoX = (centerX / 6.0f);
		}

		final float x = side == 1 ? sideOneX : sideTwoX;

		return new Vector2(x, y);
	}

	public static Vector2 getPosition(int slot, int side) {
		/* Positions are computed once, on first use */
		if (sideOnePositions.size == 0 && sideTwoPositions.size == 0) {
			sideOnePositions.put(Integer.valueOf(1), computePosition(1, 1));
			sideOnePositions.put(Integer.valueOf(2), computePosition(2, 1));
			sideOnePositions.put(Integer.valueOf(3), computePosition(3, 1));
			sideOnePositions.put(Integer.valueOf(4), computePosition(4, 1));

			sideTwoPositions.put(Integer.valueOf(1), computePosition(1, 2));
			sideTwoPositions.put(Integer.valueOf(2), computePosition(2, 2));
			sideTwoPositions.put(Integer.valueOf(3), computePosition(3, 2));
			sideTwoPositions.put(Integer.valueOf(4), computePosition(4, 2));
		}

		return side == 1 ? (Vector2) sideOnePositions.get(Integer.valueOf(slot)) : (Vector2) sideTwoPositions
				.get(Integer.valueOf(slot));
	}

	/**
	 * Returns the slot whose position on the current side equals the given
	 * position; 4 when none of the first three slots match.
	 */
	public static int rangeOf(Vector2 position) {
		final Vector2 first = getPosition(1, Layout.side);
		final Vector2 second = getPosition(2, Layout.side);
		final Vector2 third = getPosition(3, Layout.side);

		// Exact float equality works because items are placed by copying these same cached
		// coordinates.
		if (position.x == first.x && position.y == first.y) {
			return 1;
		} else if (position.x == second.x && position.y == second.y) {
			return 2;
		} else if (position.x == third.x && position.y == third.y) {
			return 3;
		} else {
			return 4;
		}
	}

	public static void setSide(int newSide) {
		side = newSide;
	}

}
