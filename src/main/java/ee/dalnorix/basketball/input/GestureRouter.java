/*
 * Fans libGDX gesture-detector callbacks out to every registered TouchListener, in the order the
 * listeners were added. Touch-down, long-press, pan and pinch-stop are forwarded, while tap,
 * pan-stop, zoom and pinch are dropped. Every callback returns false and ignores what listeners
 * return, so the detector always treats the gesture as unhandled.
 */
package ee.dalnorix.basketball.input;

import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Routes libGDX gesture callbacks to registered TouchListeners.
 * Flings are forwarded only while the router is enabled.
 */
public final class GestureRouter implements GestureListener {

    /**
     * Untyped libGDX Array cast to Iterable<TouchListener> in each loop. Within this class entries
     * are only ever added, so a listener stays registered for the router's lifetime.
     */
    private Array listeners = new Array();
    private boolean enabled = true;

    public final void addListener(TouchListener listener) {
        listeners.add(listener);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer, int button) {
        for (TouchListener listener : (Iterable<TouchListener>) listeners) {
            listener.onTouchDown(x, y);
        }
        return false;
    }

    @Override
    public final boolean longPress(float x, float y) {
        for (TouchListener listener : (Iterable<TouchListener>) listeners) {
            listener.onLongPress(x, y);
        }
        return false;
    }

    @Override
    public final boolean tap(float x, float y, int count, int button) {
        // Taps reach no listener, so items respond to long presses rather than to single taps.
        return false;
    }

    @Override
    public final boolean fling(float velocityX, float velocityY, int button) {
        // Only fling forwarding checks the enabled flag. Every other callback reaches listeners
        // unconditionally.
        if (enabled) {
            for (TouchListener listener : (Iterable<TouchListener>) listeners) {
                listener.onFling(velocityX, velocityY);
            }
        }
        return false;
    }

    @Override
    public final boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        // The deltas are dropped, and listeners get only the position through onPan.
        for (TouchListener listener : (Iterable<TouchListener>) listeners) {
            listener.onPan(x, y);
        }
        return false;
    }

    @Override
    public final void pinchStop() {
        // pinchStop is the only callback mapped to onGestureEnd, so a finished pan never clears
        // listener state this way.
        for (TouchListener listener : (Iterable<TouchListener>) listeners) {
            listener.onGestureEnd();
        }
    }

    @Override
    public final boolean zoom(float x, float y) {
        return false;
    }

    @Override
    public final boolean pinch(Vector2 s1, Vector2 e1, Vector2 s2, Vector2 e2) {
        return false;
    }
}
