import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows a dialog box one line at a time and, when the dialog closes, sets achievement flags based
 * on stage and eventFlags.
 */
public class MapCanvas extends FullCanvas {
	protected int screenState=-1;
	int hasTokenA=0, downKey2=0, actionPressed=0, backKey=0;
	
	      
	MapLoader board = new MapLoader();
	int stage=0;
		
	Image backgroundImage, cokeBox, cursorImage2, bowImg, dollImg;
	int cameraX=0, cursorY=0, panelX=0, panelY=0;
	Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	int lineIndex=0, blinkFrame=0;
	String[] lines;
	String text;
	boolean menuOpen=false;
	int lineCount=0, lineHeight=font.getHeight();
	boolean[] eventFlags = new boolean[160];
	boolean[] achievements = new boolean[15];
	boolean[] achieved = new boolean[45];
	int cellIndex=0, level=0, hintFocus=-1, pendingValue=0;
	boolean canPlay=true, active=true;
	static boolean debugMode=false;
	boolean autoMove=false, checkpointReached=false, hasPart1=false, hasPart2=false, hasPart3=false, alarmOn=false, hasPart5=false, aboutOpen=false, flagA=false;
	byte difficulty=8;
	boolean inventoryOpen=false;
	byte lastSelection=0;
	

	
	/**
	 * Draws nothing unless menuOpen is set.
	 */
	public void paintDialog2(Graphics g) {
		if(menuOpen) {
			drawTextBox(g, lines);
		}
	}
	      
    public void update2() {
    	// blinkFrame cycles 0 to 5. drawTextBox lifts the arrow 2 px on frames 0 to 2, so it bobs
    	// every three calls.
    	blinkFrame++;
    	if(blinkFrame > 5) {
    		blinkFrame=0;
    	}
    	
    	// An open inventory closes itself on the fourth call and returns to screenState 1 with the
    	// dialog shut.
    	if (inventoryOpen) {
    		lastSelection++;
    		if (lastSelection==4) {
    			lastSelection=0;
    			
    			lineIndex=0;
    			menuOpen=false;
    			screenState=1;
    			inventoryOpen=false;
    		}
    		
    		
		}
    	
    	
    	// Stepping back with hasTokenA runs only when neither forward key is set, so forward wins
    	// if both are down.
    	if (downKey2==1 || actionPressed==1) {
    		if (inventoryOpen==false) {
	    		lineIndex++;
	    		// lineCount is the index of the last line, not a count, so the last line is still
	    		// shown before this trips.
	    		if(lineIndex > lineCount) { //it is closing Dialog
	    			lineIndex=0;
	    			
	    			// eventFlags[138] latches so this award happens only once.
	    			if (eventFlags[137]==true && achieved[34]==false && eventFlags[138]==false) {
	    				achieved[34]=true;
	    				eventFlags[138]=true;
	    				// level only ever rises: each award keeps the larger of level and its own
	    				// mark.
	    				level=(level>34?level:34);
	    			}
	    			if (stage==1) {
	    				if (eventFlags[3]==true) {
	    					if (eventFlags[5]==true)
	    						canPlay=false;
	    					else
	    						canPlay=true;	
	    					eventFlags[3]=false;
	    				}
	    				if (eventFlags[10]==true) {					
	    					active=false;
	    				}
	    				if (eventFlags[12]==true) {
	    					level=(level>2?level:2);
	    					achieved[2]=true;
	    					hintFocus=cellIndex;
	    				}
	    				if (eventFlags[14]==true && autoMove==false) {
	    					level=(level>0?level:0);
	    					achieved[0]=true;
	    					hintFocus=cellIndex;
	    				}
	    				if (eventFlags[15]==true && debugMode==false) {
	    					level=(level>1?level:1);
	    					achieved[1]=true;
	    					hintFocus=cellIndex;
	    				}
	    			}
	    			else if (stage==2) {
	    				if (eventFlags[59]==true && achieved[12]==false) { 
	    					level=(level>12?level:12);
	    					achieved[12]=true;
	    				}
	    			}
	    			else if (stage==3) {
	    				if (eventFlags[43]==true) {
	    					achievements[2]=true;
	    					level=(level>3?level:3);
	    					achieved[3]=true;
	    				}
	    				if (eventFlags[44]==true && eventFlags[110]==false) {
	    					achievements[1]=true;
	    					level=(level>6?level:6);
	    					achieved[6]=true;
	    					eventFlags[110]=true;
	    				}
	    				if (eventFlags[59]==true && achieved[12]==false) { 
	    					level=(level>12?level:12);
	    					achieved[12]=true;
	    				}
	    			}
	    			else if (stage==4) {
	    				if (eventFlags[47]==true) {
	    					level=(level>4?level:4);
	    					achieved[4]=true;
	    				}
	    				if (eventFlags[59]==true && achieved[12]==false) { 
	    					level=(level>12?level:12);
	    					achieved[12]=true;
	    				}
	    			}
	    			else if (stage==5) {
	    				if (eventFlags[49]==true) {
	    					achievements[3]=true;
	    					level=(level>7?level:7);
	    					achieved[7]=true;
	    				}
	    				if (eventFlags[50]==true) {
	    					level=(level>8?level:8);
	    					achieved[8]=true;
	    				}
	    				if (eventFlags[59]==true && achieved[12]==false) { 
	    					level=(level>12?level:12);
	    					achieved[12]=true;
	    				}
	    			}
	    			else if (stage==6) {
	    				if (eventFlags[53]==true && achieved[5]==false) {
	    					achievements[4]=true;
	    					level=(level>5?level:5);
	    					achieved[5]=true;
	    				}
	    				if (eventFlags[55]==true && achieved[10]==false) { 
	    					level=(level>9?level:9);
	    					achieved[9]=true;
	    				}
	    				if (eventFlags[57]==true && achieved[11]==false) { 
	    					level=(level>11?level:11);
	    					achieved[11]=true;
	    				}
	    				if (eventFlags[59]==true && achieved[12]==false) { 
	    					level=(level>12?level:12);
	    					achieved[12]=true;
	    				}
	    			}
	    			else if (stage==7) {
	    				eventFlags[88]=true;
	    					if (eventFlags[88]==true) {
	    						checkpointReached=false;
	    						eventFlags[88]=false;
	    					}
	    				if (eventFlags[87]==true) {
	    					flagA=false;
	    					eventFlags[87]=false;
	    				}
	    				if (eventFlags[65]==true && achieved[13]==false) {
	    					achievements[5]=true;
	    					level=(level>13?level:13);
	    					achieved[13]=true;
	    				}
	    				if (eventFlags[66]==true && achieved[17]==false && hasPart3==false) {
	    					level=(level>17?level:17);
	    					achieved[17]=true;
	    				}
	    				if (eventFlags[67]==true && achieved[19]==false && hasPart5==false) {
	    					level=(level>19?level:19);
	    					achieved[19]=true;
	    				}
	    				if (eventFlags[68]==true && achieved[16]==false && hasPart2==false) {
	    					achievements[6]=true;
	    					level=(level>16?level:16);
	    					achieved[16]=true;
	    				}
	    				if (eventFlags[69]==true && achieved[18]==false && alarmOn==false) {
	    					level=(level>18?level:18);
	    					achieved[18]=true;
	    				}
	    				if (eventFlags[70]==true && achieved[20]==false && aboutOpen==false) {
	    					level=(level>20?level:20);
	    					achieved[20]=true;
	    				}
	    				if (eventFlags[71]==true && achieved[15]==false && hasPart1==false) {
	    					level=(level>15?level:15);
	    					achieved[15]=true;
	    				}
	    				if (eventFlags[72]==true && achieved[22]==false && eventFlags[107]==false) {
	    					eventFlags[107]=true;
	    					level=(level>22?level:22);
	    					achieved[22]=true;
	    				}
	    			}
	    			else if (stage==8) {
	    				// Difficulty values 0 to 7 show a doll frame in drawTextBox, and 8 hides
	    				// it.
	    				if (difficulty>=0 && difficulty<=7) 
	    						difficulty=8;

	    				if (eventFlags[102]==true && achieved[25]==false && eventFlags[103]==false) {
	    					level=(level>25?level:25);
	    					achieved[25]=true;
	    					eventFlags[103]=true;
	    				}
	    				if (eventFlags[106]==true && achieved[26]==false) {	    					
	    					level=(level>26?level:26);
	    					achieved[26]=true;
	    				}
	    			}
	    			else if (stage==9) {
	    				if (eventFlags[76]==true && achieved[14]==false) {
	    					level=(level>14?level:14);
	    					achieved[14]=true;
	    					achievements[7]=true;
	    				}
	    				if (eventFlags[77]==true && achieved[21]==false) {
	    					level=(level>21?level:21);
	    					achieved[21]=true;
	    					achievements[8]=true;
	    				}
	    				if (eventFlags[78]==true && achieved[23]==false) {
	    					level=(level>23?level:23);
	    					achieved[23]=true;
	    					achievements[9]=true;
	    				}
	    				if (eventFlags[79]==true && achieved[24]==false) {
	    					level=(level>24?level:24);
	    					achieved[24]=true;
	    				}
	    			}
	    			else if (stage==11) {
	    				if (eventFlags[115]==true &&  achieved[27]==false && eventFlags[116]==false) {
	    					level=(level>27?level:27);
	    					achieved[27]=true;
	    					eventFlags[116]=true;
	    				}
	    				if (eventFlags[117]==true &&  achieved[28]==false && eventFlags[118]==false) {
	    					level=(level>28?level:28);
	    					achieved[28]=true;
	    					eventFlags[118]=true;
	    				}
	    				if (eventFlags[119]==true &&  achieved[33]==false && achieved[35]==false) {
	    					level=(level>33?level:33);
	    					achieved[33]=true;
	    				}
	    				if (eventFlags[139]==true &&  achieved[37]==false) {
	    					level=(level>37?level:37);
	    					achieved[37]=true;
	    					achievements[14]=true;
	    				}
	    			}
	    			else if (stage==13) {
	    				if (eventFlags[124]==true &&  achieved[30]==false && eventFlags[135]==false) {
	    					level=(level>30?level:30);
	    					achieved[30]=true;
	    					achievements[11]=true;
	    					eventFlags[135]=true;
	    				}
	    			}
	    			else if (stage==14) {
	    				if (eventFlags[127]==true &&  achieved[32]==false) {
	    					achievements[12]=true;
	    					level=(level>32?level:32);
	    					achieved[32]=true;
	    				}
	    			}
	    			else if (stage==15) {
	    				if (eventFlags[130]==true &&  achieved[31]==false) {
	    					level=(level>31?level:31);
	    					achieved[31]=true;
	    				}
	    				if (eventFlags[148]==true &&  achieved[36]==false) {
	    					level=(level>36?level:36);
	    					achieved[36]=true;
	    				}
	    			}
	    			else if (stage==16) {
	    				if (eventFlags[132]==true &&  achieved[29]==false) {
	    					achievements[13]=true;
	    					level=(level>29?level:29);
	    					achieved[29]=true;
	    				}
	    				if (eventFlags[133]==true &&  achieved[38]==false) { 	
	    					level=(level>38?level:38);
	    					achieved[38]=true;
	    				}
	    			}
	    			
	    				
	    			// This reset runs for every stage, including stages with no branch above.
	    			menuOpen=false;
	    			screenState=1;
	    		}
    		}
    	}
    	else if (hasTokenA==1 && inventoryOpen==false) {
    		// Stepping back stops at the first line.
    		lineIndex--;
    		if(lineIndex < 0) {
    			lineIndex=0;
    		}
    	}
 
    }
    
    /**
     * Text must break into at most 52 lines, counting wraps, because lineCount indexes lines
     * directly.
     */
    void setText(String newtext) { //break lines properly
    	text=new String();
    	int i=0;
     	lines=new String[52]; 	
     	lineCount=0;
    	text=newtext;
    	for (i=0;i<52;i++)
    		lines[i]="";
    	
    	i=0;
    	//text is the full text string - lines is the array scrolled through
    	while(i < text.length()) {
    		
    		// A newline starts the next line and is not stored.
    		if(text.charAt(i) == '\n') {	
    			lineCount++;
    		}else {
    			lines[lineCount] = lines[lineCount] + text.charAt(i);
    		}
    			
    		// Width is checked after the character is added, so a line can run slightly past 100
    		// px. The wrap is skipped on the last character and before a newline, either of which
    		// would otherwise leave an empty line.
    		if(font.stringWidth(lines[lineCount]) > 100 && i!=text.length()-1 && text.charAt(i+1) != '\n') {

    			i++;
    		lineCount++;
    		}else {
    			i++;
    		}
    	}
    	
    }
    
    
    void drawTextBox(Graphics g, String[] array) {
    	// The box sits 8 px plus one line above panelY. If that is at or above the top it is
    	// pinned to 4, e.g. panelY 20 and lineHeight 14 give -2, so 4.
    	int yPos=(panelY - 8- lineHeight)<=0?4:(panelY - 8-lineHeight);
    	
    	// When cameraX equals board.cols*15-176 the pointer goes left of panelX. Drawing the image
    	// 16 px left of the clip shows its second 16 px half.
    	if (cameraX==((board.cols * 15)- 176)) {
    		g.setClip(panelX-16,panelY-4, 16, 8);
    		g.drawImage(cursorImage2, panelX-16-16,  panelY-4,  g.TOP|g.LEFT);
    	} else {
    		g.setClip(panelX+15,panelY-4, 16, 8);
    		g.drawImage(cursorImage2, panelX+15,  panelY-4,  g.TOP|g.LEFT);
    	} 
		
    	//Dialog Box
    	g.setFont(font);
    	// The frame colour is RGB 142,156,236 (0x8E9CEC). The inner box is inset 2 px, which
    	// leaves a 2 px border.
    	g.setColor(142*256*256+156*256+236);
    	g.setClip(27,yPos-4,122,lineHeight+8);
		g.fillRect(27,yPos-4,122,lineHeight+8);
		//Text Box
    	g.setColor(0xB2C0F9);
    	g.setClip(29,yPos-2,118,lineHeight+4);
    	g.fillRect(29,yPos-2,118,lineHeight+4);
		
		//Arrow

    	if (!inventoryOpen) {
			if (blinkFrame!=0 && blinkFrame!=1 && blinkFrame!=2) {
				g.setClip(139,yPos+lineHeight+4-8,7,5);
				g.drawImage(bowImg, 139, yPos+lineHeight+4-5-8, g.TOP| g.LEFT );
			}
			else {
				g.setClip(139,yPos+lineHeight+4-8-2,7,5);
				g.drawImage(bowImg, 139, yPos+lineHeight+4-5-8-2, g.TOP| g.LEFT );
			}
    	}
		//Text - array[lineIndex] is the correct array position
		g.setClip(29,yPos-2,118,lineHeight+4);
		g.setColor(0);	

		g.drawString(array[lineIndex], 31, yPos, g.TOP|g.LEFT);

		if(difficulty>=0 && difficulty<=7) {
			g.setClip(29,yPos-2,15,15);
			// dollImg is a strip of 15 px frames. Shifting it left by 15*difficulty puts frame
			// number difficulty under the 15x15 clip, e.g. difficulty 3 draws at x -16.
			g.drawImage(dollImg, 29-(15*difficulty), yPos-2,  g.TOP|g.LEFT);
		}
    }
    
    /**
     * Only a backKey value of 1 moves to screenState 3; otherwise the state is left as is.
     */
    public void checkExit() {
    	if(backKey==1) { 	
    		screenState = 3;	
    	}
    }
}
