import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * FullCanvas from the Nokia UI API covers the whole screen. This class holds the game state that
 * the three save slots restore.
 */
public class MapCanvas extends FullCanvas {

    Game    game                = null;
    protected int screenState   = -1;
    protected int idleFrames    = 0;
    protected int facingY       = 0;
    static int TRANSITION_SPEED = 3;
    int direction2              = 1;
    int clipWidth;
    int clipHeight;
    int actionPressed           = 0;
    int stage                   = 0;
    int animCount               = 0;
    boolean firstEntry          = true;
    int savedRow                = 0;
    int coins                   = 0;
    int delay                   = 0;
    Image image;
    Image backgroundImage;
    int cursorX                 = 0;
    int cursorY                 = 0;
    int animFrame               = 0;
    /**
     * Constants 0, 0, 8 select the system face, plain style and small size.
     */
    Font font                   = Font.getFont(0, 0, 8);
    String text;
    int counter                 = 0;
    boolean[] eventFlags        = new boolean[160];
    boolean[] achievements      = new boolean[15];
    boolean[] achieved          = new boolean[45];
    boolean musicOn             = true;
    boolean dialogOpen          = false;
    int cellIndex               = 0;
    int energy2                 = 0;
    int ammo                    = 0;
    int level                   = 0;
    boolean doorOpen            = false;
    boolean lightOn             = false;
    boolean comboDone           = false;
    int moneyTotal              = 0;
    int hintFocus               = -1;
    int index                   = 0;
    boolean[] slotFilled        = {false, false, false};
    byte hour0                  = 0;
    byte direction              = 0;
    byte hour1                  = 0;
    byte minute1                = 0;
    byte hour2                  = 0;
    byte minute2                = 0;
    boolean canPlay             = true;
    boolean active              = true;
    int ammo2                   = 0;
    boolean bossMode            = false;
    boolean collected           = false;
    boolean clayTaken           = false;
    boolean bossDefeated        = false;
    boolean hovering            = false;
    boolean cabinetUnlocked     = false;
    boolean cardTaken           = false;
    boolean askedDrink          = false;
    boolean cameraAttached      = false;
    boolean cupTaken            = false;
    boolean boardCleaned        = false;
    static boolean debugMode    = false;
    boolean autoMove            = false;
    boolean cokeTaken           = false;
    boolean brushTaken          = false;
    boolean allPartsCollected   = false;
    int health                  = 0;
    boolean checkpointReached   = false;
    boolean batteryInstalled    = false;
    boolean lockedView          = false;
    boolean hasPart1            = false;
    boolean hasPart2            = false;
    boolean hasPart3            = false;
    boolean alarmOn             = false;
    boolean hasPart5            = false;
    boolean aboutOpen           = false;
    boolean flagA               = false;
    boolean artDoorKeyTaken     = false;
    byte difficulty             = 8;
    byte currentLock            = 0;
    byte effectTimer16          = 0;
    byte batteryLevel           = 0;
    byte batteryCharge          = 0;
    boolean bonusOn             = false;
    boolean bridgeUp            = false;
    boolean bgmOn               = false;
    boolean boxMoved            = false;
    boolean disksTaken          = false;
    boolean newGame             = false;
    boolean bonusVisible        = false;
    boolean checkpoint          = false;
    boolean candyCombined       = false;
    boolean bonusRound          = false;
    boolean glassesTaken        = false;
    boolean buttonDown          = false;
    boolean choiceMade          = false;
    boolean hasKey              = false;
    boolean hasRope             = false;
    boolean canExitGate         = false;
    boolean hasPhone            = false;
    boolean dateKnown           = false;
    boolean codeEntered         = false;
    boolean debugFlag           = false;
    boolean cheatMenu           = false;
    boolean arcVisible          = false;
    boolean camerasOn           = false;
    boolean cardHeld            = false;
    boolean doorCardTaken       = false;
    boolean gateOpenedOnce      = false;
    long startTime              = 0L;
    long currentTime            = 0L;
    String dateCode;
    boolean exitUsed            = false;
    /**
     * Restored from one signed byte, so any saved value must stay within -128..127.
     */
    int idleOffset              = -53;
    boolean panelShowing        = false;
    String message;
    boolean dragSkip            = false;
    /**
     * Indexed [slot][offset]: three slots of 329 bytes, filled by loadSaveData and read by
     * applySaveSlot.
     */
    byte[][] mapTiles;
    boolean canRestore          = false;
    boolean autoSave            = true;
    boolean exitRequested       = false;
    boolean buyMode             = false;
    boolean extraReplyRequested = false;
    boolean hasFocus            = false;
    int layoutIndex             = 0;
    byte animSpeed              = 0;
    byte animLimit              = 0;
    long lastUpdate             = 0L;

    // ============================================
    // SAVE DATA
    // ============================================

    void loadSaveData() {
        // three save slots
        mapTiles = new byte[3][329];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 20; col++) {

                mapTiles[row][col] = 0;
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
                        for (int col = 0; col < 329; col++) {
                            // Every record overwrites all three rows from offset 0, so when the
                            // store holds several records only the last one enumerated survives. A
                            // complete record is 3 × 329 = 987 bytes. A shorter record raises
                            // EOFException after filling what it held, and the remaining bytes
                            // keep the previous record's values or zero.
                            mapTiles[row][col] = dis.readByte();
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
        hour0 = mapTiles[0][210];
        direction = mapTiles[0][211];
        hour1 = mapTiles[1][212];
        minute1 = mapTiles[1][213];
        hour2 = mapTiles[2][214];
        minute2 = mapTiles[2][215];

        // A slot counts as filled only when its own row holds exactly 1 at offset 317, 318 or 319
        // respectively.
        if (mapTiles[0][317] == 1) {
            slotFilled[0] = true;
        } else {
            slotFilled[0] = false;
        }
        if (mapTiles[1][318] == 1) {
            slotFilled[1] = true;
        } else {
            slotFilled[1] = false;
        }
        if (mapTiles[2][319] == 1) {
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
    // - mark drag state flag true
    //
    // Notes:
    // - boolean values stored as byte: 1 = true, anything else = false
    // - integers are decoded using combineBytes
    // - long (timestamps) are decoded using readLong
    // ------------------------------------------------------------------------
    public void applySaveSlot(int slot) {
        // load booleans events
        int byteIndex = 0;
        // slot must be 0, 1 or 2, and loadSaveData must have filled mapTiles first; otherwise the
        // array access throws.
        int eventIndex = 1;
        // Bytes 0–156 fill eventFlags[1..157]. eventFlags[0] comes from byte 322 further down, and
        // entries 158 and 159 keep whatever they held.
        while (byteIndex < 157) {
            if (mapTiles[slot][byteIndex] == 1) {
                eventFlags[eventIndex] = true;
            } else {
                eventFlags[eventIndex] = false;
            }
            byteIndex++;
            eventIndex++;
        }

        // load achievements
        byteIndex = 157;
        int achievedIndex = 0;
        // Bytes 157–195 fill achieved[0..38]; achieved[39..44] keep their current values.
        while (byteIndex < 196) {
            if (mapTiles[slot][byteIndex] == 1) {
                achieved[achievedIndex] = true;
            } else {
                achieved[achievedIndex] = false;
            }
            byteIndex++;
            achievedIndex++;
        }

        byteIndex = 196;
        achievedIndex = 1;
        // Bytes 196–209 fill achievements[1..14]; achievements[0] comes from byte 321.
        while (byteIndex < 210) {
            if (mapTiles[slot][byteIndex] == 1) {
                achievements[achievedIndex] = true;
            } else {
                achievements[achievedIndex] = false;
            }
            byteIndex++;
            achievedIndex++;
        }

        // These always read rows 0, 1 and 2 at fixed offsets, not the chosen slot, so every slot's
        // header values stay as loadSaveData read them.
        hour0 = mapTiles[0][210];
        direction = mapTiles[0][211];
        hour1 = mapTiles[1][212];
        minute1 = mapTiles[1][213];
        hour2 = mapTiles[2][214];
        minute2 = mapTiles[2][215];

        // load other variables
        difficulty = mapTiles[slot][216];
        currentLock = mapTiles[slot][217];
        effectTimer16 = mapTiles[slot][218];
        batteryLevel = mapTiles[slot][219];
        batteryCharge = mapTiles[slot][220];

        if (mapTiles[slot][221] == 1) {
            firstEntry = true;
        } else {
            firstEntry = false;
        }
        if (mapTiles[slot][222] == 1) {
            musicOn = true;
        } else {
            musicOn = false;
        }
        if (mapTiles[slot][223] == 1) {
            dialogOpen = true;
        } else {
            dialogOpen = false;
        }
        if (mapTiles[slot][224] == 1) {
            canPlay = true;
        } else {
            canPlay = false;
        }
        if (mapTiles[slot][225] == 1) {
            active = true;
        } else {
            active = false;
        }
        if (mapTiles[slot][226] == 1) {
            bossMode = true;
        } else {
            bossMode = false;
        }
        if (mapTiles[slot][227] == 1) {
            collected = true;
        } else {
            collected = false;
        }
        if (mapTiles[slot][228] == 1) {
            clayTaken = true;
        } else {
            clayTaken = false;
        }
        if (mapTiles[slot][229] == 1) {
            bossDefeated = true;
        } else {
            bossDefeated = false;
        }
        if (mapTiles[slot][230] == 1) {
            hovering = true;
        } else {
            hovering = false;
        }
        if (mapTiles[slot][231] == 1) {
            cabinetUnlocked = true;
        } else {
            cabinetUnlocked = false;
        }
        if (mapTiles[slot][232] == 1) {
            cardTaken = true;
        } else {
            cardTaken = false;
        }
        if (mapTiles[slot][233] == 1) {
            askedDrink = true;
        } else {
            askedDrink = false;
        }
        if (mapTiles[slot][234] == 1) {
            cameraAttached = true;
        } else {
            cameraAttached = false;
        }
        if (mapTiles[slot][235] == 1) {
            cupTaken = true;
        } else {
            cupTaken = false;
        }
        if (mapTiles[slot][236] == 1) {
            boardCleaned = true;
        } else {
            boardCleaned = false;
        }
        if (mapTiles[slot][237] == 1) {
            // debugMode is static, so loading any slot changes it for every MapCanvas instance.
            debugMode = true;
        } else {
            debugMode = false;
        }
        if (mapTiles[slot][238] == 1) {
            autoMove = true;
        } else {
            autoMove = false;
        }
        if (mapTiles[slot][239] == 1) {
            cokeTaken = true;
        } else {
            cokeTaken = false;
        }
        if (mapTiles[slot][240] == 1) {
            brushTaken = true;
        } else {
            brushTaken = false;
        }
        if (mapTiles[slot][241] == 1) {
            allPartsCollected = true;
        } else {
            allPartsCollected = false;
        }
        if (mapTiles[slot][242] == 1) {
            checkpointReached = true;
        } else {
            checkpointReached = false;
        }
        if (mapTiles[slot][243] == 1) {
            batteryInstalled = true;
        } else {
            batteryInstalled = false;
        }
        if (mapTiles[slot][244] == 1) {
            lockedView = true;
        } else {
            lockedView = false;
        }
        if (mapTiles[slot][245] == 1) {
            hasPart1 = true;
        } else {
            hasPart1 = false;
        }
        if (mapTiles[slot][246] == 1) {
            hasPart2 = true;
        } else {
            hasPart2 = false;
        }
        if (mapTiles[slot][247] == 1) {
            hasPart3 = true;
        } else {
            hasPart3 = false;
        }
        if (mapTiles[slot][248] == 1) {
            alarmOn = true;
        } else {
            alarmOn = false;
        }
        if (mapTiles[slot][249] == 1) {
            hasPart5 = true;
        } else {
            hasPart5 = false;
        }
        if (mapTiles[slot][250] == 1) {
            aboutOpen = true;
        } else {
            aboutOpen = false;
        }
        if (mapTiles[slot][251] == 1) {
            flagA = true;
        } else {
            flagA = false;
        }
        if (mapTiles[slot][252] == 1) {
            artDoorKeyTaken = true;
        } else {
            artDoorKeyTaken = false;
        }
        if (mapTiles[slot][253] == 1) {
            bonusOn = true;
        } else {
            bonusOn = false;
        }
        if (mapTiles[slot][254] == 1) {
            bridgeUp = true;
        } else {
            bridgeUp = false;
        }
        if (mapTiles[slot][255] == 1) {
            bgmOn = true;
        } else {
            bgmOn = false;
        }
        if (mapTiles[slot][256] == 1) {
            boxMoved = true;
        } else {
            boxMoved = false;
        }
        if (mapTiles[slot][257] == 1) {
            disksTaken = true;
        } else {
            disksTaken = false;
        }
        if (mapTiles[slot][258] == 1) {
            newGame = true;
        } else {
            newGame = false;
        }
        if (mapTiles[slot][259] == 1) {
            bonusVisible = true;
        } else {
            bonusVisible = false;
        }
        if (mapTiles[slot][260] == 1) {
            checkpoint = true;
        } else {
            checkpoint = false;
        }
        if (mapTiles[slot][261] == 1) {
            candyCombined = true;
        } else {
            candyCombined = false;
        }
        if (mapTiles[slot][262] == 1) {
            bonusRound = true;
        } else {
            bonusRound = false;
        }
        if (mapTiles[slot][263] == 1) {
            glassesTaken = true;
        } else {
            glassesTaken = false;
        }
        if (mapTiles[slot][264] == 1) {
            buttonDown = true;
        } else {
            buttonDown = false;
        }
        if (mapTiles[slot][265] == 1) {
            choiceMade = true;
        } else {
            choiceMade = false;
        }
        if (mapTiles[slot][266] == 1) {
            hasKey = true;
        } else {
            hasKey = false;
        }
        if (mapTiles[slot][267] == 1) {
            hasRope = true;
        } else {
            hasRope = false;
        }
        if (mapTiles[slot][268] == 1) {
            canExitGate = true;
        } else {
            canExitGate = false;
        }
        if (mapTiles[slot][269] == 1) {
            hasPhone = true;
        } else {
            hasPhone = false;
        }
        if (mapTiles[slot][270] == 1) {
            dateKnown = true;
        } else {
            dateKnown = false;
        }
        if (mapTiles[slot][271] == 1) {
            codeEntered = true;
        } else {
            codeEntered = false;
        }
        if (mapTiles[slot][272] == 1) {
            debugFlag = true;
        } else {
            debugFlag = false;
        }
        if (mapTiles[slot][273] == 1) {
            cheatMenu = true;
        } else {
            cheatMenu = false;
        }
        if (mapTiles[slot][274] == 1) {
            arcVisible = true;
        } else {
            arcVisible = false;
        }
        if (mapTiles[slot][275] == 1) {
            camerasOn = true;
        } else {
            camerasOn = false;
        }
        if (mapTiles[slot][276] == 1) {
            cardHeld = true;
        } else {
            cardHeld = false;
        }
        if (mapTiles[slot][277] == 1) {
            doorCardTaken = true;
        } else {
            doorCardTaken = false;
        }
        if (mapTiles[slot][278] == 1) {
            gateOpenedOnce = true;
        } else {
            gateOpenedOnce = false;
        }
        if (mapTiles[slot][279] == 1) {
            exitUsed = true;
        } else {
            exitUsed = false;
        }
        if (mapTiles[slot][280] == 1) {
            panelShowing = true;
        } else {
            panelShowing = false;
        }

        // load ints
        stage = mapTiles[slot][281];
        animCount = mapTiles[slot][282];
        delay = mapTiles[slot][283];
        animFrame = mapTiles[slot][284];
        cellIndex = mapTiles[slot][285];
        energy2 = mapTiles[slot][286];
        ammo = mapTiles[slot][287];
        level = mapTiles[slot][288];
        hintFocus = mapTiles[slot][289];
        idleOffset = mapTiles[slot][290];
        ammo2 = mapTiles[slot][291];
        health = mapTiles[slot][292];

        // saved position, two bytes each
        savedRow = combineBytes(mapTiles[slot][293], mapTiles[slot][294]);
        coins = combineBytes(mapTiles[slot][295], mapTiles[slot][296]);

        // load the elapsed time and set the start time and currentTime from it
        lastUpdate = readLong(mapTiles[slot], 297);
        startTime = System.currentTimeMillis() - lastUpdate;
        currentTime = System.currentTimeMillis();

        // load date code
        dateCode = new String();
        // Concatenation starts from a string, so each byte is appended as its signed decimal text
        // rather than summed. Bytes 1, 2, 3, 4 give "1234", while 12, 5, 0, 0 give "12500", so the
        // length of dateCode is not fixed.
        dateCode = "" + mapTiles[slot][313] + mapTiles[slot][314] + mapTiles[slot][315] + mapTiles[slot][316] + "";

        animSpeed = mapTiles[slot][327];
        animLimit = mapTiles[slot][328];

        // Unlike loadSaveData, these take all three flags from the applied slot's row. After
        // applying slot 1, slotFilled[0] comes from row 1, offset 317.
        if (mapTiles[slot][317] == 1) {
            slotFilled[0] = true;
        } else {
            slotFilled[0] = false;
        }
        if (mapTiles[slot][318] == 1) {
            slotFilled[1] = true;
        } else {
            slotFilled[1] = false;
        }
        if (mapTiles[slot][319] == 1) {
            slotFilled[2] = true;
        } else {
            slotFilled[2] = false;
        }

        if (mapTiles[slot][320] == 1) {
            autoSave = true;
        } else {
            autoSave = false;
        }

        if (mapTiles[slot][321] == 1) {
            achievements[0] = true;
        } else {
            achievements[0] = false;
        }

        if (mapTiles[slot][322] == 1) {
            eventFlags[0] = true;
        } else {
            eventFlags[0] = false;
        }

        if (mapTiles[slot][323] == 1) {
            buyMode = true;
        } else {
            buyMode = false;
        }

        if (mapTiles[slot][324] == 1) {
            extraReplyRequested = true;
        } else {
            extraReplyRequested = false;
        }

        if (mapTiles[slot][325] == 1) {
            hasFocus = true;
        } else {
            hasFocus = false;
        }

        // These run after all loads so the cursor and layoutIndex take the values just read.
        // doorOpen, lightOn, comboDone and moneyTotal are not stored and always restart cleared.
        canRestore = true;
        dragSkip = true;
        cursorX = savedRow;
        cursorY = coins;
        doorOpen = false;
        lightOn = false;
        comboDone = false;
        moneyTotal = 0;

        layoutIndex = animCount;
    }

    // Combines a high and a low byte into an int; the low byte is read unsigned
    int combineBytes(byte b1, byte b2) {
        int fullByte = 0;
        int differentByte1 = 0;
        int differentByte2 = 0;

        int firstByte = b1;
        int secondByte = b2;

        boolean smallRanged = true;

        if ((int) b2 < 0) {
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
        long longByte8 = 0;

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
     * Acts only when actionPressed is 1. Clearing exitRequested stops paintDialog from drawing on
     * later frames.
     */
    public void restartIfReady() {

        if (actionPressed == 1) {
            resetState();
            layoutIndex = 0;
            // TRANSITION_SPEED is static and not final, so a change to it affects every instance.
            idleFrames = TRANSITION_SPEED;
            direction2 = 1;
            facingY = 0;

            exitRequested = false;

        }

    }

    /**
     * Draws nothing unless exitRequested is set. Layers are painted back to front: background,
     * title bar, stripes, frame, corners, panel, text. Moving one changes what covers what.
     */
    public void paintDialog(Graphics g) {
        if (exitRequested) {
            g.setClip(0, 0, clipWidth, clipHeight);
            g.setColor(0);
            g.fillRect(0, 0, clipWidth, clipHeight);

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

            g.setClip(0, 0, clipWidth, clipHeight);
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
            g.setClip(0, 0, clipWidth, clipHeight);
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
            g.drawImage(backgroundImage, 32, 29, Graphics.TOP | Graphics.LEFT);

            // top right
            g.setClip(133, 29, 12, 12);
            // Each corner is a 12 × 12 clip over backgroundImage, placed so that a different
            // quadrant shows. Drawing at x 121 with the clip starting at 133 shows image columns
            // 12–23, and y 155 against 167 shows rows 12–23. The image must therefore be at least
            // 24 × 24 pixels.
            g.drawImage(backgroundImage, 121, 29, Graphics.TOP | Graphics.LEFT);

            // bottom left
            g.setClip(32, 167, 12, 12);
            g.drawImage(backgroundImage, 32, 155, Graphics.TOP | Graphics.LEFT);

            // bottom right
            g.setClip(133, 167, 12, 12);
            g.drawImage(backgroundImage, 121, 155, Graphics.TOP | Graphics.LEFT);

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

            text = new String();
            text = "      \u51cc\u6668\u67d0\u65f6\uff0c\u75b2\u7d2f\u548c\u5174\u594b\u8fc7\u5ea6\u7684\u4e03\u559c\u4e00\u8fc8\u51fa\u95e8\u69db\uff0c\u5c31\u201c\u5495\u549a\u201d\u4e00\u58f0\u6655\u5012\u5728\u5927\u95e8\u53e3\u2026\u2026\u9884\u77e5\u540e\u4e8b\uff0c\u4e14\u542c\u4e0b\u56de\u5206\u89e3\u2026\u2026";
            // The clip is still the inner panel (42, 54, 93 × 114), so the text is cut to it, and
            // the clip stays there after this method returns.
            drawWrappedText(g, text, 46, 57, 80, 0, 7);

        }

    }

    /**
     * Acts only when actionPressed is 1. It switches screenState to 1, turns autoSave off and
     * clears exitRequested, which ends the paintDialog screen.
     */
    public void resetLoadFlags() {
        if (actionPressed == 1) {

            screenState = 1;
            autoSave = false;

            exitRequested = false;
        }
    }

}
