import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

public class MapCanvas extends FullCanvas  {
	// horizontal and vertical step per frame
int stepX = 3;
int stepY = 2;
// move flags checked by move()
int downFlag = 0;
int downKey = 0;
int hasTokenA = 0;
int downHeld = 0;
int fireHeld = 0;
int hasTokenB = 0;
MapLoader board = new MapLoader();
Image backgroundImage;
// cursor position in pixels
int cursorX = 0;
int cursorY = 0;
// facing direction
int cursorDir = 0;
// animation frames
int animFrame = 0; 
boolean []achieved = new boolean[45]; 
// counts successful moves, capped at 2
int ammo2 = 0;
/**
 * Returns true once a direction's checks pass, even if no pixel moved; false leaves position,
 * direction, frame and ammo2 unchanged. Flags are tested in a fixed order (left pair, right pair,
 * up pair, then no key), so only one direction acts per call.
 */
public boolean move() {
if (downFlag == 1 || downHeld == 1) {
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
	if (ammo2 != 2) {
		ammo2++;
	}
	return true;
}
if (downKey == 1 || fireHeld == 1) {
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
	if (ammo2 != 2) {
		ammo2++;
	}
	return true;
}
// Needs vertical alignment and mirrors the sideways rules on x: offset cursorX % 15 of 7 or more
// steps right, 7 or less steps left.
if (hasTokenA == 1 || hasTokenB == 1) {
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
	if (ammo2 != 2) {
		ammo2++;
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
if (ammo2 != 2) {
	ammo2++;
}
return true;
}
}
