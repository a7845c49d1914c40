import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
	protected int screenState = -1;
	protected int idleFrames = 0;
	protected int blockCount = 0;
	protected int facingY = 0;
	static int defaultSpeed = 3;
	int direction2 = 1;
	static int offsetNeg3 = -3;
	static int offsetNeg2 = -2;
	static int offsetNeg1 = -1;
	static int offsetZero = 0;
	static int offsetPos1 = 1;
	int canvasWidth;
	int canvasHeight;
	int stepX = 3;
	int stepY = 2;
	int moveFlag = 0;
	protected int frame = 0;
	Image logoImage;
	Image mboxLogo;
	Image frameImage;
	public boolean running = true;
	SoundManager cursor = new SoundManager();
	protected int inputPending = 0;
	byte barY = -21;
	int key1 = 0;
	int key3 = 0;
	int key7 = 0;
	int key9 = 0;
	int fireKey = 0;
	int key2 = 0;
	int key4 = 0;
	int key6 = 0;
	int key8 = 0;
	int key5 = 0;
	int downFlag = 0;
	int downKey = 0;
	int hasTokenA = 0;
	int downKey2 = 0;
	int actionPressed = 0;
	int selectKey = 0;
	int backKey = 0;
	int selectPulse = 0;
	int starHeld = 0;
	int hashHeld = 0;
	int pendingAction = 0;
	int downHeld = 0;
	int fireHeld = 0;
	int hasTokenB = 0;
	int hasToolB = 0;
	int selectFlag = 0;
	int upperFlag = 0;
	int lowerFlag = 0;
	int rightFlag = 0;
	MapLoader mapLoader = new MapLoader();
	int stage = 0;
	int lineIndex = 0;
	boolean firstEntry = true;
	int savedRow = 0;
	int coins = 0;
	int delay = 0;
	Image menuBack;
	Image topicImg;
	Image bottomBarImage;
	Image dialogImage;
	Image menuBow;
	Image backgroundImage;
	Image dialogImage3;
	Image arrowIcon;
	Image labelImage;
	Image digitImage;
	Image allFontImg;
	Image bow1Img;
	Image selectorImage;
	Image cornerImg;
	Image miniSubImg;
	Image buttonImage;
	Image daojuImg;
	Image itemPreviewImage;
	Image titleImage;
	Image shadeImg;
	Image cursorImage;
	Image backgroundImg;
	Image highlightImage;
	Image bonusImage2;
	Image extraImage;
	Image doorImage;
	Image cokeBox;
	Image onOffImg;
	Image npcImg;
	Image computerImg;
	Image fanImg;
	Image keyImage;
	Image doorImage2;
	Image doorImg;
	Image oreImage;
	Image nailImage;
	Image coinImage;
	Image flagImage;
	Image chairImg;
	Image arrowImage;
	Image chair2Img;
	Image cpTable1;
	Image cpTable2;
	Image cpTable3;
	Image cpTable4;
	Image crateImage;
	Image barrelImage;
	Image bushImage;
	Image fenceImage;
	Image board1;
	Image board2;
	Image archImage;
	Image cabinetImg;
	Image bonusImage;
	Image bannerImage;
	Image coinImage2;
	Image flagImage2;
	Image door1Img;
	Image bulletImage;
	Image bridgeImage;
	Image auraImage;
	Image cursorImage2;
	Image bowImg;
	Image dialogImage2;
	Image dollImg;
	Image backgroundImage2;
	Image arrowImage2;
	Image kImg;
	Image pauseImage;
	int cameraX = 0;
	int cameraY = 0;
	int cursorX = 0;
	int cursorY = 0;
	int panelX = 0;
	int panelY = 0;
	int cursorDir = 0;
	int animFrame = 0;
	int[] dirCycle = { 0, 1, 2, 1 };
	int blinkFrame = 0;
	int menuIndex = 0;
	Font font = Font.getFont(0, 0, 8);
	Font fontLarge = Font.getFont(0, 0, 0);
	int textOffset = 0;
	int pageIndex = 0;
	String[] textLines;
	String message;
	boolean messageShown = false;
	int cursorIndex = 0;
	int fontHeight = font.getHeight();
	boolean[] eventFlags = new boolean[160];
	boolean[] achievements = new boolean[15];
	public boolean paused = false;
	boolean[] itemFlags = new boolean[45];
	boolean showHint = true;
	boolean hintVisible = false;
	int hintTimer = 0;
	boolean dialogOpen = false;
	boolean menuOpen = false;
	boolean shopOpen = false;
	boolean mapOpen = false;
	int menuCursor = 0;
	int menuTop = 0;
	int menuLength = 0;
	boolean talking = false;
	boolean active = false;
	boolean hovering = false;
	int targetX = 0;
	int targetY = 0;
	int targetIndex = 0;
	int npcIndex = 0;
	int npcTimer = 0;
	int selectedItem = -1;
	boolean hasPart1 = false;
	boolean hasPart2 = false;
	int animCounter = 0;
	int tickCount = 0;
	int frameCount = 0;
	boolean hasPart3 = false;
	boolean doorOpen = false;
	byte roomId = 0;
	boolean lightOn = false;
	boolean musicOn = false;
	boolean soundOn = false;
	boolean vibrateOn = false;
	boolean firstRun = true;
	boolean canSave = true;
	int money = 0;
	boolean[] slotsUsed = { false, false, false };
	byte hour = 0;
	byte minute = 0;
	byte day = 0;
	byte week = 0;
	byte month = 0;
	byte year = 0;
	boolean canPlay = true;
	boolean canMove = true;
	int waitTimer = 0;
	int[] blinkCycle = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1 };
	int cooldown = 0;
	boolean tipShown = false;
	boolean confirmShown = false;
	boolean saving = false;
	boolean loading = false;
	boolean exiting = false;
	int exitTimer = 0;
	String tipText;
	boolean autoSave = true;
	int scoreValue = 0;
	boolean bonusGiven = false;
	boolean taskDone = false;
	int taskIndex = 0;
	boolean taskAccepted = false;
	boolean taskFailed = false;
	boolean rewardShown = false;
	boolean eventRunning = false;
	static boolean started = false;
	boolean doorCardTaken = false;
	boolean gateOpened = false;
	boolean keyFound = false;
	boolean toolFound = false;
	int health = 0;
	boolean computerOn = false;
	boolean fanOn = false;
	boolean lampOn = false;
	boolean drinkBought = false;
	boolean cokeBought = false;
	boolean paperTaken = false;
	boolean posterSeen = false;
	boolean windowOpen = false;
	boolean fridgeOpen = false;
	boolean cabinetOpen = false;
	boolean dollTaken = false;
	byte energy = 8;
	byte mood = 0;
	byte hunger = 0;
	byte fatigue = 0;
	byte stress = 0;
	boolean tired = false;
	boolean hungry = false;
	boolean sleeping = false;
	boolean eating = false;
	boolean working = false;
	boolean resting = false;
	boolean chatting = false;
	boolean shopping = false;
	boolean walking = false;
	boolean sitting = false;
	boolean standing = false;
	boolean waiting = false;
	boolean thinking = false;
	boolean celebrating = false;
	boolean angry = false;
	boolean happy = false;
	boolean sad = false;
	boolean bored = false;
	boolean sick = false;
	boolean late = false;
	boolean promoted = false;
	boolean fired = false;
	boolean married = false;
	boolean rich = false;
	boolean poor = false;
	boolean gameWon = false;
	long currentTick = 0L;
	long pauseTick = 0L;
	String npcName;
	String npcLine;
	boolean lineDone = false;
	int idleOffset = -53;
	boolean panelShowing = false;
	int extraCount = 0;
	String titleText;
	boolean titleShown = false;
	byte titleStep = 0;
	boolean advanced = false;
	boolean dragSkip = false;
	private static final int TRANSITION_SPEED = 3;
	private static final int RECORD_SIZE = 329;
	byte[][] saveData;
	boolean saveLoaded = false;
	boolean newGame = true;
	boolean continued = false;
	int saveSlot = 0;
	boolean recordOpened = false;
	boolean recordFailed = false;
	boolean recordSaved = false;
	int recordIndex = 0;
	byte recordVersion = 0;
	byte recordCount = 0;
	long saveTick = 0L;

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

		logoImage = loadImage("/monternet_logo.png");
		mboxLogo = loadImage("/mbox_logo.png");
		frameImage = loadImage("/simlife_logo.png");

		menuBack = loadImage("/menuback.png");
		topicImg = loadImage("/topic.png");
		pauseImage = loadImage("/pause.png");
		bottomBarImage = loadImage("/copyright.png");
		backgroundImage2 = loadImage("/di.png");

		kImg = loadImage("/k.png");
		arrowImage2 = loadImage("/j.png");

		dialogImage = loadImage("/wordback.png");
		menuBow = loadImage("/menubow.png");
		backgroundImage = loadImage("/helparound.png");

		dialogImage3 = loadImage("/ylstage.png");

		arrowIcon = loadImage("/volumonoff.png");
		labelImage = loadImage("/menuword.png");
		digitImage = loadImage("/menunum.png");

		bonusImage2 = loadImage("/company.png");

		doorImage = loadImage("/waterbox.png");
		cokeBox = loadImage("/cokebox.png");
		onOffImg = loadImage("/on_off.png");
		npcImg = loadImage("/npc.png");

		computerImg = loadImage("/computer.png");
		fanImg = loadImage("/fan.png");
		keyImage = loadImage("/paperbox.png");
		doorImage2 = loadImage("/wall.png");

		doorImg = loadImage("/door.png");
		oreImage = loadImage("/rectangletable1.png");
		nailImage = loadImage("/rectangletable2.png");
		coinImage = loadImage("/squaretable.png");

		flagImage = loadImage("/groove.png");
		chairImg = loadImage("/chair.png");
		arrowImage = loadImage("/chair1.png");
		chair2Img = loadImage("/chair2.png");

		cpTable1 = loadImage("/cptable1.png");
		cpTable2 = loadImage("/cptable2.png");
		cpTable3 = loadImage("/cptable3.png");
		cpTable4 = loadImage("/cptable4.png");

		crateImage = loadImage("/flower.png");
		barrelImage = loadImage("/cpchair.png");
		bushImage = loadImage("/lazysofa.png");
		fenceImage = loadImage("/sofa.png");

		board1 = loadImage("/board1.png");
		board2 = loadImage("/board2.png");
		archImage = loadImage("/tree.png");

		cabinetImg = loadImage("/cabinet.png");

		bonusImage = loadImage("/fronttable.png");
		bannerImage = loadImage("/roundtable.png");
		coinImage2 = loadImage("/rubbish.png");
		flagImage2 = loadImage("/fridge.png");

		door1Img = loadImage("/door1.png");
		bulletImage = loadImage("/littlething.png");
		bridgeImage = loadImage("/poster.png");
		auraImage = loadImage("/windows.png");

		cursorImage2 = loadImage("/thinking.png");
		bowImg = loadImage("/bow.png");
		dialogImage2 = loadImage("/scr.png");

		dollImg = loadImage("/doll.png");
		allFontImg = loadImage("/allfont.png");
		bow1Img = loadImage("/bow1.png");
		selectorImage = loadImage("/ycursor.png");

		cornerImg = loadImage("/coner.png");
		miniSubImg = loadImage("/minisub.png");
		buttonImage = loadImage("/ok.png");

		daojuImg = loadImage("/daojuk.png");
		itemPreviewImage = loadImage("/zhkuang.png");
		titleImage = loadImage("/zhuhe.png");
		shadeImg = loadImage("/shade.png");
		backgroundImg = loadImage("/backgroud.png");
		highlightImage = loadImage("/rabot.png");
		cursorImage = loadImage("/flash.png");
	}

	public void show() {
		display.setCurrent(this);
	}

	// 清除所有按键标记
	public void resetTurn() {
		inputPending = 0;
		key1 = 0;
		key3 = 0;
		key7 = 0;
		key9 = 0;
		fireKey = 0;
		key2 = 0;
		key4 = 0;
		key6 = 0;
		key8 = 0;
		key5 = 0;
		downFlag = 0;
		downKey = 0;
		actionPressed = 0;
		downKey2 = 0;
		hasTokenA = 0;
		selectKey = 0;
		backKey = 0;
		selectPulse = 0;
		hashHeld = 0;
		starHeld = 0;
	}

	public void onEnter() {
	}

	public void selectRoom(int mapIndex) {
		mapLoader.loadMap(mapIndex);
	}

	public void runGc() {
		System.gc();
	}

	// 过场画面
	public void paint2(Graphics g) {
		// idleFrames picks the phase: 3 closes from the top-left, 2 shows a full screen, and 1
		// closes from the bottom-right.
		if (direction2 == 1) {
			g.setClip(0, 0, canvasWidth, canvasHeight);
			g.setColor(0);
			// Each grid cell is 16 px, and its square has side blockCount-x-y, centred on the cell
			// origin. With blockCount 10, cell (2,3) is a 5 px square at (30,46). Cells where x+y
			// >= blockCount get no positive size.
			if (idleFrames == 3) {
				for (int x = 0; x < blockCount; x++) {
					for (int y = 0; y < blockCount; y++)
						g.fillRect((x << 4) - (blockCount - x - y >> 1), (y << 4)
								- (blockCount - x - y >> 1),
								blockCount - x - y, blockCount - x - y);
				}
			} else if (idleFrames == 2) {
				// Four copies offset by one pixel in the outline colour, then a white copy on top,
				// give the text a border. The anchor 20 is TOP|LEFT.
				if (facingY != 2) {
					g.fillRect(0, 0, canvasWidth, canvasHeight);
					g.setFont(fontLarge);
					g.setColor(0xb60162);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 73, 20);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 1 - 3, 74, 20);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 75, 20);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 + 1 - 3, 74, 20);
					g.setColor(0xffffff);
					g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2 - 3, 74, 20);
				} else if (facingY == 2) {
					g.setColor(0);
					g.fillRect(0, 0, canvasWidth, canvasHeight);
					g.setColor(0xffffff);
					g.setFont(Font.getFont(32, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString("game over!", 40, 55, 20);
				}
			} else if (idleFrames == 1) {
				// Same squares as phase 3, mirrored from the 176x208 corner.
				for (int x = 0; x < blockCount; x++) {
					for (int y = 0; y < blockCount; y++)
						g.fillRect(176 - (x << 4)
								- (blockCount - x - y >> 1), 208 - (y << 4)
								- (blockCount - x - y >> 1),
								blockCount - x - y, blockCount - x - y);
				}
			}
		} else if (direction2 == 2) {
			g.setColor(0);
			g.fillRect(0, 0, canvasWidth, canvasHeight);
			g.setColor(0xffffff);
			g.drawString("载入中...", 88 - font.stringWidth("载入中...") / 2, 74, 20);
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
		hasToolB = 0;
		hasTokenB = 0;
		downHeld = 0;
		fireHeld = 0;
		selectFlag = 0;
		resetTurn();
		paused = true;
	}

	public void keyPressed(int keyCode) {
		// While paused, every key except -7 is swallowed. -7 resumes and clears held flags, so
		// nothing moves on its own afterwards.
		if (paused) {
			if (keyCode == -7) {
				hasToolB = 0;
				hasTokenB = 0;
				downHeld = 0;
				fireHeld = 0;
				selectFlag = 0;
				paused = false;
			}
			return;
		}

		inputPending = 1;

		// In state 5 only the digit keys (codes 48-57, '0'-'9') are recorded. Soft keys and game
		// actions are ignored.
		if (screenState == 5) {
			switch (keyCode) {
			case 49:
				key1 = 1;
				break;
			case 51:
				key3 = 1;
				break;
			case 55:
				key7 = 1;
				break;
			case 57:
				key9 = 1;
				break;
			case 48:
				fireKey = 1;
				break;
			case 50:
				key2 = 1;
				break;
			case 52:
				key4 = 1;
				break;
			case 54:
				key6 = 1;
				break;
			case 56:
				key8 = 1;
				break;
			case 53:
				key5 = 1;
				break;
			}
		} else {
			if (keyCode == -6) {
				selectKey = 1;
			} else if (keyCode == -5) {
				actionPressed = 1;
				selectFlag = 1;
				selectPulse = 1;
			} else if (keyCode == -7) {
				backKey = 1;
			} else if (keyCode == 42) {
				starHeld = 1;
			} else if (keyCode == 35) {
				hashHeld = 1;
			} else if (keyCode == 48) {
				fireKey = 1;
			}
			// This is checked after the raw code, so one press can set both a raw flag and a
			// direction flag.
			switch (getGameAction(keyCode)) {
			case Canvas.UP:
				hasTokenA = 1;
				hasTokenB = 1;
				break;
			case Canvas.LEFT:
				downHeld = 1;
				downFlag = 1;
				break;

			case Canvas.RIGHT:
				fireHeld = 1;
				downKey = 1;
				break;

			case Canvas.DOWN:
				downKey2 = 1;
				hasToolB = 1;
				break;

			case Canvas.FIRE:
				actionPressed = 1;
				selectFlag = 1;
				selectPulse = 1;
				break;
			}
		}
	}

	protected void keyReleased(int keyCode) {
		// -5 sets selectFlag in keyPressed whether or not it maps to FIRE, so it is cleared here
		// by its raw code too.
		if (keyCode == -5)
			selectFlag = 0;

		switch (getGameAction(keyCode)) {
		case Canvas.UP:
			hasTokenB = 0;
			break;
		case Canvas.LEFT:
			downHeld = 0;
			break;
		case Canvas.RIGHT:
			fireHeld = 0;
			break;
		case Canvas.DOWN:
			hasToolB = 0;
			break;
		case Canvas.FIRE:
			selectFlag = 0;
			break;
		}
	}

	/**
	 * Direction 1 on the first entry uses the map start cell. Any other entry restores savedRow,
	 * coins and delay as x, y and facing. dragSkip suppresses the panel for one entry only.
	 */
	public void placeCursor(int dir) {
		switch (dir) {
		case 1:
			if (firstEntry) {
				advanced = true;
				cursorX = mapLoader.startCol;
				cursorY = mapLoader.startRow;

				cursorDir = 1;
				firstEntry = false;
			} else {
				if (!dragSkip) {
					panelShowing = true;
					extraCount = 0;
					idleOffset = -53;
				}
				dragSkip = false;
				cursorDir = delay;
				cursorX = savedRow;
				cursorY = coins;
			}
			// 镜头跟随光标,限制在地图范围内
			if (cursorX > 80 && cursorX < mapLoader.cols * 15 - 96)
				cameraX = cursorX - 80;
			else if (cursorX <= 80)
				cameraX = 0;
			else
				cameraX = mapLoader.cols * 15 - 176;
			// Vertical camera, the same rule with a height of rows*10 and the cursor kept at y 91.
			// The band edge rows*10-117 minus 91 equals the clamp value rows*10-208, so scrolling
			// has no jump.
			if (cursorY > 91 && cursorY < mapLoader.rows * 10 - 117)
				cameraY = cursorY - 91;
			else if (cursorY <= 91)
				cameraY = 0;
			else
				cameraY = mapLoader.rows * 10 - 208;
			panelX = cursorX - cameraX;
			panelY = cursorY - cameraY;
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
			if (!dragSkip) {
				panelShowing = true;
				extraCount = 0;
				idleOffset = -53;
			}
			dragSkip = false;
			cursorX = savedRow;
			cursorY = coins;
			cursorDir = delay;
			animFrame = 0;
			if (cursorX > 80 && cursorX < mapLoader.cols * 15 - 96)
				cameraX = cursorX - 80;
			else if (cursorX <= 80)
				cameraX = 0;
			else
				cameraX = mapLoader.cols * 15 - 176;
			if (cursorY > 91 && cursorY < mapLoader.rows * 10 - 117)
				cameraY = cursorY - 91;
			else if (cursorY <= 91)
				cameraY = 0;
			else
				cameraY = mapLoader.rows * 10 - 208;
			panelX = cursorX - cameraX;
			panelY = cursorY - cameraY;
		}
	}

	public void tickCounters() {
		// cooldown cycles 0..15 only while stage is 1 and canPlay is false.
		if (stage == 1 && !canPlay)
			if (cooldown + 1 > 15)
				cooldown = 0;
			else
				cooldown++;

		// Index 10 is not tested. animCounter stops advancing once all the other achievements are
		// set and then holds its last value.
		if (!achievements[0] || !achievements[1] || !achievements[2] || !achievements[3] || !achievements[4]
				|| !achievements[5] || !achievements[6] || !achievements[7] || !achievements[8] || !achievements[9]
				|| !achievements[11] || !achievements[12] || !achievements[13] || !achievements[14])
			animCounter++;
		// The reset keeps animCounter in 0..5.
		if (animCounter == 6)
			animCounter = 0;
		// extraCount grows while the panel shows and restarts at 0 in placeCursor.
		if (panelShowing)
			extraCount++;
	}

	/**
	 * Only one direction is handled per tick, in the order left, right, up, down. When move()
	 * returns true, the step and its animation are skipped.
	 */
	public void moveCursor() {
		if (downFlag == 1 || downHeld == 1) {
			cursorDir = 3;
			if (!move())
				if (cursorX - stepX > 0) {
					cursorX -= stepX;
					if (animFrame + 1 > 3)
						animFrame = 0;
					else
						animFrame++;
				}
		} else if (downKey == 1 || fireHeld == 1) {
			cursorDir = 2;
			if (!move())
				if (cursorX + stepX < mapLoader.cols * 15 - 15) {
					cursorX += stepX;
					if (animFrame + 1 > 3)
						animFrame = 0;
					else
						animFrame++;
				}
		} else if (hasTokenA == 1 || hasTokenB == 1) {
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
		} else if (downKey2 == 1 || hasToolB == 1) {
			cursorDir = 0;
			if (!move())
				if (cursorY + stepY < mapLoader.rows * 10 - 25) {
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
		if (cursorX > 80 && cursorX < mapLoader.cols * 15 - 96)
			cameraX = cursorX - 80;
		else if (cursorX <= 80)
			cameraX = 0;
		else
			cameraX = mapLoader.cols * 15 - 176;
		if (cursorY > 91 && cursorY < mapLoader.rows * 10 - 117)
			cameraY = cursorY - 91;
		else if (cursorY <= 91)
			cameraY = 0;
		else
			cameraY = mapLoader.rows * 10 - 208;
		// Panel position is the cursor in screen coordinates.
		panelX = cursorX - cameraX;
		panelY = cursorY - cameraY;
	}
}
