import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas. Coordinates are absolute pixels. Only the soft-button images are
 * placed from canvasWidth and canvasHeight, which start at 0.
 */
public class MapCanvas extends FullCanvas {
    int canvasWidth;
    int canvasHeight;
    Image bottomBarImage;
    Image backgroundImage;
    Image dialogImage3;
    Image arrowIcon;
    Image labelImage;
    Image allFontImg;
    Image buttonImage;
    Image backgroundImage2;
    Image arrowImage2;
    Image kImg;
    /**
     * Font.getFont(0, 0, 8) is the system face, plain style, small size.
     */
    Font f = Font.getFont(0, 0, 8);
    String s;
    int n = 0;
    int i = 0;
    /**
     * Cleared by paintMenu once it has drawn the pressed arrow, so the pressed look lasts one
     * paint.
     */
    boolean leftArrowPressed = false;
    boolean rightArrowPressed = false;
    /**
     * Used here as the selected main-menu entry and, inside a submenu, as the screen to draw.
     */
    byte musicId = 0;
    boolean inSubMenu = false;
    boolean optionOn = true;
    int energy = 0;
    byte hour0 = 0;
    byte direction = 0;
    byte hour1 = 0;
    byte minute1 = 0;
    byte hour2 = 0;
    byte minute2 = 0;
    boolean advanced = false;
    /**
     * Passed to drawWrappedText by the two long-text screens. The text only moves when this
     * changes and the canvas is repainted.
     */
    int scrollOffset = 0;

    /**
     * Paints the main menu, or the submenu screen chosen by musicId when inSubMenu is set. Single
     * cells are cut from image sheets by setting a clip and offsetting drawImage. Anchor 20 is
     * Graphics.TOP | Graphics.LEFT.
     */
    public void paintMenu(Graphics paintGraphics) {
        // In a submenu, no branch matches for musicId values outside 1 to 4, or for 6 while
        // advanced is false. In those cases nothing is drawn.
        if (!this.inSubMenu) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.drawImage(this.backgroundImage2, 0, 0, 20);
            paintGraphics.drawImage(this.kImg, 50, 148, 20);

            // 左下角箭头，按下时绘制一帧按下效果
            if (this.leftArrowPressed) {
                // Pressed left arrow. Image columns 0 to 14 are drawn 3 pixels further left,
                // columns 15 to 17 fill the next 3 pixels, and the last 5 pixels come from the
                // unshifted image. The arrow looks pushed left by 3 pixels.
                paintGraphics.setClip(27, 155, 15, 15);
                paintGraphics.drawImage(this.arrowImage2, 27, 155, 20);
                paintGraphics.setClip(42, 155, 3, 15);
                paintGraphics.drawImage(this.arrowImage2, 27, 155, 20);
                paintGraphics.setClip(45, 155, 5, 15);
                paintGraphics.drawImage(this.arrowImage2, 30, 155, 20);
                // The flag is cleared here, so a key press shows as pressed for exactly one paint.
                this.leftArrowPressed = false;
            } else {
                // Unpressed left arrow is columns 0 to 19 of arrowImage2 placed at x 30. The right
                // arrow sits in columns 20 to 39 of the same image.
                paintGraphics.setClip(30, 155, 20, 15);
                paintGraphics.drawImage(this.arrowImage2, 30, 155, 20);
            }

            // 右下角箭头
            if (this.rightArrowPressed) {
                // Mirror of the left case. Columns 25 to 39 move 3 pixels right to x 135, and
                // columns 22 to 24 fill the gap.
                paintGraphics.setClip(127, 155, 5, 15);
                paintGraphics.drawImage(this.arrowImage2, 107, 155, 20);
                paintGraphics.setClip(132, 155, 3, 15);
                paintGraphics.drawImage(this.arrowImage2, 110, 155, 20);
                paintGraphics.setClip(135, 155, 15, 15);
                paintGraphics.drawImage(this.arrowImage2, 110, 155, 20);
                this.rightArrowPressed = false;
            } else {
                // With the image at x 107 and the clip starting at 127, columns 20 to 39 show,
                // which is the right arrow.
                paintGraphics.setClip(127, 155, 20, 15);
                paintGraphics.drawImage(this.arrowImage2, 107, 155, 20);
            }
            // Bottom strip, 16 pixels high from y 192.
            paintGraphics.setClip(0, 192, this.canvasWidth, 16);
            paintGraphics.setColor(6908265);
            paintGraphics.fillRect(0, 192, this.canvasWidth, 16);
            paintGraphics.drawImage(this.bottomBarImage, 46, 196, 20);
            // In advanced mode musicId 0, 1 and 6 take other strips. Image y 59 shows strip 7 (157
            // - 59 = 98 = 7 * 14), y 45 strip 8, and y 143 strip 1.
            if (this.advanced && this.musicId == 0) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 59, 20);
            } else if (this.advanced && this.musicId == 1) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 45, 20);
            } else if (!this.advanced) {
                paintGraphics.setClip(64, 157, 49, 14);
                // Each label is a 14-pixel strip of allFontImg. Drawing the sheet at 157 - musicId
                // * 14 puts strip musicId in the clip window. For example, musicId 2 gives y 129,
                // so sheet rows 28 to 41 show.
                paintGraphics.drawImage(this.allFontImg, 64, 157 - this.musicId * 14, 20);
            } else if (this.advanced && this.musicId != 1 && this.musicId != 0 && this.musicId != 6) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 157 - this.musicId * 14, 20);
            } else if (this.advanced && this.musicId == 6) {
                paintGraphics.setClip(64, 157, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 143, 20);
            }

        } else if (this.musicId == 1) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            // Title uses the same strip scheme as the main menu. Image y 19 puts strip 1 in the
            // window at 33, and y -79 puts strip 8 there (33 + 79 = 112 = 8 * 14).
            if (!this.advanced) {
                paintGraphics.setClip(64, 33, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, 19, 20);
            } else {
                paintGraphics.setClip(64, 33, 49, 14);
                paintGraphics.drawImage(this.allFontImg, 64, -79, 20);
            }
            // Resets the clip narrowed for the title. Without it the stripes below would be
            // clipped away.
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            // 94 rows, from y 49 to 142. Even screen rows get one colour and odd rows the other.
            // The loop variable shadows the field i, which stays untouched.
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
            paintGraphics.drawImage(this.backgroundImage, 32, 29, 20);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 29, 20);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 32, 121, 20);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 121, 20);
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
            // energy picks the highlighted row: 0 the first, 1 the second, any other value the
            // third.
            if (this.energy == 0) {
                paintGraphics.setClip(43, 66, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 66, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                // labelImage has two halves. Drawn at x 47 the clip shows columns 0 to 36, the
                // highlighted look; drawn at x 10 it shows columns 37 to 73. Rows are 13 pixels
                // apart: image y 68, 75 and 82 put sheet rows 0, 13 and 26 under the clips at 68,
                // 88 and 108.
                paintGraphics.drawImage(this.labelImage, 47, 68, 20);
                // The last argument is 1 only for the highlighted row.
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 1);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else if (this.energy == 1) {
                paintGraphics.setClip(43, 86, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 86, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 68, 20);
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 47, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 1);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else {
                paintGraphics.setClip(43, 106, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 106, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 68, 20);
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 47, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 1);
            }
            // Button images are placed from the canvas size. On a 176 by 208 canvas the left one
            // lands at (4, 185): (176 - 114) / 2 - 27 = 4 and (208 - 152) / 2 + 157 = 185. The
            // right one lands at (133, 185).
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            // Button labels use fixed coordinates, so moving the button images needs matching
            // changes here.
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.f, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.f, 12283392, 16777215);

        } else if (this.musicId == 2) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y 5 puts strip 2 in the title window (33 - 5 = 28 = 2 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, 5, 20);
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
            paintGraphics.drawImage(this.backgroundImage, 32, 29, 20);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 29, 20);
            // Tall panel, so the bottom corners sit at y 167 and use image y 155 to show the lower
            // quadrants.
            paintGraphics.setClip(32, 167, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 32, 155, 20);
            paintGraphics.setClip(133, 167, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 155, 20);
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
            this.s = new String();
            this.s = "    \u73a9\u6cd5\u4ecb\u7ecd\n    \u7ecf\u5178flash\u89e3\u8c1c\u6e38\u620f\u300a\u5bc6\u5ba4\u9003\u8131\u300b\u624b\u673a\u7248\uff01\u6e38\u620f\u4e2d\uff0c\u73a9\u5bb6\u63a7\u5236\u4e03\u559c\uff0c\u901a\u8fc7\u8c03\u67e5\u573a\u666f\u3001\u83b7\u5f97\u7269\u54c1\u3001\u4f7f\u7528\u7269\u54c1\u3001\u7ec4\u5408\u7269\u54c1\u7b49\u6b65\u9aa4\u89e3\u8c1c\uff0c\u83b7\u5f97\u79bb\u5f00\u5404\u4e2a\u5bc6\u5ba4\u7684\u65b9\u6cd5\u3002\n\u661f\u4e91\u5b98\u65b9\u8bba\u575b\u5c06\u63a8\u51fa\u5b8c\u6574\u5267\u60c5\u653b\u7565\uff0c\u656c\u8bf7\u671f\u5f85\uff1a\nhttp://games.example\n    \u6309\u952e\u6307\u5357\n\u6570\u5b57\u952e2\u30014\u30016\u30018\uff1a\u63a7\u5236\u4e03\u559c\u56db\u5411\u79fb\u52a8\n\u6570\u5b57\u952e5\uff1a\u8c03\u67e5\u573a\u666f\n\u53f3\u529f\u80fd\u952e\uff1a\u6253\u5f00\u9053\u5177\u680f\n\u6570\u5b57\u952e0\uff1a\u6253\u5f00\u9053\u5177\u680f\u540e\uff0c\u9009\u5b9a\u9053\u5177\u8fdb\u884c\u7ec4\u5408\n\u5ba2\u670d\u7535\u8bdd\uff1a\n0000-0000000\n000000000000\n\u5ba2\u670d\u90ae\u7bb1\uff1a\nservice@games.example";
            this.drawWrappedText(paintGraphics, this.s, 46, 55, 80, this.scrollOffset, 6);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.f, 12283392, 16777215);
        } else if (this.musicId == 3) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y -9 puts strip 3 in the title window (33 + 9 = 42 = 3 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, -9, 20);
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
            paintGraphics.drawImage(this.backgroundImage, 32, 29, 20);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 29, 20);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 32, 121, 20);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 121, 20);
            paintGraphics.setColor(12283392);
            paintGraphics.setClip(41, 56, 95, 78);
            paintGraphics.fillRect(41, 56, 95, 78);
            paintGraphics.setClip(49, 66, 77, 18);
            paintGraphics.drawImage(this.dialogImage3, 49, 66, 20);
            paintGraphics.setClip(63, 68, 49, 14);
            // Image y -16 under the clip at 68 shows sheet rows 84 to 97, which is strip 6.
            paintGraphics.drawImage(this.allFontImg, 63, -16, 20);
            // optionOn decides which box gets the first outline colour and which icon cell each
            // box shows.
            if (this.optionOn) {
                paintGraphics.setColor(16751872);
                paintGraphics.setClip(53, 103, 20, 16);
                // drawRect covers width + 1 by height + 1 pixels, so a 19 by 15 rectangle exactly
                // fills the 20 by 16 clip.
                paintGraphics.drawRect(53, 103, 19, 15);
                paintGraphics.setColor(9784576);
                paintGraphics.setClip(109, 103, 20, 16);
                paintGraphics.drawRect(109, 103, 19, 15);
                paintGraphics.setClip(57, 106, 12, 9);
                // arrowIcon is read as a 24 by 18 sheet. The x offsets give the left 12 columns to
                // the left box and the right 12 to the right box. Image y 97 shows rows 9 to 17
                // and y 106 shows rows 0 to 8. The lower rows always go to the box with the first
                // outline colour.
                paintGraphics.drawImage(this.arrowIcon, 57, 97, 20);
                paintGraphics.setClip(113, 106, 12, 9);
                paintGraphics.drawImage(this.arrowIcon, 101, 106, 20);
            } else {
                paintGraphics.setColor(9784576);
                paintGraphics.setClip(53, 103, 20, 16);
                paintGraphics.drawRect(53, 103, 19, 15);
                paintGraphics.setColor(16751872);
                paintGraphics.setClip(109, 103, 20, 16);
                paintGraphics.drawRect(109, 103, 19, 15);
                paintGraphics.setClip(57, 106, 12, 9);
                paintGraphics.drawImage(this.arrowIcon, 57, 106, 20);
                paintGraphics.setClip(113, 106, 12, 9);
                paintGraphics.drawImage(this.arrowIcon, 101, 97, 20);
            }
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.f, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.f, 12283392, 16777215);
        } else if (this.musicId == 4) {// 推荐游戏列表界面
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            // Image y -23 puts strip 4 in the title window (33 + 23 = 56 = 4 * 14).
            paintGraphics.drawImage(this.allFontImg, 64, -23, 20);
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
            paintGraphics.drawImage(this.backgroundImage, 32, 29, 20);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 29, 20);
            paintGraphics.setClip(32, 167, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 32, 155, 20);
            paintGraphics.setClip(133, 167, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 155, 20);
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
            this.s = new String();
            this.s = "\u6beb\u4e0d\u8fdf\u7591\uff0c\u52a0\u5165\u201c\u661f\u4e91\u4f1a\u201d\uff0c\u5373\u523b\u83b7\u8d60\u661f\u4e91\u6700\u706b\u6e38\u620f\uff01\u6bcf\u6708\u9001\u51fa\u4e00\u90e8\u6e38\u620f\u624b\u673a\uff0c\u66f4\u53ef\u80fd\u5168\u5e74\u73a9\u514d\u8d39\u6e38\u620f\u54e6\uff01\u8be6\u89c1\uff1a\n\u624b\u673a\u7f51\u5740\uff1a\ngames.example\n\u4e92\u8054\u7f51\u7ad9\uff1a\ngames.example\n\u6700\u52b2\u7cbe\u54c1\u63a8\u4ecb\n*\u738b\u724c\u5c0f\u5175\u7cfb\u5217*\uff1a\n\u6b63\u4e49\u4e4b\u77db\n3D\u5766\u514b\u5927\u6218\n3D\u673a\u7532\u7279\u52e4\n3D\u7279\u79cd\u7cbe\u82f1\n731\u9ed1\u96fe\n\u706b\u661f\u4efb\u52a1\n\u654c\u540e\u6b66\u5de5\u961f\n*\u574f\u4f01\u9e45\u7cfb\u5217*\uff1a\n3D\u5149\u5b50\u96a7\u9053\n\u6d77\u6d0b\u4e4b\u5149\n\u4e03\u5f69\u7011\u4f20\u8bf4\n\u6cf0\u5766\u5c3c\u514b\n\u6781\u5730\u8fd0\u52a8\u5bb6\n\u592a\u7a7a\u9a87\u5ba2\n\u70bc\u72f1\u9b54\u9f99\n\u51b0\u5c9b\u60ca\u9b42\n*\u6297\u65e5\u82f1\u96c4\u8c31*\uff1a\n\u767d\u8863\u5973\u4fa0\n\u5730\u96f7\u6218\n*\u4ed9\u9f20\u7cfb\u5217*\uff1a\n\u51fa\u5c71\n\u7530\u8da3\n\u8c17\u98df\n*\u897f\u6e38\u4e09\u90e8\u66f2*\uff1a\n\u609f\u7a7a\u4f20\n*\u53cc\u4eba\u5bf9\u6218*\uff1a\n\u695a\u6c49\u4e89\u9738\n\u9b54\u9b3c\u6559\u5b98\n*\u89d2\u8272\u626e\u6f14*\uff1a\n\u9b54\u9f99\u4f20\u5947\n*\u6076\u641e\u6e38\u620f*\uff1a\n\u9b54\u5154\u4e4b\u6708\n*\u76ca\u667a\u6e38\u620f*\uff1a\n\u5343\u91cc\u8d70\u5355\u9a91\n\u53a6\u95e8\u9ebb\u5c06\n\n\u5c3d\u5728\u68a6\u7f51\u767e\u5b9d\u7bb1\uff1a\nWap\u5730\u5740\uff1a\nmbox.monternet.com\nWeb\u5730\u5740\uff1a\nwww.monternet.com\n\n*\u656c\u8bf7\u671f\u5f85*\uff1a\n\u6c34\u6d52\u6218\u7eaa\n\u4fcf\u98df\u795e\n\u5bc6\u5ba4\u9003\u8131\n\u7edd\u5730\u6c42\u751f\n\u6211\u7684\u82b1\u56ed\n\u70b9\u79cb\u9999\n\u798f\u5dde\u9ebb\u5c06\n\u6597\u9c7c\n3D\u5766\u514b\u5927\u62182\n\u94f6\u6cb3\u7231\u60c5\u4f20\u8bf4\n\u558b\u8840\u53cc\u96c4\n\u7ea2\u5305\u5927\u4f5c\u6218\n\u5929\u5e08\u4f0f\u9b54\u5f55\n\u4ed9\u5883\u4f20\u5947";
            this.drawWrappedText(paintGraphics, this.s, 46, 55, 80, this.scrollOffset, 6);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.f, 12283392, 16777215);
        } else if (this.musicId == 6 && this.advanced) {
            paintGraphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(0);
            paintGraphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
            paintGraphics.setColor(16751616);
            paintGraphics.fillRect(35, 32, 107, 17);
            paintGraphics.setClip(64, 33, 49, 14);
            paintGraphics.drawImage(this.allFontImg, 64, 19, 20);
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
            paintGraphics.drawImage(this.backgroundImage, 32, 29, 20);
            paintGraphics.setClip(133, 29, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 29, 20);
            paintGraphics.setClip(32, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 32, 121, 20);
            paintGraphics.setClip(133, 133, 12, 12);
            paintGraphics.drawImage(this.backgroundImage, 121, 121, 20);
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
            if (this.energy == 0) {
                paintGraphics.setClip(43, 66, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 66, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.labelImage, 47, 68, 20);
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 1);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else if (this.energy == 1) {
                paintGraphics.setClip(43, 86, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 86, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 68, 20);
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 47, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 1);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 0);
            } else {
                paintGraphics.setClip(43, 106, 91, 17);
                paintGraphics.setColor(16756013);
                paintGraphics.fillRect(43, 106, 91, 17);
                paintGraphics.setClip(47, 68, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 68, 20);
                this.drawValue(paintGraphics, 92, 69, this.hour0, this.direction, (byte) 0);
                paintGraphics.setClip(47, 88, 37, 13);
                paintGraphics.drawImage(this.labelImage, 10, 75, 20);
                this.drawValue(paintGraphics, 92, 89, this.hour1, this.minute1, (byte) 0);
                paintGraphics.setClip(47, 108, 37, 13);
                paintGraphics.drawImage(this.labelImage, 47, 82, 20);
                this.drawValue(paintGraphics, 92, 109, this.hour2, this.minute2, (byte) 1);
            }
            paintGraphics.setClip((this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 - 27, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            paintGraphics.setClip((this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 39, 23);
            paintGraphics.drawImage(this.buttonImage, (this.canvasWidth - 114) / 2 + 102, (this.canvasHeight - 152) / 2 + 3 + 154, 20);
            this.drawOutlinedText(paintGraphics, "确定", 10, 189, this.f, 12283392, 16777215);
            this.drawOutlinedText(paintGraphics, "返回", 141, 189, this.f, 12283392, 16777215);
        }
    }


}
