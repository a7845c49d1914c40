import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Full-screen map view. It draws the room-name panel and the clock, and serializes the game state
 * into three save slots.
 */
public class MapCanvas extends FullCanvas
{
    Game game = null;
    int canvasWidth,canvasHeight;//画面的宽、高
    int stage = 0;//代表地图
    int animCount = 0;
    boolean firstEntry = true;
    int savedRow = 0;
    int coins = 0;
    int delay = 0;
    Image dialogImage,backgroundImage,digitImage,buttonImage;
    int animFrame = 0;
    Font font = Font.getFont(0,0,8);
    int drawClock = 0;
    /**
     * Index 0 is saved apart from the rest, and only indices up to 157 are saved.
     */
    boolean[] eventFlags = new boolean[160];
    /**
     * Index 0 is saved apart from indices 1 to 14.
     */
    boolean[] achievements = new boolean[15];
    /**
     * Only indices 0 to 38 are saved.
     */
    boolean[] achieved = new boolean[45];
    boolean musicOn = true;
    boolean dialogOpen = false;
    int cellIndex = 0;
    int energy2 = 0;
    int ammo = 0;
    int level = 0;
    int hintFocus = -1;
    int blinkTimer = 0;
    int energy = 0;
    boolean[] slotFilled = { false, false, false };
    byte hour0 = 0;
    byte direction = 0;
    byte hour1 = 0;
    byte minute1 = 0;
    byte hour2 = 0;
    byte minute2 = 0;
    boolean canPlay = true;
    boolean active = true;
    int ammo2 = 0;
    boolean bossMode = false;
    boolean collected = false;
    boolean clayTaken = false;
    boolean bossDefeated = false;
    boolean hovering = false;
    boolean cabinetUnlocked = false;
    boolean cardTaken = false;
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
    boolean checkpointReached = false;
    boolean batteryInstalled = false;
    boolean lockedView = false;
    boolean hasPart1 = false;
    boolean hasPart2 = false;
    boolean hasPart3 = false;
    boolean alarmOn = false;
    boolean lampOn = false;
    boolean aboutOpen = false;
    boolean flagA = false;
    boolean artDoorKeyTaken = false;
    byte difficulty = 8;
    byte currentLock = 0;
    byte effectTimer16 = 0;
    byte batteryLevel = 0;
    byte batteryCharge = 0;
    boolean bonusOn = false;
    boolean bridgeUp = false;
    boolean bgmOn = false;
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
    String dateCode;
    boolean exitUsed = false;
    /**
     * At -53 the rightmost border piece ends at 44-53+20 = 11, exactly at the left edge of the
     * clip region set in drawRoomName, so the panel is fully hidden.
     */
    int idleOffset = -53;
    boolean panelShowing = false;
    int extraCount = 0;
    String message;
    /**
     * Three save rows of 329 bytes each, filled by packState and written out by saveToStore.
     */
    byte[][] mapTiles;
    boolean autoSave = true;
    boolean buyMode = false;
    boolean extraReplyRequested = false;
    boolean hasFocus = false;
    byte animSpeed = 0;
    byte animLimit = 0;
    long lastUpdate = 0L;
    /**
     * Picks the room name from stage. Stages outside 1 to 17 leave message empty. While
     * panelShowing is set, it also slides the name panel in and out.
     */
    void drawRoomName(Graphics gc)
    {
        message = new String();
        if(stage==1)
        {
            message = "通  道";
        }else if(stage==2)
        {
            message = "走廊一";	
        }else if(stage==3)
        {
            message = "娱乐室";	
        }else if(stage==4)
        {
            message = "阅览室";	
        }else if(stage==5)
        {
            message = "音乐室";	
        }else if(stage==6)
        {
            message = "会议室";	
        }else if(stage==7)
        {
            message = "美术部";	
        }else if(stage==8)
        {
            message = "开发部";
        }else if(stage==9){
            message = "研测部";
        }else if(stage==10)
        {
            message = "走廊二";
        }else if(stage==11)
        {
            message = "茶水间";
        }else if(stage==12)
        {
            message = "移植部";
        }else if(stage==13)
        {
            message = "策划部";
        }else if(stage==14)
        {
            message = "市场部";
        }else if(stage==15)
        {
            message = "客服部";
        }else if(stage==16)
        {
            message = "行政部";
        }else if(stage==17)
        {
            message = "隐  藏";
        }
   
        
        if (panelShowing)//如果面板开始时
        {
           gc.setClip(11, 0, 54, 28);//设置裁剪区域
            // The panel slides in 5 pixels per call: -53, -48 and so on up to 2, where it stops.
            // Once extraCount reaches 7, it slides back by 5 from 2 down to -53 (eleven steps),
            // then hides and resets the counter.
            if(extraCount<7)
            {
                if(idleOffset<0)
                {
                    idleOffset+=5;
                }
            }else{
                if(idleOffset>-53)
                {
                    idleOffset-=5;
                }else{
                    extraCount=0;
                    panelShowing = false;
                }
            }
           gc.setClip(12+idleOffset, 1, 46, 23);
           gc.setColor(0xD9D9D9);
           gc.fillRect(12+idleOffset,1,46,23);
           // 绘制边框
           gc.setClip(11+idleOffset, 0, 15, 6);//左上角
           gc.drawImage(buttonImage,11+idleOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(26+idleOffset, 0, 18, 6);//上边
           gc.drawImage(buttonImage,19+idleOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+idleOffset, 0, 20, 6);//右上角
           gc.drawImage(buttonImage,25+idleOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+idleOffset, 6, 15, 7);//左边
           gc.drawImage(buttonImage,11+idleOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+idleOffset, 13, 15, 8);//左边
           gc.drawImage(buttonImage,11+idleOffset,7,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+idleOffset, 6, 20, 7);//右边
           gc.drawImage(buttonImage,25+idleOffset,0,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+idleOffset, 13, 20, 8);//右边
           gc.drawImage(buttonImage,25+idleOffset,7,Graphics.TOP|Graphics.LEFT);
           gc.setClip(11+idleOffset, 21, 15, 6);//左下角
           gc.drawImage(buttonImage,11+idleOffset,4,Graphics.TOP|Graphics.LEFT);
           gc.setClip(26+idleOffset, 21, 18, 6);//下边
           gc.drawImage(buttonImage,19+idleOffset,4,Graphics.TOP|Graphics.LEFT);
           gc.setClip(44+idleOffset, 21, 20, 6);//右下角
           gc.drawImage(buttonImage,25+idleOffset,4,Graphics.TOP|Graphics.LEFT);
           // The full clip is restored before the text is drawn, otherwise the name would be cut
           // to the last border piece.
           gc.setClip(0, 0, canvasWidth, canvasHeight);//设置裁剪区域
           gc.setFont(font);//设置字体
           int x = 18;//地名的x坐标
           // The name is drawn at y = 14+1-6-2 = 7.
           int y = 10+4;//地名的y坐标
           
           gc.drawString(message, x+1+idleOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
           // The name is drawn in black one pixel left, right, above and below the centre, then in
           // white at the centre, which gives the text an outline.
           gc.setColor(0x000000);
           gc.drawString(message, x+0+idleOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(message, x+1+idleOffset, y+2-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(message, x+2+idleOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
	   gc.drawString(message, x+1+idleOffset, y+0-6-2, Graphics.TOP|Graphics.LEFT);
   	   gc.setColor(0xffffff);
           gc.drawString(message, x+1+idleOffset, y+1-6-2, Graphics.TOP|Graphics.LEFT);
        }
    }
    /**
     * digitImage is a sheet of 8×11 cells. Column n holds digit n, column 10 holds the colon, and
     * row fgColour selects the colour set. Hour and minute must lie in 0 to 99. For 9:05 the cells
     * used are columns 0, 9, 10, 0 and 5.
     */
    public void drawTime(Graphics gc,int x,int y,byte sHour,byte sMinute,byte fgColour)
    {
	int hTen = 0,hUnit = 0,mTen = 0,mUnit = 0;
	hTen = sHour/10;//时间的十位
	hUnit = sHour%10;//时间的个位
	mTen = sMinute/10;//分钟的十位
	mUnit = sMinute%10;//分钟的个位
	
	 //绘制时间
        gc.setClip(x, y ,8,11);//选择十位
        // Moving the image left by 8 × digit and up by 11 × fgColour puts the wanted cell under
        // the 8×11 clip window.
        gc.drawImage(digitImage,x-8*hTen,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
        gc.setClip(x + 8, y,8,11);//选择个位
        gc.drawImage(digitImage,x + 8-8*hUnit,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 16, y,8,11);//选择冒号
        gc.drawImage(digitImage,x + 16-8*10,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 24, y,8,11);//选择十位
        gc.drawImage(digitImage,x + 24-8*mTen,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
	gc.setClip(x + 32, y,8,11);//选择个位
        gc.drawImage(digitImage,x + 32-8*mUnit,y-fgColour*11,Graphics.TOP|Graphics.LEFT);
    }
    /**
     * Copies the game state into row slot of mapTiles, stamps the current clock time, then saves
     * all slots.
     */
    public void packState(int slot)
    {
	// saveToStore writes all three rows of mapTiles, so the rows other than slot must already hold
	// their stored contents before this one is rebuilt and written.
	this.loadSaveData();
	// The saved hour and minute use the device's default time zone.
	Calendar date = Calendar.getInstance(TimeZone.getDefault());
        date.setTime(new Date(System.currentTimeMillis()));
	if (this.energy == 0)
	{
            this.hour0 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.direction = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	else if (this.energy == 1)
	{
            this.hour1 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.minute1 = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	else if (this.energy == 2)
	{
            this.hour2 = (byte)date.get(Calendar.HOUR_OF_DAY);//保存当前时间
            this.minute2 = (byte)date.get(Calendar.MINUTE);//保存当前分钟
	}
	// energy, not slot, picks which saved clock time and which slotFilled entry are set, so energy
	// must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException here.
	this.slotFilled[this.energy] = true;
	int index = 1;
	// Cells 0 to 156 hold eventFlags[1] to eventFlags[157]. eventFlags[0] goes to cell
	// 157+39+14+112. Flags 158 and 159 are not saved.
	for(int i = 0;i<157;i++)
	{
            if(this.eventFlags[index]) this.mapTiles[slot][i] = 1;
            else this.mapTiles[slot][i] = 0;
            index++;
 	}
	index = 0;
	// Cells 157 to 195 hold achieved[0] to achieved[38]. achieved[39] to achieved[44] are not
	// saved.
	for(int i = 157;i < 157 + 39;i++)
	{
            if(this.achieved[index]) this.mapTiles[slot][i] = 1;
            else this.mapTiles[slot][i] = 0;
            index++;
	}
    	index = 1;
	// Cells 196 to 209 hold achievements[1] to achievements[14]. achievements[0] goes to cell
	// 157+39+14+111.
	for(int i = 157+39; i < 157 + 39 +14; i++)
	{
            if (this.achievements[index]) this.mapTiles[slot][i] = 1;
            else this.mapTiles[slot][i] = 0;
            index++;
	}
	// Fixed fields start at cell 210 (157+39+14). Their offsets must match the reader, so new
	// fields go at free offsets and never shift existing ones.
	this.mapTiles[slot][157 + 39 + 14] = this.hour0;
	this.mapTiles[slot][157 + 39 + 14 + 1] = this.direction;
        this.mapTiles[slot][157 + 39 + 14 + 2] = this.hour1;
	this.mapTiles[slot][157 + 39 + 14 + 3] = this.minute1;
	this.mapTiles[slot][157 + 39 + 14 + 4] = this.hour2;
	this.mapTiles[slot][157 + 39 + 14 + 5] = this.minute2;
	this.mapTiles[slot][157 + 39 + 14 + 6] = this.difficulty;
        this.mapTiles[slot][157 + 39 + 14 + 7] = this.currentLock;
        this.mapTiles[slot][157 + 39 + 14 + 8] = this.effectTimer16;
        this.mapTiles[slot][157+39+14+9] = this.batteryLevel;
        this.mapTiles[slot][157+39+14+10] = this.batteryCharge;
	if (this.firstEntry) this.mapTiles[slot][157 + 39 + 14 + 11] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 11] = 0;
	if (this.musicOn) this.mapTiles[slot][157 + 39 + 14 + 12] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 12] = 0;
	if (this.dialogOpen) this.mapTiles[slot][157 + 39 + 14 + 13] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 13] = 0;
	if (this.canPlay) this.mapTiles[slot][157 + 39 + 14 + 14] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 14] = 0;
	if (this.active) this.mapTiles[slot][157 + 39 + 14 + 15] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 15] = 0;
	if (this.bossMode) this.mapTiles[slot][157 + 39 + 14 + 16] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 16] = 0;
	if (this.collected) this.mapTiles[slot][157+39+14+17] = 1;
	else this.mapTiles[slot][157+39+14+17] = 0;
	if (this.clayTaken) this.mapTiles[slot][157+39+14+18] = 1;
	else this.mapTiles[slot][157+39+14+18] = 0;
	if (this.bossDefeated) this.mapTiles[slot][157+39+14+19] = 1;
	else this.mapTiles[slot][157+39+14+19] = 0;
	if (this.hovering) this.mapTiles[slot][157+39+14+20] = 1;
	else this.mapTiles[slot][157+39+14+20] = 0;
	if (this.cabinetUnlocked) this.mapTiles[slot][157 + 39 + 14 + 21] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 21] = 0;
	if (this.cardTaken) this.mapTiles[slot][157 + 39 + 14 + 22] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 22] = 0;
	if (this.askedDrink) this.mapTiles[slot][157 + 39 + 14 + 23] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 23] = 0;
	if (this.cameraAttached) this.mapTiles[slot][157 + 39 + 14 + 24] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 24] = 0;
	if(this.cupTaken) this.mapTiles[slot][157 + 39 + 14 + 25] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 25] = 0;
	if(this.boardCleaned) this.mapTiles[slot][157 + 39 + 14 + 26] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 26] = 0;
	if(MapCanvas.debugMode) this.mapTiles[slot][157 + 39 + 14 + 27] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 27] = 0;
	if (this.autoMove) this.mapTiles[slot][157 + 39 + 14 + 28] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 28] = 0;
	if(this.cokeTaken) this.mapTiles[slot][157 + 39 + 14 + 29] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 29] = 0;
	if(this.brushTaken) this.mapTiles[slot][157 + 39 + 14 + 30] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 30] = 0;
	if (this.allPartsCollected) this.mapTiles[slot][157 + 39 + 14 + 31] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 31] = 0;
	if (this.checkpointReached) this.mapTiles[slot][157 + 39 + 14 + 32] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 32] = 0;
	if (this.batteryInstalled) this.mapTiles[slot][157 + 39 + 14 + 33] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 33] = 0;
	if (this.lockedView) this.mapTiles[slot][157 + 39 + 14 + 34] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 34] = 0;
	if (this.hasPart1) this.mapTiles[slot][157 + 39 + 14 + 35] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 35] = 0;
	if (this.hasPart2) this.mapTiles[slot][157 + 39 + 14 + 36] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 36] = 0;
	if (this.hasPart3) this.mapTiles[slot][157 + 39 + 14 + 37] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 37] = 0;
	if (this.alarmOn) this.mapTiles[slot][157 + 39 + 14 + 38] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 38] = 0;
	if (this.lampOn) this.mapTiles[slot][157 + 39 + 14 + 39] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 39] = 0;
	if (this.aboutOpen) this.mapTiles[slot][157 + 39 + 14 + 40] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 40] = 0;
	if (this.flagA) this.mapTiles[slot][157 + 39 + 14 + 41] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 41] = 0;
	if (this.artDoorKeyTaken) this.mapTiles[slot][157 + 39 + 14 + 42] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 42] = 0;
	if (this.bonusOn) this.mapTiles[slot][157 + 39 + 14 + 43] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 43] = 0;
	if(this.bridgeUp) this.mapTiles[slot][157 + 39 + 14 + 44] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 44] = 0;
	if(this.bgmOn) this.mapTiles[slot][157 + 39 + 14 + 45] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 45] = 0;
	if(this.boxMoved) this.mapTiles[slot][157 + 39 + 14 + 46] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 46] = 0;
	if(this.disksTaken) this.mapTiles[slot][157 + 39 + 14 + 47] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 47] = 0;
	if(this.newGame) this.mapTiles[slot][157 + 39 + 14 + 48] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 48] = 0;
	if(this.bonusVisible) this.mapTiles[slot][157 + 39 + 14 + 49] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 49] = 0;
	if(this.checkpoint) this.mapTiles[slot][157 + 39 + 14 + 50] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 50] = 0;
	if(this.candyCombined) this.mapTiles[slot][157 + 39 + 14 + 51] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 51] = 0;
	if(this.bonusRound) this.mapTiles[slot][157 + 39 + 14 + 52] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 52] = 0;
	if(this.glassesTaken) this.mapTiles[slot][157 + 39 + 14 + 53] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 53] = 0;
	if(this.buttonDown) this.mapTiles[slot][157 + 39 + 14 + 54] = 1; 
	else this.mapTiles[slot][157 + 39 + 14 + 54] = 0; 
	if(this.choiceMade) this.mapTiles[slot][157 + 39 + 14 + 55] = 1; 
	else this.mapTiles[slot][157 + 39 + 14 + 55] = 0; 
	if(this.hasKey) this.mapTiles[slot][157 + 39 + 14 + 56] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 56] = 0;
	if(this.hasRope) this.mapTiles[slot][157 + 39 + 14 + 57] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 57] = 0;
	if(this.canExitGate) this.mapTiles[slot][157 + 39 + 14 + 58] = 1; 
	else this.mapTiles[slot][157 + 39 + 14 + 58] = 0; 
	if(this.hasPhone) this.mapTiles[slot][157 + 39 + 14 + 59] = 1; 
	else this.mapTiles[slot][157 + 39 + 14 + 59] = 0; 
	if(this.dateKnown) this.mapTiles[slot][157 + 39 + 14 + 60] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 60] = 0;
	if(this.codeEntered) this.mapTiles[slot][157 + 39 + 14 + 61] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 61] = 0;
	if(this.debugFlag) this.mapTiles[slot][157 + 39 + 14 + 62] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 62] = 0;
	if(this.cheatMenu) this.mapTiles[slot][157 + 39 + 14 + 63] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 63] = 0;
	if(this.arcVisible) this.mapTiles[slot][157 + 39 + 14 + 64] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 64] = 0;
	if(this.camerasOn) this.mapTiles[slot][157 + 39 + 14 + 65] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 65] = 0;
	if(this.cardHeld) this.mapTiles[slot][157 + 39 + 14 + 66] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 66] = 0;
	if(this.doorCardTaken) this.mapTiles[slot][157 + 39 + 14 + 67] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 67] = 0;
	if(this.gateOpenedOnce) this.mapTiles[slot][157 + 39 + 14 + 68] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 68] = 0;
	if(this.exitUsed) this.mapTiles[slot][157 + 39 + 14 + 69] = 1; 
	else this.mapTiles[slot][157 + 39 + 14 + 69] = 0; 
	if (this.panelShowing) this.mapTiles[slot][157 + 39 + 14 + 70] = 1;
	else this.mapTiles[slot][157 + 39 + 14 + 70] = 0;
	// Each int is cut to its low 8 bits, so it comes back unchanged only if it lies in -128 to
	// 127. idleOffset's -53 fits.
	this.mapTiles[slot][157 + 39 + 14 + 71] = (byte)this.stage;	
	this.mapTiles[slot][157 + 39 + 14 + 72] = (byte)this.animCount;
        this.mapTiles[slot][157 + 39 + 14 + 73] = (byte)(this.delay);
        this.mapTiles[slot][157+39+14+74] = (byte)(this.animFrame);
        this.mapTiles[slot][157+39+14+75] = (byte)(this.cellIndex);
        this.mapTiles[slot][157+39+14+76] = (byte)(this.energy2);
        this.mapTiles[slot][157+39+14+77] = (byte)this.ammo;
        this.mapTiles[slot][157+39+14+78] = (byte)this.level;
        this.mapTiles[slot][157+39+14+79] = (byte)this.hintFocus;
        this.mapTiles[slot][157+39+14+80] = (byte)this.idleOffset;
        this.mapTiles[slot][157+39+14+81] = (byte)this.ammo2;
        this.mapTiles[slot][157+39+14+82] = (byte)this.health;
        // savedRow and coins are stored as two bytes, high byte first, so only the low 16 bits
        // survive. For example 300 becomes 0x01, 0x2C.
        this.mapTiles[slot][157+39+14+83] = (byte)(this.savedRow>>8);
        this.mapTiles[slot][157+39+14+84] = (byte)(this.savedRow);
        this.mapTiles[slot][157+39+14+85] = (byte)(this.coins >>8);
        this.mapTiles[slot][157+39+14+86] = (byte)(this.coins);

        // The elapsed time is stored as 8 bytes, high byte first. currentTime follows it in the
        // same form at offsets 95 to 102.
        lastUpdate = currentTime-startTime;
        this.mapTiles[slot][157+39+14+87] = (byte)(lastUpdate>>56);
        this.mapTiles[slot][157+39+14+88] = (byte)(lastUpdate>>48);
        this.mapTiles[slot][157+39+14+89] = (byte)(lastUpdate>>40);
        this.mapTiles[slot][157+39+14+90] = (byte)(lastUpdate>>32);
        this.mapTiles[slot][157+39+14+91] = (byte)(lastUpdate>>24);
        this.mapTiles[slot][157+39+14+92] = (byte)(lastUpdate>>16);
        this.mapTiles[slot][157+39+14+93] = (byte)(lastUpdate>>8);
        this.mapTiles[slot][157+39+14+94] = (byte)(lastUpdate>>0);

        this.mapTiles[slot][157+39+14+95] = (byte)(currentTime>>56);
        this.mapTiles[slot][157+39+14+96] = (byte)(currentTime>>48);
        this.mapTiles[slot][157+39+14+97] = (byte)(currentTime>>40);
        this.mapTiles[slot][157+39+14+98] = (byte)(currentTime>>32);
        this.mapTiles[slot][157+39+14+99] = (byte)(currentTime>>24);
        this.mapTiles[slot][157+39+14+100] = (byte)(currentTime>>16);
        this.mapTiles[slot][157+39+14+101] = (byte)(currentTime>>8);
        this.mapTiles[slot][157+39+14+102] = (byte)(currentTime>>0);
        // When dateKnown is set, dateCode must be non-null and at least 4 bytes long. Each byte
        // minus 48 turns a digit character '0' to '9' into 0 to 9. When it is not set, the same
        // cells are zeroed so a reload does not pick up old digits.
        if(this.dateKnown)
        {
            this.mapTiles[slot][157+39+14+103] = (byte)(this.dateCode.getBytes()[0]-48);	
            this.mapTiles[slot][157+39+14+104] = (byte)(this.dateCode.getBytes()[1]-48);	
            this.mapTiles[slot][157+39+14+105] = (byte)(this.dateCode.getBytes()[2]-48);	
            this.mapTiles[slot][157+39+14+106] = (byte)(this.dateCode.getBytes()[3]-48);	
            this.mapTiles[slot][157+39+14+117] = (byte)this.animSpeed;	
            this.mapTiles[slot][157+39+14+118] = (byte)this.animLimit;
        }else{
            this.mapTiles[slot][157+39+14+103] = 0;
            this.mapTiles[slot][157+39+14+104] = 0;
            this.mapTiles[slot][157+39+14+105] = 0;
            this.mapTiles[slot][157+39+14+106] = 0;
            this.mapTiles[slot][157+39+14+117] = 0;	
            this.mapTiles[slot][157+39+14+118] = 0;
        }
        // Offset 116 is not written anywhere here and keeps whatever value the row already held.
        if(this.slotFilled[0]) this.mapTiles[slot][157+39+14+107] = 1;
        else this.mapTiles[slot][157+39+14+107] = 0;
        
        if(this.slotFilled[1]) this.mapTiles[slot][157+39+14+108] = 1;
        else this.mapTiles[slot][157+39+14+108] = 0;
        
        if(this.slotFilled[2]) this.mapTiles[slot][157+39+14+109] = 1;
        else this.mapTiles[slot][157+39+14+109] = 0;

        if(this.autoSave) this.mapTiles[slot][157+39+14+110] = 1;
        else this.mapTiles[slot][157+39+14+110] = 0;
        
        if(this.achievements[0]) this.mapTiles[slot][157+39+14+111] = 1;
        else this.mapTiles[slot][157+39+14+111] = 0;
        
        if(this.eventFlags[0]) this.mapTiles[slot][157+39+14+112] = 1;
        else this.mapTiles[slot][157+39+14+112] = 0;
        
        if(this.buyMode) this.mapTiles[slot][157+39+14+113] = 1;
        else this.mapTiles[slot][157+39+14+113] = 0;
        if (this.extraReplyRequested)this.mapTiles[slot][157+39+14+114] = 1;
        else this.mapTiles[slot][157+39+14+114] = 0;
        
        if(this.hasFocus) this.mapTiles[slot][157+39+14+115] = 1;
        else this.mapTiles[slot][157+39+14+115] = 0;
        this.saveToStore();//保存数据到记录
    }
    /**
     * Writes every save slot as one byte stream into the record store "rssave".
     */
    public void saveToStore()
    {
	try
	{
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bs);
            // The stream writes only to memory, so the IOException catch keeps the byte loop
            // inside its own try. A RecordStoreException still goes to the outer handler.
            try
            {
                for (int i = 0; i < 3; i ++)
                {
                    // Each row is 157+39+14+119 = 329 bytes, so the record is 3 × 329 = 987 bytes.
                    // The highest offset packState writes is 210+118 = 328, the last cell.
                    // mapTiles must have at least 3 rows of this length.
                    for (int j = 0; j < 157+39+14+119; j++)
                    {
                        ds.writeByte(this.mapTiles[i][j]);
                    }
                }
            }
            catch(IOException e)
            {
		e.printStackTrace();
            }
            byte[] temp = bs.toByteArray();
            // Opening "rssave" with true creates the store if it does not exist yet.
            RecordStore rs = RecordStore.openRecordStore("rssave",true);
            RecordEnumeration re = rs.enumerateRecords(null,null,true);
            re.reset();
            // The first record is overwritten if there is one, otherwise a single record is added.
            // All three slots therefore live in one record.
            if(re.hasNextElement() == true)
            {
                int id = re.nextRecordId();
                rs.setRecord(id,temp,0,temp.length);
            }else{
		rs.addRecord(temp,0,temp.length);
            }
            // The enumeration is released before the store is closed.
            re.destroy();
            rs.closeRecordStore();
	}catch(RecordStoreException rse){
		rse.printStackTrace();
	}
    }
}
