/*
 * Drives the game on one thread with a fixed-rate frame loop over a shared MapCanvas, whose public
 * fields hold the game state. Each frame either advances a screen transition or dispatches on
 * screenState to that screen's canvas update. It then repaints, calls onTick and sleeps out the
 * rest of the frame. The canvas flags running and paused, set from the MIDlet, end the loop or
 * idle it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public class GameLoop extends Thread {
	private MapCanvas canvas = null;
    private Game game = null;
    private Display display = null;
    static long frameStart = 0;
    private long frameEnd = 0;
    static int frameDelay = 60;

    public GameLoop(Display display,final MapCanvas canvas,Game game) {
        this.display=display;
        this.canvas=canvas;
        this.game=game;
    }

	/**
	 * Sleeps for delay milliseconds; an interruption or other exception just ends the sleep early.
	 */
	protected void pause(long delay) {
	    try {
	        Thread.sleep(delay);
        } catch (Exception err1) {
        }
	}

    /**
     * transitionPhase steps through 3, 2, 1, 0. At 3 it grows blockCount, at 2 it swaps the screen
     * while covered, and at 1 it shrinks blockCount back. direction 1 goes to targetStage and
     * nextState; direction 2 goes to room 18 and state 7.
     */
    public void updateTransition() {
        if (canvas.direction == 1) {
            if (canvas.transitionPhase==3) {
                canvas.blockCount += 4;
                // Grows by 4 per frame, so from 0 it reaches 36 on the ninth frame and the swap
                // runs on the next frame.
                if (canvas.blockCount >= 33) {
                    canvas.transitionPhase = 2;
                }
            } else if (canvas.transitionPhase == 2) {
                canvas.stage = canvas.targetStage;
                canvas.selectRoom(canvas.stage);
                canvas.placeCursor(canvas.stage);
                // The 400 ms sleep holds the covered screen on this thread before the new state
                // shows; that frame then runs past frameDelay, so the end-of-frame sleep is
                // skipped.
                pause(400);
                canvas.screenState = canvas.nextState;
                canvas.transitionPhase = 1;
            } else if (canvas.transitionPhase == 1) {
                // Shrinks until negative rather than zero: from 36 it goes 32, 28, …, 0, -4, then
                // the next frame ends the transition and clears blockCount to 0.
                if (canvas.blockCount < 0) {
                    canvas.transitionPhase = 0;
                    canvas.blockCount = 0;
                } else {
                    canvas.blockCount -= 4;
                }
            } 
        } else if (canvas.direction == 2) {
            if (canvas.transitionPhase==3) {
                canvas.blockCount += 3;
                // From 0 a single step of 3 already meets the threshold, so this cover lasts one
                // frame.
                if (canvas.blockCount >= 3) {
                    canvas.transitionPhase = 2;
                }
            } else if (canvas.transitionPhase == 2) {
                canvas.selectRoom(18);
                canvas.placeCursor(1);
                pause(400);
                canvas.screenState = 7;
                canvas.transitionPhase = 1;
            } else if (canvas.transitionPhase == 1) {
                // Here the phase ends as soon as blockCount reaches 0 or below, and blockCount is
                // not reset.
                canvas.blockCount -= 3;
                if (canvas.blockCount <= 0) {
                    canvas.transitionPhase = 0;
                } 
            } 
        } 
        canvas.resetTurn();
    }
    
	public void run() {
		// Checked once per pass, so clearing running stops the loop only after the current frame
		// finishes.
		while (canvas.running) {
			// While paused, the loop polls every 10 ms and zeroes the held-key counters, so they
			// start from zero after resuming.
			if (canvas.paused) {
				pause(10);
				canvas.resetTurn();
				canvas.upHeld = 0;
				canvas.downHeld = 0;
				canvas.leftHeld = 0;
				canvas.rightHeld = 0;
				canvas.fireHeld = 0;
			} 
			else {
				++canvas.lastTick;
				// Wraps lastTick to 0 once it passes 32762.
				if (canvas.lastTick > 32762) {
				    canvas.lastTick = 0;
				}
				
				frameStart = System.currentTimeMillis();
				++canvas.frame;
				// A running transition takes priority over the screen state; no state handler runs
				// until transitionPhase is 0.
				if (canvas.transitionPhase != 0) {
                    this.updateTransition();
				} else {
				    switch (canvas.screenState) {
				        // Intro states -3, -2 and -1 wait for frame to pass 50, 25 and 20 and
				        // reset it on moving on. In state -1, barY also moves toward 60 in steps
				        // of 5, then a direction 1 transition into stage 0 and state 0 begins.
				        case -3:
				            if (canvas.frame > 50) {
				                canvas.frame = 0;
				                canvas.screenState = -2;
				                canvas.resetTurn();
				            } 
				            break;
				        case -2:
				            if (canvas.frame > 25) {
				                canvas.frame = 0;
				                canvas.screenState = -1;
				                canvas.resetTurn();
				            } 
				            break;
				        case -1:
				            if (canvas.barY < 60) {
				                canvas.barY += 5;
				            } 
				            if (canvas.frame > 20) {
				                canvas.frame = 0;
				                canvas.transitionPhase=MapCanvas.TRANSITION_SPEED;
				                canvas.targetStage = 0;
				                canvas.direction = 1;
				                canvas.nextState = 0;
				                canvas.resetTurn();
				            } 
				            break;
				        case 0:
				            canvas.updateMenu();
				            break;
				        case 1:
				        	
				            canvas.tickCounters();
				            canvas.moveCursor();
				            canvas.checkInventoryKey();
				            canvas.tick();
				            canvas.checkMenuKey();
				            break;
				        case 2:
				            canvas.updateText();
				            break;
				        case 3:
				            canvas.updateInventory();
				            break;
				        case 5:
				            canvas.updateCodeEntry();
				            break;
				        case 6:
				            canvas.advanceDialog();
				            break;
				        case 18:
				            canvas.closeSynopsis();
				            break;
				        case 19:
				            canvas.restartIfReady();
				            break;
				        
				    }
				} 
                canvas.resetTurn();
                if (canvas.running) {
                    // serviceRepaints blocks until the pending paint has run, so drawing finishes
                    // before onTick and the frame timing.
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                
                canvas.onTick();
                frameEnd = System.currentTimeMillis();
                // Sleeps the remainder of the frame: a 15 ms frame with frameDelay 60 sleeps 45
                // ms, and a frame longer than 60 ms starts the next one at once.
                if (frameEnd - frameStart < frameDelay) {
                    pause(frameDelay - frameEnd + frameStart);
                }
			}
		}
	}
}
