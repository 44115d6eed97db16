/*
 * Backs ScoreStore with one libGDX Preferences file, storing the keys VALUE_id, TIME_id and SIDE.
 * Each setter flushes straight away, so every write is persisted at once.
 */
package ee.dalnorix.basketball.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class PreferencesScoreStore implements ScoreStore {
	private Preferences preferences;

	public PreferencesScoreStore() {
		preferences = Gdx.app.getPreferences("BasketBallDao");
	}

	@Override
	public final void setValue(int id, int value) {
		preferences.putInteger("VALUE_" + id, value);
		preferences.flush();
	}

	@Override
	public final void setTime(int id, float time) {
		preferences.putFloat("TIME_" + id, time);
		preferences.flush();
	}

	@Override
	public final int getValue(int id) {
		// A key that was never written reads as 0, the Preferences default.
		return preferences.getInteger("VALUE_" + id);
	}

	@Override
	public final float getTime(int id) {
		// Likewise, a time that was never stored reads as 0.
		return preferences.getFloat("TIME_" + id);
	}

	@Override
	public final void setSide(int side) {
		preferences.putInteger("SIDE", side);
		preferences.flush();
	}

	@Override
	public final int getSide() {
		return preferences.getInteger("SIDE");
	}

}
