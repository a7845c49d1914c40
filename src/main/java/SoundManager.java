/*
 * Plays menu music and short MIDI cues through six MMAPI players, one per sound, each paired with
 * its VolumeControl. The constructor creates and prefetches all players up front. Each play method
 * stops the players, rebuilds its own player if it is still null, applies the shared volume and
 * starts it, so a new cue cuts off what was playing. Volume changes are only stored and take
 * effect at the next play call.
 */
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager {
    /**
     * Scaled by 10 before it reaches VolumeControl.setLevel, so a volume of 5 gives level 50.
     */
    public int volume=20;
    /**
     * Passed to setLoopCount; 1 plays each sound once.
     */
    int loopCount=1;
    Player menuPlayer = null;//主界面音乐播放器
    Player rightPlayer = null;//正确音效播放器
    Player errorPlayer = null;//错误音效播放器
    Player getPlayer = null;//获得道具播放器
    Player combinPlayer = null;//合成播放器
    /**
     * Loads the same file as errorPlayer but is a separate player, so the two error cues keep
     * their own state and volume control.
     */
    Player errorPlayer2 = null;//合成不了时的错误播放器
    VolumeControl menuVolume;//主界面音乐播放器
    VolumeControl rightVolume;//正确音效播放器
    VolumeControl errorVolume;//错误音效播放器
    VolumeControl getVolumeControl;
    VolumeControl combinVolume;
    VolumeControl errorVolume2;
    public SoundManager(){
        initPlayers();
    }
    /**初始化所有播放器*/
    public void initPlayers() {
        // All six are built inside one try, so an exception on one player leaves every player
        // after it null; the play methods rebuild a null player on first use.
        try {
            //主界面音乐
            menuPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/menu.mid"), "audio/midi");
            // Realizing and prefetching now acquires resources and buffers the data, so a later
            // start has less to do.
            menuPlayer.realize();
            menuPlayer.prefetch();
            // getControl returns null if the player offers no volume control, which is why the
            // play methods test the control before setting a level.
            menuVolume = (VolumeControl) menuPlayer.getControl("VolumeControl");
            //关卡正确事件音乐
            rightPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/rightdaoju.mid"), "audio/midi");
            rightPlayer.realize();
            rightPlayer.prefetch();
            rightVolume = (VolumeControl) rightPlayer.getControl("VolumeControl");
            //关卡错误事件音乐
            errorPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/errordaoju.mid"), "audio/midi");
            errorPlayer.realize();
            errorPlayer.prefetch();
            errorVolume = (VolumeControl) errorPlayer.getControl("VolumeControl");
            //得到道具的音乐
            getPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/getdaoju.mid"), "audio/midi");
            getPlayer.realize();
            getPlayer.prefetch();
            getVolumeControl = (VolumeControl) getPlayer.getControl("VolumeControl");
            //合成成功
            combinPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/combins.mid"), "audio/midi");
            combinPlayer.realize();
            combinPlayer.prefetch();
            combinVolume = (VolumeControl) combinPlayer.getControl("VolumeControl");
            //合成失败的音乐
            errorPlayer2= javax.microedition.media.Manager.createPlayer(getClass()
                .getResourceAsStream("/errordaoju.mid"), "audio/midi");
            errorPlayer2.realize();
            errorPlayer2.prefetch();
            errorVolume2 = (VolumeControl) errorPlayer2.getControl("VolumeControl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void playMenu() {//主界面音乐
        // Any earlier sound, including the menu music, is stopped before this one starts.
        stopAll();
        try{
            // A null player here means initPlayers did not get to build it, so it is built with
            // the same three steps.
            if(menuPlayer==null){
                menuPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/menu.mid"), "audio/midi");
                menuPlayer.realize();
                menuPlayer.prefetch();
                menuVolume = (VolumeControl) menuPlayer.getControl("VolumeControl");
            }
            if(menuVolume!=null){
                // The level is set again on every play, which is how setVolume reaches a player
                // that is already built.
                menuVolume.setLevel(volume*10);
            }
            menuPlayer.setLoopCount(loopCount);
            menuPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void playRight(){//正确音效
        stopAll();
        try{
            if(rightPlayer==null){
                rightPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/rightdaoju.mid"), "audio/midi");
                rightPlayer.realize();
                rightPlayer.prefetch();
                rightVolume = (VolumeControl) rightPlayer.getControl("VolumeControl");
            }
            if(rightVolume!=null){
                rightVolume.setLevel(volume*10);
            }
            rightPlayer.setLoopCount(loopCount);
            rightPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same sequence as playMenu; an error at any step is printed and the sound simply does not
     * play.
     */
    public void playError(){
        stopAll();
        try{
            if(errorPlayer==null){
                errorPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/errordaoju.mid"), "audio/midi");
                errorPlayer.realize();
                errorPlayer.prefetch();
                errorVolume = (VolumeControl) errorPlayer.getControl("VolumeControl");
            }
            if(errorVolume!=null){
                errorVolume.setLevel(volume*10);
            }
            errorPlayer.setLoopCount(loopCount);
            errorPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void playGet(){//得到道具
        stopAll();
        try{
            if(getPlayer==null){
                getPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/getdaoju.mid"), "audio/midi");
                getPlayer.realize();
                getPlayer.prefetch();
                getVolumeControl = (VolumeControl) getPlayer.getControl("VolumeControl");
            }
            if(getVolumeControl!=null){
                getVolumeControl.setLevel(volume*10);
            }
            getPlayer.setLoopCount(loopCount);
            getPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void playCombin(){//合成成功
        stopAll();
        try{
            if(combinPlayer==null){
                combinPlayer= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/combins.mid"), "audio/midi");
                combinPlayer.realize();
                combinPlayer.prefetch();
                combinVolume = (VolumeControl) combinPlayer.getControl("VolumeControl");
            }
            if(combinVolume!=null){
                combinVolume.setLevel(volume*10);
            }
            combinPlayer.setLoopCount(loopCount);
            combinPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void playError2(){//合成失败的错误音效
        stopAll();
        try{
            if(errorPlayer2==null){
                errorPlayer2= javax.microedition.media.Manager.createPlayer(getClass()
                    .getResourceAsStream("/errordaoju.mid"), "audio/midi");
                errorPlayer2.realize();
                errorPlayer2.prefetch();
                errorVolume2 = (VolumeControl) errorPlayer2.getControl("VolumeControl");
            }
            if(errorVolume2!=null){
                errorVolume2.setLevel(volume*10);
            }
            errorPlayer2.setLoopCount(loopCount);
            errorPlayer2.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The stops run in this order inside one try. A player that failed to initialize is null and
     * is skipped, so the players listed after it are still stopped.
     */
    public void stopAll(){//停止所有播放器里的所有音乐
        // An exception from one stop ends the try, leaving the players listed after it still
        // playing.
        try{
            if(menuPlayer!=null) menuPlayer.stop();
            if(rightPlayer!=null) rightPlayer.stop();
            if(errorPlayer!=null) errorPlayer.stop();
            if(getPlayer!=null) getPlayer.stop();
            if(combinPlayer!=null) combinPlayer.stop();
            if(errorPlayer2!=null) errorPlayer2.stop();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void setVolume(int v){
        // Stored without a range check and not applied to any player; the next play call scales it
        // by 10.
        volume=v;
    }
    public int getVolume(){
        return volume;
    }
}
