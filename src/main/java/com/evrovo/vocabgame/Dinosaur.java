/*
 * Animates and positions the player dinosaur on the game canvas as a small state machine. The
 * constructor derives the body, shadow, dust, wind, shock-star and hit rectangles from Utils sizes
 * and decodes the frame bitmaps. jump, fall and finish switch state, update moves the body
 * rectangle each tick according to that state, and draw picks and advances animation frames for
 * it. draw itself calls gamePanel.setGameOver when the GAME_OVER star animation ends, and update
 * calls it once a FINISH_LINE run leaves the screen. Landing is reported through the listener, and
 * reset returns geometry and counters to their start values.
 */
package com.evrovo.vocabgame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evrovo.R;
import com.evrovo.base.Constants;
import com.evrovo.base.LogUtil;
import com.evrovo.base.PlayAudio;
import com.evrovo.base.Utils;

import java.util.ArrayList;

public class Dinosaur implements GameObject {
    /**
     * Ground line from Utils: the shadow's bottom edge, from which the body's resting bottom is
     * derived.
     */
    private final int GAME_OBJECT_BOTTOM;

    // dinosaur states
    private final int START = 200;
    private boolean isWinGame = false;
    private final int JUMP = 201;
    private final int FALL = 202;
    private final int GAME_OVER = 203;
    private final int FINISH_LINE = 204;
    private final int GO_HOME = 205;
    /**
     * Current state code, one of the constants above; START covers running on the ground and is
     * where landing and reset return.
     */
    private int dinosaurState;

    // variables for jump-fall
    private int gamePanelHeight;
    /**
     * Pixels per tick by which velocity changes: subtracted while rising (down to 10) and added
     * while falling (up to 30).
     */
    private int gravity = 1;
    /**
     * Vertical speed in pixels per tick; jump and fall both restart it at 25.
     */
    private int velocity = 0;
    /**
     * Constructor positions of the body; reset restores them, and dinosaurBottom is the ground
     * level the fall clamp lands on.
     */
    private int dinosaurTop, dinosaurBottom, dinosaurLeft, dinosaurRight;
    private int dinosaurHeight, dinosaurWidth;
    /**
     * A y coordinate, not a distance: the bottom edge the body rises to when standing on an
     * obstacle.
     */
    private int jumpHeight;
    /**
     * The single body rectangle: draw paints into it, jump, fall and move shift it, and
     * getDinosaurRectangle hands out this same object.
     */
    private Rect dinosaurRectangle;

    // dinosaur's run gif variables
    private int countRun = 0;
    private ArrayList<Bitmap> dinoRun;

    // dinosaur's collide gif variables
    private int countCollide = 0;
    private ArrayList<Bitmap> dinoCollide;

    // dust variables
    private Bitmap dust1, dust2;
    private Rect dustRectangle, dustRectangle2;
    private int dustWidth2, dustHeight2;
    private int dustLeft, dustRight, dustTop, dustBottom;
    private int dustRight2, dustBottom2;

    // wind variables
    private int countWind = 0;
    private Rect windRectangle;
    private ArrayList<Bitmap> windEffect;
    private int windLeft, windRight, windTop, windBottom;

    // star variables
    private int countStar = 0;
    private Rect starRectangle;
    private ArrayList<Bitmap> shockStar;
    private int starTop, starBottom, starLeft, starRight;

    // shadow variables
    private int shadowBottom, shadowTop, shadowLeft, shadowRight;
    private Bitmap shadow;
    private Rect shadowRectangle;

    // hit variables
    private ArrayList<Bitmap> hitEffect;
    private int hitTop, hitBottom, hitLeft, hitRight;
    private GamePanel gamePanel;
    private PlayAudio playAudio;
    private DinosaurMovementListener listener;

    // finish line
    private Rect hitRectangle;
    /**
     * Time of the last FINISH_LINE movement step; finish sets it, update advances it.
     */
    private long startTime;
    /**
     * update multiplies it by elapsed milliseconds, so it acts as pixels per millisecond toward
     * the right screen edge.
     */
    private float winGameSpeed;
    private int distanceToFinish;

    // constructor
    public Dinosaur(Context context, GamePanel gamePanel, DinosaurMovementListener listener) {
        GAME_OBJECT_BOTTOM = Utils.getGameObjectBottom();
        this.gamePanel = gamePanel;
        this.listener = listener;
        dinosaurState = START;
        gamePanelHeight = Utils.getGamePanelHeight();
        dinosaurHeight = Utils.getDinosaurHeight();
        dinosaurWidth = Utils.getDinosaurWidth();
        dinosaurLeft = Utils.getDinosaurLeft();
        distanceToFinish = Utils.screenWidth - Utils.getDinosaurLeft() - Utils.getDinosaurWidth();
        winGameSpeed = distanceToFinish / Constants.TIME_TO_FINISH_LINE;
        // Built with an empty callback; only the hit sound is played, from draw.
        playAudio = new PlayAudio(context, view -> {});

        // create the shadow
        int shadowWidth, shadowHeight;

        // The shadow is two thirds as wide as the body, with a 30:245 height ratio; a
        // 300-pixel-wide body gives 200 by 24 (6000/245 truncated).
        shadowWidth = dinosaurWidth * 2 / 3;
        shadowHeight = shadowWidth * 30 / 245;

        shadowBottom = GAME_OBJECT_BOTTOM;
        shadowTop = shadowBottom - shadowHeight;
        // Puts the shadow's centre slightly left of the body's centre: with width 200 the left
        // edge is dinosaurLeft + 150 - 115 = dinosaurLeft + 35.
        shadowLeft = dinosaurLeft + (dinosaurWidth / 2) - (shadowWidth * 23 / 40);
        shadowRight = shadowLeft + shadowWidth;

        shadowRectangle = new Rect(shadowLeft, shadowTop, shadowRight, shadowBottom);
        shadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.shadow);

        // init values for dinosaur rectangle
        dinosaurRight = dinosaurLeft + dinosaurWidth;
        // The feet rest at the shadow's vertical middle, so the body overlaps half the shadow.
        dinosaurBottom = shadowBottom - (shadowHeight / 2);
        dinosaurTop = dinosaurBottom - dinosaurHeight;

        // Example: with dinosaurBottom 800 and a 1000-pixel panel, the body rises until its bottom
        // edge is at 600, a fifth of the panel height above the ground.
        jumpHeight = dinosaurBottom - (gamePanelHeight / 5);

        dinosaurRectangle = new Rect(dinosaurLeft, dinosaurTop, dinosaurRight, dinosaurBottom);
        dinoRun = new ArrayList<>();

        // init gif for dinosaur running
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run1));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run2));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run3));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run4));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run5));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run6));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run7));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run8));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run9));
        dinoRun.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_run10));

        // init gif for dinosaur collide
        dinoCollide = new ArrayList<>();

        // The first collide frame is added twice, so it stays on screen for two draws; the list
        // holds 11 frames.
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide0));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide0));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide1));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide2));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide3));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide4));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide5));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide6));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide7));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide8));
        dinoCollide.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.dino_collide9));

        // init dust 1
        int dustWidth, dustHeight;

        dustWidth = dinosaurWidth / 5;
        dustHeight = dustWidth * 3/5;

        // The dust sits behind the feet: its right edge is at the body's horizontal middle and its
        // bottom on the resting bottom.
        dustRight = dinosaurLeft + dinosaurWidth / 2;
        dustLeft = dustRight - dustWidth;
        dustBottom = dinosaurBottom;
        dustTop = dustBottom - dustHeight;

        dustRectangle = new Rect(dustLeft, dustTop, dustRight, dustBottom);
        dust1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.dust1);

        // init dust 2
        dustWidth2 = dinosaurWidth / 4;
        dustHeight2 = dustWidth2 * 3/5;

        // The second puff ends at 45% of the body width and hangs a third of its height below the
        // resting bottom.
        dustRight2 = dinosaurLeft + 45 * dinosaurWidth / 100;
        dustBottom2 = dustBottom + dustHeight2 / 3;

        dustRectangle2 = new Rect(dustRight2 - dustWidth2, dustBottom2 - dustHeight2, dustRight2, dustBottom2);
        dust2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.dust2);

        // init wind effect
        int windWidth, windHeight;

        windWidth = dinosaurWidth * 3 / 5;
        windHeight = windWidth * 5 / 4;

        // The wind trails behind the body, its right edge a third of the way across it and its
        // bottom just above the feet.
        windRight = dinosaurLeft + dinosaurWidth / 3;
        windLeft = windRight - windWidth;
        windBottom = dinosaurBottom - dinosaurHeight / 15;
        windTop = windBottom - windHeight;

        windRectangle = new Rect(windLeft, windTop, windRight, windBottom);
        windEffect = new ArrayList<>();

        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind1));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind2));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind3));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind4));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind5));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind6));
        windEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.wind7));

        // init shock star
        int starHeight;

        // The star uses the wind width and a 115:192 height ratio, centred horizontally over the
        // body and a tenth of its height below the top.
        starHeight = windWidth * 115 / 192;

        starLeft = dinosaurLeft + dinosaurWidth / 2 - windWidth / 2;
        starRight = starLeft + windWidth;
        starTop = dinosaurTop + dinosaurHeight / 10;
        starBottom = starTop + starHeight;

        starRectangle = new Rect(starLeft, starTop, starRight, starBottom);

        shockStar = new ArrayList<>();

        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star1));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star2));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star3));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star4));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star5));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star6));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star7));
        shockStar.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.star8));

        // init hit effect
        int hitSize;

        hitSize = dinosaurWidth * 4/5;

        // The hit mark is centred on the body's right edge, a quarter of the way down the body.
        hitLeft = dinosaurRight - hitSize/2;
        hitRight = hitLeft + hitSize;
        hitTop = dinosaurTop + dinosaurHeight / 4;
        hitBottom = hitTop + hitSize;

        hitRectangle = new Rect(hitLeft, hitTop, hitRight, hitBottom);
        hitEffect = new ArrayList<>();

        hitEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.hit1));
        hitEffect.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.hit2));
    }

    /**
     * Returns the live rectangle, so a caller that changes it moves the dinosaur too.
     */
    public Rect getDinosaurRectangle(){
        return dinosaurRectangle;
    }

    /**
     * Takes a raw state code; the constants are private, so code outside this class must pass
     * their numeric values. No counters are reset here.
     */
    public void setDinosaurState(int newState){
        dinosaurState = newState;
    }

    @Override
    public void draw(Canvas canvas){
        // The shadow rectangle never moves vertically, so the shadow stays on the ground while the
        // body jumps.
        canvas.drawBitmap(shadow, null, shadowRectangle, null);

        if (dinosaurState == START || dinosaurState == FINISH_LINE){
            // draw the wind effect while running
            if (countWind < windEffect.size()){
                canvas.drawBitmap(windEffect.get(countWind), null, windRectangle, null);
            }

            // countWind climbs to 11 and then wraps to 0, so each cycle is 12 draws: 7 wind frames
            // followed by 5 blank ones.
            if (countWind < windEffect.size() + 4){
                countWind ++;
            }else{
                countWind = 0;
            }

            // draw the running dinosaur
            canvas.drawBitmap(dinoRun.get(countRun), null, dinosaurRectangle, null);

            if (countRun < dinoRun.size() - 1){
                countRun++;
            } else{
                countRun = 0;
            }

            // draw the dust when run
            if (countRun == 6){
                // countRun has already advanced, so the dust appears on the same draw as run frame
                // index 5.
                canvas.drawBitmap(dust1, null, dustRectangle, null);
                canvas.drawBitmap(dust2, null, dustRectangle2, null);
            }
        }else if (dinosaurState == JUMP || dinosaurState == FALL){
            // The airborne pose is frozen on run frame 4; countRun is set to 5 so running resumes
            // at the next frame after landing.
            canvas.drawBitmap(dinoRun.get(4), null, dinosaurRectangle, null);
            countRun = 5;
        }else if (dinosaurState == GAME_OVER){
            // play the collide gif
            if (countCollide == 0){
                // countCollide is 0 only on the first GAME_OVER draw after a reset, so the hit
                // sound plays once.
                playAudio.playHitAudio();
            }

            // Frames 0 to 9 play one per draw; after that, the last frame (index 10) is held.
            if (countCollide < dinoCollide.size() - 1){
                canvas.drawBitmap(dinoCollide.get(countCollide), null, dinosaurRectangle, null);
                countCollide++;
            } else {
                // show the final picture of dino collide
                canvas.drawBitmap(dinoCollide.get(dinoCollide.size() - 1), null, dinosaurRectangle, null);
            }

            // draw the hit effect (countCollide has already moved past the frame drawn above)
            if (countCollide == 1 || countCollide == 2){
                canvas.drawBitmap(hitEffect.get(countCollide - 1), null, hitRectangle, null);
            }

            if (countCollide == 3){
                canvas.drawBitmap(dust1, null, dustRectangle, null);
            } else if (countCollide == 5){
                canvas.drawBitmap(dust2, null, dustRectangle2, null);
            }

            // The stars start on the third GAME_OVER draw and play frames 0 to 6 on draws 3 to 9.
            // On draw 10, countStar is 7, so the panel is told the game is over and the state
            // moves to GO_HOME, and this branch no longer runs.
            if (countCollide >= 3){
                if (countStar < shockStar.size() - 1){
                    // play shock star gif
                    canvas.drawBitmap(shockStar.get(countStar), null, starRectangle, null);
                    countStar++;
                }else {
                    // show the final picture of shock star
                    gamePanel.setGameOver();
                    canvas.drawBitmap(shockStar.get(shockStar.size() - 1), null, starRectangle, null);
                    setDinosaurState(GO_HOME);         // set dino state to go_home
                }
            }
        } else if (dinosaurState == GO_HOME){
            // GO_HOME holds the final collide and star frames without advancing any counter.
            canvas.drawBitmap(dinoCollide.get(dinoCollide.size() - 1), null, dinosaurRectangle, null);
            canvas.drawBitmap(shockStar.get(shockStar.size() - 1), null, starRectangle, null);
        }
    }

    // jump from ground to obstacle
    public void jump(){
        // Starts a rise from the ground; update then lifts the body each tick, with velocity
        // decaying from 25 by 1 per tick to a floor of 10.
        dinosaurState = JUMP;
        velocity = 25;
    }

    private void jump(float velocity){
        // jump from on ground to on obstacle
        if (dinosaurRectangle.bottom - jumpHeight >= velocity){
            dinosaurRectangle.top -= velocity;
            dinosaurRectangle.bottom -= velocity;
        } else {
            // if velocity is to high -> pass the obstacle place -> adjust the y-axis a little bit
            dinosaurRectangle.top -= dinosaurRectangle.bottom - jumpHeight;
            dinosaurRectangle.bottom -= dinosaurRectangle.bottom - jumpHeight;
        }
    }

    // fall from obstacle to ground
    public void fall(){
        // Starts the drop back to the ground; velocity restarts at 25 and grows by 1 per tick up
        // to 30.
        dinosaurState = FALL;
        velocity = 25;
    }

    /**
     * The clamp keeps the bottom from passing dinosaurBottom; for example, with 10 pixels left at
     * velocity 26 the body moves only 10.
     */
    private void fall(float velocity){
        // fall from obstacle to ground
        if (dinosaurBottom - dinosaurRectangle.bottom < velocity){
            // check if velocity is to high-> pass the jumping place
                int diff = dinosaurBottom - dinosaurRectangle.bottom;
                dinosaurRectangle.top += diff;
                dinosaurRectangle.bottom += diff;
        } else{
            // if velocity is ok-> fall to ground
            dinosaurRectangle.top += velocity;
            dinosaurRectangle.bottom += velocity;
        }
    }

    public void setWinGame(boolean check){
        isWinGame = check;
    }

    public void finish(){
        // go to the finish line
        dinosaurState = FINISH_LINE;
        // Sets the time base for update's movement, so the first step measures from this call
        // rather than from an earlier or zero start time.
        startTime = System.currentTimeMillis();
    }

    // move on run
    public void move(float xVelocity){
        // Shifts the body and its ground effects horizontally, while the star and hit rectangles
        // stay put. Each edge becomes (int)(edge + xVelocity), so any fraction is dropped on each
        // call.
        dinosaurRectangle.left += xVelocity;
        dinosaurRectangle.right += xVelocity;
        shadowRectangle.left += xVelocity;
        shadowRectangle.right += xVelocity;
        windRectangle.left += xVelocity;
        windRectangle.right += xVelocity;
        dustRectangle.left += xVelocity;
        dustRectangle.right += xVelocity;
        dustRectangle2.left += xVelocity;
        dustRectangle2.right += xVelocity;
    }

    /**
     * Restores start positions and frame counters. Only the horizontal edges of the shadow, wind
     * and dust are restored, because move changes only those. velocity is not reset, because jump
     * and fall set it.
     */
    public void reset(){
        dinosaurState = START;
        dinosaurRectangle.top = dinosaurTop;
        dinosaurRectangle.bottom = dinosaurBottom;
        dinosaurRectangle.left = dinosaurLeft;
        dinosaurRectangle.right = dinosaurRight;
        shadowRectangle.left = shadowLeft;
        shadowRectangle.right = shadowRight;
        windRectangle.left = windLeft;
        windRectangle.right = windRight;
        dustRectangle.left = dustLeft;
        dustRectangle.right = dustRight;
        dustRectangle2.left = dustRight2 - dustWidth2;
        dustRectangle2.right = dustRight2;
        countRun = 0;
        countCollide = 0;
        countStar = 0;
        countWind = 0;
    }

    @Override
    public void update() {
        if (dinosaurState == FINISH_LINE){
            // move to finish line
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            // Restarting the clock each tick makes each step cover only the time since the
            // previous one; for example, 16 ms at 0.5 px/ms moves 8 pixels.
            startTime = System.currentTimeMillis();

            move(winGameSpeed * elapsed);
        } else if (dinosaurState == JUMP) {
            // check dinosaur's ride on obstacle
            if (dinosaurRectangle.bottom > jumpHeight){
                // jump until reach the obstacle
                if (velocity > 10){
                    // Deceleration stops at 10, so the rise never stalls before reaching
                    // jumpHeight.
                    velocity -= gravity;
                }
                jump(velocity);
            }else if (gamePanel.getObstacle().isPlayerFall()){
                    // Once on the obstacle, the body waits there until the obstacle reports that
                    // the player should fall.
                    fall();
            }

        } else if (dinosaurState == FALL){
            // check whether the dinosaur's on ground
            if (dinosaurRectangle.bottom < dinosaurBottom){
                // Acceleration is capped at 30 pixels per tick.
                if (velocity < 30){
                    velocity += gravity;
                }
                fall(velocity);
            }else{
                // Landing is detected on the tick after the clamp puts the bottom on
                // dinosaurBottom; the listener is told before the state returns to running.
                LogUtil.d("nckasbcab", "landing");
                this.listener.onDinosaurLanding();
                dinosaurState = START;
            }
        }

        // Checked after this tick's move, so the panel ends the game on the tick the left edge
        // reaches the screen width, and again on later ticks while the state stays FINISH_LINE.
        if (dinosaurRectangle.left >= Utils.screenWidth && dinosaurState == FINISH_LINE){
            gamePanel.setGameOver();
        }
    }

    /**
     * Frees every bitmap and empties the lists; draw must not run afterwards, because its get
     * calls on the empty lists would throw.
     */
    public void recycleBitmap(){
        listener = null;
        recycleListBitmap(dinoRun);
        recycleListBitmap(dinoCollide);
        recycleListBitmap(shockStar);
        recycleListBitmap(hitEffect);
        recycleListBitmap(windEffect);
        dust1.recycle();
        dust2.recycle();
        shadow.recycle();
    }

    private void recycleListBitmap(ArrayList<Bitmap> bitmaps){
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
    }

}
