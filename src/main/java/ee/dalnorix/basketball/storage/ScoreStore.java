/*
 * Persists integer values and float times by id, plus one side number.
 */
package ee.dalnorix.basketball.storage;

public interface ScoreStore {

	void setValue(int id, int value);

	void setTime(int id, float time);

	int getValue(int id);

	float getTime(int id);

	void setSide(int side);

	int getSide();
}
