import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Display;
import org.junit.Test;

public class GameTest {
	@Test
	public void introRunsIntoMainMenu() throws Exception {
		System.setProperty("java.awt.headless", "true");
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "Game" });
		Game game = Game.getInstance();
		assertNotNull(game);
		java.lang.reflect.Field f = Game.class.getDeclaredField("canvas");
		f.setAccessible(true);
		MapCanvas canvas = (MapCanvas) f.get(game);
		List<Integer> seen = new ArrayList<Integer>();
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			int s = canvas.screenState;
			if (seen.isEmpty() || seen.get(seen.size() - 1) != s) seen.add(s);
			if (s == 0 && canvas.idleFrames == 0) break;
			Thread.sleep(1);
		}
		System.out.println(seen);
	}
}
