/*
 * Builds the example scene once the stage view exists: a yellow ball that a looping tween moves
 * across a dark blue stage, and a white label in the top-left corner. A touch-down listener on the
 * ball rewrites the label, which is what the example's test checks.
 */
package com.zaltevik.lib.android.game2d.example;

import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;

import com.zaltevik.lib.android.game2d.java.display.Sprite;
import com.zaltevik.lib.android.game2d.java.display.StageViewActivity;
import com.zaltevik.lib.android.game2d.java.display.TextLine;
import com.zaltevik.lib.android.game2d.java.events.TouchEvent;
import com.zaltevik.lib.android.game2d.java.tween.TranslateTween;
import com.zaltevik.lib.java.events.IEventListener;

/**
 * The library's example: a ball that moves to and fro on a dark blue stage, and a label that
 * changes when the ball is tapped.
 */
public class ExampleActivity extends StageViewActivity {

	public static final int BALL_COLOR = Color.YELLOW;

	public final Sprite ball = new Sprite();
	public final TextLine label = new TextLine();

	@Override
	protected void onStageViewCreate(Bundle savedInstanceState) {
		// A dark blue; the test compares the pixel under the ball against this same field.
		getStage().backgroundColor = Color.rgb(20, 40, 90);

		ball.graphics.setColor(BALL_COLOR);
		// A circle of radius 30 centred at (30, 30) fills exactly the 60 by 60 box set next, so
		// the drawn ball and its box line up.
		ball.graphics.addCircle(30, 30, 30, Path.Direction.CW);
		// hitTestPoint checks this box, which starts at 0 by 0 until width and height are set.
		ball.setWidth(60);
		ball.setHeight(60);
		addChild(ball);

		label.setColor(Color.WHITE);
		label.setSize(24);
		label.setText("Tap the ball");
		label.setX(10);
		label.setY(10);
		addChild(label);

		// Built with the ball and four coordinates; the frame count and looping are set before
		// start().
		TranslateTween move = new TranslateTween(ball, 20, 120, 220, 120);
		move.setFrames(90);
		move.setLoop(true);
		move.start();

		// The stage view delivers the tap, and the test reads the new text immediately after it
		// dispatches the touch.
		ball.addEventListener(TouchEvent.TOUCH_DOWN, new IEventListener<TouchEvent>() {
			@Override
			public void handle(TouchEvent event) {
				label.setText("Hit!");
			}
		});
	}
}
