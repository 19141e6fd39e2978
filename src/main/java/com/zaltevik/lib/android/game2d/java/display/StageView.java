package com.zaltevik.lib.android.game2d.java.display;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.StageEvent;
import com.zaltevik.lib.java.events.IEventListener;
import com.zaltevik.lib.java.utils.Timer;
import com.zaltevik.lib.java.utils.TimerEvent;

/**
 * StageView,the view for rendering a "stage" visually.<br>
 * A timer triggers the rendering, and you can use StageView.redraw() to
 * launch an instant rendering.<br>
 * Touches on the view are passed on to the stage.
 */
public final class StageView
        extends SurfaceView
        implements SurfaceHolder.Callback,View.OnTouchListener {

    private Stage stage;

    /**
     * restart replaces this delay with 1000 / fps.
     */
    private final Timer timer = new Timer(30);
    private final IEventListener<TimerEvent> timerEventHandler = new IEventListener<TimerEvent>() {

        @Override
        public void handle(TimerEvent e) {
            redraw();
        }
    };

    private final DisplayObjectEvent enterFrameEvent = new DisplayObjectEvent(
            DisplayObjectEvent.ENTER_FRAME);

    public StageView(Context context) {
        super(context);
        initProperties();
    }

    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProperties();
    }

    public StageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProperties();
    }

    /**
     * Each StageView creates its own Stage and overwrites the static Stage context.
     */
    private void initProperties() {
        stage = Stage.getNewInstance();
        Stage.setContext(getContext());
        stage.internal_setStageView(this);
        getHolder().addCallback(this);
        timer.addEventListener(TimerEvent.TIMER, timerEventHandler);

        this.setOnTouchListener(this);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        stage.dispatchEvent(new StageEvent(StageEvent.ON_CHANGE));
    }

    public void restart() {
        if (stage.getFps() > 0) {
            // Integer truncation gives 30 fps → 33 ms. Any fps above 1000 gives a delay of 0.
            timer.setDelay((int) (1000 / stage.getFps()));
            timer.reset();
            timer.start();
        } else {
            timer.stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A zero or negative fps leaves the timer stopped.
        if (stage.getFps() > 0) {
            timer.start();
        }
        // A surface made again after surfaceDestroyed brings the stage its frames back.
        if (stage.isCreated()) {
            Stage.getEnterFrameEventDispatcher().addEventListener(DisplayObjectEvent.ENTER_FRAME, stage.enterFrameHandler);
        }
        Stage.needsRedraw = true;
        stage.internal_setCreated(true);
        stage.dispatchEvent(new StageEvent(StageEvent.ON_CREATE));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        timer.reset();
        // Else the static dispatcher keeps this stage, and sends it every later frame of any view.
        Stage.getEnterFrameEventDispatcher().removeEventListener(DisplayObjectEvent.ENTER_FRAME, stage.enterFrameHandler);
        stage.dispatchEvent(new StageEvent(StageEvent.ON_DESTROY));
    }

    /**
     * Synchronized so the timer listener and Stage.update never lock the canvas at the same time.
     */
    public synchronized void redraw() {

        if (Stage.needsRedraw) {

            // lockCanvas returns null while there is no surface. needsRedraw then stays true, so
            // the next call tries again.
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                try {
                    canvas.drawColor(stage.backgroundColor);
                    stage.internal_redraw(canvas);
                    Stage.needsRedraw = false;
                } finally {
                    // An error while drawing still frees the surface for the next frame.
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }

        // ENTER_FRAME fires on every call, whether or not a frame was drawn.
        Stage.getEnterFrameEventDispatcher().dispatchEvent(enterFrameEvent);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        stage.on_internal_touch(event);
        // Returning true consumes every touch on this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Listeners receive ON_RESIZE before super.onSizeChanged runs.
        stage.dispatchEvent(new StageEvent(StageEvent.ON_RESIZE));
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
