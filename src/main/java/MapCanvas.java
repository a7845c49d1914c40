import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Full-screen map canvas. It keeps one-shot key flags, which resetTurn clears, and held-key flags,
 * which only keyReleased, hideNotify or resuming clears, so a tap moves once and a hold keeps
 * moving.
 */
public class MapCanvas extends FullCanvas {
	long lastTick = 0L;
	Display display;
	Game game = null;
	private static MapCanvas instance = null;
	/**
	 * The constructor starts screenState at -3, the intro. tick sets it to 2 whenever it shows a
	 * message, and every such setText here also sets textShowing to true. It sets 5 for the two
	 * code-entry points, 6 at the stage 5 computer, 18 for the stage 1 intro and 19 for leaving by
	 * the front door.
	 *
	 * updateInventory() only ever writes 1, on a successful combination or use; denied
	 * attempts leave it unchanged.
	 */
	protected int screenState = -1;
	protected int transitionPhase = 0;
	protected int blockCount = 0;
	protected int nextState = 0;
	/**
	 * TRANSITION_SPEED is static and not final. Every exit copies it into transitionPhase, so
	 * changing it at run time changes all later exits for every instance.
	 */
	static int TRANSITION_SPEED = 3;
	int direction = 1;
	static int offsetNeg3 = -3;
	static int offsetNeg2 = -2;
	static int offsetNeg1 = -1;
	static int offsetZero = 0;
	static int offsetPos1 = 1;
	int canvasWidth;
	int canvasHeight;
	// horizontal and vertical step per frame
	int stepX = 3;
	int stepY = 2;
	int moveFlag = 0;
	protected int frame = 0;
	Image logoImage;
	Image titleLogo;
	Image frameImage;
	public boolean running = true;
	/**
	 * All sounds go through this object, and every call in updateInventory() checks soundOn first.
	 */
	SoundManager sound = new SoundManager();
	protected int anyKeyPressed = 0;
	byte barY = -21;
	int key1 = 0;
	int key3 = 0;
	int key7 = 0;
	int key9 = 0;
	int key0 = 0;
	int key2 = 0;
	int key4 = 0;
	int key6 = 0;
	int key8 = 0;
	int key5 = 0;
	// move flags checked by move()
	int leftPressed = 0;
	int rightPressed = 0;
	int upPressed = 0;
	int downPressed = 0;
	int firePressed = 0;
	int selectKey = 0;
	int backKey = 0;
	int selectPulse = 0;
	int starPressed = 0;
	int hashPressed = 0;
	int pendingAction = 0;
	int leftHeld = 0;
	int rightHeld = 0;
	int upHeld = 0;
	int downHeld = 0;
	int fireHeld = 0;
	int upperFlag = 0;
	int lowerFlag = 0;
	int rightFlag = 0;
	// Objects are stored as triples in board.cells: x, y, type.
	MapLoader board = new MapLoader();
	/**
	 * drawCell checks this value to pick animations, poster frames and hint cursors for particular
	 * stages.
	 *
	 * In drawPlayer only stage 1 draws anything.
	 *
	 * stage defaults to 0. The switch in tick only handles 1 to 17, so at 0 nothing room-specific
	 * happens.
	 */
	int stage = 0;
	int savedStage = 0;
	boolean firstEntry = true;
	int savedX = 0;
	int savedY = 0;
	int savedDir = 0;
	Image menuBack;
	Image topicImg;
	Image copyrightImage;
	Image wordBackImage;
	Image menuBow;
	Image helpFrameImage;
	Image dialogImage3;
	Image volumeImage;
	Image menuWordImage;
	Image menuNumImage;
	Image allFontImg;
	Image bow1Img;
	Image selectorImage;
	Image cornerImg;
	Image miniSubImg;
	Image okImage;
	Image slotImage;
	Image itemPreviewImage;
	Image previewLabelImage;
	Image shadeImg;
	Image flashImage;
	Image partsBoxImg;
	Image robotImage;
	Image companyImage;
	Image extraImage;
	Image waterBoxImg;
	Image cokeBox;
	Image onOffImg;
	Image playerImg;
	Image computerImg;
	Image fanImg;
	Image paperBoxImg;
	Image wallImg;
	Image doorImg;
	Image rectTable1Img;
	Image rectTable2Img;
	Image squareTableImg;
	Image grooveImg;
	Image chairImg;
	Image chair1Img;
	Image chair2Img;
	Image cpTable1;
	Image cpTable2;
	Image cpTable3;
	Image cpTable4;
	Image flowerImg;
	Image cpChairImg;
	Image lazySofaImg;
	Image sofaImg;
	Image board1;
	Image board2;
	Image treeImg;
	Image cabinetImg;
	Image frontTableImg;
	Image roundTableImg;
	Image rubbishImg;
	Image fridgeImg;
	Image door1Img;
	Image littleThingImg;
	Image posterImg;
	Image windowsImg;
	Image thinkingImg;
	Image bowImg;
	Image screenImg;
	Image dollImg;
	Image menuBackground;
	Image menuArrowsImage;
	Image kImg;
	Image pauseImage;
	/**
	 * Pixel offset of the view. It is subtracted from every object and cell position before
	 * drawing.
	 */
	int cameraX = 0;
	int cameraY = 0;
	// cursor position in pixels
	/**
	 * Turned into a column by (cursorX + 7) / 15; for example, 68..82 all give 5.
	 */
	int cursorX = 0;
	/**
	 * Turned into a row by (cursorY + 22) / 10; for example, 168..177 all give 19.
	 */
	int cursorY = 0;
	int screenX = 0;
	int screenY = 0;
	// facing direction
	int cursorDir = 0;
	// animation frames
	int animFrame = 0;
	// Column of the sprite sheet used for each walking animation frame
	int[] dirCycle = { 0, 1, 2, 1 };
	/**
	 * Current cell. It is scaled by 15 on x and by 10 on y to get pixel positions.
	 */
	int cellX = 0;
	int cellY = 0;
	/**
	 * lineHeight is taken from this font when the object is constructed.
	 */
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font fontLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	int lineIndex = 0;
	int blinkFrame = 0;
	String[] textLines;
	String openText;
	boolean textShowing = false;
	int lineCount = 0;
	int lineHeight = font.getHeight();
	/**
	 * eventFlags has 160 slots, and tick uses indices up to 156. Most are one-shot markers: the
	 * branch sets its flag before showing the text, so the same trigger stays silent on later
	 * ticks. Indices 80, 141 and 142 work the other way round: they must already be true, and tick
	 * clears them once the message is shown.
	 *
	 * updateInventory() writes indices 80, 141 and 142 and reads 143.
	 *
	 * Index 0 is saved apart from the rest, and only indices up to 157 are saved.
	 */
	boolean[] eventFlags = new boolean[160];
	/**
	 * Indices 0..14. drawCell reads 1 to 14 and shows a tile's hint cursor only while that entry
	 * is still false.
	 *
	 * In tick only index 10 is used. It makes the date values get computed the first time only.
	 *
	 * Index 0 is saved apart from indices 1 to 14.
	 */
	boolean[] achievements = new boolean[15];
	public boolean paused = false;
	/**
	 * tick reads hasItem[12] and hasItem[37] and never assigns any slot.
	 *
	 * One flag per inventory slot, so cursorIdx and every slot id used here must stay within
	 * 0..44.
	 *
	 * Only indices 0 to 38 are saved.
	 */
	boolean[] hasItem = new boolean[45];
	/**
	 * Gates the up, left and right keys; the down key moves the cursor even when this is false.
	 */
	boolean cursorActive = true;
	boolean dialogOpen = false;
	int cursorIdx = 0;
	boolean pageTurnedUp = false;
	boolean pageTurnedDown = false;
	boolean useLabelPressed = false;
	boolean cancelRequested = false;
	int itemPage = 0;
	int blinkPhase = 0;
	/**
	 * maxItem / 3 * 3 is the first slot of the last row the cursor can reach. Keep maxItem at
	 * or below 44 so that row's slots index inside hasItem.
	 */
	int maxItem = 0;
	boolean firstPicked = false;
	boolean secondPicked = false;
	boolean combineSucceeded = false;
	int firstPick = 0;
	int secondPick = 0;
	int combinedItem = 0;
	int combinePicks = 0;
	int combineDelay = 0;
	/**
	 * -1 means no text has been requested yet; the hint block below is skipped until a combination
	 * or use sets an id.
	 */
	int hintFocus = -1;
	boolean displayHint = false;
	boolean messagePending = false;
	int hintFlashTick = 0;
	int blinkTimer = 0;
	int pendingValue = 0;
	/**
	 * Cleared by paintMenu once it has drawn the pressed arrow, so the pressed look lasts one
	 * paint.
	 */
	boolean leftArrowPressed = false;
	boolean rightArrowPressed = false;
	/**
	 * Used here as the selected main-menu entry and, inside a submenu, as the screen to draw.
	 */
	byte menuIndex = 0;
	boolean inSubMenu = false;
	boolean exploding = false;
	boolean invincible = false;
	boolean shakeFlag = false;
	boolean soundOn = true;
	boolean pendingSoundOn = true;
	int slotCursor = 0;
	boolean[] slotFilled = { false, false, false };
	byte hour0 = 0;
	byte minute0 = 0;
	byte hour1 = 0;
	byte minute1 = 0;
	byte hour2 = 0;
	byte minute2 = 0;
	/**
	 * Picks which on/off frame is shown at cell (9,3) in stage 1.
	 */
	boolean lightOff = true;
	boolean fanOn = true;
	// counts successful moves, capped at 2
	int stepsTaken = 0;
	/**
	 * There is one entry per fanTick value, so fanTick must stay in 0..15 while the triple fan
	 * animates. An entry k draws fan frame k at offset -13*k.
	 */
	int[] frameSteps = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1 };
	int fanTick = 0;
	boolean fireDoorKeyUsed = false;
	boolean firstStepShown = false;
	boolean cardsUsed = false;
	boolean notepadUsed = false;
	boolean notePageUsed = false;
	int caretTick = 0;
	String inputBuffer;
	boolean inputPhase = true;
	int resultFrames = 0;
	boolean cabinetUnlocked = false;
	boolean businessCardUsed = false;
	int dialogStep = 0;
	boolean askedDrink = false;
	boolean cameraAttached = false;
	boolean fakeColaUsed = false;
	boolean boardCleaned = false;
	/**
	 * Static, so it is shared by every MapCanvas and is not cleared by creating a new one. The
	 * bottle branch in updateInventory() depends on it.
	 */
	static boolean waterUsed = false;
	boolean bottleFilled = false;
	boolean eraserUsed = false;
	boolean artKeyUsed = false;
	boolean allPartsInstalled = false;
	int partsInstalled = 0;
	boolean robotAssembled = false;
	boolean hasCharge = false;
	boolean photoSent = false;
	boolean hasPart1 = false;
	boolean hasPart2 = false;
	boolean hasPart3 = false;
	boolean hasPart4 = false;
	boolean hasPart5 = false;
	boolean hasPart6 = false;
	boolean partsBoxShown = false;
	boolean artDoorKeyUsed = false;
	/**
	 * toyEffect starts at 8, a value no stage 8 branch assigns. Those branches set 0 to 7 (the
	 * doll frame drawTextBox shows), and 9 and 16 to 18 (the line drawLineEffects draws); 8 shows
	 * neither.
	 */
	byte toyEffect = 8;
	byte line9Frames = 0;
	byte line16Frames = 0;
	byte line17Frames = 0;
	byte line18Frames = 0;
	boolean bonusOn = false;
	boolean bridgeUp = false;
	boolean bgmOn = false;
	boolean boxMoved = false;
	boolean discsUsed = false;
	boolean umbrellaUsed = false;
	boolean cordUsed = false;
	boolean mp3Combined = false;
	boolean chopsticksUsed = false;
	boolean gumUsed = false;
	boolean glassesUsed = false;
	boolean drinkUsed = false;
	boolean noodlesCooked = false;
	boolean noodlesEaten = false;
	boolean hasRope = false;
	boolean canOpenDoor = false;
	boolean notebookUsed = false;
	boolean dateKnown = false;
	boolean codeEntered = false;
	boolean fourDigitEntry = false;
	boolean codeAccepted = false;
	boolean arcVisible = false;
	boolean camerasOn = false;
	boolean cardHeld = false;
	boolean doorCardUsed = false;
	boolean gateOpenedOnce = false;
	/**
	 * startTime is stamped once, when eventFlags[109] is first set in stage 10. currentTime is
	 * refreshed on every tick after that.
	 */
	long startTime = 0L;
	long currentTime = 0L;
	String dateCode;
	String dayCode;
	boolean doorKeyTried = false;
	/**
	 * At -53 the rightmost border piece ends at 44-53+20 = 11, exactly at the left edge of the
	 * clip region set in drawRoomName, so the panel is fully hidden.
	 *
	 * Restored from one signed byte, so any saved value must stay within -128..127.
	 */
	int panelOffset = -53;
	boolean panelShowing = false;
	int panelFrames = 0;
	String roomName;
	boolean autoCloseText = false;
	byte autoCloseFrames = 0;
	boolean gameStarted = false;
	boolean skipPanel = false;
	private static final int RECORD_SIZE = 329;
	/**
	 * Indexed [slot][offset]: three save rows of 329 bytes each, read in by loadSaveData, filled by
	 * packState, written out by saveToStore and read by applySaveSlot.
	 */
	byte[][] saveRecords;
	boolean canRestore = false;
	boolean synopsisPending = true;
	boolean storyShowing = false;
	/**
	 * Passed to drawWrappedText by the two long-text screens. The text only moves when this
	 * changes and the canvas is repainted.
	 */
	int pageOffset = 0;
	boolean replyRequested = false;
	boolean extraReplyRequested = false;
	boolean firstPickupDone = false;
	/**
	 * targetStage is only requested here. tick sets it together with transitionPhase on every exit
	 * and never copies it into stage itself.
	 */
	int targetStage = 0;
	/**
	 * In tick these two bytes hold the month, 1 to 12, and the day of the month, 1 to 31, which
	 * both fit in a byte.
	 */
	byte dateMonth = 0;
	byte dateDay = 0;
	long elapsedTime = 0L;

	/**
	 * The canvas size is read once here. The camera and transition code also assume a 176x208
	 * screen.
	 */
	public MapCanvas(Display display, Game game) {
		canvasWidth = getWidth();
		canvasHeight = getHeight();

		this.game = game;

		// The latest canvas built replaces the static instance.
		instance = this;
		this.display = display;
		// The intro opens on the logo (-3); the loop steps on to the title (-2) and the bar (-1).
		screenState = -3;

		logoImage = loadImage("/monternet_logo.png");
		titleLogo = loadImage("/mbox_logo.png");
		frameImage = loadImage("/simlife_logo.png");

		menuBack = loadImage("/menuback.png");
		topicImg = loadImage("/topic.png");
		pauseImage = loadImage("/pause.png");
		copyrightImage = loadImage("/copyright.png");
		menuBackground = loadImage("/di.png");

		kImg = loadImage("/k.png");
		menuArrowsImage = loadImage("/j.png");

		wordBackImage = loadImage("/wordback.png");
		menuBow = loadImage("/menubow.png");
		helpFrameImage = loadImage("/helparound.png");

		dialogImage3 = loadImage("/ylstage.png");

		volumeImage = loadImage("/volumonoff.png");
		menuWordImage = loadImage("/menuword.png");
		menuNumImage = loadImage("/menunum.png");

		companyImage = loadImage("/company.png");

		waterBoxImg = loadImage("/waterbox.png");
		cokeBox = loadImage("/cokebox.png");
		onOffImg = loadImage("/on_off.png");
		playerImg = loadImage("/npc.png");

		computerImg = loadImage("/computer.png");
		fanImg = loadImage("/fan.png");
		paperBoxImg = loadImage("/paperbox.png");
		wallImg = loadImage("/wall.png");

		doorImg = loadImage("/door.png");
		rectTable1Img = loadImage("/rectangletable1.png");
		rectTable2Img = loadImage("/rectangletable2.png");
		squareTableImg = loadImage("/squaretable.png");

		grooveImg = loadImage("/groove.png");
		chairImg = loadImage("/chair.png");
		chair1Img = loadImage("/chair1.png");
		chair2Img = loadImage("/chair2.png");

		cpTable1 = loadImage("/cptable1.png");
		cpTable2 = loadImage("/cptable2.png");
		cpTable3 = loadImage("/cptable3.png");
		cpTable4 = loadImage("/cptable4.png");

		flowerImg = loadImage("/flower.png");
		cpChairImg = loadImage("/cpchair.png");
		lazySofaImg = loadImage("/lazysofa.png");
		sofaImg = loadImage("/sofa.png");

		board1 = loadImage("/board1.png");
		board2 = loadImage("/board2.png");
		treeImg = loadImage("/tree.png");

		cabinetImg = loadImage("/cabinet.png");

		frontTableImg = loadImage("/fronttable.png");
		roundTableImg = loadImage("/roundtable.png");
		rubbishImg = loadImage("/rubbish.png");
		fridgeImg = loadImage("/fridge.png");

		door1Img = loadImage("/door1.png");
		littleThingImg = loadImage("/littlething.png");
		posterImg = loadImage("/poster.png");
		windowsImg = loadImage("/windows.png");

		thinkingImg = loadImage("/thinking.png");
		bowImg = loadImage("/bow.png");
		screenImg = loadImage("/scr.png");

		dollImg = loadImage("/doll.png");
		allFontImg = loadImage("/allfont.png");
		bow1Img = loadImage("/bow1.png");
		selectorImage = loadImage("/ycursor.png");

		cornerImg = loadImage("/coner.png");
		miniSubImg = loadImage("/minisub.png");
		okImage = loadImage("/ok.png");

		slotImage = loadImage("/daojuk.png");
		itemPreviewImage = loadImage("/zhkuang.png");
		previewLabelImage = loadImage("/zhuhe.png");
		shadeImg = loadImage("/shade.png");
		partsBoxImg = loadImage("/backgroud.png");
		robotImage = loadImage("/rabot.png");
		flashImage = loadImage("/flash.png");
	}

	public void show() {
		display.setCurrent(this);
	}

	// 清除所有按键标记
	public void resetTurn() {
		anyKeyPressed = 0;
		key1 = 0;
		key3 = 0;
		key7 = 0;
		key9 = 0;
		key0 = 0;
		key2 = 0;
		key4 = 0;
		key6 = 0;
		key8 = 0;
		key5 = 0;
		leftPressed = 0;
		rightPressed = 0;
		firePressed = 0;
		downPressed = 0;
		upPressed = 0;
		selectKey = 0;
		backKey = 0;
		selectPulse = 0;
		hashPressed = 0;
		starPressed = 0;
	}

	public void onEnter() {
	}

	public void selectRoom(int mapIndex) {
		board.loadMap(mapIndex);
	}

	public void runGc() {
		System.gc();
	}

	// 过场画面
	public void paintTransition(Graphics g) {
		// transitionPhase picks the phase: 3 closes from the top-left, 2 shows a full screen, and 1
		// closes from the bottom-right.
		if (direction == 1) {
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setColor(0);
			// Each grid cell is 16 px, and its square has side blockCount-x-y, centred on the cell
			// origin. With blockCount 10, cell (2,3) is a 5 px square at (30,46). Cells where x+y
			// >= blockCount get no positive size.
			if (transitionPhase == 3) {
				for (int x = 0; x < blockCount; x++) {
					for (int y = 0; y < blockCount; y++)
						g.fillRect((x << 4) - (blockCount - x - y >> 1), (y << 4)
								- (blockCount - x - y >> 1),
								blockCount - x - y, blockCount - x - y);
				}
			} else if (transitionPhase == 2) {
				// Four copies offset by one pixel in the outline colour, then a white copy on top,
				// give the text a border.
				if (nextState != 2) {
					g.fillRect(0, 0, canvasWidth, canvasHeight);
					g.setFont(fontLarge);
					g.setColor(0xb60162);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 73, Graphics.TOP | Graphics.LEFT);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 1 - 3, 74, Graphics.TOP | Graphics.LEFT);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 75, Graphics.TOP | Graphics.LEFT);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 + 1 - 3, 74, Graphics.TOP | Graphics.LEFT);
					g.setColor(0xffffff);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 74, Graphics.TOP | Graphics.LEFT);
				} else if (nextState == 2) {
					g.setColor(0);
					g.fillRect(0, 0, canvasWidth, canvasHeight);
					g.setColor(0xffffff);
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString("game over!", 40, 55, Graphics.TOP | Graphics.LEFT);
				}
			} else if (transitionPhase == 1) {
				// Same squares as phase 3, mirrored from the 176x208 corner.
				for (int x = 0; x < blockCount; x++) {
					for (int y = 0; y < blockCount; y++)
						g.fillRect(176 - (x << 4)
								- (blockCount - x - y >> 1), 208 - (y << 4)
								- (blockCount - x - y >> 1),
								blockCount - x - y, blockCount - x - y);
				}
			}
		} else if (direction == 2) {
			g.setColor(0);
			g.fillRect(0, 0, canvasWidth, canvasHeight);
			g.setColor(0xffffff);
			g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2, 74, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void onTick() {
	}

	public void showNotify() {
	}

	/**
	 * Held flags are cleared because release events may not arrive while the canvas is hidden. The
	 * game then stays paused until the -7 key.
	 */
	public void hideNotify() {
		downHeld = 0;
		upHeld = 0;
		leftHeld = 0;
		rightHeld = 0;
		fireHeld = 0;
		resetTurn();
		paused = true;
	}

	public void keyPressed(int keyCode) {
		// While paused, every key except -7 is swallowed. -7 resumes and clears held flags, so
		// nothing moves on its own afterwards.
		if (paused) {
			if (keyCode == -7) {
				downHeld = 0;
				upHeld = 0;
				leftHeld = 0;
				rightHeld = 0;
				fireHeld = 0;
				paused = false;
			}
			return;
		}

		anyKeyPressed = 1;

		// In state 5 only the digit keys are recorded. Soft keys and game
		// actions are ignored.
		if (screenState == 5) {
			switch (keyCode) {
			case KEY_NUM1:
				key1 = 1;
				break;
			case KEY_NUM3:
				key3 = 1;
				break;
			case KEY_NUM7:
				key7 = 1;
				break;
			case KEY_NUM9:
				key9 = 1;
				break;
			case KEY_NUM0:
				key0 = 1;
				break;
			case KEY_NUM2:
				key2 = 1;
				break;
			case KEY_NUM4:
				key4 = 1;
				break;
			case KEY_NUM6:
				key6 = 1;
				break;
			case KEY_NUM8:
				key8 = 1;
				break;
			case KEY_NUM5:
				key5 = 1;
				break;
			}
		} else {
			if (keyCode == -6) {
				selectKey = 1;
			} else if (keyCode == -5) {
				firePressed = 1;
				fireHeld = 1;
				selectPulse = 1;
			} else if (keyCode == -7) {
				backKey = 1;
			} else if (keyCode == KEY_STAR) {
				starPressed = 1;
			} else if (keyCode == KEY_POUND) {
				hashPressed = 1;
			} else if (keyCode == KEY_NUM0) {
				key0 = 1;
			}
			// This is checked after the raw code, so one press can set both a raw flag and a
			// direction flag.
			switch (getGameAction(keyCode)) {
			case Canvas.UP:
				upPressed = 1;
				upHeld = 1;
				break;
			case Canvas.LEFT:
				leftHeld = 1;
				leftPressed = 1;
				break;

			case Canvas.RIGHT:
				rightHeld = 1;
				rightPressed = 1;
				break;

			case Canvas.DOWN:
				downPressed = 1;
				downHeld = 1;
				break;

			case Canvas.FIRE:
				firePressed = 1;
				fireHeld = 1;
				selectPulse = 1;
				break;
			}
		}
	}

	protected void keyReleased(int keyCode) {
		// -5 sets fireHeld in keyPressed whether or not it maps to FIRE, so it is cleared here
		// by its raw code too.
		if (keyCode == -5)
			fireHeld = 0;

		switch (getGameAction(keyCode)) {
		case Canvas.UP:
			upHeld = 0;
			break;
		case Canvas.LEFT:
			leftHeld = 0;
			break;
		case Canvas.RIGHT:
			rightHeld = 0;
			break;
		case Canvas.DOWN:
			downHeld = 0;
			break;
		case Canvas.FIRE:
			fireHeld = 0;
			break;
		}
	}

	/**
	 * Direction 1 on the first entry uses the map start cell. Any other entry restores savedX,
	 * savedY and savedDir as x, y and facing. skipPanel suppresses the panel for one entry only.
	 */
	public void placeCursor(int dir) {
		switch (dir) {
		case 1:
			if (firstEntry) {
				gameStarted = true;
				cursorX = board.startCol;
				cursorY = board.startRow;

				cursorDir = 1;
				firstEntry = false;
			} else {
				if (!skipPanel) {
					panelShowing = true;
					panelFrames = 0;
					panelOffset = -53;
				}
				skipPanel = false;
				cursorDir = savedDir;
				cursorX = savedX;
				cursorY = savedY;
			}
			// 镜头跟随光标,限制在地图范围内
			if (cursorX > 80 && cursorX < board.cols * 15 - 96)
				cameraX = cursorX - 80;
			else if (cursorX <= 80)
				cameraX = 0;
			else
				cameraX = board.cols * 15 - 176;
			// Vertical camera, the same rule with a height of rows*10 and the cursor kept at y 91.
			// The band edge rows*10-117 minus 91 equals the clamp value rows*10-208, so scrolling
			// has no jump.
			if (cursorY > 91 && cursorY < board.rows * 10 - 117)
				cameraY = cursorY - 91;
			else if (cursorY <= 91)
				cameraY = 0;
			else
				cameraY = board.rows * 10 - 208;
			screenX = cursorX - cameraX;
			screenY = cursorY - cameraY;
			animFrame = 0;
			break;
		// Every other listed direction restores the saved position. Values outside 1-17 leave the
		// cursor and camera untouched.
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			if (!skipPanel) {
				panelShowing = true;
				panelFrames = 0;
				panelOffset = -53;
			}
			skipPanel = false;
			cursorX = savedX;
			cursorY = savedY;
			cursorDir = savedDir;
			animFrame = 0;
			if (cursorX > 80 && cursorX < board.cols * 15 - 96)
				cameraX = cursorX - 80;
			else if (cursorX <= 80)
				cameraX = 0;
			else
				cameraX = board.cols * 15 - 176;
			if (cursorY > 91 && cursorY < board.rows * 10 - 117)
				cameraY = cursorY - 91;
			else if (cursorY <= 91)
				cameraY = 0;
			else
				cameraY = board.rows * 10 - 208;
			screenX = cursorX - cameraX;
			screenY = cursorY - cameraY;
		}
	}

	public void tickCounters() {
		// fanTick cycles 0..15 only while stage is 1 and lightOff is false.
		if (stage == 1 && !lightOff)
			if (fanTick + 1 > 15)
				fanTick = 0;
			else
				fanTick++;

		// Index 10 is not tested. hintFlashTick stops advancing once all the other achievements are
		// set and then holds its last value.
		if (!achievements[0] || !achievements[1] || !achievements[2] || !achievements[3] || !achievements[4]
				|| !achievements[5] || !achievements[6] || !achievements[7] || !achievements[8] || !achievements[9]
				|| !achievements[11] || !achievements[12] || !achievements[13] || !achievements[14])
			hintFlashTick++;
		// The reset keeps hintFlashTick in 0..5.
		if (hintFlashTick == 6)
			hintFlashTick = 0;
		// panelFrames grows while the panel shows and restarts at 0 in placeCursor.
		if (panelShowing)
			panelFrames++;
	}

	/**
	 * Only one direction is handled per tick, in the order left, right, up, down. When move()
	 * returns true, the step and its animation are skipped.
	 */
	public void moveCursor() {
		if (leftPressed == 1 || leftHeld == 1) {
			cursorDir = 3;
			if (!move())
				if (cursorX - stepX > 0) {
					cursorX -= stepX;
					if (animFrame + 1 > 3)
						animFrame = 0;
					else
						animFrame++;
				}
		} else if (rightPressed == 1 || rightHeld == 1) {
			cursorDir = 2;
			if (!move())
				if (cursorX + stepX < board.cols * 15 - 15) {
					cursorX += stepX;
					if (animFrame + 1 > 3)
						animFrame = 0;
					else
						animFrame++;
				}
		} else if (upPressed == 1 || upHeld == 1) {
			cursorDir = 1;
			// Up has no pre-check. It steps, clamps at 0 and still animates when already at the
			// top.
			if (!move()) {
				if (animFrame + 1 > 3)
					animFrame = 0;
				else
					animFrame++;
				cursorY -= stepY;
				if (cursorY <= 0)
					cursorY = 0;
			}
		} else if (downPressed == 1 || downHeld == 1) {
			cursorDir = 0;
			if (!move())
				if (cursorY + stepY < board.rows * 10 - 25) {
					cursorY += stepY;
					if (animFrame + 1 > 3)
						animFrame = 0;
					else
						animFrame++;
				}
		} else
			animFrame = 1;
		// Horizontal camera, keeping the cursor at x 80 on a 176 px view. With cols 20, the map is
		// 300 px wide: cursor 150 gives cameraX 70, and cursor 204 or more gives 124 (300-176).
		if (cursorX > 80 && cursorX < board.cols * 15 - 96)
			cameraX = cursorX - 80;
		else if (cursorX <= 80)
			cameraX = 0;
		else
			cameraX = board.cols * 15 - 176;
		if (cursorY > 91 && cursorY < board.rows * 10 - 117)
			cameraY = cursorY - 91;
		else if (cursorY <= 91)
			cameraY = 0;
		else
			cameraY = board.rows * 10 - 208;
		// screenX and screenY are the cursor in screen coordinates.
		screenX = cursorX - cameraX;
		screenY = cursorY - cameraY;
	}

/**
 * Returns true once a direction's checks pass, even if no pixel moved; false leaves position,
 * direction, frame and stepsTaken unchanged. Flags are tested in a fixed order (left pair, right
 * pair, up pair, then no key), so only one direction acts per call.
 */
public boolean move() {
if (leftPressed == 1 || leftHeld == 1) {
	// toward the previous column
	if (cursorX % 15 != 0) {
		return false;
	}
	// check if tile is empty
	if (board.tiles[(cursorY + 15) / 10][cursorX / 15 - 1] == 0 && (cursorY + 15)
		% 10 == 0) {
		return false;
	}
	// check if both neighbouring tiles are empty
	if (board.tiles[(cursorY + 15) / 10][cursorX / 15 - 1] == 0 && board.tiles[(
		cursorY + 15) / 10 + 1][cursorX / 15 - 1] == 0) {
		return false;
	}
	// Between rows the cursor is nudged vertically and cursorX is left unchanged. (cursorY + 25) %
	// 10 equals the offset past the row boundary: 5 or less steps up, 5 or more steps down; e.g.
	// cursorY 17 gives offset 2.
	if ((cursorY + 15) % 10 != 0) {
		// check if suitable for a move

		if (board.tiles[(cursorY + 15) / 10][cursorX / 15 - 1] == 0 && board.tiles[(
			cursorY + 15) / 10 + 1][cursorX / 15 -1] != 0 && (cursorY + 25) % 10 <= 5) {
			cursorDir = 1;
			// animFrame cycles 0 to 3, then wraps to 0.
			if (animFrame + 1 > 3) {
				animFrame = 0;
			}
			else {
				animFrame++;
			}
			cursorY -= stepY;
			// keep within y limit
			if (cursorY <= 0) {
				cursorY = 0;
			}
		}
		else if (board.tiles[(cursorY + 15) / 10][cursorX / 15 - 1] != 0 && board.tiles[(
			cursorY + 15) / 10 + 1][cursorX / 15 - 1] == 0 && (cursorY + 25) % 10
			>= 5) {
			cursorDir = 0;
			// keep within max limit
			if (cursorY + stepY < board.rows * 10 - 25) {
				cursorY += stepY;
				if (animFrame + 1 > 3) {
					animFrame = 0;
				}
				else {
					animFrame++;
				}
			}
		}
	}
	if (stepsTaken != 2) {
		stepsTaken++;
	}
	return true;
}
if (rightPressed == 1 || rightHeld == 1) {
	// right
	if (cursorX % 15 != 0) {
		return false;
	}
	if (board.tiles[(cursorY + 15) / 10][cursorX / 15 + 1] == 0 && (cursorY + 15)
		% 10 == 0) {
		return false;
	}
	if (board.tiles[(cursorY + 15) / 10][cursorX / 15 + 1] == 0 && board.tiles[(
		cursorY + 15) / 10 + 1][cursorX / 15 + 1] == 0) {
		return false;
	}
	if ((cursorY + 15) % 10 != 0) {
		if (board.tiles[(cursorY + 15) / 10][cursorX / 15 + 1] == 0 && board.tiles[(
			cursorY + 15) / 10 + 1][cursorX / 15 + 1] != 0 && (cursorY + 25) % 10
			<= 5) {
			cursorDir = 1;
			if (animFrame + 1 > 3) {
				animFrame = 0;
			}
			else {
				animFrame++;
			}
			cursorY -= stepY;
			if (cursorY <= 0) {
				cursorY = 0;
			}
		}
		else if (board.tiles[(cursorY + 15) / 10][cursorX / 15 + 1] != 0 && board.
			tiles[(cursorY + 15) / 10 + 1][cursorX / 15 + 1] == 0 && (cursorY +
			25) % 10 >= 5) {
			cursorDir = 0;
			if (cursorY + stepY < board.rows * 10 - 25) {
				cursorY += stepY;
				if (animFrame + 1 > 3) {
					animFrame = 0;
				}
				else {
					animFrame++;
				}
			}
		}
	}
	if (stepsTaken != 2) {
		stepsTaken++;
	}
	return true;
}
// Needs vertical alignment and mirrors the sideways rules on x: offset cursorX % 15 of 7 or more
// steps right, 7 or less steps left.
if (upPressed == 1 || upHeld == 1) {
	// up
	if ((cursorY + 15) % 10 != 0) {
		return false;
	}
	// check if there is a tile above
	if (board.tiles[(cursorY + 15) / 10 - 1][cursorX / 15] == 0 && cursorX % 15
		== 0) {
		return false;
	}
	if (board.tiles[(cursorY + 15) / 10 - 1][cursorX / 15] == 0 && board.tiles[(
		cursorY + 15) / 10 - 1][cursorX / 15 + 1] == 0) {
		return false;
	}
	if (cursorX % 15 != 0) {
		
		if (board.tiles[(cursorY + 15) / 10 - 1][cursorX / 15] != 0 && board.
			tiles[(cursorY + 15) / 10 - 1][cursorX / 15 + 1] == 0 && (cursorX +
			15) % 15 >= 7) {
			cursorDir = 2;
			if (cursorX + stepX < board.cols * 15 - 15) {
				cursorX += stepX;
				if (animFrame + 1 > 3) {
					animFrame = 0;
				}
				else {
					animFrame++;
				}
			}
		}
		else if (board.tiles[(cursorY + 15) / 10 - 1][cursorX / 15] == 0 && board.
			tiles[(cursorY + 15) / 10 - 1][cursorX / 15 + 1] != 0 && (cursorX +
			15) % 15 <= 7) {
			cursorDir = 3;
			// Strict > 0 keeps cursorX at least 1 after a left step.
			if (cursorX - stepX > 0) {
				cursorX -= stepX;
				if (animFrame + 1 > 3) {
					animFrame = 0;
				}
				else {
					animFrame++;
				}
			}
		}
	}
	if (stepsTaken != 2) {
		stepsTaken++;
	}
	return true;
}
// where there is no other key input
if ((cursorY + 15) % 10 != 0) {
	return false;
}
// check if there is a tile down
if (board.tiles[(cursorY + 15) / 10 + 1][cursorX / 15] == 0 && cursorX % 15
	== 0) {
	return false;
}
if (board.tiles[(cursorY + 15) / 10 + 1][cursorX / 15] == 0 && board.tiles[(
	cursorY + 15) / 10 + 1][cursorX / 15 + 1] == 0) {
	return false;
}
if (cursorX % 15 != 0) {
	
	if (board.tiles[(cursorY + 15) / 10 + 1][cursorX / 15] != 0 && board.tiles[(
		cursorY + 15) / 10 + 1][cursorX / 15 + 1] == 0 && (cursorX + 15) %
		15 >= 7) {
		cursorDir = 2;
		if (cursorX + stepX < board.cols * 15 - 15) {
			cursorX += stepX;
			if (animFrame + 1 > 3) {
				animFrame = 0;
			}
			else {
				animFrame++;
			}
		}
	}
	else if (board.tiles[(cursorY + 15) / 10 + 1][cursorX / 15] == 0 && board.
		tiles[(cursorY + 15) / 10 + 1][cursorX / 15 + 1] != 0 && (cursorX +
		15) % 15 <= 7) {
		cursorDir = 3;
		if (cursorX - stepX > 0) {
			cursorX -= stepX;
			if (animFrame + 1 > 3) {
				animFrame = 0;
			}
			else {
				animFrame++;
			}
		}
	}
}
if (stepsTaken != 2) {
	stepsTaken++;
}
return true;
}

    // Draws the map object of the tile at row i, column j, shifted by the camera.
    void drawCell(Graphics g, int i, int j) {
        // Tile codes are tested in these ranges, in this order. A code of 0 or less, above 63, or
        // 26 (its range has no case for it) draws nothing. Each case leaves its clip on g, so
        // later drawing inherits that clip unless it is reset.
        if(board.tiles[i][j] > 60 && board.tiles[i][j] <= 63) {
            switch(board.tiles[i][j]) { // Thick Objects
                case 61:
                    // Sprites are strips of frames. The clip keeps a 15 x 19 window, and shifting
                    // the image 60 px left shows its fifth 15-px frame. With the top-left anchor,
                    // i*10+10 - height puts the sprite's bottom on the tile's bottom edge.
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-60,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 62:
                    g.setClip(j*15-cameraX,i*10+10-frontTableImg.getHeight()-cameraY,45,20);
                    // -51+32 = -19. Code 45 uses -64, exactly 45 px further left, so the two codes
                    // show neighbouring 45-px frames of frontTableImg.
                    g.drawImage(frontTableImg,j*15-cameraX-51+32,i*10+10-frontTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    // This is called after the image so that anything it paints lands over the
                    // sprite.
                    drawVisibleObjects(g,(byte)62);
                    break;
                case 63:
                    g.setClip(j*15-cameraX,i*10+10-flowerImg.getHeight()-cameraY,15,28);
                    g.drawImage(flowerImg,j*15-cameraX,i*10+10-flowerImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else if(board.tiles[i][j] > 0 && board.tiles[i][j] <= 10) {
            switch(board.tiles[i][j]) { // Tall Objects
                case 1: // Door
                    int n = 0;
                    // n becomes 1, which selects the second door frame, when the tile's bottom
                    // edge is 1 to 39 px below cursorY+22. Example: cursorY = 50 gives 72, and row
                    // 8 has its bottom at 90, so 90-72 = 18 and n = 1.
                    if(i*10+10-(cursorY+22) < 40 && i*10+10-(cursorY+22) > 0) {
                        n = 1;
                    }
                    g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,15,40);
                    g.drawImage(wallImg,j*15-n*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 2: // Computer chair x2
                    g.setClip(j*15-cameraX,i*10+10-cpChairImg.getHeight()-cameraY,15,20);
                    g.drawImage(cpChairImg,j*15-cameraX-30,i*10+10-cpChairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 3: // Paper box
                    g.setClip(j*15-cameraX,i*10+10-paperBoxImg.getHeight()-cameraY,15,19);
                    g.drawImage(paperBoxImg,j*15-cameraX,i*10+10-paperBoxImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)3);
                    break;
                case 4: // Exit Door
                    g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,15,40);
                    g.drawImage(wallImg,j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    // The player is drawn after the exit door so it is painted over it.
                    drawPlayer(g,0,0);
                    break;
                case 5: // Fan
                    g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                    g.drawImage(fanImg,j*15-39-cameraX,i*10+10-fanImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 6: // Triple Fan
                    // The fan animates only in stage 1 while lightOff is false and fanOn is true.
                    // Otherwise it shows the still frame at offset 39, which is the fourth 13-px
                    // frame.
                    if(stage == 1 && !lightOff && fanOn == true) {
                        g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                        g.drawImage(fanImg,j*15-13*frameSteps[fanTick]-cameraX,i*10+10-fanImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    } else {    
                        g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                        g.drawImage(fanImg,j*15-39-cameraX,i*10+10-fanImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                case 7: // Electric Door
                    g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,15,40);
                    g.drawImage(wallImg,j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    // The windows image is 30 x 20. It starts one tile to the left of the door and
                    // 10 px below the door image's top.
                    g.setClip(j*15-cameraX-15,i*10+10-wallImg.getHeight()-cameraY+10,30,20);
                    g.drawImage(windowsImg,j*15-cameraX-15,i*10+10-wallImg.getHeight()-cameraY+10,Graphics.TOP | Graphics.LEFT);
                    break;
                case 8: // White cell
                    // This fills the whole 15 x 10 cell instead of bottom-aligning a sprite. The
                    // same applies to code 51.
                    g.setColor(0xffffff);
                    g.setClip(j*15-cameraX,i*10-cameraY,15,10);
                    g.fillRect(j*15-cameraX,i*10-cameraY,15,10);
                    // The hint shows only in stage 11 at tile (24, 11), and only until
                    // achievements[14] is set.
                    if(stage == 11 && i == 24 && j == 11 && achievements[14] == false) {
                        drawCursor(g,25,10);
                    }
                    break;
                case 9: // Computer 1
                    g.setClip(j*15-cameraX,i*10+10-cpTable2.getHeight()-cameraY,45,30);
                    g.drawImage(cpTable2,j*15-cameraX,i*10+10-cpTable2.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)9);
                    // Each hint is tied to one stage and one tile position. It stops showing once
                    // its achievements entry becomes true.
                    if(stage == 7 && i == 8 && j == 3 && achievements[5] == false) {
                        drawCursor(g,6,5);
                    }
                    if(stage == 7 && i == 8 && j == 13 && achievements[6] == false) {
                        drawCursor(g,6,15);
                    }
                    break;
                case 10: // Computer 2
                    // Using +20 instead of +10 puts this table's bottom edge one tile row lower
                    // than the other objects.
                    g.setClip(j*15-cameraX,i*10+20-cpTable3.getHeight()-cameraY,45,30);
                    g.drawImage(cpTable3,j*15-cameraX,i*10+20-cpTable3.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)10);
                    if(stage == 9 && i == 9 && j == 3 && achievements[7] == false) {
                        drawCursor(g,8,3);
                    }
                    if(stage == 9 && i == 17 && j == 3 && achievements[9] == false) {
                        drawCursor(g,17,5);
                    }
                    if(stage == 16 && i == 8 && j == 3 && achievements[13] == false) {
                        drawCursor(g,7,4);
                    }
                    break;
            }
        } else if(board.tiles[i][j] > 10 && board.tiles[i][j] <= 20) {
            switch(board.tiles[i][j]) { // Thick Objects
                case 11: // Computer 3
                    g.setClip(j*15-cameraX,i*10+10-cpTable1.getHeight()-cameraY,45,30);
                    g.drawImage(cpTable1,j*15-cameraX,i*10+10-cpTable1.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)11);
                    if(stage == 9 && i == 22 && j == 6 && achievements[8] == false) {
                        drawCursor(g,21,8);
                    }
                    break;
                case 12: // Rectangle table 2 v1
                    g.setClip(j*15-cameraX,i*10+10-rectTable2Img.getHeight()-cameraY,45,20);
                    g.drawImage(rectTable2Img,j*15-cameraX,i*10+10-rectTable2Img.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)12);
                    break;
                case 13: // Rectangle table 2 v2
                    g.setClip(j*15-cameraX,i*10+10-rectTable2Img.getHeight()-cameraY,45,20);
                    g.drawImage(rectTable2Img,j*15-cameraX-45,i*10+10-rectTable2Img.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)13);
                    break;
                case 14: // Computer 4
                    g.setClip(j*15-cameraX,i*10+10-cpTable4.getHeight()-cameraY,45,30);
                    g.drawImage(cpTable4,j*15-cameraX,i*10+10-cpTable4.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)14);
                    if(stage == 14 &&i == 13 && j == 3 && achievements[12] == false) {
                        drawCursor(g,12,4);
                    }
                    break;
                case 15: // Rectangle table 1
                    g.setClip(j*15-cameraX,i*10+10-rectTable1Img.getHeight()-cameraY,15,40);
                    g.drawImage(rectTable1Img,j*15-cameraX,i*10+10-rectTable1Img.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)15);
                    break;
                case 16: // Sofa v1
                    g.setClip(j*15-cameraX,i*10+10-sofaImg.getHeight()-cameraY,15,20);
                    g.drawImage(sofaImg,j*15-cameraX,i*10+10-sofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 17: // Computer chair v3
                    g.setClip(j*15-cameraX,i*10+10-cpChairImg.getHeight()-cameraY,15,20);
                    g.drawImage(cpChairImg,j*15-cameraX-15,i*10+10-cpChairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 18: // Locked Door v1
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,45,40);
                    g.drawImage(doorImg,j*15-cameraX-60,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 19: // Locked Door v2
                    // This test measures from the row's top (i*10) with a 30-px window. The door
                    // sprites at codes 22 and 54 use the row's bottom with a 40-px window instead.
                    // The break skips the closed-door draw below.
                    if(i*10-(cursorY+22) < 30 && i*10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,45,40);
                        g.drawImage(door1Img,j*15-60-cameraX,i*10+10-door1Img.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,45,40);
                    g.drawImage(doorImg,j*15-60-cameraX,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 20: // Square table
                    g.setClip(j*15-cameraX,i*10+10-squareTableImg.getHeight()-cameraY,15,20);
                    g.drawImage(squareTableImg,j*15-cameraX-15,i*10+10-squareTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)20);
                    if(stage == 5 && i == 9 && j == 3 && achievements[3] == false) {
                        drawCursor(g,8,3);
                    }
                    if(stage == 13 && i == 14 && j == 10 && achievements[11] == false) {
                        drawCursor(g,13,10);
                    }
                    break;
            }
        } else if(board.tiles[i][j] > 20 && board.tiles[i][j] <= 30) {
            switch(board.tiles[i][j]) { // Large Tall Objects
                case 21: // Door v2
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-cameraX-30,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 22: // Main Door
                    // When the tile's bottom edge is 1 to 39 px below cursorY+22, the open image
                    // door1Img is drawn in place of doorImg.
                    if(i*10+10-(cursorY+22) < 40 && i*10+10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                        g.drawImage(door1Img,j*15-30-cameraX,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-30-cameraX,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 23: // Water box
                    g.setClip(j*15-cameraX,i*10+10-waterBoxImg.getHeight()-cameraY,11,20);
                    // The frames here are 11 px wide, and -22 selects the third one.
                    g.drawImage(waterBoxImg,j*15-cameraX-22,i*10+10-waterBoxImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 24: // Coke Box
                    g.setClip(j*15-cameraX,i*10+10-cokeBox.getHeight()-cameraY,15,12);
                    g.drawImage(cokeBox,j*15-cameraX,i*10+10-cokeBox.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)24);
                    break;
                case 25: // Sofa v2
                    g.setClip(j*15-cameraX,i*10+10-sofaImg.getHeight()-cameraY,15,20);
                    g.drawImage(sofaImg,j*15-cameraX-30,i*10+10-sofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 27: // Chair v3
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-15,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 28: // Chair v4
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 29: // Chair 1
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chair1Img,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 30: // Wall with poster
                    g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,15,40);
                    g.drawImage(wallImg,j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    // Stage 8 shows the first 15-px poster frame. Every other stage shows the
                    // second.
                    if(stage == 8) {
                        g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY + 10,15,20);
                        g.drawImage(posterImg,j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY + 10,Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.setClip(j*15-cameraX,i*10+10-wallImg.getHeight()-cameraY + 10,15,20);
                        g.drawImage(posterImg,j*15-cameraX-15,i*10+10-wallImg.getHeight()-cameraY + 10,Graphics.TOP | Graphics.LEFT);
                    }
                    break;
            }
        } else if(board.tiles[i][j] > 30 && board.tiles[i][j] <= 40) {
            switch(board.tiles[i][j]) {
                case 31: // Board 1 v1
                    g.setClip(j*15-cameraX,i*10+10-board1.getHeight()-cameraY,15,30);
                    g.drawImage(board1,j*15-cameraX,i*10+10-board1.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    if(stage == 3 && i == 13 && j == 7 && achievements[2] == false) {
                        drawCursor(g,12,7);
                    }
                    break;
                case 32: // Board 1 v2
                    g.setClip(j*15-cameraX,i*10+10-board1.getHeight()-cameraY,15,30);
                    g.drawImage(board1,j*15-cameraX-15,i*10+10-board1.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 33: // Board 1 v3
                    g.setClip(j*15-cameraX,i*10+10-board1.getHeight()-cameraY,15,30);
                    g.drawImage(board1,j*15-cameraX-30,i*10+10-board1.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    // This is the same check as in code 31. A tile holds only one code, so only
                    // whichever of the two sits at (13, 7) draws the hint.
                    if(stage == 3 && i == 13 && j == 7 && achievements[2] == false) {
                        drawCursor(g,12,7);
                    }
                    break;
                case 34: // Tree
                    g.setClip(j*15-cameraX,i*10+10-treeImg.getHeight()-cameraY,30,40);
                    g.drawImage(treeImg,j*15-cameraX,i*10+10-treeImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 35: // Board 2 (50 height)
                    // Codes 35 to 37 each show one slice of the 50-px-tall board2. Measured from
                    // the tile top y = i*10 - cameraY, this case puts the image top at y-40 and
                    // clips from y-10 for 20 px, so it shows image rows 30..49.
                    g.setClip(j*15-cameraX,i*10+10-50-cameraY + 30,30,20);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 36: // Board 2 (30 height)
                    // Here the image top and the clip both start at y-10, so this shows image rows
                    // 0..19.
                    g.setClip(j*15-cameraX,i*10+10-50+30-cameraY,30,20);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50+30-cameraY,Graphics.TOP | Graphics.LEFT);
                    if(stage == 6 && i == 7 && j == 5 && achievements[4] == false) {
                        drawCursor(g,6,6);
                    }
                    break;
                case 37: // Board 2 (20 height)
                    // Here the image top is at y-20 and the clip covers y to y+10, so this shows
                    // image rows 20..29.
                    g.setClip(j*15-cameraX,i*10+10-50+20-cameraY + 20,30,10);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50+20-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 38: // Sofa v3
                    g.setClip(j*15-cameraX,i*10+10-sofaImg.getHeight()-cameraY,15,20);
                    g.drawImage(sofaImg,j*15-cameraX-15,i*10+10-sofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 39: // Lazy sofa 1
                    g.setClip(j*15-cameraX,i*10+10-lazySofaImg.getHeight()-cameraY,24,20);
                    // Lazy sofa frames are 24 px wide, and -24 selects the second frame.
                    g.drawImage(lazySofaImg,j*15-cameraX-24,i*10+10-lazySofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 40: // Lazy sofa 2
                    // The +3 shifts the clip and the image together, so frame 0 is drawn 3 px to
                    // the right.
                    g.setClip(j*15+3-cameraX,i*10+10-lazySofaImg.getHeight()-cameraY,24,20);
                    g.drawImage(lazySofaImg,j*15+3-cameraX,i*10+10-lazySofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else if(board.tiles[i][j] > 40 && board.tiles[i][j] <= 50) {
            switch(board.tiles[i][j]) {
                case 41: // Lazy sofa 3
                    g.setClip(j*15-cameraX,i*10+10-lazySofaImg.getHeight()-cameraY,24,20);
                    // -72 selects the fourth 24-px lazy sofa frame.
                    g.drawImage(lazySofaImg,j*15-cameraX-72,i*10+10-lazySofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 42: // Lazy sofa 4
                    g.setClip(j*15-cameraX+3,i*10+10-lazySofaImg.getHeight()-cameraY,24,20);
                    // The clip and image are shifted 3 px right together, and -48 selects the
                    // third frame.
                    g.drawImage(lazySofaImg,j*15-cameraX+3-48,i*10+10-lazySofaImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 43: // Cabinet v1
                    g.setClip(j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,30,30);
                    g.drawImage(cabinetImg,j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 44: // Cabinet v2
                    g.setClip(j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,30,30);
                    g.drawImage(cabinetImg,j*15-cameraX-30,i*10+10-cabinetImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 45: // Front table
                    g.setClip(j*15-cameraX,i*10+10-frontTableImg.getHeight()-cameraY,45,20);
                    // -96+32 = -64. This is 45 px left of the -19 used by code 62.
                    g.drawImage(frontTableImg,j*15-cameraX-96+32,i*10+10-frontTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 46: // Fridge 3
                    g.setClip(j*15-cameraX,i*10+10-fridgeImg.getHeight()-cameraY,15,30);
                    g.drawImage(fridgeImg,j*15-cameraX,i*10+10-fridgeImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 47: // Fridge 4
                    g.setClip(j*15-cameraX,i*10+10-fridgeImg.getHeight()-cameraY,15,30);
                    g.drawImage(fridgeImg,j*15-cameraX-15,i*10+10-fridgeImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 48: // Computer chair v1
                    g.setClip(j*15-cameraX,i*10+10-cpChairImg.getHeight()-cameraY,15,20);
                    g.drawImage(cpChairImg,j*15-cameraX,i*10+10-cpChairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 49: // Computer chair v2
                    g.setClip(j*15-cameraX,i*10+10-cpChairImg.getHeight()-cameraY,15,20);
                    g.drawImage(cpChairImg,j*15-cameraX-45,i*10+10-cpChairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 50: // Flower v1
                    g.setClip(j*15-cameraX,i*10+10-flowerImg.getHeight()-cameraY,15,28);
                    g.drawImage(flowerImg,j*15-cameraX-15,i*10+10-flowerImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else if(board.tiles[i][j] > 50 && board.tiles[i][j] <= 60) {
            switch(board.tiles[i][j]) {
                case 51: // Black cell
                    g.setColor(0x000000);
                    g.setClip(j*15-cameraX,i*10-cameraY,15,10);
                    g.fillRect(j*15-cameraX,i*10-cameraY,15,10);
                    break;
                case 52: // Round table
                    g.setClip(j*15-cameraX,i*10+10-roundTableImg.getHeight()-cameraY,15,18);
                    g.drawImage(roundTableImg,j*15-cameraX,i*10+10-roundTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 53: // Locked Door v3
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 54: // Main Door v2
                    if(i*10+10-(cursorY+22) < 40 && i*10+10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,30,40);
                        g.drawImage(door1Img,j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 55: // Chair v1
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-45,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 56: // Chair v2
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-30,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 57: // Square table v2
                    g.setClip(j*15-cameraX,i*10+10-squareTableImg.getHeight()-cameraY,15,20);
                    g.drawImage(squareTableImg,j*15-cameraX-30,i*10+10-squareTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 58: // Rubbish
                    g.setClip(j*15-cameraX,i*10+10-rubbishImg.getHeight()-cameraY,15,15);
                    g.drawImage(rubbishImg,j*15-cameraX-15,i*10+10-rubbishImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
                case 59: // Square table v3
                    g.setClip(j*15-cameraX,i*10+10-squareTableImg.getHeight()-cameraY,15,20);
                    g.drawImage(squareTableImg,j*15-cameraX,i*10+10-squareTableImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    drawVisibleObjects(g,(byte)59);
                    if(stage == 3 && i == 6 && j == 6 && achievements[1] == false) {
                        drawCursor(g,5,6);
                    }
                    // Unlike the hint cursors, this effect has no achievements check, so it draws
                    // every time in stage 15 at tile (7, 5).
                    if(stage == 15 && i == 7 && j == 5) {
                        drawArcEffect(g);
                    }
                    break;
                case 60: // Chair v5
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chair2Img,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }
    }

    /**
     * Draws every stored object whose anchor point lies in a box tied to the current cell and also
     * falls inside the on-screen band. Cells are 15 px wide and 10 px tall. The box always starts
     * at x = cellX*15 and ends at y = cellY*10+10. The type passed in picks the box's width and
     * height.
     */
    void drawVisibleObjects(Graphics g, byte tileCode) {
        int i = 0;
        int availWidth = 0;
        int availHeight = 0;
        switch (tileCode) {
            // This uses the same box as availWidth 45 and availHeight 30, written as literals.
            // With cellX=2 and cellY=3 it accepts x 30..75 and y 10..40.
            case 10:
                for (i = 0; i < board.cellCount; i++) {
                    // The last four tests limit the anchor to a band relative to the camera. That
                    // band is x - cameraX from -59 to 176 and y - cameraY from 0 to 237. The y
                    // tested is the object's bottom edge, because drawObject draws upward from it.
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + 45)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 - 20)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }
                break;
            case 3:
            case 20:
            case 59:
                // Box of one cell width by two cell heights. With cellX=2 and cellY=3 it accepts x
                // 30..45 and y 20..40.
                availWidth = 15;
                availHeight = 20;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }

                break;
            case 9:
            case 11:
            case 14:
                // Box of three cell widths by three cell heights. This matches case 10.
                availWidth = 45;
                availHeight = 30;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }
                break;
            case 24:
                // Height 12 is not a whole number of cells. With cellY=3 it accepts y 28..40.
                availWidth = 15;
                availHeight = 12;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }

                break;
            case 12:
            case 13:
                // Box of three cell widths by two cell heights. Case 62 uses the same size.
                availWidth = 45;
                availHeight = 20;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }
                break;
            case 15:

                // Box of one cell width by four cell heights. With cellY=3 it accepts y 0..40.
                availWidth = 15;
                availHeight = 40;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }
                break;
            case 62:

                availWidth = 45;
                availHeight = 20;

                for (i = 0; i < board.cellCount; i++) {
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }

                break;
            default:
                // Other types use a zero-sized area
                for (i = 0; i < board.cellCount; i++) {
                    // Both sizes are 0 here, so only an object with x == cellX*15 and y ==
                    // cellY*10+10 passes.
                    if (board.cells[i * 3] >= cellX * 15
                            && board.cells[i * 3]
                            <= (cellX * 15 + availWidth)
                            && board.cells[i * 3 + 1]
                            >= (cellY * 10 + 10 - availHeight)
                            && board.cells[i * 3 + 1]
                            <= (cellY * 10 + 10)
                            && board.cells[i * 3] - cameraX > -60
                            && board.cells[i * 3] - cameraX <= 176
                            && board.cells[i * 3 + 1] - cameraY >= 0
                            && board.cells[i * 3 + 1] - cameraY < 238) {
                        drawObject(g, i);
                    }
                }
                break;
        }

    }

    /**
     * Draws object i from a horizontal sprite strip. The clip is set to one frame's width at the
     * object's screen position. The strip is then shifted left by frame index × frame width so
     * only that frame shows. The image's bottom edge sits on the stored y. setClip replaces any
     * earlier clip, and this method leaves it set on return.
     */
    void drawObject(Graphics g, int i) {
        // The third value of the triple is the type. A type with no case draws nothing and leaves
        // the clip unchanged.
        switch (board.cells[i * 3 + 2]) {

            case 71:
                // Rubbish frame 2 (columns 30..44). Type 91 shows frame 0 of the same strip.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - rubbishImg.getHeight(),
                        15, 15);
                g.drawImage(rubbishImg,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY - rubbishImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 91:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - rubbishImg.getHeight(), 15,
                        15);
                g.drawImage(rubbishImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - rubbishImg.getHeight(),
                        Graphics.TOP | Graphics.LEFT);

                break;
            case 76:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                // Groove frames are 10 px wide. Types 76, 96 and 97 show frames 0, 1 and 2 (offsets
                // 0, 10, 20).
                g.drawImage(grooveImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, Graphics.TOP | Graphics.LEFT);

                break;
            case 96:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                g.drawImage(grooveImg,
                        board.cells[i * 3] - cameraX - 10,
                        board.cells[i * 3 + 1] - cameraY - 14, Graphics.TOP | Graphics.LEFT);

                break;
            case 97:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                g.drawImage(grooveImg,
                        board.cells[i * 3] - cameraX - 20,
                        board.cells[i * 3 + 1] - cameraY - 14, Graphics.TOP | Graphics.LEFT);

                break;
            case 84:

                // The clip is 19 × 20 with no horizontal shift, so only the strip's left part
                // shows.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - frontTableImg.getHeight(),
                        19, 20);
                g.drawImage(frontTableImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - frontTableImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 64:
                // Computer frames are 15 px wide. Types 64, 66, 65, 69, 67 and 68 show frames 0 to
                // 5 (offsets 0, 15, 30, 45, 60, 75).
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 65:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 66:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 15,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 67:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 60,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 68:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 75,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 69:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 45,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), Graphics.TOP | Graphics.LEFT);
                break;
            case 99:
                // The clip height of 12 is counted from the image's top. Taller images are cut off
                // at the bottom.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - cokeBox.getHeight(),
                        15, 12);
                g.drawImage(cokeBox,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - cokeBox.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
                break;
            case 98:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - paperBoxImg.getHeight(),
                        15, 19);
                g.drawImage(paperBoxImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - paperBoxImg.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
                break;
            case 93:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - waterBoxImg.getHeight(),
                        11, 20);
                g.drawImage(waterBoxImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - waterBoxImg.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
                break;
            case 94:
                // Water box frames are 11 px wide. Type 93 shows frame 0 and type 94 frame 1 (offset
                // 11).
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - waterBoxImg.getHeight(),
                        11, 20);
                g.drawImage(waterBoxImg,
                        board.cells[i * 3] - cameraX - 11,
                        board.cells[i * 3 + 1] - cameraY - waterBoxImg.getHeight(),
                        Graphics.TOP | Graphics.LEFT);
                break;
            case 72:
                // Little thing frames are 15 px wide. This shows frame 4 (offset 60). Other types
                // map as 82→0, 80→1, 90→2, 86→3, 73→5, 83→6, 89→7, 74→8 and 75→9.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 60,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 73:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 75,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 74:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 120,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 75:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 135,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 80:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 15,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 79:
                // This clip is 30 px wide. At offset 150 it shows frames 10 and 11 together
                // (columns 150..179).
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 30,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 150,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 82:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 83:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 90,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 86:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 45,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 89:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 105,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
            case 90:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), 15,
                        10);
                g.drawImage(littleThingImg,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY - littleThingImg.getHeight(), Graphics.TOP | Graphics.LEFT);

                break;
        }

    }

    /**
     * In stage 1 this draws the on/off image at cells (2,3) and (9,3), not anything else. The clip
     * is a 10 × 10 box 3 px right of the cell's left edge and 12 px above its top. With cellX=2,
     * cellY=3 and the camera at 0, the clip is at (33,18). Frame 1 is drawn at x 23 and frame 0 at
     * x 33.
     */
    void drawPlayer(Graphics g, int frameX, int frameY) {
        if (stage == 1) {
            // This cell always shows frame 1, drawn 10 px left of the clip.
            if (cellY == 3 && cellX == 2) {
                g.setClip((cellX * 15) - cameraX + 3,
                        (cellY * 10 - 12) - (cameraY), 10, 10);
                g.drawImage(onOffImg,
                        (cellX * 15) - cameraX + 3 - 10,
                        (cellY * 10 - 12) - (cameraY),
                        Graphics.TOP | Graphics.LEFT);

            }
            if (cellY == 3 && cellX == 9) {

                // lightOff picks the frame. True shows frame 1 (shifted 10 px left). False shows
                // frame 0.
                if (lightOff) {
                    g.setClip((cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), 10, 10);
                    g.drawImage(onOffImg,
                            (cellX * 15) - cameraX + 3 - 10,
                            (cellY * 10 - 12) - (cameraY),
                            Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setClip((cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), 10, 10);
                    g.drawImage(onOffImg,
                            (cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), Graphics.TOP | Graphics.LEFT);
                }
            }
        } else if (stage == 8) {
        }

    }

    /**
     * 根据当前场景与角色所在格子触发对话、拾取物品或切换场景。
     * (cursorY + 22) / 10 与 (cursorX + 7) / 15 为换算后的格子坐标。
     */
    public void tick()
    {
        // The one-hour timer: 3600000 ms is 60 × 60 × 1000. arcVisible is only ever set true here
        // and never cleared in tick. The time is wall-clock time, so changing the device clock
        // moves the moment it fires. A clock set back before startTime gives a negative difference
        // and keeps it false.
        if (eventFlags[109]) {
            currentTime = System.currentTimeMillis();
            if (currentTime - startTime > 3600000L) {
                arcVisible = true;
            }
        }

        // The checks before the switch are separate ifs, not an else-if chain, and none of them
        // breaks. Several can run in one tick, and the switch still runs after them, so a room
        // branch's setText comes after theirs in the same tick. notepadUsed, notePageUsed,
        // replyRequested and extraReplyRequested are requests: each is cleared as it is handled, so
        // one request gives one message.
        if (notepadUsed == true) {
            notepadUsed = false;
            screenState = 2;
            setText("\u4e0a\u9762\u6709\u4e9b\u6de1\u6de1\u5b57\u8ff9\uff1a489");
            textShowing = true;
        }

        if (notePageUsed == true) {
            notePageUsed = false;
            screenState = 2;
            setText("\u4e00\u9875\u4fbf\u7b3a\uff0c\u4e0a\u9762\u5199\u7740\u201c527\u201d");
            textShowing = true;
        }

        // eraserUsed stays true afterwards. Setting eventFlags[59] first keeps this pickup text to
        // one showing, and the sound cue plays only when soundOn is true.
        if (eraserUsed == true && eventFlags[59] == false) {
            eventFlags[59] = true;
            screenState = 2;
            setText("\u4ed6\u4eec\u7adf\u7136\u628a\u94a5\u5319\u85cf\u5728\u677f\u64e6\u91cc\uff01\n\u83b7\u5f97\u7269\u54c1\u201c\u901a\u5f80\u7f8e\u672f\u90e8\u7684\u94a5\u5319\u201d");
            textShowing = true;
            if (soundOn == true) {
                sound.playGet();
            }
        }

        // This uses the inverse pattern: eventFlags[80] must already be true, and clearing it
        // makes the message one-shot until something sets the flag again.
        if (mp3Combined == true && eventFlags[80] == true) {
            eventFlags[80] = false;
            screenState = 2;
            setText("\u5e73\u5b89\u591c\u5feb\u4e50\uff01\u4e03\u559c\uff01\u4ed6\u4eec\u6ca1\u6709\u95f9\u5f97\u592a\u8fc7\u5206\u5427\uff1f\u6084\u6084\u900f\u9732\u4e00\u6761\u7ebf\u7d22\u7ed9\u4f60\uff0c\u6709\u4eba\u628a\u5c0f\u667a\u7684\u5927\u529b\u795e\u516d\u4e2a\u5206\u4f53\u85cf\u5728\u7f8e\u672f\u90e8\uff0c\u4f60\u5e2e\u4ed6\u627e\u5230\uff0c\u62cd\u7167\u53d1\u5f69\u4fe1\u7ed9\u5c0f\u667a\uff0c\u6211\u60f3\u4ed6\u4f1a\u544a\u8bc9\u4f60\u623f\u95f4\u94a5\u5319\u4e0b\u843d\uff0c\u94a5\u5319\u662f\u4ed6\u85cf\u7684\u3002");
            textShowing = true;
        }

        // drinkUsed and noodlesEaten each show their text once, guarded by eventFlags[120] and
        // eventFlags[122]. Both stay true, and stage 11 and stage 10 read them later.
        if (drinkUsed == true && eventFlags[120] == false) {
            eventFlags[120] = true;
            screenState = 2;
            setText("\u597d\u723d\uff01\u56f0\u610f\u4e00\u626b\u800c\u5149\u554a\uff01");
            textShowing = true;
        }

        if (noodlesEaten == true && eventFlags[122] == false) {
            eventFlags[122] = true;
            screenState = 2;
            setText("\u997f\u4e86\u5403\u4ec0\u4e48\u90fd\u597d\u5403\uff01");
            textShowing = true;
        }

        if (gumUsed == true && eventFlags[137] == false) {
            eventFlags[137] = true;
            screenState = 2;
            setText("\u597d\u6076\u5fc3\u7684\u4e00\u5768\u54e6\uff01\u7c98\u7c98\u7684\u4e0d\u80fd\u968f\u5730\u4e71\u6254\uff0c\u6536\u7740\uff01");
            textShowing = true;
            if (soundOn == true) {
                sound.playGet();
            }
        }

        // This is the inverse one-shot on eventFlags[141]. The flag is cleared after setText
        // rather than before, which makes no difference within one tick.
        if (notebookUsed == true && eventFlags[141] == true) {
            screenState = 2;
            setText("\u7a7a\u767d\u7b14\u8bb0\u672c\uff0c\u4e0a\u9762\u4ec0\u4e48\u4e5f\u6ca1\u5199\u2026\u2026\u4f46\u6478\u4e0a\u53bb\u602a\u602a\u7684");
            textShowing = true;
            eventFlags[141] = false;
        }

        // eventFlags[142] is an inverse one-shot. The date is read only while achievements[10] is
        // false. Later showings reuse the stored dateMonth and dateDay, so the text keeps the
        // first date even after the day changes.
        if (dateKnown == true && eventFlags[142] == true) {
            eventFlags[142] = false;
            screenState = 2;
            if (achievements[10] == false) {
                // Calendar.MONTH counts from 0, hence the +1. dateCode is the date five days on,
                // rolled into the next month (and year) where it falls there. Example: MONTH 2 and
                // DATE 4 give "03" and "09", so dateCode is "0309"; March 28 gives "0402". Padding
                // applies to months and days 1 to 9, so dateCode always has four characters.
                Calendar now = Calendar.getInstance(TimeZone.getDefault());
                now.setTime(new Date(System.currentTimeMillis()));
                Calendar later = Calendar.getInstance(TimeZone.getDefault());
                later.setTime(new Date(System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000L));

                dateCode = "" + (later.get(Calendar.MONTH) + 1);
                if (dateCode.length() == 1) {
                    dateCode = "0" + dateCode;
                }
                dayCode = "" + later.get(Calendar.DATE);
                if (dayCode.length() == 1) {
                    dayCode = "0" + dayCode;
                }
                dateCode = dateCode + dayCode;

                // dateMonth and dateDay hold the plain month and day, without the +5. The shown
                // text therefore gives the unshifted date, while dateCode carries the later date.
                dateMonth = (byte) (now.get(Calendar.MONTH) + 1);
                dateDay = (byte) (now.get(Calendar.DATE));
                achievements[10] = true;
            }
            // The text is built from the stored bytes and not from dateCode, so the text and the
            // code can differ by the five-day offset.
            setText("\u4eca\u5929\u662f" + dateMonth + "\u6708" + dateDay + "\u53f7" + "\uff0c\u8ddd\u79bb\u604b\u7231\u4e24\u5468\u5e74\u7eaa\u5ff5\u65e5\u5df2\u4e0d\u8fdc\u5566\uff0c\u5e0c\u671b\u5c0f\u667a\u4e0d\u4f1a\u5fd8\u8bb0\uff1a\uff09");
            textShowing = true;
        }

        // This shows once: eventFlags[143] is set after the text and blocks later ticks while
        // codeEntered stays true.
        if (codeEntered == true && eventFlags[143] == false) {
            screenState = 2;
            setText("\u53d1\u9001\u77ed\u4fe1\uff1a\u5c0f\u667a,\u544a\u8bc9\u6211\u4f60\u548c\u96ea\u604b\u7231\u8bb0\u5ff5\u65e5\u662f\u54ea\u5929\uff1f\u6211\u8981\u9001\u793c\u7269\u7ed9\u4f60\u4eec\u3002\n\u5c0f\u667a\u56de\u4fe1\uff1a\u8fd8\u6709\u4e94\u5929\uff0c\u8981\u8ba9\u5144\u5f1f\u7834\u8d39\uff0c\u771f\u662f\u4e0d\u597d\u610f\u601d\u3002");
            textShowing = true;
            eventFlags[143] = true;
        }

        // replyRequested and extraReplyRequested have no flag guard. Setting either again shows its
        // text again.
        if (replyRequested == true) {
            replyRequested = false;
            screenState = 2;
            setText("\u554a\u54c8\uff01\u6211\u7684\u5927\u529b\u795e\uff01\u4ee5\u7ebf\u7d22\u4e00\u6761\u62a5\u7b54\uff1a\u201c\u5de8\u5927\u7684\u5149\u8292\u6d12\u5411\u5927\u5730\uff0c\u8000\u773c\u7684\u767d\u5149\u91cc\u73b0\u51fa\u9c9c\u7ea2\u7684\u5370\u8bb0\u201d\uff0c\u795d\u597d\u8fd0\uff01");
            textShowing = true;
        }

        if (extraReplyRequested == true) {
            extraReplyRequested = false;
            screenState = 2;
            setText("\u8fd8\u6709\u4e94\u5929\uff0c\u8981\u8ba9\u5144\u5f1f\u7834\u8d39\uff0c\u771f\u662f\u4e0d\u597d\u610f\u601d\u3002");
            textShowing = true;
        }

        // Each room branch ends with break once it acts. Only the first match in written order
        // runs in a tick, so reordering branches that share a tile changes which text wins. When
        // nothing matches and firePressed is not 1, the tick ends with no change.
        switch (stage) {
            // 消防通道
            case 1:
                // synopsisPending is not cleared in this method. While it is true, every tick in
                // stage 1 sets screenState 18 and storyShowing, and with no break the checks
                // below still run in the same tick.
                if (synopsisPending) {
                    screenState = 18;
                    storyShowing = true;
                }
                // Tile example: cursorY 118 and cursorX 68 give (140 / 10, 75 / 15) = row 14,
                // column 5, which is this tile. Java integer division truncates toward zero, so
                // sums from -9 to 9 all land in row or column 0. Only this first trigger waits for
                // synopsisPending to be false.
                if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 5 && !eventFlags[1] && !synopsisPending) {
                    eventFlags[1] = true;
                    screenState = 2;
                    setText("\u5934\u75db\u2026\u2026\u6211\u5728\u54ea\u91cc\uff1f\u8fd9\u9ed1\u6f06\u6f06\u7684\u4e00\u7247\uff0c\u4ec0\u4e48\u4e5f\u770b\u4e0d\u89c1\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // This fires once, on the first tick with stepsTaken equal to 1 and lightOff true,
                // whatever the tile; firstStepShown blocks repeats.
                if (stepsTaken == 1 && !firstStepShown && lightOff) {
                    firstStepShown = true;
                    screenState = 2;
                    setText("\u54ce\u54df\uff01\u8e22\u5230\u4ec0\u4e48\u4e86\uff1f\u597d\u75db\uff01");
                    textShowing = true;
                    break;
                }
                // On row 4, column 9 the walk-over text (eventFlags[2]) comes first. The switch on
                // this tile is reached only on later ticks.
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && !eventFlags[2]) {
                    eventFlags[2] = true;
                    screenState = 2;
                    setText("\u8fd9\u91cc\u597d\u50cf\u6709\u4e2a\u7535\u95f8\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // This is the negated-guard style used throughout tick. Everything else in the
                // room sits inside this if, and the code after its closing brace (the switch
                // toggle) runs only when every part is false: row 4 or 5, column 9, firePressed
                // 1 and eventFlags[3] unset. && binds tighter than ||, so the row pair is tested
                // as one group.
                if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5 || (cursorX + 7) / 15 != 9 || firePressed != 1 || eventFlags[3]) {
                    // By the same rule, the eventFlags[4] block after this if runs on row 4 or 5,
                    // column 9, with eventFlags[4] unset, lightOff false and cursorDir 0.
                    if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5 || (cursorX + 7) / 15 != 9 || eventFlags[4] || lightOff
                            || cursorDir != 0) {
                        // From here to the door, most triggers need lightOff to be false.
                        if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && !eventFlags[6] && !lightOff) {
                            eventFlags[6] = true;
                            screenState = 2;
                            setText("\u54ea\u91cc\u5439\u6765\u7684\u9634\u98ce\uff0c\u6709\u70b9\u6bdb\u6bdb\u7684\u611f\u89c9\u2026\u2026");
                            textShowing = true;
                            break;
                        }
                        // Rows 6 and 7 in column 3 also hold the eventFlags[10] action further
                        // down. This walk-over text claims the first tick there.
                        if (((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3
                                || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 3) && !eventFlags[7] && !lightOff) {
                            eventFlags[7] = true;
                            screenState = 2;
                            setText("\u539f\u6765\u98ce\u662f\u4ece\u7535\u98ce\u6247\u5439\u51fa\u6765\u7684\u2026\u2026");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 4 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && !eventFlags[8] && !lightOff) {
                            eventFlags[8] = true;
                            screenState = 2;
                            setText("\u5916\u9762\u662f\u5b89\u5168\u901a\u9053\u2026\u2026\u4f46\u90a3\u7fa4\u4eba\u4e00\u5b9a\u4e0d\u4f1a\u8ba9\u6211\u8fd9\u4e48\u7b80\u5355\u79bb\u5f00\u7684\u2026\u2026\u679c\u7136\u95e8\u88ab\u9501\u6b7b\u4e86!");
                            textShowing = true;
                            break;
                        }
                        // The walk-over text and the pickup below cover nearly the same tiles. The
                        // text is tested first, so the pickup needs a later tick with action
                        // pressed. Row 16, column 3 is in the pickup set only.
                        if (((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 2 || ((cursorY + 22) / 10 == 13
                                || (cursorY + 22) / 10 == 14 || (cursorY + 22) / 10 == 15) && (cursorX + 7) / 15 == 3)
                                && !eventFlags[9] && !lightOff) {
                            eventFlags[9] = true;
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6709\u51e0\u7bb1\u7a7a\u53ef\u4e50\u74f6");
                            textShowing = true;
                            break;
                        }
                        if (((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 2 || ((cursorY + 22) / 10 == 13
                                || (cursorY + 22) / 10 == 14 || (cursorY + 22) / 10 == 15 || (cursorY + 22) / 10 == 16)
                                && (cursorX + 7) / 15 == 3) && !eventFlags[14] && !lightOff && firePressed == 1) {
                            eventFlags[14] = true;
                            screenState = 2;
                            openText = "";
                            // firstPickupDone adds the inventory hint to the first item picked up
                            // through any branch that checks it. Once it is set, later pickups get
                            // an empty suffix.
                            if (!firstPickupDone) {
                                openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                firstPickupDone = true;
                            }
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u7a7a\u53ef\u4e50\u74f6\u201d" + openText);
                            textShowing = true;
                            if (soundOn) {
                                sound.playGet();
                            }
                            break;
                        }
                        // The water pickup sits on three tiles around row 7 and 8, columns 8 and
                        // 9. It is one-shot through eventFlags[15].
                        if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 8
                                || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 9
                                || (cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 9) && !eventFlags[15] && !lightOff && firePressed == 1) {
                            eventFlags[15] = true;
                            screenState = 2;
                            openText = "";
                            if (!firstPickupDone) {
                                openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                firstPickupDone = true;
                            }
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u996e\u7528\u6c34\u201d" + openText);
                            textShowing = true;
                            if (soundOn) {
                                sound.playGet();
                            }
                            break;
                        }
                        // The empty-bottle text at the end of this block runs on rows 18 and 19,
                        // column 8, when lightOff is false and action is pressed. It sets no flag,
                        // so it repeats on every press.
                        if ((cursorY + 22) / 10 != 18 && (cursorY + 22) / 10 != 19 || (cursorX + 7) / 15 != 8 || lightOff || firePressed != 1) {
                            // The eventFlags[10] block after this if runs on rows 6 and 7, column
                            // 3, with action and lightOff false. It runs only once.
                            if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 3 || eventFlags[10]
                                    || lightOff || firePressed != 1) {
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && !eventFlags[11] && !lightOff) {
                                    eventFlags[11] = true;
                                    screenState = 2;
                                    setText("\u8fd9\u95e8\u9501\u7684\u597d\u7d27\u2026\u2026\u73a9\u5bc6\u5ba4\u9003\u8131\uff1f");
                                    textShowing = true;
                                    break;
                                }
                                // Door on row 19, columns 5 and 6. Without fireDoorKeyUsed, each
                                // action shows the locked text. With fireDoorKeyUsed, the first
                                // tick shows the opening text through eventFlags[13]. Later ticks
                                // need downPressed or downHeld to leave.
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && firePressed == 1 && !lightOff && !fireDoorKeyUsed) {
                                    screenState = 2;
                                    setText("\u95e8\u9501\u5f97\u597d\u7d27\uff01");
                                    textShowing = true;
                                    break;
                                }
                                // The key on the fan can only be taken while fanOn is false.
                                // It needs action and shows once through eventFlags[12].
                                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3 && !eventFlags[12] && !lightOff && firePressed == 1 && !fanOn) {
                                    eventFlags[12] = true;
                                    screenState = 2;
                                    openText = "";
                                    if (!firstPickupDone) {
                                        openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                        firstPickupDone = true;
                                    }
                                    setText("\u54a6\uff1f\u53f6\u7247\u4e0a\u8d34\u4e86\u4e00\u4e2a\u9ed1\u4e1c\u897f\u2026\u2026\u554a\uff01\u662f\u94a5\u5319\uff0c\u54c8\u54c8\uff01\u539f\u6765\u5408\u4f19\u8d77\u6765\u6574\u6211\uff01\u8fd9\u79cd\u5c0f\u610f\u601d\u4e5f\u60f3\u96be\u5012\u6211\uff1f\n\u83b7\u5f97\u7269\u54c1\u201c\u6d88\u9632\u901a\u9053\u5927\u95e8\u94a5\u5319\u201d" + openText);
                                    textShowing = true;
                                    if (soundOn) {
                                        sound.playGet();
                                    }
                                    break;
                                }
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && fireDoorKeyUsed && !eventFlags[13]) {
                                    eventFlags[13] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                    textShowing = true;
                                    break;
                                }
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && fireDoorKeyUsed
                                        && (downPressed == 1 || downHeld == 1)) {
                                    // An exit does not change stage here. It sets targetStage and
                                    // starts transitionPhase at TRANSITION_SPEED. savedX, savedY and
                                    // savedDir carry this exit's values, and every exit assigns the
                                    // full group. An exit that skipped one would leave the
                                    // previous exit's value in place.
                                    transitionPhase = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    nextState = 1;
                                    savedX = 375;
                                    savedY = 75;
                                    savedDir = 0;
                                    break;
                                }
                                // This is the fallback for an action on a tile with no match, and
                                // it also sets autoCloseText. The same fallback ends most rooms
                                // below.
                                if (firePressed == 1) {
                                    screenState = 2;
                                    setText("\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684\u2026\u2026");
                                    textShowing = true;
                                    autoCloseText = true;
                                }
                                break;
                            }
                            eventFlags[10] = true;
                            screenState = 2;
                            setText("\u6562\u5413\u6211\uff01\u5173\u6389\uff01");
                            textShowing = true;
                            break;
                        }
                        screenState = 2;
                        setText("\u7a7a\u7684\u996e\u7528\u6c34\u74f6\u5b50");
                        textShowing = true;
                        break;
                    }
                    eventFlags[4] = true;
                    screenState = 2;
                    setText("\u554a\uff01\u8fd9\u4e2a\u5730\u65b9\u2026\u2026\u4e0d\u5c31\u662f\u516c\u53f8\u91cc\u7684\u6d88\u9632\u901a\u9053\uff1f\u597d\u50cf\u8bb0\u8d77\u6765\u4e86\u2026\u2026\u90a3\u7fa4\u5bb6\u4f19\u4e00\u4e2a\u52b2\u5730\u656c\u9152\uff0c\u628a\u6211\u704c\u9189\u2026\u2026\u540e\u6765\u628a\u6211\u4e22\u5728\u8fd9\u91cc\u4e86\uff1f\u4ed6\u4eec\u4e0d\u77e5\u9053\u5728\u6d88\u9632\u901a\u9053\u91cc\u5806\u79ef\u8fd9\u4e9b\u4e1c\u897f\u5f88\u5371\u9669\u5417\uff1f");
                    textShowing = true;
                    break;
                }
                // 电闸：在开与关之间切换
                eventFlags[5] = !eventFlags[5];
                // eventFlags[3] is set on the same press. The guard at the head of this chain
                // skips this block for as long as the flag stays set.
                eventFlags[3] = true;
                screenState = 2;
                // cursorDir goes back to 0 only when eventFlags[5] becomes true. The eventFlags[4]
                // trigger above needs cursorDir to be 0.
                if (eventFlags[5]) {
                    setText("\u62c9\u4e0b\u770b\u770b");
                    cursorDir = 0;
                } else {
                    setText("\u597d\u523a\u773c!\u5173\u4e86!");
                }
                textShowing = true;
                break;

            // 走廊一
            case 2:
                // The exit is tested before the first-visit text on the same tiles. Arriving with
                // upPressed or upHeld already at 1 skips that text.
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 25
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 26) && (upPressed == 1 || upHeld == 1)) {
                    targetStage = 1;
                    savedX = 75;
                    savedY = 175;
                    transitionPhase = TRANSITION_SPEED;
                    direction = 1;
                    nextState = 1;
                    savedDir = 1;
                    break;
                }
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 25
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 26) && !eventFlags[22]) {
                    eventFlags[22] = true;
                    screenState = 2;
                    setText("\u547c\u2026\u2026\u7ec8\u4e8e\u8d70\u51fa\u6d88\u9632\u901a\u9053\uff0c\u4e0d\u8fc7\uff0c\u611f\u89c9\u8fd9\u6761\u8d70\u5eca\u66f4\u9634\u68ee\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // Column 32 shows its sign on every action press; no flag is involved.
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 32 && firePressed == 1) {
                    screenState = 2;
                    setText("\u673a\u623f\u91cd\u5730\uff0c\u95f2\u4eba\u514d\u8fdb\uff01");
                    textShowing = true;
                    break;
                }
                // The door in column 18 goes through three states. Before cardsUsed, action
                // repeats the locked text. After it, the first tick shows the opening text
                // (eventFlags[35]). Later ticks with upPressed or upHeld lead to stage 5.
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && !eventFlags[24]) {
                    eventFlags[24] = true;
                    screenState = 2;
                    setText("\u6bcf\u6b21\u7ecf\u8fc7\u97f3\u4e50\u90e8\uff0c\u90fd\u8ba9\u6211\u60f3\u8d77\u6b4c\u5267\u9662\u9b45\u5f71\u2026\u2026\u8fd9\u6247\u95e8\u7684\u9501\u4e0d\u5927\u7262\u56fa\uff0c\u5f88\u5bb9\u6613\u8fdb\u5165\uff0c\u563f\u563f\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && firePressed == 1 && !cardsUsed) {
                    screenState = 2;
                    setText("\u8fd9\u6247\u95e8\u7684\u9501\u4e0d\u5927\u7262\u56fa\uff0c\u5f88\u5bb9\u6613\u8fdb\u5165\uff0c\u563f\u563f\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && cardsUsed && !eventFlags[35]) {
                    eventFlags[35] = true;
                    screenState = 2;
                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01\u8fd9\u6251\u514b\u724c\u771f\u4e0d\u9519\uff0c\u5c45\u7136\u53ef\u4ee5\u6253\u5f00\u95e8!");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && cardsUsed && (upPressed == 1 || upHeld == 1)) {
                    targetStage = 5;
                    savedX = 75;
                    savedY = 175;
                    transitionPhase = TRANSITION_SPEED;
                    direction = 1;
                    nextState = 1;
                    savedDir = 1;
                    break;
                }
                // The eventFlags[25] text at the end of the case runs on rows 10 to 13, column 12,
                // once.
                if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                        && (cursorY + 22) / 10 != 13 || (cursorX + 7) / 15 != 12 || eventFlags[25]) {
                    // Columns 10 and 11 on row 9 lead to stage 3. No item or flag is needed, only
                    // upPressed or upHeld.
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11)
                            && (upPressed == 1 || upHeld == 1)) {
                        targetStage = 3;
                        savedX = 75;
                        savedY = 175;
                        transitionPhase = TRANSITION_SPEED;
                        direction = 1;
                        nextState = 1;
                        savedDir = 1;
                        break;
                    }
                    // The eventFlags[26] text covers row 9, column 5 and row 10, columns 2 to 5.
                    // The door on row 9, columns 3 and 4, is tested only after it.
                    if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 5 || (cursorY + 22) / 10 == 10 && ((cursorX + 7) / 15
                            == 2 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)) && !eventFlags[26]) {
                        eventFlags[26] = true;
                        screenState = 2;
                        setText("\u8fdb\u9605\u89c8\u5ba4\u770b\u65b0\u6765\u7684\u6e38\u620f\u6742\u5fd7\u4e5f\u8fd8\u4e0d\u9519\u3002");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4)
                            && (upPressed == 1 || upHeld == 1)) {
                        targetStage = 4;
                        savedX = 75;
                        savedY = 175;
                        transitionPhase = TRANSITION_SPEED;
                        direction = 1;
                        nextState = 1;
                        savedDir = 1;
                        break;
                    }
                    // The eventFlags[27] text after this block runs on rows 10 and 11, column 1,
                    // once.
                    if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 || (cursorX + 7) / 15 != 1 || eventFlags[27]) {
                        // The stage 6 exit after this block runs on rows 10 to 13, column 0.
                        // `leftPressed != 1 && leftHeld != 1` is false as soon as either is 1, and
                        // no flag gates this exit.
                        if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                && (cursorY + 22) / 10 != 13 || (cursorX + 7) / 15 != 0 || leftPressed != 1 && leftHeld != 1) {
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && !eventFlags[28]) {
                                eventFlags[28] = true;
                                screenState = 2;
                                setText("\u8fde\u5e73\u65f6\u4e0d\u5173\u7684\u95e8\u4e5f\u9501\u5f97\u7d27\u7d27\uff0c\u90a3\u7fa4\u5bb6\u4f19\u771f\u662f\u4e0b\u529f\u592b\u554a\uff01");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && firePressed == 1) {
                                screenState = 2;
                                setText("\u8fd9\u4e2a\u623f\u95f4\u662f\u7814\u53d1\u6d4b\u8bd5\u90e8\uff0c\u4e0d\u8fc7\u95e8\u88ab\u9501\u6b7b\u4e86\uff01");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 15 && firePressed == 1) {
                                screenState = 2;
                                setText("\u8fd9\u4e2a\u623f\u95f4\u662f\u5f00\u53d1\u90e8\uff0c\u4e0d\u8fc7\u95e8\u88ab\u9501\u6b7b\u4e86\uff01");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 16 && !eventFlags[29]) {
                                eventFlags[29] = true;
                                screenState = 2;
                                setText("\u5feb\u88ab\u903c\u75af\u4e86\u2026\u2026");
                                textShowing = true;
                                break;
                            }
                            // Art department door, columns 28 and 29, row 14. The action text is
                            // tested before the opening text, so an action press there always gets
                            // the sign. The opening text (eventFlags[60]) shows on a tick without
                            // action once artKeyUsed is true.
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[30]) {
                                eventFlags[30] = true;
                                screenState = 2;
                                setText("\u6211\u6709\u5947\u5999\u7684\u9884\u611f\uff0c\u8fd9\u56de\u662f\u8981\u6253\u5f00\u8fd9\u6247\u95e8\uff08\u4e5f\u53ef\u80fd\u662f\u6211\u9152\u9189+\u7edd\u671b\u4ea7\u751f\u7684\u80e1\u601d\u4e71\u60f3\u5427\u2026\u2026\uff09");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && firePressed == 1) {
                                screenState = 2;
                                setText("\u7f8e\u672f\u90e8");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[60]
                                    && artKeyUsed) {
                                eventFlags[60] = true;
                                screenState = 2;
                                setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                textShowing = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[60]
                                    && artKeyUsed) {
                                eventFlags[60] = true;
                                screenState = 2;
                                setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                textShowing = true;
                                break;
                            }
                            // Leaving for stage 7 needs artKeyUsed plus downPressed or downHeld.
                            // It does not wait for the opening text to have shown.
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29)
                                    && (downPressed == 1 || downHeld == 1) && artKeyUsed) {
                                targetStage = 7;
                                savedX = 120;
                                savedY = 25;
                                transitionPhase = TRANSITION_SPEED;
                                direction = 1;
                                nextState = 1;
                                savedDir = 0;
                                break;
                            }
                            // The eventFlags[31] text after this block covers rows 10 to 12,
                            // column 35.
                            if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                    || (cursorX + 7) / 15 != 35 || eventFlags[31]) {
                                // The eventFlags[32] text after this block covers rows 10 to 14,
                                // column 22.
                                if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                        && (cursorY + 22) / 10 != 13 && (cursorY + 22) / 10 != 14 || (cursorX + 7) / 15 != 22
                                        || eventFlags[32]) {
                                    if (firePressed == 1) {
                                        screenState = 2;
                                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                        textShowing = true;
                                        autoCloseText = true;
                                    }
                                    break;
                                }
                                eventFlags[32] = true;
                                screenState = 2;
                                setText("\u4e3a\u4ec0\u4e48\u4f1a\u89c9\u5f97\u6d77\u62a5\u4e0a\u7684\u4eba\u5728\u76ef\u7740\u6211\u770b\uff1f");
                                textShowing = true;
                                break;
                            }
                            eventFlags[31] = true;
                            screenState = 2;
                            setText("\u8fd9\u4e2a\u697c\u68af\u901a\u5f80\u4e8c\u697c\uff0c\u90fd\u662f\u9ad8\u5c42\u9886\u5bfc\u7684\u529e\u516c\u5ba4\uff0c\u8fd8\u662f\u4e0d\u4e0a\u53bb\u4e86\u3002");
                            textShowing = true;
                            break;
                        }
                        targetStage = 6;
                        savedX = 150;
                        savedY = 135;
                        transitionPhase = TRANSITION_SPEED;
                        direction = 1;
                        nextState = 1;
                        savedDir = 3;
                        break;
                    }
                    eventFlags[27] = true;
                    screenState = 2;
                    setText("\u56f0\u6b7b\u4e86\uff0c\u771f\u60f3\u76f4\u63a5\u7761\u5728\u4f1a\u8bae\u5ba4\u7684\u957f\u684c\u4e0a\u3002");
                    textShowing = true;
                    break;
                }
                eventFlags[25] = true;
                screenState = 2;
                setText("\u8981\u4e0d\u8fdb\u5a31\u4e50\u5ba4\u901a\u5bb5\u73a9PS2\uff1f");
                textShowing = true;
                break;

            // 娱乐室
            case 3:
                // Stages 3, 4, 5 and 15 all show their first-entry text on the same entrance
                // tiles: row 18, columns 5 and 6, and row 19, columns 4 and 7.
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[40]) {
                    eventFlags[40] = true;
                    screenState = 2;
                    setText("\u8fde\u6700\u559c\u6b22\u6765\u7684\u5a31\u4e50\u5ba4\uff0c\u4e5f\u89c9\u5f97\u6709\u70b9\u8be1\u5f02\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // The eventFlags[41] text at the end of the case covers rows 15 and 17, column 2.
                // Row 16 is not included.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 17 || (cursorX + 7) / 15 != 2 || eventFlags[41]) {
                    // On rows 12 and 13, columns 6 or 9, the walk-over text (eventFlags[42]) comes
                    // first. The item (eventFlags[43]) on the same tiles needs action on a later
                    // tick.
                    if ((cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                            || (cursorX + 7) / 15 != 6 && (cursorX + 7) / 15 != 9 || eventFlags[42]) {
                        if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                                || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1) {
                            screenState = 2;
                            setText("\u67b6\u5b50\u4e0a\u6709\u4e00\u4e9b\u5f00\u53d1\u667a\u529b\u7684\u73a9\u5177\uff0c\u6211\u60f3\u6211\u662f\u7528\u4e0d\u5230\u7684\uff0c\u5475\u5475\u2026\u2026");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                                || (cursorX + 7) / 15 != 6 && (cursorX + 7) / 15 != 9 || eventFlags[43] || firePressed != 1) {
                            if ((cursorY + 22) / 10 == 7
                                    && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                    && firePressed == 1) {
                                screenState = 2;
                                setText("\u521a\u4e70\u7684\u300a\u751f\u5316\u5371\u673a4\u300b\u8fd8\u6ca1\u901a\u7248\uff0c\u53ef\u662f\u73b0\u5728\u6ca1\u5fc3\u60c5\u73a9\uff01");
                                textShowing = true;
                                break;
                            }
                            // The item after this block is given on rows 5 or 7, column 6, with
                            // action, once through eventFlags[44].
                            if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 6 || eventFlags[44]
                                    || firePressed != 1) {
                                // Rooms off corridor one (stage 2) leave from row 20, columns 5
                                // and 6. Each sets its own savedX for the return.
                                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                                        && (downPressed == 1 || downHeld == 1)) {
                                    transitionPhase = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    nextState = 1;
                                    savedX = 165;
                                    savedY = 75;
                                    savedDir = 0;
                                    break;
                                }
                                if (firePressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    textShowing = true;
                                    autoCloseText = true;
                                }
                                break;
                            }
                            eventFlags[44] = true;
                            screenState = 2;
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u6444\u50cf\u5934\u201d");
                            if (soundOn) {
                                sound.playGet();
                            }
                            textShowing = true;
                            break;
                        }
                        eventFlags[43] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5851\u6599\u6251\u514b\u201d");
                        if (soundOn) {
                            sound.playGet();
                        }
                        textShowing = true;
                        break;
                    }
                    eventFlags[42] = true;
                    screenState = 2;
                    setText("\u8bba80\u5206\u7684\u5b9e\u529b\uff0c\u516c\u53f8\u91cc\u80fd\u8d62\u6211\u7684\u4eba\u4e5f\u5c31\u90a3\u4e48\u4e00\u3001\u4e24\u4e2a");
                    textShowing = true;
                    break;
                }
                eventFlags[41] = true;
                screenState = 2;
                setText("\u5e73\u65f6\u6765\u8fd9\u91cc\u559d\u559d\u8336\uff0c\u804a\u804a\u5929\uff0c\u5f88\u80fd\u653e\u677e\u5fc3\u60c5");
                textShowing = true;
                break;

            // 阅览室
            case 4:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[45]) {
                    eventFlags[45] = true;
                    screenState = 2;
                    setText("\u516c\u53f8\u826f\u597d\u7684\u5b66\u4e60\u6c1b\u56f4\uff0c\u4e0d\u8f93\u5728\u5927\u5b66\u91cc\u7684");
                    textShowing = true;
                    break;
                }
                // The eventFlags[46] text at the end of the case covers rows 5 and 7, column 8.
                if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 8 || eventFlags[46]) {
                    if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                            || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1) {
                        screenState = 2;
                        setText("\u6280\u672f\u4e66\u520a\u4e13\u67dc\uff0c\u6709java\u3001c++\u3001php\u7b49\u7b49");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                            || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1) {
                        screenState = 2;
                        setText("\u6e38\u620f\u6742\u5fd7\u4e13\u67dc\uff0c\u7535\u89c6\u6e38\u620f\u3001pc\u6e38\u620f\u7b49\u7b49");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2) && firePressed == 1) {
                        screenState = 2;
                        setText("\u6587\u5b66\u4e66\u520a\u4e13\u67dc\uff0c\u53e4\u4eca\u4e2d\u5916\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    // The item on row 5, columns 3 and 4, needs action. It is given once through
                    // eventFlags[47], while the shelf texts beside it repeat.
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1 && !eventFlags[47]) {
                        eventFlags[47] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6797\u7684\u540d\u7247\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                            && (downPressed == 1 || downHeld == 1)) {
                        transitionPhase = TRANSITION_SPEED;
                        targetStage = 2;
                        direction = 1;
                        nextState = 1;
                        savedX = 45;
                        savedY = 75;
                        savedDir = 0;
                        break;
                    }
                    if (firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        textShowing = true;
                        autoCloseText = true;
                    }
                    break;
                }
                eventFlags[46] = true;
                screenState = 2;
                setText("\u5750\u5728\u61d2\u4eba\u6c99\u53d1\u4e0a\u770b\u6e38\u620f\u6742\u5fd7\uff0c\u662f\u5f88\u60ec\u610f\u7684\u4e8b\u554a\uff01");
                textShowing = true;
                break;

            // 音乐部
            case 5:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[48]) {
                    eventFlags[48] = true;
                    screenState = 2;
                    setText("\u563f\u563f\uff0c\u4ee5\u540e\u79f0\u6211\u4e3a\u5f00\u9501\u5320\u4e03\u559c\u5427^^");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 6) && firePressed == 1) {
                    screenState = 2;
                    setText("\u4ee5\u524d\u5c31\u5f88\u60f3\u73a9\u8fd9\u4e2amidi\u952e\u76d8\uff0c\u4e0d\u5982\u8d81\u7740\u6ca1\u4eba\u2026\u2026\n\u8fd8\u662f\u7b97\u4e86\u5427\uff0c\u6ca1\u5929\u8d4b\u5c31\u662f\u6ca1\u5929\u8d4b\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // Each of the two notes here is spread over three tiles and given once, through
                // eventFlags[49] and eventFlags[50].
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 2 || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 3
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 4) && firePressed == 1 && !eventFlags[49]) {
                    eventFlags[49] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e00\u672c\u4fbf\u7b3a\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 9 || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 10
                        || (cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9) && firePressed == 1 && !eventFlags[50]) {
                    eventFlags[50] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u534a\u9875\u4fbf\u7b3a\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                // 电脑：尚未解锁时进入密码输入
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && firePressed == 1 && !cabinetUnlocked) {
                    // inputBuffer is emptied before code entry opens. fourDigitEntry false marks
                    // entry from this computer. Stage 16 opens the same screenState 5 with
                    // fourDigitEntry true.
                    screenState = 5;
                    inputBuffer = "";
                    fourDigitEntry = false;
                    break;
                }
                // Once unlocked, the computer moves on through businessCardUsed, then fakeColaUsed,
                // then cameraAttached. Each branch rechecks the earlier flags, so they have to
                // become true in that order to reach each text.
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && firePressed == 1 && cabinetUnlocked && !businessCardUsed) {
                    screenState = 2;
                    setText("\u5df2\u8fdb\u5165\u7535\u8111\u7cfb\u7edf");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && firePressed == 1 && cabinetUnlocked && businessCardUsed && !fakeColaUsed) {
                    screenState = 2;
                    setText("\u76f4\u5230\u89c1\u5230\u6211\u5728\u516c\u53f8\u5e38\u4eab\u7528\u7684\u4e00\u79cd\u996e\u6599\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && firePressed == 1 && cabinetUnlocked && cameraAttached && businessCardUsed && fakeColaUsed && !hasItem[12]) {
                    screenState = 2;
                    setText("\u8d8a\u62b9\u8d8a\u767d\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // No action is needed here. Standing on the computer tile once businessCardUsed is
                // true opens screenState 6 once, and dialogStep keeps whatever value it had. The
                // fakeColaUsed path below sets it to 10 first.
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && businessCardUsed && !eventFlags[23]) {
                    eventFlags[23] = true;
                    screenState = 6;
                    break;
                }
                // askedDrink is used up on the first stage 5 tick that gets this far, on any tile.
                if (askedDrink) {
                    askedDrink = false;
                    screenState = 2;
                    setText("\u996e\u6599\uff1f\u53ef\u4e50\uff1f");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && fakeColaUsed && !eventFlags[58]) {
                    eventFlags[58] = true;
                    dialogStep = 10;
                    screenState = 6;
                    break;
                }
                // This text is tied to no tile. It shows once anywhere in the room after
                // cameraAttached.
                if (cameraAttached && !eventFlags[56]) {
                    eventFlags[56] = true;
                    screenState = 2;
                    setText("\u88c5\u4e0a\u6444\u50cf\u5934");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downPressed == 1 || downHeld == 1)) {
                    transitionPhase = TRANSITION_SPEED;
                    targetStage = 2;
                    direction = 1;
                    nextState = 1;
                    savedX = 270;
                    savedY = 75;
                    savedDir = 0;
                    break;
                }
                if (firePressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    textShowing = true;
                    autoCloseText = true;
                }
                break;

            // 会议室
            case 6:
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 10 && !eventFlags[51]) {
                    eventFlags[51] = true;
                    screenState = 2;
                    setText("\u4f1a\u8bae\u5ba4\u603b\u7ed9\u6211\u5f88\u4e25\u8083\u7684\u611f\u89c9\uff0c\u4e0d\u8fc7\u4eca\u665a\uff0c\u8fd9\u591a\u591a\u5c11\u5c11\u964d\u4f4e\u4e86\u6050\u6016\u611f\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 6 && !eventFlags[52]) {
                    eventFlags[52] = true;
                    screenState = 2;
                    setText("\u6ca1\u6709\u52c7\u6c14\u5f80\u7a97\u5916\u770b\uff0c\u6015\u5728\u73bb\u7483\u4e0a\u770b\u89c1\u4e00\u5f20\u82cd\u767d\u7684\u8138\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // At the water dispenser, waterUsed chooses between the two action texts. The
                // eventFlags[54] text on the same tiles is tested later, so it shows on a tick
                // without action.
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && firePressed == 1 && !waterUsed) {
                    screenState = 2;
                    setText("\u7a7a\u996e\u6c34\u673a\uff0c\u4e0b\u5348\u521a\u559d\u5b8c\u3002");
                    textShowing = true;
                    break;
                }
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && firePressed == 1 && waterUsed) {
                    screenState = 2;
                    setText("\u73b0\u5728\u53e3\u8fd8\u4e0d\u6e34");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 7 && firePressed == 1 && !eventFlags[53]) {
                    eventFlags[53] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u94a2\u7b14\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                // The eraser on row 5, column 8 can be taken only after boardCleaned is true. Before
                // that, action shows the whiteboard text every time.
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && firePressed == 1 && !boardCleaned) {
                    screenState = 2;
                    setText("\u8bb0\u5f55\u4f1a\u8bae\u60c5\u51b5\u7684\u767d\u677f\uff0c\u69fd\u91cc\u7cfb\u7740\u4e00\u4e2a\u677f\u64e6\u3002");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && firePressed == 1 && boardCleaned && !eventFlags[57]) {
                    eventFlags[57] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u677f\u64e6\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && waterUsed && !eventFlags[54]) {
                    eventFlags[54] = true;
                    screenState = 2;
                    setText("\u7ec8\u4e8e\u4e0d\u7528\u4e00\u76f4\u80cc\u8fd9\u6876\u6c34\u4e86\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // The eventFlags[55] item is tied to no tile. It is given once anywhere in the
                // room when bottleFilled is true.
                if (bottleFilled && !eventFlags[55]) {
                    eventFlags[55] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u88c5\u4e86\u6e05\u6c34\u7684\u53ef\u4e50\u74f6\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                // The exit after this block is rows 15 to 18, column 11, with rightPressed or
                // rightHeld. It leads back to stage 2.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 11 || rightPressed != 1 && rightHeld != 1) {
                    if (firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        textShowing = true;
                        autoCloseText = true;
                    }
                    break;
                }
                transitionPhase = TRANSITION_SPEED;
                targetStage = 2;
                direction = 1;
                nextState = 1;
                savedX = 15;
                savedY = 95;
                savedDir = 2;
                break;

            // 美术部
            case 7:
                // The eventFlags[62] text runs once on row 4, column 8. It is tested before
                // everything else in stage 7.
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 8 && !eventFlags[62]) {
                    eventFlags[62] = true;
                    screenState = 2;
                    setText("\u867d\u7136\u73af\u5883\u88c5\u70b9\u5f97\u5f88\u96c5\u81f4\uff0c\u4f46\u7f8e\u672f\u90e8\u8fd8\u662f\u8ba9\u6211\u60f3\u8d77\u201c\u753b\u76ae\u201d\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // The eventFlags[63] text at the end of the case covers rows 15 to 18, column 1,
                // once. Everything else in stage 7 is nested inside this if.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 1 || eventFlags[63]) {
                    // Row 25, column 7 answers every action press with this text. That is why the
                    // opening text and the stage 17 exit on this tile further down only run on
                    // ticks without action.
                    if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && firePressed == 1) {
                        screenState = 2;
                        setText("\u597d\u6709\u795e\u79d8\u611f\u7684\u623f\u95f4\u554a!");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && !eventFlags[64]) {
                        eventFlags[64] = true;
                        screenState = 2;
                        setText("\u53c8\u6709\u9884\u611f\uff0c\u8fd9\u56de\u8981\u60f3\u529e\u6cd5\u6253\u4e2a\u8fd9\u6247\u95e8\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && firePressed == 1) {
                        screenState = 2;
                        setText("\u901a\u5411\u8d70\u5eca\u4e8c");
                        textShowing = true;
                        break;
                    }
                    if (((cursorY + 22) / 10 == 16 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                            || (cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 3) && firePressed == 1) {
                        screenState = 2;
                        setText("\u677f\u4e0a\u5199\u6ee1\u4e86\u7f8e\u672f\u90e8\u9879\u76ee\u5b89\u6392\u3002");
                        textShowing = true;
                        break;
                    }
                    // The item on row 8, columns 4 and 6, and row 6, column 5, needs action and is
                    // given once through eventFlags[65].
                    if (((cursorY + 22) / 10 == 8 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 6)
                            || (cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 5) && !eventFlags[65] && firePressed == 1) {
                        eventFlags[65] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u8033\u673a\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    // Picking up a part sets only its eventFlags slot: part 1 is 71, 2 is 68, 3 is
                    // 66, 4 is 69, 5 is 67 and 6 is 70. Installing checks hasPart1 and hasPart2
                    // to hasPart6 instead, and tick sets none of those.
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && !eventFlags[66] && firePressed == 1) {
                        eventFlags[66] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f533\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 14 || (cursorX + 7) / 15 == 15) && !eventFlags[67]
                            && firePressed == 1) {
                        eventFlags[67] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f535\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    // The item after this block is given on rows 6 or 8, column 15, with action,
                    // once through eventFlags[68].
                    if ((cursorY + 22) / 10 != 8 && (cursorY + 22) / 10 != 6 || (cursorX + 7) / 15 != 15 || eventFlags[68] || firePressed != 1) {
                        // The item after this block is given on rows 13 or 15, column 16, with
                        // action, once through eventFlags[69].
                        if ((cursorY + 22) / 10 != 13 && (cursorY + 22) / 10 != 15 || (cursorX + 7) / 15 != 16 || eventFlags[69]
                                || firePressed != 1) {
                            if (((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 15
                                    || (cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 16) && !eventFlags[70] && firePressed == 1) {
                                eventFlags[70] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f536\u201d");
                                textShowing = true;
                                if (soundOn) {
                                    sound.playGet();
                                }
                                break;
                            }
                            if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 1 && !eventFlags[71] && firePressed == 1) {
                                eventFlags[71] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f531\u201d");
                                textShowing = true;
                                if (soundOn) {
                                    sound.playGet();
                                }
                                break;
                            }
                            // The item on row 5, columns 11 and 12, needs action and is given once
                            // through eventFlags[72].
                            if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 11 || (cursorX + 7) / 15 == 12) && !eventFlags[72]
                                    && firePressed == 1) {
                                eventFlags[72] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u624b\u673a\u7535\u6c60\u201d");
                                textShowing = true;
                                if (soundOn) {
                                    sound.playGet();
                                }
                                break;
                            }
                            // The exit after this block is rows 15 to 18, column 0, with leftPressed
                            // or leftHeld. It leads to stage 8.
                            if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                                    && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 0 || leftPressed != 1 && leftHeld != 1) {
                                // 大力神收藏盒：逐个装上分体
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && !hasPart1
                                        && !hasPart2 && !hasPart3 && !hasPart4 && !hasPart5 && !hasPart6 && firePressed == 1 && !eventFlags[87]) {
                                    eventFlags[87] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u6536\u85cf\u76d2");
                                    textShowing = true;
                                    partsBoxShown = true;
                                    break;
                                }
                                // hasPart1 stands for part 1. Installs need no action press.
                                // Each tick installs at most one part and breaks, so several ready
                                // parts go in over several ticks.
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart1
                                        && !eventFlags[81]) {
                                    eventFlags[81] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f531\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    // Flags 81 to 86 let each part count once, so partsInstalled
                                    // reaches 6 at most. allPartsInstalled is set on the tick it
                                    // becomes exactly 6.
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart2
                                        && !eventFlags[82]) {
                                    eventFlags[82] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f532\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart3
                                        && !eventFlags[83]) {
                                    eventFlags[83] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f533\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart4
                                        && !eventFlags[84]) {
                                    eventFlags[84] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f534\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart5
                                        && !eventFlags[85]) {
                                    eventFlags[85] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f535\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart6
                                        && !eventFlags[86]) {
                                    eventFlags[86] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f536\u5df2\u88c5\u4e0a");
                                    textShowing = true;
                                    partsInstalled++;
                                    if (partsInstalled == 6) {
                                        allPartsInstalled = true;
                                    }
                                    break;
                                }
                                // With action and parts still missing, this shows the count.
                                // Example: after four installs, partsInstalled 4 goes into the text.
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5)
                                        && (hasPart1 || hasPart2 || hasPart3 || hasPart4 || hasPart5 || hasPart6) && firePressed == 1 && !allPartsInstalled) {
                                    screenState = 2;
                                    setText("\u5df2\u88c5\u4e0a" + partsInstalled + "\u4e2a\u5927\u529b\u795e\u5206\u4f53");
                                    textShowing = true;
                                    break;
                                }
                                // Once all six are in, the first action sets robotAssembled. It
                                // runs once through eventFlags[88].
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5)
                                        && firePressed == 1 && allPartsInstalled && !eventFlags[88]) {
                                    screenState = 2;
                                    setText("\u603b\u7b97\u62fc\u597d\u4e86");
                                    textShowing = true;
                                    robotAssembled = true;
                                    eventFlags[88] = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && photoSent
                                        && !eventFlags[89]) {
                                    eventFlags[89] = true;
                                    screenState = 2;
                                    setText("\u62cd\u7167\uff1a\u5580\u5693\uff01\n\u4f7f\u7528\u5f69\u4fe1\uff1a\u5f69\u4fe1\u53d1\u9001\u4e2d\n\u6536\u5230\u77ed\u4fe1\uff1a\u554a\u54c8\uff01\u6211\u7684\u5927\u529b\u795e\uff01\u4ee5\u7ebf\u7d22\u4e00\u6761\u62a5\u7b54\uff1a\u201c\u5de8\u5927\u7684\u5149\u8292\u6d12\u5411\u5927\u5730\uff0c\u8000\u773c\u7684\u767d\u5149\u91cc\u73b0\u51fa\u9c9c\u7ea2\u7684\u5370\u8bb0\u201d\uff0c\u795d\u597d\u8fd0\uff01");
                                    textShowing = true;
                                    break;
                                }
                                // The door on row 25, columns 2 and 3, shares its tiles with the
                                // eventFlags[64] text and the action text earlier in this chain.
                                // The opening text (eventFlags[108]) therefore needs a tick
                                // without action after artDoorKeyUsed.
                                if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && artDoorKeyUsed
                                        && !eventFlags[108]) {
                                    eventFlags[108] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                    textShowing = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && artDoorKeyUsed
                                        && (downPressed == 1 || downHeld == 1)) {
                                    targetStage = 10;
                                    savedX = 360;
                                    savedY = 35;
                                    transitionPhase = TRANSITION_SPEED;
                                    direction = 1;
                                    nextState = 1;
                                    savedDir = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && gateOpenedOnce && !eventFlags[150]) {
                                    eventFlags[150] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01\u6709\u70b9\u9634\u68ee\uff01");
                                    textShowing = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && gateOpenedOnce && (downPressed == 1 || downHeld == 1)) {
                                    targetStage = 17;
                                    savedX = 105;
                                    savedY = 185;
                                    transitionPhase = TRANSITION_SPEED;
                                    direction = 1;
                                    nextState = 1;
                                    savedDir = 1;
                                    break;
                                }
                                // Row 3, columns 8 and 9 lead back to stage 2 with upPressed or
                                // upHeld. Unlike the doors at row 25, this exit needs no item.
                                if ((cursorY + 22) / 10 == 3 && ((cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9)
                                        && (upPressed == 1 || upHeld == 1)) {
                                    transitionPhase = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    nextState = 1;
                                    savedX = 420;
                                    savedY = 125;
                                    savedDir = 2;
                                    break;
                                }
                                if (firePressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    textShowing = true;
                                    autoCloseText = true;
                                }
                                break;
                            }
                            targetStage = 8;
                            savedX = 240;
                            savedY = 145;
                            transitionPhase = TRANSITION_SPEED;
                            direction = 1;
                            nextState = 1;
                            savedDir = 3;
                            break;
                        }
                        eventFlags[69] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f534\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    eventFlags[68] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f532\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                eventFlags[63] = true;
                screenState = 2;
                setText("\u8fd9\u8fb9\u901a\u5f80\u5f00\u53d1\u90e8");
                textShowing = true;
                break;

            // 开发部
            case 8:
                // The exit after this block is rows 15 to 18, column 17, with rightPressed or
                // rightHeld. It leads back to stage 7.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 17 || rightPressed != 1 && rightHeld != 1) {
                    // The exit after this block is rows 15 to 18, column 0, with leftPressed or
                    // leftHeld. It leads to stage 9.
                    if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                            && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 0 || leftPressed != 1 && leftHeld != 1) {
                        if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 16 && !eventFlags[90]) {
                            eventFlags[90] = true;
                            screenState = 2;
                            setText("\u81ea\u5df1\u7684\u90e8\u95e8\uff0c\u770b\u7740\u5c31\u662f\u8212\u670d\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 28 && (cursorX + 7) / 15 == 9 && firePressed == 1) {
                            screenState = 2;
                            setText("\u95e8\u88ab\u9501\u6b7b\u4e86\u3002");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 22 && (cursorX + 7) / 15 == 8 && !eventFlags[91]) {
                            eventFlags[91] = true;
                            screenState = 2;
                            setText("\u6211\u7684\u5730\u76d8\uff0c\u5b8c\u5168\u4f53\u73b0\u4e86\u201c\u4e71\u4e2d\u6709\u5e8f\u201d\u7684\u601d\u60f3\uff5e");
                            textShowing = true;
                            break;
                        }
                        // The projector on rows 5 and 7, column 13, goes in steps. The first visit
                        // shows eventFlags[92]. Action without cordUsed shows the no-power text
                        // each time. With cordUsed, the first tick shows eventFlags[104], and
                        // later action presses repeat the running text.
                        if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13 || eventFlags[92]) {
                            // Without cordUsed and with action on the projector, the no-power text
                            // after this block runs, and it repeats.
                            if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13 || firePressed != 1
                                    || cordUsed) {
                                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && firePressed == 1) {
                                    screenState = 2;
                                    setText("\u901a\u5411\u8d70\u5eca\u4e00,\u4f46\u662f\u9501\u6b7b\u4e86");
                                    textShowing = true;
                                    break;
                                }
                                // The first walk-over of each toy sets toyEffect once: 0 to 7 in
                                // the order written here. Only the plant on row 25, column 2 also
                                // resets toyEffect to 0 on every action press.
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 2 && !eventFlags[93]) {
                                    eventFlags[93] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u76c6\u683d");
                                    textShowing = true;
                                    toyEffect = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 2 && firePressed == 1) {
                                    screenState = 2;
                                    setText("    \u5c0f\u76c6\u683d");
                                    textShowing = true;
                                    toyEffect = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 11 && (cursorX + 7) / 15 == 12 && !eventFlags[94]) {
                                    eventFlags[94] = true;
                                    screenState = 2;
                                    setText("    \u5f39\u7c27\u73a9\u5076");
                                    textShowing = true;
                                    toyEffect = 1;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && !eventFlags[95]) {
                                    eventFlags[95] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u76f4\u5347\u673a");
                                    textShowing = true;
                                    toyEffect = 2;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 18 && (cursorX + 7) / 15 == 8 && !eventFlags[96]) {
                                    eventFlags[96] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u5154");
                                    textShowing = true;
                                    toyEffect = 3;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 12 && !eventFlags[97]) {
                                    eventFlags[97] = true;
                                    screenState = 2;
                                    setText("    \u59ae\u53ef");
                                    textShowing = true;
                                    toyEffect = 4;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 11 && !eventFlags[98]) {
                                    eventFlags[98] = true;
                                    screenState = 2;
                                    setText("    \u5409\u514b");
                                    textShowing = true;
                                    toyEffect = 5;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 11 && !eventFlags[99]) {
                                    eventFlags[99] = true;
                                    screenState = 2;
                                    setText("    \u5e03\u7ed2\u73a9\u5177");
                                    textShowing = true;
                                    toyEffect = 6;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && !eventFlags[100]) {
                                    eventFlags[100] = true;
                                    screenState = 2;
                                    setText("    \u5766\u514b");
                                    textShowing = true;
                                    toyEffect = 7;
                                    break;
                                }
                                // Before discsUsed, action here repeats the first note. After it,
                                // the eventFlags[101] text shows once and sets toyEffect to 9.
                                if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                        && firePressed == 1 && !discsUsed) {
                                    screenState = 2;
                                    setText("\u8bf6\uff1f\u6709\u5f20\u5b57\u6761\uff1a\u201c\u6211\u8981\u955c\u5b50\uff01\u201d");
                                    textShowing = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                        && !eventFlags[101] && discsUsed) {
                                    eventFlags[101] = true;
                                    screenState = 2;
                                    setText("\u5e73\u65f6\u4e5f\u5e38\u62ff\u5149\u76d8\u5f53\u955c\u5b50\u7528\uff0c\u8fd9\u96be\u4e0d\u5012\u6211\u2026\u2026");
                                    textShowing = true;
                                    toyEffect = 9;
                                    break;
                                }
                                // The later notes have to be read in order. Each needs discsUsed
                                // and the flag set by the previous note. The notes repeat on each
                                // action press and set toyEffect to 16, 17 and 18. The fifth note
                                // sets no toyEffect.
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 11 && firePressed == 1 && discsUsed) {
                                    screenState = 2;
                                    setText("\u53c8\u6709\u5b57\u6761\uff1f\u201c\u4e0d\u8981\u955c\u5b50\uff0c\u6211\u8981\u59ae\u53ef\uff01\u201d");
                                    textShowing = true;
                                    toyEffect = 16;
                                    bonusOn = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 12 && firePressed == 1 && discsUsed && bonusOn) {
                                    screenState = 2;
                                    setText("\u8fd8\u6709\u5b57\u6761\u2026\u2026\u201c\u4e0d\u8981\u5409\u514b\uff0c\u6211\u8981\u5154\u5b50\uff01\u201d");
                                    textShowing = true;
                                    toyEffect = 17;
                                    bridgeUp = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 18 && (cursorX + 7) / 15 == 8 && firePressed == 1 && discsUsed && bridgeUp) {
                                    screenState = 2;
                                    setText("\u5b57\u6761\uff0c\u53c8\u89c1\u5b57\u6761\uff01\u201c\u5154\u5b50\u8981\u5f00\u5766\u514b\u201d");
                                    textShowing = true;
                                    toyEffect = 18;
                                    bgmOn = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && firePressed == 1 && discsUsed && bgmOn) {
                                    screenState = 2;
                                    setText("\u8981\u53d1\u75af\u4e86\uff01\u55ef\uff1f\u201c\u628a\u4e00\u5207\u78be\u5728\u8eab\u4e0b\uff01\u201d");
                                    textShowing = true;
                                    boxMoved = true;
                                    break;
                                }
                                // Row 21, column 4 also holds the fifth note, which is tested
                                // earlier with action. This pickup (eventFlags[102]) is given on a
                                // tick without action, or before bgmOn is true.
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && umbrellaUsed && !eventFlags[102]) {
                                    eventFlags[102] = true;
                                    screenState = 2;
                                    setText("\u55ef\uff1f\u597d\u50cf\u52fe\u5230\u4ec0\u4e48\uff1f\n\u83b7\u5f97\u7269\u54c1\u201c\u7535\u6e90\u7ebf\u201d");
                                    textShowing = true;
                                    if (soundOn) {
                                        sound.playGet();
                                    }
                                    break;
                                }
                                // The eventFlags[104] text after this block needs cordUsed on rows
                                // 5 or 7, column 13.
                                if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13
                                        || eventFlags[104] || !cordUsed) {
                                    if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13
                                            || !cordUsed || firePressed != 1) {
                                        // The eventFlags[105] text after this block needs cordUsed
                                        // on rows 4 or 5, column 12.
                                        if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 4 || (cursorX + 7) / 15 != 12
                                                || eventFlags[105] || !cordUsed) {
                                            // The key behind the poster needs cordUsed and action,
                                            // and it is given once through eventFlags[106].
                                            if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 14 && !eventFlags[106] && cordUsed
                                                    && firePressed == 1) {
                                                eventFlags[106] = true;
                                                screenState = 2;
                                                setText("\u6d77\u62a5\u53cd\u5c04\u51fa\u6765\u7684\u5149\u7ebf\u592a\u523a\u773c\u4e86\uff01\u7ea2\u8272\u7684\u5370\u8bb0\uff1f\u96be\u9053\uff01\uff1f\u2026\u2026\n\u83b7\u5f97\u7269\u54c1\u201c\u901a\u5f80\u8d70\u5eca2\u7684\u94a5\u5319\u201d  \u54c8\u54c8\uff01\u53c8\u627e\u5230\u4e00\u679a\u94a5\u5319\u4e86\uff01\u7adf\u7136\u628a\u94a5\u5319\u85cf\u5728\u6d77\u62a5\u540e\u9762\uff01");
                                                textShowing = true;
                                                if (soundOn) {
                                                    sound.playGet();
                                                }
                                                break;
                                            }
                                            if (firePressed == 1) {
                                                screenState = 2;
                                                setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                                textShowing = true;
                                                autoCloseText = true;
                                            }
                                            break;
                                        }
                                        eventFlags[105] = true;
                                        screenState = 2;
                                        setText("\u5440\uff01\u597d\u523a\u773c\uff01\uff01");
                                        textShowing = true;
                                        break;
                                    }
                                    screenState = 2;
                                    setText("\u6295\u5f71\u673a\u5df2\u542f\u52a8");
                                    textShowing = true;
                                    break;
                                }
                                eventFlags[104] = true;
                                screenState = 2;
                                setText("\u5440\uff01\u597d\u5f3a\u7684\u5149\u7ebf\uff01\uff01");
                                textShowing = true;
                                break;
                            }
                            screenState = 2;
                            setText("\u6ca1\u6709\u7535\u6e90\u7ebf\uff0c\u65e0\u6cd5\u542f\u52a8\uff01");
                            textShowing = true;
                            break;
                        }
                        eventFlags[92] = true;
                        screenState = 2;
                        setText("\u6295\u5f71\u4eea\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    targetStage = 9;
                    savedX = 150;
                    savedY = 145;
                    transitionPhase = TRANSITION_SPEED;
                    direction = 1;
                    nextState = 1;
                    savedDir = 3;
                    break;
                }
                transitionPhase = TRANSITION_SPEED;
                targetStage = 7;
                direction = 1;
                nextState = 1;
                savedX = 15;
                savedY = 135;
                savedDir = 2;
                break;

            case 9:
                // The exit after this block is rows 15 to 18, column 11, with rightPressed or
                // rightHeld. It leads back to stage 8.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 11 || rightPressed != 1 && rightHeld != 1) {
                    if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 10 && !eventFlags[75]) {
                        eventFlags[75] = true;
                        screenState = 2;
                        setText("\u54df\uff0c\u8fd9\u4e24\u4e2a\u90e8\u95e8\u5783\u573e\u7b52\u6446\u5f97\u5f88\u6574\u9f50\u561b\uff01");
                        textShowing = true;
                        break;
                    }
                    if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 2
                            || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 3
                            || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 2) && !eventFlags[76] && firePressed == 1) {
                        eventFlags[76] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201cMP3\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if (((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 8
                            || (cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 9) && !eventFlags[77] && firePressed == 1) {
                        eventFlags[77] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u624b\u673a\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5 && !eventFlags[78] && firePressed == 1) {
                        eventFlags[78] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6e38\u620f\u5149\u76d8\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    // The item after this block is given on rows 4 or 5, columns 9 or 10, with
                    // action, once through eventFlags[79].
                    if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5
                            || (cursorX + 7) / 15 != 9 && (cursorX + 7) / 15 != 10 || eventFlags[79] || firePressed != 1) {
                        if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 6 && firePressed == 1) {
                            screenState = 2;
                            setText("\u901a\u5411\u8d70\u5eca\u4e00,\u4f46\u88ab\u9501\u6b7b\u4e86");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 28 && (cursorX + 7) / 15 == 6 && firePressed == 1) {
                            screenState = 2;
                            setText("\u901a\u5411\u8d70\u5eca\u4e8c,\u4f46\u88ab\u9501\u6b7b\u4e86");
                            textShowing = true;
                            break;
                        }
                        if (firePressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            textShowing = true;
                            autoCloseText = true;
                        }
                        break;
                    }
                    eventFlags[79] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u96e8\u4f1e\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                transitionPhase = TRANSITION_SPEED;
                targetStage = 8;
                direction = 1;
                nextState = 1;
                savedX = 15;
                savedY = 135;
                savedDir = 2;
                break;

            // 走廊二
            case 10:
                // This first-visit text also stamps startTime, which starts the one-hour check at
                // the top of tick. eventFlags[109] keeps the stamp from being taken again.
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 24 && !eventFlags[109]) {
                    startTime = System.currentTimeMillis();
                    eventFlags[109] = true;
                    screenState = 2;
                    setText("\u5401\u2026\u2026\u79bb\u5927\u95e8\u4e0d\u8fdc\u4e86\u2026\u2026\u4e0d\u884c\u4e86\uff0c\u4e0d\u5403\u559d\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 23 || (cursorX + 7) / 15 == 24
                        || (cursorX + 7) / 15 == 25 || (cursorX + 7) / 15 == 26) && !eventFlags[111]) {
                    eventFlags[111] = true;
                    screenState = 2;
                    setText("\u7a7a\u7a7a\u8361\u8361\u7684\u8d70\u5eca\uff0c\u9634\u98ce\u5439\u554a\u5439\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // The eventFlags[112] text at the end of the case covers rows 9 to 11, column 1,
                // once.
                if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                        || (cursorX + 7) / 15 != 1 || eventFlags[112]) {
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 15 && firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u901a\u5f80\u5f00\u53d1\u90e8\uff0c\u522b\u56de\u53bb\u4e86\u2026\u2026\u51b5\u4e14\u4e5f\u6253\u4e0d\u5f00\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 4 && firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u901a\u5f80\u6d4b\u8bd5\u90e8\u548c\u7814\u53d1\u90e8\uff0c\u522b\u56de\u53bb\u4e86\u2026\u2026\u51b5\u4e14\u4e5f\u6253\u4e0d\u5f00\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 4 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25)
                            && (upPressed == 1 || upHeld == 1)) {
                        transitionPhase = TRANSITION_SPEED;
                        targetStage = 7;
                        direction = 1;
                        nextState = 1;
                        savedX = 30;
                        savedY = 235;
                        savedDir = 1;
                        break;
                    }
                    // The four doors on row 13 need noodlesEaten. Without it, only downPressed (not
                    // downHeld) brings up the hunger text.
                    if (((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 17 || (cursorX + 7) / 15 == 18)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4)) && !noodlesEaten
                            && downPressed == 1) {
                        screenState = 2;
                        setText("\u4e0d\u5403\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    // Rows 9 to 11, column 0, without noodlesEaten and with leftPressed 1, give the
                    // repeatable text after this block. leftHeld alone does not trigger it.
                    if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                            || (cursorX + 7) / 15 != 0 || noodlesEaten || leftPressed != 1) {
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25) && noodlesEaten
                                && (downPressed == 1 || downHeld == 1)) {
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 12;
                            direction = 1;
                            nextState = 1;
                            savedX = 75;
                            savedY = 175;
                            savedDir = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 17 || (cursorX + 7) / 15 == 18) && noodlesEaten
                                && (downPressed == 1 || downHeld == 1)) {
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 13;
                            direction = 1;
                            nextState = 1;
                            savedX = 75;
                            savedY = 175;
                            savedDir = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11) && noodlesEaten
                                && (downPressed == 1 || downHeld == 1)) {
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 14;
                            direction = 1;
                            nextState = 1;
                            savedX = 75;
                            savedY = 175;
                            savedDir = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && noodlesEaten
                                && (downPressed == 1 || downHeld == 1)) {
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 15;
                            direction = 1;
                            nextState = 1;
                            savedX = 75;
                            savedY = 175;
                            savedDir = 1;
                            break;
                        }
                        // The same tiles with noodlesEaten and either leftPressed or leftHeld lead
                        // to stage 16, after this block.
                        if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                                || (cursorX + 7) / 15 != 0 || !noodlesEaten || leftPressed != 1 && leftHeld != 1) {
                            // The exit after this block is rows 10 to 12, column 28, with
                            // rightPressed or rightHeld. It leads to stage 11.
                            if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                    || (cursorX + 7) / 15 != 28 || rightPressed != 1 && rightHeld != 1) {
                                if (firePressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    textShowing = true;
                                    autoCloseText = true;
                                }
                                break;
                            }
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 11;
                            direction = 1;
                            nextState = 1;
                            savedX = 15;
                            savedY = 85;
                            savedDir = 2;
                            break;
                        }
                        transitionPhase = TRANSITION_SPEED;
                        targetStage = 16;
                        direction = 1;
                        nextState = 1;
                        savedX = 150;
                        savedY = 145;
                        savedDir = 3;
                        break;
                    }
                    screenState = 2;
                    setText("\u4e0d\u5403\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                eventFlags[112] = true;
                screenState = 2;
                setText("\u80dc\u5229\u7684\u66d9\u5149\u554a\uff0c\u7167\u4eae\u6211\u5427\u2026\u2026");
                textShowing = true;
                break;

            // 餐厅
            case 11:
                if ((cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 1 && !eventFlags[113]) {
                    eventFlags[113] = true;
                    screenState = 2;
                    setText("\u9910\u5385\u91cc\u5f77\u4f5b\u8fd8\u5f25\u6f2b\u7740\u5723\u8bde\u5927\u9910\u7684\u4f59\u9999\u2026\u2026\u66f4\u997f\u4e86\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9)
                        && !eventFlags[114]) {
                    eventFlags[114] = true;
                    screenState = 2;
                    setText("\u6211\u6709\u4e0d\u597d\u7684\u9884\u611f\uff0c\u4ed6\u4eec\u4e0d\u4f1a\u7559\u4e0b\u4efb\u4f55\u5403\u7684\u4e1c\u897f\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && !eventFlags[115] && firePressed == 1) {
                    eventFlags[115] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u542b\u82cf\u4e39\u7ea2\u7684\u6ce1\u9762\u201d\n\u7adf\u7136\u6709\u6ce1\u9762\uff01\uff01\u4e00\u5b9a\u662f\u5e7b\u89c9\uff01");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 5 && firePressed == 1) {
                    screenState = 2;
                    setText("\u8fde\u70ed\u6c34\u4e5f\u6709\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 4 && firePressed == 1 && !eventFlags[117]) {
                    eventFlags[117] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u201c\u51b0\u9547\u53ef\u4e50\u201d\n\u4e00\u5207\uff0c\u90fd\u592a\u987a\u5229\u4e86\u2026\u2026\u4e0d\u4f1a\u88ab\u4e0b\u8ff7\u836f\u5427\uff1f");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                // Before drinkUsed, action on row 5, columns 6 and 7 repeats this text.
                // Afterwards that tile has no branch of its own and falls through to the room's
                // fallback.
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && firePressed == 1 && !drinkUsed) {
                    screenState = 2;
                    setText("\u8336\u548c\u5496\u5561\u4e5f\u559d\u5b8c\u4e86\uff0c\u771f\u56f0\u554a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                // The item after this block is given on rows 7 or 8, columns 9 or 10, with action,
                // once through eventFlags[119].
                if ((cursorY + 22) / 10 != 7 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 9 && (cursorX + 7) / 15 != 10
                        || firePressed != 1 || eventFlags[119]) {
                    if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 5 && !eventFlags[121] && noodlesCooked) {
                        eventFlags[121] = true;
                        screenState = 2;
                        setText("\u9762\u6ce1\u597d\u4e86\uff0c\u771f\u9999");
                        textShowing = true;
                        break;
                    }
                    // Row 24, column 10 moves forward through glassesUsed (eventFlags[136]), then
                    // chopsticksUsed (eventFlags[139], the item). Between the two, action shows the
                    // out-of-reach text while hasItem[37] is false.
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && firePressed == 1 && !glassesUsed) {
                        screenState = 2;
                        setText("\u5947\u602a\uff0c\u6ca1\u4ec0\u4e48\u4e1c\u897f\u5440\uff1f\uff01");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && glassesUsed && !eventFlags[136]) {
                        eventFlags[136] = true;
                        screenState = 2;
                        setText("\u54a6\uff1f\u8fd9\u91cc\u6709\u6761\u5939\u7f1d\uff01\u554a\uff01\u6211\u770b\u89c1\u50cf\u94a5\u5319\u7684\u4e1c\u897f\u4e86\uff01");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && chopsticksUsed && !eventFlags[139]) {
                        eventFlags[139] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6253\u5f00\u5927\u95e8\u94a5\u5319\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && glassesUsed && firePressed == 1 && !hasItem[37]) {
                        screenState = 2;
                        setText("\u5939\u7f1d\u5f88\u5c0f,\u591f\u4e0d\u5230\uff01");
                        textShowing = true;
                        break;
                    }
                    // The exit after this block is rows 10 to 12, column 0, with leftPressed or
                    // leftHeld. It leads back to stage 10.
                    if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                            || (cursorX + 7) / 15 != 0 || leftPressed != 1 && leftHeld != 1) {
                        if (firePressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            textShowing = true;
                            autoCloseText = true;
                        }
                        break;
                    }
                    transitionPhase = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    nextState = 1;
                    savedX = 405;
                    savedY = 85;
                    savedDir = 3;
                    break;
                }
                eventFlags[119] = true;
                screenState = 2;
                setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e00\u53cc\u6728\u7b77\u5b50\u201d\n\u7528\u7b77\u5b50\u6765\u5403\u4ec0\u4e48\u5462\uff1f");
                textShowing = true;
                if (soundOn) {
                    sound.playGet();
                }
                break;

            case 12:
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downPressed == 1 || downHeld == 1)) {
                    transitionPhase = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    nextState = 1;
                    savedX = 360;
                    savedY = 105;
                    savedDir = 1;
                    break;
                }
                if (firePressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    textShowing = true;
                    autoCloseText = true;
                }
                break;

            case 13:
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 5 && !eventFlags[123]) {
                    eventFlags[123] = true;
                    screenState = 2;
                    setText("\u4ece\u8fd9\u91cc\u5f80\u7a97\u5916\u770b\uff0c\u8fdc\u5904\u9713\u8679\u95ea\u70c1\uff0c\u9690\u7ea6\u8fd8\u80fd\u542c\u89c1\u5723\u8bde\u72c2\u6b22\u7684\u55a7\u54d7\u58f0\u2026\u2026\u4e3a\u4ec0\u4e48\u6211\u5723\u8bde\u591c\u8981\u5728\u8fd9\u91cc\u73a9\u4ec0\u4e48\u5bc6\u5ba4\u9003\u8131\u2026\u2026\u5929\u554a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && firePressed == 1) {
                    screenState = 2;
                    setText("\u7b56\u5212\u90e8\u7684\u4eba\u5f97\u770b\u633a\u591a\u4e66\u7684\u561b\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 10 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && firePressed == 1) {
                    screenState = 2;
                    setText("\u5929\u6587\uff0c\u5730\u7406\uff0c\u5386\u53f2\uff0c\u4e2d\u5916\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 2 || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 1)
                        && firePressed == 1) {
                    screenState = 2;
                    setText("\u300a\u4e03\u559c\u5e73\u5b89\u591c\u7b56\u5212\u6587\u6863\u300b\u2026\u2026\u554a\uff01\u6574\u6211\u8fd8\u9700\u8981\u5199\u7b56\u5212\u6848\u554a\uff0c\u771f\u662f\u670d\u4e86\uff01");
                    textShowing = true;
                    break;
                }
                // The item on row 14, column 9, or rows 13 and 15, column 10, needs action and is
                // given once through eventFlags[124].
                if (((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 9
                        || ((cursorY + 22) / 10 == 13 || (cursorY + 22) / 10 == 15) && (cursorX + 7) / 15 == 10) && firePressed == 1
                        && !eventFlags[124]) {
                    eventFlags[124] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u773c\u955c\u201d");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downPressed == 1 || downHeld == 1)) {
                    transitionPhase = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    nextState = 1;
                    savedX = 255;
                    savedY = 105;
                    savedDir = 1;
                    break;
                }
                if (firePressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    textShowing = true;
                    autoCloseText = true;
                }
                break;

            // 市场部
            case 14:
                if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 10 && !eventFlags[125]) {
                    eventFlags[125] = true;
                    screenState = 2;
                    setText("\u7ea2\u8272\u7684\u7535\u8bdd\u2026\u2026\u5728\u706f\u5149\u4e0b\u663e\u5f97\u5f88\u8be1\u5f02\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && !eventFlags[126]) {
                    eventFlags[126] = true;
                    screenState = 2;
                    setText("\u5e02\u573a\u90e8\u7684MM\u5c31\u662f\u52e4\u52b3\uff0c\u82b1\u8349\u4e5f\u6bd4\u5176\u4ed6\u90e8\u95e8\u5f00\u5f97\u8302\u76db\u3002");
                    textShowing = true;
                    break;
                }
                // Action on rows 11 to 13, column 2, gives the repeatable text at the end of the
                // case.
                if ((cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                        || (cursorX + 7) / 15 != 2 || firePressed != 1) {
                    if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 9 && firePressed == 1) {
                        screenState = 2;
                        setText("\u4e66\u67b6\u4e00\u5c18\u4e0d\u67d3\uff0c\u67b6\u4e0a\u6587\u6863\u6574\u9f50\u6392\u5217\uff0c\u55ef\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 12 && (cursorX + 7) / 15 == 3 && firePressed == 1 && !eventFlags[127]) {
                        eventFlags[127] = true;
                        screenState = 2;
                        setText("\u6709\u4e00\u5305\u53e3\u9999\u7cd6\u2026\u2026\u5de6\u770b\u6ca1\u4eba\u2026\u2026\u53f3\u770b\u6ca1\u4eba\u2026\u2026\u63e3\u6000\u91cc\u2026\u2026\n\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u77e5\u8c01\u7684\u53e3\u9999\u7cd6\u201d");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                            && (downPressed == 1 || downHeld == 1)) {
                        transitionPhase = TRANSITION_SPEED;
                        targetStage = 10;
                        direction = 1;
                        nextState = 1;
                        savedX = 150;
                        savedY = 105;
                        savedDir = 1;
                        break;
                    }
                    if (firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        textShowing = true;
                        autoCloseText = true;
                    }
                    break;
                }
                screenState = 2;
                setText("\u5e02\u573a\u90e8\u7684\u8d44\u6599\uff0c\u8fd8\u662f\u4e0d\u78b0\u7684\u597d\u3002");
                textShowing = true;
                break;

            // 客服部
            case 15:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[128]) {
                    eventFlags[128] = true;
                    screenState = 2;
                    setText("\u8bf4\u5b9e\u8bdd\uff0c\u5348\u591c\u51f6\u94c3\u53d1\u751f\u5728\u5ba2\u670d\u90e8\u7684\u6982\u7387\u5b9e\u5728\u5f88\u5927\uff0c\u8fd9\u4e48\u591a\u7535\u8bdd\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 11 && (cursorX + 7) / 15 == 6 && !eventFlags[129]) {
                    eventFlags[129] = true;
                    screenState = 2;
                    setText("\u62e8\u4e2a\u7535\u8bdd\u7ed9110\u5427\uff0c\u8ba9\u8b66\u5bdf\u53d4\u53d4\u6765\u6551\u6211\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2) && !eventFlags[130] && firePressed == 1) {
                    eventFlags[130] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u9ed1\u8272\u7c97\u7b14\u201d\n\u65e0\u5948\u554a\uff01\u603b\u8981\u6536\u4e00\u4e9b\u7834\u70c2\u5728\u8eab\u4e0a\uff0c\u4e0d\u77e5\u6709\u4f55\u7528\u9014\u2026\u2026");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10)
                        && firePressed == 1) {
                    screenState = 2;
                    setText("\u67b6\u5b50\u91cc\u6709\u8bb8\u591a\u8bb0\u5f55\u7528\u6237\u7591\u95ee\u7684\u5f52\u6863\u7eb8\u7247\u3002");
                    textShowing = true;
                    break;
                }
                // The two calls must happen in order. The first (eventFlags[146]) needs
                // arcVisible, so it only comes an hour after startTime, and it sets camerasOn. The
                // second (eventFlags[147]) needs camerasOn and sets cardHeld. Both are on
                // rows 6 or 8, column 5, with action.
                if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 5 || firePressed != 1 || !arcVisible
                        || eventFlags[146]) {
                    if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 5 || firePressed != 1 || !camerasOn
                            || eventFlags[147]) {
                        // The item on row 8, column 4, needs cardHeld from the second call.
                        // It is given once through eventFlags[148].
                        if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && cardHeld && firePressed == 1 && !eventFlags[148]) {
                            eventFlags[148] = true;
                            screenState = 2;
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u81ea\u52a8\u95e8\u95e8\u5361\u201d");
                            textShowing = true;
                            if (soundOn) {
                                sound.playGet();
                            }
                            break;
                        }
                        if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                                && (downPressed == 1 || downHeld == 1)) {
                            transitionPhase = TRANSITION_SPEED;
                            targetStage = 10;
                            direction = 1;
                            nextState = 1;
                            savedX = 45;
                            savedY = 105;
                            savedDir = 1;
                            break;
                        }
                        if (firePressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            textShowing = true;
                            autoCloseText = true;
                        }
                        break;
                    }
                    eventFlags[147] = true;
                    screenState = 2;
                    setText("\u5361\u5361\uff1a\u5582\uff1f\u4e03\u559c\uff1a\u95e8\u5361\uff01\u95e8\u5361\u5728\u54ea\uff1f\u5361\u5361\uff1a\u58f0\u97f3\u592a\u5927\u5566\uff01\u4e0d\u77e5\u9053\u4f60\u9ad8\u5174\u4ec0\u4e48\u2026\u2026\u5728\u6211\u5f69\u663e\u4e0b\u9762\u554a\u2026\u2026\u4e03\u559c\uff1a\u5580\u5693\uff01\uff08\u6302\u65ad\u7535\u8bdd\uff09");
                    textShowing = true;
                    cardHeld = true;
                    break;
                }
                eventFlags[146] = true;
                screenState = 2;
                setText("\u5361\u5361\uff1a\u5582\uff01\u4e03\u559c\uff1a\u5582\uff1f\u8d1e\u5b50\uff1f\u5361\u5361\uff1a\u2026\u2026\u8d1e\u4e2a\u5934\u5566\uff0c\u6211\u662f\u5361\u5361\uff0c\u6211\u95e8\u5361\u5fd8\u5e26\u4e86\uff0c\u5e2e\u6211\u5e26\u56de\u5bb6\uff0c\u8c22\u5566\uff01\u4e03\u559c\uff1a\u55ef\uff1f\u5361\u5361\uff1a\u561f\u2026\u2026\u561f\u2026\u2026\u561f\u2026\u2026\u4e03\u559c\uff1a\u5c31\u8fd9\u4e48\u6302\u4e86\u2026\u2026\u5c31\u4f1a\u9ebb\u70e6\u4eba\u2026\u2026\u95e8\u5361\uff1f\u95e8\u5361\uff01\u554a\u54c8\uff01\u6551\u661f\u554a\uff01\u53ef\u4ee5\u56de\u5bb6\u54af\uff01");
                textShowing = true;
                camerasOn = true;
                break;

            // 前台与大门
            case 16:
                // The exit after this block is rows 16 to 18, column 11, with rightPressed or
                // rightHeld. It leads back to stage 10.
                if ((cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17 && (cursorY + 22) / 10 != 18
                        || (cursorX + 7) / 15 != 11 || rightPressed != 1 && rightHeld != 1) {
                    if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 10 && !eventFlags[131]) {
                        eventFlags[131] = true;
                        screenState = 2;
                        setText("\u80fd\u770b\u89c1\u5927\u95e8\u4e86\uff01");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 7 && firePressed == 1) {
                        screenState = 2;
                        setText("\u7535\u8111\u4e0a\u8d34\u7740\u8bb8\u591a\u7535\u8bdd\u53f7\u7801\uff0c\u5916\u5356\u3001\u996e\u6599\u7b49\u7b49");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && !eventFlags[145]) {
                        eventFlags[145] = true;
                        screenState = 2;
                        setText("\u96ea\u7684\u7535\u8111\u600e\u4e48\u6ca1\u6709\u5173\uff1f\u521a\u597d\uff01\u6211\u89c1\u5979\u7528\u8fc7\u63a7\u5236\u5f00\u5173\u95e8\u7684\u8f6f\u4ef6\uff0c\u6211\u4e5f\u8bd5\u8bd5\uff01");
                        textShowing = true;
                        break;
                    }
                    // 控制大门的软件：未得知日期时使用默认密码
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && firePressed == 1 && !codeAccepted) {
                        // When dateKnown is true, dateCode keeps the four-character value built at
                        // the top of tick. fourDigitEntry true marks entry from this computer, and
                        // once codeAccepted is set this branch is skipped.
                        if (!dateKnown) {
                            dateCode = "12345";
                        }
                        screenState = 5;
                        inputBuffer = "";
                        fourDigitEntry = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 4 && firePressed == 1 && !eventFlags[132]) {
                        eventFlags[132] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u96ea\u7684\u7b14\u8bb0\u672c\u201d\n\u5077\u770b\u522b\u4eba\u7684\u7b14\u8bb0\u672c\u53ef\u4e0d\u662f\u597d\u4e60\u60ef\u2026\u2026\u4e0d\u8fc7\u73b0\u5728\u7ba1\u4e0d\u4e86\u90a3\u4e48\u591a\u5566\uff01");
                        textShowing = true;
                        if (soundOn) {
                            sound.playGet();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5
                            && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1) {
                        screenState = 2;
                        setText("\u884c\u653f\u6587\u6863");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5
                            && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && firePressed == 1) {
                        screenState = 2;
                        setText("\u4eba\u4e8b\u6587\u6863");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && firePressed == 1) {
                        screenState = 2;
                        setText("\u73bb\u7483\u6a71\u7a97\u9501\u8d77\u6765\u4e86\uff0c\u6253\u4e0d\u5f00\u3002");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 21
                            && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && firePressed == 1) {
                        screenState = 2;
                        setText("\u524d\u53f0\uff0c\u8fd8\u8bb0\u5f97\u521a\u6765\u9762\u8bd5\u65f6\u7684\u60c5\u5f62\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && firePressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u4e24\u68f5\u5723\u8bde\u6811\uff0c\u8fd8\u662f\u6211\u642c\u4e0a\u6765\u7684\uff0c\u4e00\u7fa4\u5fd8\u6069\u8d1f\u4e49\u7684\u5bb6\u4f19\u2026\u2026");
                        textShowing = true;
                        break;
                    }
                    // The key after this block is given on rows 16 to 18, columns 1 to 3, with
                    // action, once through eventFlags[133].
                    if ((cursorY + 22) / 10 != 18 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                            || (cursorX + 7) / 15 != 1 && (cursorX + 7) / 15 != 2 && (cursorX + 7) / 15 != 3 || firePressed != 1
                            || eventFlags[133]) {
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && doorKeyTried
                                && !eventFlags[134]) {
                            eventFlags[134] = true;
                            screenState = 2;
                            setText("\u600e\u4e48\u6253\u4e0d\u5f00\uff1f\uff1f\u4e0d\u662f\u5f00\u5927\u95e8\u7684\u94a5\u5319\uff1f");
                            textShowing = true;
                            break;
                        }
                        // The front door on row 23, columns 5 to 7, has three ways out:
                        // eventFlags[140] for any of hasRope, codeAccepted or doorCardUsed,
                        // eventFlags[144] for codeAccepted and eventFlags[149] for doorCardUsed.
                        // Each first shows a one-shot text. screenState 19 follows on a later tick
                        // with downPressed, and canOpenDoor is also needed.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[140] && !hasRope && !codeAccepted && !doorCardUsed) {
                            eventFlags[140] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1f\u55f7\u4e70\u560e\uff01\u81ea\u52a8\u95e8\u9501\u8fd8\u6ca1\u5f00\uff01\u6253\u5f00\u8fd9\u6247\u81ea\u52a8\u95e8\u6709\u4e24\u79cd\u65b9\u6cd5\uff0c\u8981\u4e48\u6709\u5f20\u95e8\u5361\uff0c\u8981\u4e48\u64cd\u4f5c\u63a7\u5236\u81ea\u52a8\u95e8\u7684\u8f6f\u4ef6\u2026\u2026\u6211\u8bb0\u5f97\u8fd9\u4e2a\u8f6f\u4ef6\u88c5\u5728\u96ea\u7535\u8111\u4e0a\u3002");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[140] && (hasRope || codeAccepted || doorCardUsed)) {
                            eventFlags[140] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && eventFlags[140] && (hasRope || codeAccepted || doorCardUsed) && downPressed == 1) {
                            screenState = 19;
                            storyShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[144] && codeAccepted) {
                            eventFlags[144] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && eventFlags[144] && codeAccepted && downPressed == 1) {
                            screenState = 19;
                            storyShowing = true;
                            break;
                        }
                        // With codeAccepted but not canOpenDoor, eventFlags[144] is spent on the
                        // still-locked text. The codeAccepted exit further up then needs
                        // eventFlags[144] already set and canOpenDoor true.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && !canOpenDoor
                                && !eventFlags[144] && codeAccepted) {
                            eventFlags[144] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1fOh\uff01\u5929\u554a\uff01\u539f\u6765\u5e95\u4e0b\u8fd8\u6709\u4e00\u628a\u9501\u6ca1\u5f00\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && doorCardUsed
                                && !eventFlags[149] && !canOpenDoor) {
                            eventFlags[149] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1fOh\uff01\u5929\u554a\uff01\u539f\u6765\u5e95\u4e0b\u8fd8\u6709\u4e00\u628a\u9501\u6ca1\u5f00\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && doorCardUsed
                                && !eventFlags[149] && canOpenDoor) {
                            eventFlags[149] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            textShowing = true;
                            break;
                        }
                        // Any action press on the door tiles stops here. The doorCardUsed exit below
                        // therefore runs only on a tick with downPressed and without action.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && firePressed == 1) {
                            screenState = 2;
                            setText("\u9a6c\u4e0a\u5c31\u80fd\u56de\u5bb6\u4e86\uff0c\u52a0\u6cb9\u554a\uff01");
                            textShowing = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && doorCardUsed
                                && eventFlags[149] && canOpenDoor && downPressed == 1) {
                            screenState = 19;
                            storyShowing = true;
                            break;
                        }
                        if (firePressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            textShowing = true;
                            autoCloseText = true;
                        }
                        break;
                    }
                    eventFlags[133] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u77e5\u901a\u5f80\u54ea\u91cc\u7684\u94a5\u5319\u201d\u3002");
                    textShowing = true;
                    if (soundOn) {
                        sound.playGet();
                    }
                    break;
                }
                transitionPhase = TRANSITION_SPEED;
                targetStage = 10;
                direction = 1;
                nextState = 1;
                savedX = 15;
                savedY = 75;
                savedDir = 2;
                break;

            case 17:
                if ((cursorY + 22) / 10 == 21 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8) && (downPressed == 1 || downHeld == 1)) {
                    transitionPhase = TRANSITION_SPEED;
                    targetStage = 7;
                    direction = 1;
                    nextState = 1;
                    savedX = 105;
                    savedY = 235;
                    savedDir = 2;
                    break;
                }
                // Each character in stage 17 has a first-visit text guarded by a flag from 0 or
                // 151 to 156. After that, action on the same tile replays a shorter part.
                if (((cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 6
                        || (cursorX + 7) / 15 == 9)
                        || (cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 9)) && !eventFlags[0]) {
                    eventFlags[0] = true;
                    screenState = 2;
                    setText("\u54c7\u585e\uff01\u597d\u5927\u7684\u4e00\u95f4\u623f\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 12 && !eventFlags[151]) {
                    eventFlags[151] = true;
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u574f\u4f01\u9e45\u5409\u514b\uff1f\n\u5409\u514b\uff1a\u55ef\uff0c\u60f3\u4e0d\u5230\u4f60\u8ba4\u8bc6\u6211\u2026\u2026\n\u4e03\u559c\uff1a\u5f53\u7136\uff01\u5f53\u7136\uff01\u6211\u73a9\u4e86\u8bb8\u591a\u4ee5\u4f60\u4e3a\u4e3b\u89d2\u7684\u6e38\u620f\uff01\uff01\n\u5409\u514b\uff1a\u5176\u5b9e\u2026\u2026\n\u4e03\u559c\uff1a\u80fd\u7ed9\u6211\u7b7e\u4e2a\u540d\u5417\uff1f\n\u5409\u514b\uff1a\u5176\u5b9e\u2026\u2026\n\u4e03\u559c\uff1a\u8981\u4e0d\u5148\u5408\u5f20\u5f71\uff01\n\u5409\u514b\uff1a\u5509\u2026\u2026\n\u4e03\u559c\uff1a\u600e\u4e48\u4e86\uff1f\n\u5409\u514b\uff1a\u50cf\u4f60\u8fd9\u79cd\u666e\u901a\u4eba\uff0c\u4e0d\u4f1a\u660e\u767d\u6211\u4eec\u660e\u661f\u7684\u82e6\u5904\u7684\u2026\u2026\u4e3a\u4e86\u8eb2\u907f\u72d7\u4ed4\u961f\uff0c\u6211\u628a\u81ea\u5df1\u5e7d\u95ed\u5728\u8fd9\u95f4\u623f\u5b50\u91cc\uff0c\u6ca1\u60f3\u5230\u8fd8\u662f\u88ab\u4eba\u53d1\u73b0\u2026\u2026\n\u4e03\u559c\uff1a\u5408\u4e2a\u5f71\u7b7e\u4e2a\u540d\u561b\uff01\n\u5409\u514b\uff1a\u80fd\u8ba9\u6211\u9759\u9759\u5f85\u4f1a\u5417\u2026\u2026 ");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 12 && firePressed == 1 && eventFlags[151]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u5408\u4e2a\u5f71\u7b7e\u4e2a\u540d\u561b\uff01\n\u5409\u514b\uff1a\u80fd\u8ba9\u6211\u9759\u9759\u5f85\u4f1a\u5417\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3 && !eventFlags[152]) {
                    eventFlags[152] = true;
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u60f3\u4e0d\u5230\u738b\u724c\u5c0f\u5175\u6c99\u6770\u4e5f\u5728\uff01\n\u6c99\u6770\uff1a\u2026\u2026\n\u4e03\u559c\uff1a\u4f60\u4e3a\u4ec0\u4e48\u4e0d\u8bf4\u8bdd\uff1f\n\u6c99\u6770\uff1a\u8eab\u4e3a\u4e00\u540d\u51b7\u9177\u7684\u7279\u5de5\uff0c\u662f\u4e0d\u80fd\u7ecf\u5e38\u8bf4\u8bdd\u7684\uff01\n\u4e03\u559c\uff1a\u6700\u8fd1\u6709\u4ec0\u4e48\u4efb\u52a1\u5417\uff1f\n\u6c99\u6770\uff1a\u8fc7\u4e24\u5929\uff0c\u8981\u53bb\u57c3\u53ca\u4e00\u8d9f\u2026\u2026\n\u4e03\u559c\uff1a\u8981\u53bb\u5e72\u561b\uff1f\n\u6c99\u6770\uff1a\u4f60\u4ee5\u4e3a\u6211\u4f1a\u968f\u4fbf\u5411\u4eba\u8bf4\u51fa\u6211\u7684\u4efb\u52a1\uff1f\n\u4e03\u559c\uff1a\u90a3\u4f60\u73b0\u5728\u5e72\u561b\uff1f\n\u6c99\u6770\uff1a\u7ec3\u57c3\u53ca\u8bed\u2026\u2026\n\u4e03\u559c\uff1a\u8bf4\u4e24\u53e5\u542c\u542c\u3002\n\u6c99\u6770\uff1a@#%$#^&$#\n\u4e03\u559c\uff1a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3 && firePressed == 1 && eventFlags[152]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u8bf4\u4e24\u53e5\u542c\u542c\u3002\n\u6c99\u6770\uff1a@#%$#^&$#\n\u4e03\u559c\uff1a\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 12 && !eventFlags[153]) {
                    eventFlags[153] = true;
                    screenState = 2;
                    setText("\u5e03\u9a6c\uff1a\u4e03\u559c\uff01\u6211\u4eec\u8fd9\u662f\u5728\u54ea\u91cc\uff1f\uff1f\n\u4e03\u559c\uff1a\u4f60\u600e\u4e48\u95ee\u6211\uff1f\n\u5e03\u9a6c\uff1a\u521a\u624d\u4e0d\u662f\u966a\u4f60\u559d\u9152\u5417\uff1f\u6211\u9192\u6765\u5c31\u8eba\u8fd9\u91cc\u4e86\u2026\u2026\n\u4e03\u559c\uff1a\u539f\u6765\u4f60\u6bd4\u6211\u66f4\u60e8\u2026\u2026\n\u5e03\u9a6c\uff1a\u8fd9\u91cc\u662f\uff1f\n\u4e03\u559c\uff1a\u4f60\u5bb6\u5ba2\u5385\u554a\uff01\u6211\u4eec\u628a\u4f60\u62ac\u56de\u5bb6\u4e86\uff01\u7ee7\u7eed\u7761\u5427\uff01\n\u5e03\u9a6c\uff1a\u54e6\uff0c\u8fd9\u6837\u554a\uff01\u592a\u8c22\u8c22\u4e86\uff01\u90a3\u6211\u7761\u5566\uff0c\u4f60\u81ea\u4fbf\u5427\uff01\n\u4e03\u559c\uff1a\u660e\u5929\u6211\u6765\u63a5\u4f60\u597d\u4e86\u2026\u2026\n\u5e03\u9a6c\uff1a\u547c\u2026\u2026\u547c\u2026\u2026\u547c\u2026\u2026\n\u4e03\u559c\uff1a\u563f\u563f\uff0c\u5f88\u5bb9\u6613\u5165\u7761\u561b\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 12 && firePressed == 1 && eventFlags[153]) {
                    screenState = 2;
                    setText("\u5e03\u9a6c\uff1a\u547c\u2026\u2026\u547c\u2026\u2026\u547c\u2026\u2026\n\u4e03\u559c\uff1a\u563f\u563f\uff0c\u5f88\u5bb9\u6613\u5165\u7761\u561b\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && !eventFlags[154]) {
                    eventFlags[154] = true;
                    screenState = 2;
                    setText("\u795e\u79d8\u4eba\uff1a\u60f3\u4e0d\u5230\u4f60\u80fd\u6765\u8fd9\u91cc\u2026\u2026\n\u4e03\u559c\uff1a\u4f60\u662f\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01\n\u4e03\u559c\uff1a\u2026\u2026\n\u795e\u79d8\u4eba\uff1a\u9a6c\u4e0a\u8981\u653b\u5360\u666e\u5c14\u661f\u4e86\uff0c\u771f\u4ee4\u4eba\u5174\u594b\uff01\n\u4e03\u559c\uff1a\u666e\u5c14\u661f\uff1f\n\u795e\u79d8\u4eba\uff1a\u90a3\u7fa4\u4f01\u9e45\u7b80\u76f4\u4e0d\u582a\u4e00\u51fb\uff01\n\u4e03\u559c\uff1a\u574f\u4f01\u9e45\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && firePressed == 1 && eventFlags[154]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u574f\u4f01\u9e45\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && !eventFlags[155]) {
                    eventFlags[155] = true;
                    screenState = 2;
                    setText("\u561f\u561f\uff1a\u4f60\u597d\uff01\u6211\u662f\u201c\u574f\u4f01\u9e45\u201d\u7cfb\u5217\u91cc\u7684\u561f\u561f\uff01\n\u4e03\u559c\uff1a\u4f60\u597d\u2026\u2026\n\u561f\u561f\uff1a\u867d\u7136\u201c\u574f\u4f01\u9e45\u201d\u7cfb\u5217\u91cc\u4e00\u76f4\u6ca1\u600e\u4e48\u51fa\u73b0\u6211\u7684\u8eab\u5f71\uff0c\u4f46\u5077\u5077\u544a\u8bc9\u4f60\uff0c\u8fd9\u5bb6\u516c\u53f8\u9a6c\u4e0a\u8981\u63a8\u51fa\u4e00\u6b3e\u5f88\u4ee4\u4eba\u632f\u594b\u7684\u6e38\u620f\uff01\u6211\u53ef\u662f\u91cc\u9762\u7f3a\u4e0d\u4e86\u7684\u89d2\u8272\u54e6\uff01\n\u4e03\u559c\uff1a\u54e6\u2026\u2026\n\u561f\u561f\uff1a\u4f60\u597d\u50cf\u4e0d\u600e\u4e48\u559c\u6b22\u542c\u6211\u8bf4\u8bdd\u561b\uff01\u90a3\u6211\u8bb2\u4e00\u4e2a\u6545\u4e8b\u7ed9\u4f60\u542c\u5427\uff0c\u4ece\u524d\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5c71\u2026\u2026\u5c71\u4e0a\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5e99\u2026\u2026\u5e99\u91cc\u554a\u2026\u2026\u4f4f\u7740\u548c\u5c1a\u2026\u2026\u548c\u5c1a\u554a\u2026\u2026\u7231\u8bb2\u6545\u4e8b\u2026\u2026\u4ed6\u8bf4\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && firePressed == 1 && eventFlags[155]) {
                    screenState = 2;
                    setText("\u4ece\u524d\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5c71\u2026\u2026\u5c71\u4e0a\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5e99\u2026\u2026\u5e99\u91cc\u554a\u2026\u2026\u4f4f\u7740\u548c\u5c1a\u2026\u2026\u548c\u5c1a\u554a\u2026\u2026\u7231\u8bb2\u6545\u4e8b\u2026\u2026");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 8 && !eventFlags[156]) {
                    eventFlags[156] = true;
                    screenState = 2;
                    setText("\u9b54\u6cd5\u5e08\uff1a\u6211\u662f\u795e\u5947\u7684\u9b54\u6cd5\u5e08\uff01\n\u4e03\u559c\uff1a\u55ef\uff01\uff1f\u6211\u600e\u4e48\u770b\u4e0d\u89c1\u4f60\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u8fd9\u5c4b\u5b50\u91cc\u6240\u6709\u7684\u4eba\uff0c\u90fd\u88ab\u6211\u65bd\u4e86\u9b54\u6cd5\uff0c\u6240\u4ee5\u4f60\u770b\u4e0d\u89c1\uff0c\u54c8\u54c8\uff01\n\u4e03\u559c\uff1a\u7ed9\u6211\u4e2a\u4f60\u8fd9\u4e48\u505a\u7684\u7406\u7531\u5148\u3002\n\u9b54\u6cd5\u5e08\uff1a\u56e0\u4e3a\u2026\u2026\u4ece\u6211\u4f53\u5185\u6d8c\u51fa\u6765\u7684\u9b54\u529b\uff0c\u5982\u679c\u4e0d\u505a\u70b9\u4ec0\u4e48\uff0c\u5b9e\u5728\u8ba9\u6211\u5f88\u96be\u53d7\u2026\u2026\n\u4e03\u559c\uff1a\u90a3\u4e48\uff0c\u4f60\u80fd\u7528\u9b54\u529b\u5e2e\u6211\u505a\u70b9\u4e8b\u60c5\u5417\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u90a3\u5f53\u7136\uff0c\u4f46\u662f\uff0c\u6211\u662f\u4e2a\u6709\u539f\u5219\u7684\n\u9b54\u6cd5\u5e08\uff0c\u6211\u6709\u201c\u4e09\u4e0d\u5e2e\u201d\u539f\u5219\uff01\n\u4e03\u559c\uff1a\u8bf4\u8bf4\u770b\u2026\u2026\n\u9b54\u6cd5\u5e08\uff1a\u7b2c\u4e00\u3001\u6211\u4e0d\u4f1a\u76f4\u63a5\u628a\u4f60\u9001\u51fa\u8fd9\u680b\u5927\u53a6\uff1b\u7b2c\u4e8c\u3001\u6211\u4e0d\u4f1a\u63d0\u4f9b\u4efb\u4f55\u80fd\u5e2e\u52a9\u4f60\u8d70\u51fa\u8fd9\u680b\u5927\u53a6\u7684\u65b9\u6cd5\uff1b\u7b2c\u4e09\u3001\u6211\u4e0d\u4f1a\u76f4\u63a5\u628a\u8fd9\u680b\u5927\u53a6\u53d8\u6210\u4f60\u5bb6\uff0c\u6216\u8005\u50cf\u4f60\u5bb6\u90a3\u4e48\u8212\u670d\u7684\u5730\u65b9\u3002\n\u4e03\u559c\uff1a\u9760\uff01\u90a3\u4f60\u6709\u4ec0\u4e48\u7528\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u55ef\u2026\u2026\u6211\u53ea\u80fd\u6307\u5f15\u4f60\u53bb\u4e00\u4e2a\u5730\u65b9\u2026\u2026\u4e00\u4e2a\u5145\u6ee1\u9b54\u529b\u548c\u60ca\u559c\u7684\u5730\u65b9\uff01\n\u4e03\u559c\uff1a\u90a3\u4e2a\u5730\u65b9\u662f\uff1f\n\u9b54\u6cd5\u5e08\uff1ahttp://play.studio.example");
                    textShowing = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 8 && firePressed == 1 && eventFlags[156]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u90a3\u4e2a\u5730\u65b9\u662f\uff1f\n\u9b54\u6cd5\u5e08\uff1ahttp://play.studio.example");
                    textShowing = true;
                    break;
                }
                if (firePressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    textShowing = true;
                    autoCloseText = true;
                }
                break;

            // Stage 0 and any value outside 1 to 17 do nothing in the switch.
            default:
                break;
        }
    }

	

	
	/**
	 * Draws nothing unless textShowing is set.
	 */
	public void paintText(Graphics g) {
		if(textShowing) {
			drawTextBox(g, textLines);
		}
	}

	      
    public void updateText() {
    	// blinkFrame cycles 0 to 5. drawTextBox lifts the arrow 2 px on frames 0 to 2, so it bobs
    	// every three calls.
    	blinkFrame++;
    	if(blinkFrame > 5) {
    		blinkFrame=0;
    	}
    	
    	// A fallback text with autoCloseText closes itself on the fourth call and returns to
    	// screenState 1 with the text box shut.
    	if (autoCloseText) {
    		autoCloseFrames++;
    		if (autoCloseFrames==4) {
    			autoCloseFrames=0;
    			
    			lineIndex=0;
    			textShowing=false;
    			screenState=1;
    			autoCloseText=false;
    		}
    		
    		
		}
    	
    	
    	// Stepping back with upPressed runs only when neither forward key is set, so forward wins
    	// if both are down.
    	if (downPressed==1 || firePressed==1) {
    		if (autoCloseText==false) {
	    		lineIndex++;
	    		// lineCount is the index of the last line, not a count, so the last line is still
	    		// shown before this trips.
	    		if(lineIndex > lineCount) { //it is closing Dialog
	    			lineIndex=0;
	    			
	    			// eventFlags[138] latches so this award happens only once.
	    			if (eventFlags[137]==true && hasItem[34]==false && eventFlags[138]==false) {
	    				hasItem[34]=true;
	    				eventFlags[138]=true;
	    				// maxItem only ever rises: each award keeps the larger of maxItem and its
	    				// own mark.
	    				maxItem=(maxItem>34?maxItem:34);
	    			}
	    			if (stage==1) {
	    				if (eventFlags[3]==true) {
	    					if (eventFlags[5]==true)
	    						lightOff=false;
	    					else
	    						lightOff=true;	
	    					eventFlags[3]=false;
	    				}
	    				if (eventFlags[10]==true) {					
	    					fanOn=false;
	    				}
	    				if (eventFlags[12]==true) {
	    					maxItem=(maxItem>2?maxItem:2);
	    					hasItem[2]=true;
	    					hintFocus=cursorIdx;
	    				}
	    				if (eventFlags[14]==true && bottleFilled==false) {
	    					maxItem=(maxItem>0?maxItem:0);
	    					hasItem[0]=true;
	    					hintFocus=cursorIdx;
	    				}
	    				if (eventFlags[15]==true && waterUsed==false) {
	    					maxItem=(maxItem>1?maxItem:1);
	    					hasItem[1]=true;
	    					hintFocus=cursorIdx;
	    				}
	    			}
	    			else if (stage==2) {
	    				if (eventFlags[59]==true && hasItem[12]==false) { 
	    					maxItem=(maxItem>12?maxItem:12);
	    					hasItem[12]=true;
	    				}
	    			}
	    			else if (stage==3) {
	    				if (eventFlags[43]==true) {
	    					achievements[2]=true;
	    					maxItem=(maxItem>3?maxItem:3);
	    					hasItem[3]=true;
	    				}
	    				if (eventFlags[44]==true && eventFlags[110]==false) {
	    					achievements[1]=true;
	    					maxItem=(maxItem>6?maxItem:6);
	    					hasItem[6]=true;
	    					eventFlags[110]=true;
	    				}
	    				if (eventFlags[59]==true && hasItem[12]==false) { 
	    					maxItem=(maxItem>12?maxItem:12);
	    					hasItem[12]=true;
	    				}
	    			}
	    			else if (stage==4) {
	    				if (eventFlags[47]==true) {
	    					maxItem=(maxItem>4?maxItem:4);
	    					hasItem[4]=true;
	    				}
	    				if (eventFlags[59]==true && hasItem[12]==false) { 
	    					maxItem=(maxItem>12?maxItem:12);
	    					hasItem[12]=true;
	    				}
	    			}
	    			else if (stage==5) {
	    				if (eventFlags[49]==true) {
	    					achievements[3]=true;
	    					maxItem=(maxItem>7?maxItem:7);
	    					hasItem[7]=true;
	    				}
	    				if (eventFlags[50]==true) {
	    					maxItem=(maxItem>8?maxItem:8);
	    					hasItem[8]=true;
	    				}
	    				if (eventFlags[59]==true && hasItem[12]==false) { 
	    					maxItem=(maxItem>12?maxItem:12);
	    					hasItem[12]=true;
	    				}
	    			}
	    			else if (stage==6) {
	    				if (eventFlags[53]==true && hasItem[5]==false) {
	    					achievements[4]=true;
	    					maxItem=(maxItem>5?maxItem:5);
	    					hasItem[5]=true;
	    				}
	    				if (eventFlags[55]==true && hasItem[10]==false) { 
	    					maxItem=(maxItem>9?maxItem:9);
	    					hasItem[9]=true;
	    				}
	    				if (eventFlags[57]==true && hasItem[11]==false) { 
	    					maxItem=(maxItem>11?maxItem:11);
	    					hasItem[11]=true;
	    				}
	    				if (eventFlags[59]==true && hasItem[12]==false) { 
	    					maxItem=(maxItem>12?maxItem:12);
	    					hasItem[12]=true;
	    				}
	    			}
	    			else if (stage==7) {
	    				eventFlags[88]=true;
	    					if (eventFlags[88]==true) {
	    						robotAssembled=false;
	    						eventFlags[88]=false;
	    					}
	    				if (eventFlags[87]==true) {
	    					partsBoxShown=false;
	    					eventFlags[87]=false;
	    				}
	    				if (eventFlags[65]==true && hasItem[13]==false) {
	    					achievements[5]=true;
	    					maxItem=(maxItem>13?maxItem:13);
	    					hasItem[13]=true;
	    				}
	    				if (eventFlags[66]==true && hasItem[17]==false && hasPart3==false) {
	    					maxItem=(maxItem>17?maxItem:17);
	    					hasItem[17]=true;
	    				}
	    				if (eventFlags[67]==true && hasItem[19]==false && hasPart5==false) {
	    					maxItem=(maxItem>19?maxItem:19);
	    					hasItem[19]=true;
	    				}
	    				if (eventFlags[68]==true && hasItem[16]==false && hasPart2==false) {
	    					achievements[6]=true;
	    					maxItem=(maxItem>16?maxItem:16);
	    					hasItem[16]=true;
	    				}
	    				if (eventFlags[69]==true && hasItem[18]==false && hasPart4==false) {
	    					maxItem=(maxItem>18?maxItem:18);
	    					hasItem[18]=true;
	    				}
	    				if (eventFlags[70]==true && hasItem[20]==false && hasPart6==false) {
	    					maxItem=(maxItem>20?maxItem:20);
	    					hasItem[20]=true;
	    				}
	    				if (eventFlags[71]==true && hasItem[15]==false && hasPart1==false) {
	    					maxItem=(maxItem>15?maxItem:15);
	    					hasItem[15]=true;
	    				}
	    				if (eventFlags[72]==true && hasItem[22]==false && eventFlags[107]==false) {
	    					eventFlags[107]=true;
	    					maxItem=(maxItem>22?maxItem:22);
	    					hasItem[22]=true;
	    				}
	    			}
	    			else if (stage==8) {
	    				// toyEffect values 0 to 7 show a doll frame in drawTextBox, and 8 hides
	    				// it.
	    				if (toyEffect>=0 && toyEffect<=7) 
	    						toyEffect=8;

	    				if (eventFlags[102]==true && hasItem[25]==false && eventFlags[103]==false) {
	    					maxItem=(maxItem>25?maxItem:25);
	    					hasItem[25]=true;
	    					eventFlags[103]=true;
	    				}
	    				if (eventFlags[106]==true && hasItem[26]==false) {	    					
	    					maxItem=(maxItem>26?maxItem:26);
	    					hasItem[26]=true;
	    				}
	    			}
	    			else if (stage==9) {
	    				if (eventFlags[76]==true && hasItem[14]==false) {
	    					maxItem=(maxItem>14?maxItem:14);
	    					hasItem[14]=true;
	    					achievements[7]=true;
	    				}
	    				if (eventFlags[77]==true && hasItem[21]==false) {
	    					maxItem=(maxItem>21?maxItem:21);
	    					hasItem[21]=true;
	    					achievements[8]=true;
	    				}
	    				if (eventFlags[78]==true && hasItem[23]==false) {
	    					maxItem=(maxItem>23?maxItem:23);
	    					hasItem[23]=true;
	    					achievements[9]=true;
	    				}
	    				if (eventFlags[79]==true && hasItem[24]==false) {
	    					maxItem=(maxItem>24?maxItem:24);
	    					hasItem[24]=true;
	    				}
	    			}
	    			else if (stage==11) {
	    				if (eventFlags[115]==true &&  hasItem[27]==false && eventFlags[116]==false) {
	    					maxItem=(maxItem>27?maxItem:27);
	    					hasItem[27]=true;
	    					eventFlags[116]=true;
	    				}
	    				if (eventFlags[117]==true &&  hasItem[28]==false && eventFlags[118]==false) {
	    					maxItem=(maxItem>28?maxItem:28);
	    					hasItem[28]=true;
	    					eventFlags[118]=true;
	    				}
	    				if (eventFlags[119]==true &&  hasItem[33]==false && hasItem[35]==false) {
	    					maxItem=(maxItem>33?maxItem:33);
	    					hasItem[33]=true;
	    				}
	    				if (eventFlags[139]==true &&  hasItem[37]==false) {
	    					maxItem=(maxItem>37?maxItem:37);
	    					hasItem[37]=true;
	    					achievements[14]=true;
	    				}
	    			}
	    			else if (stage==13) {
	    				if (eventFlags[124]==true &&  hasItem[30]==false && eventFlags[135]==false) {
	    					maxItem=(maxItem>30?maxItem:30);
	    					hasItem[30]=true;
	    					achievements[11]=true;
	    					eventFlags[135]=true;
	    				}
	    			}
	    			else if (stage==14) {
	    				if (eventFlags[127]==true &&  hasItem[32]==false) {
	    					achievements[12]=true;
	    					maxItem=(maxItem>32?maxItem:32);
	    					hasItem[32]=true;
	    				}
	    			}
	    			else if (stage==15) {
	    				if (eventFlags[130]==true &&  hasItem[31]==false) {
	    					maxItem=(maxItem>31?maxItem:31);
	    					hasItem[31]=true;
	    				}
	    				if (eventFlags[148]==true &&  hasItem[36]==false) {
	    					maxItem=(maxItem>36?maxItem:36);
	    					hasItem[36]=true;
	    				}
	    			}
	    			else if (stage==16) {
	    				if (eventFlags[132]==true &&  hasItem[29]==false) {
	    					achievements[13]=true;
	    					maxItem=(maxItem>29?maxItem:29);
	    					hasItem[29]=true;
	    				}
	    				if (eventFlags[133]==true &&  hasItem[38]==false) { 	
	    					maxItem=(maxItem>38?maxItem:38);
	    					hasItem[38]=true;
	    				}
	    			}
	    			
	    				
	    			// This reset runs for every stage, including stages with no branch above.
	    			textShowing=false;
	    			screenState=1;
	    		}
    		}
    	}
    	else if (upPressed==1 && autoCloseText==false) {
    		// Stepping back stops at the first line.
    		lineIndex--;
    		if(lineIndex < 0) {
    			lineIndex=0;
    		}
    	}
 
    }

    
    /**
     * Text must break into at most 52 lines, counting wraps, because lineCount indexes lines
     * directly.
     */
    void setText(String newtext) { //break lines properly
    	int i=0;
     	textLines=new String[52]; 	
     	lineCount=0;
    	openText=newtext;
    	for (i=0;i<52;i++)
    		textLines[i]="";
    	
    	i=0;
    	//text is the full text string - lines is the array scrolled through
    	while(i < openText.length()) {
    		
    		// A newline starts the next line and is not stored.
    		if(openText.charAt(i) == '\n') {	
    			lineCount++;
    		}else {
    			textLines[lineCount] = textLines[lineCount] + openText.charAt(i);
    		}
    			
    		// Width is checked after the character is added, so a line can run slightly past 100
    		// px. The wrap is skipped on the last character and before a newline, either of which
    		// would otherwise leave an empty line.
    		if(font.stringWidth(textLines[lineCount]) > 100 && i!=openText.length()-1 && openText.charAt(i+1) != '\n') {

    			i++;
    		lineCount++;
    		}else {
    			i++;
    		}
    	}
    	
    }

    
    
    void drawTextBox(Graphics g, String[] array) {
    	// The box sits 8 px plus one line above screenY. If that is at or above the top it is
    	// pinned to 4, e.g. screenY 20 and lineHeight 14 give -2, so 4.
    	int yPos=(screenY - 8- lineHeight)<=0?4:(screenY - 8-lineHeight);
    	
    	// When cameraX equals board.cols*15-176 the pointer goes left of screenX. Drawing the image
    	// 16 px left of the clip shows its second 16 px half.
    	if (cameraX==((board.cols * 15)- 176)) {
    		g.setClip(screenX-16,screenY-4, 16, 8);
    		g.drawImage(thinkingImg, screenX-16-16,  screenY-4,  Graphics.TOP|Graphics.LEFT);
    	} else {
    		g.setClip(screenX+15,screenY-4, 16, 8);
    		g.drawImage(thinkingImg, screenX+15,  screenY-4,  Graphics.TOP|Graphics.LEFT);
    	} 
		
    	//Dialog Box
    	g.setFont(font);
    	// The frame colour is RGB 142,156,236 (0x8E9CEC). The inner box is inset 2 px, which
    	// leaves a 2 px border.
    	g.setColor(142*256*256+156*256+236);
    	g.setClip(27,yPos-4,122,lineHeight+8);
		g.fillRect(27,yPos-4,122,lineHeight+8);
		//Text Box
    	g.setColor(0xB2C0F9);
    	g.setClip(29,yPos-2,118,lineHeight+4);
    	g.fillRect(29,yPos-2,118,lineHeight+4);
		
		//Arrow

    	if (!autoCloseText) {
			if (blinkFrame!=0 && blinkFrame!=1 && blinkFrame!=2) {
				g.setClip(139,yPos+lineHeight+4-8,7,5);
				g.drawImage(bowImg, 139, yPos+lineHeight+4-5-8, Graphics.TOP| Graphics.LEFT );
			}
			else {
				g.setClip(139,yPos+lineHeight+4-8-2,7,5);
				g.drawImage(bowImg, 139, yPos+lineHeight+4-5-8-2, Graphics.TOP| Graphics.LEFT );
			}
    	}
		//Text - array[lineIndex] is the correct array position
		g.setClip(29,yPos-2,118,lineHeight+4);
		g.setColor(0);	

		g.drawString(array[lineIndex], 31, yPos, Graphics.TOP|Graphics.LEFT);

		if(toyEffect>=0 && toyEffect<=7) {
			g.setClip(29,yPos-2,15,15);
			// dollImg is a strip of 15 px frames. Shifting it left by 15*toyEffect puts frame
			// number toyEffect under the 15x15 clip, e.g. toyEffect 3 draws at x -16.
			g.drawImage(dollImg, 29-(15*toyEffect), yPos-2,  Graphics.TOP|Graphics.LEFT);
		}
    }

    
    /**
     * Only a backKey value of 1 moves to screenState 3; otherwise the state is left as is.
     */
    public void checkInventoryKey() {
    	if(backKey==1) { 	
    		screenState = 3;	
    	}
    }

    /**
     * Runs one frame of inventory logic: cursor movement, two-step combining, using the selected
     * item, then rebuilding the two-line hint in textLines. The slots are laid out as rows of 3,
     * with 3 rows per page of 9.
     */
    public void updateInventory() {
        if (this.backKey == 1) {
            this.cancelRequested = true;
            this.messagePending = false;
        }
        // Cycles 1, 2, 3, 0, so it repeats every 4 calls.
        ++this.blinkPhase;
        if (this.blinkPhase > 3) {
            this.blinkPhase = 0;
        }
        // Moves one slot back within the row of 3 and wraps: column 0 goes to column 2 of the same
        // row.
        if (this.leftPressed == 1) {
            this.messagePending = false;
            if (this.cursorActive) {
                if (this.cursorIdx % 3 != 0) {
                    --this.cursorIdx;
                } else {
                    this.cursorIdx += 2;
                }
            }
        } else if (this.rightPressed == 1) {
            // Moves one slot forward within the row and wraps: column 2 goes back to column 0.
            this.messagePending = false;
            if (this.cursorActive) {
                if (this.cursorIdx % 3 != 2) {
                    ++this.cursorIdx;
                } else {
                    this.cursorIdx -= 2;
                }
            }
        } else if (this.upPressed == 1) {
            this.messagePending = false;
            // Steps to the row before. From the first row it jumps to the last row: with maxItem
            // 10, 10 / 3 * 3 = 9, so slot 1 becomes 10.
            if (this.cursorIdx / 3 != 0) {
                // Set when the step leaves the top row of a 9-slot page, which means it lands on a
                // different page.
                if (this.cursorIdx % 9 != 0 && this.cursorIdx % 9 != 1 &&
                    this.cursorIdx % 9 != 2) {
                    this.pageTurnedUp = false;
                } else {
                    this.pageTurnedUp = true;
                }
                this.cursorIdx -= 3;
            } else {
                this.cursorIdx += this.maxItem / 3 * 3;
                this.pageTurnedUp = true;
                this.dialogOpen = false;
            }
        } else if (this.downPressed == 1) {
            this.messagePending = false;
            // While the cursor is inactive and dialogOpen is clear, the first press only
            // activates the cursor and does not move.
            if (!this.cursorActive && !this.dialogOpen) {
                this.cursorActive = true;
            } else if (this.cursorActive) {
                // Steps to the next row. On the last row it wraps to the first: with maxItem 10,
                // slot 10 becomes 10 - 9 = 1.
                if (this.cursorIdx / 3 != this.maxItem / 3) {
                    // Set when the step starts from the bottom row of a 9-slot page, which means
                    // it leaves that page.
                    if (this.cursorIdx % 9 != 6 && this.cursorIdx % 9 != 7 &&
                        this.cursorIdx % 9 != 8) {
                        this.pageTurnedDown = false;
                    } else {
                        this.pageTurnedDown = true;
                    }
                    this.cursorIdx += 3;
                } else {
                    if (this.cursorIdx % 9 != 6 && this.cursorIdx % 9 != 7 &&
                        this.cursorIdx % 9 != 8) {
                        this.pageTurnedDown = false;
                    } else {
                        this.pageTurnedDown = true;
                    }
                    this.cursorIdx -= this.maxItem / 3 * 3;
                }
            }
        } else {
            this.pageTurnedUp = false;
            this.pageTurnedDown = false;
        }
        // Page number of the cursor. For example, slot 21 is on page 2.
        this.itemPage = this.cursorIdx / 9;
        // select two items one after the other to try combining them
        if (this.key0 == 1 &&
            this.hasItem[this.cursorIdx] &&
            (this.combinePicks == 0 || this.combinePicks == 1)) {
            // The first press remembers the slot. The second press on a different lit slot
            // completes the pair.
            ++this.combinePicks;
            if (this.combinePicks == 1) {
                this.firstPick = this.cursorIdx;
                this.firstPicked = true;
                this.secondPicked = false;
                this.combineSucceeded = false;
                this.messagePending = false;
            }
            if (this.combinePicks == 2) {
                this.secondPick = this.cursorIdx;
                // Picking the same slot twice does not count as a pair; the selection stays at one
                // item.
                if (this.firstPick == this.secondPick) {
                    this.combinePicks = 1;
                } else {
                    this.secondPicked = true;
                }
            }
        }
        if (this.combinePicks == 2) {
            // The pair is judged on the third call with the count at 2, counting the call that
            // made the second pick. This gives the selection a few frames to show before the
            // result.
            ++this.combineDelay;
            if (this.combineDelay == 3) {
                this.combineDelay = 0;
                // Pairs match in either order. Only the second item is cleared here; slot 5 stays
                // lit next to the new item in slot 10.
                if ( (this.firstPick == 5 && this.secondPick == 9) ||
                    (this.firstPick == 9 && this.secondPick == 5)) {
                    this.combineSucceeded = true;
                    this.combinedItem = 10;
                    this.hasItem[this.combinedItem] = true;
                    this.cursorIdx = 10;
                    // Every matching branch must reset combinePicks to 0. The no-match check
                    // below relies on it still being 2.
                    this.combinePicks = 0;
                    this.messagePending = true;
                    this.hintFocus = 40;
                    this.hasItem[9] = false;
                    if (this.soundOn) {
                        sound.playCombin();
                    }
                }
                if ( (this.firstPick == 14 && this.secondPick == 13) ||
                    (this.firstPick == 13 && this.secondPick == 14)) {
                    // This pair and 29+31 change no slot and show no hint. They only set a flag in
                    // set and switch screenState.
                    this.mp3Combined = true;
                    this.eventFlags[80] = true;
                    this.screenState = 1;
                    this.combinePicks = 0;
                    if (this.soundOn) {
                        sound.playCombin();
                    }
                }
                if ( (this.firstPick == 21 && this.secondPick == 22) ||
                    (this.firstPick == 22 && this.secondPick == 21)) {
                    // The phone keeps slot 21 and the battery slot is cleared. hasCharge unlocks
                    // the phone branches in the use chain.
                    this.combineSucceeded = true;
                    this.combinedItem = 21;
                    this.cursorIdx = 21;
                    this.hasItem[22] = false;
                    this.messagePending = true;
                    this.hintFocus = 42;
                    this.hasCharge = true;
                    this.combinePicks = 0;
                    if (this.soundOn) {
                        sound.playCombin();
                    }
                }
                if ( (this.firstPick == 33 && this.secondPick == 34) ||
                    (this.firstPick == 34 && this.secondPick == 33)) {
                    this.combineSucceeded = true;
                    this.combinedItem = 35;
                    this.hasItem[this.combinedItem] = true;
                    this.cursorIdx = 35;
                    this.combinePicks = 0;
                    this.messagePending = true;
                    this.hintFocus = 44;
                    this.hasItem[33] = false;
                    this.hasItem[34] = false;
                    if (this.soundOn) {
                        sound.playCombin();
                    }
                }
                if ( (this.firstPick == 29 && this.secondPick == 31) ||
                    (this.firstPick == 31 && this.secondPick == 29)) {
                    this.dateKnown = true;
                    this.eventFlags[142] = true;
                    this.screenState = 1;
                    this.combinePicks = 0;
                    if (this.soundOn) {
                        sound.playCombin();
                    }
                }
                // no combination matched
                if (this.combinePicks == 2) {
                    this.firstPicked = false;
                    this.secondPicked = false;
                    this.combineSucceeded = false;
                    this.combinePicks = 0;
                    this.messagePending = true;
                    this.hintFocus = 45;
                    if (this.soundOn) {
                        sound.playError2();
                    }
                }
            }
        }
        if ( (this.firePressed == 1 || this.selectKey == 1) &&
              this.hasItem[this.cursorIdx]) {
            // Using an item drops any half-made combination, because combinePicks is cleared.
            this.useLabelPressed = true;
            this.firstPicked = false;
            this.secondPicked = false;
            this.combineSucceeded = false;
            this.combinePicks = 0;
            // The first matching branch wins, so order matters where one slot has several branches
            // (21, 27, 38). Position checks use the tile formulas; for example, cursorX
            // 68..97 gives column 5 or 6.
            if (this.cursorIdx == 2 && this.stage == 1 &&
                (this.cursorY + 22) / 10 == 19 &&
                ( (this.cursorX + 7) / 15 == 5 ||
                 (this.cursorX + 7) / 15 == 6)) {
                this.fireDoorKeyUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 3 && this.stage == 2 &&
                (this.cursorY + 22) / 10 == 9 &&
                (this.cursorX + 7) / 15 == 18) {
                this.cardsUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 7) {
                this.notepadUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 8) {
                this.notePageUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 4 && this.stage == 5 &&
                (this.cursorY + 22) / 10 == 8 &&
                (this.cursorX + 7) / 15 == 4 &&
                this.cabinetUnlocked) {
                this.businessCardUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 1 && this.stage == 6 &&
                ( ( (this.cursorY + 22) / 10 == 5 &&
                  ( (this.cursorX + 7) / 15 == 2 ||
                   (this.cursorX + 7) / 15 == 3)) ||
                 ( (this.cursorY + 22) / 10 == 4 &&
                  (this.cursorX + 7) / 15 == 3))) {
                // Slot 1 is cleared and the flag is recorded before the slot-0 branch can match,
                // since that branch needs waterUsed and the same spots.
                waterUsed = true;
                this.screenState = 1;
                this.hasItem[1] = false;
                this.board.loadMap(6);
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (waterUsed && this.cursorIdx == 0 && this.stage == 6 &&
                       ( ( (this.cursorY + 22) / 10 == 5 &&
                          ( (this.cursorX + 7) / 15 == 2 ||
                           (this.cursorX + 7) / 15 == 3)) ||
                        ( (this.cursorY + 22) / 10 == 4 &&
                         (this.cursorX + 7) / 15 == 3))) {
                // Plays no sound, unlike most successful uses.
                this.bottleFilled = true;
                this.screenState = 1;
                this.hasItem[0] = false;
            } else if (this.cursorIdx == 6 && this.stage == 5 &&
                       (this.cursorY + 22) / 10 == 8 &&
                       (this.cursorX + 7) / 15 == 4) {
                this.cameraAttached = true;
                this.screenState = 1;
                this.hasItem[6] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 10 && this.stage == 5 &&
                       (this.cursorY + 22) / 10 == 8 &&
                       (this.cursorX + 7) / 15 == 4 &&
                       this.cameraAttached && this.businessCardUsed) {
                // Only matches after both the camera and the business card have been used at this
                // spot.
                this.fakeColaUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 11 && !this.eraserUsed) {
                // Can succeed only once. Later uses fall through to the "cannot use" hint.
                this.eraserUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 12 && this.stage == 2 &&
                       (this.cursorY + 22) / 10 == 14 &&
                       ( (this.cursorX + 7) / 15 == 28 ||
                        (this.cursorX + 7) / 15 == 29)) {
                this.artKeyUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 15 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart1 = true;
                this.screenState = 1;
                this.hasItem[15] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 16 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart2 = true;
                this.screenState = 1;
                this.hasItem[16] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 17 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart3 = true;
                this.screenState = 1;
                this.hasItem[17] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 18 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart4 = true;
                this.screenState = 1;
                this.hasItem[18] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 19 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart5 = true;
                this.screenState = 1;
                this.hasItem[19] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 20 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.hasPart6 = true;
                this.screenState = 1;
                this.hasItem[20] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 21 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       ( (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 5) &&
                       this.hasCharge && !this.photoSent && this.allPartsInstalled) {
                // The four slot-21 branches form a sequence. First use needs the stage 7 spot.
                // Later uses work anywhere and pick the step from photoSent, dateKnown,
                // codeEntered and eventFlags[143].
                this.photoSent = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 21 && this.hasCharge && this.photoSent &&
                       !this.codeEntered && !this.dateKnown) {
                this.replyRequested = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 21 && this.dateKnown && this.hasCharge &&
                       !this.eventFlags[143]) {
                this.codeEntered = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 21 && this.dateKnown && this.hasCharge &&
                       this.codeEntered && this.eventFlags[143]) {
                this.extraReplyRequested = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 23 && this.stage == 8 &&
                       (this.cursorY + 22) / 10 == 14 &&
                       ( (this.cursorX + 7) / 15 == 4 ||
                        (this.cursorX + 7) / 15 == 5)) {
                this.discsUsed = true;
                this.screenState = 1;
                this.hasItem[23] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 24 && this.stage == 8 &&
                       (this.cursorY + 22) / 10 == 21 &&
                       (this.cursorX + 7) / 15 == 4) {
                this.umbrellaUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 25 && this.stage == 8 &&
                       ( (this.cursorY + 22) / 10 == 5 ||
                        (this.cursorY + 22) / 10 == 7) &&
                       (this.cursorX + 7) / 15 == 13) {
                this.cordUsed = true;
                this.screenState = 1;
                this.hasItem[25] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 26 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 25 &&
                       ( (this.cursorX + 7) / 15 == 3 ||
                        (this.cursorX + 7) / 15 == 2)) {
                this.artDoorKeyUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 28) {
                this.drinkUsed = true;
                this.screenState = 1;
                this.hasItem[28] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 27 &&
                       (this.cursorY + 22) / 10 == 5 &&
                       (this.cursorX + 7) / 15 == 5 &&
                       !this.noodlesCooked) {
                // Slot 27 has three branches. Using it at the spot sets noodlesCooked. Using it
                // elsewhere before that gives hint 43. Once noodlesCooked is set, using it anywhere
                // eats it and clears the slot.
                this.noodlesCooked = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 27 && !this.noodlesCooked) {
                this.messagePending = true;
                this.hintFocus = 43;
                if (this.soundOn) {
                    sound.playError();
                }
            } else if (this.cursorIdx == 27 && this.noodlesCooked) {
                this.noodlesEaten = true;
                this.screenState = 1;
                this.hasItem[27] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 38 && this.stage == 16 &&
                       (this.cursorY + 22) / 10 == 23 &&
                       ( (this.cursorX + 7) / 15 == 4 ||
                        (this.cursorX + 7) / 15 == 5 ||
                        (this.cursorX + 7) / 15 == 6)) {
                // This branch plays the denied sound even though it sets a flag and changes
                // screenState.
                this.doorKeyTried = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playError();
                }
            } else if (this.cursorIdx == 38 && this.stage == 7 &&
                       (this.cursorY + 22) / 10 == 25 &&
                       (this.cursorX + 7) / 15 == 7) {
                this.gateOpenedOnce = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 30 && this.stage == 11 &&
                       (this.cursorY + 22) / 10 == 24 &&
                       (this.cursorX + 7) / 15 == 10) {
                this.glassesUsed = true;
                this.screenState = 1;
                this.hasItem[30] = false;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 32) {
                this.screenState = 1;
                this.gumUsed = true;
            } else if (this.cursorIdx == 35 && this.stage == 11 &&
                       (this.cursorY + 22) / 10 == 24 &&
                       (this.cursorX + 7) / 15 == 10 &&
                       this.glassesUsed) {
                // Requires glassesUsed, which is set by the slot-30 branch at the same spot.
                this.chopsticksUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 37 && this.stage == 16 &&
                       (this.cursorY + 22) / 10 == 23 &&
                       ( (this.cursorX + 7) / 15 == 5 ||
                        (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 7)) {
                this.canOpenDoor = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 36 && this.stage == 16 &&
                       (this.cursorY + 22) / 10 == 23 &&
                       ( (this.cursorX + 7) / 15 == 5 ||
                        (this.cursorX + 7) / 15 == 6 ||
                        (this.cursorX + 7) / 15 == 7)) {
                this.doorCardUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else if (this.cursorIdx == 29) {
                this.eventFlags[141] = true;
                this.notebookUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    sound.playRight();
                }
            } else {
                // Any lit slot with no matching branch gives hint 41 and leaves all flags
                // untouched.
                this.messagePending = true;
                this.hintFocus = 41;
                if (this.soundOn) {
                    sound.playError();
                }
            }
        }
        if (this.hintFocus != -1) {
            // A fresh two-line array is built on every call once hintFocus is set.
            this.textLines = new String[2];
            // without a pending message, describe the item under the cursor
            if (!this.messagePending) {
                // messagePending marks a pending message (ids 40..45). Without one, the text
                // describes the slot under the cursor. Any direction or back key clears it, so a
                // message lasts only until the next move.
                this.hintFocus = this.cursorIdx;
            }
            // Ids 0..38 are item slots and 40..45 are messages. Ids such as 39 fall to default:
            // textLines then holds two nulls and displayHint keeps its previous value.
            switch (this.hintFocus) {
                case 0:
                    this.textLines[0] = "空可乐瓶，抓在手";
                    this.textLines[1] = "里有点粘粘的……";
                    this.displayHint = true;
                    break;
                case 1:
                    this.textLines[0] = "一桶饮用水，单手";
                    this.textLines[1] = "举起也没问题！";
                    this.displayHint = true;
                    break;
                case 2:
                    this.textLines[0] = "打开消防通道大门";
                    this.textLines[1] = "的钥匙";
                    this.displayHint = true;
                    break;
                case 3:
                    this.textLines[0] = "塑料扑克，平时都";
                    this.textLines[1] = "用来打80分";
                    this.displayHint = true;
                    break;
                case 4:
                    this.textLines[0] = "林的名片，上有电";
                    this.textLines[1] = "话和QQ号码";
                    this.displayHint = true;
                    break;
                case 5:
                    this.textLines[0] = "钢笔，不知谁开会";
                    this.textLines[1] = "后忘记带走";
                    this.displayHint = true;
                    break;
                case 6:
                    this.textLines[0] = "摄像头，好像只有";
                    this.textLines[1] = "30万象素";
                    this.displayHint = true;
                    break;
                case 7:
                    this.textLines[0] = "一本便笺，首页有";
                    this.textLines[1] = "些淡淡笔痕";
                    this.displayHint = true;
                    break;
                case 8:
                    this.textLines[0] = "一页便笺，上面写";
                    this.textLines[1] = "着“527”";
                    this.displayHint = true;
                    break;
                case 9:
                    this.textLines[0] = "装了清水的可乐瓶";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 10:
                    this.textLines[0] = "假冒可乐，就差没";
                    this.textLines[1] = "有气泡啦";
                    this.displayHint = true;
                    break;
                case 11:
                    this.textLines[0] = "板擦，不怎么起眼";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 12:
                    this.textLines[0] = "前往美术部的钥匙";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 13:
                    this.textLines[0] = "耳机，低音沉，高";
                    this.textLines[1] = "音飘，中音弱……";
                    this.displayHint = true;
                    break;
                case 14:
                    this.textLines[0] = "国产mp3，音质和";
                    this.textLines[1] = "功能都很不错！";
                    this.displayHint = true;
                    break;
                case 15:
                    this.textLines[0] = "大力神分体1";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 16:
                    this.textLines[0] = "大力神分体2";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 17:
                    this.textLines[0] = "大力神分体3";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 18:
                    this.textLines[0] = "大力神分体4";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 19:
                    this.textLines[0] = "大力神分体5";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 20:
                    this.textLines[0] = "大力神分体6";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 21:
                    // The text depends on state: slot 21 changes once hasCharge is set, and slot
                    // 27 changes once noodlesCooked is set.
                    if (!this.hasCharge) {
                        this.textLines[0] = "很不错的手机，但";
                        this.textLines[1] = "是没有电池";
                    } else {
                        this.textLines[0] = "已装上电池的彩信";
                        this.textLines[1] = "手机";
                    }
                    this.displayHint = true;
                    break;
                case 22:
                    this.textLines[0] = "手机电池，已经充";
                    this.textLines[1] = "得饱饱了";
                    this.displayHint = true;
                    break;
                case 23:
                    this.textLines[0] = "正版半条命2光盘";
                    this.textLines[1] = "一套共六张";
                    this.displayHint = true;
                    break;
                case 24:
                    this.textLines[0] = "雨季过后，就开始";
                    this.textLines[1] = "乱扔雨伞……";
                    this.displayHint = true;
                    break;
                case 25:
                    this.textLines[0] = "很长的电源线，怎";
                    this.textLines[1] = "么会藏在桌下？";
                    this.displayHint = true;
                    break;
                case 26:
                    this.textLines[0] = "打开美术部通道大";
                    this.textLines[1] = "门的钥匙";
                    this.displayHint = true;
                    break;
                case 27:
                    if (!this.noodlesCooked) {
                        this.textLines[0] = "生泡面，看包装就很";
                        this.textLines[1] = "有胃口";
                    } else {
                        this.textLines[0] = "烫熟了的泡面，香";
                        this.textLines[1] = "气扑鼻";
                    }
                    this.displayHint = true;
                    break;
                case 28:
                    this.textLines[0] = "再来一杯冰镇饮料";
                    this.textLines[1] = "，也许没那么困";
                    this.displayHint = true;
                    break;
                case 29:
                    this.textLines[0] = "雪的笔记本，不";
                    this.textLines[1] = "该收在身上吧";
                    this.displayHint = true;
                    break;
                case 30:
                    this.textLines[0] = "策划kp的眼睛，跟";
                    this.textLines[1] = "我用的度数一样";
                    this.displayHint = true;
                    break;
                case 31:
                    this.textLines[0] = "油性黑水笔，板书";
                    this.textLines[1] = "专用";
                    this.displayHint = true;
                    break;
                case 32:
                    this.textLines[0] = "剩下半包的口香糖";
                    this.textLines[1] = "，收下先……";
                    this.displayHint = true;
                    break;
                case 33:
                    this.textLines[0] = "筷子，不知道收在";
                    this.textLines[1] = "身上干嘛……";
                    this.displayHint = true;
                    break;
                case 34:
                    this.textLines[0] = "嚼过的口香糖，瞧";
                    this.textLines[1] = "着挺恶心……";
                    this.displayHint = true;
                    break;
                case 35:
                    this.textLines[0] = "这个……总能派上";
                    this.textLines[1] = "用场吧……";
                    this.displayHint = true;
                    break;
                case 36:
                    this.textLines[0] = "打开自动门的门卡";
                    this.textLines[1] = "，像烟盒？";
                    this.displayHint = true;
                    break;
                case 37:
                    this.textLines[0] = "打开大门的钥匙，";
                    this.textLines[1] = "天啊，终于……";
                    this.displayHint = true;
                    break;
                case 38:
                    this.textLines[0] = "？";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 40:
                    this.textLines[0] = "组合成功，获得物";
                    this.textLines[1] = "品“假冒可乐”";
                    this.displayHint = true;
                    break;
                case 41:
                    this.textLines[0] = "目前还用不上";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 42:
                    this.textLines[0] = "组合成功，彩信手";
                    this.textLines[1] = "机可以使用了";
                    this.displayHint = true;
                    break;
                case 43:
                    this.textLines[0] = "要煮熟了才能吃";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                case 44:
                    this.textLines[0] = "组合成功，获得粘";
                    this.textLines[1] = "了口香糖的筷子";
                    this.displayHint = true;
                    break;
                case 45:
                    this.textLines[0] = "组合失败!";
                    this.textLines[1] = "";
                    this.displayHint = true;
                    break;
                default:
                    break;
            }
        }
    }

    // Draws the inventory screen: a tiled frame, the 3x3 item grid of the current page,
    // the combination slots, the description text and the two soft key labels.
    public void drawInventory(Graphics g) {
        // cornerX and startY do not subtract menuY, yet the slot backgrounds do. Item icons sit 1
        // pixel inside their slots only while menuY is 10.
        int menuY = 10;
        // The panel is 114x152, centred on the canvas. On a 176x208 canvas (w-114)/2 is 31 and
        // (h-152)/2 is 28, giving cornerX 39 and startY 56, the top-left corner of the item grid.
        int cornerX = (this.canvasWidth - 114) / 2 + 8;
        int startY = (this.canvasHeight - 152) / 2 + 14 + 14;
        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
        g.setColor(0);
        g.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 - menuY - 15, 112, 111);
        g.setColor(0xd9d9d9);
        g.fillRect((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 - menuY - 15, 112, 111);
        int i;
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, 8, 8);
        // cornerImg is used as a 3x3 sheet of 8-pixel tiles. The clip is always one 8x8 cell, and
        // a draw offset of 0, -8 or -16 in x and y picks the tile column and row. Corners come
        // from columns 0 and 2, edges from the middle column or row.
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, Graphics.LEFT | Graphics.TOP);
        // Twelve top-edge tiles cover x+8 to x+103 and meet the right corner at x+104, so the
        // frame is 112 pixels wide, like the fill.
        for (i = 1; i <= 12; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 8 * i, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 8 * i - 8, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip((this.canvasWidth - 114) / 2 + 104, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 104 - 16, (this.canvasHeight - 152) / 2 + 18 - menuY - 16, Graphics.LEFT | Graphics.TOP);
        // With i from -2 to 9 and menuY at 10, the side tiles run from base+0 to base+95. That
        // fills the gap between the top row at base-8 and the bottom row at base+96.
        for (i = -2; i < 10; i++) {
            g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 + 8 + 8 * i - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 18 + 8 + 8 * i - 8 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        for (i = -2; i < 10; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 114 - 10, (this.canvasHeight - 152) / 2 + 18 + 8 + 8 * i - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 114 - 10 - 16, (this.canvasHeight - 152) / 2 + 18 + 8 + 8 * i - 8 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 116 - 10 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 116 - 10 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        g.setClip((this.canvasWidth - 114) / 2 + 114 - 10, (this.canvasHeight - 152) / 2 + 116 - 10 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 114 - 10 - 16, (this.canvasHeight - 152) / 2 + 116 - 10 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        for (i = 1; i <= 12; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 8 * i, (this.canvasHeight - 152) / 2 + 116 - 10 - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 8 * i - 8, (this.canvasHeight - 152) / 2 + 116 - 10 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        // A second, shorter box for the two description lines, 111x37, built from the same tiles
        // directly below the first.
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 116 - menuY, 27 * 4 + 3, 37);
        g.setColor(0xd9d9d9);
        g.fillRect((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 116 - menuY, 27 * 4 + 3, 37);
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 114 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 114 - menuY, Graphics.LEFT | Graphics.TOP);
        for (i = 1; i <= 12; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 8 * i, (this.canvasHeight - 152) / 2 + 114 - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 8 * i - 8, (this.canvasHeight - 152) / 2 + 114 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip((this.canvasWidth - 114) / 2 + 104, (this.canvasHeight - 152) / 2 + 114 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 114 - 10 - 16, (this.canvasHeight - 152) / 2 + 114 - menuY, Graphics.LEFT | Graphics.TOP);
        for (i = 0; i < 3; i++) {
            g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 114 + 8 + 8 * i - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 114 + 8 + 8 * i - 8 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        for (i = 0; i < 3; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 114 - 10, (this.canvasHeight - 152) / 2 + 114 + 8 + 8 * i - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 114 - 10 - 16, (this.canvasHeight - 152) / 2 + 114 + 8 + 8 * i - 8 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip((this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 146 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2, (this.canvasHeight - 152) / 2 + 146 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        g.setClip((this.canvasWidth - 114) / 2 + 114 - 10, (this.canvasHeight - 152) / 2 + 146 - menuY, 8, 8);
        g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 114 - 10 - 16, (this.canvasHeight - 152) / 2 + 146 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        for (i = 1; i <= 12; i++) {
            g.setClip((this.canvasWidth - 114) / 2 + 8 * i, (this.canvasHeight - 152) / 2 + 146 - menuY, 8, 8);
            g.drawImage(this.cornerImg, (this.canvasWidth - 114) / 2 + 8 * i - 8, (this.canvasHeight - 152) / 2 + 146 - 16 - menuY, Graphics.LEFT | Graphics.TOP);
        }
        int titleW = 106;
        // The title bar uses absolute coordinates rather than the centred origin, so it stays at
        // (34,26) whatever the canvas size.
        g.setClip(34, 26, titleW, 12);
        g.setColor(0xff9c00);
        g.fillRect(34, 26, titleW, 12);
        drawOutlinedText(g, "\u9053\u5177\u680f", 66, 24, font, 0xbb6e00, 0xffffff);
        if (!this.dialogOpen) {
            g.setClip((this.canvasWidth - 114) / 2 + 8 + 18, (this.canvasHeight - 152) / 2 + 21 + 6 - menuY, 17, 17);
            g.drawImage(this.slotImage, (this.canvasWidth - 114) / 2 + 8 + 18, (this.canvasHeight - 152) / 2 + 21 + 6 - menuY, Graphics.LEFT | Graphics.TOP);
            g.setClip((this.canvasWidth - 114) / 2 + 8 + 18, (this.canvasHeight - 152) / 2 + 21 + 6 - menuY + 59, 17, 17);
            g.drawImage(this.slotImage, (this.canvasWidth - 114) / 2 + 8 + 18, (this.canvasHeight - 152) / 2 + 21 + 6 - menuY + 59, Graphics.LEFT | Graphics.TOP);
            for (i = 0; i < 9; i++) {
                // Slot backgrounds run down the columns (i/3 picks the column, i%3 the row). The
                // item loop below runs across the rows and covers the same nine cells, 17 pixels
                // apart.
                g.setClip((this.canvasWidth - 114) / 2 + 8 + 1 + 17 * (i / 3), (this.canvasHeight - 152) / 2 + 21 + 5 + 13 - menuY + 17 * (i % 3), 17, 17);
                g.drawImage(this.slotImage, (this.canvasWidth - 114) / 2 + 8 + 1 + 17 * (i / 3), (this.canvasHeight - 152) / 2 + 21 + 5 + 13 - menuY + 17 * (i % 3), Graphics.LEFT | Graphics.TOP);
            }
            int previewW = 46;
            int previewH = 51;
            g.setClip((this.canvasWidth - 114) / 2 + 62, (this.canvasHeight - 152) / 2 + 32 + 6 - menuY, previewW, previewH);
            g.drawImage(this.itemPreviewImage, (this.canvasWidth - 114) / 2 + 62, (this.canvasHeight - 152) / 2 + 32 + 6 - menuY, Graphics.LEFT | Graphics.TOP);
            g.setClip((this.canvasWidth - 114) / 2 + 67, (this.canvasHeight - 152) / 2 + 93 - menuY, 37, 11);
            g.drawImage(this.previewLabelImage, (this.canvasWidth - 114) / 2 + 67, (this.canvasHeight - 152) / 2 + 93 - menuY, Graphics.LEFT | Graphics.TOP);

            int arrowTopX = 16 + 12;
            int arrowTopY = 23;
            int arrowW = 11;
            int arrowH = 8;
            int arrowBottomX = 16 + 1;
            int arrowBottomY = 99;
            // bow1Img holds 11x8 frames. Row 0 is used for the upper arrow and row 1 (drawn 8
            // pixels up) for the lower one. Column 1 (11 pixels left) is used when pageTurnedUp or
            // pageTurnedDown is set. The clip is the same in both branches.
            if (!this.pageTurnedUp) {
                int arrowTopY2 = arrowTopY + 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, Graphics.LEFT | Graphics.TOP);
            } else {
                int arrowTopY2 = arrowTopY + 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1 - 11, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, Graphics.LEFT | Graphics.TOP);
            }
            if (!this.pageTurnedDown) {
                int arrowY = arrowBottomY - 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowY - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + (arrowY - 8) - menuY, Graphics.LEFT | Graphics.TOP);
            } else {
                int arrowY = arrowBottomY - 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowY - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowBottomX + 1, (this.canvasHeight - 152) / 2 + (arrowY - 8) - menuY, Graphics.LEFT | Graphics.TOP);
            }

            // Draws every owned item on page itemPage. The loop covers whole pages up to the one
            // holding maxItem: maxItem 0 to 8 gives 9 cells, maxItem 9 gives 18. Since hasItem has
            // 45 entries, maxItem must stay at or below 44.
            for (i = 0; i < (this.maxItem / 9 + 1) * 9; i++) {
                if (i / 9 == this.itemPage && this.hasItem[i]) {
                    g.setClip(cornerX + i % 9 % 3 * 17 + 4 - 2, startY + i % 9 / 3 * 17 + 4 - 2, 15, 15);
                    // miniSubImg is a sheet of 15x15 icons, three per row, addressed by the whole
                    // item index: item 10 is taken from (15,45). The screen cell uses the index
                    // within the page, and i%9%3 equals i%3. shadeImg is then laid over every
                    // owned item.
                    g.drawImage(this.miniSubImg, cornerX + i % 9 % 3 * 17 + 4 - 2 - i % 3 * 15, startY + i % 9 / 3 * 17 + 4 - 2 - i / 3 * 15, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(this.shadeImg, cornerX + i % 9 % 3 * 17 + 4 - 2, startY + i % 9 / 3 * 17 + 4 - 2, Graphics.LEFT | Graphics.TOP);
                }
            }
            // The cell at cursorIdx is drawn again on a light fill and without the shade, only
            // while cursorActive is set. The clip cuts the 17x17 fill to 15x15.
            if (this.cursorIdx / 9 == this.itemPage && this.hasItem[this.cursorIdx] && this.cursorActive) {
                g.setClip(cornerX + this.cursorIdx % 9 % 3 * 17 + 4 - 2, startY + this.cursorIdx % 9 / 3 * 17 + 4 - 2, 15, 15);
                g.setColor(0xdee3ff);
                g.fillRect(cornerX + this.cursorIdx % 9 % 3 * 17 + 2, startY + this.cursorIdx % 9 / 3 * 17 + 2, 17, 17);
                g.drawImage(this.miniSubImg, cornerX + this.cursorIdx % 9 % 3 * 17 + 4 - 2 - this.cursorIdx % 3 * 15, startY + this.cursorIdx % 9 / 3 * 17 + 4 - 2 - this.cursorIdx / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            int slotStep = 17;
            // selectorImage holds 21x21 frames. blinkPhase 0 or 1 shows the first frame; 2 or 3
            // shifts left by slotRightExtra to show the second. Any other blinkPhase value, or
            // hintFocus -1, draws no selector.
            if ((this.blinkPhase == 0 || this.blinkPhase == 1) && this.cursorActive) {
                if (this.hintFocus != -1) {
                    g.setClip(cornerX + this.cursorIdx % 9 % 3 * slotStep - 1, startY + this.cursorIdx % 9 / 3 * slotStep - 1, slotStep + 4, slotStep + 4);
                    g.drawImage(this.selectorImage, cornerX + this.cursorIdx % 9 % 3 * slotStep - 1, startY + this.cursorIdx % 9 / 3 * slotStep - 1, Graphics.LEFT | Graphics.TOP);
                }
            }
            int slotRightExtra = slotStep + 4;
            if ((this.blinkPhase == 3 || this.blinkPhase == 2) && this.cursorActive) {
                if (this.hintFocus != -1) {
                    g.setClip(cornerX + this.cursorIdx % 9 % 3 * slotStep - 1, startY + this.cursorIdx % 9 / 3 * slotStep - 1, slotStep + 4, slotStep + 4);
                    g.drawImage(this.selectorImage, cornerX + this.cursorIdx % 9 % 3 * slotStep - 1 - slotRightExtra, startY + this.cursorIdx % 9 / 3 * slotStep - 1, Graphics.LEFT | Graphics.TOP);
                }
            }
            // firstPick, secondPick and combinedItem are item indexes into the same icon
            // sheet: index n comes from column n%3, row n/3.
            if (this.firstPicked) {
                g.setClip((this.canvasWidth - 114) / 2 + 64, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 64 - this.firstPick % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 - menuY - this.firstPick / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.secondPicked) {
                g.setClip((this.canvasWidth - 114) / 2 + 64, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 + 32 / 2 + 15 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 64 - this.secondPick % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 + 32 / 2 + 15 - menuY - this.secondPick / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.combineSucceeded) {
                g.setClip((this.canvasWidth - 114) / 2 + 62 + 29, (this.canvasHeight - 152) / 2 + 32 + 6 + 18 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 62 + 29 - this.combinedItem % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 18 - menuY - this.combinedItem / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.hintFocus != -1) {
                // lines must hold at least two strings here. The second is drawn one font height
                // below the first.
                if (this.displayHint && (this.hasItem[this.cursorIdx] || this.messagePending)) {
                    g.setColor(0);
                    g.setClip((this.canvasWidth - 114) / 2 + 10 - 4, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY, 99, 30);
                    g.setFont(this.font);
                    g.drawString(this.textLines[0], (this.canvasWidth - 114) / 2 + 10 - 4 + 2, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY, Graphics.LEFT | Graphics.TOP);
                    g.drawString(this.textLines[1], (this.canvasWidth - 114) / 2 + 10 - 4 + 2, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY + this.font.getHeight(), Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        // Soft key backgrounds, 39x23, sit below the panel and stick out past both sides (x
        // offsets -27 and +102).
        g.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 13 * 3, 23);
        g.drawImage(this.okImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.LEFT | Graphics.TOP);
        g.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 13 * 3, 23);
        g.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.LEFT | Graphics.TOP);
        if (!this.useLabelPressed) {
            // allFontImg is cut into 14-pixel-high label strips. The y offsets 140 and 126 select
            // rows 10 and 9, and the right label takes its source 25 pixels further right.
            g.setClip((this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 25, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 70 * 2, Graphics.LEFT | Graphics.TOP);
        } else {
            g.setClip((this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 25, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 98 - 28, Graphics.LEFT | Graphics.TOP);
            // Painting clears useLabelPressed, so the alternate left label shows for one frame each
            // time the flag is set.
            this.useLabelPressed = false;
        }
        if (!this.cancelRequested) {
            g.setClip((this.canvasWidth - 114) / 2 + 102 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 24, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 + 102 + 7 - 25, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 70 * 2, Graphics.LEFT | Graphics.TOP);
        } else {
            // Once cancelRequested is set, the next paint switches screenState to 1 and clears
            // displayHint, besides drawing the alternate right label once.
            this.screenState = 1;
            this.displayHint = false;
            g.setClip((this.canvasWidth - 114) / 2 + 102 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 24, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 + 102 + 7 - 25, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 126, Graphics.LEFT | Graphics.TOP);
            this.cancelRequested = false;
        }
    }

   
   
    /**
     * Cursor cells are 15 pixels wide and 10 high in map space, offset by the camera. flashImage
     * has two 7x9 frames: hintFlashTick 3, 4 or 5 shows the first, any other value the second.
     */
    void drawCursor(Graphics g,int row,int col)
   {
        if(this.hintFlashTick==3 ||this.hintFlashTick==4 || this.hintFlashTick==5)
        {
          g.setClip(col*15+4-cameraX,row*10-3-cameraY,7,9);
          g.drawImage(flashImage,col*15+4-cameraX,row*10-3-cameraY,Graphics.LEFT|Graphics.TOP);
         
        }
        else
         {  
           g.setClip(col*15+4-cameraX,row*10-3-cameraY,7,9);
           g.drawImage(flashImage,col*15+4-7-cameraX,row*10-3-cameraY,Graphics.LEFT|Graphics.TOP);
        }
   }

    // Advances the caret blink and appends the pressed digit to the password input.
    public void updateCodeEntry()
    {
      // caretTick cycles 0, 1, 2. The caret is drawn only at 2, so it is visible one update in
      // three.
      caretTick++;
     if(caretTick==3)
     caretTick=0;
      if(inputPhase==true)
      {
        // At most one digit is added per call, even if several flags are 1. They are tested in
        // this order, so key1 wins, and key0 enters 0. inputBuffer must not be null: appending
        // a null String adds the text "null".
        if(this.key1==1)
        {
           inputBuffer = inputBuffer + "1";
        }
        else if(this.key0==1)
        {
           inputBuffer = inputBuffer + "0";
        }
        else if(this.key3==1)
        {
           inputBuffer = inputBuffer + "3";
        }
        else if(this.key7==1)
        {
           inputBuffer = inputBuffer + "7";
        }
        else if(this.key9==1)
        {
           inputBuffer = inputBuffer + "9";
        }
        else if(this.key2==1)
        {
           inputBuffer = inputBuffer + "2";
        }
        else if(this.key8==1)
        {
           inputBuffer = inputBuffer + "8";
        }
        else if(this.key4==1)
        {
           inputBuffer = inputBuffer + "4";
        }
        else if(this.key6==1)
        {
           inputBuffer = inputBuffer + "6";
        }
        else if(this.key5==1)
        {
           inputBuffer = inputBuffer + "5";
        }
      }
      else
       {
          // After entry ends, each update counts toward the 12 that keep the result message on
          // screen.
          resultFrames++;
       }

    }

    // Shows the password prompt while typing, then the result until the message times out.
    void drawPasswordScreen(Graphics g)
    {
        
        g.setFont(this.font);
       
        // Two fills 2 pixels apart form a border: the outer 124x53 box, then the inner 120x49 one.
        g.setColor(0x8e9cec);
        g.setClip(10+17, 8+8, 124, 53);
        g.fillRect(10+17, 8+8, 124, 53);
       
        g.setColor(0xb2c0f9);
        g.fillRect(10+19, 8+10, 120, 49);
         
        // Entry ends when the length equals exactly 6 (4 with fourDigitEntry). This is checked on
        // paint, so it relies on no more than one digit being appended between paints.
        if(inputPhase==true)

        { 
          g.setClip(10+21, 8+12, 118, 42);
          g.setColor(0x000000);
          if(fourDigitEntry== false)
             g.drawString("\u8bf7\u8f93\u5165\u7535\u8111\u5bc6\u7801\uff1a",10+21,8+16,Graphics.LEFT|Graphics.TOP);
          else
             g.drawString("\u8bf7\u8f93\u5165\u8f6f\u4ef6\u5bc6\u7801\uff1a",10+21,8+16,Graphics.LEFT|Graphics.TOP);
          g.fillRect(10+22, 8+34, 102, 20);
          g.setColor(0xffffff);
          g.setClip(10+23, 8+35, 116, 20);
          g.fillRect(10+23, 8+35, 100, 20-2);
          g.setColor(0);
          g.drawString(inputBuffer,10+25,8+37,Graphics.LEFT|Graphics.TOP);
          if(caretTick==2)
             g.fillRect(10+25+inputBuffer.length() *7,8+37,2,16);
          if(fourDigitEntry== false)
          {
             if(inputBuffer.length()==6)
                inputPhase=false;
          }
          else
          {
              if(inputBuffer.length()==4)
                inputPhase=false;
          }
            
         
            
         
       }
        else
        {
              if(fourDigitEntry== false)
              {
                // The result is re-checked on every paint until the timeout, so cabinetUnlocked is
                // set again on each frame while the code matches.
                if(inputBuffer.compareTo("527489")==0)
                  {       
                    g.setColor(0x000000);
                    g.setClip(10+21, 8+12, 118, 40);
                    g.drawString("\u5bc6\u7801\u6b63\u786e",10+21,8+12,Graphics.LEFT|Graphics.TOP);
                    g.drawString("\u8fdb\u5165\u7cfb\u7edf\uff01",10+21,8+37,Graphics.LEFT|Graphics.TOP);
                    this.cabinetUnlocked=true;
                   }
                 else

                  {
                      g.setColor(0x000000);
                      g.setClip(10+21, 8+12, 118, 40);
                      
                      g.drawString("\u5bc6\u7801\u9519\u8bef\uff01", 10+21,8+12,Graphics.LEFT|Graphics.TOP);
                      g.drawString("\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", 10+21,8+37,Graphics.LEFT|Graphics.TOP);
                      
                   }
              }
             else
              {
                  // dateCode must be non-null here, since String.compareTo throws on null.
                  if(inputBuffer.compareTo(dateCode)==0)
                  {       
                    g.setColor(0x000000);
                    g.setClip(10+21, 8+12, 118, 40);
                    g.drawString("\u5bc6\u7801\u6b63\u786e",10+21,8+12,Graphics.LEFT|Graphics.TOP);
                    g.drawString("\u7535\u5b50\u95e8\u9501\u5df2\u6253\u5f00",10+21,8+37,Graphics.LEFT|Graphics.TOP);
                    this.codeAccepted=true;
                   }
                 else

                  {
                      g.setColor(0x000000);
                      g.setClip(10+21, 8+12, 118, 40);
                      
                      g.drawString("\u5bc6\u7801\u9519\u8bef\uff01", 10+21,8+12,Graphics.LEFT|Graphics.TOP);
                      g.drawString("\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", 10+21,8+37,Graphics.LEFT|Graphics.TOP);
                      
                   }
              }
           
           // resultFrames advances only in updateCodeEntry. Reaching 12 sends the canvas back to
           // state 1 and re-arms entry.
           if(resultFrames==12)
           {
            resultFrames=0;
            inputPhase=true;
            this.screenState=1;
           }
          
           
         
          
           
        }
    
     
    
    }

    /**
     * Paints the main menu, or the submenu screen chosen by menuIndex when inSubMenu is set. Single
     * cells are cut from image sheets by setting a clip and offsetting drawImage.
     */
    public void paintMenu(Graphics paintGraphics) {
        // In a submenu, no branch matches for menuIndex values outside 1 to 4, or for 6 while
        // gameStarted is false. In those cases nothing is drawn.
        if (!this.inSubMenu) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            paintGraphics.drawImage(this.kImg, 50, 148, Graphics.TOP | Graphics.LEFT);

            // 左下角箭头，按下时绘制一帧按下效果
            if (this.leftArrowPressed) {
                // Pressed left arrow. Image columns 0 to 14 are drawn 3 pixels further left,
                // columns 15 to 17 fill the next 3 pixels, and the last 5 pixels come from the
                // unshifted image. The arrow looks pushed left by 3 pixels.
                paintGraphics.setClip(27, 155, 15, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 27, 155, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(42, 155, 3, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 27, 155, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(45, 155, 5, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 30, 155, Graphics.TOP | Graphics.LEFT);
                // The flag is cleared here, so a key press shows as pressed for exactly one paint.
                this.leftArrowPressed = false;
            } else {
                // Unpressed left arrow is columns 0 to 19 of menuArrowsImage placed at x 30. The
                // right arrow sits in columns 20 to 39 of the same image.
                paintGraphics.setClip(30, 155, 20, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 30, 155, Graphics.TOP | Graphics.LEFT);
            }

            // 右下角箭头
            if (this.rightArrowPressed) {
                // Mirror of the left case. Columns 25 to 39 move 3 pixels right to x 135, and
                // columns 22 to 24 fill the gap.
                paintGraphics.setClip(127, 155, 5, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 107, 155, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(132, 155, 3, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 110, 155, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(135, 155, 15, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 110, 155, Graphics.TOP | Graphics.LEFT);
                this.rightArrowPressed = false;
            } else {
                // With the image at x 107 and the clip starting at 127, columns 20 to 39 show,
                // which is the right arrow.
                paintGraphics.setClip(127, 155, 20, 15);
                paintGraphics.drawImage(this.menuArrowsImage, 107, 155, Graphics.TOP | Graphics.LEFT);
            }
            // Bottom strip, 16 pixels high from y 192.
            paintGraphics.setClip(0, 192, this.canvasWidth, 16);
            paintGraphics.setColor(6908265);
            paintGraphics.fillRect(0, 192, this.canvasWidth, 16);
            paintGraphics.drawImage(this.copyrightImage, 46, 196, Graphics.TOP | Graphics.LEFT);
            // Once gameStarted, menuIndex 0, 1 and 6 take other strips. Image y 59 shows strip 7
            // (157 - 59 = 98 = 7 * 14), y 45 strip 8, and y 143 strip 1.
            if (this.gameStarted && this.menuIndex == 0) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 59, Graphics.TOP | Graphics.LEFT);
            } else if (this.gameStarted && this.menuIndex == 1) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 45, Graphics.TOP | Graphics.LEFT);
            } else if (!this.gameStarted) {
                paintGraphics.setClip(64, 157, 49, 14);
                // Each label is a 14-pixel strip of allFontImg. Drawing the sheet at 157 -
                // menuIndex * 14 puts strip menuIndex in the clip window. For example, menuIndex 2
                // gives y 129, so sheet rows 28 to 41 show.
                paintGraphics.drawImage(this.allFontImg, 64, 157 - this.menuIndex * 14, Graphics.TOP | Graphics.LEFT);
            } else if (this.gameStarted && this.menuIndex != 1 && this.menuIndex != 0 && this.menuIndex != 6) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 157 - this.menuIndex * 14, Graphics.TOP | Graphics.LEFT);
            } else if (this.gameStarted && this.menuIndex == 6) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 143, Graphics.TOP | Graphics.LEFT);
            }

        } else if (this.menuIndex == 1) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            // Title uses the same strip scheme as the main menu. Image y 19 puts strip 1 in the
            // window at 33, and y -79 puts strip 8 there (33 + 79 = 112 = 8 * 14).
            if (!this.gameStarted) {
                paintGraphics.setClip(64, 33, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 19, Graphics.TOP | Graphics.LEFT);
            } else {
                paintGraphics.setClip(64, 33, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, -79, Graphics.TOP | Graphics.LEFT);
            }
            // Resets the clip narrowed for the title. Without it the stripes below would be
            // clipped away.
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            // 94 rows, from y 49 to 142. Even screen rows get one colour and odd rows the other.
            for (int i = 0; i <= 93; ++i) {
                if ((49 + i) % 2 == 0) {
                    paintGraphics.setColor(15460331);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                } else {
                    paintGraphics.setColor(14013909);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                }
            }
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 29, 144, 29);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 30, 143, 30);
            paintGraphics.setColor(15460331);
            paintGraphics.drawLine(35, 31, 142, 31);
            paintGraphics.setColor(11645361);
            paintGraphics.drawLine(35, 142, 142, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 143, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 144, 144, 144);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(32, 30, 32, 144);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 31, 33, 143);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(34, 32, 34, 142);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(144, 32, 144, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(143, 31, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(142, 30, 142, 144);
            // Corners come from a 24 by 24 sheet of four 12 by 12 quadrants, and each clip and
            // offset picks one. For example, clip x 133 with the image at 121 shows columns 12 to
            // 23. They are drawn after the border lines so they cover the line ends.
            paintGraphics.setClip(32, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(41, 64, 95, 61);
            paintGraphics.setColor(12283392);
            paintGraphics.fillRect(41, 64, 95, 61);
            paintGraphics.setClip(43, 66, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 66, 91, 17);
            paintGraphics.setClip(43, 86, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 86, 91, 17);
            paintGraphics.setClip(43, 106, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 106, 91, 17);
            // slotCursor picks the highlighted row: 0 the first, 1 the second, any other value the
            // third.
            if (this.slotCursor == 0) {
                paintGraphics.setClip(43, 66, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 66, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                // menuWordImage has two halves. Drawn at x 47 the clip shows columns 0 to 36, the
                // highlighted look; drawn at x 10 it shows columns 37 to 73. Rows are 13 pixels
                // apart: image y 68, 75 and 82 put sheet rows 0, 13 and 26 under the clips at 68,
                // 88 and 108.
                paintGraphics.drawImage(this.menuWordImage, 47, 68, Graphics.TOP | Graphics.LEFT);
                // The last argument is 1 only for the highlighted row.
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 1);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else if (this.slotCursor == 1) {
                paintGraphics.setClip(43, 86, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 86, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 68, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 47, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 1);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else {
                paintGraphics.setClip(43, 106, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 106, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 68, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 47, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 1);
            }
            // Button images are placed from the canvas size. On a 176 by 208 canvas the left one
            // lands at (4, 185): (176 - 114) / 2 - 27 = 4 and (208 - 152) / 2 + 157 = 185. The
            // right one lands at (133, 185).
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            // Button labels use fixed coordinates, so moving the button images needs matching
            // changes here.
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.font, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.font, 12283392, 16777215);

        } else if (this.menuIndex == 2) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y 5 puts strip 2 in the title window (33 - 5 = 28 = 2 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, 5, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            // 128 rows, from y 49 to 176, for the taller panel.
            for (int i = 0; i <= 127; ++i) {
                if ((49 + i) % 2 == 0) {
                    paintGraphics.setColor(15460330);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                } else {
                    paintGraphics.setColor(13948372);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                }
            }
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 29, 143, 29);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 30, 143, 30);
            paintGraphics.setColor(15460331);
            paintGraphics.drawLine(33, 31, 143, 31);
            paintGraphics.setColor(11645361);
            paintGraphics.drawLine(33, 176, 143, 176);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 177, 143, 177);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 178, 143, 178);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(32, 36, 32, 174);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 36, 33, 174);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(34, 36, 34, 174);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(142, 37, 142, 173);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(143, 37, 143, 173);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(144, 37, 144, 173);
            paintGraphics.setClip(32, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            // Tall panel, so the bottom corners sit at y 167 and use image y 155 to show the lower
            // quadrants.
            paintGraphics.setClip(32, 167, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 155, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 167, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 155, Graphics.TOP | Graphics.LEFT);
            // Inset panel built from stacked fills. Each fill overwrites part of the one before,
            // so the order shapes the edges.
            paintGraphics.setClip(41, 50, 95, 3);
            paintGraphics.setColor(12698048);
            paintGraphics.fillRect(41, 50, 95, 3);
            paintGraphics.setClip(40, 52, 93, 106);
            paintGraphics.setColor(13882323);
            paintGraphics.fillRect(40, 52, 93, 106);
            paintGraphics.setClip(41, 53, 95, 108);
            paintGraphics.setColor(8882055);
            paintGraphics.fillRect(41, 53, 95, 108);
            paintGraphics.setClip(42, 54, 93, 106);
            paintGraphics.setColor(10921638);
            paintGraphics.fillRect(42, 54, 93, 106);
            this.openText = "    \u73a9\u6cd5\u4ecb\u7ecd\n    \u7ecf\u5178flash\u89e3\u8c1c\u6e38\u620f\u300a\u5bc6\u5ba4\u9003\u8131\u300b\u624b\u673a\u7248\uff01\u6e38\u620f\u4e2d\uff0c\u73a9\u5bb6\u63a7\u5236\u4e03\u559c\uff0c\u901a\u8fc7\u8c03\u67e5\u573a\u666f\u3001\u83b7\u5f97\u7269\u54c1\u3001\u4f7f\u7528\u7269\u54c1\u3001\u7ec4\u5408\u7269\u54c1\u7b49\u6b65\u9aa4\u89e3\u8c1c\uff0c\u83b7\u5f97\u79bb\u5f00\u5404\u4e2a\u5bc6\u5ba4\u7684\u65b9\u6cd5\u3002\n\u661f\u4e91\u5b98\u65b9\u8bba\u575b\u5c06\u63a8\u51fa\u5b8c\u6574\u5267\u60c5\u653b\u7565\uff0c\u656c\u8bf7\u671f\u5f85\uff1a\nhttp://games.example\n    \u6309\u952e\u6307\u5357\n\u6570\u5b57\u952e2\u30014\u30016\u30018\uff1a\u63a7\u5236\u4e03\u559c\u56db\u5411\u79fb\u52a8\n\u6570\u5b57\u952e5\uff1a\u8c03\u67e5\u573a\u666f\n\u53f3\u529f\u80fd\u952e\uff1a\u6253\u5f00\u9053\u5177\u680f\n\u6570\u5b57\u952e0\uff1a\u6253\u5f00\u9053\u5177\u680f\u540e\uff0c\u9009\u5b9a\u9053\u5177\u8fdb\u884c\u7ec4\u5408\n\u5ba2\u670d\u7535\u8bdd\uff1a\n0000-0000000\n000000000000\n\u5ba2\u670d\u90ae\u7bb1\uff1a\nservice@games.example";
            this.drawWrappedText(paintGraphics, this.openText, 46, 55, 80, this.pageOffset, 6);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.font, 12283392, 16777215);
        } else if (this.menuIndex == 3) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y -9 puts strip 3 in the title window (33 + 9 = 42 = 3 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, -9, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            for (int i = 0; i <= 93; ++i) {
                if ((49 + i) % 2 == 0) {
                    paintGraphics.setColor(15460331);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                } else {
                    paintGraphics.setColor(14013909);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                }
            }
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 29, 144, 29);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 30, 143, 30);
            paintGraphics.setColor(15460331);
            paintGraphics.drawLine(35, 31, 142, 31);
            paintGraphics.setColor(11645361);
            paintGraphics.drawLine(35, 142, 142, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 143, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 144, 144, 144);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(32, 30, 32, 144);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 31, 33, 143);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(34, 32, 34, 142);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(144, 32, 144, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(143, 31, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(142, 30, 142, 144);
            paintGraphics.setClip(32, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setColor(12283392);
            paintGraphics.setClip(41, 56, 95, 78);
            paintGraphics.fillRect(41, 56, 95, 78);
            paintGraphics.setClip(49, 66, 77, 18);
            paintGraphics.drawImage(this.dialogImage3, 49, 66, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(63, 68, 49, 14);
            // Image y -16 under the clip at 68 shows sheet rows 84 to 97, which is strip 6.
            paintGraphics.drawImage(this.allFontImg, 63, -16, Graphics.TOP | Graphics.LEFT);
            // pendingSoundOn decides which box gets the first outline colour and which icon cell
            // each box shows.
            if (this.pendingSoundOn) {
                paintGraphics.setColor(16751872);
                paintGraphics.setClip(53, 103, 20, 16);
                // drawRect covers width + 1 by height + 1 pixels, so a 19 by 15 rectangle exactly
                // fills the 20 by 16 clip.
                paintGraphics.drawRect(53, 103, 19, 15);
                paintGraphics.setColor(9784576);
                paintGraphics.setClip(109, 103, 20, 16);
                paintGraphics.drawRect(109, 103, 19, 15);
                paintGraphics.setClip(57, 106, 12, 9);
                // volumeImage is read as a 24 by 18 sheet. The x offsets give the left 12 columns to
                // the left box and the right 12 to the right box. Image y 97 shows rows 9 to 17
                // and y 106 shows rows 0 to 8. The lower rows always go to the box with the first
                // outline colour.
                paintGraphics.drawImage(this.volumeImage, 57, 97, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(113, 106, 12, 9);
                paintGraphics.drawImage(this.volumeImage, 101, 106, Graphics.TOP | Graphics.LEFT);
            } else {
                paintGraphics.setColor(9784576);
                paintGraphics.setClip(53, 103, 20, 16);
                paintGraphics.drawRect(53, 103, 19, 15);
                paintGraphics.setColor(16751872);
                paintGraphics.setClip(109, 103, 20, 16);
                paintGraphics.drawRect(109, 103, 19, 15);
                paintGraphics.setClip(57, 106, 12, 9);
                paintGraphics.drawImage(this.volumeImage, 57, 106, Graphics.TOP | Graphics.LEFT);
                paintGraphics.setClip(113, 106, 12, 9);
                paintGraphics.drawImage(this.volumeImage, 101, 97, Graphics.TOP | Graphics.LEFT);
            }
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.font, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.font, 12283392, 16777215);
        } else if (this.menuIndex == 4) {// 推荐游戏列表界面
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y -23 puts strip 4 in the title window (33 + 23 = 56 = 4 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, -23, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            for (int i = 0; i <= 127; ++i) {
                if ((49 + i) % 2 == 0) {
                    paintGraphics.setColor(15460330);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                } else {
                    paintGraphics.setColor(13948372);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                }
            }
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 29, 143, 29);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 30, 143, 30);
            paintGraphics.setColor(15460331);
            paintGraphics.drawLine(33, 31, 143, 31);
            paintGraphics.setColor(11645361);
            paintGraphics.drawLine(33, 176, 143, 176);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 177, 143, 177);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 178, 143, 178);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(32, 36, 32, 174);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 36, 33, 174);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(34, 36, 34, 174);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(142, 37, 142, 173);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(143, 37, 143, 173);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(144, 37, 144, 173);
            paintGraphics.setClip(32, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(32, 167, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 155, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 167, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 155, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(41, 50, 95, 3);
            paintGraphics.setColor(12698048);
            paintGraphics.fillRect(41, 50, 95, 3);
            paintGraphics.setClip(40, 52, 93, 106);
            paintGraphics.setColor(13882323);
            paintGraphics.fillRect(40, 52, 93, 106);
            paintGraphics.setClip(41, 53, 95, 108);
            paintGraphics.setColor(8882055);
            paintGraphics.fillRect(41, 53, 95, 108);
            paintGraphics.setClip(42, 54, 93, 106);
            paintGraphics.setColor(10921638);
            paintGraphics.fillRect(42, 54, 93, 106);
            this.openText = "\u6beb\u4e0d\u8fdf\u7591\uff0c\u52a0\u5165\u201c\u661f\u4e91\u4f1a\u201d\uff0c\u5373\u523b\u83b7\u8d60\u661f\u4e91\u6700\u706b\u6e38\u620f\uff01\u6bcf\u6708\u9001\u51fa\u4e00\u90e8\u6e38\u620f\u624b\u673a\uff0c\u66f4\u53ef\u80fd\u5168\u5e74\u73a9\u514d\u8d39\u6e38\u620f\u54e6\uff01\u8be6\u89c1\uff1a\n\u624b\u673a\u7f51\u5740\uff1a\ngames.example\n\u4e92\u8054\u7f51\u7ad9\uff1a\ngames.example\n\u6700\u52b2\u7cbe\u54c1\u63a8\u4ecb\n*\u738b\u724c\u5c0f\u5175\u7cfb\u5217*\uff1a\n\u6b63\u4e49\u4e4b\u77db\n3D\u5766\u514b\u5927\u6218\n3D\u673a\u7532\u7279\u52e4\n3D\u7279\u79cd\u7cbe\u82f1\n731\u9ed1\u96fe\n\u706b\u661f\u4efb\u52a1\n\u654c\u540e\u6b66\u5de5\u961f\n*\u574f\u4f01\u9e45\u7cfb\u5217*\uff1a\n3D\u5149\u5b50\u96a7\u9053\n\u6d77\u6d0b\u4e4b\u5149\n\u4e03\u5f69\u7011\u4f20\u8bf4\n\u6cf0\u5766\u5c3c\u514b\n\u6781\u5730\u8fd0\u52a8\u5bb6\n\u592a\u7a7a\u9a87\u5ba2\n\u70bc\u72f1\u9b54\u9f99\n\u51b0\u5c9b\u60ca\u9b42\n*\u6297\u65e5\u82f1\u96c4\u8c31*\uff1a\n\u767d\u8863\u5973\u4fa0\n\u5730\u96f7\u6218\n*\u4ed9\u9f20\u7cfb\u5217*\uff1a\n\u51fa\u5c71\n\u7530\u8da3\n\u8c17\u98df\n*\u897f\u6e38\u4e09\u90e8\u66f2*\uff1a\n\u609f\u7a7a\u4f20\n*\u53cc\u4eba\u5bf9\u6218*\uff1a\n\u695a\u6c49\u4e89\u9738\n\u9b54\u9b3c\u6559\u5b98\n*\u89d2\u8272\u626e\u6f14*\uff1a\n\u9b54\u9f99\u4f20\u5947\n*\u6076\u641e\u6e38\u620f*\uff1a\n\u9b54\u5154\u4e4b\u6708\n*\u76ca\u667a\u6e38\u620f*\uff1a\n\u5343\u91cc\u8d70\u5355\u9a91\n\u53a6\u95e8\u9ebb\u5c06\n\n\u5c3d\u5728\u68a6\u7f51\u767e\u5b9d\u7bb1\uff1a\nWap\u5730\u5740\uff1a\nmbox.monternet.com\nWeb\u5730\u5740\uff1a\nwww.monternet.com\n\n*\u656c\u8bf7\u671f\u5f85*\uff1a\n\u6c34\u6d52\u6218\u7eaa\n\u4fcf\u98df\u795e\n\u5bc6\u5ba4\u9003\u8131\n\u7edd\u5730\u6c42\u751f\n\u6211\u7684\u82b1\u56ed\n\u70b9\u79cb\u9999\n\u798f\u5dde\u9ebb\u5c06\n\u6597\u9c7c\n3D\u5766\u514b\u5927\u62182\n\u94f6\u6cb3\u7231\u60c5\u4f20\u8bf4\n\u558b\u8840\u53cc\u96c4\n\u7ea2\u5305\u5927\u4f5c\u6218\n\u5929\u5e08\u4f0f\u9b54\u5f55\n\u4ed9\u5883\u4f20\u5947";
            this.drawWrappedText(paintGraphics, this.openText, 46, 55, 80, this.pageOffset, 6);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.font, 12283392, 16777215);
        } else if (this.menuIndex == 6 && this.gameStarted) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            paintGraphics.drawImage(this.allFontImg, 64, 19, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            for (int i = 0; i <= 93; ++i) {
                if ((49 + i) % 2 == 0) {
                    paintGraphics.setColor(15460331);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                } else {
                    paintGraphics.setColor(14013909);
                    paintGraphics.drawLine(33, 49 + i, 142, 49 + i);
                }
            }
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 29, 144, 29);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 30, 143, 30);
            paintGraphics.setColor(15460331);
            paintGraphics.drawLine(35, 31, 142, 31);
            paintGraphics.setColor(11645361);
            paintGraphics.drawLine(35, 142, 142, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(34, 143, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(33, 144, 144, 144);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(32, 30, 32, 144);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(33, 31, 33, 143);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(34, 32, 34, 142);
            paintGraphics.setColor(12960453);
            paintGraphics.drawLine(144, 32, 144, 142);
            paintGraphics.setColor(4013373);
            paintGraphics.drawLine(143, 31, 143, 143);
            paintGraphics.setColor(12105912);
            paintGraphics.drawLine(142, 30, 142, 144);

            paintGraphics.setClip(32, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 32, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.helpFrameImage, 121, 121, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip(41, 64, 95, 61);
            paintGraphics.setColor(12283392);
            paintGraphics.fillRect(41, 64, 95, 61);
            paintGraphics.setClip(43, 66, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 66, 91, 17);
            paintGraphics.setClip(43, 86, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 86, 91, 17);
            paintGraphics.setClip(43, 106, 91, 17);
            paintGraphics.setColor(10111745);
            paintGraphics.fillRect(43, 106, 91, 17);
            if (this.slotCursor == 0) {
                paintGraphics.setClip(43, 66, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 66, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 47, 68, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 1);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else if (this.slotCursor == 1) {
                paintGraphics.setClip(43, 86, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 86, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 68, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 47, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 1);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else {
                paintGraphics.setClip(43, 106, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 106, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 68, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 69, this.hour0, this.minute0, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 10, 75, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.menuWordImage, 47, 82, Graphics.TOP | Graphics.LEFT);
                this.drawTime(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 1);
            }
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.okImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.TOP | Graphics.LEFT);
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.font, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.font, 12283392, 16777215);
        }
    }

    /**
     * Picks the room name from stage. Stages outside 1 to 17 leave roomName empty. While
     * panelShowing is set, it also slides the name panel in and out.
     */
    void drawRoomName(Graphics gc)
    {
        roomName = new String();
        if(stage==1)
        {
            roomName = "通  道";
        }else if(stage==2)
        {
            roomName = "走廊一";	
        }else if(stage==3)
        {
            roomName = "娱乐室";	
        }else if(stage==4)
        {
            roomName = "阅览室";	
        }else if(stage==5)
        {
            roomName = "音乐室";	
        }else if(stage==6)
        {
            roomName = "会议室";	
        }else if(stage==7)
        {
            roomName = "美术部";	
        }else if(stage==8)
        {
            roomName = "开发部";
        }else if(stage==9){
            roomName = "研测部";
        }else if(stage==10)
        {
            roomName = "走廊二";
        }else if(stage==11)
        {
            roomName = "茶水间";
        }else if(stage==12)
        {
            roomName = "移植部";
        }else if(stage==13)
        {
            roomName = "策划部";
        }else if(stage==14)
        {
            roomName = "市场部";
        }else if(stage==15)
        {
            roomName = "客服部";
        }else if(stage==16)
        {
            roomName = "行政部";
        }else if(stage==17)
        {
            roomName = "隐  藏";
        }
   
        
        if (panelShowing)//如果面板开始时
        {
           gc.setClip(11, 0, 54, 28);//设置裁剪区域
            // The panel slides in 5 pixels per call: -53, -48 and so on up to 2, where it stops.
            // Once panelFrames reaches 7, it slides back by 5 from 2 down to -53 (eleven steps),
            // then hides and resets the counter.
            if(panelFrames<7)
            {
                if(panelOffset<0)
                {
                    panelOffset+=5;
                }
            }else{
                if(panelOffset>-53)
                {
                    panelOffset-=5;
                }else{
                    panelFrames=0;
                    panelShowing = false;
                }
            }
           gc.setClip(12+panelOffset, 1, 46, 23);
           gc.setColor(0xD9D9D9);
           gc.fillRect(12+panelOffset,1,46,23);
           // 绘制边框
           gc.setClip(11+panelOffset, 0, 15, 6);//左上角
           gc.drawImage(okImage,11+panelOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(26+panelOffset, 0, 18, 6);//上边
           gc.drawImage(okImage,19+panelOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+panelOffset, 0, 20, 6);//右上角
           gc.drawImage(okImage,25+panelOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+panelOffset, 6, 15, 7);//左边
           gc.drawImage(okImage,11+panelOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+panelOffset, 13, 15, 8);//左边
           gc.drawImage(okImage,11+panelOffset,7,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+panelOffset, 6, 20, 7);//右边
           gc.drawImage(okImage,25+panelOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+panelOffset, 13, 20, 8);//右边
           gc.drawImage(okImage,25+panelOffset,7,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+panelOffset, 21, 15, 6);//左下角
           gc.drawImage(okImage,11+panelOffset,4,Graphics.TOP|Graphics.LEFT);
           gc.setClip(26+panelOffset, 21, 18, 6);//下边
           gc.drawImage(okImage,19+panelOffset,4,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+panelOffset, 21, 20, 6);//右下角
           gc.drawImage(okImage,25+panelOffset,4,Graphics.TOP|Graphics.LEFT);
           // The full clip is restored before the text is drawn, otherwise the name would be cut
           // to the last border piece.
           gc.setClip(0, 0, canvasWidth, canvasHeight);//设置裁剪区域
           gc.setFont(font);//设置字体
           int x = 18;//地名的x坐标
           // The name is drawn at y = 14+1-6-2 = 7.
           int y = 10+4;//地名的y坐标
           
           gc.drawString(roomName, x+1+panelOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
           // The name is drawn in black one pixel left, right, above and below the centre, then in
           // white at the centre, which gives the text an outline.
           gc.setColor(0x000000);
           gc.drawString(roomName, x+0+panelOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(roomName, x+1+panelOffset, y+2-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(roomName, x+2+panelOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(roomName, x+1+panelOffset, y+0-6-2, Graphics.TOP|Graphics.LEFT);
   	   gc.setColor(0xffffff);
           gc.drawString(roomName, x+1+panelOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * menuNumImage is a sheet of 8×11 cells. Column n holds digit n, column 10 holds the colon, and
     * row fgColour selects the colour set. Hour and minute must lie in 0 to 99. For 9:05 the cells
     * used are columns 0, 9, 10, 0 and 5.
     */
    public void drawTime(Graphics gc,int x,int y,byte sHour,byte sMinute,byte fgColour)
    {
	int hTen = 0,hUnit = 0,mTen = 0,mUnit = 0;
	hTen = sHour/10;//时间的十位
	hUnit = sHour%10;//时间的个位
	mTen = sMinute/10;//分钟的十位
	mUnit = sMinute%10;//分钟的个位
	
	 //绘制时间
        gc.setClip(x, y ,8,11);//选择十位
        // Moving the image left by 8 × digit and up by 11 × fgColour puts the wanted cell under
        // the 8×11 clip window.
        gc.drawImage(menuNumImage,x-8*hTen,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
        gc.setClip(x + 8, y,8,11);//选择个位
        gc.drawImage(menuNumImage,x + 8-8*hUnit,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 16, y,8,11);//选择冒号
        gc.drawImage(menuNumImage,x + 16-8*10,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 24, y,8,11);//选择十位
        gc.drawImage(menuNumImage,x + 24-8*mTen,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 32, y,8,11);//选择个位
        gc.drawImage(menuNumImage,x + 32-8*mUnit,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
    }

    /**
     * Copies the game state into row slot of saveRecords, stamps the current clock time, then saves
     * all slots.
     */
    public void packState(int slot)
    {
	// saveToStore writes all three rows of saveRecords, so the rows other than slot must already
	// hold their stored contents before this one is rebuilt and written.
	this.loadSaveData();
	// The saved hour and minute use the device's default time zone.
	Calendar date = Calendar.getInstance(TimeZone.getDefault());
        date.setTime(new Date(System.currentTimeMillis()));
	if (this.slotCursor == 0)
	{
            this.hour0 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.minute0 = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	else if (this.slotCursor == 1)
	{
            this.hour1 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.minute1 = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	else if (this.slotCursor == 2)
	{
            this.hour2 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.minute2 = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	// slotCursor, not slot, picks which saved clock time and which slotFilled entry are set, so
	// slotCursor must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException here.
	this.slotFilled[this.slotCursor] = true;
	int index = 1;
	// Cells 0 to 156 hold eventFlags[1] to eventFlags[157]. eventFlags[0] goes to cell
	// 157+39+14+112. Flags 158 and 159 are not saved.
	for(int i = 0;i<157;i++)
	{
            if(this.eventFlags[index]) this.saveRecords[slot][i] = 1;
            else this.saveRecords[slot][i] = 0;
            index++;
 	}
	index = 0;
	// Cells 157 to 195 hold hasItem[0] to hasItem[38]. hasItem[39] to hasItem[44] are not
	// saved.
	for(int i = 157;i < 157 + 39;i++)
	{
            if(this.hasItem[index]) this.saveRecords[slot][i] = 1;
            else this.saveRecords[slot][i] = 0;
            index++;
	}
    	index = 1;
	// Cells 196 to 209 hold achievements[1] to achievements[14]. achievements[0] goes to cell
	// 157+39+14+111.
	for(int i = 157+39; i < 157 + 39 +14; i++)
	{
            if (this.achievements[index]) this.saveRecords[slot][i] = 1;
            else this.saveRecords[slot][i] = 0;
            index++;
	}
	// Fixed fields start at cell 210 (157+39+14). Their offsets must match the reader, so new
	// fields go at free offsets and never shift existing ones.
	this.saveRecords[slot][157 + 39 + 14] = this.hour0;
	this.saveRecords[slot][157 + 39 + 14 + 1] = this.minute0;
        this.saveRecords[slot][157 + 39 + 14 + 2] = this.hour1;
	this.saveRecords[slot][157 + 39 + 14 + 3] = this.minute1;
	this.saveRecords[slot][157 + 39 + 14 + 4] = this.hour2;
	this.saveRecords[slot][157 + 39 + 14 + 5] = this.minute2;
	this.saveRecords[slot][157 + 39 + 14 + 6] = this.toyEffect;
        this.saveRecords[slot][157 + 39 + 14 + 7] = this.line9Frames;
        this.saveRecords[slot][157 + 39 + 14 + 8] = this.line16Frames;
        this.saveRecords[slot][157+39+14+9] = this.line17Frames;
        this.saveRecords[slot][157+39+14+10] = this.line18Frames;
	if (this.firstEntry) this.saveRecords[slot][157 + 39 + 14 + 11] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 11] = 0;
	if (this.cursorActive) this.saveRecords[slot][157 + 39 + 14 + 12] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 12] = 0;
	if (this.dialogOpen) this.saveRecords[slot][157 + 39 + 14 + 13] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 13] = 0;
	if (this.lightOff) this.saveRecords[slot][157 + 39 + 14 + 14] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 14] = 0;
	if (this.fanOn) this.saveRecords[slot][157 + 39 + 14 + 15] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 15] = 0;
	if (this.fireDoorKeyUsed) this.saveRecords[slot][157 + 39 + 14 + 16] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 16] = 0;
	if (this.firstStepShown) this.saveRecords[slot][157+39+14+17] = 1;
	else this.saveRecords[slot][157+39+14+17] = 0;
	if (this.cardsUsed) this.saveRecords[slot][157+39+14+18] = 1;
	else this.saveRecords[slot][157+39+14+18] = 0;
	if (this.notepadUsed) this.saveRecords[slot][157+39+14+19] = 1;
	else this.saveRecords[slot][157+39+14+19] = 0;
	if (this.notePageUsed) this.saveRecords[slot][157+39+14+20] = 1;
	else this.saveRecords[slot][157+39+14+20] = 0;
	if (this.cabinetUnlocked) this.saveRecords[slot][157 + 39 + 14 + 21] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 21] = 0;
	if (this.businessCardUsed) this.saveRecords[slot][157 + 39 + 14 + 22] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 22] = 0;
	if (this.askedDrink) this.saveRecords[slot][157 + 39 + 14 + 23] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 23] = 0;
	if (this.cameraAttached) this.saveRecords[slot][157 + 39 + 14 + 24] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 24] = 0;
	if(this.fakeColaUsed) this.saveRecords[slot][157 + 39 + 14 + 25] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 25] = 0;
	if(this.boardCleaned) this.saveRecords[slot][157 + 39 + 14 + 26] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 26] = 0;
	if(MapCanvas.waterUsed) this.saveRecords[slot][157 + 39 + 14 + 27] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 27] = 0;
	if (this.bottleFilled) this.saveRecords[slot][157 + 39 + 14 + 28] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 28] = 0;
	if(this.eraserUsed) this.saveRecords[slot][157 + 39 + 14 + 29] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 29] = 0;
	if(this.artKeyUsed) this.saveRecords[slot][157 + 39 + 14 + 30] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 30] = 0;
	if (this.allPartsInstalled) this.saveRecords[slot][157 + 39 + 14 + 31] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 31] = 0;
	if (this.robotAssembled) this.saveRecords[slot][157 + 39 + 14 + 32] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 32] = 0;
	if (this.hasCharge) this.saveRecords[slot][157 + 39 + 14 + 33] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 33] = 0;
	if (this.photoSent) this.saveRecords[slot][157 + 39 + 14 + 34] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 34] = 0;
	if (this.hasPart1) this.saveRecords[slot][157 + 39 + 14 + 35] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 35] = 0;
	if (this.hasPart2) this.saveRecords[slot][157 + 39 + 14 + 36] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 36] = 0;
	if (this.hasPart3) this.saveRecords[slot][157 + 39 + 14 + 37] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 37] = 0;
	if (this.hasPart4) this.saveRecords[slot][157 + 39 + 14 + 38] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 38] = 0;
	if (this.hasPart5) this.saveRecords[slot][157 + 39 + 14 + 39] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 39] = 0;
	if (this.hasPart6) this.saveRecords[slot][157 + 39 + 14 + 40] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 40] = 0;
	if (this.partsBoxShown) this.saveRecords[slot][157 + 39 + 14 + 41] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 41] = 0;
	if (this.artDoorKeyUsed) this.saveRecords[slot][157 + 39 + 14 + 42] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 42] = 0;
	if (this.bonusOn) this.saveRecords[slot][157 + 39 + 14 + 43] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 43] = 0;
	if(this.bridgeUp) this.saveRecords[slot][157 + 39 + 14 + 44] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 44] = 0;
	if(this.bgmOn) this.saveRecords[slot][157 + 39 + 14 + 45] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 45] = 0;
	if(this.boxMoved) this.saveRecords[slot][157 + 39 + 14 + 46] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 46] = 0;
	if(this.discsUsed) this.saveRecords[slot][157 + 39 + 14 + 47] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 47] = 0;
	if(this.umbrellaUsed) this.saveRecords[slot][157 + 39 + 14 + 48] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 48] = 0;
	if(this.cordUsed) this.saveRecords[slot][157 + 39 + 14 + 49] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 49] = 0;
	if(this.mp3Combined) this.saveRecords[slot][157 + 39 + 14 + 50] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 50] = 0;
	if(this.chopsticksUsed) this.saveRecords[slot][157 + 39 + 14 + 51] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 51] = 0;
	if(this.gumUsed) this.saveRecords[slot][157 + 39 + 14 + 52] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 52] = 0;
	if(this.glassesUsed) this.saveRecords[slot][157 + 39 + 14 + 53] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 53] = 0;
	if(this.drinkUsed) this.saveRecords[slot][157 + 39 + 14 + 54] = 1; 
	else this.saveRecords[slot][157 + 39 + 14 + 54] = 0; 
	if(this.noodlesCooked) this.saveRecords[slot][157 + 39 + 14 + 55] = 1; 
	else this.saveRecords[slot][157 + 39 + 14 + 55] = 0; 
	if(this.noodlesEaten) this.saveRecords[slot][157 + 39 + 14 + 56] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 56] = 0;
	if(this.hasRope) this.saveRecords[slot][157 + 39 + 14 + 57] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 57] = 0;
	if(this.canOpenDoor) this.saveRecords[slot][157 + 39 + 14 + 58] = 1; 
	else this.saveRecords[slot][157 + 39 + 14 + 58] = 0; 
	if(this.notebookUsed) this.saveRecords[slot][157 + 39 + 14 + 59] = 1; 
	else this.saveRecords[slot][157 + 39 + 14 + 59] = 0; 
	if(this.dateKnown) this.saveRecords[slot][157 + 39 + 14 + 60] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 60] = 0;
	if(this.codeEntered) this.saveRecords[slot][157 + 39 + 14 + 61] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 61] = 0;
	if(this.fourDigitEntry) this.saveRecords[slot][157 + 39 + 14 + 62] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 62] = 0;
	if(this.codeAccepted) this.saveRecords[slot][157 + 39 + 14 + 63] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 63] = 0;
	if(this.arcVisible) this.saveRecords[slot][157 + 39 + 14 + 64] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 64] = 0;
	if(this.camerasOn) this.saveRecords[slot][157 + 39 + 14 + 65] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 65] = 0;
	if(this.cardHeld) this.saveRecords[slot][157 + 39 + 14 + 66] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 66] = 0;
	if(this.doorCardUsed) this.saveRecords[slot][157 + 39 + 14 + 67] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 67] = 0;
	if(this.gateOpenedOnce) this.saveRecords[slot][157 + 39 + 14 + 68] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 68] = 0;
	if(this.doorKeyTried) this.saveRecords[slot][157 + 39 + 14 + 69] = 1; 
	else this.saveRecords[slot][157 + 39 + 14 + 69] = 0; 
	if (this.panelShowing) this.saveRecords[slot][157 + 39 + 14 + 70] = 1;
	else this.saveRecords[slot][157 + 39 + 14 + 70] = 0;
	// Each int is cut to its low 8 bits, so it comes back unchanged only if it lies in -128 to
	// 127. panelOffset's -53 fits.
	this.saveRecords[slot][157 + 39 + 14 + 71] = (byte)this.stage;	
	this.saveRecords[slot][157 + 39 + 14 + 72] = (byte)this.savedStage;
        this.saveRecords[slot][157 + 39 + 14 + 73] = (byte)(this.savedDir);
        this.saveRecords[slot][157+39+14+74] = (byte)(this.animFrame);
        this.saveRecords[slot][157+39+14+75] = (byte)(this.cursorIdx);
        this.saveRecords[slot][157+39+14+76] = (byte)(this.itemPage);
        this.saveRecords[slot][157+39+14+77] = (byte)this.blinkPhase;
        this.saveRecords[slot][157+39+14+78] = (byte)this.maxItem;
        this.saveRecords[slot][157+39+14+79] = (byte)this.hintFocus;
        this.saveRecords[slot][157+39+14+80] = (byte)this.panelOffset;
        this.saveRecords[slot][157+39+14+81] = (byte)this.stepsTaken;
        this.saveRecords[slot][157+39+14+82] = (byte)this.partsInstalled;
        // savedX and savedY are stored as two bytes, high byte first, so only the low 16 bits
        // survive. For example 300 becomes 0x01, 0x2C.
        this.saveRecords[slot][157+39+14+83] = (byte)(this.savedX>>8);
        this.saveRecords[slot][157+39+14+84] = (byte)(this.savedX);
        this.saveRecords[slot][157+39+14+85] = (byte)(this.savedY >>8);
        this.saveRecords[slot][157+39+14+86] = (byte)(this.savedY);

        // The elapsed time is stored as 8 bytes, high byte first. currentTime follows it in the
        // same form at offsets 95 to 102.
        elapsedTime = currentTime-startTime;
        this.saveRecords[slot][157+39+14+87] = (byte)(elapsedTime>>56);
        this.saveRecords[slot][157+39+14+88] = (byte)(elapsedTime>>48);
        this.saveRecords[slot][157+39+14+89] = (byte)(elapsedTime>>40);
        this.saveRecords[slot][157+39+14+90] = (byte)(elapsedTime>>32);
        this.saveRecords[slot][157+39+14+91] = (byte)(elapsedTime>>24);
        this.saveRecords[slot][157+39+14+92] = (byte)(elapsedTime>>16);
        this.saveRecords[slot][157+39+14+93] = (byte)(elapsedTime>>8);
        this.saveRecords[slot][157+39+14+94] = (byte)(elapsedTime>>0);

        this.saveRecords[slot][157+39+14+95] = (byte)(currentTime>>56);
        this.saveRecords[slot][157+39+14+96] = (byte)(currentTime>>48);
        this.saveRecords[slot][157+39+14+97] = (byte)(currentTime>>40);
        this.saveRecords[slot][157+39+14+98] = (byte)(currentTime>>32);
        this.saveRecords[slot][157+39+14+99] = (byte)(currentTime>>24);
        this.saveRecords[slot][157+39+14+100] = (byte)(currentTime>>16);
        this.saveRecords[slot][157+39+14+101] = (byte)(currentTime>>8);
        this.saveRecords[slot][157+39+14+102] = (byte)(currentTime>>0);
        // When dateKnown is set, dateCode must be non-null and at least 4 bytes long. Each byte
        // minus 48 turns a digit character '0' to '9' into 0 to 9. When it is not set, the same
        // cells are zeroed so a reload does not pick up old digits.
        if(this.dateKnown)
        {
            this.saveRecords[slot][157+39+14+103] = (byte)(this.dateCode.getBytes()[0]-48);	
            this.saveRecords[slot][157+39+14+104] = (byte)(this.dateCode.getBytes()[1]-48);	
            this.saveRecords[slot][157+39+14+105] = (byte)(this.dateCode.getBytes()[2]-48);	
            this.saveRecords[slot][157+39+14+106] = (byte)(this.dateCode.getBytes()[3]-48);	
            this.saveRecords[slot][157+39+14+117] = this.dateMonth;	
            this.saveRecords[slot][157+39+14+118] = this.dateDay;
        }else{
            this.saveRecords[slot][157+39+14+103] = 0;
            this.saveRecords[slot][157+39+14+104] = 0;
            this.saveRecords[slot][157+39+14+105] = 0;
            this.saveRecords[slot][157+39+14+106] = 0;
            this.saveRecords[slot][157+39+14+117] = 0;	
            this.saveRecords[slot][157+39+14+118] = 0;
        }
        // Offset 116 is not written anywhere here and keeps whatever value the row already held.
        if(this.slotFilled[0]) this.saveRecords[slot][157+39+14+107] = 1;
        else this.saveRecords[slot][157+39+14+107] = 0;
        
        if(this.slotFilled[1]) this.saveRecords[slot][157+39+14+108] = 1;
        else this.saveRecords[slot][157+39+14+108] = 0;
        
        if(this.slotFilled[2]) this.saveRecords[slot][157+39+14+109] = 1;
        else this.saveRecords[slot][157+39+14+109] = 0;

        if(this.synopsisPending) this.saveRecords[slot][157+39+14+110] = 1;
        else this.saveRecords[slot][157+39+14+110] = 0;
        
        if(this.achievements[0]) this.saveRecords[slot][157+39+14+111] = 1;
        else this.saveRecords[slot][157+39+14+111] = 0;
        
        if(this.eventFlags[0]) this.saveRecords[slot][157+39+14+112] = 1;
        else this.saveRecords[slot][157+39+14+112] = 0;
        
        if(this.replyRequested) this.saveRecords[slot][157+39+14+113] = 1;
        else this.saveRecords[slot][157+39+14+113] = 0;
        if (this.extraReplyRequested)this.saveRecords[slot][157+39+14+114] = 1;
        else this.saveRecords[slot][157+39+14+114] = 0;
        
        if(this.firstPickupDone) this.saveRecords[slot][157+39+14+115] = 1;
        else this.saveRecords[slot][157+39+14+115] = 0;
        this.saveToStore();//保存数据到记录
    }

    /**
     * Writes every save slot as one byte stream into the record store "rssave".
     */
    public void saveToStore()
    {
	RecordStore rs = null;
	RecordEnumeration re = null;
	try
	{
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bs);
            // The stream writes only to memory, so the IOException catch keeps the byte loop
            // inside its own try. A RecordStoreException still goes to the outer handler.
            try
            {
                for (int i = 0; i < 3; i ++)
                {
                    // Each row is 157+39+14+119 = 329 bytes, so the record is 3 × 329 = 987 bytes.
                    // The highest offset packState writes is 210+118 = 328, the last cell.
                    // saveRecords must have at least 3 rows of this length.
                    for (int j = 0; j < 157+39+14+119; j++)
                    {
                        ds.writeByte(this.saveRecords[i][j]);
                    }
                }
            }
            catch(IOException e)
            {
		e.printStackTrace();
            }
            byte[] temp = bs.toByteArray();
            // Opening "rssave" with true creates the store if it does not exist yet.
            rs = RecordStore.openRecordStore("rssave",true);
            re = rs.enumerateRecords(null,null,true);
            re.reset();
            // The first record is overwritten if there is one, otherwise a single record is added.
            // All three slots therefore live in one record.
            if(re.hasNextElement() == true)
            {
                int id = re.nextRecordId();
                rs.setRecord(id,temp,0,temp.length);
            }else{
		rs.addRecord(temp,0,temp.length);
            }
            // The enumeration is released before the store is closed.
            re.destroy();
            rs.closeRecordStore();
	}catch(RecordStoreException rse){
		rse.printStackTrace();
		// A failed write still releases the enumeration and closes the store.
		try {
			if (re != null) re.destroy();
			if (rs != null) rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
    }

    // ============================================
    // SAVE DATA
    // ============================================

    void loadSaveData() {
        // three save slots
        saveRecords = new byte[3][RECORD_SIZE];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 20; col++) {

                saveRecords[row][col] = 0;
            }
        }
        try {

            // The second argument creates the store if it does not exist. With no records every
            // byte stays zero, so all three slotFilled flags come out false.
            RecordStore rs = RecordStore.openRecordStore("rssave", true);

            RecordEnumeration re = rs.enumerateRecords(null, null, true);

            re.reset();

            while (re.hasNextElement()) {
                int i = re.nextRecordId();

                ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(i));
                DataInputStream dis = new DataInputStream(bais);

                try {
                    for (int row = 0; row < 3; row++) {
                        for (int col = 0; col < RECORD_SIZE; col++) {
                            // Every record overwrites all three rows from offset 0, so when the
                            // store holds several records only the last one enumerated survives. A
                            // complete record is 3 × 329 = 987 bytes. A shorter record raises
                            // EOFException after filling what it held, and the remaining bytes
                            // keep the previous record's values or zero.
                            saveRecords[row][col] = dis.readByte();
                        }
                    }

                } catch (EOFException ee) {
                    ee.printStackTrace();
                }
            }

            re.destroy();
            rs.closeRecordStore();

        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Each slot keeps its own pair of header bytes at a separate offset: 210–211 in row 0,
        // 212–213 in row 1 and 214–215 in row 2. All three can therefore be read without applying
        // a slot.
        hour0 = saveRecords[0][210];
        minute0 = saveRecords[0][211];
        hour1 = saveRecords[1][212];
        minute1 = saveRecords[1][213];
        hour2 = saveRecords[2][214];
        minute2 = saveRecords[2][215];

        // A slot counts as filled only when its own row holds exactly 1 at offset 317, 318 or 319
        // respectively.
        if (saveRecords[0][317] == 1) {
            slotFilled[0] = true;
        } else {
            slotFilled[0] = false;
        }
        if (saveRecords[1][318] == 1) {
            slotFilled[1] = true;
        } else {
            slotFilled[1] = false;
        }
        if (saveRecords[2][319] == 1) {
            slotFilled[2] = true;
        } else {
            slotFilled[2] = false;
        }
    }

    // ------------------------------------------------------------------------
    //
    // Method: applySaveSlot
    //
    // Purpose: applies data from a save slot to the
    // current game session. this includes game flags, achievements
    // and the values for variables
    //
    // after applying the data:
    // - reset all event-related flags
    // - mark the canvas as needing to restore from save state
    // - set skipPanel, so the room name panel stays hidden on arrival
    //
    // Notes:
    // - boolean values stored as byte: 1 = true, anything else = false
    // - integers are decoded using combineBytes
    // - long (timestamps) are decoded using readLong
    // ------------------------------------------------------------------------
    public void applySaveSlot(int slot) {
        // load booleans events
        int byteIndex = 0;
        // slot must be 0, 1 or 2, and loadSaveData must have filled saveRecords first; otherwise the
        // array access throws.
        int eventIndex = 1;
        // Bytes 0–156 fill eventFlags[1..157]. eventFlags[0] comes from byte 322 further down, and
        // entries 158 and 159 keep whatever they held.
        while (byteIndex < 157) {
            if (saveRecords[slot][byteIndex] == 1) {
                eventFlags[eventIndex] = true;
            } else {
                eventFlags[eventIndex] = false;
            }
            byteIndex++;
            eventIndex++;
        }

        // load items
        byteIndex = 157;
        int achievedIndex = 0;
        // Bytes 157–195 fill hasItem[0..38]; hasItem[39..44] keep their current values.
        while (byteIndex < 196) {
            if (saveRecords[slot][byteIndex] == 1) {
                hasItem[achievedIndex] = true;
            } else {
                hasItem[achievedIndex] = false;
            }
            byteIndex++;
            achievedIndex++;
        }

        byteIndex = 196;
        achievedIndex = 1;
        // Bytes 196–209 fill achievements[1..14]; achievements[0] comes from byte 321.
        while (byteIndex < 210) {
            if (saveRecords[slot][byteIndex] == 1) {
                achievements[achievedIndex] = true;
            } else {
                achievements[achievedIndex] = false;
            }
            byteIndex++;
            achievedIndex++;
        }

        // These always read rows 0, 1 and 2 at fixed offsets, not the chosen slot, so every slot's
        // header values stay as loadSaveData read them.
        hour0 = saveRecords[0][210];
        minute0 = saveRecords[0][211];
        hour1 = saveRecords[1][212];
        minute1 = saveRecords[1][213];
        hour2 = saveRecords[2][214];
        minute2 = saveRecords[2][215];

        // load other variables
        toyEffect = saveRecords[slot][216];
        line9Frames = saveRecords[slot][217];
        line16Frames = saveRecords[slot][218];
        line17Frames = saveRecords[slot][219];
        line18Frames = saveRecords[slot][220];

        if (saveRecords[slot][221] == 1) {
            firstEntry = true;
        } else {
            firstEntry = false;
        }
        if (saveRecords[slot][222] == 1) {
            cursorActive = true;
        } else {
            cursorActive = false;
        }
        if (saveRecords[slot][223] == 1) {
            dialogOpen = true;
        } else {
            dialogOpen = false;
        }
        if (saveRecords[slot][224] == 1) {
            lightOff = true;
        } else {
            lightOff = false;
        }
        if (saveRecords[slot][225] == 1) {
            fanOn = true;
        } else {
            fanOn = false;
        }
        if (saveRecords[slot][226] == 1) {
            fireDoorKeyUsed = true;
        } else {
            fireDoorKeyUsed = false;
        }
        if (saveRecords[slot][227] == 1) {
            firstStepShown = true;
        } else {
            firstStepShown = false;
        }
        if (saveRecords[slot][228] == 1) {
            cardsUsed = true;
        } else {
            cardsUsed = false;
        }
        if (saveRecords[slot][229] == 1) {
            notepadUsed = true;
        } else {
            notepadUsed = false;
        }
        if (saveRecords[slot][230] == 1) {
            notePageUsed = true;
        } else {
            notePageUsed = false;
        }
        if (saveRecords[slot][231] == 1) {
            cabinetUnlocked = true;
        } else {
            cabinetUnlocked = false;
        }
        if (saveRecords[slot][232] == 1) {
            businessCardUsed = true;
        } else {
            businessCardUsed = false;
        }
        if (saveRecords[slot][233] == 1) {
            askedDrink = true;
        } else {
            askedDrink = false;
        }
        if (saveRecords[slot][234] == 1) {
            cameraAttached = true;
        } else {
            cameraAttached = false;
        }
        if (saveRecords[slot][235] == 1) {
            fakeColaUsed = true;
        } else {
            fakeColaUsed = false;
        }
        if (saveRecords[slot][236] == 1) {
            boardCleaned = true;
        } else {
            boardCleaned = false;
        }
        if (saveRecords[slot][237] == 1) {
            // waterUsed is static, so loading any slot changes it for every MapCanvas instance.
            waterUsed = true;
        } else {
            waterUsed = false;
        }
        if (saveRecords[slot][238] == 1) {
            bottleFilled = true;
        } else {
            bottleFilled = false;
        }
        if (saveRecords[slot][239] == 1) {
            eraserUsed = true;
        } else {
            eraserUsed = false;
        }
        if (saveRecords[slot][240] == 1) {
            artKeyUsed = true;
        } else {
            artKeyUsed = false;
        }
        if (saveRecords[slot][241] == 1) {
            allPartsInstalled = true;
        } else {
            allPartsInstalled = false;
        }
        if (saveRecords[slot][242] == 1) {
            robotAssembled = true;
        } else {
            robotAssembled = false;
        }
        if (saveRecords[slot][243] == 1) {
            hasCharge = true;
        } else {
            hasCharge = false;
        }
        if (saveRecords[slot][244] == 1) {
            photoSent = true;
        } else {
            photoSent = false;
        }
        if (saveRecords[slot][245] == 1) {
            hasPart1 = true;
        } else {
            hasPart1 = false;
        }
        if (saveRecords[slot][246] == 1) {
            hasPart2 = true;
        } else {
            hasPart2 = false;
        }
        if (saveRecords[slot][247] == 1) {
            hasPart3 = true;
        } else {
            hasPart3 = false;
        }
        if (saveRecords[slot][248] == 1) {
            hasPart4 = true;
        } else {
            hasPart4 = false;
        }
        if (saveRecords[slot][249] == 1) {
            hasPart5 = true;
        } else {
            hasPart5 = false;
        }
        if (saveRecords[slot][250] == 1) {
            hasPart6 = true;
        } else {
            hasPart6 = false;
        }
        if (saveRecords[slot][251] == 1) {
            partsBoxShown = true;
        } else {
            partsBoxShown = false;
        }
        if (saveRecords[slot][252] == 1) {
            artDoorKeyUsed = true;
        } else {
            artDoorKeyUsed = false;
        }
        if (saveRecords[slot][253] == 1) {
            bonusOn = true;
        } else {
            bonusOn = false;
        }
        if (saveRecords[slot][254] == 1) {
            bridgeUp = true;
        } else {
            bridgeUp = false;
        }
        if (saveRecords[slot][255] == 1) {
            bgmOn = true;
        } else {
            bgmOn = false;
        }
        if (saveRecords[slot][256] == 1) {
            boxMoved = true;
        } else {
            boxMoved = false;
        }
        if (saveRecords[slot][257] == 1) {
            discsUsed = true;
        } else {
            discsUsed = false;
        }
        if (saveRecords[slot][258] == 1) {
            umbrellaUsed = true;
        } else {
            umbrellaUsed = false;
        }
        if (saveRecords[slot][259] == 1) {
            cordUsed = true;
        } else {
            cordUsed = false;
        }
        if (saveRecords[slot][260] == 1) {
            mp3Combined = true;
        } else {
            mp3Combined = false;
        }
        if (saveRecords[slot][261] == 1) {
            chopsticksUsed = true;
        } else {
            chopsticksUsed = false;
        }
        if (saveRecords[slot][262] == 1) {
            gumUsed = true;
        } else {
            gumUsed = false;
        }
        if (saveRecords[slot][263] == 1) {
            glassesUsed = true;
        } else {
            glassesUsed = false;
        }
        if (saveRecords[slot][264] == 1) {
            drinkUsed = true;
        } else {
            drinkUsed = false;
        }
        if (saveRecords[slot][265] == 1) {
            noodlesCooked = true;
        } else {
            noodlesCooked = false;
        }
        if (saveRecords[slot][266] == 1) {
            noodlesEaten = true;
        } else {
            noodlesEaten = false;
        }
        if (saveRecords[slot][267] == 1) {
            hasRope = true;
        } else {
            hasRope = false;
        }
        if (saveRecords[slot][268] == 1) {
            canOpenDoor = true;
        } else {
            canOpenDoor = false;
        }
        if (saveRecords[slot][269] == 1) {
            notebookUsed = true;
        } else {
            notebookUsed = false;
        }
        if (saveRecords[slot][270] == 1) {
            dateKnown = true;
        } else {
            dateKnown = false;
        }
        if (saveRecords[slot][271] == 1) {
            codeEntered = true;
        } else {
            codeEntered = false;
        }
        if (saveRecords[slot][272] == 1) {
            fourDigitEntry = true;
        } else {
            fourDigitEntry = false;
        }
        if (saveRecords[slot][273] == 1) {
            codeAccepted = true;
        } else {
            codeAccepted = false;
        }
        if (saveRecords[slot][274] == 1) {
            arcVisible = true;
        } else {
            arcVisible = false;
        }
        if (saveRecords[slot][275] == 1) {
            camerasOn = true;
        } else {
            camerasOn = false;
        }
        if (saveRecords[slot][276] == 1) {
            cardHeld = true;
        } else {
            cardHeld = false;
        }
        if (saveRecords[slot][277] == 1) {
            doorCardUsed = true;
        } else {
            doorCardUsed = false;
        }
        if (saveRecords[slot][278] == 1) {
            gateOpenedOnce = true;
        } else {
            gateOpenedOnce = false;
        }
        if (saveRecords[slot][279] == 1) {
            doorKeyTried = true;
        } else {
            doorKeyTried = false;
        }
        if (saveRecords[slot][280] == 1) {
            panelShowing = true;
        } else {
            panelShowing = false;
        }

        // load ints
        stage = saveRecords[slot][281];
        savedStage = saveRecords[slot][282];
        savedDir = saveRecords[slot][283];
        animFrame = saveRecords[slot][284];
        cursorIdx = saveRecords[slot][285];
        itemPage = saveRecords[slot][286];
        blinkPhase = saveRecords[slot][287];
        maxItem = saveRecords[slot][288];
        hintFocus = saveRecords[slot][289];
        panelOffset = saveRecords[slot][290];
        stepsTaken = saveRecords[slot][291];
        partsInstalled = saveRecords[slot][292];

        // saved position, two bytes each
        savedX = combineBytes(saveRecords[slot][293], saveRecords[slot][294]);
        savedY = combineBytes(saveRecords[slot][295], saveRecords[slot][296]);

        // load the elapsed time and set the start time and currentTime from it
        elapsedTime = readLong(saveRecords[slot], 297);
        startTime = System.currentTimeMillis() - elapsedTime;
        currentTime = System.currentTimeMillis();

        // load date code
        // Concatenation starts from a string, so each byte is appended as its signed decimal text
        // rather than summed. Bytes 1, 2, 3, 4 give "1234", while 12, 5, 0, 0 give "12500", so the
        // length of dateCode is not fixed.
        dateCode = "" + saveRecords[slot][313] + saveRecords[slot][314] + saveRecords[slot][315] + saveRecords[slot][316];

        dateMonth = saveRecords[slot][327];
        dateDay = saveRecords[slot][328];

        // Unlike loadSaveData, these take all three flags from the applied slot's row. After
        // applying slot 1, slotFilled[0] comes from row 1, offset 317.
        if (saveRecords[slot][317] == 1) {
            slotFilled[0] = true;
        } else {
            slotFilled[0] = false;
        }
        if (saveRecords[slot][318] == 1) {
            slotFilled[1] = true;
        } else {
            slotFilled[1] = false;
        }
        if (saveRecords[slot][319] == 1) {
            slotFilled[2] = true;
        } else {
            slotFilled[2] = false;
        }

        if (saveRecords[slot][320] == 1) {
            synopsisPending = true;
        } else {
            synopsisPending = false;
        }

        if (saveRecords[slot][321] == 1) {
            achievements[0] = true;
        } else {
            achievements[0] = false;
        }

        if (saveRecords[slot][322] == 1) {
            eventFlags[0] = true;
        } else {
            eventFlags[0] = false;
        }

        if (saveRecords[slot][323] == 1) {
            replyRequested = true;
        } else {
            replyRequested = false;
        }

        if (saveRecords[slot][324] == 1) {
            extraReplyRequested = true;
        } else {
            extraReplyRequested = false;
        }

        if (saveRecords[slot][325] == 1) {
            firstPickupDone = true;
        } else {
            firstPickupDone = false;
        }

        // These run after all loads so the cursor and targetStage take the values just read.
        // firstPicked, secondPicked, combineSucceeded and combinePicks are not stored and always
        // restart cleared.
        canRestore = true;
        skipPanel = true;
        cursorX = savedX;
        cursorY = savedY;
        firstPicked = false;
        secondPicked = false;
        combineSucceeded = false;
        combinePicks = 0;

        targetStage = savedStage;
    }

    // Combines a high and a low byte into an int; the low byte is read unsigned
    int combineBytes(byte b1, byte b2) {
        int fullByte = 0;

        int firstByte = b1;
        int secondByte = b2;

        boolean smallRanged = true;

        if (b2 < 0) {
            smallRanged = false;
        }

        if (smallRanged == false) {
            // Adding 256 turns a negative low byte into 128..255. For example, b1 = 1 and b2 = -56
            // give 256 - 56 + 256 = 456 (0x1C8). A negative b1 makes the whole result negative: b1
            // = -1 and b2 = 0 give -256, so the range is -32768..32767.
            fullByte = (firstByte << 8) + secondByte + 256;
        } else
            fullByte = (firstByte << 8) + (secondByte << 0);

        return fullByte;

    }

    // Reads a big-endian long from eight bytes starting at the given offset
    long readLong(byte[] longArray, int bit) {
        // bit + 7 must lie inside the array. The save slot uses offsets 297–304 of 329.
        long intLong = 0;
        long longByte0 = 0;
        long longByte1 = 0;
        long longByte2 = 0;
        long longByte3 = 0;
        long longByte4 = 0;
        long longByte5 = 0;
        long longByte6 = 0;
        long longByte7 = 0;

        // The first byte stays signed, so its top bit becomes the sign of the result. The other
        // seven are lifted to 0..255 so they add no sign bits of their own. For example, bytes 00
        // 00 00 00 00 01 5F 90 give 0x15F90 = 90000.
        longByte0 = longArray[0 + bit];

        longByte1 = longArray[1 + bit];
        if (longByte1 < 0) {
            longByte1 += 256;
        }

        longByte2 = longArray[2 + bit];
        if (longByte2 < 0) {
            longByte2 += 256;
        }

        longByte3 = longArray[3 + bit];
        if (longByte3 < 0) {
            longByte3 += 256;
        }

        longByte4 = longArray[4 + bit];
        if (longByte4 < 0) {
            longByte4 += 256;
        }

        longByte5 = longArray[5 + bit];
        if (longByte5 < 0) {
            longByte5 += 256;
        }

        longByte6 = longArray[6 + bit];
        if (longByte6 < 0) {
            longByte6 += 256;
        }

        longByte7 = longArray[7 + bit];
        if (longByte7 < 0) {
            longByte7 += 256;
        }

        intLong = (longByte0 << 56) + (longByte1 << 48) + (longByte2 << 40) + (longByte3 << 32) + (longByte4 << 24)
                + (longByte5 << 16) + (longByte6 << 8) + (longByte7 << 0);

        return intLong;
    }

    /**
     * Acts only when firePressed is 1. Clearing storyShowing stops paintEnding from drawing on
     * later frames.
     */
    public void restartIfReady() {

        if (firePressed == 1) {
            resetState();
            targetStage = 0;
            // TRANSITION_SPEED is static and not final, so a change to it affects every instance.
            transitionPhase = TRANSITION_SPEED;
            direction = 1;
            nextState = 0;

            storyShowing = false;

        }

    }

    /**
     * Draws nothing unless storyShowing is set. Layers are painted back to front: background,
     * title bar, stripes, frame, corners, panel, text. Moving one changes what covers what.
     */
    public void paintEnding(Graphics g) {
        if (storyShowing) {
            g.setClip(0, 0, canvasWidth, canvasHeight);
            g.setColor(0);
            g.fillRect(0, 0, canvasWidth, canvasHeight);

            g.setColor(0x00FF9C00);
            g.fillRect(35, 32, 107, 17);

            int textW = 64;
            int textH = 33;

            // 3d text
            // paint dark outline
            g.setColor(0x00BB6E00);
            g.setFont(font);
            // The dark copies sit one pixel left, below, right and above the final position (textW
            // + 1, textH + 1), which forms an outline. The white copy must come last to stay on
            // top.
            g.drawString("\u5c3e    \u58f0", textW + 0, textH + 1, Graphics.TOP | Graphics.LEFT);
            g.drawString("\u5c3e    \u58f0", textW + 1, textH + 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("\u5c3e    \u58f0", textW + 2, textH + 1, Graphics.TOP | Graphics.LEFT);
            g.drawString("\u5c3e    \u58f0", textW + 1, textH + 0, Graphics.TOP | Graphics.LEFT);

            // paint light
            g.setColor(0x00FFFFFF);
            g.drawString("\u5c3e    \u58f0", textW + 1, textH + 1, Graphics.TOP | Graphics.LEFT);

            g.setClip(0, 0, canvasWidth, canvasHeight);
            // alternate row colours to make stripes
            for (int i = 0; i <= 127; i++) {
                if ((49 + i) % 2 == 0) {
                    g.setColor(0x00EBE7EA);
                    g.drawLine(33, 49 + i, 142, 49 + i);
                }

                else {
                    g.setColor(0x00D4D5D4);
                    g.drawLine(33, 49 + i, 142, 49 + i);

                }
            }

            // frame lines
            g.setClip(0, 0, canvasWidth, canvasHeight);
            g.setColor(0x00B8B8B8);
            g.drawLine(33, 29, 143, 29);
            g.setColor(0x003D3D3D);
            g.drawLine(33, 30, 143, 30);
            g.setColor(0x00EBE7EB);
            g.drawLine(33, 31, 143, 31);

            g.setColor(0x00B1B1B1);
            g.drawLine(33, 176, 143, 176);
            g.setColor(0x003D3D3D);
            g.drawLine(33, 177, 143, 177);
            g.setColor(0x00B8B8B8);
            g.drawLine(33, 178, 143, 178);

            g.setColor(0x00B8B8B8);
            g.drawLine(32, 36, 32, 174);
            g.setColor(0x003D3D3D);
            g.drawLine(33, 36, 33, 174);
            g.setColor(0x00C5C2C5);
            g.drawLine(34, 36, 34, 174);

            g.setColor(0x00C5C2C5);
            g.drawLine(142, 37, 142, 173);
            g.setColor(0x003D3D3D);
            g.drawLine(143, 37, 143, 173);
            g.setColor(0x00B8B8B8);
            g.drawLine(144, 37, 144, 173);

            //// FOR CORNERS

            // top left
            g.setClip(32, 29, 12, 12);
            g.drawImage(helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);

            // top right
            g.setClip(133, 29, 12, 12);
            // Each corner is a 12 × 12 clip over helpFrameImage, placed so that a different
            // quadrant shows. Drawing at x 121 with the clip starting at 133 shows image columns
            // 12–23, and y 155 against 167 shows rows 12–23. The image must therefore be at least
            // 24 × 24 pixels.
            g.drawImage(helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);

            // bottom left
            g.setClip(32, 167, 12, 12);
            g.drawImage(helpFrameImage, 32, 155, Graphics.TOP | Graphics.LEFT);

            // bottom right
            g.setClip(133, 167, 12, 12);
            g.drawImage(helpFrameImage, 121, 155, Graphics.TOP | Graphics.LEFT);

            // text panel
            g.setClip(41, 50, 95, 3);
            g.setColor(0x00C1C1C0);
            g.fillRect(41, 50, 95, 3);

            // The three fills are each offset by one pixel, so edges of the earlier ones show
            // around the final grey.
            g.setClip(40, 52, 93, 114);
            g.setColor(0x00D3D3D3);
            g.fillRect(40, 52, 93, 114);

            g.setClip(41, 53, 95, 116);
            g.setColor(0x00878787);
            g.fillRect(41, 53, 95, 116);

            g.setClip(42, 54, 93, 114);
            g.setColor(0x00A6A6A6);
            g.fillRect(42, 54, 93, 114);

            openText = "      \u51cc\u6668\u67d0\u65f6\uff0c\u75b2\u7d2f\u548c\u5174\u594b\u8fc7\u5ea6\u7684\u4e03\u559c\u4e00\u8fc8\u51fa\u95e8\u69db\uff0c\u5c31\u201c\u5495\u549a\u201d\u4e00\u58f0\u6655\u5012\u5728\u5927\u95e8\u53e3\u2026\u2026\u9884\u77e5\u540e\u4e8b\uff0c\u4e14\u542c\u4e0b\u56de\u5206\u89e3\u2026\u2026";
            // The clip is still the inner panel (42, 54, 93 × 114), so the text is cut to it, and
            // the clip stays there after this method returns.
            drawWrappedText(g, openText, 46, 57, 80, 0, 7);

        }

    }

    /**
     * Acts only when firePressed is 1. It switches screenState to 1, turns synopsisPending off and
     * clears storyShowing, which ends the paintEnding screen.
     */
    public void closeSynopsis() {
        if (firePressed == 1) {

            screenState = 1;
            synopsisPending = false;

            storyShowing = false;
        }
    }

    public void drawSynopsis(Graphics g)
    {
        // Nothing is drawn unless storyShowing is set.
        if(storyShowing)
        {
            g.setClip(0,0,canvasWidth,canvasHeight);
            g.setColor(0);
            g.fillRect(0,0,canvasWidth,canvasHeight);
            g.setColor(0xff9c00);
            g.fillRect(35,32,107,17);
            drawOutlinedText(g,"前情提要",65,34,font,0xbb6e00,0xffffff);
            g.setClip(0,0,canvasWidth,canvasHeight);
            // Striped paper background
            for(int i=0;i<128;i++)
            {
                // Rows alternate colour by the parity of their screen y. The loop covers y
                // 49..176.
                if((49+i)%2==0)
                {
                    g.setColor(0xebe7ea);
                    g.drawLine(33,49+i,142,49+i);
                }else
                {
                    g.setColor(0xd4d5d4);
                    g.drawLine(33,49+i,142,49+i);
                }
            }
            g.setClip(0,0,canvasWidth,canvasHeight);
            g.setColor(0xb8b8b8);
            g.drawLine(33,29,143,29);
            g.setColor(0x3d3d3d);
            g.drawLine(33,30,143,30);
            g.setColor(0xebe7eb);
            g.drawLine(33,31,143,31);
            g.setColor(0xb1b1b1);
            g.drawLine(33,176,143,176);
            g.setColor(0x3d3d3d);
            g.drawLine(33,177,143,177);
            g.setColor(0xb8b8b8);
            g.drawLine(33,178,143,178);
            g.setColor(0xb8b8b8);
            g.drawLine(32,36,32,174);
            g.setColor(0x3d3d3d);
            g.drawLine(33,36,33,174);
            g.setColor(0xc5c2c5);
            g.drawLine(34,36,34,174);
            g.setColor(0xc5c2c5);
            g.drawLine(142,37,142,173);
            g.setColor(0x3d3d3d);
            g.drawLine(143,37,143,173);
            g.setColor(0xb8b8b8);
            g.drawLine(144,37,144,173);
            // Frame corners, each clipped from the same image
            g.setClip(32,29,12,12);
            g.drawImage(helpFrameImage, 32, 29, Graphics.TOP | Graphics.LEFT);
            g.setClip(133,29,12,12);
            g.drawImage(helpFrameImage, 121, 29, Graphics.TOP | Graphics.LEFT);
            g.setClip(32,167,12,12);
            g.drawImage(helpFrameImage, 32, 155, Graphics.TOP | Graphics.LEFT);
            g.setClip(133,167,12,12);
            g.drawImage(helpFrameImage, 121, 155, Graphics.TOP | Graphics.LEFT);
            // Each fill sets its own clip, because the last corner clip would otherwise still be
            // active. The three offset rectangles layer a light edge, a dark shadow and the face
            // of the inset panel.
            g.setClip(41,50,95,3);
            g.setColor(0xc1c1c0);
            g.fillRect(41,50,95,3);
            g.setClip(40,52,93,114);
            g.setColor(0xd3d3d3);
            g.fillRect(40,52,93,114);
            g.setClip(41,53,95,116);
            g.setColor(0x878787);
            g.fillRect(41,53,95,116);
            g.setClip(42,54,93,114);
            g.setColor(0xa6a6a6);
            g.fillRect(42,54,93,114);
            // The leading spaces indent the first wrapped line.
            openText="      05年平安夜，星辰公司狂欢party，开发部小林在数十好汉啤酒围攻下，醉卧在深蓝色厚地毯上……";
            // This draws page 0 with linesPerPage 7, which gives 8 lines of 80 px starting inside
            // the inset panel.
            drawWrappedText(g,openText,46,57,80,0,7);

        }
    }

    // Splits the text into lines no wider than lineWidth and draws one page of outlined lines
    void drawWrappedText(Graphics g, String s, int x, int y, int lineWidth, int lineIndex, int linesPerPage)
    {
        // A fresh 120-slot table is built on every call. Unused slots stay "" so that short texts
        // draw blank lines rather than nulls.
        this.textLines=new String[120];
        int lineNumber=0;
        for(int i=0;i<120;i++)
            this.textLines[i] = "";
        for(int i=0;i<s.length();i++)
        {
            if(s.charAt(i)=='\n')
                lineNumber++;
            else
                this.textLines[lineNumber] = this.textLines[lineNumber] + String.valueOf(s.charAt(i));
            // A line wraps only after it has grown past lineWidth, so a drawn line can be one
            // character wider than lineWidth. Wrapping is skipped on the last character and before
            // a '\n', so that neither leaves an empty line behind.
            if((font.stringWidth(this.textLines[lineNumber]) > lineWidth) && (i != s.length() - 1) && (s.charAt(i + 1) != '\n'))
                lineNumber++;
        }

        g.setFont(font);
        g.setClip(0, 0, canvasWidth, canvasHeight);
        for(int i=0;i<=linesPerPage;i++)
        {
            g.setColor(0xbb6e00);
            // Page p starts at line p * (linesPerPage + 1) because the loop draws linesPerPage + 1
            // lines (i runs 0..linesPerPage inclusive). With linesPerPage 7, page 0 shows lines
            // 0..7 and page 1 starts at line 8. The text must wrap into at most 120 lines, and
            // every line index read here must be below 120.
            g.drawString(this.textLines[i + lineIndex * (linesPerPage + 1)], x, (y - 1) + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            g.drawString(this.textLines[i + lineIndex * (linesPerPage + 1)], x - 1, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            g.drawString(this.textLines[i + lineIndex * (linesPerPage + 1)], x, y + 1 + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            g.drawString(this.textLines[i + lineIndex * (linesPerPage + 1)], x + 1, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xffffff);
            g.drawString(this.textLines[i + lineIndex * (linesPerPage + 1)], x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Restores the game state to its starting values
    void resetState(){
        stage = 0;
        savedStage = 0;
        firstEntry = true;
        savedX = 0;
        savedY = 0;
        savedDir = 0;
        cameraX = 0;
        cameraY = 0;
        cursorX = 0;
        cursorY = 0;
        screenX = 0;
        screenY = 0;
        cursorDir = 0;
        animFrame = 0;
        cellX = 0;
        cellY = 0;
        lineIndex = 0;
        blinkFrame = 0;
        textShowing = false;
        lineCount = 0;
        // The loop bounds 160, 15 and 45 are the lengths of eventFlags, achievements and hasItem.
        for(int i = 0; i < 160; i++) {
            eventFlags[i] = false;
        }
        for(int i = 0; i < 15; i++) {
            achievements[i] = false;
        }
        for(int i = 0; i < 45; i++) {
            hasItem[i] = false;
        }
        cursorActive = true;
        dialogOpen = false;
        cursorIdx = 0;
        pageTurnedUp = false;
        pageTurnedDown = false;
        useLabelPressed = false;
        cancelRequested = false;
        itemPage = 0;
        blinkPhase = 0;
        maxItem = 0;
        firstPicked = false;
        secondPicked = false;
        combineSucceeded = false;
        firstPick = 0;
        secondPick = 0;
        combinedItem = 0;
        combinePicks = 0;
        combineDelay = 0;
        hintFocus = -1;
        displayHint = false;
        messagePending = false;
        hintFlashTick = 0;
        blinkTimer = 0;
        pendingValue = 0;
        leftArrowPressed = false;
        rightArrowPressed = false;
        menuIndex = 0;
        inSubMenu = false;
        exploding = false;
        invincible = false;
        shakeFlag = false;
        slotCursor = 0;
        lightOff = true;
        fanOn = true;
        stepsTaken = 0;
        fanTick = 0;
        fireDoorKeyUsed = false;
        firstStepShown = false;
        cardsUsed = false;
        notepadUsed = false;
        notePageUsed = false;
        caretTick = 0;
        inputPhase = true;
        resultFrames = 0;
        cabinetUnlocked = false;
        businessCardUsed = false;
        dialogStep = 0;
        askedDrink = false;
        cameraAttached = false;
        fakeColaUsed = false;
        boardCleaned = false;
        // waterUsed is static, so clearing it affects every instance.
        waterUsed = false;
        bottleFilled = false;
        eraserUsed = false;
        artKeyUsed = false;
        allPartsInstalled = false;
        partsInstalled = 0;
        robotAssembled = false;
        hasCharge = false;
        photoSent = false;
        hasPart1 = false;
        hasPart2 = false;
        hasPart3 = false;
        hasPart4 = false;
        hasPart5 = false;
        hasPart6 = false;
        partsBoxShown = false;
        artDoorKeyUsed = false;
        toyEffect = 8;
        line9Frames = 0;
        line16Frames = 0;
        line17Frames = 0;
        line18Frames = 0;
        bonusOn = false;
        bridgeUp = false;
        bgmOn = false;
        boxMoved = false;
        discsUsed = false;
        umbrellaUsed = false;
        cordUsed = false;
        mp3Combined = false;
        chopsticksUsed = false;
        gumUsed = false;
        glassesUsed = false;
        drinkUsed = false;
        noodlesCooked = false;
        noodlesEaten = false;
        hasRope = false;
        canOpenDoor = false;
        notebookUsed = false;
        dateKnown = false;
        codeEntered = false;
        fourDigitEntry = false;
        codeAccepted = false;
        arcVisible = false;
        camerasOn = false;
        cardHeld = false;
        doorCardUsed = false;
        gateOpenedOnce = false;
        startTime = 0L;
        currentTime = 0L;
        doorKeyTried = false;
        panelOffset = -53;
        panelShowing = false;
        panelFrames = 0;
        autoCloseText = false;
        autoCloseFrames = 0;
        gameStarted = false;
        skipPanel = false;
        canRestore = false;
        synopsisPending = true;
        storyShowing = false;
        pageOffset = 0;
        replyRequested = false;
        extraReplyRequested = false;
        firstPickupDone = false;
        targetStage = 0;
        dateMonth = 0;
        dateDay = 0;
        elapsedTime = 0L;
    }

    /**
     * The four 1 px offsets drawn in bgColor form an outline, and the fgColor pass drawn last sits
     * on top.
     */
    void drawOutlinedText(Graphics g, String s, int x, int y, Font f, int bgColor, int fgColor)
    {
        g.setClip(0, 0, canvasWidth, canvasHeight);
        g.setColor(bgColor);
        g.setFont(f);
        g.drawString(s, x, y - 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(s, x + 1, y, Graphics.TOP | Graphics.LEFT);
        g.drawString(s, x, y + 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(s, x - 1, y, Graphics.TOP | Graphics.LEFT);
        g.setColor(fgColor);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void paint(Graphics g){
        // The paused screen fills a fixed 176x208 area rather than canvasWidth by canvasHeight. It
        // returns early, so the paintTransition overlay is not drawn while paused.
        if(paused)
        {
            g.setClip(0, 0, 176, 208);
            g.setColor(0);
            g.fillRect(0, 0, 176, 208);
            g.drawImage(pauseImage, 15, 65, Graphics.TOP | Graphics.LEFT);
            return;
        }
        int i;
        int j;
        // A screenState with no case here draws nothing apart from the paintTransition overlay.
        switch (screenState) {
            case -3:
                drawLogoReveal(g);
                break;

            case -2:
                drawTitle(g);
                break;

            case -1:
                drawFrame(g);
                break;

            case 0:
                paintMenu(g);
                break;

            case 6:
                drawDialog(g);
                break;

            case 18:
                drawSynopsis(g);
                break;

            case 1:
                // In stage 1 with lightOff set, only a black screen is shown. The player sprite is
                // drawn only when synopsisPending is off.
                if (stage == 1 && lightOff) {
                    g.setColor(0);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    if (!synopsisPending) {
                        if (stage == 1 && !achievements[0]) {
                            drawCursor(g, 2, 9);
                        }
                        g.setClip(screenX, screenY, 15, 25);
                        // The sprite sheet has 15x25 frames. The column comes from
                        // dirCycle[animFrame], so animFrame must stay within 0..3, and the row
                        // comes from cursorDir. The clip shows a single frame.
                        g.drawImage(playerImg, screenX - dirCycle[animFrame] * 15, screenY - cursorDir * 25, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    g.setColor(2128505);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    for (i = 0; i < board.rows; i++) {
                        for (j = 0; j < board.cols; j++) {
                            // The company image is drawn when the loop reaches row 3, column 16,
                            // before the visibility test. Cells visited after that point draw over
                            // it.
                            if (stage == 8 && i == 3 && j == 16 && cordUsed) {
                                g.setClip(180 - cameraX, 10 - cameraY, 59, 20);
                                g.drawImage(companyImage, 180 - cameraX, 10 - cameraY, Graphics.TOP | Graphics.LEFT);
                            }

                            // These mirror the cell being visited. After the loop they hold the
                            // last cell of the grid.
                            cellY = i;
                            cellX = j;
                            // Only cells near the visible area are drawn
                            if (j * 15 - cameraX >= -45 && j * 15 - cameraX <= 176 && i * 10 - cameraY >= -15 && i * 10 - cameraY <= 248) {
                                // This is the cell under the player's foot point: 7 px into the 15
                                // px wide sprite and 22 px down its 25 px height. For example,
                                // cursorX 30 and cursorY 48 give column 37/15 = 2 and row 70/10 =
                                // 7. The player is drawn in place of that cell's tile, so rows
                                // visited later paint over the player.
                                if (i == (cursorY + 22) / 10 && j == (cursorX + 7) / 15) {
                                    g.setClip(screenX, screenY, 15, 25);
                                    g.drawImage(playerImg, screenX - dirCycle[animFrame] * 15, screenY - cursorDir * 25, Graphics.TOP | Graphics.LEFT);
                                } else {
                                    drawCell(g, i, j);
                                }

                            }
                        }
                    }
                    drawLineEffects(g);
                    drawRoomName(g);
                }
                break;

            // State 2 draws the same map as state 1, then puts the dialog and panel overlays on
            // top of it.
            case 2:
                if (stage == 1 && lightOff) {
                    g.setColor(0);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    if (!synopsisPending) {
                        if (stage == 1 && !achievements[0]) {
                            drawCursor(g, 2, 9);
                        }
                        g.setClip(screenX, screenY, 15, 25);
                        g.drawImage(playerImg, screenX - dirCycle[animFrame] * 15, screenY - cursorDir * 25, Graphics.TOP | Graphics.LEFT);
                    }
                } else {
                    g.setColor(2128505);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    for (i = 0; i < board.rows; i++) {
                        for (j = 0; j < board.cols; j++) {
                            if (stage == 8 && i == 3 && j == 16 && cordUsed) {
                                g.setClip(180 - cameraX, 10 - cameraY, 59, 20);
                                g.drawImage(companyImage, 180 - cameraX, 10 - cameraY, Graphics.TOP | Graphics.LEFT);
                            }

                            cellY = i;
                            cellX = j;
                            if (j * 15 - cameraX >= -45 && j * 15 - cameraX <= 176 && i * 10 - cameraY >= -15 && i * 10 - cameraY <= 248) {
                                if (i == (cursorY + 22) / 10 && j == (cursorX + 7) / 15) {
                                    g.setClip(screenX, screenY, 15, 25);
                                    g.drawImage(playerImg, screenX - dirCycle[animFrame] * 15, screenY - cursorDir * 25, Graphics.TOP | Graphics.LEFT);
                                } else {
                                    drawCell(g, i, j);
                                }

                            }
                        }
                    }
                    drawLineEffects(g);
                    drawRoomName(g);
                }
                paintText(g);
                if (partsBoxShown) {
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(partsBoxImg, 63, 72, Graphics.TOP | Graphics.LEFT);
                }
                // The highlight sits on top of the same panel image. When partsBoxShown and
                // robotAssembled are both set, the panel image is drawn twice.
                if (robotAssembled) {
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(partsBoxImg, 63, 72, Graphics.TOP | Graphics.LEFT);
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(robotImage, 63, 72, Graphics.TOP | Graphics.LEFT);
                }
                break;

            case 5:
                drawPasswordScreen(g);
                break;

            case 19:
                paintEnding(g);
                break;

            case 3:
                drawInventory(g);
                break;
        }
        // A nonzero transitionPhase adds the paintTransition overlay on top of every unpaused state.
        if (transitionPhase != 0) {
            paintTransition(g);
        }
    }

	/**
	 * The back key is checked first and wins over forward. Before fakeColaUsed the talk ends after
	 * step 9 and sets askedDrink; after fakeColaUsed it ends after step 13 and sets boardCleaned.
	 * Both endings return screenState to 1.
	 */
	public void advanceDialog() {
		if (this.upPressed == 1) {
			this.dialogStep--;

			if (this.dialogStep < 0) {
				this.dialogStep = 0;
			}
		} else if (this.downPressed == 1 || this.firePressed == 1) {
			this.dialogStep++;
			if (!this.fakeColaUsed) {
				if (this.dialogStep > 9) {
					this.askedDrink = true;
					this.dialogStep = 0;
					this.screenState = 1;
				}
			} else if (this.dialogStep > 13) {
				this.dialogStep = 0;
				this.screenState = 1;
				this.boardCleaned = true;
			}
		}
	}

	void drawDialog(Graphics g) {
		g.setClip((canvasWidth - 97) / 2, (canvasHeight - 90) / 2, 97, 90);
		g.drawImage(screenImg, (canvasWidth - 97) / 2, (canvasHeight - 90) / 2, Graphics.TOP | Graphics.LEFT);

		g.setClip(0, 155, canvasWidth, 38);

		// The outer box spans x 33 to 146 and the inner fill is inset 2 pixels, leaving a 2-pixel
		// border.
		g.setColor(9346284);
		g.fillRect(33, 155, 114, 38);

		g.setColor(11714809);
		g.fillRect(35, 157, 110, 34);

		// Text is clipped to the inner box, so any line wider than 110 pixels is cut off.
		g.setClip(35, 157, 110, 34);

		g.setColor(0);
		g.setFont(font);

		// Steps 0 to 9 form the first conversation and 10 to 13 the second, matching the limits in
		// advanceDialog.
		if (this.dialogStep == 0) {
			g.drawString("林：呵呵，平安夜快", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("乐，你还在公司吧～", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 1) {
			g.drawString("七喜：混蛋，快告诉", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("我钥匙藏在哪里！", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 2) {
			g.drawString("林：那可不行，你要", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("害我成为下次被整的", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 3) {
			g.drawString("对象吗？不过倒可以", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("提供一条线索给你。", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 4) {
			g.drawString("七喜：……快说……", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("林：急什么~有交换", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 5) {
			g.drawString("条件的哦：我要亲眼", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("看见我在公司常享用", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 6) {
			g.drawString("的一种饮料，你办", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("得到我就提供线索给", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 7) {
			g.drawString("你～", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("七喜：……", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 8) {
			g.drawString("林：自动回复中……", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("直到看见“我在公司", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 9) {
			g.drawString("常享用的一种饮料”", 37, 158, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 10) {
			g.drawString("林：奇怪，居然被", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("你找到……好吧，", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 11) {
			g.drawString("线索提供如下：越", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("抹越白。哈哈，慢", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 12) {
			g.drawString("慢找吧，我去睡觉", 37, 158, Graphics.TOP | Graphics.LEFT);
			g.drawString("，88~", 37, 175, Graphics.TOP | Graphics.LEFT);
		} else if (this.dialogStep == 13) {
			g.drawString("七喜：……", 37, 158, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Returns null when the image can't be created, so callers must allow for a null image.
	 */
	Image loadImage(String source) {
		Image image = null;
		try {
			image = Image.createImage(source);
		} catch (Exception ex) {
			System.out.println(" " + source + " doesn't exsit!");
		}
		return image;
	}

	void drawLogoReveal(Graphics g) {
		g.setColor(16777215);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		// The clip width is frame * 4, so the revealed band widens 4 pixels per frame (frame 10
		// gives 40 pixels). It is a 40-pixel band starting 55 pixels below the logo's top.
		g.setClip((canvasWidth - logoImage.getWidth()) / 2,
				(canvasHeight - logoImage.getHeight()) / 2 + 55, frame << 2, 40);
		g.drawImage(logoImage, (canvasWidth - logoImage.getWidth()) / 2,
				(canvasHeight - logoImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, (canvasHeight - logoImage.getHeight()) / 2, canvasWidth, 68);

		// After frame 25 the whole logo is drawn again, limited only by the clip set just above.
		if (frame > 25)
			g.drawImage(logoImage, (canvasWidth - logoImage.getWidth()) / 2,
					(canvasHeight - logoImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
	}

	void drawTitle(Graphics g) {
		g.setColor(16777215);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.drawImage(titleLogo, (canvasWidth - titleLogo.getWidth()) / 2,
				(canvasHeight - titleLogo.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
	}

	void drawFrame(Graphics g) {
		g.setClip(0, 0, canvasWidth, canvasHeight);
		g.setColor(14079447);
		g.fillRect(0, 0, canvasWidth, canvasHeight);

		// barY starts at -21, so the 21-pixel bar begins fully above the screen and slides in as
		// barY grows.
		g.setClip(45, barY, 86, 21);
		g.drawImage(frameImage, 45, barY, Graphics.TOP | Graphics.LEFT);

		// The clip covers rows 195 to 201 while the image is drawn from row 174, so only image
		// rows 21 to 27 show (195 - 174 = 21).
		g.setClip(45, 195, 86, 7);
		g.drawImage(frameImage, 45, 174, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * On select, the current stage and cursor position are copied into the saved fields, so a
	 * later resume can return to them.
	 */
	public void checkMenuKey() {
		if (this.selectKey == 1) {
			if (this.canRestore)
				this.gameStarted = true;
			this.menuIndex = 0;
			this.inSubMenu = false;

			this.savedStage = this.stage;
			this.savedX = this.cursorX;
			this.savedY = this.cursorY;
			this.savedDir = this.cursorDir;
			this.targetStage = 0;
			this.transitionPhase = TRANSITION_SPEED;
			this.direction = 1;
			this.nextState = 0;
		}
	}

	/**
	 * Each line mode runs its own byte counter once per drawn frame. Modes 9 and 17 last 120
	 * frames, 16 lasts 20 and 18 lasts 70, then the mode returns to 8 and the counter is zeroed. A
	 * threshold above 127 would never be reached, because the byte counter wraps first.
	 */
	void drawLineEffects(Graphics g) {
		if (this.toyEffect == 9) {
			this.line9Frames++;
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setStrokeStyle(Graphics.DOTTED);
			g.setColor(14420220);
			// Line ends are given in map coordinates and shifted by the camera into screen
			// coordinates.
			g.drawLine(60 - this.cameraX, 140 - this.cameraY, 165 - this.cameraX, 250 - this.cameraY);
			if (this.line9Frames == 120) {
				this.toyEffect = 8;
				this.line9Frames = 0;
			}
		}

		if (this.toyEffect == 16) {
			this.line16Frames++;
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setStrokeStyle(Graphics.DOTTED);
			g.setColor(14420220);
			g.drawLine(165 - this.cameraX, 250 - this.cameraY, 180 - this.cameraX, 210 - this.cameraY);
			if (this.line16Frames == 20) {
				this.toyEffect = 8;
				this.line16Frames = 0;
			}
		}

		if (this.toyEffect == 17) {
			this.line17Frames++;
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setStrokeStyle(Graphics.DOTTED);
			g.setColor(14420220);
			g.drawLine(120 - this.cameraX, 170 - this.cameraY, 180 - this.cameraX, 210 - this.cameraY);
			if (this.line17Frames == 120) {
				this.toyEffect = 8;
				this.line17Frames = 0;
			}
		}

		if (this.toyEffect == 18) {
			this.line18Frames++;
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setStrokeStyle(Graphics.DOTTED);
			g.setColor(16390666);
			g.drawLine(120 - this.cameraX, 170 - this.cameraY, 60 - this.cameraX, 210 - this.cameraY);
			if (this.line18Frames == 70) {
				this.toyEffect = 8;
				this.line18Frames = 0;
			}
		}
	}

	void drawArcEffect(Graphics g) {
		// The arc is shown only while arcVisible is set and event 146 has not happened.
		if (this.arcVisible && !this.eventFlags[146]) {
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setColor(16642358);
			g.setStrokeStyle(Graphics.SOLID);

			g.drawArc(78 - this.cameraX, 50 - this.cameraY + 2, 10, 15, 45, 90);
			g.drawArc(78 - this.cameraX, 50 - this.cameraY + 6, 10, 15, 65, 50);
		}
	}

	/**
	 * Outside a submenu, menuIndex is the main-menu cursor: 0 to 5, or 0 to 6 when gameStarted,
	 * wrapping at both ends. Inside a submenu (inSubMenu), menuIndex picks which submenu handles the
	 * keys.
	 */
	public void updateMenu() {
		if (!this.inSubMenu) {
			// blinkTimer and pendingValue count down from 0 to -49 and then reset to 0, giving a
			// 50-step cycle.
			this.blinkTimer--;
			if (this.blinkTimer == -50)
				this.blinkTimer = 0;
			this.pendingValue--;
			if (this.pendingValue == -50)
				this.pendingValue = 0;
			// Up and down are separate checks, so pressing both in one frame moves the cursor back
			// and forward again.
			if (this.leftPressed == 1 || this.upPressed == 1) {
				this.leftArrowPressed = true;
				this.menuIndex--;
				if (!this.gameStarted) {
					if (this.menuIndex == -1)
						this.menuIndex = 5;
				} else if (this.menuIndex == -1)
					this.menuIndex = 6;
			}
			if (this.rightPressed == 1 || this.downPressed == 1) {
				this.rightArrowPressed = true;
				this.menuIndex++;
				if (!this.gameStarted) {
					if (this.menuIndex == 6)
						this.menuIndex = 0;
				} else if (this.menuIndex == 7) {
					this.menuIndex = 0;
				}
			}
			if (this.selectKey == 1 || this.firePressed == 1) {
				if (this.menuIndex == 0) {
					if (!this.gameStarted) {
						this.transitionPhase = TRANSITION_SPEED;
						this.direction = 1;
						this.targetStage = 1;
						this.nextState = 1;
					} else {
						this.transitionPhase = TRANSITION_SPEED;
						this.direction = 1;
						this.nextState = 1;
						// When gameStarted, play resumes at the layout that checkMenuKey saved in
						// savedStage.
						this.targetStage = this.savedStage;

						this.skipPanel = true;
					}
				} else if (this.menuIndex == 1) {
					// Save data is loaded before the slot submenu opens, so slotFilled is current
					// when a slot is picked.
					loadSaveData();
					this.inSubMenu = true;
				} else if (this.menuIndex == 2) {
					this.inSubMenu = true;
				} else if (this.menuIndex == 3) {
					this.inSubMenu = true;
				} else if (this.menuIndex == 4) {
					this.inSubMenu = true;
				} else if (this.menuIndex == 5) {
					// Sound is stopped before the game exits.
					this.sound.stopAll();

					this.running = false;
					this.game.exitGame();
				} else if (this.gameStarted && this.menuIndex == 6) {
					this.inSubMenu = true;
					loadSaveData();
				}
			} else if (this.backKey == 1 && this.gameStarted) {
				this.transitionPhase = TRANSITION_SPEED;
				this.direction = 1;
				this.nextState = 1;
				this.targetStage = this.savedStage;

				this.skipPanel = true;
			}
		} else if (this.menuIndex == 1) {
			if (this.selectKey == 1 || this.firePressed == 1) {
				if (this.soundOn) {
					this.sound.playMenu();
				}
				if (!this.gameStarted) {
					// slotCursor is the slot index, clamped to 0..2 below so it stays inside the
					// three-entry slotFilled array.
					if (this.slotFilled[this.slotCursor]) {
						// A filled slot is loaded; an empty slot starts a fresh game at layout 1.
						applySaveSlot(this.slotCursor);

						this.transitionPhase = TRANSITION_SPEED;
						this.direction = 1;
						this.nextState = 1;
					} else {
						resetState();

						this.targetStage = 1;
						this.transitionPhase = TRANSITION_SPEED;
						this.direction = 1;
						this.nextState = 1;
						this.storyShowing = false;
					}
				} else {
					// Once gameStarted, this submenu stores the current state into the chosen
					// slot instead of loading one.
					packState(this.slotCursor);
					this.inSubMenu = false;
				}
			} else if (this.backKey == 1) {
				this.inSubMenu = false;
			} else if (this.leftPressed == 1 || this.upPressed == 1) {
				this.slotCursor--;
				if (this.slotCursor < 0)
					this.slotCursor = 0;
			} else if (this.rightPressed == 1 || this.downPressed == 1) {
				this.slotCursor++;
				if (this.slotCursor > 2)
					this.slotCursor = 2;
			}
		} else if (this.menuIndex == 2) {
			// Select is ignored here. The pages run 0..4 in this submenu and 0..10 in submenu 4.
			if (this.selectKey == 1) {
				return;
			}
			if (this.backKey == 1 || this.firePressed == 1) {
				this.inSubMenu = false;

				this.pageOffset = 0;
			} else if (this.leftPressed == 1 || this.upPressed == 1) {
				this.pageOffset--;
				if (this.pageOffset == -1) {
					this.pageOffset = 0;
				}
			} else if (this.rightPressed == 1 || this.downPressed == 1) {
				this.pageOffset++;
				if (this.pageOffset == 5) {
					this.pageOffset = 4;
				}
			}

		} else if (this.menuIndex == 3) {
			if (this.selectKey == 1 || this.firePressed == 1) {
				// pendingSoundOn holds the edited setting. Confirm copies it into soundOn,
				// and back restores it from soundOn.
				this.soundOn = this.pendingSoundOn;
				this.inSubMenu = false;
			} else if (this.backKey == 1) {
				this.inSubMenu = false;
				this.pendingSoundOn = this.soundOn;
			} else if (this.leftPressed == 1) {
				this.pendingSoundOn = !this.pendingSoundOn;
				if (this.soundOn) {
					this.sound.playMenu();
				}
			} else if (this.rightPressed == 1) {
				this.pendingSoundOn = !this.pendingSoundOn;
				if (this.soundOn) {
					this.sound.playMenu();
				}
			}
		} else if (this.menuIndex == 4) {
			if (this.selectKey == 1) {
				return;
			}
			if (this.backKey == 1 || this.firePressed == 1) {
				this.inSubMenu = false;

				this.pageOffset = 0;
			} else if (this.leftPressed == 1 || this.upPressed == 1) {
				this.pageOffset--;
				if (this.pageOffset == -1) {
					this.pageOffset = 0;
				}
			} else if (this.rightPressed == 1 || this.downPressed == 1) {
				this.pageOffset++;
				if (this.pageOffset == 11) {
					this.pageOffset = 10;
				}
			}

		} else if (this.gameStarted && this.menuIndex == 6) {
			if (this.selectKey == 1 || this.firePressed == 1) {
				if (this.soundOn) {
					this.sound.playMenu();
				}
				if (this.slotFilled[this.slotCursor]) {
					applySaveSlot(this.slotCursor);

					this.transitionPhase = TRANSITION_SPEED;
					this.direction = 1;
					this.nextState = 1;
				} else {
					resetState();

					this.targetStage = 1;
					this.transitionPhase = TRANSITION_SPEED;
					this.direction = 1;
					this.nextState = 1;
					this.storyShowing = false;
				}
			} else if (this.backKey == 1) {
				this.inSubMenu = false;
			} else if (this.leftPressed == 1 || this.upPressed == 1) {
				this.slotCursor--;
				if (this.slotCursor < 0)
					this.slotCursor = 0;
			} else if (this.rightPressed == 1 || this.downPressed == 1) {
				this.slotCursor++;
				if (this.slotCursor > 2)
					this.slotCursor = 2;
			}
		}
	}
}
