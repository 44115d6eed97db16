/*
 * Receives a ShotTarget when a long press lands inside it while it is growing.
 */
package ee.dalnorix.basketball.layout;

public interface ShotListener {
	void onShot(ShotTarget shot);
}
