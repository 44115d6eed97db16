/*
 * Each target keeps a progress value that rises toward its duration while growing and drops to 0
 * otherwise. That value is what getCharge returns and what the text alpha follows. Falling targets
 * drift down while progress is above 0, stop growing once full, fade more slowly, and return to
 * their origin when growing restarts from 0. The touch callbacks track whether the latest point
 * lies in a rectangle centred on the position, and a long press inside a growing target calls the
 * listener.
 */
package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ee.dalnorix.basketball.ball.BallView;
import ee.dalnorix.basketball.input.TouchListener;
import ee.dalnorix.basketball.screen.Layout;

/**
 * A touchable UI item that fades in and out and reports long presses to its listener.
 */
public final class ShotTarget implements BallView, TouchListener {

	private int id;
	/**
	 * Where a falling target returns, and setPosition moves it together with position.
	 */
	private Vector2 origin;
	private Vector2 position;
	private float width, height;
	private float duration;
	private float progress;
	private boolean growing;
	private boolean falling;
	private boolean touched;
	private boolean selected;
	private Rectangle bounds;
	private String text;
	private BitmapFontCache textCache;
	private ShotListener controller;

	public ShotTarget(int id, ShotListener controller, Vector2 position,
			float width, float height, float duration) {
		this.id = id;
		this.controller = controller;
		// Both vectors are copies, so the cached vectors from Layout.getPosition are never
		// modified here.
		this.position = new Vector2(position);
		this.origin = new Vector2(position);
		this.width = width;
		this.height = height;
		this.duration = duration;
		progress = 0f;
		growing = false;
		touched = false;
		selected = false;
		bounds = new Rectangle();
		updateBounds();
	}

	private void updateBounds() {
		// The box is centred on the position, so position (100, 50) with width 28 gives x 86 to
		// 114.
		bounds.set(position.x - width / 2, position.y - height / 2, width, height);
	}

	public final void update(float delta) {
		// Once progress sits at the end it is heading for, the update is skipped entirely.
		if ((growing && progress < duration) || (!growing && progress > 0f)) {
			if (falling && progress > 0f) {
				position.add(0f, (-Layout.scale * 15f) * delta);
			} else if (falling && progress == 0f) {
				position.set(origin.x, origin.y);
			}

			if (growing) {
				if (progress < duration) {
					progress += delta * 1.7f;
				}

				if (progress > duration) {
					progress = duration;
				}

				if (falling && progress == duration) {
					// A falling target flips to shrinking the moment it is full, so one
					// setGrowing(true) yields a single pulse.
					growing = false;
				}
			} else if (!growing && falling) {
				// At rate 0.4 a full 1.0 message fades in 2.5 s, drifting 37.5 × scale units down
				// during that fade.
				fadeOut(delta, 0.4f);
			} else if (!growing) {
				fadeOut(delta, 1.7f);
			}

			if (textCache != null) {
				final Color textColor = textCache.getColor();
				// Alpha equals progress, so a target whose duration is below 1 never shows fully
				// opaque text.
				textCache.setColors(textColor.r, textColor.g, textColor.b, progress);
			}
		}
	}

	private void fadeOut(float delta, float rate) {
		if (progress > 0f) {
			progress -= delta * rate;
		}

		if (progress <= 0f) {
			progress = 0f;
		}
	}

	private boolean containsPoint(float x, float y) {
		return bounds.contains(x, y);
	}

	public final void setPosition(float x, float y) {
		position.set(x, y);
		origin.set(x, y);
		updateBounds();
	}

	public final void moveTo(Vector2 position) {
		setPosition(position.x, position.y);
	}

	@Override
	public final Vector2 getPosition() {
		return position;
	}

	@Override
	public final float getDiameter() {
		return width;
	}

	@Override
	public final float getRadius() {
		return width / 2f;
	}

	public final float getHeight() {
		return height;
	}

	@Override
	public final float getCharge() {
		return progress;
	}

	public final void setGrowing(boolean growing) {
		this.growing = growing;
	}

	public final int getId() {
		return id;
	}

	public final boolean isTouched() {
		return touched;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setText(String text, BitmapFont font, Color color) {
		this.text = text;

		// The cache is built once with the first font. Later calls keep that font and change only
		// the text and colour.
		if (textCache == null) {
			textCache = new BitmapFontCache(font);
		}

		textCache.setColor(color.r, color.g, color.b, progress);
		textCache.setText(this.text, position.x, position.y);
	}

	public final BitmapFontCache getTextCache() {
		return textCache;
	}

	public final void startFalling() {
		falling = true;
	}

	@Override
	public final boolean onTouchDown(float x, float y) {
		// touched reflects only the latest down or pan. A fling and gesture end clear it.
		if (containsPoint(x, y)) {
			touched = true;
		} else {
			touched = false;
		}

		return false;
	}

	@Override
	public final boolean onPan(float x, float y) {
		if (containsPoint(x, y)) {
			touched = true;
		} else {
			touched = false;
		}

		return false;
	}

	@Override
	public final boolean onGestureEnd() {
		touched = false;
		return false;
	}

	@Override
	public final boolean onLongPress(float x, float y) {
		// A shrinking target ignores long presses even when they hit it.
		if (containsPoint(x, y) && growing) {
			controller.onShot(this);
			touched = false;
		}

		return false;
	}

	@Override
	public final boolean onFling(float x, float y) {
		touched = false;
		return false;
	}

}
