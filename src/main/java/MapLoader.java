/*
 * Reads a level file /map<id>.map into a byte tile grid and a flat array of short cell triples,
 * and records where the start tile sits. loadMap clears the previous level first, so rows, cols,
 * tiles, cells and cellCount are read only after it returns. A missing file or read error leaves
 * them empty or partly filled.
 */
import java.io.InputStream;
import java.util.Random;

public class MapLoader  {
    
    private Random random;
    
    //地图信息
	public byte[][] tiles;
	public byte rows;
	public byte cols;
	
	public int startCol = 0;
	public int startRow = 0;
    
	public short[] cells;
	public int cellCount;
	private int countByte1;
	private int countByte2;
	private int countByte3;
	private int countByte4;
	
	InputStream mapStream;
	
	//读取关卡信息
	public void loadMap(int mapID) {
		// Ids -1 and 0 load nothing and keep the current data.
		if (mapID!=-1&&mapID!=0) {
			rows = 0;
			cols = 0;
			mapStream = null;
			tiles = null;
			cells = null;
			countByte1 = 0;
			countByte2 = 0;
			countByte3 = 0;
			countByte4 = 0;
			System.gc();
			try {
				mapStream = getClass().getResourceAsStream("/map".concat(String.valueOf(mapID)).concat(".map")); 
				if (mapStream != null) {
				    //读地图头部信息
			        rows = (byte)mapStream.read();
			        mapStream.skip(2);
			        
			        cols = (byte)mapStream.read();
			        
			        mapStream.skip(4);
			        
			        //读取地图分块信息
					tiles = new byte[rows][cols];
					for (int i = 0; i < rows; ++i) {
						for (int j = 0; j < cols; ++j) {
							tiles[i][j] = (byte)mapStream.read();
							if (tiles[i][j] == 26) { //地图中起始分块的位置
								// Tile 26 marks the start and is stored as 0; at row 2, column 3
								// it gives startCol 45 and startRow 5.
								startCol = j * 15;
								startRow = i * 10 - (15);
								tiles[i][j] = 0;
							}
						}
					}
					
                    //计算分块信息,恢复原始的整数值
					countByte1 = mapStream.read();
			        countByte2 = mapStream.read();
			        countByte3 = mapStream.read();
			        countByte4 = mapStream.read();
			        // Big-endian: bytes 0, 0, 1, 4 give 260 cells.
			        cellCount = (countByte1 << 24) + (countByte2 << 16) + (countByte3 << 8) + (countByte4 << 0);
                    //读取分块信息
					cells = new short[cellCount * 3];
					for (int n = 0; n < cellCount * 3; ++n) {
						// Each cell is three shorts. The first two are big-endian 16-bit values
						// minus 20, so bytes 1 and 44 give 280. The third is one byte, stored as
						// 93 instead of 94 on map 6 once MapCanvas.waterUsed is set.
						if (n % 3 == 2) {
							countByte1 = mapStream.read();
							cells[n] = (short)countByte1;
							if(mapID==6&&countByte1==94&&MapCanvas.waterUsed)
							cells[n] = 93;
						} else {
							countByte1 = mapStream.read();
							countByte2 = mapStream.read();
							cells[n] = (short)(((countByte1 << 8) + (countByte2 << 0))-20);
						}
					}
				    //关闭流
					mapStream.close();
				} else {
					System.out.println("read file fail!!");
				}
			} catch (Exception k) {}
		}
	}
	
    public void scanTiles() {
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < this.cols; ++j) {
            }
        }
    }


}
