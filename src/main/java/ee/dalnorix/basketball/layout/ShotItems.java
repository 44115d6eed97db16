/*
 * Creates and owns every ShotTarget the shot controller drives, holding them in one list and five
 * maps keyed by each target's id, and ticks or repositions them group by group. createItems must
 * run once before updateAll or layoutItems, since layoutItems reads list positions 0 to 8
 * directly. Targets meant for touch are registered with the gesture router through the controller
 * as they are built, while the first four list items and the messages only animate. Ids 7 and 6
 * appear both as side buttons and as count buttons, so either copy triggers the same action in
 * onShot.
 */
package ee.dalnorix.basketball.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import ee.dalnorix.basketball.gameplay.GameController;
import ee.dalnorix.basketball.input.Assets;
import ee.dalnorix.basketball.screen.Layout;

public final class ShotItems {

	private GameController game;
	private ShotController controller;

	/**
	 * Indexes 0-3 hold id-2 markers, 4-7 hold id-1 shot balls for slots 1-4, and index 8 holds the
	 * prompt. layoutItems relies on this order.
	 */
	private Array items;

	/**
	 * Each map is keyed by its targets' own ids, so a group holds at most one target per id.
	 */
	private ObjectMap extraButtons;
	private ObjectMap sideButtons;
	private ObjectMap scoreMessages;
	private ObjectMap countButtons;
	private ObjectMap hintMessages;

	/**
	 * The maps and the list start empty, and nothing is added until createItems runs.
	 */
	public ShotItems(GameController game, ShotController controller) {
		this.extraButtons = new ObjectMap();
		this.sideButtons = new ObjectMap();
		this.scoreMessages = new ObjectMap();
		this.countButtons = new ObjectMap();
		this.hintMessages = new ObjectMap();
		this.game = game;
		this.controller = controller;

		this.items = new Array();
	}

	/* Update all items */
	public final void updateAll(float delta) {
		// Every target is ticked each frame, including shrunk ones, whose update does nothing once
		// progress has settled.
		for (ShotTarget item : (Iterable<ShotTarget>) items) {
			item.update(delta);
		}

		for (ShotTarget button : (Iterable<ShotTarget>) sideButtons.values()) {
			button.update(delta);
		}

		for (ShotTarget message : (Iterable<ShotTarget>) scoreMessages.values()) {
			message.update(delta);
		}

		for (ShotTarget extraButton : (Iterable<ShotTarget>) extraButtons.values()) {
			extraButton.update(delta);
		}

		for (ShotTarget countButton : (Iterable<ShotTarget>) countButtons.values()) {
			countButton.update(delta);
		}

		for (ShotTarget hint : (Iterable<ShotTarget>) hintMessages.values()) {
			hint.update(delta);
		}
	}

	/**
	 * Items 4-7 land exactly on the cached slot vectors for the current Layout.side, which lets
	 * Layout.rangeOf recover their slot.
	 */
	public final void layoutItems() {
		/* Re-position items for the current side */
		((ShotTarget) items.get(0)).moveTo(Layout.getPosition(1, Layout.side));
		((ShotTarget) items.get(1)).moveTo(Layout.getPosition(2, Layout.side));
		((ShotTarget) items.get(2)).moveTo(Layout.getPosition(3, Layout.side));
		((ShotTarget) items.get(3)).moveTo(Layout.getPosition(4, Layout.side));
		((ShotTarget) items.get(4)).moveTo(Layout.getPosition(1, Layout.side));
		((ShotTarget) items.get(5)).moveTo(Layout.getPosition(2, Layout.side));
		((ShotTarget) items.get(6)).moveTo(Layout.getPosition(3, Layout.side));
		((ShotTarget) items.get(7)).moveTo(Layout.getPosition(4, Layout.side));
		((ShotTarget) items.get(8)).moveTo(ItemLayout.getCenterTopPosition(this));

		/* Re-place the button and message groups */
		ItemLayout.placeSideButtons(sideButtons);
		ItemLayout.placeScoreMessages(scoreMessages);
		// Count buttons are placed from the scoreboard's bounds, so the scoreboard must exist
		// before creation or layout.
		ItemLayout.stackCountButtons(countButtons, game.getSession().getScoreboard()
				.getBounds());
		ItemLayout.placeExtraButtons(extraButtons);
		ItemLayout.placeHintMessages(hintMessages);
	}

	public final void createItems() {
		// Markers use duration 0.3, so at 1.7 per second they fill in about 0.18 s, against about
		// 0.47 s for the 0.8 balls.
		final ShotTarget item1 = new ShotTarget(2, controller,
				Layout.getPosition(1, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.3f);
		final ShotTarget item2 = new ShotTarget(2, controller,
				Layout.getPosition(2, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.3f);
		final ShotTarget item3 = new ShotTarget(2, controller,
				Layout.getPosition(3, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.3f);
		final ShotTarget item4 = new ShotTarget(2, controller,
				Layout.getPosition(4, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.3f);

		final ShotTarget item5 = new ShotTarget(1, controller,
				Layout.getPosition(1, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.8f);
		final ShotTarget item6 = new ShotTarget(1, controller,
				Layout.getPosition(2, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.8f);
		final ShotTarget item7 = new ShotTarget(1, controller,
				Layout.getPosition(3, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.8f);
		final ShotTarget item8 = new ShotTarget(1, controller,
				Layout.getPosition(4, Layout.side), Layout.ballSize,
				Layout.ballSize, 0.8f);

		/* Register the shot balls for touch input */
		controller.addItem(item5);
		controller.addItem(item6);
		controller.addItem(item7);
		controller.addItem(item8);

		/* Add all items, the shot balls last */
		items.add(item1);
		items.add(item2);
		items.add(item3);
		items.add(item4);

		items.add(item5);
		items.add(item6);
		items.add(item7);
		items.add(item8);

		/* Add message item */
		final ShotTarget messageItem = new ShotTarget(3, controller,
				new Vector2(), 1, 1, 0.8f);
		messageItem.setText("Choose shooting distance:", Assets.labelFont,
				Color.BLACK);

		// The message takes the same centre-top position that layoutItems later gives index 8.
		messageItem.moveTo(ItemLayout.getCenterTopPosition(this));

		items.add(messageItem);

		// Id 4 makes onShot start the fade that ends in switchSide.
		final ShotTarget sideSwitchButton = new ShotTarget(4, controller,
				new Vector2(), 50 * Layout.scale, 50 * Layout.scale, 0.7f);
		controller.addItem(sideSwitchButton);

		extraButtons.put(Integer.valueOf(4), sideSwitchButton);

		ItemLayout.placeExtraButtons(extraButtons);

		// With scale 1.5 the side buttons are 120 units square.
		final float sideButtonSize = 80 * Layout.scale;

		final ShotTarget retryButton = new ShotTarget(7, controller,
				new Vector2(), sideButtonSize, sideButtonSize, 0.8f);

		final ShotTarget homeButton = new ShotTarget(6, controller,
				new Vector2(), sideButtonSize, sideButtonSize, 0.8f);

		controller.addItem(retryButton);
		controller.addItem(homeButton);

		// Side buttons keep only these two ids, and isSideButtonActive looks up the id-7 one.
		sideButtons.put(Integer.valueOf(7), retryButton);
		sideButtons.put(Integer.valueOf(6), homeButton);

		ItemLayout.placeSideButtons(sideButtons);

		final ShotTarget newHighScoreItem = new ShotTarget(5, controller,
				new Vector2(), 1, 1, 1f);
		newHighScoreItem.setText("NEW HIGH SCORE!", Assets.labelFont,
				Color.FOREST);
		// Falling makes the message a one-shot pulse: it stops growing once full, then drifts down
		// while fading.
		newHighScoreItem.startFalling();

		scoreMessages.put(Integer.valueOf(5), newHighScoreItem);

		ItemLayout.placeScoreMessages(scoreMessages);

		// The cast truncates, so scale 1.3 gives 31, not 31.2.
		final int buttonSize = (int) (24 * Layout.scale);

		final ShotTarget pauseButton = new ShotTarget(8, controller,
				new Vector2(), buttonSize, buttonSize, 0.6f);

		final ShotTarget restartButton = new ShotTarget(7, controller,
				new Vector2(), buttonSize, buttonSize, 0.6f);

		final ShotTarget menuButton = new ShotTarget(6, controller,
				new Vector2(), buttonSize, buttonSize, 0.6f);

		controller.addItem(pauseButton);
		controller.addItem(restartButton);
		controller.addItem(menuButton);

		countButtons.put(Integer.valueOf(8), pauseButton);
		countButtons.put(Integer.valueOf(7), restartButton);
		countButtons.put(Integer.valueOf(6), menuButton);

		ItemLayout.stackCountButtons(countButtons, game.getSession().getScoreboard()
				.getBounds());

		// Keyed 9 so that activate(9, …) shows it when a selected slot ball is long-pressed.
		final ShotTarget limitMessage = new ShotTarget(9, controller,
				new Vector2(), 10, 10, 1f);
		limitMessage.startFalling();
		limitMessage.setText("Score 10 at shorter distances!",
				Assets.labelFont, Color.RED);

		final ShotTarget timeMessage = new ShotTarget(10, controller,
				new Vector2(), 10, 10, 1f);
		timeMessage.startFalling();
		timeMessage.setText("TIME IS OUT!", Assets.labelFont, Color.RED);

		// Hints are not registered for touch and appear only through activate.
		hintMessages.put(Integer.valueOf(9), limitMessage);
		hintMessages.put(Integer.valueOf(10), timeMessage);

		ItemLayout.placeHintMessages(hintMessages);
	}

	public final ObjectMap getSideButtons() {
		return sideButtons;
	}

	public final ObjectMap getScoreMessages() {
		return scoreMessages;
	}

	public final ObjectMap getExtraButtons() {
		return extraButtons;
	}

	public final ObjectMap getCountButtons() {
		return countButtons;
	}

	public final ObjectMap getHintMessages() {
		return hintMessages;
	}

	public final Array getItems() {
		return items;
	}

}
