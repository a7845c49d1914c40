import com.nokia.mid.ui.FullCanvas;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import javax.microedition.lcdui.Image;

/**
 * MapCanvas holds the whole game state as plain fields and flag arrays, and tick() reads and
 * updates them on each call. No field here is volatile or synchronised, so code that touches them
 * from another thread gets no ordering guarantee from this class.
 */
public class MapCanvas extends FullCanvas {
    /**
     * screenState starts at -1. tick sets it to 2 whenever it shows a message, and every such
     * setText here also sets menuOpen to true. It sets 5 for the two code-entry points, 6 at the
     * stage 5 computer, 18 for the stage 1 intro and 19 for leaving by the front door.
     */
    protected int screenState = -1;
    protected int idleFrames = 0;
    protected int facingY = 0;
    /**
     * TRANSITION_SPEED is static and not final. Every exit copies it into idleFrames, so changing
     * it at run time changes all later exits for every instance.
     */
    static int TRANSITION_SPEED = 3;
    int direction = 1;
    SoundManager cursor = new SoundManager();
    int downFlag = 0;
    int hasTokenA = 0;
    int downKey = 0;
    int downKey2 = 0;
    int actionPressed = 0;
    int downHeld = 0;
    int fireHeld = 0;
    int hasTokenB = 0;
    int hasToolB = 0;
    /**
     * stage defaults to 0. The switch in tick only handles 1 to 17, so at 0 nothing room-specific
     * happens.
     */
    int stage = 0;
    int savedRow = 0;
    int coins = 0;
    int delay = 0;
    Image backgroundImage;
    int cursorX = 0;
    int cursorY = 0;
    int cursorDir = 0;
    String[] lines;
    String openText;
    boolean menuOpen = false;
    int counter = 0;
    /**
     * eventFlags has 160 slots, and tick uses indices up to 156. Most are one-shot markers: the
     * branch sets its flag before showing the text, so the same trigger stays silent on later
     * ticks. Indices 80, 141 and 142 work the other way round: they must already be true, and tick
     * clears them once the message is shown.
     */
    boolean[] eventFlags = new boolean[160];
    /**
     * In tick only index 10 is used. It makes the date values get computed the first time only.
     */
    boolean[] achievements = new boolean[15];
    /**
     * tick reads achieved[12] and achieved[37] and never assigns any slot.
     */
    boolean[] achieved = new boolean[45];
    boolean feedbackEnabled = true;
    boolean canPlay = true;
    boolean fanRunning = true;
    int ammo2 = 0;
    boolean bossMode = false;
    boolean collected = false;
    boolean clayTaken = false;
    boolean bossDefeated = false;
    boolean hovering = false;
    String daysGoneCode;
    boolean cabinetUnlocked = false;
    boolean cardTaken = false;
    int dialogStep = 0;
    boolean askedDrink = false;
    boolean deviceInstalled = false;
    boolean cupTaken = false;
    boolean brushTaken = false;
    /**
     * waterRefilled is static, so one value is shared by every MapCanvas and survives creating a
     * new instance.
     */
    static boolean waterRefilled = false;
    boolean autoMove = false;
    boolean cokeTaken = false;
    boolean artRoomKeyTaken = false;
    boolean allPartsCollected = false;
    int scoreCount = 0;
    boolean checkpointReached = false;
    boolean mobilePicViewTriggered = false;
    boolean choiceMade = false;
    boolean hasPart2 = false;
    boolean hasPart3 = false;
    boolean hasPart4 = false;
    boolean hasPart5 = false;
    boolean hasPart6 = false;
    boolean showScore = false;
    boolean artDoorKeyTaken = false;
    /**
     * difficulty starts at 8, a value no stage 8 branch assigns. Those branches set 0 to 7, 9 and
     * 16 to 18.
     */
    byte difficulty = 8;
    boolean secondNoteRead = false;
    boolean thirdNoteRead = false;
    boolean fourthNoteRead = false;
    boolean fifthNoteRead = false;
    boolean disksTaken = false;
    boolean newGame = false;
    boolean lineUsed = false;
    boolean level4CheckpointTriggered = false;
    boolean keyReachable = false;
    boolean bonusRound = false;
    boolean glassesTaken = false;
    boolean buttonDown = false;
    boolean candyCombined = false;
    boolean hasKey = false;
    boolean doorCardTaken = false;
    boolean canOpenDoor = false;
    boolean hasPhone = false;
    boolean dateKnown = false;
    boolean codeEntered = false;
    boolean debugFlag = false;
    boolean cheatMenu = false;
    boolean arcVisible = false;
    boolean camerasOn = false;
    boolean cameraAttached = false;
    boolean exitUsed = false;
    boolean gateOpenedOnce = false;
    /**
     * startTime is stamped once, when eventFlags[109] is first set in stage 10. currentTime is
     * refreshed on every tick after that.
     */
    long startTime = 0L;
    long currentTime = 0L;
    String dateCode;
    String dayCode;
    boolean doorKeyTried = false;
    boolean inventoryOpen = false;
    boolean introPending = true;
    boolean cutscenePending = false;
    boolean buyMode = false;
    boolean extraReplyRequested = false;
    boolean hasFocus = false;
    /**
     * targetStage is only requested here. tick sets it together with idleFrames on every exit and
     * never copies it into stage itself.
     */
    int targetStage = 0;
    /**
     * In tick these two bytes hold the month, 1 to 12, and the day of the month, 1 to 31, which
     * both fit in a byte.
     */
    byte animSpeed = 0;
    byte animLimit = 0;

    /**
     * 根据当前场景与角色所在格子触发对话、拾取物品或切换场景。
     * (cursorY + 22) / 10 与 (cursorX + 7) / 15 为换算后的格子坐标。
     */
    public void tick()
    {
        // The one-hour timer: 3600000 ms is 60 × 60 × 1000. arcVisible is only ever set true here
        // and never cleared in tick. The time is wall-clock time, so changing the device clock
        // moves the moment it fires. A clock set back before startTime gives a negative difference
        // and keeps it false.
        if (eventFlags[109]) {
            currentTime = System.currentTimeMillis();
            if (currentTime - startTime > 3600000L) {
                arcVisible = true;
            }
        }

        // The checks before the switch are separate ifs, not an else-if chain, and none of them
        // breaks. Several can run in one tick, and the switch still runs after them, so a room
        // branch's setText comes after theirs in the same tick. bossDefeated, hovering, buyMode
        // and extraReplyRequested are requests: each is cleared as it is handled, so one request
        // gives one message.
        if (bossDefeated == true) {
            bossDefeated = false;
            screenState = 2;
            setText("\u4e0a\u9762\u6709\u4e9b\u6de1\u6de1\u5b57\u8ff9\uff1a489");
            menuOpen = true;
        }

        if (hovering == true) {
            hovering = false;
            screenState = 2;
            setText("\u4e00\u9875\u4fbf\u7b3a\uff0c\u4e0a\u9762\u5199\u7740\u201c527\u201d");
            menuOpen = true;
        }

        // cokeTaken stays true afterwards. Setting eventFlags[59] first keeps this pickup text to
        // one showing, and the sound cue plays only when feedbackEnabled is true.
        if (cokeTaken == true && eventFlags[59] == false) {
            eventFlags[59] = true;
            screenState = 2;
            setText("\u4ed6\u4eec\u7adf\u7136\u628a\u94a5\u5319\u85cf\u5728\u677f\u64e6\u91cc\uff01\n\u83b7\u5f97\u7269\u54c1\u201c\u901a\u5f80\u7f8e\u672f\u90e8\u7684\u94a5\u5319\u201d");
            menuOpen = true;
            if (feedbackEnabled == true) {
                cursor.getPlayer();
            }
        }

        // This uses the inverse pattern: eventFlags[80] must already be true, and clearing it
        // makes the message one-shot until something sets the flag again.
        if (level4CheckpointTriggered == true && eventFlags[80] == true) {
            eventFlags[80] = false;
            screenState = 2;
            setText("\u5e73\u5b89\u591c\u5feb\u4e50\uff01\u4e03\u559c\uff01\u4ed6\u4eec\u6ca1\u6709\u95f9\u5f97\u592a\u8fc7\u5206\u5427\uff1f\u6084\u6084\u900f\u9732\u4e00\u6761\u7ebf\u7d22\u7ed9\u4f60\uff0c\u6709\u4eba\u628a\u5c0f\u667a\u7684\u5927\u529b\u795e\u516d\u4e2a\u5206\u4f53\u85cf\u5728\u7f8e\u672f\u90e8\uff0c\u4f60\u5e2e\u4ed6\u627e\u5230\uff0c\u62cd\u7167\u53d1\u5f69\u4fe1\u7ed9\u5c0f\u667a\uff0c\u6211\u60f3\u4ed6\u4f1a\u544a\u8bc9\u4f60\u623f\u95f4\u94a5\u5319\u4e0b\u843d\uff0c\u94a5\u5319\u662f\u4ed6\u85cf\u7684\u3002");
            menuOpen = true;
        }

        // buttonDown and hasKey each show their text once, guarded by eventFlags[120] and
        // eventFlags[122]. Both stay true, and stage 11 and stage 10 read them later.
        if (buttonDown == true && eventFlags[120] == false) {
            eventFlags[120] = true;
            screenState = 2;
            setText("\u597d\u723d\uff01\u56f0\u610f\u4e00\u626b\u800c\u5149\u554a\uff01");
            menuOpen = true;
        }

        if (hasKey == true && eventFlags[122] == false) {
            eventFlags[122] = true;
            screenState = 2;
            setText("\u997f\u4e86\u5403\u4ec0\u4e48\u90fd\u597d\u5403\uff01");
            menuOpen = true;
        }

        if (bonusRound == true && eventFlags[137] == false) {
            eventFlags[137] = true;
            screenState = 2;
            setText("\u597d\u6076\u5fc3\u7684\u4e00\u5768\u54e6\uff01\u7c98\u7c98\u7684\u4e0d\u80fd\u968f\u5730\u4e71\u6254\uff0c\u6536\u7740\uff01");
            menuOpen = true;
            if (feedbackEnabled == true) {
                cursor.getPlayer();
            }
        }

        // This is the inverse one-shot on eventFlags[141]. The flag is cleared after setText
        // rather than before, which makes no difference within one tick.
        if (hasPhone == true && eventFlags[141] == true) {
            screenState = 2;
            setText("\u7a7a\u767d\u7b14\u8bb0\u672c\uff0c\u4e0a\u9762\u4ec0\u4e48\u4e5f\u6ca1\u5199\u2026\u2026\u4f46\u6478\u4e0a\u53bb\u602a\u602a\u7684");
            menuOpen = true;
            eventFlags[141] = false;
        }

        // eventFlags[142] is an inverse one-shot. The date is read only while achievements[10] is
        // false. Later showings reuse the stored animSpeed and animLimit, so the text keeps the
        // first date even after the day changes.
        if (dateKnown == true && eventFlags[142] == true) {
            eventFlags[142] = false;
            screenState = 2;
            if (achievements[10] == false) {
                // Calendar.MONTH counts from 0, hence the +1. The +5 is added to the day number
                // with no month rollover, so dayCode runs from 06 to 36. Example: MONTH 2 and DATE
                // 4 give "03" and "09", so dateCode is "0309". DATE 28 gives "33". Padding only
                // applies to months 1 to 9 and days 1 to 4, so dateCode always has four
                // characters.
                Calendar now = Calendar.getInstance(TimeZone.getDefault());
                now.setTime(new Date(System.currentTimeMillis()));

                // Both new String() values are replaced by the next assignments. Only the
                // concatenated values below are kept.
                dateCode = new String();
                dayCode = new String();
                dateCode = "" + (now.get(Calendar.MONTH) + 1) + "";
                if (dateCode.length() == 1) {
                    dateCode = "0" + dateCode;
                }
                dayCode = "" + (now.get(Calendar.DATE) + 5) + "";
                if (dayCode.length() == 1) {
                    dayCode = "0" + dayCode;
                }
                dateCode = dateCode + dayCode;

                // animSpeed and animLimit hold the plain month and day, without the +5. The shown
                // text therefore gives the unshifted date, while dateCode carries the shifted day.
                animSpeed = (byte) (now.get(Calendar.MONTH) + 1);
                animLimit = (byte) (now.get(Calendar.DATE));
                achievements[10] = true;
            }
            // openText is built from the stored bytes and not from dateCode, so the text and the
            // code can differ by the five-day offset.
            openText = new String();
            openText = "\u4eca\u5929\u662f" + animSpeed + "\u6708" + animLimit + "\u53f7" + "\uff0c\u8ddd\u79bb\u604b\u7231\u4e24\u5468\u5e74\u7eaa\u5ff5\u65e5\u5df2\u4e0d\u8fdc\u5566\uff0c\u5e0c\u671b\u5c0f\u667a\u4e0d\u4f1a\u5fd8\u8bb0\uff1a\uff09";
            setText(openText);
            menuOpen = true;
        }

        // This shows once: eventFlags[143] is set after the text and blocks later ticks while
        // codeEntered stays true.
        if (codeEntered == true && eventFlags[143] == false) {
            screenState = 2;
            setText("\u53d1\u9001\u77ed\u4fe1\uff1a\u5c0f\u667a,\u544a\u8bc9\u6211\u4f60\u548c\u96ea\u604b\u7231\u8bb0\u5ff5\u65e5\u662f\u54ea\u5929\uff1f\u6211\u8981\u9001\u793c\u7269\u7ed9\u4f60\u4eec\u3002\n\u5c0f\u667a\u56de\u4fe1\uff1a\u8fd8\u6709\u4e94\u5929\uff0c\u8981\u8ba9\u5144\u5f1f\u7834\u8d39\uff0c\u771f\u662f\u4e0d\u597d\u610f\u601d\u3002");
            menuOpen = true;
            eventFlags[143] = true;
        }

        // buyMode and extraReplyRequested have no flag guard. Setting either again shows its text
        // again.
        if (buyMode == true) {
            buyMode = false;
            screenState = 2;
            setText("\u554a\u54c8\uff01\u6211\u7684\u5927\u529b\u795e\uff01\u4ee5\u7ebf\u7d22\u4e00\u6761\u62a5\u7b54\uff1a\u201c\u5de8\u5927\u7684\u5149\u8292\u6d12\u5411\u5927\u5730\uff0c\u8000\u773c\u7684\u767d\u5149\u91cc\u73b0\u51fa\u9c9c\u7ea2\u7684\u5370\u8bb0\u201d\uff0c\u795d\u597d\u8fd0\uff01");
            menuOpen = true;
        }

        if (extraReplyRequested == true) {
            extraReplyRequested = false;
            screenState = 2;
            setText("\u8fd8\u6709\u4e94\u5929\uff0c\u8981\u8ba9\u5144\u5f1f\u7834\u8d39\uff0c\u771f\u662f\u4e0d\u597d\u610f\u601d\u3002");
            menuOpen = true;
        }

        // Each room branch ends with break once it acts. Only the first match in written order
        // runs in a tick, so reordering branches that share a tile changes which text wins. When
        // nothing matches and actionPressed is not 1, the tick ends with no change.
        switch (stage) {
            // 消防通道
            case 1:
                // introPending is not cleared in this method. While it is true, every tick in
                // stage 1 sets screenState 18 and cutscenePending, and with no break the checks
                // below still run in the same tick.
                if (introPending) {
                    screenState = 18;
                    cutscenePending = true;
                }
                // Tile example: cursorY 118 and cursorX 68 give (140 / 10, 75 / 15) = row 14,
                // column 5, which is this tile. Java integer division truncates toward zero, so
                // sums from -9 to 9 all land in row or column 0. Only this first trigger waits for
                // introPending to be false.
                if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 5 && !eventFlags[1] && !introPending) {
                    eventFlags[1] = true;
                    screenState = 2;
                    setText("\u5934\u75db\u2026\u2026\u6211\u5728\u54ea\u91cc\uff1f\u8fd9\u9ed1\u6f06\u6f06\u7684\u4e00\u7247\uff0c\u4ec0\u4e48\u4e5f\u770b\u4e0d\u89c1\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // This fires once, on the first tick with ammo2 equal to 1 and canPlay true,
                // whatever the tile; collected blocks repeats.
                if (ammo2 == 1 && !collected && canPlay) {
                    collected = true;
                    screenState = 2;
                    setText("\u54ce\u54df\uff01\u8e22\u5230\u4ec0\u4e48\u4e86\uff1f\u597d\u75db\uff01");
                    menuOpen = true;
                    break;
                }
                // On row 4, column 9 the walk-over text (eventFlags[2]) comes first. The switch on
                // this tile is reached only on later ticks.
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && !eventFlags[2]) {
                    eventFlags[2] = true;
                    screenState = 2;
                    setText("\u8fd9\u91cc\u597d\u50cf\u6709\u4e2a\u7535\u95f8\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // This is the negated-guard style used throughout tick. Everything else in the
                // room sits inside this if, and the code after its closing brace (the switch
                // toggle) runs only when every part is false: row 4 or 5, column 9, actionPressed
                // 1 and eventFlags[3] unset. && binds tighter than ||, so the row pair is tested
                // as one group.
                if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5 || (cursorX + 7) / 15 != 9 || actionPressed != 1 || eventFlags[3]) {
                    // By the same rule, the eventFlags[4] block after this if runs on row 4 or 5,
                    // column 9, with eventFlags[4] unset, canPlay false and cursorDir 0.
                    if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5 || (cursorX + 7) / 15 != 9 || eventFlags[4] || canPlay
                            || cursorDir != 0) {
                        // From here to the door, most triggers need canPlay to be false.
                        if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && !eventFlags[6] && !canPlay) {
                            eventFlags[6] = true;
                            screenState = 2;
                            setText("\u54ea\u91cc\u5439\u6765\u7684\u9634\u98ce\uff0c\u6709\u70b9\u6bdb\u6bdb\u7684\u611f\u89c9\u2026\u2026");
                            menuOpen = true;
                            break;
                        }
                        // Rows 6 and 7 in column 3 also hold the eventFlags[10] action further
                        // down. This walk-over text claims the first tick there.
                        if (((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3
                                || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 3) && !eventFlags[7] && !canPlay) {
                            eventFlags[7] = true;
                            screenState = 2;
                            setText("\u539f\u6765\u98ce\u662f\u4ece\u7535\u98ce\u6247\u5439\u51fa\u6765\u7684\u2026\u2026");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 4 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && !eventFlags[8] && !canPlay) {
                            eventFlags[8] = true;
                            screenState = 2;
                            setText("\u5916\u9762\u662f\u5b89\u5168\u901a\u9053\u2026\u2026\u4f46\u90a3\u7fa4\u4eba\u4e00\u5b9a\u4e0d\u4f1a\u8ba9\u6211\u8fd9\u4e48\u7b80\u5355\u79bb\u5f00\u7684\u2026\u2026\u679c\u7136\u95e8\u88ab\u9501\u6b7b\u4e86!");
                            menuOpen = true;
                            break;
                        }
                        // The walk-over text and the pickup below cover nearly the same tiles. The
                        // text is tested first, so the pickup needs a later tick with action
                        // pressed. Row 16, column 3 is in the pickup set only.
                        if (((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 2 || ((cursorY + 22) / 10 == 13
                                || (cursorY + 22) / 10 == 14 || (cursorY + 22) / 10 == 15) && (cursorX + 7) / 15 == 3)
                                && !eventFlags[9] && !canPlay) {
                            eventFlags[9] = true;
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6709\u51e0\u7bb1\u7a7a\u53ef\u4e50\u74f6");
                            menuOpen = true;
                            break;
                        }
                        if (((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 2 || ((cursorY + 22) / 10 == 13
                                || (cursorY + 22) / 10 == 14 || (cursorY + 22) / 10 == 15 || (cursorY + 22) / 10 == 16)
                                && (cursorX + 7) / 15 == 3) && !eventFlags[14] && !canPlay && actionPressed == 1) {
                            eventFlags[14] = true;
                            screenState = 2;
                            openText = new String();
                            openText = "";
                            // hasFocus adds the inventory hint to the first item picked up through
                            // any branch that checks it. Once it is set, later pickups get an
                            // empty suffix.
                            if (!hasFocus) {
                                openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                hasFocus = true;
                            }
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u7a7a\u53ef\u4e50\u74f6\u201d" + openText);
                            menuOpen = true;
                            if (feedbackEnabled) {
                                cursor.getPlayer();
                            }
                            break;
                        }
                        // The water pickup sits on three tiles around row 7 and 8, columns 8 and
                        // 9. It is one-shot through eventFlags[15].
                        if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 8
                                || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 9
                                || (cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 9) && !eventFlags[15] && !canPlay && actionPressed == 1) {
                            eventFlags[15] = true;
                            screenState = 2;
                            openText = new String();
                            openText = "";
                            if (!hasFocus) {
                                openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                hasFocus = true;
                            }
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u996e\u7528\u6c34\u201d" + openText);
                            menuOpen = true;
                            if (feedbackEnabled) {
                                cursor.getPlayer();
                            }
                            break;
                        }
                        // The empty-bottle text at the end of this block runs on rows 18 and 19,
                        // column 8, when canPlay is false and action is pressed. It sets no flag,
                        // so it repeats on every press.
                        if ((cursorY + 22) / 10 != 18 && (cursorY + 22) / 10 != 19 || (cursorX + 7) / 15 != 8 || canPlay || actionPressed != 1) {
                            // The eventFlags[10] block after this if runs on rows 6 and 7, column
                            // 3, with action and canPlay false. It runs only once.
                            if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 3 || eventFlags[10]
                                    || canPlay || actionPressed != 1) {
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && !eventFlags[11] && !canPlay) {
                                    eventFlags[11] = true;
                                    screenState = 2;
                                    setText("\u8fd9\u95e8\u9501\u7684\u597d\u7d27\u2026\u2026\u73a9\u5bc6\u5ba4\u9003\u8131\uff1f");
                                    menuOpen = true;
                                    break;
                                }
                                // Door on row 19, columns 5 and 6. Without bossMode, each action
                                // shows the locked text. With bossMode, the first tick shows the
                                // opening text through eventFlags[13]. Later ticks need downKey2
                                // or hasToolB to leave.
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && actionPressed == 1 && !canPlay && !bossMode) {
                                    screenState = 2;
                                    setText("\u95e8\u9501\u5f97\u597d\u7d27\uff01");
                                    menuOpen = true;
                                    break;
                                }
                                // The key on the fan can only be taken while fanRunning is false.
                                // It needs action and shows once through eventFlags[12].
                                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3 && !eventFlags[12] && !canPlay && actionPressed == 1 && !fanRunning) {
                                    eventFlags[12] = true;
                                    screenState = 2;
                                    openText = new String();
                                    openText = "";
                                    if (!hasFocus) {
                                        openText = "\n\u53ef\u4ee5\u6309\u53f3\u529f\u80fd\u952e\u5207\u6362\u5230\u9053\u5177\u680f\u67e5\u770b\u7269\u54c1\u3002";
                                        hasFocus = true;
                                    }
                                    setText("\u54a6\uff1f\u53f6\u7247\u4e0a\u8d34\u4e86\u4e00\u4e2a\u9ed1\u4e1c\u897f\u2026\u2026\u554a\uff01\u662f\u94a5\u5319\uff0c\u54c8\u54c8\uff01\u539f\u6765\u5408\u4f19\u8d77\u6765\u6574\u6211\uff01\u8fd9\u79cd\u5c0f\u610f\u601d\u4e5f\u60f3\u96be\u5012\u6211\uff1f\n\u83b7\u5f97\u7269\u54c1\u201c\u6d88\u9632\u901a\u9053\u5927\u95e8\u94a5\u5319\u201d" + openText);
                                    menuOpen = true;
                                    if (feedbackEnabled) {
                                        cursor.getPlayer();
                                    }
                                    break;
                                }
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && bossMode && !eventFlags[13]) {
                                    eventFlags[13] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                    menuOpen = true;
                                    break;
                                }
                                if (((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5
                                        || (cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 6) && bossMode
                                        && (downKey2 == 1 || hasToolB == 1)) {
                                    // An exit does not change stage here. It sets targetStage and
                                    // starts idleFrames at TRANSITION_SPEED. savedRow, coins and
                                    // delay carry this exit's values, and every exit assigns the
                                    // full group. An exit that skipped one would leave the
                                    // previous exit's value in place.
                                    idleFrames = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    facingY = 1;
                                    savedRow = 375;
                                    coins = 75;
                                    delay = 0;
                                    break;
                                }
                                // This is the fallback for an action on a tile with no match, and
                                // it also sets inventoryOpen. The same fallback ends most rooms
                                // below.
                                if (actionPressed == 1) {
                                    screenState = 2;
                                    setText("\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684\u2026\u2026");
                                    menuOpen = true;
                                    inventoryOpen = true;
                                }
                                break;
                            }
                            eventFlags[10] = true;
                            screenState = 2;
                            setText("\u6562\u5413\u6211\uff01\u5173\u6389\uff01");
                            menuOpen = true;
                            break;
                        }
                        screenState = 2;
                        setText("\u7a7a\u7684\u996e\u7528\u6c34\u74f6\u5b50");
                        menuOpen = true;
                        break;
                    }
                    eventFlags[4] = true;
                    screenState = 2;
                    setText("\u554a\uff01\u8fd9\u4e2a\u5730\u65b9\u2026\u2026\u4e0d\u5c31\u662f\u516c\u53f8\u91cc\u7684\u6d88\u9632\u901a\u9053\uff1f\u597d\u50cf\u8bb0\u8d77\u6765\u4e86\u2026\u2026\u90a3\u7fa4\u5bb6\u4f19\u4e00\u4e2a\u52b2\u5730\u656c\u9152\uff0c\u628a\u6211\u704c\u9189\u2026\u2026\u540e\u6765\u628a\u6211\u4e22\u5728\u8fd9\u91cc\u4e86\uff1f\u4ed6\u4eec\u4e0d\u77e5\u9053\u5728\u6d88\u9632\u901a\u9053\u91cc\u5806\u79ef\u8fd9\u4e9b\u4e1c\u897f\u5f88\u5371\u9669\u5417\uff1f");
                    menuOpen = true;
                    break;
                }
                // 电闸：在开与关之间切换
                eventFlags[5] = !eventFlags[5];
                // eventFlags[3] is set on the same press. The guard at the head of this chain
                // skips this block for as long as the flag stays set.
                eventFlags[3] = true;
                screenState = 2;
                // cursorDir goes back to 0 only when eventFlags[5] becomes true. The eventFlags[4]
                // trigger above needs cursorDir to be 0.
                if (eventFlags[5]) {
                    setText("\u62c9\u4e0b\u770b\u770b");
                    cursorDir = 0;
                } else {
                    setText("\u597d\u523a\u773c!\u5173\u4e86!");
                }
                menuOpen = true;
                break;

            // 走廊一
            case 2:
                // The exit is tested before the first-visit text on the same tiles. Arriving with
                // downKey or hasTokenB already at 1 skips that text.
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 25
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 26) && (downKey == 1 || hasTokenB == 1)) {
                    targetStage = 1;
                    savedRow = 75;
                    coins = 175;
                    idleFrames = TRANSITION_SPEED;
                    direction = 1;
                    facingY = 1;
                    delay = 1;
                    break;
                }
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 25
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 26) && !eventFlags[22]) {
                    eventFlags[22] = true;
                    screenState = 2;
                    setText("\u547c\u2026\u2026\u7ec8\u4e8e\u8d70\u51fa\u6d88\u9632\u901a\u9053\uff0c\u4e0d\u8fc7\uff0c\u611f\u89c9\u8fd9\u6761\u8d70\u5eca\u66f4\u9634\u68ee\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // Column 32 shows its sign on every action press; no flag is involved.
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 32 && actionPressed == 1) {
                    screenState = 2;
                    setText("\u673a\u623f\u91cd\u5730\uff0c\u95f2\u4eba\u514d\u8fdb\uff01");
                    menuOpen = true;
                    break;
                }
                // The door in column 18 goes through three states. Before clayTaken, action
                // repeats the locked text. After it, the first tick shows the opening text
                // (eventFlags[35]). Later ticks with downKey or hasTokenB lead to stage 5.
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && !eventFlags[24]) {
                    eventFlags[24] = true;
                    screenState = 2;
                    setText("\u6bcf\u6b21\u7ecf\u8fc7\u97f3\u4e50\u90e8\uff0c\u90fd\u8ba9\u6211\u60f3\u8d77\u6b4c\u5267\u9662\u9b45\u5f71\u2026\u2026\u8fd9\u6247\u95e8\u7684\u9501\u4e0d\u5927\u7262\u56fa\uff0c\u5f88\u5bb9\u6613\u8fdb\u5165\uff0c\u563f\u563f\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && actionPressed == 1 && !clayTaken) {
                    screenState = 2;
                    setText("\u8fd9\u6247\u95e8\u7684\u9501\u4e0d\u5927\u7262\u56fa\uff0c\u5f88\u5bb9\u6613\u8fdb\u5165\uff0c\u563f\u563f\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && clayTaken && !eventFlags[35]) {
                    eventFlags[35] = true;
                    screenState = 2;
                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01\u8fd9\u6251\u514b\u724c\u771f\u4e0d\u9519\uff0c\u5c45\u7136\u53ef\u4ee5\u6253\u5f00\u95e8!");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 18 && clayTaken && (downKey == 1 || hasTokenB == 1)) {
                    targetStage = 5;
                    savedRow = 75;
                    coins = 175;
                    idleFrames = TRANSITION_SPEED;
                    direction = 1;
                    facingY = 1;
                    delay = 1;
                    break;
                }
                // The eventFlags[25] text at the end of the case runs on rows 10 to 13, column 12,
                // once.
                if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                        && (cursorY + 22) / 10 != 13 || (cursorX + 7) / 15 != 12 || eventFlags[25]) {
                    // Columns 10 and 11 on row 9 lead to stage 3. No item or flag is needed, only
                    // downKey or hasTokenB.
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11)
                            && (downKey == 1 || hasTokenB == 1)) {
                        targetStage = 3;
                        savedRow = 75;
                        coins = 175;
                        idleFrames = TRANSITION_SPEED;
                        direction = 1;
                        facingY = 1;
                        delay = 1;
                        break;
                    }
                    // The eventFlags[26] text covers row 9, column 5 and row 10, columns 2 to 5.
                    // The door on row 9, columns 3 and 4, is tested only after it.
                    if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 5 || (cursorY + 22) / 10 == 10 && ((cursorX + 7) / 15
                            == 2 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)) && !eventFlags[26]) {
                        eventFlags[26] = true;
                        screenState = 2;
                        setText("\u8fdb\u9605\u89c8\u5ba4\u770b\u65b0\u6765\u7684\u6e38\u620f\u6742\u5fd7\u4e5f\u8fd8\u4e0d\u9519\u3002");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4)
                            && (downKey == 1 || hasTokenB == 1)) {
                        targetStage = 4;
                        savedRow = 75;
                        coins = 175;
                        idleFrames = TRANSITION_SPEED;
                        direction = 1;
                        facingY = 1;
                        delay = 1;
                        break;
                    }
                    // The eventFlags[27] text after this block runs on rows 10 and 11, column 1,
                    // once.
                    if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 || (cursorX + 7) / 15 != 1 || eventFlags[27]) {
                        // The stage 6 exit after this block runs on rows 10 to 13, column 0.
                        // `downFlag != 1 && downHeld != 1` is false as soon as either is 1, and no
                        // flag gates this exit.
                        if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                && (cursorY + 22) / 10 != 13 || (cursorX + 7) / 15 != 0 || downFlag != 1 && downHeld != 1) {
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && !eventFlags[28]) {
                                eventFlags[28] = true;
                                screenState = 2;
                                setText("\u8fde\u5e73\u65f6\u4e0d\u5173\u7684\u95e8\u4e5f\u9501\u5f97\u7d27\u7d27\uff0c\u90a3\u7fa4\u5bb6\u4f19\u771f\u662f\u4e0b\u529f\u592b\u554a\uff01");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && actionPressed == 1) {
                                screenState = 2;
                                setText("\u8fd9\u4e2a\u623f\u95f4\u662f\u7814\u53d1\u6d4b\u8bd5\u90e8\uff0c\u4e0d\u8fc7\u95e8\u88ab\u9501\u6b7b\u4e86\uff01");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 15 && actionPressed == 1) {
                                screenState = 2;
                                setText("\u8fd9\u4e2a\u623f\u95f4\u662f\u5f00\u53d1\u90e8\uff0c\u4e0d\u8fc7\u95e8\u88ab\u9501\u6b7b\u4e86\uff01");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 16 && !eventFlags[29]) {
                                eventFlags[29] = true;
                                screenState = 2;
                                setText("\u5feb\u88ab\u903c\u75af\u4e86\u2026\u2026");
                                menuOpen = true;
                                break;
                            }
                            // Art department door, columns 28 and 29, row 14. The action text is
                            // tested before the opening text, so an action press there always gets
                            // the sign. The opening text (eventFlags[60]) shows on a tick without
                            // action once artRoomKeyTaken is true.
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[30]) {
                                eventFlags[30] = true;
                                screenState = 2;
                                setText("\u6211\u6709\u5947\u5999\u7684\u9884\u611f\uff0c\u8fd9\u56de\u662f\u8981\u6253\u5f00\u8fd9\u6247\u95e8\uff08\u4e5f\u53ef\u80fd\u662f\u6211\u9152\u9189+\u7edd\u671b\u4ea7\u751f\u7684\u80e1\u601d\u4e71\u60f3\u5427\u2026\u2026\uff09");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && actionPressed == 1) {
                                screenState = 2;
                                setText("\u7f8e\u672f\u90e8");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[60]
                                    && artRoomKeyTaken) {
                                eventFlags[60] = true;
                                screenState = 2;
                                setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                menuOpen = true;
                                break;
                            }
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29) && !eventFlags[60]
                                    && artRoomKeyTaken) {
                                eventFlags[60] = true;
                                screenState = 2;
                                setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                menuOpen = true;
                                break;
                            }
                            // Leaving for stage 7 needs artRoomKeyTaken plus downKey2 or hasToolB.
                            // It does not wait for the opening text to have shown.
                            if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 28 || (cursorX + 7) / 15 == 29)
                                    && (downKey2 == 1 || hasToolB == 1) && artRoomKeyTaken) {
                                targetStage = 7;
                                savedRow = 120;
                                coins = 25;
                                idleFrames = TRANSITION_SPEED;
                                direction = 1;
                                facingY = 1;
                                delay = 0;
                                break;
                            }
                            // The eventFlags[31] text after this block covers rows 10 to 12,
                            // column 35.
                            if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                    || (cursorX + 7) / 15 != 35 || eventFlags[31]) {
                                // The eventFlags[32] text after this block covers rows 10 to 14,
                                // column 22.
                                if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                        && (cursorY + 22) / 10 != 13 && (cursorY + 22) / 10 != 14 || (cursorX + 7) / 15 != 22
                                        || eventFlags[32]) {
                                    if (actionPressed == 1) {
                                        screenState = 2;
                                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                        menuOpen = true;
                                        inventoryOpen = true;
                                    }
                                    break;
                                }
                                eventFlags[32] = true;
                                screenState = 2;
                                setText("\u4e3a\u4ec0\u4e48\u4f1a\u89c9\u5f97\u6d77\u62a5\u4e0a\u7684\u4eba\u5728\u76ef\u7740\u6211\u770b\uff1f");
                                menuOpen = true;
                                break;
                            }
                            eventFlags[31] = true;
                            screenState = 2;
                            setText("\u8fd9\u4e2a\u697c\u68af\u901a\u5f80\u4e8c\u697c\uff0c\u90fd\u662f\u9ad8\u5c42\u9886\u5bfc\u7684\u529e\u516c\u5ba4\uff0c\u8fd8\u662f\u4e0d\u4e0a\u53bb\u4e86\u3002");
                            menuOpen = true;
                            break;
                        }
                        targetStage = 6;
                        savedRow = 150;
                        coins = 135;
                        idleFrames = TRANSITION_SPEED;
                        direction = 1;
                        facingY = 1;
                        delay = 3;
                        break;
                    }
                    eventFlags[27] = true;
                    screenState = 2;
                    setText("\u56f0\u6b7b\u4e86\uff0c\u771f\u60f3\u76f4\u63a5\u7761\u5728\u4f1a\u8bae\u5ba4\u7684\u957f\u684c\u4e0a\u3002");
                    menuOpen = true;
                    break;
                }
                eventFlags[25] = true;
                screenState = 2;
                setText("\u8981\u4e0d\u8fdb\u5a31\u4e50\u5ba4\u901a\u5bb5\u73a9PS2\uff1f");
                menuOpen = true;
                break;

            // 娱乐室
            case 3:
                // Stages 3, 4, 5 and 15 all show their first-entry text on the same entrance
                // tiles: row 18, columns 5 and 6, and row 19, columns 4 and 7.
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[40]) {
                    eventFlags[40] = true;
                    screenState = 2;
                    setText("\u8fde\u6700\u559c\u6b22\u6765\u7684\u5a31\u4e50\u5ba4\uff0c\u4e5f\u89c9\u5f97\u6709\u70b9\u8be1\u5f02\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // The eventFlags[41] text at the end of the case covers rows 15 and 17, column 2.
                // Row 16 is not included.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 17 || (cursorX + 7) / 15 != 2 || eventFlags[41]) {
                    // On rows 12 and 13, columns 6 or 9, the walk-over text (eventFlags[42]) comes
                    // first. The item (eventFlags[43]) on the same tiles needs action on a later
                    // tick.
                    if ((cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                            || (cursorX + 7) / 15 != 6 && (cursorX + 7) / 15 != 9 || eventFlags[42]) {
                        if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                                || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1) {
                            screenState = 2;
                            setText("\u67b6\u5b50\u4e0a\u6709\u4e00\u4e9b\u5f00\u53d1\u667a\u529b\u7684\u73a9\u5177\uff0c\u6211\u60f3\u6211\u662f\u7528\u4e0d\u5230\u7684\uff0c\u5475\u5475\u2026\u2026");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                                || (cursorX + 7) / 15 != 6 && (cursorX + 7) / 15 != 9 || eventFlags[43] || actionPressed != 1) {
                            if ((cursorY + 22) / 10 == 7
                                    && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                    && actionPressed == 1) {
                                screenState = 2;
                                setText("\u521a\u4e70\u7684\u300a\u751f\u5316\u5371\u673a4\u300b\u8fd8\u6ca1\u901a\u7248\uff0c\u53ef\u662f\u73b0\u5728\u6ca1\u5fc3\u60c5\u73a9\uff01");
                                menuOpen = true;
                                break;
                            }
                            // The item after this block is given on rows 5 or 7, column 6, with
                            // action, once through eventFlags[44].
                            if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 6 || eventFlags[44]
                                    || actionPressed != 1) {
                                // Rooms off corridor one (stage 2) leave from row 20, columns 5
                                // and 6. Each sets its own savedRow for the return.
                                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                                        && (downKey2 == 1 || hasToolB == 1)) {
                                    idleFrames = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    facingY = 1;
                                    savedRow = 165;
                                    coins = 75;
                                    delay = 0;
                                    break;
                                }
                                if (actionPressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    menuOpen = true;
                                    inventoryOpen = true;
                                }
                                break;
                            }
                            eventFlags[44] = true;
                            screenState = 2;
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u6444\u50cf\u5934\u201d");
                            if (feedbackEnabled) {
                                cursor.getPlayer();
                            }
                            menuOpen = true;
                            break;
                        }
                        eventFlags[43] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5851\u6599\u6251\u514b\u201d");
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        menuOpen = true;
                        break;
                    }
                    eventFlags[42] = true;
                    screenState = 2;
                    setText("\u8bba80\u5206\u7684\u5b9e\u529b\uff0c\u516c\u53f8\u91cc\u80fd\u8d62\u6211\u7684\u4eba\u4e5f\u5c31\u90a3\u4e48\u4e00\u3001\u4e24\u4e2a");
                    menuOpen = true;
                    break;
                }
                eventFlags[41] = true;
                screenState = 2;
                setText("\u5e73\u65f6\u6765\u8fd9\u91cc\u559d\u559d\u8336\uff0c\u804a\u804a\u5929\uff0c\u5f88\u80fd\u653e\u677e\u5fc3\u60c5");
                menuOpen = true;
                break;

            // 阅览室
            case 4:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[45]) {
                    eventFlags[45] = true;
                    screenState = 2;
                    setText("\u516c\u53f8\u826f\u597d\u7684\u5b66\u4e60\u6c1b\u56f4\uff0c\u4e0d\u8f93\u5728\u5927\u5b66\u91cc\u7684");
                    menuOpen = true;
                    break;
                }
                // The eventFlags[46] text at the end of the case covers rows 5 and 7, column 8.
                if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 8 || eventFlags[46]) {
                    if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                            || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u6280\u672f\u4e66\u520a\u4e13\u67dc\uff0c\u6709java\u3001c++\u3001php\u7b49\u7b49");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2
                            || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u6e38\u620f\u6742\u5fd7\u4e13\u67dc\uff0c\u7535\u89c6\u6e38\u620f\u3001pc\u6e38\u620f\u7b49\u7b49");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u6587\u5b66\u4e66\u520a\u4e13\u67dc\uff0c\u53e4\u4eca\u4e2d\u5916\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    // The item on row 5, columns 3 and 4, needs action. It is given once through
                    // eventFlags[47], while the shelf texts beside it repeat.
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1 && !eventFlags[47]) {
                        eventFlags[47] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6797\u7684\u540d\u7247\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                            && (downKey2 == 1 || hasToolB == 1)) {
                        idleFrames = TRANSITION_SPEED;
                        targetStage = 2;
                        direction = 1;
                        facingY = 1;
                        savedRow = 45;
                        coins = 75;
                        delay = 0;
                        break;
                    }
                    if (actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        menuOpen = true;
                        inventoryOpen = true;
                    }
                    break;
                }
                eventFlags[46] = true;
                screenState = 2;
                setText("\u5750\u5728\u61d2\u4eba\u6c99\u53d1\u4e0a\u770b\u6e38\u620f\u6742\u5fd7\uff0c\u662f\u5f88\u60ec\u610f\u7684\u4e8b\u554a\uff01");
                menuOpen = true;
                break;

            // 音乐部
            case 5:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[48]) {
                    eventFlags[48] = true;
                    screenState = 2;
                    setText("\u563f\u563f\uff0c\u4ee5\u540e\u79f0\u6211\u4e3a\u5f00\u9501\u5320\u4e03\u559c\u5427^^");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 6) && actionPressed == 1) {
                    screenState = 2;
                    setText("\u4ee5\u524d\u5c31\u5f88\u60f3\u73a9\u8fd9\u4e2amidi\u952e\u76d8\uff0c\u4e0d\u5982\u8d81\u7740\u6ca1\u4eba\u2026\u2026\n\u8fd8\u662f\u7b97\u4e86\u5427\uff0c\u6ca1\u5929\u8d4b\u5c31\u662f\u6ca1\u5929\u8d4b\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // Each of the two notes here is spread over three tiles and given once, through
                // eventFlags[49] and eventFlags[50].
                if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 2 || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 3
                        || (cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 4) && actionPressed == 1 && !eventFlags[49]) {
                    eventFlags[49] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e00\u672c\u4fbf\u7b3a\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 9 || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 10
                        || (cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9) && actionPressed == 1 && !eventFlags[50]) {
                    eventFlags[50] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u534a\u9875\u4fbf\u7b3a\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                // 电脑：尚未解锁时进入密码输入
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && !cabinetUnlocked) {
                    // daysGoneCode is emptied before code entry opens. debugFlag false marks entry
                    // from this computer. Stage 16 opens the same screenState 5 with debugFlag
                    // true.
                    screenState = 5;
                    daysGoneCode = new String();
                    daysGoneCode = "";
                    debugFlag = false;
                    break;
                }
                // Once unlocked, the computer moves on through cardTaken, then cupTaken, then
                // deviceInstalled. Each branch rechecks the earlier flags, so they have to become
                // true in that order to reach each text.
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && cabinetUnlocked && !cardTaken) {
                    screenState = 2;
                    setText("\u5df2\u8fdb\u5165\u7535\u8111\u7cfb\u7edf");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && cabinetUnlocked && cardTaken && !cupTaken) {
                    screenState = 2;
                    setText("\u76f4\u5230\u89c1\u5230\u6211\u5728\u516c\u53f8\u5e38\u4eab\u7528\u7684\u4e00\u79cd\u996e\u6599\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && cabinetUnlocked && deviceInstalled && cardTaken && cupTaken && !achieved[12]) {
                    screenState = 2;
                    setText("\u8d8a\u62b9\u8d8a\u767d\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // No action is needed here. Standing on the computer tile once cardTaken is true
                // opens screenState 6 once, and dialogStep keeps whatever value it had. The
                // cupTaken path below sets it to 10 first.
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && cardTaken && !eventFlags[23]) {
                    eventFlags[23] = true;
                    screenState = 6;
                    break;
                }
                // askedDrink is used up on the first stage 5 tick that gets this far, on any tile.
                if (askedDrink) {
                    askedDrink = false;
                    screenState = 2;
                    setText("\u996e\u6599\uff1f\u53ef\u4e50\uff1f");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && cupTaken && !eventFlags[58]) {
                    eventFlags[58] = true;
                    dialogStep = 10;
                    screenState = 6;
                    break;
                }
                // This text is tied to no tile. It shows once anywhere in the room after
                // deviceInstalled.
                if (deviceInstalled && !eventFlags[56]) {
                    eventFlags[56] = true;
                    screenState = 2;
                    setText("\u88c5\u4e0a\u6444\u50cf\u5934");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downKey2 == 1 || hasToolB == 1)) {
                    idleFrames = TRANSITION_SPEED;
                    targetStage = 2;
                    direction = 1;
                    facingY = 1;
                    savedRow = 270;
                    coins = 75;
                    delay = 0;
                    break;
                }
                if (actionPressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    menuOpen = true;
                    inventoryOpen = true;
                }
                break;

            // 会议室
            case 6:
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 10 && !eventFlags[51]) {
                    eventFlags[51] = true;
                    screenState = 2;
                    setText("\u4f1a\u8bae\u5ba4\u603b\u7ed9\u6211\u5f88\u4e25\u8083\u7684\u611f\u89c9\uff0c\u4e0d\u8fc7\u4eca\u665a\uff0c\u8fd9\u591a\u591a\u5c11\u5c11\u964d\u4f4e\u4e86\u6050\u6016\u611f\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 6 && !eventFlags[52]) {
                    eventFlags[52] = true;
                    screenState = 2;
                    setText("\u6ca1\u6709\u52c7\u6c14\u5f80\u7a97\u5916\u770b\uff0c\u6015\u5728\u73bb\u7483\u4e0a\u770b\u89c1\u4e00\u5f20\u82cd\u767d\u7684\u8138\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // At the water dispenser, waterRefilled chooses between the two action texts. The
                // eventFlags[54] text on the same tiles is tested later, so it shows on a tick
                // without action.
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && actionPressed == 1 && !waterRefilled) {
                    screenState = 2;
                    setText("\u7a7a\u996e\u6c34\u673a\uff0c\u4e0b\u5348\u521a\u559d\u5b8c\u3002");
                    menuOpen = true;
                    break;
                }
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && actionPressed == 1 && waterRefilled) {
                    screenState = 2;
                    setText("\u73b0\u5728\u53e3\u8fd8\u4e0d\u6e34");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 7 && actionPressed == 1 && !eventFlags[53]) {
                    eventFlags[53] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u94a2\u7b14\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                // The eraser on row 5, column 8 can be taken only after brushTaken is true. Before
                // that, action shows the whiteboard text every time.
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && actionPressed == 1 && !brushTaken) {
                    screenState = 2;
                    setText("\u8bb0\u5f55\u4f1a\u8bae\u60c5\u51b5\u7684\u767d\u677f\uff0c\u69fd\u91cc\u7cfb\u7740\u4e00\u4e2a\u677f\u64e6\u3002");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && actionPressed == 1 && brushTaken && !eventFlags[57]) {
                    eventFlags[57] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u677f\u64e6\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                if (((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                        || (cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 3) && waterRefilled && !eventFlags[54]) {
                    eventFlags[54] = true;
                    screenState = 2;
                    setText("\u7ec8\u4e8e\u4e0d\u7528\u4e00\u76f4\u80cc\u8fd9\u6876\u6c34\u4e86\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // The eventFlags[55] item is tied to no tile. It is given once anywhere in the
                // room when autoMove is true.
                if (autoMove && !eventFlags[55]) {
                    eventFlags[55] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u88c5\u4e86\u6e05\u6c34\u7684\u53ef\u4e50\u74f6\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                // The exit after this block is rows 15 to 18, column 11, with hasTokenA or
                // fireHeld. It leads back to stage 2.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 11 || hasTokenA != 1 && fireHeld != 1) {
                    if (actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        menuOpen = true;
                        inventoryOpen = true;
                    }
                    break;
                }
                idleFrames = TRANSITION_SPEED;
                targetStage = 2;
                direction = 1;
                facingY = 1;
                savedRow = 15;
                coins = 95;
                delay = 2;
                break;

            // 美术部
            case 7:
                // The eventFlags[62] text runs once on row 4, column 8. It is tested before
                // everything else in stage 7.
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 8 && !eventFlags[62]) {
                    eventFlags[62] = true;
                    screenState = 2;
                    setText("\u867d\u7136\u73af\u5883\u88c5\u70b9\u5f97\u5f88\u96c5\u81f4\uff0c\u4f46\u7f8e\u672f\u90e8\u8fd8\u662f\u8ba9\u6211\u60f3\u8d77\u201c\u753b\u76ae\u201d\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // The eventFlags[63] text at the end of the case covers rows 15 to 18, column 1,
                // once. Everything else in stage 7 is nested inside this if.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 1 || eventFlags[63]) {
                    // Row 25, column 7 answers every action press with this text. That is why the
                    // opening text and the stage 17 exit on this tile further down only run on
                    // ticks without action.
                    if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && actionPressed == 1) {
                        screenState = 2;
                        setText("\u597d\u6709\u795e\u79d8\u611f\u7684\u623f\u95f4\u554a!");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && !eventFlags[64]) {
                        eventFlags[64] = true;
                        screenState = 2;
                        setText("\u53c8\u6709\u9884\u611f\uff0c\u8fd9\u56de\u8981\u60f3\u529e\u6cd5\u6253\u4e2a\u8fd9\u6247\u95e8\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u901a\u5411\u8d70\u5eca\u4e8c");
                        menuOpen = true;
                        break;
                    }
                    if (((cursorY + 22) / 10 == 16 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3)
                            || (cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 3) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u677f\u4e0a\u5199\u6ee1\u4e86\u7f8e\u672f\u90e8\u9879\u76ee\u5b89\u6392\u3002");
                        menuOpen = true;
                        break;
                    }
                    // The item on row 8, columns 4 and 6, and row 6, column 5, needs action and is
                    // given once through eventFlags[65].
                    if (((cursorY + 22) / 10 == 8 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 6)
                            || (cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 5) && !eventFlags[65] && actionPressed == 1) {
                        eventFlags[65] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u8033\u673a\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    // Picking up a part sets only its eventFlags slot: part 1 is 71, 2 is 68, 3 is
                    // 66, 4 is 69, 5 is 67 and 6 is 70. Installing checks choiceMade and hasPart2
                    // to hasPart6 instead, and tick sets none of those.
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && !eventFlags[66] && actionPressed == 1) {
                        eventFlags[66] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f533\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 14 || (cursorX + 7) / 15 == 15) && !eventFlags[67]
                            && actionPressed == 1) {
                        eventFlags[67] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f535\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    // The item after this block is given on rows 6 or 8, column 15, with action,
                    // once through eventFlags[68].
                    if ((cursorY + 22) / 10 != 8 && (cursorY + 22) / 10 != 6 || (cursorX + 7) / 15 != 15 || eventFlags[68] || actionPressed != 1) {
                        // The item after this block is given on rows 13 or 15, column 16, with
                        // action, once through eventFlags[69].
                        if ((cursorY + 22) / 10 != 13 && (cursorY + 22) / 10 != 15 || (cursorX + 7) / 15 != 16 || eventFlags[69]
                                || actionPressed != 1) {
                            if (((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 15
                                    || (cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 16) && !eventFlags[70] && actionPressed == 1) {
                                eventFlags[70] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f536\u201d");
                                menuOpen = true;
                                if (feedbackEnabled) {
                                    cursor.getPlayer();
                                }
                                break;
                            }
                            if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 1 && !eventFlags[71] && actionPressed == 1) {
                                eventFlags[71] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f531\u201d");
                                menuOpen = true;
                                if (feedbackEnabled) {
                                    cursor.getPlayer();
                                }
                                break;
                            }
                            // The item on row 5, columns 11 and 12, needs action and is given once
                            // through eventFlags[72].
                            if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 11 || (cursorX + 7) / 15 == 12) && !eventFlags[72]
                                    && actionPressed == 1) {
                                eventFlags[72] = true;
                                screenState = 2;
                                setText("\u83b7\u5f97\u7269\u54c1\u201c\u624b\u673a\u7535\u6c60\u201d");
                                menuOpen = true;
                                if (feedbackEnabled) {
                                    cursor.getPlayer();
                                }
                                break;
                            }
                            // The exit after this block is rows 15 to 18, column 0, with downFlag
                            // or downHeld. It leads to stage 8.
                            if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                                    && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 0 || downFlag != 1 && downHeld != 1) {
                                // 大力神收藏盒：逐个装上分体
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && !choiceMade
                                        && !hasPart2 && !hasPart3 && !hasPart4 && !hasPart5 && !hasPart6 && actionPressed == 1 && !eventFlags[87]) {
                                    eventFlags[87] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u6536\u85cf\u76d2");
                                    menuOpen = true;
                                    showScore = true;
                                    break;
                                }
                                // choiceMade stands for part 1. Installs need no action press.
                                // Each tick installs at most one part and breaks, so several ready
                                // parts go in over several ticks.
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && choiceMade
                                        && !eventFlags[81]) {
                                    eventFlags[81] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f531\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    // Flags 81 to 86 let each part count once, so scoreCount
                                    // reaches 6 at most. allPartsCollected is set on the tick it
                                    // becomes exactly 6.
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart2
                                        && !eventFlags[82]) {
                                    eventFlags[82] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f532\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart3
                                        && !eventFlags[83]) {
                                    eventFlags[83] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f533\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart4
                                        && !eventFlags[84]) {
                                    eventFlags[84] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f534\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart5
                                        && !eventFlags[85]) {
                                    eventFlags[85] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f535\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && hasPart6
                                        && !eventFlags[86]) {
                                    eventFlags[86] = true;
                                    screenState = 2;
                                    setText("\u5927\u529b\u795e\u5206\u4f536\u5df2\u88c5\u4e0a");
                                    menuOpen = true;
                                    scoreCount++;
                                    if (scoreCount == 6) {
                                        allPartsCollected = true;
                                    }
                                    break;
                                }
                                // With action and parts still missing, this shows the count.
                                // Example: after four installs, scoreCount 4 goes into the text.
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5)
                                        && (choiceMade || hasPart2 || hasPart3 || hasPart4 || hasPart5 || hasPart6) && actionPressed == 1 && !allPartsCollected) {
                                    screenState = 2;
                                    lines[0] = new String();
                                    lines[0] = "\u5df2\u88c5\u4e0a" + scoreCount + "\u4e2a\u5927\u529b\u795e\u5206\u4f53";
                                    setText(lines[0]);
                                    menuOpen = true;
                                    break;
                                }
                                // Once all six are in, the first action sets checkpointReached. It
                                // runs once through eventFlags[88].
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5)
                                        && actionPressed == 1 && allPartsCollected && !eventFlags[88]) {
                                    screenState = 2;
                                    setText("\u603b\u7b97\u62fc\u597d\u4e86");
                                    menuOpen = true;
                                    checkpointReached = true;
                                    eventFlags[88] = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 5) && mobilePicViewTriggered
                                        && !eventFlags[89]) {
                                    eventFlags[89] = true;
                                    screenState = 2;
                                    setText("\u62cd\u7167\uff1a\u5580\u5693\uff01\n\u4f7f\u7528\u5f69\u4fe1\uff1a\u5f69\u4fe1\u53d1\u9001\u4e2d\n\u6536\u5230\u77ed\u4fe1\uff1a\u554a\u54c8\uff01\u6211\u7684\u5927\u529b\u795e\uff01\u4ee5\u7ebf\u7d22\u4e00\u6761\u62a5\u7b54\uff1a\u201c\u5de8\u5927\u7684\u5149\u8292\u6d12\u5411\u5927\u5730\uff0c\u8000\u773c\u7684\u767d\u5149\u91cc\u73b0\u51fa\u9c9c\u7ea2\u7684\u5370\u8bb0\u201d\uff0c\u795d\u597d\u8fd0\uff01");
                                    menuOpen = true;
                                    break;
                                }
                                // The door on row 25, columns 2 and 3, shares its tiles with the
                                // eventFlags[64] text and the action text earlier in this chain.
                                // The opening text (eventFlags[108]) therefore needs a tick
                                // without action after artDoorKeyTaken.
                                if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && artDoorKeyTaken
                                        && !eventFlags[108]) {
                                    eventFlags[108] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01");
                                    menuOpen = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3) && artDoorKeyTaken
                                        && (downKey2 == 1 || hasToolB == 1)) {
                                    targetStage = 10;
                                    savedRow = 360;
                                    coins = 35;
                                    idleFrames = TRANSITION_SPEED;
                                    direction = 1;
                                    facingY = 1;
                                    delay = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && gateOpenedOnce && !eventFlags[150]) {
                                    eventFlags[150] = true;
                                    screenState = 2;
                                    setText("\u5580\u5693\uff01\u95e8\u5f00\u4e86\uff01\u6709\u70b9\u9634\u68ee\uff01");
                                    menuOpen = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 7 && gateOpenedOnce && (downKey2 == 1 || hasToolB == 1)) {
                                    targetStage = 17;
                                    savedRow = 105;
                                    coins = 185;
                                    idleFrames = TRANSITION_SPEED;
                                    direction = 1;
                                    facingY = 1;
                                    delay = 1;
                                    break;
                                }
                                // Row 3, columns 8 and 9 lead back to stage 2 with downKey or
                                // hasTokenB. Unlike the doors at row 25, this exit needs no item.
                                if ((cursorY + 22) / 10 == 3 && ((cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9)
                                        && (downKey == 1 || hasTokenB == 1)) {
                                    idleFrames = TRANSITION_SPEED;
                                    targetStage = 2;
                                    direction = 1;
                                    facingY = 1;
                                    savedRow = 420;
                                    coins = 125;
                                    delay = 2;
                                    break;
                                }
                                if (actionPressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    menuOpen = true;
                                    inventoryOpen = true;
                                }
                                break;
                            }
                            targetStage = 8;
                            savedRow = 240;
                            coins = 145;
                            idleFrames = TRANSITION_SPEED;
                            direction = 1;
                            facingY = 1;
                            delay = 3;
                            break;
                        }
                        eventFlags[69] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f534\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    eventFlags[68] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u5927\u529b\u795e\u5206\u4f532\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                eventFlags[63] = true;
                screenState = 2;
                setText("\u8fd9\u8fb9\u901a\u5f80\u5f00\u53d1\u90e8");
                menuOpen = true;
                break;

            // 开发部
            case 8:
                // The exit after this block is rows 15 to 18, column 17, with hasTokenA or
                // fireHeld. It leads back to stage 7.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 17 || hasTokenA != 1 && fireHeld != 1) {
                    // The exit after this block is rows 15 to 18, column 0, with downFlag or
                    // downHeld. It leads to stage 9.
                    if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                            && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 0 || downFlag != 1 && downHeld != 1) {
                        if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 16 && !eventFlags[90]) {
                            eventFlags[90] = true;
                            screenState = 2;
                            setText("\u81ea\u5df1\u7684\u90e8\u95e8\uff0c\u770b\u7740\u5c31\u662f\u8212\u670d\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 28 && (cursorX + 7) / 15 == 9 && actionPressed == 1) {
                            screenState = 2;
                            setText("\u95e8\u88ab\u9501\u6b7b\u4e86\u3002");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 22 && (cursorX + 7) / 15 == 8 && !eventFlags[91]) {
                            eventFlags[91] = true;
                            screenState = 2;
                            setText("\u6211\u7684\u5730\u76d8\uff0c\u5b8c\u5168\u4f53\u73b0\u4e86\u201c\u4e71\u4e2d\u6709\u5e8f\u201d\u7684\u601d\u60f3\uff5e");
                            menuOpen = true;
                            break;
                        }
                        // The projector on rows 5 and 7, column 13, goes in steps. The first visit
                        // shows eventFlags[92]. Action without lineUsed shows the no-power text
                        // each time. With lineUsed, the first tick shows eventFlags[104], and
                        // later action presses repeat the running text.
                        if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13 || eventFlags[92]) {
                            // Without lineUsed and with action on the projector, the no-power text
                            // after this block runs, and it repeats.
                            if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13 || actionPressed != 1
                                    || lineUsed) {
                                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && actionPressed == 1) {
                                    screenState = 2;
                                    setText("\u901a\u5411\u8d70\u5eca\u4e00,\u4f46\u662f\u9501\u6b7b\u4e86");
                                    menuOpen = true;
                                    break;
                                }
                                // The first walk-over of each toy sets difficulty once: 0 to 7 in
                                // the order written here. Only the plant on row 25, column 2 also
                                // resets difficulty to 0 on every action press.
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 2 && !eventFlags[93]) {
                                    eventFlags[93] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u76c6\u683d");
                                    menuOpen = true;
                                    difficulty = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 2 && actionPressed == 1) {
                                    screenState = 2;
                                    setText("    \u5c0f\u76c6\u683d");
                                    menuOpen = true;
                                    difficulty = 0;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 11 && (cursorX + 7) / 15 == 12 && !eventFlags[94]) {
                                    eventFlags[94] = true;
                                    screenState = 2;
                                    setText("    \u5f39\u7c27\u73a9\u5076");
                                    menuOpen = true;
                                    difficulty = 1;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 4 && !eventFlags[95]) {
                                    eventFlags[95] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u76f4\u5347\u673a");
                                    menuOpen = true;
                                    difficulty = 2;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 18 && (cursorX + 7) / 15 == 8 && !eventFlags[96]) {
                                    eventFlags[96] = true;
                                    screenState = 2;
                                    setText("    \u5c0f\u5154");
                                    menuOpen = true;
                                    difficulty = 3;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 12 && !eventFlags[97]) {
                                    eventFlags[97] = true;
                                    screenState = 2;
                                    setText("    \u59ae\u53ef");
                                    menuOpen = true;
                                    difficulty = 4;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 11 && !eventFlags[98]) {
                                    eventFlags[98] = true;
                                    screenState = 2;
                                    setText("    \u5409\u514b");
                                    menuOpen = true;
                                    difficulty = 5;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 11 && !eventFlags[99]) {
                                    eventFlags[99] = true;
                                    screenState = 2;
                                    setText("    \u5e03\u7ed2\u73a9\u5177");
                                    menuOpen = true;
                                    difficulty = 6;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && !eventFlags[100]) {
                                    eventFlags[100] = true;
                                    screenState = 2;
                                    setText("    \u5766\u514b");
                                    menuOpen = true;
                                    difficulty = 7;
                                    break;
                                }
                                // Before disksTaken, action here repeats the first note. After it,
                                // the eventFlags[101] text shows once and sets difficulty to 9.
                                if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                        && actionPressed == 1 && !disksTaken) {
                                    screenState = 2;
                                    setText("\u8bf6\uff1f\u6709\u5f20\u5b57\u6761\uff1a\u201c\u6211\u8981\u955c\u5b50\uff01\u201d");
                                    menuOpen = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 14 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 5)
                                        && !eventFlags[101] && disksTaken) {
                                    eventFlags[101] = true;
                                    screenState = 2;
                                    setText("\u5e73\u65f6\u4e5f\u5e38\u62ff\u5149\u76d8\u5f53\u955c\u5b50\u7528\uff0c\u8fd9\u96be\u4e0d\u5012\u6211\u2026\u2026");
                                    menuOpen = true;
                                    difficulty = 9;
                                    break;
                                }
                                // The later notes have to be read in order. Each needs disksTaken
                                // and the flag set by the previous note. The notes repeat on each
                                // action press and set difficulty to 16, 17 and 18. The fifth note
                                // sets no difficulty.
                                if ((cursorY + 22) / 10 == 25 && (cursorX + 7) / 15 == 11 && actionPressed == 1 && disksTaken) {
                                    screenState = 2;
                                    setText("\u53c8\u6709\u5b57\u6761\uff1f\u201c\u4e0d\u8981\u955c\u5b50\uff0c\u6211\u8981\u59ae\u53ef\uff01\u201d");
                                    menuOpen = true;
                                    difficulty = 16;
                                    secondNoteRead = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 12 && actionPressed == 1 && disksTaken && secondNoteRead) {
                                    screenState = 2;
                                    setText("\u8fd8\u6709\u5b57\u6761\u2026\u2026\u201c\u4e0d\u8981\u5409\u514b\uff0c\u6211\u8981\u5154\u5b50\uff01\u201d");
                                    menuOpen = true;
                                    difficulty = 17;
                                    thirdNoteRead = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 18 && (cursorX + 7) / 15 == 8 && actionPressed == 1 && disksTaken && thirdNoteRead) {
                                    screenState = 2;
                                    setText("\u5b57\u6761\uff0c\u53c8\u89c1\u5b57\u6761\uff01\u201c\u5154\u5b50\u8981\u5f00\u5766\u514b\u201d");
                                    menuOpen = true;
                                    difficulty = 18;
                                    fourthNoteRead = true;
                                    break;
                                }
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && disksTaken && fourthNoteRead) {
                                    screenState = 2;
                                    setText("\u8981\u53d1\u75af\u4e86\uff01\u55ef\uff1f\u201c\u628a\u4e00\u5207\u78be\u5728\u8eab\u4e0b\uff01\u201d");
                                    menuOpen = true;
                                    fifthNoteRead = true;
                                    break;
                                }
                                // Row 21, column 4 also holds the fifth note, which is tested
                                // earlier with action. This pickup (eventFlags[102]) is given on a
                                // tick without action, or before fourthNoteRead is true.
                                if ((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 4 && newGame && !eventFlags[102]) {
                                    eventFlags[102] = true;
                                    screenState = 2;
                                    setText("\u55ef\uff1f\u597d\u50cf\u52fe\u5230\u4ec0\u4e48\uff1f\n\u83b7\u5f97\u7269\u54c1\u201c\u7535\u6e90\u7ebf\u201d");
                                    menuOpen = true;
                                    if (feedbackEnabled) {
                                        cursor.getPlayer();
                                    }
                                    break;
                                }
                                // The eventFlags[104] text after this block needs lineUsed on rows
                                // 5 or 7, column 13.
                                if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13
                                        || eventFlags[104] || !lineUsed) {
                                    if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 7 || (cursorX + 7) / 15 != 13
                                            || !lineUsed || actionPressed != 1) {
                                        // The eventFlags[105] text after this block needs lineUsed
                                        // on rows 4 or 5, column 12.
                                        if ((cursorY + 22) / 10 != 5 && (cursorY + 22) / 10 != 4 || (cursorX + 7) / 15 != 12
                                                || eventFlags[105] || !lineUsed) {
                                            // The key behind the poster needs lineUsed and action,
                                            // and it is given once through eventFlags[106].
                                            if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 14 && !eventFlags[106] && lineUsed
                                                    && actionPressed == 1) {
                                                eventFlags[106] = true;
                                                screenState = 2;
                                                setText("\u6d77\u62a5\u53cd\u5c04\u51fa\u6765\u7684\u5149\u7ebf\u592a\u523a\u773c\u4e86\uff01\u7ea2\u8272\u7684\u5370\u8bb0\uff1f\u96be\u9053\uff01\uff1f\u2026\u2026\n\u83b7\u5f97\u7269\u54c1\u201c\u901a\u5f80\u8d70\u5eca2\u7684\u94a5\u5319\u201d  \u54c8\u54c8\uff01\u53c8\u627e\u5230\u4e00\u679a\u94a5\u5319\u4e86\uff01\u7adf\u7136\u628a\u94a5\u5319\u85cf\u5728\u6d77\u62a5\u540e\u9762\uff01");
                                                menuOpen = true;
                                                if (feedbackEnabled) {
                                                    cursor.getPlayer();
                                                }
                                                break;
                                            }
                                            if (actionPressed == 1) {
                                                screenState = 2;
                                                setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                                menuOpen = true;
                                                inventoryOpen = true;
                                            }
                                            break;
                                        }
                                        eventFlags[105] = true;
                                        screenState = 2;
                                        setText("\u5440\uff01\u597d\u523a\u773c\uff01\uff01");
                                        menuOpen = true;
                                        break;
                                    }
                                    screenState = 2;
                                    setText("\u6295\u5f71\u673a\u5df2\u542f\u52a8");
                                    menuOpen = true;
                                    break;
                                }
                                eventFlags[104] = true;
                                screenState = 2;
                                setText("\u5440\uff01\u597d\u5f3a\u7684\u5149\u7ebf\uff01\uff01");
                                menuOpen = true;
                                break;
                            }
                            screenState = 2;
                            setText("\u6ca1\u6709\u7535\u6e90\u7ebf\uff0c\u65e0\u6cd5\u542f\u52a8\uff01");
                            menuOpen = true;
                            break;
                        }
                        eventFlags[92] = true;
                        screenState = 2;
                        setText("\u6295\u5f71\u4eea\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    targetStage = 9;
                    savedRow = 150;
                    coins = 145;
                    idleFrames = TRANSITION_SPEED;
                    direction = 1;
                    facingY = 1;
                    delay = 3;
                    break;
                }
                idleFrames = TRANSITION_SPEED;
                targetStage = 7;
                direction = 1;
                facingY = 1;
                savedRow = 15;
                coins = 135;
                delay = 2;
                break;

            case 9:
                // The exit after this block is rows 15 to 18, column 11, with hasTokenA or
                // fireHeld. It leads back to stage 8.
                if ((cursorY + 22) / 10 != 15 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                        && (cursorY + 22) / 10 != 18 || (cursorX + 7) / 15 != 11 || hasTokenA != 1 && fireHeld != 1) {
                    if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 10 && !eventFlags[75]) {
                        eventFlags[75] = true;
                        screenState = 2;
                        setText("\u54df\uff0c\u8fd9\u4e24\u4e2a\u90e8\u95e8\u5783\u573e\u7b52\u6446\u5f97\u5f88\u6574\u9f50\u561b\uff01");
                        menuOpen = true;
                        break;
                    }
                    if (((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 2
                            || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 3
                            || (cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 2) && !eventFlags[76] && actionPressed == 1) {
                        eventFlags[76] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201cMP3\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if (((cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 8
                            || (cursorY + 22) / 10 == 21 && (cursorX + 7) / 15 == 9) && !eventFlags[77] && actionPressed == 1) {
                        eventFlags[77] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u624b\u673a\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 19 && (cursorX + 7) / 15 == 5 && !eventFlags[78] && actionPressed == 1) {
                        eventFlags[78] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6e38\u620f\u5149\u76d8\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    // The item after this block is given on rows 4 or 5, columns 9 or 10, with
                    // action, once through eventFlags[79].
                    if ((cursorY + 22) / 10 != 4 && (cursorY + 22) / 10 != 5
                            || (cursorX + 7) / 15 != 9 && (cursorX + 7) / 15 != 10 || eventFlags[79] || actionPressed != 1) {
                        if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 6 && actionPressed == 1) {
                            screenState = 2;
                            setText("\u901a\u5411\u8d70\u5eca\u4e00,\u4f46\u88ab\u9501\u6b7b\u4e86");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 28 && (cursorX + 7) / 15 == 6 && actionPressed == 1) {
                            screenState = 2;
                            setText("\u901a\u5411\u8d70\u5eca\u4e8c,\u4f46\u88ab\u9501\u6b7b\u4e86");
                            menuOpen = true;
                            break;
                        }
                        if (actionPressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            menuOpen = true;
                            inventoryOpen = true;
                        }
                        break;
                    }
                    eventFlags[79] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u96e8\u4f1e\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                idleFrames = TRANSITION_SPEED;
                targetStage = 8;
                direction = 1;
                facingY = 1;
                savedRow = 15;
                coins = 135;
                delay = 2;
                break;

            // 走廊二
            case 10:
                // This first-visit text also stamps startTime, which starts the one-hour check at
                // the top of tick. eventFlags[109] keeps the stamp from being taken again.
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 24 && !eventFlags[109]) {
                    startTime = System.currentTimeMillis();
                    eventFlags[109] = true;
                    screenState = 2;
                    setText("\u5401\u2026\u2026\u79bb\u5927\u95e8\u4e0d\u8fdc\u4e86\u2026\u2026\u4e0d\u884c\u4e86\uff0c\u4e0d\u5403\u559d\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 23 || (cursorX + 7) / 15 == 24
                        || (cursorX + 7) / 15 == 25 || (cursorX + 7) / 15 == 26) && !eventFlags[111]) {
                    eventFlags[111] = true;
                    screenState = 2;
                    setText("\u7a7a\u7a7a\u8361\u8361\u7684\u8d70\u5eca\uff0c\u9634\u98ce\u5439\u554a\u5439\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // The eventFlags[112] text at the end of the case covers rows 9 to 11, column 1,
                // once.
                if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                        || (cursorX + 7) / 15 != 1 || eventFlags[112]) {
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 15 && actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u901a\u5f80\u5f00\u53d1\u90e8\uff0c\u522b\u56de\u53bb\u4e86\u2026\u2026\u51b5\u4e14\u4e5f\u6253\u4e0d\u5f00\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 4 && actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u901a\u5f80\u6d4b\u8bd5\u90e8\u548c\u7814\u53d1\u90e8\uff0c\u522b\u56de\u53bb\u4e86\u2026\u2026\u51b5\u4e14\u4e5f\u6253\u4e0d\u5f00\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 4 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25)
                            && (downKey == 1 || hasTokenB == 1)) {
                        idleFrames = TRANSITION_SPEED;
                        targetStage = 7;
                        direction = 1;
                        facingY = 1;
                        savedRow = 30;
                        coins = 235;
                        delay = 1;
                        break;
                    }
                    // The four doors on row 13 need hasKey. Without it, only downKey2 (not
                    // hasToolB) brings up the hunger text.
                    if (((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 17 || (cursorX + 7) / 15 == 18)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11)
                            || (cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4)) && !hasKey
                            && downKey2 == 1) {
                        screenState = 2;
                        setText("\u4e0d\u5403\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    // Rows 9 to 11, column 0, without hasKey and with downFlag 1, give the
                    // repeatable text after this block. downHeld alone does not trigger it.
                    if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                            || (cursorX + 7) / 15 != 0 || hasKey || downFlag != 1) {
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 24 || (cursorX + 7) / 15 == 25) && hasKey
                                && (downKey2 == 1 || hasToolB == 1)) {
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 12;
                            direction = 1;
                            facingY = 1;
                            savedRow = 75;
                            coins = 175;
                            delay = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 17 || (cursorX + 7) / 15 == 18) && hasKey
                                && (downKey2 == 1 || hasToolB == 1)) {
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 13;
                            direction = 1;
                            facingY = 1;
                            savedRow = 75;
                            coins = 175;
                            delay = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 10 || (cursorX + 7) / 15 == 11) && hasKey
                                && (downKey2 == 1 || hasToolB == 1)) {
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 14;
                            direction = 1;
                            facingY = 1;
                            savedRow = 75;
                            coins = 175;
                            delay = 1;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 13 && ((cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && hasKey
                                && (downKey2 == 1 || hasToolB == 1)) {
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 15;
                            direction = 1;
                            facingY = 1;
                            savedRow = 75;
                            coins = 175;
                            delay = 1;
                            break;
                        }
                        // The same tiles with hasKey and either downFlag or downHeld lead to stage
                        // 16, after this block.
                        if ((cursorY + 22) / 10 != 9 && (cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11
                                || (cursorX + 7) / 15 != 0 || !hasKey || downFlag != 1 && downHeld != 1) {
                            // The exit after this block is rows 10 to 12, column 28, with
                            // hasTokenA or fireHeld. It leads to stage 11.
                            if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                                    || (cursorX + 7) / 15 != 28 || hasTokenA != 1 && fireHeld != 1) {
                                if (actionPressed == 1) {
                                    screenState = 2;
                                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                                    menuOpen = true;
                                    inventoryOpen = true;
                                }
                                break;
                            }
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 11;
                            direction = 1;
                            facingY = 1;
                            savedRow = 15;
                            coins = 85;
                            delay = 2;
                            break;
                        }
                        idleFrames = TRANSITION_SPEED;
                        targetStage = 16;
                        direction = 1;
                        facingY = 1;
                        savedRow = 150;
                        coins = 145;
                        delay = 3;
                        break;
                    }
                    screenState = 2;
                    setText("\u4e0d\u5403\u70b9\u4e1c\u897f\u4ec0\u4e48\u4e5f\u4e0d\u60f3\u505a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                eventFlags[112] = true;
                screenState = 2;
                setText("\u80dc\u5229\u7684\u66d9\u5149\u554a\uff0c\u7167\u4eae\u6211\u5427\u2026\u2026");
                menuOpen = true;
                break;

            // 餐厅
            case 11:
                if ((cursorY + 22) / 10 == 10 && (cursorX + 7) / 15 == 1 && !eventFlags[113]) {
                    eventFlags[113] = true;
                    screenState = 2;
                    setText("\u9910\u5385\u91cc\u5f77\u4f5b\u8fd8\u5f25\u6f2b\u7740\u5723\u8bde\u5927\u9910\u7684\u4f59\u9999\u2026\u2026\u66f4\u997f\u4e86\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9)
                        && !eventFlags[114]) {
                    eventFlags[114] = true;
                    screenState = 2;
                    setText("\u6211\u6709\u4e0d\u597d\u7684\u9884\u611f\uff0c\u4ed6\u4eec\u4e0d\u4f1a\u7559\u4e0b\u4efb\u4f55\u5403\u7684\u4e1c\u897f\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 8 && !eventFlags[115] && actionPressed == 1) {
                    eventFlags[115] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u542b\u82cf\u4e39\u7ea2\u7684\u6ce1\u9762\u201d\n\u7adf\u7136\u6709\u6ce1\u9762\uff01\uff01\u4e00\u5b9a\u662f\u5e7b\u89c9\uff01");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 5 && actionPressed == 1) {
                    screenState = 2;
                    setText("\u8fde\u70ed\u6c34\u4e5f\u6709\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && !eventFlags[117]) {
                    eventFlags[117] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u201c\u51b0\u9547\u53ef\u4e50\u201d\n\u4e00\u5207\uff0c\u90fd\u592a\u987a\u5229\u4e86\u2026\u2026\u4e0d\u4f1a\u88ab\u4e0b\u8ff7\u836f\u5427\uff1f");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                // Before buttonDown, action on row 5, columns 6 and 7 repeats this text.
                // Afterwards that tile has no branch of its own and falls through to the room's
                // fallback.
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && actionPressed == 1 && !buttonDown) {
                    screenState = 2;
                    setText("\u8336\u548c\u5496\u5561\u4e5f\u559d\u5b8c\u4e86\uff0c\u771f\u56f0\u554a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                // The item after this block is given on rows 7 or 8, columns 9 or 10, with action,
                // once through eventFlags[119].
                if ((cursorY + 22) / 10 != 7 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 9 && (cursorX + 7) / 15 != 10
                        || actionPressed != 1 || eventFlags[119]) {
                    if ((cursorY + 22) / 10 == 5 && (cursorX + 7) / 15 == 5 && !eventFlags[121] && candyCombined) {
                        eventFlags[121] = true;
                        screenState = 2;
                        setText("\u9762\u6ce1\u597d\u4e86\uff0c\u771f\u9999");
                        menuOpen = true;
                        break;
                    }
                    // Row 24, column 10 moves forward through glassesTaken (eventFlags[136]), then
                    // keyReachable (eventFlags[139], the item). Between the two, action shows the
                    // out-of-reach text while achieved[37] is false.
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && actionPressed == 1 && !glassesTaken) {
                        screenState = 2;
                        setText("\u5947\u602a\uff0c\u6ca1\u4ec0\u4e48\u4e1c\u897f\u5440\uff1f\uff01");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && glassesTaken && !eventFlags[136]) {
                        eventFlags[136] = true;
                        screenState = 2;
                        setText("\u54a6\uff1f\u8fd9\u91cc\u6709\u6761\u5939\u7f1d\uff01\u554a\uff01\u6211\u770b\u89c1\u50cf\u94a5\u5319\u7684\u4e1c\u897f\u4e86\uff01");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && keyReachable && !eventFlags[139]) {
                        eventFlags[139] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u6253\u5f00\u5927\u95e8\u94a5\u5319\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 24 && (cursorX + 7) / 15 == 10 && glassesTaken && actionPressed == 1 && !achieved[37]) {
                        screenState = 2;
                        setText("\u5939\u7f1d\u5f88\u5c0f,\u591f\u4e0d\u5230\uff01");
                        menuOpen = true;
                        break;
                    }
                    // The exit after this block is rows 10 to 12, column 0, with downFlag or
                    // downHeld. It leads back to stage 10.
                    if ((cursorY + 22) / 10 != 10 && (cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12
                            || (cursorX + 7) / 15 != 0 || downFlag != 1 && downHeld != 1) {
                        if (actionPressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            menuOpen = true;
                            inventoryOpen = true;
                        }
                        break;
                    }
                    idleFrames = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    facingY = 1;
                    savedRow = 405;
                    coins = 85;
                    delay = 3;
                    break;
                }
                eventFlags[119] = true;
                screenState = 2;
                setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e00\u53cc\u6728\u7b77\u5b50\u201d\n\u7528\u7b77\u5b50\u6765\u5403\u4ec0\u4e48\u5462\uff1f");
                menuOpen = true;
                if (feedbackEnabled) {
                    cursor.getPlayer();
                }
                break;

            case 12:
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downKey2 == 1 || hasToolB == 1)) {
                    idleFrames = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    facingY = 1;
                    savedRow = 360;
                    coins = 105;
                    delay = 1;
                    break;
                }
                if (actionPressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    menuOpen = true;
                    inventoryOpen = true;
                }
                break;

            case 13:
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 5 && !eventFlags[123]) {
                    eventFlags[123] = true;
                    screenState = 2;
                    setText("\u4ece\u8fd9\u91cc\u5f80\u7a97\u5916\u770b\uff0c\u8fdc\u5904\u9713\u8679\u95ea\u70c1\uff0c\u9690\u7ea6\u8fd8\u80fd\u542c\u89c1\u5723\u8bde\u72c2\u6b22\u7684\u55a7\u54d7\u58f0\u2026\u2026\u4e3a\u4ec0\u4e48\u6211\u5723\u8bde\u591c\u8981\u5728\u8fd9\u91cc\u73a9\u4ec0\u4e48\u5bc6\u5ba4\u9003\u8131\u2026\u2026\u5929\u554a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 7 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && actionPressed == 1) {
                    screenState = 2;
                    setText("\u7b56\u5212\u90e8\u7684\u4eba\u5f97\u770b\u633a\u591a\u4e66\u7684\u561b\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 10 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && actionPressed == 1) {
                    screenState = 2;
                    setText("\u5929\u6587\uff0c\u5730\u7406\uff0c\u5386\u53f2\uff0c\u4e2d\u5916\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if (((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 2 || (cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 1)
                        && actionPressed == 1) {
                    screenState = 2;
                    setText("\u300a\u4e03\u559c\u5e73\u5b89\u591c\u7b56\u5212\u6587\u6863\u300b\u2026\u2026\u554a\uff01\u6574\u6211\u8fd8\u9700\u8981\u5199\u7b56\u5212\u6848\u554a\uff0c\u771f\u662f\u670d\u4e86\uff01");
                    menuOpen = true;
                    break;
                }
                // The item on row 14, column 9, or rows 13 and 15, column 10, needs action and is
                // given once through eventFlags[124].
                if (((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 9
                        || ((cursorY + 22) / 10 == 13 || (cursorY + 22) / 10 == 15) && (cursorX + 7) / 15 == 10) && actionPressed == 1
                        && !eventFlags[124]) {
                    eventFlags[124] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u773c\u955c\u201d");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && (downKey2 == 1 || hasToolB == 1)) {
                    idleFrames = TRANSITION_SPEED;
                    targetStage = 10;
                    direction = 1;
                    facingY = 1;
                    savedRow = 255;
                    coins = 105;
                    delay = 1;
                    break;
                }
                if (actionPressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    menuOpen = true;
                    inventoryOpen = true;
                }
                break;

            // 市场部
            case 14:
                if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 10 && !eventFlags[125]) {
                    eventFlags[125] = true;
                    screenState = 2;
                    setText("\u7ea2\u8272\u7684\u7535\u8bdd\u2026\u2026\u5728\u706f\u5149\u4e0b\u663e\u5f97\u5f88\u8be1\u5f02\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 4 && (cursorX + 7) / 15 == 9 && !eventFlags[126]) {
                    eventFlags[126] = true;
                    screenState = 2;
                    setText("\u5e02\u573a\u90e8\u7684MM\u5c31\u662f\u52e4\u52b3\uff0c\u82b1\u8349\u4e5f\u6bd4\u5176\u4ed6\u90e8\u95e8\u5f00\u5f97\u8302\u76db\u3002");
                    menuOpen = true;
                    break;
                }
                // Action on rows 11 to 13, column 2, gives the repeatable text at the end of the
                // case.
                if ((cursorY + 22) / 10 != 11 && (cursorY + 22) / 10 != 12 && (cursorY + 22) / 10 != 13
                        || (cursorX + 7) / 15 != 2 || actionPressed != 1) {
                    if ((cursorY + 22) / 10 == 14 && (cursorX + 7) / 15 == 9 && actionPressed == 1) {
                        screenState = 2;
                        setText("\u4e66\u67b6\u4e00\u5c18\u4e0d\u67d3\uff0c\u67b6\u4e0a\u6587\u6863\u6574\u9f50\u6392\u5217\uff0c\u55ef\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 12 && (cursorX + 7) / 15 == 3 && actionPressed == 1 && !eventFlags[127]) {
                        eventFlags[127] = true;
                        screenState = 2;
                        setText("\u6709\u4e00\u5305\u53e3\u9999\u7cd6\u2026\u2026\u5de6\u770b\u6ca1\u4eba\u2026\u2026\u53f3\u770b\u6ca1\u4eba\u2026\u2026\u63e3\u6000\u91cc\u2026\u2026\n\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u77e5\u8c01\u7684\u53e3\u9999\u7cd6\u201d");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                            && (downKey2 == 1 || hasToolB == 1)) {
                        idleFrames = TRANSITION_SPEED;
                        targetStage = 10;
                        direction = 1;
                        facingY = 1;
                        savedRow = 150;
                        coins = 105;
                        delay = 1;
                        break;
                    }
                    if (actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                        menuOpen = true;
                        inventoryOpen = true;
                    }
                    break;
                }
                screenState = 2;
                setText("\u5e02\u573a\u90e8\u7684\u8d44\u6599\uff0c\u8fd8\u662f\u4e0d\u78b0\u7684\u597d\u3002");
                menuOpen = true;
                break;

            // 客服部
            case 15:
                if (((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                        || (cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 4 || (cursorX + 7) / 15 == 7)) && !eventFlags[128]) {
                    eventFlags[128] = true;
                    screenState = 2;
                    setText("\u8bf4\u5b9e\u8bdd\uff0c\u5348\u591c\u51f6\u94c3\u53d1\u751f\u5728\u5ba2\u670d\u90e8\u7684\u6982\u7387\u5b9e\u5728\u5f88\u5927\uff0c\u8fd9\u4e48\u591a\u7535\u8bdd\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 11 && (cursorX + 7) / 15 == 6 && !eventFlags[129]) {
                    eventFlags[129] = true;
                    screenState = 2;
                    setText("\u62e8\u4e2a\u7535\u8bdd\u7ed9110\u5427\uff0c\u8ba9\u8b66\u5bdf\u53d4\u53d4\u6765\u6551\u6211\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 1 || (cursorX + 7) / 15 == 2) && !eventFlags[130] && actionPressed == 1) {
                    eventFlags[130] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u9ed1\u8272\u7c97\u7b14\u201d\n\u65e0\u5948\u554a\uff01\u603b\u8981\u6536\u4e00\u4e9b\u7834\u70c2\u5728\u8eab\u4e0a\uff0c\u4e0d\u77e5\u6709\u4f55\u7528\u9014\u2026\u2026");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10)
                        && actionPressed == 1) {
                    screenState = 2;
                    setText("\u67b6\u5b50\u91cc\u6709\u8bb8\u591a\u8bb0\u5f55\u7528\u6237\u7591\u95ee\u7684\u5f52\u6863\u7eb8\u7247\u3002");
                    menuOpen = true;
                    break;
                }
                // The two calls must happen in order. The first (eventFlags[146]) needs
                // arcVisible, so it only comes an hour after startTime, and it sets camerasOn. The
                // second (eventFlags[147]) needs camerasOn and sets cameraAttached. Both are on
                // rows 6 or 8, column 5, with action.
                if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 5 || actionPressed != 1 || !arcVisible
                        || eventFlags[146]) {
                    if ((cursorY + 22) / 10 != 6 && (cursorY + 22) / 10 != 8 || (cursorX + 7) / 15 != 5 || actionPressed != 1 || !camerasOn
                            || eventFlags[147]) {
                        // The item on row 8, column 4, needs cameraAttached from the second call.
                        // It is given once through eventFlags[148].
                        if ((cursorY + 22) / 10 == 8 && (cursorX + 7) / 15 == 4 && cameraAttached && actionPressed == 1 && !eventFlags[148]) {
                            eventFlags[148] = true;
                            screenState = 2;
                            setText("\u83b7\u5f97\u7269\u54c1\u201c\u81ea\u52a8\u95e8\u95e8\u5361\u201d");
                            menuOpen = true;
                            if (feedbackEnabled) {
                                cursor.getPlayer();
                            }
                            break;
                        }
                        if ((cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6)
                                && (downKey2 == 1 || hasToolB == 1)) {
                            idleFrames = TRANSITION_SPEED;
                            targetStage = 10;
                            direction = 1;
                            facingY = 1;
                            savedRow = 45;
                            coins = 105;
                            delay = 1;
                            break;
                        }
                        if (actionPressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            menuOpen = true;
                            inventoryOpen = true;
                        }
                        break;
                    }
                    eventFlags[147] = true;
                    screenState = 2;
                    setText("\u5361\u5361\uff1a\u5582\uff1f\u4e03\u559c\uff1a\u95e8\u5361\uff01\u95e8\u5361\u5728\u54ea\uff1f\u5361\u5361\uff1a\u58f0\u97f3\u592a\u5927\u5566\uff01\u4e0d\u77e5\u9053\u4f60\u9ad8\u5174\u4ec0\u4e48\u2026\u2026\u5728\u6211\u5f69\u663e\u4e0b\u9762\u554a\u2026\u2026\u4e03\u559c\uff1a\u5580\u5693\uff01\uff08\u6302\u65ad\u7535\u8bdd\uff09");
                    menuOpen = true;
                    cameraAttached = true;
                    break;
                }
                eventFlags[146] = true;
                screenState = 2;
                setText("\u5361\u5361\uff1a\u5582\uff01\u4e03\u559c\uff1a\u5582\uff1f\u8d1e\u5b50\uff1f\u5361\u5361\uff1a\u2026\u2026\u8d1e\u4e2a\u5934\u5566\uff0c\u6211\u662f\u5361\u5361\uff0c\u6211\u95e8\u5361\u5fd8\u5e26\u4e86\uff0c\u5e2e\u6211\u5e26\u56de\u5bb6\uff0c\u8c22\u5566\uff01\u4e03\u559c\uff1a\u55ef\uff1f\u5361\u5361\uff1a\u561f\u2026\u2026\u561f\u2026\u2026\u561f\u2026\u2026\u4e03\u559c\uff1a\u5c31\u8fd9\u4e48\u6302\u4e86\u2026\u2026\u5c31\u4f1a\u9ebb\u70e6\u4eba\u2026\u2026\u95e8\u5361\uff1f\u95e8\u5361\uff01\u554a\u54c8\uff01\u6551\u661f\u554a\uff01\u53ef\u4ee5\u56de\u5bb6\u54af\uff01");
                menuOpen = true;
                camerasOn = true;
                break;

            // 前台与大门
            case 16:
                // The exit after this block is rows 16 to 18, column 11, with hasTokenA or
                // fireHeld. It leads back to stage 10.
                if ((cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17 && (cursorY + 22) / 10 != 18
                        || (cursorX + 7) / 15 != 11 || hasTokenA != 1 && fireHeld != 1) {
                    if ((cursorY + 22) / 10 == 16 && (cursorX + 7) / 15 == 10 && !eventFlags[131]) {
                        eventFlags[131] = true;
                        screenState = 2;
                        setText("\u80fd\u770b\u89c1\u5927\u95e8\u4e86\uff01");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 7 && actionPressed == 1) {
                        screenState = 2;
                        setText("\u7535\u8111\u4e0a\u8d34\u7740\u8bb8\u591a\u7535\u8bdd\u53f7\u7801\uff0c\u5916\u5356\u3001\u996e\u6599\u7b49\u7b49");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && !eventFlags[145]) {
                        eventFlags[145] = true;
                        screenState = 2;
                        setText("\u96ea\u7684\u7535\u8111\u600e\u4e48\u6ca1\u6709\u5173\uff1f\u521a\u597d\uff01\u6211\u89c1\u5979\u7528\u8fc7\u63a7\u5236\u5f00\u5173\u95e8\u7684\u8f6f\u4ef6\uff0c\u6211\u4e5f\u8bd5\u8bd5\uff01");
                        menuOpen = true;
                        break;
                    }
                    // 控制大门的软件：未得知日期时使用默认密码
                    if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && actionPressed == 1 && !cheatMenu) {
                        // When dateKnown is true, dateCode keeps the four-character value built at
                        // the top of tick. debugFlag true marks entry from this computer, and once
                        // cheatMenu is set this branch is skipped.
                        if (!dateKnown) {
                            dateCode = new String();
                            dateCode = "12345";
                        }
                        screenState = 5;
                        daysGoneCode = new String();
                        daysGoneCode = "";
                        debugFlag = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 7 && (cursorX + 7) / 15 == 4 && actionPressed == 1 && !eventFlags[132]) {
                        eventFlags[132] = true;
                        screenState = 2;
                        setText("\u83b7\u5f97\u7269\u54c1\u201c\u96ea\u7684\u7b14\u8bb0\u672c\u201d\n\u5077\u770b\u522b\u4eba\u7684\u7b14\u8bb0\u672c\u53ef\u4e0d\u662f\u597d\u4e60\u60ef\u2026\u2026\u4e0d\u8fc7\u73b0\u5728\u7ba1\u4e0d\u4e86\u90a3\u4e48\u591a\u5566\uff01");
                        menuOpen = true;
                        if (feedbackEnabled) {
                            cursor.getPlayer();
                        }
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5
                            && ((cursorX + 7) / 15 == 2 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u884c\u653f\u6587\u6863");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5
                            && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u4eba\u4e8b\u6587\u6863");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 5 && ((cursorX + 7) / 15 == 9 || (cursorX + 7) / 15 == 10) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u73bb\u7483\u6a71\u7a97\u9501\u8d77\u6765\u4e86\uff0c\u6253\u4e0d\u5f00\u3002");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 21
                            && ((cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 3 || (cursorX + 7) / 15 == 4) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u524d\u53f0\uff0c\u8fd8\u8bb0\u5f97\u521a\u6765\u9762\u8bd5\u65f6\u7684\u60c5\u5f62\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    if ((cursorY + 22) / 10 == 18 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 7) && actionPressed == 1) {
                        screenState = 2;
                        setText("\u8fd9\u4e24\u68f5\u5723\u8bde\u6811\uff0c\u8fd8\u662f\u6211\u642c\u4e0a\u6765\u7684\uff0c\u4e00\u7fa4\u5fd8\u6069\u8d1f\u4e49\u7684\u5bb6\u4f19\u2026\u2026");
                        menuOpen = true;
                        break;
                    }
                    // The key after this block is given on rows 16 to 18, columns 1 to 3, with
                    // action, once through eventFlags[133].
                    if ((cursorY + 22) / 10 != 18 && (cursorY + 22) / 10 != 16 && (cursorY + 22) / 10 != 17
                            || (cursorX + 7) / 15 != 1 && (cursorX + 7) / 15 != 2 && (cursorX + 7) / 15 != 3 || actionPressed != 1
                            || eventFlags[133]) {
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && doorKeyTried
                                && !eventFlags[134]) {
                            eventFlags[134] = true;
                            screenState = 2;
                            setText("\u600e\u4e48\u6253\u4e0d\u5f00\uff1f\uff1f\u4e0d\u662f\u5f00\u5927\u95e8\u7684\u94a5\u5319\uff1f");
                            menuOpen = true;
                            break;
                        }
                        // The front door on row 23, columns 5 to 7, has three ways out:
                        // eventFlags[140] for any of doorCardTaken, cheatMenu or exitUsed,
                        // eventFlags[144] for cheatMenu and eventFlags[149] for exitUsed. Each
                        // first shows a one-shot text. screenState 19 follows on a later tick with
                        // downKey2, and canOpenDoor is also needed.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[140] && !doorCardTaken && !cheatMenu && !exitUsed) {
                            eventFlags[140] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1f\u55f7\u4e70\u560e\uff01\u81ea\u52a8\u95e8\u9501\u8fd8\u6ca1\u5f00\uff01\u6253\u5f00\u8fd9\u6247\u81ea\u52a8\u95e8\u6709\u4e24\u79cd\u65b9\u6cd5\uff0c\u8981\u4e48\u6709\u5f20\u95e8\u5361\uff0c\u8981\u4e48\u64cd\u4f5c\u63a7\u5236\u81ea\u52a8\u95e8\u7684\u8f6f\u4ef6\u2026\u2026\u6211\u8bb0\u5f97\u8fd9\u4e2a\u8f6f\u4ef6\u88c5\u5728\u96ea\u7535\u8111\u4e0a\u3002");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[140] && (doorCardTaken || cheatMenu || exitUsed)) {
                            eventFlags[140] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && eventFlags[140] && (doorCardTaken || cheatMenu || exitUsed) && downKey2 == 1) {
                            screenState = 19;
                            cutscenePending = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && !eventFlags[144] && cheatMenu) {
                            eventFlags[144] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && canOpenDoor
                                && eventFlags[144] && cheatMenu && downKey2 == 1) {
                            screenState = 19;
                            cutscenePending = true;
                            break;
                        }
                        // With cheatMenu but not canOpenDoor, eventFlags[144] is spent on the
                        // still-locked text. The cheatMenu exit further up then needs
                        // eventFlags[144] already set and canOpenDoor true.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && !canOpenDoor
                                && !eventFlags[144] && cheatMenu) {
                            eventFlags[144] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1fOh\uff01\u5929\u554a\uff01\u539f\u6765\u5e95\u4e0b\u8fd8\u6709\u4e00\u628a\u9501\u6ca1\u5f00\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && exitUsed
                                && !eventFlags[149] && !canOpenDoor) {
                            eventFlags[149] = true;
                            screenState = 2;
                            setText("\u6069\uff1f\uff1f\u600e\u4e48\u63a8\u4e0d\u5f00\uff1f\uff1fOh\uff01\u5929\u554a\uff01\u539f\u6765\u5e95\u4e0b\u8fd8\u6709\u4e00\u628a\u9501\u6ca1\u5f00\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && exitUsed
                                && !eventFlags[149] && canOpenDoor) {
                            eventFlags[149] = true;
                            screenState = 2;
                            setText("\u54c8\u54c8\uff01\uff01\u5929\u554a\uff01\u5929\u554a\uff01\u6211\u7ec8\u4e8e\u53ef\u4ee5\u51fa\u53bb\u4e86\uff01\uff01\uff01");
                            menuOpen = true;
                            break;
                        }
                        // Any action press on the door tiles stops here. The exitUsed exit below
                        // therefore runs only on a tick with downKey2 and without action.
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && actionPressed == 1) {
                            screenState = 2;
                            setText("\u9a6c\u4e0a\u5c31\u80fd\u56de\u5bb6\u4e86\uff0c\u52a0\u6cb9\u554a\uff01");
                            menuOpen = true;
                            break;
                        }
                        if ((cursorY + 22) / 10 == 23
                                && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 5 || (cursorX + 7) / 15 == 6) && exitUsed
                                && eventFlags[149] && canOpenDoor && downKey2 == 1) {
                            screenState = 19;
                            cutscenePending = true;
                            break;
                        }
                        if (actionPressed == 1) {
                            screenState = 2;
                            setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                            menuOpen = true;
                            inventoryOpen = true;
                        }
                        break;
                    }
                    eventFlags[133] = true;
                    screenState = 2;
                    setText("\u83b7\u5f97\u7269\u54c1\u201c\u4e0d\u77e5\u901a\u5f80\u54ea\u91cc\u7684\u94a5\u5319\u201d\u3002");
                    menuOpen = true;
                    if (feedbackEnabled) {
                        cursor.getPlayer();
                    }
                    break;
                }
                idleFrames = TRANSITION_SPEED;
                targetStage = 10;
                direction = 1;
                facingY = 1;
                savedRow = 15;
                coins = 75;
                delay = 2;
                break;

            case 17:
                if ((cursorY + 22) / 10 == 21 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8) && (downKey2 == 1 || hasToolB == 1)) {
                    idleFrames = TRANSITION_SPEED;
                    targetStage = 7;
                    direction = 1;
                    facingY = 1;
                    savedRow = 105;
                    coins = 235;
                    delay = 2;
                    break;
                }
                // Each character in stage 17 has a first-visit text guarded by a flag from 0 or
                // 151 to 156. After that, action on the same tile replays a shorter part.
                if (((cursorY + 22) / 10 == 19 && ((cursorX + 7) / 15 == 7 || (cursorX + 7) / 15 == 8 || (cursorX + 7) / 15 == 6
                        || (cursorX + 7) / 15 == 9)
                        || (cursorY + 22) / 10 == 20 && ((cursorX + 7) / 15 == 6 || (cursorX + 7) / 15 == 9)) && !eventFlags[0]) {
                    eventFlags[0] = true;
                    screenState = 2;
                    setText("\u54c7\u585e\uff01\u597d\u5927\u7684\u4e00\u95f4\u623f\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 12 && !eventFlags[151]) {
                    eventFlags[151] = true;
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u574f\u4f01\u9e45\u5409\u514b\uff1f\n\u5409\u514b\uff1a\u55ef\uff0c\u60f3\u4e0d\u5230\u4f60\u8ba4\u8bc6\u6211\u2026\u2026\n\u4e03\u559c\uff1a\u5f53\u7136\uff01\u5f53\u7136\uff01\u6211\u73a9\u4e86\u8bb8\u591a\u4ee5\u4f60\u4e3a\u4e3b\u89d2\u7684\u6e38\u620f\uff01\uff01\n\u5409\u514b\uff1a\u5176\u5b9e\u2026\u2026\n\u4e03\u559c\uff1a\u80fd\u7ed9\u6211\u7b7e\u4e2a\u540d\u5417\uff1f\n\u5409\u514b\uff1a\u5176\u5b9e\u2026\u2026\n\u4e03\u559c\uff1a\u8981\u4e0d\u5148\u5408\u5f20\u5f71\uff01\n\u5409\u514b\uff1a\u5509\u2026\u2026\n\u4e03\u559c\uff1a\u600e\u4e48\u4e86\uff1f\n\u5409\u514b\uff1a\u50cf\u4f60\u8fd9\u79cd\u666e\u901a\u4eba\uff0c\u4e0d\u4f1a\u660e\u767d\u6211\u4eec\u660e\u661f\u7684\u82e6\u5904\u7684\u2026\u2026\u4e3a\u4e86\u8eb2\u907f\u72d7\u4ed4\u961f\uff0c\u6211\u628a\u81ea\u5df1\u5e7d\u95ed\u5728\u8fd9\u95f4\u623f\u5b50\u91cc\uff0c\u6ca1\u60f3\u5230\u8fd8\u662f\u88ab\u4eba\u53d1\u73b0\u2026\u2026\n\u4e03\u559c\uff1a\u5408\u4e2a\u5f71\u7b7e\u4e2a\u540d\u561b\uff01\n\u5409\u514b\uff1a\u80fd\u8ba9\u6211\u9759\u9759\u5f85\u4f1a\u5417\u2026\u2026 ");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 15 && (cursorX + 7) / 15 == 12 && actionPressed == 1 && eventFlags[151]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u5408\u4e2a\u5f71\u7b7e\u4e2a\u540d\u561b\uff01\n\u5409\u514b\uff1a\u80fd\u8ba9\u6211\u9759\u9759\u5f85\u4f1a\u5417\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3 && !eventFlags[152]) {
                    eventFlags[152] = true;
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u60f3\u4e0d\u5230\u738b\u724c\u5c0f\u5175\u6c99\u6770\u4e5f\u5728\uff01\n\u6c99\u6770\uff1a\u2026\u2026\n\u4e03\u559c\uff1a\u4f60\u4e3a\u4ec0\u4e48\u4e0d\u8bf4\u8bdd\uff1f\n\u6c99\u6770\uff1a\u8eab\u4e3a\u4e00\u540d\u51b7\u9177\u7684\u7279\u5de5\uff0c\u662f\u4e0d\u80fd\u7ecf\u5e38\u8bf4\u8bdd\u7684\uff01\n\u4e03\u559c\uff1a\u6700\u8fd1\u6709\u4ec0\u4e48\u4efb\u52a1\u5417\uff1f\n\u6c99\u6770\uff1a\u8fc7\u4e24\u5929\uff0c\u8981\u53bb\u57c3\u53ca\u4e00\u8d9f\u2026\u2026\n\u4e03\u559c\uff1a\u8981\u53bb\u5e72\u561b\uff1f\n\u6c99\u6770\uff1a\u4f60\u4ee5\u4e3a\u6211\u4f1a\u968f\u4fbf\u5411\u4eba\u8bf4\u51fa\u6211\u7684\u4efb\u52a1\uff1f\n\u4e03\u559c\uff1a\u90a3\u4f60\u73b0\u5728\u5e72\u561b\uff1f\n\u6c99\u6770\uff1a\u7ec3\u57c3\u53ca\u8bed\u2026\u2026\n\u4e03\u559c\uff1a\u8bf4\u4e24\u53e5\u542c\u542c\u3002\n\u6c99\u6770\uff1a@#%$#^&$#\n\u4e03\u559c\uff1a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 3 && actionPressed == 1 && eventFlags[152]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u8bf4\u4e24\u53e5\u542c\u542c\u3002\n\u6c99\u6770\uff1a@#%$#^&$#\n\u4e03\u559c\uff1a\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 12 && !eventFlags[153]) {
                    eventFlags[153] = true;
                    screenState = 2;
                    setText("\u5e03\u9a6c\uff1a\u4e03\u559c\uff01\u6211\u4eec\u8fd9\u662f\u5728\u54ea\u91cc\uff1f\uff1f\n\u4e03\u559c\uff1a\u4f60\u600e\u4e48\u95ee\u6211\uff1f\n\u5e03\u9a6c\uff1a\u521a\u624d\u4e0d\u662f\u966a\u4f60\u559d\u9152\u5417\uff1f\u6211\u9192\u6765\u5c31\u8eba\u8fd9\u91cc\u4e86\u2026\u2026\n\u4e03\u559c\uff1a\u539f\u6765\u4f60\u6bd4\u6211\u66f4\u60e8\u2026\u2026\n\u5e03\u9a6c\uff1a\u8fd9\u91cc\u662f\uff1f\n\u4e03\u559c\uff1a\u4f60\u5bb6\u5ba2\u5385\u554a\uff01\u6211\u4eec\u628a\u4f60\u62ac\u56de\u5bb6\u4e86\uff01\u7ee7\u7eed\u7761\u5427\uff01\n\u5e03\u9a6c\uff1a\u54e6\uff0c\u8fd9\u6837\u554a\uff01\u592a\u8c22\u8c22\u4e86\uff01\u90a3\u6211\u7761\u5566\uff0c\u4f60\u81ea\u4fbf\u5427\uff01\n\u4e03\u559c\uff1a\u660e\u5929\u6211\u6765\u63a5\u4f60\u597d\u4e86\u2026\u2026\n\u5e03\u9a6c\uff1a\u547c\u2026\u2026\u547c\u2026\u2026\u547c\u2026\u2026\n\u4e03\u559c\uff1a\u563f\u563f\uff0c\u5f88\u5bb9\u6613\u5165\u7761\u561b\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 12 && actionPressed == 1 && eventFlags[153]) {
                    screenState = 2;
                    setText("\u5e03\u9a6c\uff1a\u547c\u2026\u2026\u547c\u2026\u2026\u547c\u2026\u2026\n\u4e03\u559c\uff1a\u563f\u563f\uff0c\u5f88\u5bb9\u6613\u5165\u7761\u561b\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && !eventFlags[154]) {
                    eventFlags[154] = true;
                    screenState = 2;
                    setText("\u795e\u79d8\u4eba\uff1a\u60f3\u4e0d\u5230\u4f60\u80fd\u6765\u8fd9\u91cc\u2026\u2026\n\u4e03\u559c\uff1a\u4f60\u662f\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01\n\u4e03\u559c\uff1a\u2026\u2026\n\u795e\u79d8\u4eba\uff1a\u9a6c\u4e0a\u8981\u653b\u5360\u666e\u5c14\u661f\u4e86\uff0c\u771f\u4ee4\u4eba\u5174\u594b\uff01\n\u4e03\u559c\uff1a\u666e\u5c14\u661f\uff1f\n\u795e\u79d8\u4eba\uff1a\u90a3\u7fa4\u4f01\u9e45\u7b80\u76f4\u4e0d\u582a\u4e00\u51fb\uff01\n\u4e03\u559c\uff1a\u574f\u4f01\u9e45\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 6 && (cursorX + 7) / 15 == 9 && actionPressed == 1 && eventFlags[154]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u574f\u4f01\u9e45\uff1f\n\u795e\u79d8\u4eba\uff1a\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\uff01\uff01");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && !eventFlags[155]) {
                    eventFlags[155] = true;
                    screenState = 2;
                    setText("\u561f\u561f\uff1a\u4f60\u597d\uff01\u6211\u662f\u201c\u574f\u4f01\u9e45\u201d\u7cfb\u5217\u91cc\u7684\u561f\u561f\uff01\n\u4e03\u559c\uff1a\u4f60\u597d\u2026\u2026\n\u561f\u561f\uff1a\u867d\u7136\u201c\u574f\u4f01\u9e45\u201d\u7cfb\u5217\u91cc\u4e00\u76f4\u6ca1\u600e\u4e48\u51fa\u73b0\u6211\u7684\u8eab\u5f71\uff0c\u4f46\u5077\u5077\u544a\u8bc9\u4f60\uff0c\u8fd9\u5bb6\u516c\u53f8\u9a6c\u4e0a\u8981\u63a8\u51fa\u4e00\u6b3e\u5f88\u4ee4\u4eba\u632f\u594b\u7684\u6e38\u620f\uff01\u6211\u53ef\u662f\u91cc\u9762\u7f3a\u4e0d\u4e86\u7684\u89d2\u8272\u54e6\uff01\n\u4e03\u559c\uff1a\u54e6\u2026\u2026\n\u561f\u561f\uff1a\u4f60\u597d\u50cf\u4e0d\u600e\u4e48\u559c\u6b22\u542c\u6211\u8bf4\u8bdd\u561b\uff01\u90a3\u6211\u8bb2\u4e00\u4e2a\u6545\u4e8b\u7ed9\u4f60\u542c\u5427\uff0c\u4ece\u524d\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5c71\u2026\u2026\u5c71\u4e0a\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5e99\u2026\u2026\u5e99\u91cc\u554a\u2026\u2026\u4f4f\u7740\u548c\u5c1a\u2026\u2026\u548c\u5c1a\u554a\u2026\u2026\u7231\u8bb2\u6545\u4e8b\u2026\u2026\u4ed6\u8bf4\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 9 && (cursorX + 7) / 15 == 3 && actionPressed == 1 && eventFlags[155]) {
                    screenState = 2;
                    setText("\u4ece\u524d\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5c71\u2026\u2026\u5c71\u4e0a\u554a\u2026\u2026\u6709\u4e00\u5ea7\u5e99\u2026\u2026\u5e99\u91cc\u554a\u2026\u2026\u4f4f\u7740\u548c\u5c1a\u2026\u2026\u548c\u5c1a\u554a\u2026\u2026\u7231\u8bb2\u6545\u4e8b\u2026\u2026");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 8 && !eventFlags[156]) {
                    eventFlags[156] = true;
                    screenState = 2;
                    setText("\u9b54\u6cd5\u5e08\uff1a\u6211\u662f\u795e\u5947\u7684\u9b54\u6cd5\u5e08\uff01\n\u4e03\u559c\uff1a\u55ef\uff01\uff1f\u6211\u600e\u4e48\u770b\u4e0d\u89c1\u4f60\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u8fd9\u5c4b\u5b50\u91cc\u6240\u6709\u7684\u4eba\uff0c\u90fd\u88ab\u6211\u65bd\u4e86\u9b54\u6cd5\uff0c\u6240\u4ee5\u4f60\u770b\u4e0d\u89c1\uff0c\u54c8\u54c8\uff01\n\u4e03\u559c\uff1a\u7ed9\u6211\u4e2a\u4f60\u8fd9\u4e48\u505a\u7684\u7406\u7531\u5148\u3002\n\u9b54\u6cd5\u5e08\uff1a\u56e0\u4e3a\u2026\u2026\u4ece\u6211\u4f53\u5185\u6d8c\u51fa\u6765\u7684\u9b54\u529b\uff0c\u5982\u679c\u4e0d\u505a\u70b9\u4ec0\u4e48\uff0c\u5b9e\u5728\u8ba9\u6211\u5f88\u96be\u53d7\u2026\u2026\n\u4e03\u559c\uff1a\u90a3\u4e48\uff0c\u4f60\u80fd\u7528\u9b54\u529b\u5e2e\u6211\u505a\u70b9\u4e8b\u60c5\u5417\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u90a3\u5f53\u7136\uff0c\u4f46\u662f\uff0c\u6211\u662f\u4e2a\u6709\u539f\u5219\u7684\n\u9b54\u6cd5\u5e08\uff0c\u6211\u6709\u201c\u4e09\u4e0d\u5e2e\u201d\u539f\u5219\uff01\n\u4e03\u559c\uff1a\u8bf4\u8bf4\u770b\u2026\u2026\n\u9b54\u6cd5\u5e08\uff1a\u7b2c\u4e00\u3001\u6211\u4e0d\u4f1a\u76f4\u63a5\u628a\u4f60\u9001\u51fa\u8fd9\u680b\u5927\u53a6\uff1b\u7b2c\u4e8c\u3001\u6211\u4e0d\u4f1a\u63d0\u4f9b\u4efb\u4f55\u80fd\u5e2e\u52a9\u4f60\u8d70\u51fa\u8fd9\u680b\u5927\u53a6\u7684\u65b9\u6cd5\uff1b\u7b2c\u4e09\u3001\u6211\u4e0d\u4f1a\u76f4\u63a5\u628a\u8fd9\u680b\u5927\u53a6\u53d8\u6210\u4f60\u5bb6\uff0c\u6216\u8005\u50cf\u4f60\u5bb6\u90a3\u4e48\u8212\u670d\u7684\u5730\u65b9\u3002\n\u4e03\u559c\uff1a\u9760\uff01\u90a3\u4f60\u6709\u4ec0\u4e48\u7528\uff1f\n\u9b54\u6cd5\u5e08\uff1a\u55ef\u2026\u2026\u6211\u53ea\u80fd\u6307\u5f15\u4f60\u53bb\u4e00\u4e2a\u5730\u65b9\u2026\u2026\u4e00\u4e2a\u5145\u6ee1\u9b54\u529b\u548c\u60ca\u559c\u7684\u5730\u65b9\uff01\n\u4e03\u559c\uff1a\u90a3\u4e2a\u5730\u65b9\u662f\uff1f\n\u9b54\u6cd5\u5e08\uff1ahttp://play.studio.example");
                    menuOpen = true;
                    break;
                }
                if ((cursorY + 22) / 10 == 17 && (cursorX + 7) / 15 == 8 && actionPressed == 1 && eventFlags[156]) {
                    screenState = 2;
                    setText("\u4e03\u559c\uff1a\u90a3\u4e2a\u5730\u65b9\u662f\uff1f\n\u9b54\u6cd5\u5e08\uff1ahttp://play.studio.example");
                    menuOpen = true;
                    break;
                }
                if (actionPressed == 1) {
                    screenState = 2;
                    setText("\u8fd9\u91cc\u6ca1\u6709\u4ec0\u4e48\u7279\u522b\u7684");
                    menuOpen = true;
                    inventoryOpen = true;
                }
                break;

            // Stage 0 and any value outside 1 to 17 do nothing in the switch.
            default:
                break;
        }
    }
}
