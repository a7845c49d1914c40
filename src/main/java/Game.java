/*
 * Runs the game as a MIDlet: the constructor builds the map canvas and a loop thread over it, and
 * startApp shows the canvas and starts that thread. Pause and destroy work by setting canvas flags
 * that the loop reads each frame.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet {
	protected Display display;
	private MapCanvas canvas = null;
    GameLoop gameLoop = null;
    /**
     * Set by the constructor, so other classes reach the running MIDlet through getInstance.
     */
    private static Game instance = null;
	boolean paused = false;
	
    public Game() {
		display = Display.getDisplay(this); 
		canvas = new MapCanvas(display,this);
		instance=this;
		gameLoop = new GameLoop(display,canvas,this);
	}

	public void startApp() {
		canvas.show();
		if(!paused) 
			gameLoop.start();
	}

	public static Game getInstance() {
		return instance;
	}

	public void exitGame() {
		canvas.running=false;
		System.out.println("exit1");
		destroyApp(true);
		System.out.println("exit2");
		notifyDestroyed();
		System.out.println("exit3");
	}

	public void pauseApp() {
		paused=true;
		canvas.paused=true;
		notifyPaused();
	}

	public void destroyApp(boolean unconditional) {
		System.out.println("exit5");
		gameLoop = null;
		System.out.println("exit4");
		// The loop thread ends with the MIDlet, also when the system destroys it directly.
		canvas.running = false;
		canvas = null;
		System.out.println("exit6");
		display.setCurrent(null);
		System.out.println("exit7");
		notifyDestroyed();
		System.out.println("exit8");
	}
}
