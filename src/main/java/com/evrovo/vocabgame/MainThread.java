/*
 * Runs a fixed-rate game loop on its own thread. Each pass locks the canvas, calls the panel's
 * update and draw while holding the holder's monitor, posts the canvas, and then sleeps for the
 * rest of the frame time. Clearing running ends the loop after the current pass, and a new
 * instance is needed to run again.
 */
package com.evrovo.vocabgame;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread {
    /**
     * The target frame time is 1000 / 12 = 83 ms in integer math.
     */
    public static final int MAX_FPS = 12;
    private double averageFPS;
    private SurfaceHolder surfaceHolder;
    private GamePanel gamePanel;
    /**
     * Checked once per pass, so a stop request takes effect only after the frame in progress
     * finishes.
     */
    private boolean running;
    private Canvas canvas;

    public MainThread(SurfaceHolder surfaceHolder, GamePanel gamePanel){
        super();
        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }

    public void setRunning(boolean running){
        this.running = running;
    }

    @Override
    public void run() {
        long startTime;
        long timeMillis = 1000 / MAX_FPS;
        long waitTime;
        int frameCount = 0;
        long totalTime = 0;
        long targetTime = 1000 / MAX_FPS;

        //game loop
        while(running){
            startTime = System.nanoTime();
            canvas = null;
            //try locking the canvas
            try{
                // If lockCanvas gives null, the exception from drawing is caught and printed, and
                // the finally block skips unlocking.
                canvas = this.surfaceHolder.lockCanvas();
                synchronized (surfaceHolder){
                    //method in gamePanel
                    this.gamePanel.update();
                    this.gamePanel.draw(canvas);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(canvas != null){
                    //in case an exception happen unlock canvas
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            // Sleeps the rest of the frame: a 20 ms frame waits 83 - 20 = 63 ms. A frame of 83 ms
            // or more does not sleep.
            timeMillis = (System.nanoTime() - startTime) / 1000000;
            //wait for the thread while the current runtime less than target time
            waitTime = targetTime - timeMillis;
            if(waitTime > 0){
                try{
                    //put the thread in idle state
                    this.sleep(waitTime);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            //for calculating fps that average
            totalTime += System.nanoTime() - startTime;
            frameCount++;
            if(frameCount == MAX_FPS){
                // Recomputed every 12 frames from the mean frame time in whole ms: a mean of 83 ms
                // gives 1000 / 83 = 12.
                averageFPS = 1000 / ((totalTime / frameCount) / 1000000);
                frameCount = 0;
                totalTime = 0;
            }
        }
    }
}
