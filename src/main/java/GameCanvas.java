import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Full-screen game canvas. This part draws the map objects near a cell, by object type.
public class GameCanvas extends FullCanvas {

    // Objects are stored as triples in board.cells: x, y, type.
    MapLoader board = new MapLoader();
    /**
     * In drawPlayer only stage 1 draws anything.
     */
    int stage = 0;

    Image bg;
    Image doorImg;
    Image cokeBox;
    Image onOffImg;
    Image computerImg;
    Image keyImg;
    Image flagImg, bonusImg, coinImg2, bulletImg;
    /**
     * Pixel offset of the view. It is subtracted from every object and cell position before
     * drawing.
     */
    int cameraX = 0;
    int cameraY = 0;
    /**
     * Current cell. It is scaled by 15 on x and by 10 on y to get pixel positions.
     */
    int cellX = 0;
    int cellY = 0;

    int timer = 0;
    /**
     * Picks which on/off frame is shown at cell (9,3) in stage 1.
     */
    boolean canPlay = true;

    /**
     * Draws every stored object whose anchor point lies in a box tied to the current cell and also
     * falls inside the on-screen band. Cells are 15 px wide and 10 px tall. The box always starts
     * at x = cellX*15 and ends at y = cellY*10+10. The type passed in picks the box's width and
     * height.
     */
    void drawVisibleObjects(Graphics g, byte obstacleType) {
        int i = 0;
        int availWidth = 0;
        int availHeight = 0;
        switch (obstacleType) {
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
     * only that frame shows. The image's bottom edge sits on the stored y. Anchor 20 is
     * Graphics.TOP | LEFT. setClip replaces any earlier clip, and this method leaves it set on
     * return.
     */
    void drawObject(Graphics g, int i) {
        // The third value of the triple is the type. A type with no case draws nothing and leaves
        // the clip unchanged.
        switch (board.cells[i * 3 + 2]) {

            case 71:
                // Coin frame 2 (columns 30..44). Type 91 shows frame 0 of the same strip.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - coinImg2.getHeight(),
                        15, 15);
                g.drawImage(coinImg2,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY - coinImg2.getHeight(), 20);

                break;
            case 91:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - coinImg2.getHeight(), 15,
                        15);
                g.drawImage(coinImg2,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - coinImg2.getHeight(),
                        20);

                break;
            case 76:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                // Flag frames are 10 px wide. Types 76, 96 and 97 show frames 0, 1 and 2 (offsets
                // 0, 10, 20).
                g.drawImage(flagImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 20);

                break;
            case 96:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                g.drawImage(flagImg,
                        board.cells[i * 3] - cameraX - 10,
                        board.cells[i * 3 + 1] - cameraY - 14, 20);

                break;
            case 97:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - 14, 10, 14);
                g.drawImage(flagImg,
                        board.cells[i * 3] - cameraX - 20,
                        board.cells[i * 3 + 1] - cameraY - 14, 20);

                break;
            case 84:

                // The clip is 19 × 20 with no horizontal shift, so only the strip's left part
                // shows.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bonusImg.getHeight(),
                        19, 20);
                g.drawImage(bonusImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bonusImg.getHeight(), 20);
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
                        - computerImg.getHeight(), 20);
                break;
            case 65:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 20);
                break;
            case 66:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 15,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 20);
                break;
            case 67:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 60,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 20);
                break;
            case 68:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 75,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 20);
                break;
            case 69:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 15, 15);
                g.drawImage(computerImg,
                        board.cells[i * 3] - cameraX - 45,
                        board.cells[i * 3 + 1] - cameraY
                        - computerImg.getHeight(), 20);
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
                        20);
                break;
            case 98:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - keyImg.getHeight(),
                        15, 19);
                g.drawImage(keyImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - keyImg.getHeight(),
                        20);
                break;
            case 93:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - doorImg.getHeight(),
                        11, 20);
                g.drawImage(doorImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - doorImg.getHeight(),
                        20);
                break;
            case 94:
                // Door frames are 11 px wide. Type 93 shows frame 0 and type 94 frame 1 (offset
                // 11).
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - doorImg.getHeight(),
                        11, 20);
                g.drawImage(doorImg,
                        board.cells[i * 3] - cameraX - 11,
                        board.cells[i * 3 + 1] - cameraY - doorImg.getHeight(),
                        20);
                break;
            case 72:
                // Bullet frames are 15 px wide. This shows frame 4 (offset 60). Other types map as
                // 82→0, 80→1, 90→2, 86→3, 73→5, 83→6, 89→7, 74→8 and 75→9.
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 60,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 73:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 75,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 74:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 120,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 75:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 135,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 80:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 15,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 79:
                // This clip is 30 px wide. At offset 150 it shows frames 10 and 11 together
                // (columns 150..179).
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 30,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 150,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 82:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 83:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 90,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 86:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 45,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 89:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 105,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

                break;
            case 90:
                g.setClip(board.cells[i * 3] - cameraX,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 15,
                        10);
                g.drawImage(bulletImg,
                        board.cells[i * 3] - cameraX - 30,
                        board.cells[i * 3 + 1] - cameraY - bulletImg.getHeight(), 20);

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
                        20);

            }
            if (cellY == 3 && cellX == 9) {

                // canPlay picks the frame. True shows frame 1 (shifted 10 px left). False shows
                // frame 0.
                if (canPlay) {
                    g.setClip((cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), 10, 10);
                    g.drawImage(onOffImg,
                            (cellX * 15) - cameraX + 3 - 10,
                            (cellY * 10 - 12) - (cameraY),
                            20);
                } else {
                    g.setClip((cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), 10, 10);
                    g.drawImage(onOffImg,
                            (cellX * 15) - cameraX + 3,
                            (cellY * 10 - 12) - (cameraY), 20);
                }
            }
        } else if (stage == 8) {
        }

    }

}
