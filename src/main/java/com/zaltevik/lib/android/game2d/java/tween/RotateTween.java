/*
 * Turns a display object from a start to an end rotation in equal degree steps per enterFrame
 * event and moves it along a circle around a pivot so it orbits as it turns. start() records the
 * target's position, its angle and distance from the pivot, and the per-frame step before the base
 * class begins listening. refreshLocationByRotation() reads these to place the target. At the end
 * it either stops with TWEEN_STOP or, when looping, resets to the start rotation and dispatches
 * TWEEN_START.
 */
package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.TweenEvent;
import com.zaltevik.lib.java.geom.Point;

/**
 * 旋转动画，支持循环
 */
public class RotateTween extends Tween {

	public RotateTween(DisplayObject target) {
		super(target);
	}
	
	public RotateTween(DisplayObject target,float startRotation,float endRotation){
		super(target);
		setStartRotation(startRotation);
		setEndRotation(endRotation);
	}
	
	public RotateTween(DisplayObject target, float startRotation, float endRotation,float pivotX,float pivotY) {
		super(target);
		setStartRotation(startRotation);
		setEndRotation(endRotation);
		setPivotX(pivotX);
		setPivotY(pivotY);
	}
	
	private float startRotation = 0F;

	/**
	 * 获取起始旋转角度 
	 * @return 起始旋转角度
	 */
	public float getStartRotation() {
		return startRotation;
	}

	/**
	 * 设置起始旋转角度
	 * @param startRotation 起始旋转角度
	 */
	public void setStartRotation(float startRotation) {
		this.startRotation = startRotation;
	}
	

	private float endRotation = 0F;
	/**
	 * 获得结束时旋转角度 
	 * @return 结束时旋转角度 
	 */
	public float getEndRotation() {
		return endRotation;
	}

	/**
	 * 设置结束时旋转角度 
	 * @param endRotation 结束时旋转角度 
	 */
	public void setEndRotation(float endRotation) {
		this.endRotation = endRotation;
	}
	

	private float pivotX = 0F;

	
	private float pivotY = 0F;
	
	/**
	 * 获得旋转中心X坐标
	 * @return 旋转中心X坐标
	 */
	public float getPivotX() {
		return pivotX;
	}

	/**
	 * 设置旋转中心X坐标
	 * @param pivotX 旋转中心X坐标
	 */
	public void setPivotX(float pivotX) {
		this.pivotX = pivotX;
	}

	/**
	 * 获得旋转中心Y坐标 
	 * @return 旋转中心Y坐标 
	 */
	public float getPivotY() {
		return pivotY;
	}

	/**
	 * 设置旋转中心Y坐标 
	 * @param pivotY 旋转中心Y坐标 
	 */
	public void setPivotY(float pivotY) {
		this.pivotY = pivotY;
	}
	
	
	private float speed = 0F;
	
	private float startX = 0F;
	private float startY = 0F;
	private float distanceOf_P_XY = 0F;
	private float startRadians = 0F;
	
	/**
	 * Places the target on a circle of radius distanceOf_P_XY around the pivot, at the rotation
	 * since startRotation in radians plus the angle captured in start().
	 */
	private void refreshLocationByRotation(){
		float angle = (getTarget().getRotation()-getStartRotation())*(float)Math.PI/180F;
		
		angle += startRadians;
		
		
		// With the target at (0,0) and pivot (10,0), startRadians is 0 and the distance 10; at the
		// start rotation this returns (0,0), and 90 degrees later it gives (10,-10).
		getTarget().setX(getPivotX()-distanceOf_P_XY*(float)Math.cos(angle));
		getTarget().setY(getPivotY()-distanceOf_P_XY*(float)Math.sin(angle));
	}
	
	@Override
	public void start() {
		startX = getTarget().getX();
		startY = getTarget().getY();
		// atan2 keeps the quadrant of the target around the pivot.
		startRadians = (float)Math.atan2(getPivotY()-startY, getPivotX()-startX);
		distanceOf_P_XY = Point.distance(startX, startY, pivotX, pivotY);
		// Float division: 0 to 360 degrees over 20 frames turns 18 degrees per frame.
		speed = (getEndRotation()-getStartRotation())/getFrames();
		getTarget().setRotation(getStartRotation());
		super.start();
	}
	
	
	@Override
	protected void enterframeHandler(DisplayObjectEvent event) {
		if (event.getType().equals(DisplayObjectEvent.ENTER_FRAME)) {
			getTarget().setRotation(getTarget().getRotation()+speed);
			// The step's sign picks the comparison; a zero step uses <=, so equal start and end
			// rotations finish on the first frame.
			if ((speed>0)?(getTarget().getRotation()>=getEndRotation()):(getTarget().getRotation()<=getEndRotation())) {
				if (!isLoop()) {
					getTarget().setRotation(getEndRotation());
					stop();
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_STOP));
				}else {
					getTarget().setRotation(getStartRotation());
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_START));
				}
			}
			
			// Runs after the end or loop reset so the position matches the rotation just set.
			refreshLocationByRotation();
		}
	}
}
