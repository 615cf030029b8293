/*
 * Runs a side-scrolling game on a SurfaceView: two copies of a background scroll left, an obstacle
 * moves toward the dinosaur, and a finish line can be shown. A MainThread calls update and then
 * draw once per frame, holding the surface holder's lock. Once a collision is found, the
 * background and obstacle freeze but the dinosaur and finish line keep updating. Game over freezes
 * every update, while drawing goes on. pause stops the loop and the audio, and resume starts a
 * fresh loop. After recycleBitmap, draw skips every bitmap.
 */
package com.evrovo.vocabgame;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrovo.base.Constants;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;

public class GamePanel extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * The normal speed is a hundredth of the screen width in pixels per frame, and the fast speed
     * is one and a half times that. For a width of 1080 that is 10 and 15.
     */
    private int backgroundSpeedNormal, backgroundSpeedFast;
    private int backgroundSpeed;
    private Background background1, background2;
    private MainThread thread;
    private Obstacle obstacle;
    private Dinosaur dinosaur;

    /**
     * Width of each background image, twice the screen width, so the two images side by side cover
     * four screen widths.
     */
    private int screenX;
    private int screenY;
    private PlayAudio playAudio;

    /**
     * isGameOver stops all updating, while isCollide stops only the scrolling and the obstacle.
     */
    private boolean isGameOver = false;
    private boolean isCollide = false;

    private boolean showFinishLine = false;
    private FinishLine finishLine;

    /**
     * Drawing a recycled Bitmap throws, so draw checks this flag before it touches any image.
     */
    private boolean isBitmapRecycled = false;
    private DinosaurMovementListener listener;

    public GamePanel(Context context, DinosaurMovementListener listener){
        super(context);
        this.listener = listener;
        int screenHeight = Utils.getGamePanelHeight();

        //add callback to this class
        getHolder().addCallback(this);

        //initialize thread
        thread = new MainThread(getHolder(), this);
        //audio
        playAudio = new PlayAudio(context, (s) -> {});
        // The background audio starts here, before the surface exists, and resume starts it again.
        playAudio.playBackgroundAudio();

        //create dinosaur
        dinosaur = new Dinosaur(context, this, this.listener);

        //image move
        backgroundSpeedNormal = Utils.screenWidth / 100;
        // 10 * 3 / 2 = 15 in integer math. For small widths the rounding can leave fast equal to
        // normal, for example 1 * 3 / 2 = 1.
        backgroundSpeedFast = backgroundSpeedNormal * 3 / 2;
        backgroundSpeed = backgroundSpeedNormal;
        screenX = Utils.screenWidth * 2;
        screenY = screenHeight;
        background1 = new Background(screenX, screenY, getResources());
        background2 = new Background(screenX, screenY, getResources());
        // The second image starts where the first ends, so the two tile with no gap.
        background2.x = screenX;

        //obstacle
        obstacle = new Obstacle(context);

        //finish line
        finishLine = new FinishLine(context, this);

        setFocusable(true);
    }

    /**
     * The loop keeps running, so the frame stays on screen but nothing moves.
     */
    public void setGameOver(){
        isGameOver = true;
    }

    /**
     * Clears both flags and restarts the loop through resume. Positions of the obstacle and
     * backgrounds are left as they are.
     */
    public void reset(){
        isGameOver = false;
        isCollide = false;
        resume();
    }

    public Dinosaur getDinosaur() {
        return dinosaur;
    }

    public Obstacle getObstacle() {
        return obstacle;
    }

    //by implementing interface SurfaceHolder.Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //call the thread to start loop the game
        thread = new MainThread(getHolder(), this);
        // A new thread is made each time, because a Thread can be started only once.
        thread.setRunning(true);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop, then join waits for the frame in progress to finish, so nothing draws on
        // a surface that is gone.
        boolean retry = true;
        while(retry){
            try{
                thread.setRunning(false);
                thread.join();
            }catch (Exception e){
                e.printStackTrace();
            }
            retry = false;
        }
    }

    //update all the value
    public void update(){
        //if the game not yet end
        if(!isGameOver){
            LogUtil.d("nckasbcab", "game panel update");
            // After a collision the scene holds still, but the dinosaur below still updates, for
            // example to show its collided state.
            if(!isCollide){
                //move the image background
                background1.x -= backgroundSpeed;
                background2.x -= backgroundSpeed;

                //update background place when out of the image
                if(background1.x + screenX < backgroundSpeed ){
                    background1.x = background2.x + screenX;
                }

                // This check uses background1.x as just updated, so the two images stay joined end
                // to end.
                if(background2.x + screenX < backgroundSpeed){
                    background2.x = background1.x + screenX;
                }

                //update obstacle
                obstacle.update();

                //check collide
                if(obstacle.playerCollide(dinosaur)){
                    isCollide = true;
                    //game over
                    dinosaur.setDinosaurState(Constants.DINO_STATE_COLLIDED);
                }

            }

            //update dinosaur
            dinosaur.update();

            //update finish line
            if(showFinishLine){
                finishLine.update();
            }
        }
    }

    //draw the view
    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);
        LogUtil.d("drawwwwww", "recycled " + isBitmapRecycled);
        // Draw order sets the layering: backgrounds, then obstacle, then finish line, with the
        // dinosaur on top.
        if(!isBitmapRecycled){
            canvas.drawBitmap(background1.bitmap, background1.x, background1.y, null);
            canvas.drawBitmap(background2.bitmap, background2.x, background2.y, null);
            obstacle.draw(canvas);
            if(showFinishLine){
                finishLine.draw(canvas);
            }
            dinosaur.draw(canvas);
        }

    }

    /**
     * A new speed takes effect on the next update, and it affects only the background, not the
     * obstacle.
     */
    public void moveBackgroundFaster(){
        backgroundSpeed = backgroundSpeedFast;
    }

    public void moveBackgroundNormal(){
        backgroundSpeed = backgroundSpeedNormal;
    }

    public void stopBackground(){
        backgroundSpeed = 0;
    }

    /**
     * Blocks the calling thread until the current frame ends, then stops the audio.
     */
    public void pause(){
        boolean retry = true;
        while(retry){
            try{
                thread.setRunning(false);
                thread.join();
                playAudio.stopPlay();
            }catch (Exception e){
                e.printStackTrace();
            }
            retry = false;
        }
    }

    public void resume(){
        // A fresh thread is needed each time, since start() on a thread that has already run
        // throws. One that surfaceCreated started meanwhile is stopped, so only one loop runs.
        thread.setRunning(false);
        thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
        // Resets the obstacle and finish line clocks so the paused time is not counted as one
        // large move on the next frame.
        obstacle.resume();
        finishLine.show();
        playAudio.playBackgroundAudio();
    }

    /**
     * Horizontal gap between the dinosaur's right edge and the obstacle's left edge. It is
     * negative once they overlap: obstacle left 500 and dinosaur right 300 give 200.
     */
    public int getDistanceToObstacle(){
        return obstacle.getRectangle().left - dinosaur.getDinosaurRectangle().right;
    }

    public void showFinishLine(){
        showFinishLine = true;
        finishLine.show();
    }

    /**
     * The flag is set before the images are freed. Nothing here reloads the images, so drawing
     * stays off after this.
     */
    public void recycleBitmap(){
        LogUtil.d("drawwwwww", "recycle");
        isBitmapRecycled = true;
        dinosaur.recycleBitmap();
        obstacle.recycleBitmap();
        finishLine.recycleBitmap();
        background1.recycleBitmap();
        background2.recycleBitmap();
    }

}
