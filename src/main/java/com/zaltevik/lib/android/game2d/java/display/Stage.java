package com.zaltevik.lib.android.game2d.java.display;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Display;
import android.view.WindowManager;

import com.zaltevik.lib.android.game2d.java.errors.DisabledMethodError;
import com.zaltevik.lib.android.game2d.java.errors.StageCannotBeInstancedException;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.java.events.EventDispatcher;
import com.zaltevik.lib.java.events.IEventListener;

/**
 * Be a stage.<br>
 * <b>stageView.getStage()</b> can only access this instance.
 */
public final class Stage extends DisplayObjectContainer {

    /**
     * Stays true except during getNewInstance, so calling new Stage() from outside throws.
     */
    private static boolean locked = true;
    private static Context context = null;
    private static final EventDispatcher enterFrameEventDispatcher = new EventDispatcher();

    /**
     * Static, so one flag is shared by every Stage. redraw skips drawing while it is false.
     */
    static boolean needsRedraw = true;

    private float fps = 30;
    public int backgroundColor = Color.WHITE;

    private StageView stageView = null;

    public Stage() throws StageCannotBeInstancedException {
        if (locked) {
            throw new StageCannotBeInstancedException();
        }

        // The dispatcher is static and shared by every Stage; StageView takes this one off it
        // while its surface is destroyed.
        getEnterFrameEventDispatcher().addEventListener(
                DisplayObjectEvent.ENTER_FRAME,
                enterFrameHandler);

        // A frame's listeners may change what shows, so the next tick draws again.
        addEventListener(DisplayObjectEvent.ENTER_FRAME, new IEventListener<DisplayObjectEvent>() {
            @Override
            public void handle(DisplayObjectEvent event) {
                needsRedraw = true;
            }
        });
    }

    /**
     * Returns null if construction throws. The lock is set again either way.
     */
    static Stage getNewInstance() {
        locked = false;
        Stage stage = null;
        try {
            stage = new Stage();
        } catch (StageCannotBeInstancedException e) {
            e.printStackTrace();
        } finally {
            locked = true;
        }
        return stage;
    }

    /**
     * Notify the StageView to redraw.
     */
    public void update() {
        // Does nothing until a StageView has been attached.
        if (getStageView() != null) {
            needsRedraw = true;
            getStageView().redraw();
        }
    }

    @Override
    protected void internal_redraw_content(Canvas c) {
    }

    public static Context getContext() {
        return context;
    }

    static void setContext(Context context) {
        Stage.context = context;
    }

    StageView getStageView() {
        return stageView;
    }

    void internal_setStageView(StageView stageView) {
        this.stageView = stageView;
    }

    /**
     * Requires an attached StageView.
     */
    public void restart(){
        getStageView().restart();
    }

    public float getFps() {
        return fps;
    }

    /**
     * A positive value sets the frame rate of the render timer.<br>
     * Zero or a negative value stops the render timer.
     */
    public void setFps(float fps) {
        // Calling restart recomputes the timer delay from the new value right away.
        this.fps = fps;
        restart();
    }

    public Display getDefaultDisplay(){
        return getWindowManager().getDefaultDisplay();
    }

    public WindowManager getWindowManager(){
        // getContext is null until a StageView has been constructed.
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public int getDefaultDisplayWidth(){
        return getDefaultDisplay().getWidth();
    }

    public int getDefaultDisplayHeight(){
        return getDefaultDisplay().getHeight();
    }

    public int getStageWidth(){
        return getStageView().getWidth();
    }

    public int getStageHeight(){
        return getStageView().getHeight();
    }

    /**
     * It is disabled in Stage class
     */
    @Override
    public void setX(float x) {
        throw new DisabledMethodError();
    }

    /**
     * It is disabled in Stage class
     */
    @Override
    public void setY(float y) {
        throw new DisabledMethodError();
    }

    static EventDispatcher getEnterFrameEventDispatcher() {
        return enterFrameEventDispatcher;
    }

    /**
     * Set to true by StageView when its surface is created.
     */
    private boolean created = false;

    public boolean isCreated() {
        return created;
    }

    void internal_setCreated(boolean created) {
        this.created = created;
    }

}
