/*
 * Drives the shot-selection UI. It owns a ShotItems set, ticks it every frame, and turns long
 * presses on its targets into game actions chosen by the target's id. Two eased values, charge and
 * fade, move toward ends picked from the game state and a phase number, and reaching an end
 * triggers beginRound, switchSide or setAdVisible(true). refresh uses the game state to decide
 * which groups grow and the scoreboard stats to decide which slot markers are selected. It also
 * re-arms charging, and onShot always ends with it.
 */
package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.screen.Layout;

public final class ShotController implements ShotListener {

	/**
	 * Starts at 1. onShot sets it to 3 (id 7 in state 2) or 2 (id 4), and update returns it to 1
	 * once the matching transition has fired.
	 */
	private int phase;

	private float charge, fade;
	/**
	 * pending is raised by an id-7 press in state 2 or by an id-8 press. update clears it on the
	 * first frame that charging is false.
	 */
	private boolean charging, fading, pending;
	private boolean resetPending = false;

	private GameController game;
	private ShotItems items;

	public ShotController(GameController game) {
		this.game = game;

		items = new ShotItems(game, this);
		phase = 1;

		items.createItems();
		refresh();
	}

	public final void relayout() {
		items.layoutItems();
	}

	public final void update(float delta) {
		/* Update every one of the controlled items */
		items.updateAll(delta);

		// In state 2 with phase 3, charge climbs to 0.8 and then fires beginRound. In state 2
		// otherwise it drains to 0, which ends charging. In other states it climbs and holds at
		// 0.8.
		if (charging) {
			if (game.getState() == 2) {
				if (phase == 3) {
					// At 3 units per second a 1/60 s frame adds 0.05, so charge climbs from 0 to
					// 0.8 in about a quarter second.
					charge = approach(delta, charge, 0f, 0.8f);

					if (charge == 0.8f) {
						game.beginRound();
						phase = 1;
					}
				} else {
					charge = approach(delta, charge, 0.8f, 0f);
				}
			} else {
				charge = approach(delta, charge, 0f, 0.8f);
			}

			if (charge == 0f) {
				charging = false;
			}
		}

		if (fading) {
			if (phase == 2) {
				/* Fade in fully, then reset the round */
				if (fade < 1f) {
					fade = approach(delta, fade, 0f, 1f);
				}

				// Resetting phase to 1 sends later frames to the fade-out branch. One id-4 press
				// therefore makes fade go from 0 up to 1 and back to 0, with switchSide called
				// once at the top.
				if (fade == 1f) {
					phase = 1;
					game.switchSide();
				}
			} else {
				if (fade > 0f) {
					fade = approach(delta, fade, 1f, 0f);
				}
			}

			// This undoes the setAdVisible(false) from the id-4 press once fade has returned to 0.
			if (fade == 0f && resetPending) {
				resetPending = false;

				game.setAdVisible(true);
			}

			if (fade == 0f) {
				fading = false;
			}
		}

		if (pending && !charging) {
			pending = false;
		}
	}

	/* Moves value towards "to" by 3 units per second, without overshooting */
	private static float approach(float delta, float value, float from,
			float to) {
		// from only picks the direction and is never compared with value. Clamping to exactly "to"
		// lets callers test the result with ==, for example value 0.78, delta 0.016 and to 0.8
		// give 0.828, which is clamped to 0.8.
		if (value != to) {
			if (to > from) {
				if (value < to) {
					value += 3f * delta;
				}

				if (value > to) {
					value = to;
				}

			} else {
				if (value > to) {
					value -= 3f * delta;
				}

				if (value < to) {
					value = to;
				}
			}
		}

		return value;
	}

	public final void refresh() {
		final boolean inMenu = game.getState() == 1;

		for (ShotTarget item : (Iterable<ShotTarget>) items.getItems()) {
			item.setGrowing(inMenu);
		}

		for (ShotTarget extraButton : (Iterable<ShotTarget>) items
				.getExtraButtons().values()) {
			extraButton.setGrowing(inMenu);
		}

		// A marker at range 2 is selected while stat 1 is below 10, range 3 while stat 2 is, range
		// 4 while stat 3 is, and range 1 never is. With stat 1 at 4, the range-2 ball is selected,
		// so a long press on it shows hint 9 instead of starting a round.
		final int firstCount = game.getSession().getScoreboard().getStatValue(1);
		final int secondCount = game.getSession().getScoreboard().getStatValue(2);
		final int thirdCount = game.getSession().getScoreboard().getStatValue(3);

		for (ShotTarget item : (Iterable<ShotTarget>) items.getItems()) {
			final int itemRange = Layout.rangeOf(item.getPosition());

			if (itemRange == 2 && firstCount < 10) {
				item.setSelected(true);
			} else if (itemRange == 3
					&& secondCount < 10) {
				item.setSelected(true);
			} else if (itemRange == 4 && thirdCount < 10) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
		}

		final boolean gameover = game.getState() == 3;

		for (ShotTarget sideButton : (Iterable<ShotTarget>) items
				.getSideButtons().values()) {
			sideButton.setGrowing(gameover);
		}

		final boolean showCountButtons = game.getState() == 2
				|| game.getState() == 4;

		for (ShotTarget countButton : (Iterable<ShotTarget>) items
				.getCountButtons().values()) {
			countButton.setGrowing(showCountButtons);
		}

		charging = true;
	}

	public final void activate(int id, float x, float y) {
		final ShotTarget hint = (ShotTarget) items.getHintMessages().get(
				Integer.valueOf(id));

		if (x > 0f && y > 0f) {
			hint.setPosition(x, y);
		}

		hint.setGrowing(true);
	}

	public final boolean isSideButtonActive() {
		return ((ShotTarget) items.getSideButtons().get(Integer.valueOf(7)))
				.getCharge() > 0f;
	}

	public final boolean isFirstItemActive() {
		return ((ShotTarget) items.getItems().get(0)).getCharge() > 0f;
	}

	/* Handles long presses on the items */
	@Override
	public final void onShot(ShotTarget item) {
		Assets.impactSound.play(0.9f);

		if (item.getId() == 1) {
			if (item.isSelected()) {
				activate(9, item.getPosition().x, item.getPosition().y
						- (item.getHeight() * 1.5f));
			} else {
				game.selectSlot(item.getPosition());
				game.getSession().getScoreboard().layoutDistance();
				game.beginRound();
			}
		} else if (item.getId() == 7) {
			// In state 2 the shot is deferred: phase 3 lets update fire beginRound once charge
			// reaches 0.8.
			if (game.getState() == 2) {
				phase = 3;
				pending = true;
			} else {
				game.beginRound();
			}
		} else if (item.getId() == 6) {
			game.reset();
		} else if (item.getId() == 4) {
			resetPending = true;
			game.setAdVisible(false);

			phase = 2;
			fading = true;
		} else if (item.getId() == 8) {
			game.togglePause();
			pending = true;
		}

		/* Make sure every item follows the new state */
		refresh();
	}

	public final ObjectMap getSideButtons() {
		return items.getSideButtons();
	}

	public final ObjectMap getScoreMessages() {
		return items.getScoreMessages();
	}

	public final ObjectMap getExtraButtons() {
		return items.getExtraButtons();
	}

	public final ObjectMap getCountButtons() {
		return items.getCountButtons();
	}

	public final ObjectMap getHintMessages() {
		return items.getHintMessages();
	}

	public final Array getItems() {
		return items.getItems();
	}

	public final float getCharge() {
		return charge;
	}

	public final float getFade() {
		return fade;
	}

	public final boolean isPending() {
		return pending;
	}

	public final void addItem(ShotTarget item) {
		game.getScreen().getGestureRouter().addListener(item);
	}

}
