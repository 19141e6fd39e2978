/*
 * Hosts one StageView as the whole content of an activity and passes child adds and removes
 * through to its stage. onCreate builds the view first and only then calls onStageViewCreate, so a
 * subclass can fill the stage in that hook.
 */
package com.zaltevik.lib.android.game2d.java.display;

import android.app.Activity;
import android.os.Bundle;

/**
 * To help developers to create an activity conveniently by creating an activity
 * extends StageViewActivity
 */
public class StageViewActivity extends Activity {

    private StageView stageView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stageView = new StageView(this);
        setContentView(stageView);
        onStageViewCreate(savedInstanceState);
    }

    /**
     * Empty hook for subclasses, called once the stage and its view exist.
     */
    protected void onStageViewCreate(Bundle savedInstanceState) {

    }

    /**
     * Needs onCreate to have run, since stageView is null until then.
     */
    public Stage getStage() {
        return stageView.getStage();
    }

    public DisplayObject addChild(DisplayObject displayObj) {
        return getStage().addChild(displayObj);
    }

    public DisplayObject removeChild(DisplayObject displayObj) {
        return getStage().removeChild(displayObj);
    }

    public DisplayObject addChildAt(DisplayObject displayObj, int index) {
        return getStage().addChildAt(displayObj, index);
    }

    public DisplayObject removeChildAt(int index) {
        return getStage().removeChildAt(index);
    }

}
