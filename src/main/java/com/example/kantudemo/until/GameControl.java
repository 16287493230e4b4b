/*
 * Runs a round of a grid game, keeping its state in a public GameInfo. Construction sets 60
 * seconds, zero passes and a 2x2 grid, picks a random tile color and answer tile, and starts a
 * one-second timer at once. Each tick runs on the activity's UI thread, takes a second off the
 * time and reports it to the listener, then calls gameOver and cancels the timer once time is
 * gone. Run changeRows before changeAnswerIndex, since the index is drawn from the current row
 * count.
 */
package com.example.kantudemo.until;

import android.app.Activity;
import android.graphics.Color;

import com.example.kantudemo.entity.GameInfo;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameControl {

    public GameInfo info = new GameInfo();
    private Random random = new Random();
    private Timer gameTimer = new Timer();
    private GameTimeListener listener;
    private Activity activity;
    /**
     * Set once when time runs out so no later tick can fire gameOver again.
     */
    private boolean stopGame;

    public GameControl(Activity mActivity){
        activity = mActivity;
        info.setGameTime(60);
        info.setPassnum(0);
        stopGame = false;
        setColor();
        info.setRows(2);
        // The index covers rows*rows cells, zero based: with 2 rows it is 0 to 3.
        info.setAnswerIndex(random.nextInt(info.getRows()*info.getRows()));
        startTime();
    }

    public void changeAnswerIndex(){
        info.setAnswerIndex(random.nextInt(info.getRows()*info.getRows()));
    }

    /**
     * 改变方块颜色
     */
    public void changeItemColor(){
        setColor();
    }

    /**
     * 根据关卡数改变方块的行数
     */
    public void changeRows() {
        // Uses passnum+1 without changing passnum: passnum 0 gives 3 rows, 3 gives 5, and 12 or
        // more gives 10.
        switch (info.getPassnum()+1) {
            case 1:
                info.setRows(3);
                break;
            case 2:
                info.setRows(4);
                break;
            case 3:
            case 4:
                info.setRows(5);
                break;
            case 5:
            case 6:
                info.setRows(6);
                break;
            case 7:
            case 8:
                info.setRows(7);
                break;
            case 9:
            case 10:
                info.setRows(8);
                break;
            case 11:
            case 12:
                info.setRows(9);
                break;
            default:
                info.setRows(10);
                break;
        }
    }

    /**
     * 产生一个随机颜色
     */
    private void setColor(){
        // nextInt(255) yields 0 to 254, so no channel reaches full intensity.
        int r=random.nextInt(255);
        int g=random.nextInt(255);
        int b=random.nextInt(255);
        info.setItem_bgcolor(Color.rgb(r,g,b));
    }

    /**
     * 定时器，每秒减少游戏时间并通知监听器，时间用完时结束游戏
     */
    public void startTime(){
        gameTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, ticks pass without lowering the time.
                        if(listener!=null && !stopGame){
                            if(info.getGameTime()>0){
                                info.setGameTime(info.getGameTime() - 1);
                                listener.getTime(info.getGameTime());
                            }else{
                                // gameOver comes on the tick after time reaches 0; then the timer stops.
                                listener.gameOver();
                                stopGame = true;
                                stopTime();
                            }
                        }
                    }
                });
            }
        },0,1000);
    }

    /**
     * 停止定时器，游戏结束或界面关闭时调用
     */
    public void stopTime(){
        // A cancelled Timer cannot schedule again, so calling startTime on this instance
        // afterwards would throw.
        gameTimer.cancel();
    }

    public GameTimeListener getListener() {
        return listener;
    }

    public void setListener(GameTimeListener listener) {
        this.listener = listener;
    }
}
