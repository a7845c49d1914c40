import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas holding the key flags, loaded images and game state for the inventory
 * and password screens. A key flag counts as pressed when it equals 1.
 */
public class MapCanvas extends FullCanvas
   
{
    protected int screenState=-1;
    int canvasWidth;
    int canvasHeight;
    int key1=0;
    int key3=0;
    int key7=0;
    int key9=0;
    int fireKey=0;
    int key2=0;
    int key4=0;
    int key6=0;
    int key8=0;
    int key5=0;
    Image backgroundImage;
    Image allFontImg;
    Image bow1Img;
    Image selectorImage;
    Image cornerImg;
    Image miniSubImg;
    Image locationImg;
    Image slotImage;
    Image itemPreviewImage;
    Image titleImage;
    Image shadeImg;
    Image cursorImage;
    int cameraX=0;
    int cameraY=0;
    Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    String lines[];
    int initedRes=0;
    boolean achieved[]=new boolean[45];
    boolean musicOn=true;
    boolean dialogOpen=false;
    int cellIndex=0;
    boolean atTopEdge=false;
    boolean atBottomEdge=false;
    boolean carrying=false;
    boolean cancelRequested=false;
    int energy2=0;
    int  ammo=0;
    int energy=0;
    boolean doorOpen=false;
    boolean lightOn=false;
    boolean comboDone=false;
    int eventTimer=0;
    int dialogIndex=0;
    int bottomHintSlot=0;
    int hintFocus=-1;
    boolean busy=false;
    boolean failed=false;
    int animCounter=0;
    int blinkTick=0;
    String inputBuffer;
    boolean inputPhase=true;
    int dropCount=0;
    boolean cabinetUnlocked=false;
    boolean debugFlag=false;
    boolean cheatMenu=false;
    String dateCode;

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
            g.drawImage(this.titleImage, (this.canvasWidth - 114) / 2 + 67, (this.canvasHeight - 152) / 2 + 93 - menuY, Graphics.LEFT | Graphics.TOP);

            int arrowTopX = 16 + 12;
            int arrowTopY = 23;
            int arrowW = 11;
            int arrowH = 8;
            int arrowBottomX = 16 + 1;
            int arrowBottomY = 99;
            // bow1Img holds 11x8 frames. Row 0 is used for the upper arrow and row 1 (drawn 8
            // pixels up) for the lower one. Column 1 (11 pixels left) is used when atTopEdge or
            // atBottomEdge is set. The clip is the same in both branches.
            if (!this.atTopEdge) {
                int arrowTopY2 = arrowTopY + 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, Graphics.LEFT | Graphics.TOP);
            } else {
                int arrowTopY2 = arrowTopY + 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1 - 11, (this.canvasHeight - 152) / 2 + arrowTopY2 - menuY, Graphics.LEFT | Graphics.TOP);
            }
            if (!this.atBottomEdge) {
                int arrowY = arrowBottomY - 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowY - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + (arrowY - 8) - menuY, Graphics.LEFT | Graphics.TOP);
            } else {
                int arrowY = arrowBottomY - 6;
                g.setClip((this.canvasWidth - 114) / 2 + arrowTopX + 1, (this.canvasHeight - 152) / 2 + arrowY - menuY, arrowW, arrowH);
                g.drawImage(this.bow1Img, (this.canvasWidth - 114) / 2 + arrowBottomX + 1, (this.canvasHeight - 152) / 2 + (arrowY - 8) - menuY, Graphics.LEFT | Graphics.TOP);
            }

            // Draws every owned item on page energy2. The loop covers whole pages up to the one
            // holding energy: energy 0 to 8 gives 9 cells, energy 9 gives 18. Since achieved has
            // 45 entries, energy must stay at or below 44.
            for (i = 0; i < (this.energy / 9 + 1) * 9; i++) {
                if (i / 9 == this.energy2 && this.achieved[i]) {
                    g.setClip(cornerX + i % 9 % 3 * 17 + 4 - 2, startY + i % 9 / 3 * 17 + 4 - 2, 15, 15);
                    // miniSubImg is a sheet of 15x15 icons, three per row, addressed by the whole
                    // item index: item 10 is taken from (15,45). The screen cell uses the index
                    // within the page, and i%9%3 equals i%3. shadeImg is then laid over every
                    // owned item.
                    g.drawImage(this.miniSubImg, cornerX + i % 9 % 3 * 17 + 4 - 2 - i % 3 * 15, startY + i % 9 / 3 * 17 + 4 - 2 - i / 3 * 15, Graphics.LEFT | Graphics.TOP);
                    g.drawImage(this.shadeImg, cornerX + i % 9 % 3 * 17 + 4 - 2, startY + i % 9 / 3 * 17 + 4 - 2, Graphics.LEFT | Graphics.TOP);
                }
            }
            // The cell at cellIndex is drawn again on a light fill and without the shade, only
            // while musicOn is set. The clip cuts the 17x17 fill to 15x15.
            if (this.cellIndex / 9 == this.energy2 && this.achieved[this.cellIndex] && this.musicOn) {
                g.setClip(cornerX + this.cellIndex % 9 % 3 * 17 + 4 - 2, startY + this.cellIndex % 9 / 3 * 17 + 4 - 2, 15, 15);
                g.setColor(0xdee3ff);
                g.fillRect(cornerX + this.cellIndex % 9 % 3 * 17 + 2, startY + this.cellIndex % 9 / 3 * 17 + 2, 17, 17);
                g.drawImage(this.miniSubImg, cornerX + this.cellIndex % 9 % 3 * 17 + 4 - 2 - this.cellIndex % 3 * 15, startY + this.cellIndex % 9 / 3 * 17 + 4 - 2 - this.cellIndex / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            int slotStep = 17;
            // selectorImage holds 21x21 frames. ammo 0 or 1 shows the first frame; 2 or 3 shifts
            // left by slotRightExtra to show the second. Any other ammo value, or hintFocus -1,
            // draws no selector.
            if ((this.ammo == 0 || this.ammo == 1) && this.musicOn) {
                if (this.hintFocus != -1) {
                    g.setClip(cornerX + this.cellIndex % 9 % 3 * slotStep - 1, startY + this.cellIndex % 9 / 3 * slotStep - 1, slotStep + 4, slotStep + 4);
                    g.drawImage(this.selectorImage, cornerX + this.cellIndex % 9 % 3 * slotStep - 1, startY + this.cellIndex % 9 / 3 * slotStep - 1, Graphics.LEFT | Graphics.TOP);
                }
            }
            int slotRightExtra = slotStep + 4;
            if ((this.ammo == 3 || this.ammo == 2) && this.musicOn) {
                if (this.hintFocus != -1) {
                    g.setClip(cornerX + this.cellIndex % 9 % 3 * slotStep - 1, startY + this.cellIndex % 9 / 3 * slotStep - 1, slotStep + 4, slotStep + 4);
                    g.drawImage(this.selectorImage, cornerX + this.cellIndex % 9 % 3 * slotStep - 1 - slotRightExtra, startY + this.cellIndex % 9 / 3 * slotStep - 1, Graphics.LEFT | Graphics.TOP);
                }
            }
            // eventTimer, dialogIndex and bottomHintSlot are item indexes into the same icon
            // sheet: index n comes from column n%3, row n/3.
            if (this.doorOpen) {
                g.setClip((this.canvasWidth - 114) / 2 + 64, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 64 - this.eventTimer % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 - menuY - this.eventTimer / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.lightOn) {
                g.setClip((this.canvasWidth - 114) / 2 + 64, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 + 32 / 2 + 15 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 64 - this.dialogIndex % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 2 + 32 / 2 + 15 - menuY - this.dialogIndex / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.comboDone) {
                g.setClip((this.canvasWidth - 114) / 2 + 62 + 29, (this.canvasHeight - 152) / 2 + 32 + 6 + 18 - menuY, 15, 15);
                g.drawImage(this.miniSubImg, (this.canvasWidth - 114) / 2 + 62 + 29 - this.bottomHintSlot % 3 * 15, (this.canvasHeight - 152) / 2 + 32 + 6 + 18 - menuY - this.bottomHintSlot / 3 * 15, Graphics.LEFT | Graphics.TOP);
            }
            if (this.hintFocus != -1) {
                // lines must hold at least two strings here. The second is drawn one font height
                // below the first.
                if (this.busy && (this.achieved[this.cellIndex] || this.failed)) {
                    g.setColor(0);
                    g.setClip((this.canvasWidth - 114) / 2 + 10 - 4, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY, 99, 30);
                    g.setFont(this.font);
                    g.drawString(this.lines[0], (this.canvasWidth - 114) / 2 + 10 - 4 + 2, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY, Graphics.LEFT | Graphics.TOP);
                    g.drawString(this.lines[1], (this.canvasWidth - 114) / 2 + 10 - 4 + 2, (this.canvasHeight - 152) / 2 + 114 + 7 - menuY + this.font.getHeight(), Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        // Soft key backgrounds, 39x23, sit below the panel and stick out past both sides (x
        // offsets -27 and +102).
        g.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 13 * 3, 23);
        g.drawImage(this.locationImg, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.LEFT | Graphics.TOP);
        g.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 13 * 3, 23);
        g.drawImage(this.locationImg, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, Graphics.LEFT | Graphics.TOP);
        if (!this.carrying) {
            // allFontImg is cut into 14-pixel-high label strips. The y offsets 140 and 126 select
            // rows 10 and 9, and the right label takes its source 25 pixels further right.
            g.setClip((this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 25, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 70 * 2, Graphics.LEFT | Graphics.TOP);
        } else {
            g.setClip((this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 25, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 - 27 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 98 - 28, Graphics.LEFT | Graphics.TOP);
            // Painting clears carrying, so the alternate left label shows for one frame each time
            // the flag is set.
            this.carrying = false;
        }
        if (!this.cancelRequested) {
            g.setClip((this.canvasWidth - 114) / 2 + 102 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 24, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 + 102 + 7 - 25, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 70 * 2, Graphics.LEFT | Graphics.TOP);
        } else {
            // Once cancelRequested is set, the next paint switches screenState to 1 and clears
            // busy, besides drawing the alternate right label once.
            this.screenState = 1;
            this.busy = false;
            g.setClip((this.canvasWidth - 114) / 2 + 102 + 7, (this.canvasHeight - 152) / 2 + 3 + 154 + 5, 24, 14);
            g.drawImage(this.allFontImg, (this.canvasWidth - 114) / 2 + 102 + 7 - 25, (this.canvasHeight - 152) / 2 + 3 + 154 + 5 - 126, Graphics.LEFT | Graphics.TOP);
            this.cancelRequested = false;
        }
    }
   
   
    /**
     * Cursor cells are 15 pixels wide and 10 high in map space, offset by the camera. cursorImage
     * has two 7x9 frames: animCounter 3, 4 or 5 shows the first, any other value the second.
     */
    void drawCursor(Graphics g,int row,int col)
   {
        if(this.animCounter==3 ||this.animCounter==4 || this.animCounter==5)
        {
          g.setClip(col*15+4-cameraX,row*10-3-cameraY,7,9);
          g.drawImage(cursorImage,col*15+4-cameraX,row*10-3-cameraY,Graphics.LEFT|Graphics.TOP);
         
        }
        else
         {  
           g.setClip(col*15+4-cameraX,row*10-3-cameraY,7,9);
           g.drawImage(cursorImage,col*15+4-7-cameraX,row*10-3-cameraY,Graphics.LEFT|Graphics.TOP);
        }
   }

    // Advances the caret blink and appends the pressed digit to the password input.
    public void updateInput()
    {
      StringBuffer strBuffer;
      // blinkTick cycles 0, 1, 2. The caret is drawn only at 2, so it is visible one update in
      // three.
      blinkTick++;
     if(blinkTick==3)
     blinkTick=0;
      if(inputPhase==true)
      {
        // At most one digit is added per call, even if several flags are 1. They are tested in
        // this order, so key1 wins, and fireKey enters 0. inputBuffer must not be null: appending
        // a null String adds the text "null".
        if(this.key1==1)
        {
           strBuffer= new StringBuffer().append(inputBuffer);
           strBuffer.append("1");
           inputBuffer= strBuffer.toString();
        }
        else if(this.fireKey==1)
        {
           strBuffer= new StringBuffer().append(inputBuffer);
           strBuffer.append("0");
           inputBuffer= strBuffer.toString();
        }
        else if(this.key3==1)
        {
           strBuffer= new StringBuffer().append(inputBuffer);
           strBuffer.append("3");
           inputBuffer= strBuffer.toString();
        }
        else if(this.key7==1)
        {
           strBuffer= new StringBuffer().append(inputBuffer);
           strBuffer.append("7");
           inputBuffer= strBuffer.toString();
        }
        else if(this.key9==1)
        {
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("9");
            inputBuffer= strBuffer.toString();
        }
        else if(this.key2==1)
        {
          
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("2");
            inputBuffer= strBuffer.toString();
        }
        else if(this.key8==1)
        {
          
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("8");
            inputBuffer= strBuffer.toString();
        }
        else if(this.key4==1)
        {
          
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("4");
            inputBuffer= strBuffer.toString();
        }
        else if(this.key6==1)
        {
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("6");
            inputBuffer= strBuffer.toString();
        }
        else if(this.key5==1)
        {
            strBuffer= new StringBuffer().append(inputBuffer);
            strBuffer.append("5");
            inputBuffer= strBuffer.toString();
        }
      }
      else
       {
          // After entry ends, each update counts toward the 12 that keep the result message on
          // screen.
          dropCount++;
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
         
        // Entry ends when the length equals exactly 6 (4 with debugFlag). This is checked on
        // paint, so it relies on no more than one digit being appended between paints.
        if(inputPhase==true)

        { 
          g.setClip(10+21, 8+12, 118, 42);
          g.setColor(0x000000);
          if(debugFlag== false)
             g.drawString("\u8bf7\u8f93\u5165\u7535\u8111\u5bc6\u7801\uff1a",10+21,8+16,Graphics.LEFT|Graphics.TOP);
          else
             g.drawString("\u8bf7\u8f93\u5165\u8f6f\u4ef6\u5bc6\u7801\uff1a",10+21,8+16,Graphics.LEFT|Graphics.TOP);
          g.fillRect(10+22, 8+34, 102, 20);
          g.setColor(0xffffff);
          g.setClip(10+23, 8+35, 116, 20);
          g.fillRect(10+23, 8+35, 100, 20-2);
          g.setColor(0);
          g.drawString(inputBuffer,10+25,8+37,Graphics.LEFT|Graphics.TOP);
          if(blinkTick==2)
             g.fillRect(10+25+inputBuffer.length() *7,8+37,2,16);
          if(debugFlag== false)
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
              if(debugFlag== false)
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
                    this.cheatMenu=true;
                   }
                 else

                  {
                      g.setColor(0x000000);
                      g.setClip(10+21, 8+12, 118, 40);
                      
                      g.drawString("\u5bc6\u7801\u9519\u8bef\uff01", 10+21,8+12,Graphics.LEFT|Graphics.TOP);
                      g.drawString("\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", 10+21,8+37,Graphics.LEFT|Graphics.TOP);
                      
                   }
              }
           
           // dropCount advances only in updateInput. Reaching 12 sends the canvas back to state 1
           // and re-arms entry.
           if(dropCount==12)
           {
            dropCount=0;
            inputPhase=true;
            this.screenState=1;
           }
          
           
         
          
           
        }
    
     
    
    }
    
   
  
}
