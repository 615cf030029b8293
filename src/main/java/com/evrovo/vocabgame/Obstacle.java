/*
 * Moves an obstacle rectangle leftward at a speed based on elapsed wall-clock time, so its pace
 * does not depend on the frame rate. Fractions of a pixel carry over between frames. It latches
 * playerFall once it reaches a fixed point on the dinosaur and checks for contact unless the
 * answer was marked correct. The reset methods place it at different start positions.
 */
package com.evrovo.vocabgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.Utils;

public class Obstacle implements GameObject {
    private Bitmap bitmap;
    private Rect rectangle;

    private int obstacleWidth;
    private int obstacleHeight;
    private int startLeft, startRight, startBottom, startTop;
    private long startTime;
    private int distanceToCollide;
    private float speed;
    private float moveRest;
    private int obstacleState;
    private int fallX, fallY;
    private boolean playerFall = false;
    private boolean answerCorrect = false;

    public Obstacle(Context context){
        //image resource
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.obstacle);

        //rectangle
        obstacleHeight = Utils.getObstacleHeight();
        // The obstacle is square, with its side equal to the height.
        obstacleWidth = obstacleHeight;
        // It starts two widths past the right screen edge, so it is hidden at first. Width 1080
        // and side 100 give left 1280 and right 1380.
        startLeft = Utils.screenWidth + obstacleWidth * 2;
        startRight = startLeft + obstacleWidth;
        startBottom = Utils.getGameObjectBottom();
        startTop = startBottom - obstacleHeight;
        rectangle = new Rect(startLeft, startTop, startRight, startBottom);

        obstacleState = Constants.OBSTACLE_STATE_MOVE_NORMAL;
        startTime = System.currentTimeMillis();
        distanceToCollide = Utils.getDistanceToCollide();

        // The fall point is a third of the way into the dinosaur, at half the obstacle's height.
        fallX = Utils.getDinosaurLeft() + Utils.getDinosaurWidth() / 3;
        fallY = startBottom - obstacleHeight / 2;
    }


    public void setObstacleState(int obstacleState) {
        this.obstacleState = obstacleState;
    }

    public void resume(){
        startTime = System.currentTimeMillis();
    }

    public Rect getRectangle() {
        return rectangle;
    }

    public boolean isPlayerFall() {
        return playerFall;
    }

    public void setPlayerFall(boolean playerFall) {
        this.playerFall = playerFall;
    }

    public void setAnswerCorrect(boolean answerCorrect) {
        this.answerCorrect = answerCorrect;
    }

    /**
     * Contact is tested at two points a third of the way in from the obstacle's left edge, one on
     * its top edge and one on its bottom edge. A correct answer turns the test off until a reset
     * clears it.
     */
    public boolean playerCollide(Dinosaur dinosaur){
        if(answerCorrect){
            return false;
        }else{
            Rect dinosaurRect = dinosaur.getDinosaurRectangle();
            return  dinosaurRect.contains(rectangle.left + obstacleWidth / 3, rectangle.top)
                    || dinosaurRect.contains(rectangle.left + obstacleWidth / 3, rectangle.bottom);
        }
    }

    /**
     * A move of 2.6 shifts 2 pixels and keeps 0.6. The next 2.6 makes 3.2, which shifts 3 and
     * keeps 0.2.
     */
    public void move(float dx){
        // Whole pixels move the rectangle; the fraction is carried to the next frame.
        moveRest += dx;
        int step = (int) moveRest;
        moveRest -= step;
        rectangle.left -= step;
        rectangle.right -= step;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, rectangle, null);
    }

    @Override
    public void update() {
        // Speed is in pixels per millisecond, so multiplying it by the elapsed milliseconds gives
        // the pixels to move.
        if(obstacleState == Constants.OBSTACLE_STATE_MOVE_NORMAL){
            speed = distanceToCollide / Constants.TIME_TO_COLLIDE_NORMAL;
        }else{
            speed = distanceToCollide / Constants.TIME_TO_COLLIDE_FAST;
        }
        // startTime is reset each frame, so each move covers only the time since the last update,
        // and resume resets it after a pause.
        int elapsedTime = (int) (System.currentTimeMillis() - startTime);
        startTime = System.currentTimeMillis();
        move(speed * elapsedTime);

        // Once set, playerFall stays true until setPlayerFall(false).
        if(!playerFall){
            if(rectangle.contains(fallX, fallY)){
               playerFall = true;
            }
        }
    }

    /**
     * Puts the obstacle back at the constructor's hidden start, two widths past the edge. Every
     * reset also returns it to normal speed and turns the contact test back on.
     */
    public void firstQuestionReset(){
        rectangle.left = Utils.screenWidth + obstacleWidth * 2;
        rectangle.right = Utils.screenWidth + obstacleWidth * 3;
        obstacleState = Constants.OBSTACLE_STATE_MOVE_NORMAL;
        answerCorrect = false;
    }

    /**
     * Starts right at the screen edge, so it enters on the next frames.
     */
    public void reset(){
        rectangle.left = Utils.screenWidth;
        rectangle.right = Utils.screenWidth + obstacleWidth;
        obstacleState = Constants.OBSTACLE_STATE_MOVE_NORMAL;
        answerCorrect = false;
    }

    /**
     * Starts at the left screen edge.
     */
    public void winGameReset(){
        rectangle.left = 0;
        rectangle.right = obstacleWidth;
        obstacleState = Constants.OBSTACLE_STATE_MOVE_NORMAL;
        answerCorrect = false;
    }

    /**
     * From the next update, the speed uses TIME_TO_COLLIDE_FAST.
     */
    public void fastMove(){
        obstacleState = Constants.OBSTACLE_STATE_MOVE_FAST;
    }

    /**
     * After this call draw must not run. GamePanel guards against that with its recycled flag.
     */
    public void recycleBitmap(){
        bitmap.recycle();
    }
}
