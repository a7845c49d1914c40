import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas holding the inventory grid, item combining and item use for the map screen.
 * Key fields count as pressed only when equal to 1; any other value is ignored.
 */
public class MapCanvas
        extends FullCanvas {
    /**
     * Starts at -1. update() only ever writes 1, on a successful combination or use; denied
     * attempts leave it unchanged.
     */
    protected int screenState = -1;
    /**
     * All sounds go through this object, and every call in update() checks soundOn first.
     */
    SoundManager cursor = new SoundManager();
    int majorKey = 0;
    int upKey = 0;
    int leftKey = 0;
    int downKey = 0;
    int rightKey = 0;
    int okKey = 0;
    int miniGame = 0;
    int backKey = 0;
    NumberSet aSetNumber = new NumberSet();
    int stage = 0;
    Image backgroundImage;
    /**
     * Turned into a column by (longCoordinate + 7) / 15; for example, 68..82 all give 5.
     */
    int longCoordinate = 0;
    /**
     * Turned into a row by (majorCoordinate + 22) / 10; for example, 168..177 all give 19.
     */
    int majorCoordinate = 0;
    String[] s;
    /**
     * update() writes indices 80, 141 and 142 and reads 143.
     */
    boolean[] set = new boolean[160];
    /**
     * One flag per inventory slot, so cursorIdx and every slot id used here must stay within
     * 0..44.
     */
    boolean[] hasLighted = new boolean[45];
    /**
     * Gates the up, left and right keys; the down key moves the cursor even when this is false.
     */
    boolean allowMovement = true;
    boolean buyAccepted = false;
    int cursorIdx = 0;
    boolean hSelectMiniGame = false;
    boolean vSelectMiniGame = false;
    boolean useAttempted = false;
    boolean cancelled = false;
    int tmpCursorIdx = 0;
    int useHintCount = 0;
    /**
     * cursorNum / 3 * 3 is the first slot of the last row the cursor can reach. Keep cursorNum at
     * or below 44 so that row's slots index inside hasLighted.
     */
    int cursorNum = 0;
    boolean allowGraphics = false;
    boolean musicOn = false;
    boolean allowAction = false;
    int majorKeyIdx = 0;
    int hasPresessOne = 0;
    int useItemIdx = 0;
    int majorKeyCount = 0;
    int majorKeyEventCount = 0;
    /**
     * -1 means no text has been requested yet; the hint block below is skipped until a combination
     * or use sets an id.
     */
    int hintId = -1;
    boolean displayHint = false;
    boolean badActionChoice = false;
    boolean soundOn = true;
    boolean fireDoorUnlocked = false;
    boolean cardsUsed = false;
    boolean notepadUsed = false;
    boolean notePageUsed = false;
    boolean businessCardReady = false;
    boolean businessCardUsed = false;
    boolean cameraUsed = false;
    boolean fakeColaUsed = false;
    /**
     * Static, so it is shared by every MapCanvas and is not cleared by creating a new one. The
     * bottle branch in update() depends on it.
     */
    static boolean waterUsed = false;
    boolean bottleUsed = false;
    boolean eraserUsed = false;
    boolean artKeyUsed = false;
    boolean phoneUsable = false;
    boolean hasCharge = false;
    boolean phoneUsed = false;
    boolean herculesPart1Used = false;
    boolean herculesPart2Used = false;
    boolean herculesPart3Used = false;
    boolean herculesPart4Used = false;
    boolean herculesPart5Used = false;
    boolean herculesPart6Used = false;
    boolean artDoorOpened = false;
    boolean discsUsed = false;
    boolean umbrellaUsed = false;
    boolean cordUsed = false;
    boolean mp3Combined = false;
    boolean chopsticksUsed = false;
    boolean gumTaken = false;
    boolean glassesUsed = false;
    boolean enter = false;
    boolean badChoice = false;
    boolean noodlesEaten = false;
    boolean exit = false;
    boolean notebookUsed = false;
    boolean notebookMarked = false;
    boolean phoneSent = false;
    boolean spareFlag = false;
    boolean itemSawitFirstT = false;
    boolean mysteryItemUsed = false;
    boolean mysteryItemPlaced = false;
    boolean phoneChecked = false;
    boolean phoneFinished = false;

    /**
     * Runs one frame of inventory logic: cursor movement, two-step combining, using the selected
     * item, then rebuilding the two-line hint in s. The slots are laid out as rows of 3, with 3
     * rows per page of 9.
     */
    public void update() {
        if (this.backKey == 1) {
            this.cancelled = true;
            this.badActionChoice = false;
        }
        // Cycles 1, 2, 3, 0, so it repeats every 4 calls.
        ++this.useHintCount;
        if (this.useHintCount > 3) {
            this.useHintCount = 0;
        }
        // Moves one slot back within the row of 3 and wraps: column 0 goes to column 2 of the same
        // row.
        if (this.upKey == 1) {
            this.badActionChoice = false;
            if (this.allowMovement) {
                if (this.cursorIdx % 3 != 0) {
                    --this.cursorIdx;
                } else {
                    this.cursorIdx += 2;
                }
            }
        } else if (this.leftKey == 1) {
            // Moves one slot forward within the row and wraps: column 2 goes back to column 0.
            this.badActionChoice = false;
            if (this.allowMovement) {
                if (this.cursorIdx % 3 != 2) {
                    ++this.cursorIdx;
                } else {
                    this.cursorIdx -= 2;
                }
            }
        } else if (this.downKey == 1) {
            this.badActionChoice = false;
            // Steps to the row before. From the first row it jumps to the last row: with cursorNum
            // 10, 10 / 3 * 3 = 9, so slot 1 becomes 10.
            if (this.cursorIdx / 3 != 0) {
                // Set when the step leaves the top row of a 9-slot page, which means it lands on a
                // different page.
                if (this.cursorIdx % 9 != 0 && this.cursorIdx % 9 != 1 &&
                    this.cursorIdx % 9 != 2) {
                    this.hSelectMiniGame = false;
                } else {
                    this.hSelectMiniGame = true;
                }
                this.cursorIdx -= 3;
            } else {
                this.cursorIdx += this.cursorNum / 3 * 3;
                this.hSelectMiniGame = true;
                this.buyAccepted = false;
            }
        } else if (this.rightKey == 1) {
            this.badActionChoice = false;
            // When movement is locked and no purchase was accepted, the first press only unlocks
            // movement and does not move.
            if (!this.allowMovement && !this.buyAccepted) {
                this.allowMovement = true;
            } else if (this.allowMovement) {
                // Steps to the next row. On the last row it wraps to the first: with cursorNum 10,
                // slot 10 becomes 10 - 9 = 1.
                if (this.cursorIdx / 3 != this.cursorNum / 3) {
                    // Set when the step starts from the bottom row of a 9-slot page, which means
                    // it leaves that page.
                    if (this.cursorIdx % 9 != 6 && this.cursorIdx % 9 != 7 &&
                        this.cursorIdx % 9 != 8) {
                        this.vSelectMiniGame = false;
                    } else {
                        this.vSelectMiniGame = true;
                    }
                    this.cursorIdx += 3;
                } else {
                    if (this.cursorIdx % 9 != 6 && this.cursorIdx % 9 != 7 &&
                        this.cursorIdx % 9 != 8) {
                        this.vSelectMiniGame = false;
                    } else {
                        this.vSelectMiniGame = true;
                    }
                    this.cursorIdx -= this.cursorNum / 3 * 3;
                }
            }
        } else {
            this.hSelectMiniGame = false;
            this.vSelectMiniGame = false;
        }
        // Page number of the cursor. For example, slot 21 is on page 2.
        this.tmpCursorIdx = this.cursorIdx / 9;
        // select two items one after the other to try combining them
        if (this.majorKey == 1 &&
            this.hasLighted[this.cursorIdx] &&
            (this.majorKeyCount == 0 || this.majorKeyCount == 1)) {
            // The first press remembers the slot. The second press on a different lit slot
            // completes the pair.
            ++this.majorKeyCount;
            if (this.majorKeyCount == 1) {
                this.majorKeyIdx = this.cursorIdx;
                this.allowGraphics = true;
                this.musicOn = false;
                this.allowAction = false;
                this.badActionChoice = false;
            }
            if (this.majorKeyCount == 2) {
                this.hasPresessOne = this.cursorIdx;
                // Picking the same slot twice does not count as a pair; the selection stays at one
                // item.
                if (this.majorKeyIdx == this.hasPresessOne) {
                    this.majorKeyCount = 1;
                } else {
                    this.musicOn = true;
                }
            }
        }
        if (this.majorKeyCount == 2) {
            // The pair is judged on the third call with the count at 2, counting the call that
            // made the second pick. This gives the selection a few frames to show before the
            // result.
            ++this.majorKeyEventCount;
            if (this.majorKeyEventCount == 3) {
                this.majorKeyEventCount = 0;
                // Pairs match in either order. Only the second item is cleared here; slot 5 stays
                // lit next to the new item in slot 10.
                if ( (this.majorKeyIdx == 5 && this.hasPresessOne == 9) ||
                    (this.majorKeyIdx == 9 && this.hasPresessOne == 5)) {
                    this.allowAction = true;
                    this.useItemIdx = 10;
                    this.hasLighted[this.useItemIdx] = true;
                    this.cursorIdx = 10;
                    // Every matching branch must reset majorKeyCount to 0. The no-match check
                    // below relies on it still being 2.
                    this.majorKeyCount = 0;
                    this.badActionChoice = true;
                    this.hintId = 40;
                    this.hasLighted[9] = false;
                    if (this.soundOn) {
                        cursor.playSuccess();
                    }
                }
                if ( (this.majorKeyIdx == 14 && this.hasPresessOne == 13) ||
                    (this.majorKeyIdx == 13 && this.hasPresessOne == 14)) {
                    // This pair and 29+31 change no slot and show no hint. They only set a flag in
                    // set and switch screenState.
                    this.mp3Combined = true;
                    this.set[80] = true;
                    this.screenState = 1;
                    this.majorKeyCount = 0;
                    if (this.soundOn) {
                        cursor.playSuccess();
                    }
                }
                if ( (this.majorKeyIdx == 21 && this.hasPresessOne == 22) ||
                    (this.majorKeyIdx == 22 && this.hasPresessOne == 21)) {
                    // The phone keeps slot 21 and the battery slot is cleared. hasCharge unlocks
                    // the phone branches in the use chain.
                    this.allowAction = true;
                    this.useItemIdx = 21;
                    this.cursorIdx = 21;
                    this.hasLighted[22] = false;
                    this.badActionChoice = true;
                    this.hintId = 42;
                    this.hasCharge = true;
                    this.majorKeyCount = 0;
                    if (this.soundOn) {
                        cursor.playSuccess();
                    }
                }
                if ( (this.majorKeyIdx == 33 && this.hasPresessOne == 34) ||
                    (this.majorKeyIdx == 34 && this.hasPresessOne == 33)) {
                    this.allowAction = true;
                    this.useItemIdx = 35;
                    this.hasLighted[this.useItemIdx] = true;
                    this.cursorIdx = 35;
                    this.majorKeyCount = 0;
                    this.badActionChoice = true;
                    this.hintId = 44;
                    this.hasLighted[33] = false;
                    this.hasLighted[34] = false;
                    if (this.soundOn) {
                        cursor.playSuccess();
                    }
                }
                if ( (this.majorKeyIdx == 29 && this.hasPresessOne == 31) ||
                    (this.majorKeyIdx == 31 && this.hasPresessOne == 29)) {
                    this.notebookMarked = true;
                    this.set[142] = true;
                    this.screenState = 1;
                    this.majorKeyCount = 0;
                    if (this.soundOn) {
                        cursor.playSuccess();
                    }
                }
                // no combination matched
                if (this.majorKeyCount == 2) {
                    this.allowGraphics = false;
                    this.musicOn = false;
                    this.allowAction = false;
                    this.majorKeyCount = 0;
                    this.badActionChoice = true;
                    this.hintId = 45;
                    if (this.soundOn) {
                        cursor.playFailure();
                    }
                }
            }
        }
        if ( (this.okKey == 1 || this.miniGame == 1) &&
              this.hasLighted[this.cursorIdx]) {
            // Using an item drops any half-made combination, because majorKeyCount is cleared.
            this.useAttempted = true;
            this.allowGraphics = false;
            this.musicOn = false;
            this.allowAction = false;
            this.majorKeyCount = 0;
            // The first matching branch wins, so order matters where one slot has several branches
            // (21, 27, 38). Position checks use the tile formulas; for example, longCoordinate
            // 68..97 gives column 5 or 6.
            if (this.cursorIdx == 2 && this.stage == 1 &&
                (this.majorCoordinate + 22) / 10 == 19 &&
                ( (this.longCoordinate + 7) / 15 == 5 ||
                 (this.longCoordinate + 7) / 15 == 6)) {
                this.fireDoorUnlocked = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 3 && this.stage == 2 &&
                (this.majorCoordinate + 22) / 10 == 9 &&
                (this.longCoordinate + 7) / 15 == 18) {
                this.cardsUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 7) {
                this.notepadUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 8) {
                this.notePageUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 4 && this.stage == 5 &&
                (this.majorCoordinate + 22) / 10 == 8 &&
                (this.longCoordinate + 7) / 15 == 4 &&
                this.businessCardReady) {
                this.businessCardUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 1 && this.stage == 6 &&
                ( ( (this.majorCoordinate + 22) / 10 == 5 &&
                  ( (this.longCoordinate + 7) / 15 == 2 ||
                   (this.longCoordinate + 7) / 15 == 3)) ||
                 ( (this.majorCoordinate + 22) / 10 == 4 &&
                  (this.longCoordinate + 7) / 15 == 3))) {
                // Slot 1 is cleared and the flag is recorded before the slot-0 branch can match,
                // since that branch needs waterUsed and the same spots.
                waterUsed = true;
                this.screenState = 1;
                this.hasLighted[1] = false;
                this.aSetNumber.set(6);
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (waterUsed && this.cursorIdx == 0 && this.stage == 6 &&
                       ( ( (this.majorCoordinate + 22) / 10 == 5 &&
                          ( (this.longCoordinate + 7) / 15 == 2 ||
                           (this.longCoordinate + 7) / 15 == 3)) ||
                        ( (this.majorCoordinate + 22) / 10 == 4 &&
                         (this.longCoordinate + 7) / 15 == 3))) {
                // Plays no sound, unlike most successful uses.
                this.bottleUsed = true;
                this.screenState = 1;
                this.hasLighted[0] = false;
            } else if (this.cursorIdx == 6 && this.stage == 5 &&
                       (this.majorCoordinate + 22) / 10 == 8 &&
                       (this.longCoordinate + 7) / 15 == 4) {
                this.cameraUsed = true;
                this.screenState = 1;
                this.hasLighted[6] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 10 && this.stage == 5 &&
                       (this.majorCoordinate + 22) / 10 == 8 &&
                       (this.longCoordinate + 7) / 15 == 4 &&
                       this.cameraUsed && this.businessCardUsed) {
                // Only matches after both the camera and the business card have been used at this
                // spot.
                this.fakeColaUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 11 && !this.eraserUsed) {
                // Can succeed only once. Later uses fall through to the "cannot use" hint.
                this.eraserUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 12 && this.stage == 2 &&
                       (this.majorCoordinate + 22) / 10 == 14 &&
                       ( (this.longCoordinate + 7) / 15 == 28 ||
                        (this.longCoordinate + 7) / 15 == 29)) {
                this.artKeyUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 15 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart1Used = true;
                this.screenState = 1;
                this.hasLighted[15] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 16 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart2Used = true;
                this.screenState = 1;
                this.hasLighted[16] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 17 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart3Used = true;
                this.screenState = 1;
                this.hasLighted[17] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 18 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart4Used = true;
                this.screenState = 1;
                this.hasLighted[18] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 19 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart5Used = true;
                this.screenState = 1;
                this.hasLighted[19] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 20 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.herculesPart6Used = true;
                this.screenState = 1;
                this.hasLighted[20] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 21 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       ( (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 5) &&
                       this.hasCharge && !this.phoneUsed && this.phoneUsable) {
                // The four slot-21 branches form a sequence. First use needs the stage 7 spot.
                // Later uses work anywhere and pick the step from phoneUsed, notebookMarked,
                // phoneSent and set[143].
                this.phoneUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 21 && this.hasCharge && this.phoneUsed &&
                       !this.phoneSent && !this.notebookMarked) {
                this.phoneChecked = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 21 && this.notebookMarked && this.hasCharge &&
                       !this.set[143]) {
                this.phoneSent = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 21 && this.notebookMarked && this.hasCharge &&
                       this.phoneSent && this.set[143]) {
                this.phoneFinished = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 23 && this.stage == 8 &&
                       (this.majorCoordinate + 22) / 10 == 14 &&
                       ( (this.longCoordinate + 7) / 15 == 4 ||
                        (this.longCoordinate + 7) / 15 == 5)) {
                this.discsUsed = true;
                this.screenState = 1;
                this.hasLighted[23] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 24 && this.stage == 8 &&
                       (this.majorCoordinate + 22) / 10 == 21 &&
                       (this.longCoordinate + 7) / 15 == 4) {
                this.umbrellaUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 25 && this.stage == 8 &&
                       ( (this.majorCoordinate + 22) / 10 == 5 ||
                        (this.majorCoordinate + 22) / 10 == 7) &&
                       (this.longCoordinate + 7) / 15 == 13) {
                this.cordUsed = true;
                this.screenState = 1;
                this.hasLighted[25] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 26 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 25 &&
                       ( (this.longCoordinate + 7) / 15 == 3 ||
                        (this.longCoordinate + 7) / 15 == 2)) {
                this.artDoorOpened = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 28) {
                this.enter = true;
                this.screenState = 1;
                this.hasLighted[28] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 27 &&
                       (this.majorCoordinate + 22) / 10 == 5 &&
                       (this.longCoordinate + 7) / 15 == 5 &&
                       !this.badChoice) {
                // Slot 27 has three branches. Using it at the spot sets badChoice. Using it
                // elsewhere before that gives hint 43. Once badChoice is set, using it anywhere
                // eats it and clears the slot.
                this.badChoice = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 27 && !this.badChoice) {
                this.badActionChoice = true;
                this.hintId = 43;
                if (this.soundOn) {
                    cursor.playDenied();
                }
            } else if (this.cursorIdx == 27 && this.badChoice) {
                this.noodlesEaten = true;
                this.screenState = 1;
                this.hasLighted[27] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 38 && this.stage == 16 &&
                       (this.majorCoordinate + 22) / 10 == 23 &&
                       ( (this.longCoordinate + 7) / 15 == 4 ||
                        (this.longCoordinate + 7) / 15 == 5 ||
                        (this.longCoordinate + 7) / 15 == 6)) {
                // This branch plays the denied sound even though it sets a flag and changes
                // screenState.
                this.mysteryItemPlaced = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playDenied();
                }
            } else if (this.cursorIdx == 38 && this.stage == 7 &&
                       (this.majorCoordinate + 22) / 10 == 25 &&
                       (this.longCoordinate + 7) / 15 == 7) {
                this.mysteryItemUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 30 && this.stage == 11 &&
                       (this.majorCoordinate + 22) / 10 == 24 &&
                       (this.longCoordinate + 7) / 15 == 10) {
                this.glassesUsed = true;
                this.screenState = 1;
                this.hasLighted[30] = false;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 32) {
                this.screenState = 1;
                this.gumTaken = true;
            } else if (this.cursorIdx == 35 && this.stage == 11 &&
                       (this.majorCoordinate + 22) / 10 == 24 &&
                       (this.longCoordinate + 7) / 15 == 10 &&
                       this.glassesUsed) {
                // Requires glassesUsed, which is set by the slot-30 branch at the same spot.
                this.chopsticksUsed = true;
                this.screenState = 1;
            } else if (this.cursorIdx == 37 && this.stage == 16 &&
                       (this.majorCoordinate + 22) / 10 == 23 &&
                       ( (this.longCoordinate + 7) / 15 == 5 ||
                        (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 7)) {
                this.exit = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 36 && this.stage == 16 &&
                       (this.majorCoordinate + 22) / 10 == 23 &&
                       ( (this.longCoordinate + 7) / 15 == 5 ||
                        (this.longCoordinate + 7) / 15 == 6 ||
                        (this.longCoordinate + 7) / 15 == 7)) {
                this.itemSawitFirstT = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else if (this.cursorIdx == 29) {
                this.set[141] = true;
                this.notebookUsed = true;
                this.screenState = 1;
                if (this.soundOn) {
                    cursor.playUse();
                }
            } else {
                // Any lit slot with no matching branch gives hint 41 and leaves all flags
                // untouched.
                this.badActionChoice = true;
                this.hintId = 41;
                if (this.soundOn) {
                    cursor.playDenied();
                }
            }
        }
        if (this.hintId != -1) {
            // A fresh two-line array is built on every call once hintId is set.
            this.s = null;
            this.s = new String[2];
            // without a pending message, describe the item under the cursor
            if (!this.badActionChoice) {
                // badActionChoice marks a pending message (ids 40..45). Without one, the text
                // describes the slot under the cursor. Any direction or back key clears it, so a
                // message lasts only until the next move.
                this.hintId = this.cursorIdx;
            }
            // Ids 0..38 are item slots and 40..45 are messages. Ids such as 39 fall to default: s
            // then holds two nulls and displayHint keeps its previous value.
            switch (this.hintId) {
                case 0:
                    this.s[0] = "空可乐瓶，抓在手";
                    this.s[1] = "里有点粘粘的……";
                    this.displayHint = true;
                    break;
                case 1:
                    this.s[0] = "一桶饮用水，单手";
                    this.s[1] = "举起也没问题！";
                    this.displayHint = true;
                    break;
                case 2:
                    this.s[0] = "打开消防通道大门";
                    this.s[1] = "的钥匙";
                    this.displayHint = true;
                    break;
                case 3:
                    this.s[0] = "塑料扑克，平时都";
                    this.s[1] = "用来打80分";
                    this.displayHint = true;
                    break;
                case 4:
                    this.s[0] = "林的名片，上有电";
                    this.s[1] = "话和QQ号码";
                    this.displayHint = true;
                    break;
                case 5:
                    this.s[0] = "钢笔，不知谁开会";
                    this.s[1] = "后忘记带走";
                    this.displayHint = true;
                    break;
                case 6:
                    this.s[0] = "摄像头，好像只有";
                    this.s[1] = "30万象素";
                    this.displayHint = true;
                    break;
                case 7:
                    this.s[0] = "一本便笺，首页有";
                    this.s[1] = "些淡淡笔痕";
                    this.displayHint = true;
                    break;
                case 8:
                    this.s[0] = "一页便笺，上面写";
                    this.s[1] = "着“527”";
                    this.displayHint = true;
                    break;
                case 9:
                    this.s[0] = "装了清水的可乐瓶";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 10:
                    this.s[0] = "假冒可乐，就差没";
                    this.s[1] = "有气泡啦";
                    this.displayHint = true;
                    break;
                case 11:
                    this.s[0] = "板擦，不怎么起眼";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 12:
                    this.s[0] = "前往美术部的钥匙";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 13:
                    this.s[0] = "耳机，低音沉，高";
                    this.s[1] = "音飘，中音弱……";
                    this.displayHint = true;
                    break;
                case 14:
                    this.s[0] = "国产mp3，音质和";
                    this.s[1] = "功能都很不错！";
                    this.displayHint = true;
                    break;
                case 15:
                    this.s[0] = "大力神分体1";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 16:
                    this.s[0] = "大力神分体2";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 17:
                    this.s[0] = "大力神分体3";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 18:
                    this.s[0] = "大力神分体4";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 19:
                    this.s[0] = "大力神分体5";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 20:
                    this.s[0] = "大力神分体6";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 21:
                    // The text depends on state: slot 21 changes once hasCharge is set, and slot
                    // 27 changes once badChoice is set.
                    if (!this.hasCharge) {
                        this.s[0] = "很不错的手机，但";
                        this.s[1] = "是没有电池";
                    } else {
                        this.s[0] = "已装上电池的彩信";
                        this.s[1] = "手机";
                    }
                    this.displayHint = true;
                    break;
                case 22:
                    this.s[0] = "手机电池，已经充";
                    this.s[1] = "得饱饱了";
                    this.displayHint = true;
                    break;
                case 23:
                    this.s[0] = "正版半条命2光盘";
                    this.s[1] = "一套共六张";
                    this.displayHint = true;
                    break;
                case 24:
                    this.s[0] = "雨季过后，就开始";
                    this.s[1] = "乱扔雨伞……";
                    this.displayHint = true;
                    break;
                case 25:
                    this.s[0] = "很长的电源线，怎";
                    this.s[1] = "么会藏在桌下？";
                    this.displayHint = true;
                    break;
                case 26:
                    this.s[0] = "打开美术部通道大";
                    this.s[1] = "门的钥匙";
                    this.displayHint = true;
                    break;
                case 27:
                    if (!this.badChoice) {
                        this.s[0] = "生泡面，看包装就很";
                        this.s[1] = "有胃口";
                    } else {
                        this.s[0] = "烫熟了的泡面，香";
                        this.s[1] = "气扑鼻";
                    }
                    this.displayHint = true;
                    break;
                case 28:
                    this.s[0] = "再来一杯冰镇饮料";
                    this.s[1] = "，也许没那么困";
                    this.displayHint = true;
                    break;
                case 29:
                    this.s[0] = "雪的笔记本，不";
                    this.s[1] = "该收在身上吧";
                    this.displayHint = true;
                    break;
                case 30:
                    this.s[0] = "策划kp的眼睛，跟";
                    this.s[1] = "我用的度数一样";
                    this.displayHint = true;
                    break;
                case 31:
                    this.s[0] = "油性黑水笔，板书";
                    this.s[1] = "专用";
                    this.displayHint = true;
                    break;
                case 32:
                    this.s[0] = "剩下半包的口香糖";
                    this.s[1] = "，收下先……";
                    this.displayHint = true;
                    break;
                case 33:
                    this.s[0] = "筷子，不知道收在";
                    this.s[1] = "身上干嘛……";
                    this.displayHint = true;
                    break;
                case 34:
                    this.s[0] = "嚼过的口香糖，瞧";
                    this.s[1] = "着挺恶心……";
                    this.displayHint = true;
                    break;
                case 35:
                    this.s[0] = "这个……总能派上";
                    this.s[1] = "用场吧……";
                    this.displayHint = true;
                    break;
                case 36:
                    this.s[0] = "打开自动门的门卡";
                    this.s[1] = "，像烟盒？";
                    this.displayHint = true;
                    break;
                case 37:
                    this.s[0] = "打开大门的钥匙，";
                    this.s[1] = "天啊，终于……";
                    this.displayHint = true;
                    break;
                case 38:
                    this.s[0] = "？";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 40:
                    this.s[0] = "组合成功，获得物";
                    this.s[1] = "品“假冒可乐”";
                    this.displayHint = true;
                    break;
                case 41:
                    this.s[0] = "目前还用不上";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 42:
                    this.s[0] = "组合成功，彩信手";
                    this.s[1] = "机可以使用了";
                    this.displayHint = true;
                    break;
                case 43:
                    this.s[0] = "要煮熟了才能吃";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                case 44:
                    this.s[0] = "组合成功，获得粘";
                    this.s[1] = "了口香糖的筷子";
                    this.displayHint = true;
                    break;
                case 45:
                    this.s[0] = "组合失败!";
                    this.s[1] = "";
                    this.displayHint = true;
                    break;
                default:
                    break;
            }
        }
    }
}
