import static org.junit.Assert.*;

import org.junit.Test;

public class MapLoaderTest {
	@Test
	public void everyRoomHasAMapAtLeastOneScreenLarge() {
		MapLoader loader = new MapLoader();
		for (int room = 1; room <= 17; room++) {
			loader.loadMap(room);
			assertNotNull("map" + room, loader.tiles);
			assertTrue("map" + room, loader.cols * 15 >= 176 && loader.rows * 10 >= 208);
			assertEquals(loader.rows, loader.tiles.length);
			assertEquals(loader.cols, loader.tiles[0].length);
			assertEquals(0, loader.cellCount);
		}
		// The start tile 26 of room 1 (row 14, column 5) is cleared to floor and gives the start.
		loader.loadMap(1);
		assertEquals(5 * 15, loader.startCol);
		assertEquals(14 * 10 - 15, loader.startRow);
		assertEquals(0, loader.tiles[14][5]);
	}
}
