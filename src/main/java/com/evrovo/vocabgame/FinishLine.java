/*
 * Draws a finish-line sign that enters from the right screen edge and slides left until its right
 * edge reaches stopRight, a twentieth of the screen width from the right. show must run first to
 * set the clock; update then moves the sign by elapsed milliseconds times speed. Once stopped,
 * each update stops the panel's background and calls the dinosaur's finish, which starts its run
 * off the screen.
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

public class FinishLine implements GameObject{
    private GamePanel gamePanel;
    private Rect finishLineRectangle;
    private int finishLineTop, finishLineBottom, finishLineLeft, finishLineRight;
    private int finishLineWidth, finishLineHeight;
    private int stopRight;              // the position for the finish line to stop
    private long startTime;
    private float speed;
    private float moveRest;
    private Bitmap bitmap;

    public FinishLine(Context context, GamePanel gamePanel){
        this.gamePanel = gamePanel;
        finishLineHeight = Utils.getFinishLineHeight();
        // The width follows a 168:201 aspect ratio; a height of 402 gives 336.
        finishLineWidth = finishLineHeight * 168/201;
        stopRight = Utils.screenWidth - Utils.screenWidth / 20;
        finishLineRight = Utils.screenWidth + finishLineWidth;
        finishLineLeft = Utils.screenWidth;
        finishLineBottom = Utils.getGameObjectBottom();
        finishLineTop = finishLineBottom - finishLineHeight;
        finishLineRectangle = new Rect(finishLineLeft, finishLineTop, finishLineRight, finishLineBottom);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.finish_line);
        speed = Utils.getDistanceToCollide() / Constants.TIME_TO_COLLIDE_NORMAL;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, finishLineRectangle, null);
    }

    @Override
    public void update() {
        // Stopping is checked before moving, so the final step can carry the right edge slightly
        // past stopRight.
        if (finishLineRectangle.right > stopRight){
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            startTime = System.currentTimeMillis();
            move(elapsed * speed);
        }else{
            gamePanel.stopBackground();
            gamePanel.getDinosaur().finish();
        }
    }

    public void move(float velocity){
        // Whole pixels move the rectangle; the fraction is carried to the next frame.
        moveRest += velocity;
        // Example: 2.4 pixels per frame moves 2, 2 and 3 pixels over three frames as the remainder
        // goes 0.4, 0.8, 0.2.
        int step = (int) moveRest;
        moveRest -= step;
        finishLineRectangle.left-= step;
        finishLineRectangle.right -= step;
    }

    public void show(){
        startTime = System.currentTimeMillis();
    }

    public void recycleBitmap(){
        bitmap.recycle();
    }
}
