/*
 * Drives the game through its canvas and checks the fields each handler changes. boot starts the
 * emulator once, records each distinct screenState the intro passes through, then stops the loop
 * thread so that only the test thread touches the canvas afterwards. step copies one loop frame,
 * and tap and key wrap a key press and release around it. newGame, mainMenu and enterRoom build a
 * starting point by writing canvas fields directly. The game and canvas are static and shared by
 * all tests, and every test except the intro check begins with newGame or mainMenu, which both
 * call resetState first.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts Game under MicroEmulator's device without a window, lets the loop thread run the intro
 * into the main menu, then stops the loop so that each test can step the loop's state handlers
 * itself, one frame at a time.
 */
public class GameTest {
	static Game game;
	static MapCanvas canvas;
	/**
	 * Screen states in the order they were seen, with repeats of the same state in a row collapsed
	 * to one entry.
	 */
	static List<Integer> introStates = new ArrayList<Integer>();

	@BeforeClass
	public static void boot() throws Exception {
		// JUnit runs this once per class, and the guard still keeps a second emulator from
		// starting.
		if (game != null) return;
		// Lets AWT classes load without a display.
		System.setProperty("java.awt.headless", "true");
		// Loading the MIDlet with the system class loader gives it the same Game class as the
		// test, so Game.getInstance returns the instance the emulator started.
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "Game" });
		game = Game.getInstance();
		// The canvas field is private, so it is read through reflection.
		java.lang.reflect.Field f = Game.class.getDeclaredField("canvas");
		f.setAccessible(true);
		canvas = (MapCanvas) f.get(game);
		// Caps the wait at 20 seconds. If the menu is never reached, the loop simply ends and the
		// intro test fails on its assertion.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			int s = canvas.screenState;
			// The state is sampled about once a millisecond, so a state shorter than one sleep
			// could go unrecorded.
			if (introStates.isEmpty() || introStates.get(introStates.size() - 1) != s) introStates.add(s);
			// The intro is over once the menu state is reached with no transition still running.
			if (s == 0 && canvas.transitionPhase == 0) break;
			Thread.sleep(1);
		}
		// join returns only after the loop thread has ended, so from here on the test thread is
		// the only one stepping the canvas.
		canvas.running = false;
		game.gameLoop.join();
	}

	/** One frame of GameLoop.run, without the repaint and the sleep. */
	static void step() {
		// While a transition runs, it takes the whole frame, and the state handlers wait until
		// transitionPhase is 0.
		if (canvas.transitionPhase != 0) {
			game.gameLoop.updateTransition();
		} else {
			// A state without a case here (4, or 7 to 17) runs only resetTurn.
			switch (canvas.screenState) {
			case 0: canvas.updateMenu(); break;
			case 1:
				canvas.tickCounters();
				canvas.moveCursor();
				canvas.checkInventoryKey();
				canvas.tick();
				canvas.checkMenuKey();
				break;
			case 2: canvas.updateText(); break;
			case 3: canvas.updateInventory(); break;
			case 5: canvas.updateCodeEntry(); break;
			case 6: canvas.advanceDialog(); break;
			case 18: canvas.closeSynopsis(); break;
			case 19: canvas.restartIfReady(); break;
			}
		}
		// Runs every frame, whatever the state.
		canvas.resetTurn();
	}

	static void steps(int n) {
		for (int i = 0; i < n; i++) step();
	}

	/** Presses and releases a game action (Canvas.UP, ...) and runs one frame. */
	static void tap(int action) {
		// Maps the game action to the device's key code, so tests do not depend on the keypad
		// layout.
		int code = canvas.getKeyCode(action);
		canvas.keyPressed(code);
		// The key is down during exactly one frame and is released after it.
		step();
		canvas.keyReleased(code);
	}

	/** Runs frames until the transition that is under way has ended. */
	static void finishTransition() {
		// 40 frames bounds a stuck transition, and the caller's assertions then fail instead of
		// hanging.
		for (int i = 0; i < 40 && canvas.transitionPhase != 0; i++) step();
	}

	/** Fires through a message box until play resumes. */
	static void closeText() {
		for (int i = 0; i < 10 && canvas.screenState == 2; i++) tap(Canvas.FIRE);
		assertEquals(1, canvas.screenState);
	}

	/** From the main menu, starts a new game and fires through the prologue into room 1. */
	static void newGame() {
		// Forcing state 0 after resetState puts the canvas at the main menu whatever the previous
		// test left.
		canvas.resetState();
		canvas.screenState = 0;
		tap(Canvas.FIRE);
		finishTransition();
		// The synopsis screen (18) appears one frame after the transition ends.
		step();
		assertEquals(18, canvas.screenState);
		tap(Canvas.FIRE);
		assertEquals(1, canvas.screenState);
		// Waking up on the start tile shows the first text; fire closes it.
		step();
		assertEquals(2, canvas.screenState);
		closeText();
	}

	@Test
	public void introRunsIntoMainMenu() {
		assertEquals("[-3, -2, -1, 0]", introStates.toString());
	}

	@Test
	public void newGameWalkAndLeaveRoomOne() {
		newGame();
		assertEquals(1, canvas.stage);
		assertEquals(75, canvas.cursorX);
		assertEquals(125, canvas.cursorY);
		int code = canvas.getKeyCode(Canvas.LEFT);
		canvas.keyPressed(code);
		steps(5);
		canvas.keyReleased(code);
		step();
		// Each held frame moves stepX pixels, so five frames from 75 give 75 - 5 * stepX. The
		// release frame adds nothing.
		assertEquals(75 - 5 * canvas.stepX, canvas.cursorX);
		// The door of room 1 opens once its item is used (fireDoorKeyUsed); down at row 19 leaves.
		canvas.fireDoorKeyUsed = true;
		// The same mapping as the start tile, x = col * 15 and y = row * 10 - 15, puts 75,175 at
		// column 5, row 19. The start, 75,125, is column 5, row 14.
		canvas.cursorX = 75;
		canvas.cursorY = 175;
		step();
		closeText();
		tap(Canvas.DOWN);
		// targetStage is set on the tap, but stage only changes once the transition has run.
		assertEquals(2, canvas.targetStage);
		finishTransition();
		assertEquals(2, canvas.stage);
		// By the same mapping, 375,75 is column 25, row 9.
		assertEquals(375, canvas.cursorX);
		assertEquals(75, canvas.cursorY);
		assertEquals(375 - 80, canvas.cameraX);
		assertEquals(0, canvas.cameraY);
		// Up at row 9, column 25 goes back to room 1, arriving at row 19.
		tap(Canvas.UP);
		finishTransition();
		assertEquals(1, canvas.stage);
		assertEquals(75, canvas.cursorX);
		assertEquals(175, canvas.cursorY);
	}

	/** Puts the player into a room at a spot (pixel position), as an exit would. */
	static void enterRoom(int room, int x, int y) {
		canvas.stage = room;
		// Switches the room with no transition and no arrival text.
		canvas.selectRoom(room);
		canvas.cursorX = x;
		canvas.cursorY = y;
		canvas.screenState = 1;
	}

	/** Presses a raw key code and runs one frame. */
	static void key(int code) {
		canvas.keyPressed(code);
		step();
		canvas.keyReleased(code);
	}

	@Test
	public void pickUpShowsTextThenAddsTheItem() {
		newGame();
		enterRoom(5, 30, 70);
		tap(Canvas.FIRE);
		assertEquals(2, canvas.screenState);
		assertEquals("\u83b7\u5f97\u7269\u54c1\u201c\u4e00\u672c\u4fbf\u7b3a\u201d", canvas.textLines[0]);
		// The one-shot flag is set when the text opens, but the item is only added when the text
		// closes.
		assertTrue(canvas.eventFlags[49]);
		assertFalse(canvas.hasItem[7]);
		closeText();
		assertTrue(canvas.hasItem[7]);
		// maxItem is raised to the highest item held.
		assertEquals(7, canvas.maxItem);
		// The one-shot flag keeps the pick-up from repeating: the same spot now gives the fallback.
		tap(Canvas.FIRE);
		assertEquals("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684", canvas.textLines[0]);
	}

	@Test
	public void fallbackTextClosesItself() {
		newGame();
		enterRoom(5, 150, 150);
		tap(Canvas.FIRE);
		assertEquals(2, canvas.screenState);
		assertEquals("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684", canvas.textLines[0]);
		// With no key pressed, this text closes by itself within four frames.
		steps(4);
		assertEquals(1, canvas.screenState);
		assertFalse(canvas.textShowing);
	}

	/** Opens the inventory from play with the right soft key, holding the given items. */
	static void openInventory(int... items) {
		for (int i : items) {
			canvas.hasItem[i] = true;
			// Keeps maxItem at least as large as every item handed out.
			canvas.maxItem = Math.max(canvas.maxItem, i);
		}
		canvas.hintFocus = items[0];
		key(-7);
		assertEquals(3, canvas.screenState);
	}

	@Test
	public void combineTwoItems() {
		newGame();
		openInventory(5, 9);
		canvas.cursorIdx = 5;
		key('0');
		canvas.cursorIdx = 9;
		key('0');
		// Two picks with '0' start a combine, and three more frames finish it. Picking 5 and then
		// 9 yields 10, removes 9, sets hintFocus to 40 and moves the cursor onto 10.
		steps(3);
		assertTrue(canvas.hasItem[10]);
		assertFalse(canvas.hasItem[9]);
		assertEquals(40, canvas.hintFocus);
		assertEquals(10, canvas.cursorIdx);
	}

	@Test
	public void combineWrongPairFails() {
		newGame();
		openInventory(5, 7);
		canvas.cursorIdx = 5;
		key('0');
		canvas.cursorIdx = 7;
		key('0');
		steps(3);
		// A pair that does not combine sets hint 45, keeps both items and clears the pick count.
		assertEquals(45, canvas.hintFocus);
		assertTrue(canvas.hasItem[5]);
		assertTrue(canvas.hasItem[7]);
		assertEquals(0, canvas.combinePicks);
	}

	@Test
	public void inventoryCursorFollowsArrows() {
		newGame();
		openInventory(0, 1, 2, 3, 4, 5);
		canvas.cursorIdx = 4;
		tap(Canvas.RIGHT);
		assertEquals(5, canvas.cursorIdx);
		tap(Canvas.LEFT);
		assertEquals(4, canvas.cursorIdx);
		// Left and right move by 1, up and down by 3: from 4, up gives 1 and down returns to 4.
		tap(Canvas.UP);
		assertEquals(1, canvas.cursorIdx);
		tap(Canvas.DOWN);
		assertEquals(4, canvas.cursorIdx);
	}

	@Test
	public void useItemAtItsSpotThenTickAnswers() {
		newGame();
		canvas.cursorX = 75;
		canvas.cursorY = 175;
		openInventory(2);
		canvas.cursorIdx = 2;
		tap(Canvas.FIRE);
		// Using item 2 at the door spot closes the inventory at once. Its text only comes on the
		// next frame, from tick.
		assertEquals(1, canvas.screenState);
		assertTrue(canvas.fireDoorKeyUsed);
		step();
		assertEquals(2, canvas.screenState);
		assertTrue(canvas.eventFlags[13]);
	}

	@Test
	public void useItemInTheWrongPlaceGivesHint() {
		newGame();
		openInventory(2);
		canvas.cursorIdx = 2;
		tap(Canvas.FIRE);
		// At the start spot the same item is refused: the inventory stays open with hint 41.
		assertEquals(3, canvas.screenState);
		assertEquals(41, canvas.hintFocus);
		assertFalse(canvas.fireDoorKeyUsed);
	}

	/** Types a code on the code screen, painting it after every key as the loop would. */
	static void typeCode(String code, Graphics g) {
		for (int i = 0; i < code.length(); i++) {
			key(code.charAt(i));
			canvas.drawPasswordScreen(g);
		}
		// After the last digit, up to 20 frames let the code screen judge the code and close.
		for (int i = 0; i < 20 && canvas.screenState == 5; i++) {
			step();
			canvas.drawPasswordScreen(g);
		}
		assertEquals(1, canvas.screenState);
	}

	@Test
	public void computerCodeWrongThenRight() {
		// An off-screen 176 by 208 image to paint the code screen on.
		Graphics g = Image.createImage(176, 208).getGraphics();
		newGame();
		enterRoom(5, 60, 60);
		// With flag 48 set, fire on this computer spot opens the code screen.
		canvas.eventFlags[48] = true;
		tap(Canvas.FIRE);
		assertEquals(5, canvas.screenState);
		typeCode("123456", g);
		assertFalse(canvas.cabinetUnlocked);
		tap(Canvas.FIRE);
		assertEquals(5, canvas.screenState);
		// A wrong code returns to play, and reopening the screen starts with an empty buffer.
		assertEquals("", canvas.inputBuffer);
		typeCode("527489", g);
		assertTrue(canvas.cabinetUnlocked);
		tap(Canvas.FIRE);
		assertEquals("\u5df2\u8fdb\u5165\u7535\u8111\u7cfb\u7edf", canvas.textLines[0]);
	}

	@Test
	public void chatEndsTwoWays() {
		newGame();
		enterRoom(5, 60, 60);
		canvas.eventFlags[48] = true;
		canvas.cabinetUnlocked = true;
		canvas.businessCardUsed = true;
		// With these flags set, the chat opens by itself one frame after entering the spot.
		step();
		assertEquals(6, canvas.screenState);
		tap(Canvas.DOWN);
		tap(Canvas.UP);
		assertEquals(0, canvas.dialogStep);
		// Ten downs run the first branch to its end in play, with askedDrink set. The next frame
		// clears it and shows text.
		for (int i = 0; i < 10; i++) tap(Canvas.DOWN);
		assertEquals(1, canvas.screenState);
		assertTrue(canvas.askedDrink);
		step();
		assertFalse(canvas.askedDrink);
		closeText();
		canvas.fakeColaUsed = true;
		// With fakeColaUsed set, the next frame reopens the chat at step 10, and four fires end it
		// with boardCleaned.
		step();
		assertEquals(6, canvas.screenState);
		assertEquals(10, canvas.dialogStep);
		for (int i = 0; i < 4; i++) tap(Canvas.FIRE);
		assertEquals(1, canvas.screenState);
		assertTrue(canvas.boardCleaned);
	}

	@Test
	public void frontDoorEndsTheGameAndRestartsClean() {
		newGame();
		enterRoom(16, 90, 210);
		canvas.canOpenDoor = true;
		canvas.codeAccepted = true;
		canvas.eventFlags[140] = true;
		canvas.hasItem[36] = true;
		// Down with all the door conditions set ends the game on the story screen (19).
		tap(Canvas.DOWN);
		assertEquals(19, canvas.screenState);
		assertTrue(canvas.storyShowing);
		tap(Canvas.FIRE);
		finishTransition();
		// Firing returns to the menu with items and code flags cleared and firstEntry set, so a
		// new game starts in room 1 again.
		assertEquals(0, canvas.screenState);
		assertFalse(canvas.storyShowing);
		assertFalse(canvas.hasItem[36]);
		assertFalse(canvas.codeAccepted);
		assertTrue(canvas.firstEntry);
		newGame();
		assertEquals(1, canvas.stage);
		assertEquals(75, canvas.cursorX);
	}

	/** From the main menu (entry 0), moves down to an entry and opens it. */
	static void openMenuEntry(int entry) {
		// Each down moves menuIndex by one from entry 0.
		for (int i = 0; i < entry; i++) tap(Canvas.DOWN);
		assertEquals(entry, canvas.menuIndex);
		tap(Canvas.FIRE);
		assertTrue(canvas.inSubMenu);
	}

	static void mainMenu() {
		canvas.resetState();
		canvas.screenState = 0;
	}

	@Test
	public void helpPagesStopAtTheirEnds() {
		mainMenu();
		openMenuEntry(2);
		// Six downs stop at page offset 4. Leaving the page resets the offset to 0.
		for (int i = 0; i < 6; i++) tap(Canvas.DOWN);
		assertEquals(4, canvas.pageOffset);
		tap(Canvas.UP);
		assertEquals(3, canvas.pageOffset);
		tap(Canvas.FIRE);
		assertFalse(canvas.inSubMenu);
		assertEquals(0, canvas.pageOffset);
	}

	@Test
	public void soundSettingIsKeptOnlyOnConfirm() {
		mainMenu();
		boolean on = canvas.soundOn;
		openMenuEntry(3);
		tap(Canvas.LEFT);
		assertEquals(!on, canvas.pendingSoundOn);
		// The right soft key cancels, and both the setting and the pending value go back to what
		// they were.
		key(-7);
		assertEquals(on, canvas.soundOn);
		assertEquals(on, canvas.pendingSoundOn);
		tap(Canvas.FIRE);
		tap(Canvas.RIGHT);
		tap(Canvas.FIRE);
		assertEquals(!on, canvas.soundOn);
		// Restores the starting value, because this test changes it directly on the shared canvas.
		canvas.soundOn = canvas.pendingSoundOn = on;
	}

	@Test
	public void gameMenuContinuesAtTheSameSpot() {
		newGame();
		canvas.cursorX = 60;
		// This key goes from play through a transition to the menu with gameStarted set. Fire on
		// entry 0 then continues instead of starting a new game.
		key(-6);
		finishTransition();
		assertEquals(0, canvas.screenState);
		assertTrue(canvas.gameStarted);
		tap(Canvas.FIRE);
		finishTransition();
		assertEquals(1, canvas.screenState);
		assertEquals(1, canvas.stage);
		assertEquals(60, canvas.cursorX);
		assertEquals(125, canvas.cursorY);
	}

	@Test
	public void saveThenLoadRestoresTheGame() {
		newGame();
		enterRoom(5, 60, 60);
		canvas.eventFlags[48] = true;
		canvas.eventFlags[49] = true;
		canvas.hasItem[7] = true;
		canvas.maxItem = 7;
		canvas.cabinetUnlocked = true;
		key(-6);
		finishTransition();
		openMenuEntry(1);
		tap(Canvas.DOWN);
		tap(Canvas.FIRE);
		// With a game in progress, slot 1 is saved. After mainMenu the same path loads it.
		assertTrue(canvas.slotFilled[1]);
		mainMenu();
		openMenuEntry(1);
		tap(Canvas.DOWN);
		tap(Canvas.FIRE);
		finishTransition();
		assertEquals(1, canvas.screenState);
		assertEquals(5, canvas.stage);
		assertEquals(60, canvas.cursorX);
		assertEquals(60, canvas.cursorY);
		assertTrue(canvas.hasItem[7]);
		assertTrue(canvas.eventFlags[49]);
		assertTrue(canvas.cabinetUnlocked);
		assertEquals(7, canvas.maxItem);
		// An empty slot starts a new game instead.
		mainMenu();
		openMenuEntry(1);
		// Fire on slot 0, which was never filled, starts a new game.
		tap(Canvas.FIRE);
		finishTransition();
		assertEquals(1, canvas.stage);
		assertFalse(canvas.hasItem[7]);
	}

	@Test
	public void pauseDropsHeldKeysUntilResumed() {
		newGame();
		int left = canvas.getKeyCode(Canvas.LEFT);
		canvas.keyPressed(left);
		// Pausing drops the held count, and presses made while paused are not counted.
		canvas.hideNotify();
		assertTrue(canvas.paused);
		assertEquals(0, canvas.leftHeld);
		canvas.keyPressed(left);
		assertEquals(0, canvas.leftHeld);
		canvas.keyPressed(-7);
		assertFalse(canvas.paused);
		int x = canvas.cursorX;
		step();
		// The left press never counted, so the first frame after resuming does not move the
		// cursor.
		assertEquals(x, canvas.cursorX);
	}
}
