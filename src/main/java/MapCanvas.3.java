import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen map view. Each tile is 15 px wide and 10 px tall, so tile (i, j) has its top-left
 * corner at (j*15 - cameraX, i*10 - cameraY) on screen.
 */
public class MapCanvas extends FullCanvas
{
    MapLoader board = new MapLoader();
    /**
     * drawCell checks this value to pick animations, bridge frames and hint cursors for particular
     * stages.
     */
    int stage = 0;

    Image backgroundImage;
    Image doorImage;
    Image cokeBox;
    Image fanImg;
    Image keyImage;
    Image doorImage2;
    Image doorImg;
    Image oreImage;
    Image nailImage;
    Image coinImage;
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
    Image shelfImage;
    Image board2;
    Image archImage;
    Image cabinetImg;
    Image bonusImage;
    Image bannerImage;
    Image coinImage2;
    Image flagImage2;
    Image door1Img;
    Image bridgeImage;
    Image auraImage;
    int cameraX = 0;
    int cameraY = 0;

    int cursorY = 0;
    int drawClock = 0;

    /**
     * Indices 0..14. drawCell reads 1 to 14 and shows a tile's hint cursor only while that entry
     * is still false.
     */
    boolean[] achievements = new boolean[15];

    boolean canPlay = true;
    boolean active = true;
    /**
     * There is one entry per cooldown value, so cooldown must stay in 0..15 while the triple fan
     * animates. An entry k draws fan frame k at offset -13*k.
     */
    int[] frameSteps = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1, 1 };
    int cooldown = 0;
    boolean askedDrink = false;

    // Draws the map object of the tile at row i, column j, shifted by the camera.
    void drawCell(Graphics g, int i, int j) {
        // Tile codes are tested in these ranges, in this order. A code of 0 or less, above 63, or
        // 26 (its range has no case for it) draws nothing. Each case leaves its clip on g, so
        // later drawing inherits that clip unless it is reset.
        if(board.tiles[i][j] > 60 && board.tiles[i][j] <= 63) {
            switch(board.tiles[i][j]) { // Thick Objects
                case 61:
                    // Sprites are strips of frames. The clip keeps a 15 x 19 window, and shifting
                    // the image 60 px left shows its fifth 15-px frame. Anchor 20 is TOP|LEFT, and
                    // i*10+10 - height puts the sprite's bottom on the tile's bottom edge.
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-60,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 62:
                    g.setClip(j*15-cameraX,i*10+10-bonusImage.getHeight()-cameraY,45,20);
                    // -51+32 = -19. Code 45 uses -64, exactly 45 px further left, so the two codes
                    // show neighbouring 45-px frames of bonusImage.
                    g.drawImage(bonusImage,j*15-cameraX-51+32,i*10+10-bonusImage.getHeight()-cameraY,20);
                    // This is called after the image so that anything it paints lands over the
                    // sprite.
                    drawVisibleObjects(g,(byte)62);
                    break;
                case 63:
                    g.setClip(j*15-cameraX,i*10+10-crateImage.getHeight()-cameraY,15,28);
                    g.drawImage(crateImage,j*15-cameraX,i*10+10-crateImage.getHeight()-cameraY,20);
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
                    g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,15,40);
                    g.drawImage(doorImage2,j*15-n*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,20);
                    break;
                case 2: // Barrel x2
                    g.setClip(j*15-cameraX,i*10+10-barrelImage.getHeight()-cameraY,15,20);
                    g.drawImage(barrelImage,j*15-cameraX-30,i*10+10-barrelImage.getHeight()-cameraY,20);
                    break;
                case 3: // Key
                    g.setClip(j*15-cameraX,i*10+10-keyImage.getHeight()-cameraY,15,19);
                    g.drawImage(keyImage,j*15-cameraX,i*10+10-keyImage.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)3);
                    break;
                case 4: // Exit Door
                    g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,15,40);
                    g.drawImage(doorImage2,j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,20);
                    // The player is drawn after the exit door so it is painted over it.
                    drawPlayer(g,0,0);
                    break;
                case 5: // Fan
                    g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                    g.drawImage(fanImg,j*15-39-cameraX,i*10+10-fanImg.getHeight()-cameraY,20);
                    break;
                case 6: // Triple Fan
                    // The fan animates only in stage 1 while canPlay is false and active is true.
                    // Otherwise it shows the still frame at offset 39, which is the fourth 13-px
                    // frame.
                    if(stage == 1 && !canPlay && active == true) {
                        g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                        g.drawImage(fanImg,j*15-13*frameSteps[cooldown]-cameraX,i*10+10-fanImg.getHeight()-cameraY,20);
                    } else {    
                        g.setClip(j*15-cameraX,i*10+10-fanImg.getHeight()-cameraY,13,20);
                        g.drawImage(fanImg,j*15-39-cameraX,i*10+10-fanImg.getHeight()-cameraY,20);
                    }
                    break;
                case 7: // Electric Door
                    g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,15,40);
                    g.drawImage(doorImage2,j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,20);
                    // The aura window is 30 x 20. It starts one tile to the left of the door and
                    // 10 px below the door image's top.
                    g.setClip(j*15-cameraX-15,i*10+10-doorImage2.getHeight()-cameraY+10,30,20);
                    g.drawImage(auraImage,j*15-cameraX-15,i*10+10-doorImage2.getHeight()-cameraY+10,20);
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
                    g.drawImage(cpTable2,j*15-cameraX,i*10+10-cpTable2.getHeight()-cameraY,20);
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
                    g.drawImage(cpTable3,j*15-cameraX,i*10+20-cpTable3.getHeight()-cameraY,20);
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
                    g.drawImage(cpTable1,j*15-cameraX,i*10+10-cpTable1.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)11);
                    if(stage == 9 && i == 22 && j == 6 && achievements[8] == false) {
                        drawCursor(g,21,8);
                    }
                    break;
                case 12: // Table 1
                    g.setClip(j*15-cameraX,i*10+10-nailImage.getHeight()-cameraY,45,20);
                    g.drawImage(nailImage,j*15-cameraX,i*10+10-nailImage.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)12);
                    break;
                case 13: // Table 2
                    g.setClip(j*15-cameraX,i*10+10-nailImage.getHeight()-cameraY,45,20);
                    g.drawImage(nailImage,j*15-cameraX-45,i*10+10-nailImage.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)13);
                    break;
                case 14: // Computer 4
                    g.setClip(j*15-cameraX,i*10+10-cpTable4.getHeight()-cameraY,45,30);
                    g.drawImage(cpTable4,j*15-cameraX,i*10+10-cpTable4.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)14);
                    if(stage == 14 &&i == 13 && j == 3 && achievements[12] == false) {
                        drawCursor(g,12,4);
                    }
                    break;
                case 15: // Ore
                    g.setClip(j*15-cameraX,i*10+10-oreImage.getHeight()-cameraY,15,40);
                    g.drawImage(oreImage,j*15-cameraX,i*10+10-oreImage.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)15);
                    break;
                case 16: // Fence v1
                    g.setClip(j*15-cameraX,i*10+10-fenceImage.getHeight()-cameraY,15,20);
                    g.drawImage(fenceImage,j*15-cameraX,i*10+10-fenceImage.getHeight()-cameraY,20);
                    break;
                case 17: // Barrel v3
                    g.setClip(j*15-cameraX,i*10+10-barrelImage.getHeight()-cameraY,15,20);
                    g.drawImage(barrelImage,j*15-cameraX-15,i*10+10-barrelImage.getHeight()-cameraY,20);
                    break;
                case 18: // Locked Door v1
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,45,40);
                    g.drawImage(doorImg,j*15-cameraX-60,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 19: // Locked Door v2
                    // This test measures from the row's top (i*10) with a 30-px window. The door
                    // sprites at codes 22 and 54 use the row's bottom with a 40-px window instead.
                    // The break skips the closed-door draw below.
                    if(i*10-(cursorY+22) < 30 && i*10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,45,40);
                        g.drawImage(door1Img,j*15-60-cameraX,i*10+10-door1Img.getHeight()-cameraY,20);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,45,40);
                    g.drawImage(doorImg,j*15-60-cameraX,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 20: // Bonus
                    g.setClip(j*15-cameraX,i*10+10-coinImage.getHeight()-cameraY,15,20);
                    g.drawImage(coinImage,j*15-cameraX-15,i*10+10-coinImage.getHeight()-cameraY,20);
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
                    g.drawImage(doorImg,j*15-cameraX-30,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 22: // Main Door
                    // When the tile's bottom edge is 1 to 39 px below cursorY+22, the open image
                    // door1Img is drawn in place of doorImg.
                    if(i*10+10-(cursorY+22) < 40 && i*10+10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                        g.drawImage(door1Img,j*15-30-cameraX,i*10+10-doorImg.getHeight()-cameraY,20);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-30-cameraX,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 23: // Door v3
                    g.setClip(j*15-cameraX,i*10+10-doorImage.getHeight()-cameraY,11,20);
                    // The frames here are 11 px wide, and -22 selects the third one.
                    g.drawImage(doorImage,j*15-cameraX-22,i*10+10-doorImage.getHeight()-cameraY,20);
                    break;
                case 24: // Coke Box
                    g.setClip(j*15-cameraX,i*10+10-cokeBox.getHeight()-cameraY,15,12);
                    g.drawImage(cokeBox,j*15-cameraX,i*10+10-cokeBox.getHeight()-cameraY,20);
                    drawVisibleObjects(g,(byte)24);
                    break;
                case 25: // Fence v2
                    g.setClip(j*15-cameraX,i*10+10-fenceImage.getHeight()-cameraY,15,20);
                    g.drawImage(fenceImage,j*15-cameraX-30,i*10+10-fenceImage.getHeight()-cameraY,20);
                    break;
                case 27: // Chair v3
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-15,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 28: // Chair v4
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 29: // Arrow v1
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(arrowImage,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 30: // Bridge
                    g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,15,40);
                    g.drawImage(doorImage2,j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY,20);
                    // Stage 8 shows the first 15-px bridge frame. Every other stage shows the
                    // second.
                    if(stage == 8) {
                        g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY + 10,15,20);
                        g.drawImage(bridgeImage,j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY + 10,20);
                    } else {
                        g.setClip(j*15-cameraX,i*10+10-doorImage2.getHeight()-cameraY + 10,15,20);
                        g.drawImage(bridgeImage,j*15-cameraX-15,i*10+10-doorImage2.getHeight()-cameraY + 10,20);
                    }
                    break;
            }
        } else if(board.tiles[i][j] > 30 && board.tiles[i][j] <= 40) {
            switch(board.tiles[i][j]) {
                case 31: // Shelf 1
                    g.setClip(j*15-cameraX,i*10+10-shelfImage.getHeight()-cameraY,15,30);
                    g.drawImage(shelfImage,j*15-cameraX,i*10+10-shelfImage.getHeight()-cameraY,20);
                    if(stage == 3 && i == 13 && j == 7 && achievements[2] == false) {
                        drawCursor(g,12,7);
                    }
                    break;
                case 32: // Shelf 2
                    g.setClip(j*15-cameraX,i*10+10-shelfImage.getHeight()-cameraY,15,30);
                    g.drawImage(shelfImage,j*15-cameraX-15,i*10+10-shelfImage.getHeight()-cameraY,20);
                    break;
                case 33: // Shelf 3
                    g.setClip(j*15-cameraX,i*10+10-shelfImage.getHeight()-cameraY,15,30);
                    g.drawImage(shelfImage,j*15-cameraX-30,i*10+10-shelfImage.getHeight()-cameraY,20);
                    // This is the same check as in code 31. A tile holds only one code, so only
                    // whichever of the two sits at (13, 7) draws the hint.
                    if(stage == 3 && i == 13 && j == 7 && achievements[2] == false) {
                        drawCursor(g,12,7);
                    }
                    break;
                case 34: // Arch
                    g.setClip(j*15-cameraX,i*10+10-archImage.getHeight()-cameraY,30,40);
                    g.drawImage(archImage,j*15-cameraX,i*10+10-archImage.getHeight()-cameraY,20);
                    break;
                case 35: // Board 1 (50 height)
                    // Codes 35 to 37 each show one slice of the 50-px-tall board2. Measured from
                    // the tile top y = i*10 - cameraY, this case puts the image top at y-40 and
                    // clips from y-10 for 20 px, so it shows image rows 30..49.
                    g.setClip(j*15-cameraX,i*10+10-50-cameraY + 30,30,20);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50-cameraY,20);
                    break;
                case 36: // Board 2 (30 height)
                    // Here the image top and the clip both start at y-10, so this shows image rows
                    // 0..19.
                    g.setClip(j*15-cameraX,i*10+10-50+30-cameraY,30,20);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50+30-cameraY,20);
                    if(stage == 6 && i == 7 && j == 5 && achievements[4] == false) {
                        drawCursor(g,6,6);
                    }
                    break;
                case 37: // Board 3 (20 height)
                    // Here the image top is at y-20 and the clip covers y to y+10, so this shows
                    // image rows 20..29.
                    g.setClip(j*15-cameraX,i*10+10-50+20-cameraY + 20,30,10);
                    g.drawImage(board2,j*15-cameraX,i*10+10-50+20-cameraY,20);
                    break;
                case 38: // Fence v3
                    g.setClip(j*15-cameraX,i*10+10-fenceImage.getHeight()-cameraY,15,20);
                    g.drawImage(fenceImage,j*15-cameraX-15,i*10+10-fenceImage.getHeight()-cameraY,20);
                    break;
                case 39: // Bush 1
                    g.setClip(j*15-cameraX,i*10+10-bushImage.getHeight()-cameraY,24,20);
                    // Bush frames are 24 px wide, and -24 selects the second frame.
                    g.drawImage(bushImage,j*15-cameraX-24,i*10+10-bushImage.getHeight()-cameraY,20);
                    break;
                case 40: // Bush 2
                    // The +3 shifts the clip and the image together, so frame 0 is drawn 3 px to
                    // the right.
                    g.setClip(j*15+3-cameraX,i*10+10-bushImage.getHeight()-cameraY,24,20);
                    g.drawImage(bushImage,j*15+3-cameraX,i*10+10-bushImage.getHeight()-cameraY,20);
                    break;
            }
        } else if(board.tiles[i][j] > 40 && board.tiles[i][j] <= 50) {
            switch(board.tiles[i][j]) {
                case 41: // Bush 3
                    g.setClip(j*15-cameraX,i*10+10-bushImage.getHeight()-cameraY,24,20);
                    // -72 selects the fourth 24-px bush frame.
                    g.drawImage(bushImage,j*15-cameraX-72,i*10+10-bushImage.getHeight()-cameraY,20);
                    break;
                case 42: // Bush 4
                    g.setClip(j*15-cameraX+3,i*10+10-bushImage.getHeight()-cameraY,24,20);
                    // The clip and image are shifted 3 px right together, and -48 selects the
                    // third frame.
                    g.drawImage(bushImage,j*15-cameraX+3-48,i*10+10-bushImage.getHeight()-cameraY,20);
                    break;
                case 43: // Cabinet v1
                    g.setClip(j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,30,30);
                    g.drawImage(cabinetImg,j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,20);
                    break;
                case 44: // Cabinet v2
                    g.setClip(j*15-cameraX,i*10+10-cabinetImg.getHeight()-cameraY,30,30);
                    g.drawImage(cabinetImg,j*15-cameraX-30,i*10+10-cabinetImg.getHeight()-cameraY,20);
                    break;
                case 45: // Bonus
                    g.setClip(j*15-cameraX,i*10+10-bonusImage.getHeight()-cameraY,45,20);
                    // -96+32 = -64. This is 45 px left of the -19 used by code 62.
                    g.drawImage(bonusImage,j*15-cameraX-96+32,i*10+10-bonusImage.getHeight()-cameraY,20);
                    break;
                case 46: // Flag 3
                    g.setClip(j*15-cameraX,i*10+10-flagImage2.getHeight()-cameraY,15,30);
                    g.drawImage(flagImage2,j*15-cameraX,i*10+10-flagImage2.getHeight()-cameraY,20);
                    break;
                case 47: // Flag 4
                    g.setClip(j*15-cameraX,i*10+10-flagImage2.getHeight()-cameraY,15,30);
                    g.drawImage(flagImage2,j*15-cameraX-15,i*10+10-flagImage2.getHeight()-cameraY,20);
                    break;
                case 48: // Barrel v1
                    g.setClip(j*15-cameraX,i*10+10-barrelImage.getHeight()-cameraY,15,20);
                    g.drawImage(barrelImage,j*15-cameraX,i*10+10-barrelImage.getHeight()-cameraY,20);
                    break;
                case 49: // Barrel v2
                    g.setClip(j*15-cameraX,i*10+10-barrelImage.getHeight()-cameraY,15,20);
                    g.drawImage(barrelImage,j*15-cameraX-45,i*10+10-barrelImage.getHeight()-cameraY,20);
                    break;
                case 50: // Crate v1
                    g.setClip(j*15-cameraX,i*10+10-crateImage.getHeight()-cameraY,15,28);
                    g.drawImage(crateImage,j*15-cameraX-15,i*10+10-crateImage.getHeight()-cameraY,20);
                    break;
            }
        } else if(board.tiles[i][j] > 50 && board.tiles[i][j] <= 60) {
            switch(board.tiles[i][j]) {
                case 51: // Black cell
                    g.setColor(0x000000);
                    g.setClip(j*15-cameraX,i*10-cameraY,15,10);
                    g.fillRect(j*15-cameraX,i*10-cameraY,15,10);
                    break;
                case 52: // Banner
                    g.setClip(j*15-cameraX,i*10+10-bannerImage.getHeight()-cameraY,15,18);
                    g.drawImage(bannerImage,j*15-cameraX,i*10+10-bannerImage.getHeight()-cameraY,20);
                    break;
                case 53: // Locked Door v3
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 54: // Main Door v2
                    if(i*10+10-(cursorY+22) < 40 && i*10+10-(cursorY+22) > 0) {
                        g.setClip(j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,30,40);
                        g.drawImage(door1Img,j*15-cameraX,i*10+10-door1Img.getHeight()-cameraY,20);
                        break;
                    }
                    g.setClip(j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,30,40);
                    g.drawImage(doorImg,j*15-cameraX,i*10+10-doorImg.getHeight()-cameraY,20);
                    break;
                case 55: // Chair v1
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-45,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 56: // Chair v2
                    g.setClip(j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,15,19);
                    g.drawImage(chairImg,j*15-cameraX-30,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
                case 57: // Bonus v2
                    g.setClip(j*15-cameraX,i*10+10-coinImage.getHeight()-cameraY,15,20);
                    g.drawImage(coinImage,j*15-cameraX-30,i*10+10-coinImage.getHeight()-cameraY,20);
                    break;
                case 58: // Bonus 3
                    g.setClip(j*15-cameraX,i*10+10-coinImage2.getHeight()-cameraY,15,15);
                    g.drawImage(coinImage2,j*15-cameraX-15,i*10+10-coinImage2.getHeight()-cameraY,20);
                    break;
                case 59: // Bonus 4
                    g.setClip(j*15-cameraX,i*10+10-coinImage.getHeight()-cameraY,15,20);
                    g.drawImage(coinImage,j*15-cameraX,i*10+10-coinImage.getHeight()-cameraY,20);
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
                    g.drawImage(chair2Img,j*15-cameraX,i*10+10-chairImg.getHeight()-cameraY,20);
                    break;
            }
        }
    }

}
