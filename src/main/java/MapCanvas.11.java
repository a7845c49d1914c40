import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapCanvas extends FullCanvas {
    protected int screenState = -1;
    protected int idleFrames = 0;
    int canvasWidth;
    int canvasHeight;
    MapLoader board = new MapLoader();
    int stage = 0;
    int animCount = 0;
    boolean firstEntry = true;
    int savedRow = 0;
    int coins = 0;
    int delay = 0;
    Image backgroundImage;
    Image backgroundImg;
    Image highlightImage;
    Image bonusImage2;
    Image overlayImage;
    Image npcImg;
    Image pauseImage;
    int cameraX = 0;
    int cameraY = 0;
    int cursorX = 0;
    int cursorY = 0;
    int panelX = 0;
    int panelY = 0;
    int cursorDir = 0;
    int animFrame = 0;
    // Column of the sprite sheet used for each walking animation frame
    int[] dirCycle = {0, 1, 2, 1};
    int cellX = 0;
    int cellY = 0;
    /**
     * Face 0, style 0 and size 8 are the MIDP constants for system face, plain style and small
     * size. lineHeight is taken from this font when the object is constructed.
     */
    Font font = Font.getFont(0, 0, 8);
    int lineIndex = 0;
    int blinkFrame = 0;
    String[] lines;
    String text;
    boolean menuOpen = false;
    int drawClock = 0;
    int lineHeight = font.getHeight();
    boolean[] eventFlags = new boolean[160];
    boolean[] achievements = new boolean[15];
    public boolean paused = false;
    boolean[] achieved = new boolean[45];
    boolean musicOn = true;
    boolean dialogOpen = false;
    int cellIndex = 0;
    boolean atTopEdge = false;
    boolean atBottomEdge = false;
    boolean carrying = false;
    boolean cancelRequested = false;
    int energy2 = 0;
    int ammo = 0;
    int level = 0;
    boolean doorOpen = false;
    boolean lightOn = false;
    boolean comboDone = false;
    int eventTimer = 0;
    int dialogIndex = 0;
    int bottomHintSlot = 0;
    int moneyTotal = 0;
    int itemCount = 0;
    int hintFocus = -1;
    boolean busy = false;
    boolean failed = false;
    int animCounter = 0;
    int blinkTimer = 0;
    int pendingValue = 0;
    boolean finished = false;
    boolean downMoved = false;
    byte musicId = 0;
    boolean fadingOut = false;
    boolean exploding = false;
    boolean invincible = false;
    boolean shakeFlag = false;
    int energy = 0;
    byte selectedOption = 0;
    boolean canPlay = true;
    boolean active = true;
    int ammo2 = 0;
    int cooldown = 0;
    boolean talkStarted = false;
    boolean itemUsed = false;
    boolean doorLocked = false;
    boolean hintShown = false;
    boolean messageShown = false;
    int stepCount = 0;
    boolean soundOn = true;
    int scrollOffset = 0;
    boolean gameOver = false;
    boolean saved = false;
    int dialogStep = 0;
    boolean askedDrink = false;
    boolean cameraAttached = false;
    boolean cupTaken = false;
    boolean boardCleaned = false;
    static boolean debugMode = false;
    boolean autoMove = false;
    boolean cokeTaken = false;
    boolean brushTaken = false;
    boolean allPartsCollected = false;
    int health = 0;
    boolean hasPart2 = false;
    boolean batteryInstalled = false;
    boolean lockedView = false;
    boolean hasPart1 = false;
    boolean checkpointReached = false;
    boolean hasPart3 = false;
    boolean alarmOn = false;
    boolean hasPart5 = false;
    boolean aboutOpen = false;
    boolean flagA = false;
    boolean artDoorKeyTaken = false;
    byte difficulty = 8;
    byte currentLock = 0;
    byte effectTimer16 = 0;
    byte batteryLevel = 0;
    byte batteryCharge = 0;
    boolean bgmOn = false;
    boolean drawerOpened = false;
    boolean lampOn = false;
    boolean boxMoved = false;
    boolean disksTaken = false;
    boolean newGame = false;
    boolean bonusVisible = false;
    boolean checkpoint = false;
    boolean candyCombined = false;
    boolean bonusRound = false;
    boolean glassesTaken = false;
    boolean buttonDown = false;
    boolean choiceMade = false;
    boolean hasKey = false;
    boolean hasRope = false;
    boolean canExitGate = false;
    boolean hasPhone = false;
    boolean dateKnown = false;
    boolean codeEntered = false;
    boolean debugFlag = false;
    boolean cheatMenu = false;
    boolean arcVisible = false;
    boolean camerasOn = false;
    boolean cardHeld = false;
    boolean doorCardTaken = false;
    boolean gateOpenedOnce = false;
    long startTime = 0L;
    long currentTime = 0L;
    boolean exitUsed = false;
    int idleOffset = -53;
    boolean panelShowing = false;
    int extraCount = 0;
    boolean inventoryOpen = false;
    byte lastSelection = 0;
    boolean advanced = false;
    boolean dragSkip = false;
    boolean canRestore = false;
    boolean autoSave = true;
    boolean exitRequested = false;
    int pageOffset = 0;
    boolean buyMode = false;
    boolean extraReplyRequested = false;
    boolean hasFocus = false;
    int layoutIndex = 0;
    byte animSpeed = 0;
    byte animLimit = 0;
    long lastUpdate = 0L;

    public void drawSynopsis(Graphics g)
    {
        // Nothing is drawn unless exitRequested is set.
        if(exitRequested)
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
            g.drawImage(backgroundImage, 32, 29, 20);
            g.setClip(133,29,12,12);
            g.drawImage(backgroundImage, 121, 29, 20);
            g.setClip(32,167,12,12);
            g.drawImage(backgroundImage, 32, 155, 20);
            g.setClip(133,167,12,12);
            g.drawImage(backgroundImage, 121, 155, 20);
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
            text=new String();
            // The leading spaces indent the first wrapped line.
            text="      05年平安夜，星辰公司狂欢party，开发部小林在数十好汉啤酒围攻下，醉卧在深蓝色厚地毯上……";
            // This draws page 0 with linesPerPage 7, which gives 8 lines of 80 px starting inside
            // the inset panel.
            drawWrappedText(g,text,46,57,80,0,7);

        }
    }

    // Splits the text into lines no wider than lineWidth and draws one page of outlined lines
    void drawWrappedText(Graphics g, String s, int x, int y, int lineWidth, int lineIndex, int linesPerPage)
    {
        // A fresh 120-slot table is built on every call. Unused slots stay "" so that short texts
        // draw blank lines rather than nulls.
        lines=new String[120];
        int lineNumber=0;
        for(int i=0;i<120;i++)
            lines[i] = "";
        for(int i=0;i<s.length();i++)
        {
            if(s.charAt(i)=='\n')
                lineNumber++;
            else
                lines[lineNumber] = lines[lineNumber] + String.valueOf(s.charAt(i));
            // A line wraps only after it has grown past lineWidth, so a drawn line can be one
            // character wider than lineWidth. Wrapping is skipped on the last character and before
            // a '\n', so that neither leaves an empty line behind.
            if((font.stringWidth(lines[lineNumber]) > lineWidth) && (i != s.length() - 1) && (s.charAt(i + 1) != '\n'))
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
            g.drawString(lines[i + lineIndex * (linesPerPage + 1)], x, (y - 1) + i * lineHeight, 20);
            g.drawString(lines[i + lineIndex * (linesPerPage + 1)], x - 1, y + i * lineHeight, 20);
            g.drawString(lines[i + lineIndex * (linesPerPage + 1)], x, y + 1 + i * lineHeight, 20);
            g.drawString(lines[i + lineIndex * (linesPerPage + 1)], x + 1, y + i * lineHeight, 20);
            g.setColor(0xffffff);
            g.drawString(lines[i + lineIndex * (linesPerPage + 1)], x, y + i * lineHeight, 20);
        }
    }

    // Restores the game state to its starting values
    void resetState(){
        stage = 0;
        animCount = 0;
        firstEntry = true;
        savedRow = 0;
        coins = 0;
        delay = 0;
        cameraX = 0;
        cameraY = 0;
        cursorX = 0;
        cursorY = 0;
        panelX = 0;
        panelY = 0;
        cursorDir = 0;
        animFrame = 0;
        cellX = 0;
        cellY = 0;
        lineIndex = 0;
        blinkFrame = 0;
        menuOpen = false;
        drawClock = 0;
        // The loop bounds 160, 15 and 45 are the lengths of eventFlags, achievements and achieved.
        for(int i = 0; i < 160; i++) {
            eventFlags[i] = false;
        }
        for(int i = 0; i < 15; i++) {
            achievements[i] = false;
        }
        for(int i = 0; i < 45; i++) {
            achieved[i] = false;
        }
        musicOn = true;
        dialogOpen = false;
        cellIndex = 0;
        atTopEdge = false;
        atBottomEdge = false;
        carrying = false;
        cancelRequested = false;
        energy2 = 0;
        ammo = 0;
        level = 0;
        doorOpen = false;
        lightOn = false;
        comboDone = false;
        eventTimer = 0;
        dialogIndex = 0;
        bottomHintSlot = 0;
        moneyTotal = 0;
        itemCount = 0;
        hintFocus = -1;
        busy = false;
        failed = false;
        animCounter = 0;
        blinkTimer = 0;
        pendingValue = 0;
        finished = false;
        downMoved = false;
        musicId = 0;
        fadingOut = false;
        exploding = false;
        invincible = false;
        shakeFlag = false;
        energy = 0;
        canPlay = true;
        active = true;
        ammo2 = 0;
        cooldown = 0;
        talkStarted = false;
        itemUsed = false;
        doorLocked = false;
        hintShown = false;
        messageShown = false;
        stepCount = 0;
        soundOn = true;
        scrollOffset = 0;
        gameOver = false;
        saved = false;
        dialogStep = 0;
        askedDrink = false;
        cameraAttached = false;
        cupTaken = false;
        boardCleaned = false;
        // debugMode is static, so clearing it affects every instance.
        debugMode = false;
        autoMove = false;
        cokeTaken = false;
        brushTaken = false;
        allPartsCollected = false;
        health = 0;
        hasPart2 = false;
        batteryInstalled = false;
        lockedView = false;
        hasPart1 = false;
        checkpointReached = false;
        hasPart3 = false;
        alarmOn = false;
        hasPart5 = false;
        aboutOpen = false;
        flagA = false;
        artDoorKeyTaken = false;
        difficulty = 8;
        currentLock = 0;
        effectTimer16 = 0;
        batteryLevel = 0;
        batteryCharge = 0;
        bgmOn = false;
        drawerOpened = false;
        lampOn = false;
        boxMoved = false;
        disksTaken = false;
        newGame = false;
        bonusVisible = false;
        checkpoint = false;
        candyCombined = false;
        bonusRound = false;
        glassesTaken = false;
        buttonDown = false;
        choiceMade = false;
        hasKey = false;
        hasRope = false;
        canExitGate = false;
        hasPhone = false;
        dateKnown = false;
        codeEntered = false;
        debugFlag = false;
        cheatMenu = false;
        arcVisible = false;
        camerasOn = false;
        cardHeld = false;
        doorCardTaken = false;
        gateOpenedOnce = false;
        startTime = 0L;
        currentTime = 0L;
        exitUsed = false;
        idleOffset = -53;
        panelShowing = false;
        extraCount = 0;
        inventoryOpen = false;
        lastSelection = 0;
        advanced = false;
        dragSkip = false;
        canRestore = false;
        autoSave = true;
        exitRequested = false;
        pageOffset = 0;
        buyMode = false;
        extraReplyRequested = false;
        hasFocus = false;
        layoutIndex = 0;
        animSpeed = 0;
        animLimit = 0;
        lastUpdate = 0L;
    }

    /**
     * The four 1 px offsets drawn in bgColor form an outline, and the fgColor pass drawn last sits
     * on top. Anchor 20 is TOP | LEFT.
     */
    void drawOutlinedText(Graphics g, String s, int x, int y, Font f, int bgColor, int fgColor)
    {
        g.setClip(0, 0, canvasWidth, canvasHeight);
        g.setColor(bgColor);
        g.setFont(f);
        g.drawString(s, x, y - 1, 20);
        g.drawString(s, x + 1, y, 20);
        g.drawString(s, x, y + 1, 20);
        g.drawString(s, x - 1, y, 20);
        g.setColor(fgColor);
        g.drawString(s, x, y, 20);
    }

    public void paint(Graphics g){
        // The paused screen fills a fixed 176x208 area rather than canvasWidth by canvasHeight. It
        // returns early, so the paint2 overlay is not drawn while paused.
        if(paused)
        {
            g.setClip(0, 0, 176, 208);
            g.setColor(0);
            g.fillRect(0, 0, 176, 208);
            g.drawImage(pauseImage, 15, 65, 20);
            return;
        }
        int i;
        int j;
        // A screenState with no case here draws nothing apart from the paint2 overlay.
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
                paintScreen(g);
                break;

            case 6:
                drawDialog(g);
                break;

            case 18:
                drawSynopsis(g);
                break;

            case 1:
                // In stage 1 with canPlay set, only a black screen is shown. The player sprite is
                // drawn only when autoSave is off.
                if (stage == 1 && canPlay) {
                    g.setColor(0);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    if (!autoSave) {
                        if (stage == 1 && !achievements[0]) {
                            drawCursor(g, 2, 9);
                        }
                        g.setClip(panelX, panelY, 15, 25);
                        // The sprite sheet has 15x25 frames. The column comes from
                        // dirCycle[animFrame], so animFrame must stay within 0..3, and the row
                        // comes from cursorDir. The clip shows a single frame.
                        g.drawImage(npcImg, panelX - dirCycle[animFrame] * 15, panelY - cursorDir * 25, 20);
                    }
                } else {
                    g.setColor(2128505);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    for (i = 0; i < board.rows; i++) {
                        for (j = 0; j < board.cols; j++) {
                            // The bonus image is drawn when the loop reaches row 3, column 16,
                            // before the visibility test. Cells visited after that point draw over
                            // it.
                            if (stage == 8 && i == 3 && j == 16 && bonusVisible) {
                                g.setClip(180 - cameraX, 10 - cameraY, 59, 20);
                                g.drawImage(bonusImage2, 180 - cameraX, 10 - cameraY, 20);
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
                                    g.setClip(panelX, panelY, 15, 25);
                                    g.drawImage(npcImg, panelX - dirCycle[animFrame] * 15, panelY - cursorDir * 25, 20);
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
                if (stage == 1 && canPlay) {
                    g.setColor(0);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    if (!autoSave) {
                        if (stage == 1 && !achievements[0]) {
                            drawCursor(g, 2, 9);
                        }
                        g.setClip(panelX, panelY, 15, 25);
                        g.drawImage(npcImg, panelX - dirCycle[animFrame] * 15, panelY - cursorDir * 25, 20);
                    }
                } else {
                    g.setColor(2128505);
                    g.fillRect(0, 0, canvasWidth, canvasHeight);
                    for (i = 0; i < board.rows; i++) {
                        for (j = 0; j < board.cols; j++) {
                            if (stage == 8 && i == 3 && j == 16 && bonusVisible) {
                                g.setClip(180 - cameraX, 10 - cameraY, 59, 20);
                                g.drawImage(bonusImage2, 180 - cameraX, 10 - cameraY, 20);
                            }

                            cellY = i;
                            cellX = j;
                            if (j * 15 - cameraX >= -45 && j * 15 - cameraX <= 176 && i * 10 - cameraY >= -15 && i * 10 - cameraY <= 248) {
                                if (i == (cursorY + 22) / 10 && j == (cursorX + 7) / 15) {
                                    g.setClip(panelX, panelY, 15, 25);
                                    g.drawImage(npcImg, panelX - dirCycle[animFrame] * 15, panelY - cursorDir * 25, 20);
                                } else {
                                    drawCell(g, i, j);
                                }

                            }
                        }
                    }
                    drawLineEffects(g);
                    drawRoomName(g);
                }
                paintDialog2(g);
                if (flagA) {
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(backgroundImg, 63, 72, 20);
                }
                // The highlight sits on top of the same panel image. When flagA and hasPart2 are
                // both set, the panel image is drawn twice.
                if (hasPart2) {
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(backgroundImg, 63, 72, 20);
                    g.setClip(63, 72, 50, 65);
                    g.drawImage(highlightImage, 63, 72, 20);
                }
                break;

            case 5:
                drawPasswordScreen(g);
                break;

            case 19:
                paintDialog(g);
                break;

            case 3:
                drawInventory(g);
                break;
        }
        // A nonzero idleFrames adds the paint2 overlay on top of every unpaused state.
        if (idleFrames != 0) {
            paint2(g);
        }
    }
}
