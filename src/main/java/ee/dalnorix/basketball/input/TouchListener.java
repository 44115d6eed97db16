/*
 * Receives gestures forwarded by GestureRouter, which ignores every boolean these methods return.
 */
package ee.dalnorix.basketball.input;

public interface TouchListener {
	boolean onTouchDown(float x, float y);

	boolean onPan(float x, float y);

	boolean onLongPress(float x, float y);

	boolean onFling(float velocityX, float velocityY);

	boolean onGestureEnd();
}
