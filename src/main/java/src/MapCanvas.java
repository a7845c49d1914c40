import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapCanvas extends FullCanvas {

	Game game = null;

	protected int screenState = -1;

	protected int idleFrames = 0;
	protected int facingY = 0;
	static int TRANSITION_SPEED = 3;
	int direction2 = 1;

	int canvasWidth;
	int canvasHeight;

	protected int frame = 0;

	Image logoImage;
	Image titleLogo;
	Image frameImage;

	public boolean running = true;

	SoundManager cursor = new SoundManager();

	byte barY = -21;
	int downFlag = 0, downKey = 0, hasTokenA = 0, downKey2 = 0, actionPressed = 0, selectKey = 0, backKey = 0;
	int stage = 0, animCount = 0, savedRow = 0, coins = 0, delay = 0;

	Image backgroundImage;
	Image dialogImage2;
	int cameraX = 0;
	int cameraY = 0;
	int cursorX = 0;
	int cursorY = 0;
	int cursorDir = 0;
	Font font = Font.getFont(0, 0, 8);
	int drawClock = 0;

	boolean[] eventFlags = new boolean[160];
	boolean carrying = false;
	int blinkTimer = 0;
	int pendingValue = 0;
	boolean finished = false;
	boolean downMoved = false;
	byte musicId = 0;

	boolean fadingOut = false;
	boolean feedbackEnabled = true;
	boolean musicPending = true;
	int energy = 0;
	boolean[] slotFilled = new boolean[] { false, false, false };

	byte minute2 = 0;

	int dialogStep = 0;
	boolean askedDrink = false;
	boolean cupTaken = false;
	boolean boardCleaned = false;

	// 8 = no line effect; 9, 16, 17, 18 select the line being drawn
	byte difficulty = 8;
	byte currentLock = 0;
	byte effectTimer16 = 0;
	byte batteryLevel = 0;
	byte batteryCharge = 0;
	boolean arcVisible = false;

	String message;

	boolean advanced = false;
	boolean dragSkip = false;
	boolean canRestore = false;
	boolean exitRequested = false;

	int pageOffset = 0;
	int layoutIndex = 0;

	/**
	 * The back key is checked first and wins over forward. Before cupTaken the talk ends after
	 * step 9 and sets askedDrink; after cupTaken it ends after step 13 and sets boardCleaned. Both
	 * endings return screenState to 1.
	 */
	public void advanceDialog() {
		if (this.hasTokenA == 1) {
			this.dialogStep--;

			if (this.dialogStep < 0) {
				this.dialogStep = 0;
			}
		} else if (this.downKey2 == 1 || this.actionPressed == 1) {
			this.dialogStep++;
			if (!this.cupTaken) {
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

	void drawDialog(Graphics paramGraphics) {
		paramGraphics.setClip((canvasWidth - 97) / 2, (canvasHeight - 90) / 2, 97, 90);
		paramGraphics.drawImage(dialogImage2, (canvasWidth - 97) / 2, (canvasHeight - 90) / 2, 20);

		paramGraphics.setClip(0, 155, canvasWidth, 38);

		// The outer box spans x 33 to 146 and the inner fill is inset 2 pixels, leaving a 2-pixel
		// border.
		paramGraphics.setColor(9346284);
		paramGraphics.fillRect(33, 155, 114, 38);

		paramGraphics.setColor(11714809);
		paramGraphics.fillRect(35, 157, 110, 34);

		// Text is clipped to the inner box, so any line wider than 110 pixels is cut off.
		paramGraphics.setClip(35, 157, 110, 34);

		paramGraphics.setColor(0);
		paramGraphics.setFont(font);

		// Steps 0 to 9 form the first conversation and 10 to 13 the second, matching the limits in
		// advanceDialog.
		if (this.dialogStep == 0) {
			paramGraphics.drawString("林：呵呵，平安夜快", 37, 158, 20);
			paramGraphics.drawString("乐，你还在公司吧～", 37, 175, 20);
		} else if (this.dialogStep == 1) {
			paramGraphics.drawString("七喜：混蛋，快告诉", 37, 158, 20);
			paramGraphics.drawString("我钥匙藏在哪里！", 37, 175, 20);
		} else if (this.dialogStep == 2) {
			paramGraphics.drawString("林：那可不行，你要", 37, 158, 20);
			paramGraphics.drawString("害我成为下次被整的", 37, 175, 20);
		} else if (this.dialogStep == 3) {
			paramGraphics.drawString("对象吗？不过倒可以", 37, 158, 20);
			paramGraphics.drawString("提供一条线索给你。", 37, 175, 20);
		} else if (this.dialogStep == 4) {
			paramGraphics.drawString("七喜：……快说……", 37, 158, 20);
			paramGraphics.drawString("林：急什么~有交换", 37, 175, 20);
		} else if (this.dialogStep == 5) {
			paramGraphics.drawString("条件的哦：我要亲眼", 37, 158, 20);
			paramGraphics.drawString("看见我在公司常享用", 37, 175, 20);
		} else if (this.dialogStep == 6) {
			paramGraphics.drawString("的一种饮料，你办", 37, 158, 20);
			paramGraphics.drawString("得到我就提供线索给", 37, 175, 20);
		} else if (this.dialogStep == 7) {
			paramGraphics.drawString("你～", 37, 158, 20);
			paramGraphics.drawString("七喜：……", 37, 175, 20);
		} else if (this.dialogStep == 8) {
			paramGraphics.drawString("林：自动回复中……", 37, 158, 20);
			paramGraphics.drawString("直到看见“我在公司", 37, 175, 20);
		} else if (this.dialogStep == 9) {
			paramGraphics.drawString("常享用的一种饮料”", 37, 158, 20);
		} else if (this.dialogStep == 10) {
			paramGraphics.drawString("林：奇怪，居然被", 37, 158, 20);
			paramGraphics.drawString("你找到……好吧，", 37, 175, 20);
		} else if (this.dialogStep == 11) {
			paramGraphics.drawString("线索提供如下：越", 37, 158, 20);
			paramGraphics.drawString("抹越白。哈哈，慢", 37, 175, 20);
		} else if (this.dialogStep == 12) {
			paramGraphics.drawString("慢找吧，我去睡觉", 37, 158, 20);
			paramGraphics.drawString("，88~", 37, 175, 20);
		} else if (this.dialogStep == 13) {
			paramGraphics.drawString("七喜：……", 37, 158, 20);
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

	void drawLogoReveal(Graphics paramGraphics) {
		paramGraphics.setColor(16777215);
		paramGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
		// The clip width is frame * 4, so the revealed band widens 4 pixels per frame (frame 10
		// gives 40 pixels). It is a 40-pixel band starting 55 pixels below the logo's top.
		paramGraphics.setClip((canvasWidth - logoImage.getWidth()) / 2,
				(canvasHeight - logoImage.getHeight()) / 2 + 55, frame << 2, 40);
		paramGraphics.drawImage(logoImage, (canvasWidth - logoImage.getWidth()) / 2,
				(canvasHeight - logoImage.getHeight()) / 2, 20);
		paramGraphics.setClip(0, (canvasWidth - logoImage.getHeight()) / 2, canvasHeight, 68);

		// After frame 25 the whole logo is drawn again, limited only by the clip set just above.
		if (frame > 25)
			paramGraphics.drawImage(logoImage, (canvasWidth - logoImage.getWidth()) / 2,
					(canvasHeight - logoImage.getHeight()) / 2, 20);
	}

	void drawTitle(Graphics paramGraphics) {
		paramGraphics.setColor(16777215);
		paramGraphics.fillRect(0, 0, canvasWidth, canvasHeight);
		paramGraphics.drawImage(titleLogo, (canvasWidth - titleLogo.getWidth()) / 2,
				(canvasHeight - titleLogo.getHeight()) / 2, 20);
	}

	void drawFrame(Graphics paramGraphics) {
		paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
		paramGraphics.setColor(14079447);
		paramGraphics.fillRect(0, 0, canvasWidth, canvasHeight);

		// barY starts at -21, so the 21-pixel bar begins fully above the screen and slides in as
		// barY grows.
		paramGraphics.setClip(45, barY, 86, 21);
		paramGraphics.drawImage(frameImage, 45, barY, 20);

		// The clip covers rows 195 to 201 while the image is drawn from row 174, so only image
		// rows 21 to 27 show (195 - 174 = 21).
		paramGraphics.setClip(45, 195, 86, 7);
		paramGraphics.drawImage(frameImage, 45, 174, 20);
	}

	/**
	 * On select, the current stage and cursor position are copied into the saved fields, so a
	 * later resume can return to them.
	 */
	public void resetSelection() {
		if (this.selectKey == 1) {
			if (this.canRestore)
				this.advanced = true;
			this.musicId = 0;
			this.fadingOut = false;

			this.animCount = this.stage;
			this.savedRow = this.cursorX;
			this.coins = this.cursorY;
			this.delay = this.cursorDir;
			this.layoutIndex = 0;
			this.idleFrames = TRANSITION_SPEED;
			this.direction2 = 1;
			this.facingY = 0;
		}
	}

	/**
	 * Each line mode runs its own byte counter once per drawn frame. Modes 9 and 17 last 120
	 * frames, 16 lasts 20 and 18 lasts 70, then the mode returns to 8 and the counter is zeroed. A
	 * threshold above 127 would never be reached, because the byte counter wraps first.
	 */
	void drawLineEffects(Graphics paramGraphics) {
		if (this.difficulty == 9) {
			this.currentLock = (byte) (this.currentLock + 1);
			paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
			paramGraphics.setStrokeStyle(1);
			paramGraphics.setColor(14420220);
			// Line ends are given in map coordinates and shifted by the camera into screen
			// coordinates.
			paramGraphics.drawLine(60 - this.cameraX, 140 - this.cameraY, 165 - this.cameraX, 250 - this.cameraY);
			if (this.currentLock == 120) {
				this.difficulty = 8;
				this.currentLock = 0;
			}
		}

		if (this.difficulty == 16) {
			this.effectTimer16 = (byte) (this.effectTimer16 + 1);
			paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
			paramGraphics.setStrokeStyle(1);
			paramGraphics.setColor(14420220);
			paramGraphics.drawLine(165 - this.cameraX, 250 - this.cameraY, 180 - this.cameraX, 210 - this.cameraY);
			if (this.effectTimer16 == 20) {
				this.difficulty = 8;
				this.effectTimer16 = 0;
			}
		}

		if (this.difficulty == 17) {
			this.batteryLevel = (byte) (this.batteryLevel + 1);
			paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
			paramGraphics.setStrokeStyle(1);
			paramGraphics.setColor(14420220);
			paramGraphics.drawLine(120 - this.cameraX, 170 - this.cameraY, 180 - this.cameraX, 210 - this.cameraY);
			if (this.batteryLevel == 120) {
				this.difficulty = 8;
				this.batteryLevel = 0;
			}
		}

		if (this.difficulty == 18) {
			this.batteryCharge = (byte) (this.batteryCharge + 1);
			paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
			paramGraphics.setStrokeStyle(1);
			paramGraphics.setColor(16390666);
			paramGraphics.drawLine(120 - this.cameraX, 170 - this.cameraY, 60 - this.cameraX, 210 - this.cameraY);
			if (this.batteryCharge == 70) {
				this.difficulty = 8;
				this.batteryCharge = 0;
			}
		}
	}

	void drawArcEffect(Graphics paramGraphics) {
		// The arc is shown only while arcVisible is set and event 146 has not happened.
		if (this.arcVisible && !this.eventFlags[146]) {
			paramGraphics.setClip(0, 0, canvasWidth, canvasHeight);
			paramGraphics.setColor(16642358);
			paramGraphics.setStrokeStyle(0);

			paramGraphics.drawArc(78 - this.cameraX, 50 - this.cameraY + 2, 10, 15, 45, 90);
			paramGraphics.drawArc(78 - this.cameraX, 50 - this.cameraY + 6, 10, 15, 65, 50);
		}
	}

	/**
	 * Outside a submenu, musicId is the main-menu cursor: 0 to 5, or 0 to 6 when advanced,
	 * wrapping at both ends. Inside a submenu (fadingOut), musicId picks which submenu handles the
	 * keys.
	 */
	public void handleInput() {
		if (!this.fadingOut) {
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
			if (this.downFlag == 1 || this.hasTokenA == 1) {
				this.finished = true;
				this.musicId = (byte) (this.musicId - 1);
				if (!this.advanced) {
					if (this.musicId == -1)
						this.musicId = 5;
				} else if (this.musicId == -1)
					this.musicId = 6;
			}
			if (this.downKey == 1 || this.downKey2 == 1) {
				this.downMoved = true;
				this.musicId = (byte) (this.musicId + 1);
				if (!this.advanced) {
					if (this.musicId == 6)
						this.musicId = 0;
				} else if (this.musicId == 7) {
					this.musicId = 0;
				}
			}
			if (this.selectKey == 1 || this.actionPressed == 1) {
				if (this.musicId == 0) {
					if (!this.advanced) {
						this.idleFrames = TRANSITION_SPEED;
						this.direction2 = 1;
						this.layoutIndex = 1;
						this.facingY = 1;
					} else {
						this.idleFrames = TRANSITION_SPEED;
						this.direction2 = 1;
						this.facingY = 1;
						// When advanced, play resumes at the layout that resetSelection saved in
						// animCount.
						this.layoutIndex = this.animCount;

						this.dragSkip = true;
					}
				} else if (this.musicId == 1) {
					// Save data is loaded before the slot submenu opens, so slotFilled is current
					// when a slot is picked.
					loadSaveData();
					this.fadingOut = true;
				} else if (this.musicId == 2) {
					this.fadingOut = true;
				} else if (this.musicId == 3) {
					this.fadingOut = true;
				} else if (this.musicId == 4) {
					this.fadingOut = true;
				} else if (this.musicId == 5) {
					// Sound is stopped before the game exits.
					this.cursor.stopAll();

					this.running = false;
					this.game.exitGame();
				} else if (this.advanced && this.musicId == 6) {
					this.fadingOut = true;
					loadSaveData();
				}
			} else if (this.backKey == 1 && this.advanced) {
				this.idleFrames = TRANSITION_SPEED;
				this.direction2 = 1;
				this.facingY = 1;
				this.layoutIndex = this.animCount;

				this.dragSkip = true;
			}
		} else if (this.musicId == 1) {
			if (this.selectKey == 1 || this.actionPressed == 1) {
				if (this.feedbackEnabled) {
					this.cursor.playMenu();
				}
				if (!this.advanced) {
					// energy is the slot index, clamped to 0..2 below so it stays inside the
					// three-entry slotFilled array.
					if (this.slotFilled[this.energy]) {
						// A filled slot is loaded; an empty slot starts a fresh game at layout 1.
						applySaveSlot(this.energy);

						this.idleFrames = TRANSITION_SPEED;
						this.direction2 = 1;
						this.facingY = 1;
					} else {
						resetState();

						this.layoutIndex = 1;
						this.idleFrames = TRANSITION_SPEED;
						this.direction2 = 1;
						this.facingY = 1;
						this.exitRequested = false;
					}
				} else {
					// In the advanced menu this submenu stores the current state into the chosen
					// slot instead of loading one.
					packState(this.energy);
					this.fadingOut = false;
				}
			} else if (this.backKey == 1) {
				this.fadingOut = false;
			} else if (this.downFlag == 1 || this.hasTokenA == 1) {
				this.energy--;
				if (this.energy < 0)
					this.energy = 0;
			} else if (this.downKey == 1 || this.downKey2 == 1) {
				this.energy++;
				if (this.energy > 2)
					this.energy = 2;
			}
		} else if (this.musicId == 2) {
			// Select is ignored here. The pages run 0..4 in this submenu and 0..10 in submenu 4.
			if (this.selectKey == 1) {
				return;
			}
			if (this.backKey == 1 || this.actionPressed == 1) {
				this.fadingOut = false;

				this.pageOffset = 0;
			} else if (this.downFlag == 1 || this.hasTokenA == 1) {
				this.pageOffset--;
				if (this.pageOffset == -1) {
					this.pageOffset = 0;
				}
			} else if (this.downKey == 1 || this.downKey2 == 1) {
				this.pageOffset++;
				if (this.pageOffset == 5) {
					this.pageOffset = 4;
				}
			}

		} else if (this.musicId == 3) {
			if (this.selectKey == 1 || this.actionPressed == 1) {
				// musicPending holds the edited setting. Confirm copies it into feedbackEnabled,
				// and back restores it from feedbackEnabled.
				this.feedbackEnabled = this.musicPending;
				this.fadingOut = false;
			} else if (this.backKey == 1) {
				this.fadingOut = false;
				this.musicPending = this.feedbackEnabled;
			} else if (this.downFlag == 1) {
				this.musicPending = !this.musicPending;
				if (this.feedbackEnabled) {
					this.cursor.playMenu();
				}
			} else if (this.downKey == 1) {
				this.musicPending = !this.musicPending;
				if (this.feedbackEnabled) {
					this.cursor.playMenu();
				}
			}
		} else if (this.musicId == 4) {
			if (this.selectKey == 1) {
				return;
			}
			if (this.backKey == 1 || this.actionPressed == 1) {
				this.fadingOut = false;

				this.pageOffset = 0;
			} else if (this.downFlag == 1 || this.hasTokenA == 1) {
				this.pageOffset--;
				if (this.pageOffset == -1) {
					this.pageOffset = 0;
				}
			} else if (this.downKey == 1 || this.downKey2 == 1) {
				this.pageOffset++;
				if (this.pageOffset == 11) {
					this.pageOffset = 10;
				}
			}

		} else if (this.advanced && this.musicId == 6) {
			if (this.selectKey == 1 || this.actionPressed == 1) {
				if (this.feedbackEnabled) {
					this.cursor.playMenu();
				}
				if (this.slotFilled[this.energy]) {
					applySaveSlot(this.energy);

					this.idleFrames = TRANSITION_SPEED;
					this.direction2 = 1;
					this.facingY = 1;
				} else {
					resetState();

					this.layoutIndex = 1;
					this.idleFrames = TRANSITION_SPEED;
					this.direction2 = 1;
					this.facingY = 1;
					this.exitRequested = false;
				}
			} else if (this.backKey == 1) {
				this.fadingOut = false;
			} else if (this.downFlag == 1 || this.hasTokenA == 1) {
				this.energy--;
				if (this.energy < 0)
					this.energy = 0;
			} else if (this.downKey == 1 || this.downKey2 == 1) {
				this.energy++;
				if (this.energy > 2)
					this.energy = 2;
			}
		}
	}
}
