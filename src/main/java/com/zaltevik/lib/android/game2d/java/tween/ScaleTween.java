/*
 * Scales a display object from start to end scale factors in equal per-axis steps on each
 * enterFrame event, and moves it so its offset from a pivot point scales with it. start() records
 * the target's current position, the per-axis steps and the straight-line distance between the
 * start and end scale pairs. It then sets the start scale and lets the base class listen. Each
 * frame the scale advances and the end check runs. refreshLocationByScale() then recomputes the
 * position from the recorded start position and the current scale.
 */
package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.TweenEvent;
import com.zaltevik.lib.java.geom.Point;

/**
 * 缩放动画，支持循环
 */
public class ScaleTween extends Tween {

	
	public ScaleTween(DisplayObject target) {
		super(target);
	}
	
	public ScaleTween(DisplayObject target, float startScaleX,float startScaleY,float endScaleX,float endScaleY) {
		super(target);
		// Setter order does not matter; each only stores its value.
		setStartScaleX(startScaleX);
		setEndScaleY(endScaleY);
		setStartScaleY(startScaleY);
		setEndScaleX(endScaleX);
	}
	
	public ScaleTween(DisplayObject target, float startScaleX,float startScaleY,float endScaleX,float endScaleY,float pivotX,float pivotY) {
		super(target);
		setStartScaleX(startScaleX);
		setEndScaleY(endScaleY);
		setStartScaleY(startScaleY);
		setEndScaleX(endScaleX);
		setPivotX(pivotX);
		setPivotY(pivotY);
	}
	
	
	private float startScaleX = 1F;
	private float startScaleY = 1F;
	/**
	 * 获得起始X缩放
	 * @return 起始X缩放
	 */
	public float getStartScaleX() {
		return startScaleX;
	}
	
	
	/**
	 * 设置起始X缩放
	 * @param startScaleX 起始X缩放
	 */
	public void setStartScaleX(float startScaleX){
		this.startScaleX = startScaleX;
	}
	
	/**
	 * 获得起始Y缩放
	 * @return 起始Y缩放
	 */
	public float getStartScaleY(){
		return startScaleY;
	}
	
	/**
	 * 设置起始Y缩放
	 * @param startScaleY 起始Y缩放
	 */
	public void setStartScaleY(float startScaleY){
		this.startScaleY = startScaleY;
	}
	
	private float endScaleX = 1F;
	private float endScaleY = 1F;
	
	/**
	 * 获得结束X缩放
	 * @return 结束X缩放
	 */
	public float getEndScaleX() {
		return endScaleX;
	}
	
	
	/**
	 * 设置结束X缩放
	 * @param endScaleX 结束X缩放
	 */
	public void setEndScaleX(float endScaleX){
		this.endScaleX = endScaleX;
	}
	
	/**
	 * 获得结束Y缩放 
	 * @return 结束Y缩放 
	 */
	public float getEndScaleY(){
		return endScaleY;
	}
	
	/**
	 * 设置结束Y缩放 
	 * @param endScaleY 结束Y缩放 
	 */
	public void setEndScaleY(float endScaleY){
		this.endScaleY = endScaleY;
	}
	
	private float pivotX = 0F;
	private float pivotY = 0F;
	
	
	/**
	 * 获得缩放中心X坐标
	 * @return 缩放中心X坐标
	 */
	public float getPivotX() {
		return pivotX;
	}

	/**
	 * 设置缩放中心X坐标
	 * @param pivotX 缩放中心X坐标
	 */
	public void setPivotX(float pivotX) {
		this.pivotX = pivotX;
	}

	/**
	 * 获得缩放中心Y坐标 
	 * @return 缩放中心Y坐标 
	 */
	public float getPivotY() {
		return pivotY;
	}

	/**
	 * 设置缩放中心Y坐标 
	 * @param pivotY 缩放中心Y坐标 
	 */
	public void setPivotY(float pivotY) {
		this.pivotY = pivotY;
	}
	
	private float speedScaleX = 0F;
	private float speedScaleY = 0F;
	
	private float startX = 0F;
	private float startY = 0F;
	
	private float scaleDistance = 0F;
	
	private void refreshLocationByScale(){
		// Pivot (100,0), start (0,0) and scale 0.5 give x = 100 - 100*0.5 = 50, so the offset from
		// the pivot shrinks by the scale; scale 1 returns the start position.
		getTarget().setX(getPivotX() - (getPivotX() - startX) * getTarget().getScaleX());
		getTarget().setY(getPivotY() - (getPivotY() - startY) * getTarget().getScaleY());
	}
	
	@Override
	public void start() {
		startX = getTarget().getX();
		startY = getTarget().getY();
		// Measured in scale space, not pixels: 1,1 to 2,2 gives about 1.414.
		scaleDistance = Point.distance(getStartScaleX(), getStartScaleY(), getEndScaleX(), getEndScaleY());
		speedScaleX = (getEndScaleX()-getStartScaleX())/getFrames();
		speedScaleY = (getEndScaleY()-getStartScaleY())/getFrames();
		getTarget().setScaleX(getStartScaleX());
		getTarget().setScaleY(getStartScaleY());
		super.start();
	}
	
	@Override
	protected void enterframeHandler(DisplayObjectEvent event) {
		if (event.getType().equals(DisplayObjectEvent.ENTER_FRAME)) {
			getTarget().setScaleX(getTarget().getScaleX()+speedScaleX);
			getTarget().setScaleY(getTarget().getScaleY()+speedScaleY);
			
			// Distance from the start scales is used instead of a signed compare, so the check
			// works whether each axis grows or shrinks. The 1,1 to 2,2 case over 20 frames steps
			// 0.05 per axis and ends at about frame 20.
			if (Point.distance(getStartScaleX(),getStartScaleY(),getTarget().getScaleX(),getTarget().getScaleY())>=scaleDistance) {
				if (!isLoop()) {
					getTarget().setScaleX(getEndScaleX());
					getTarget().setScaleY(getEndScaleY());
					stop();
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_STOP));
				}else {
					getTarget().setScaleX(getStartScaleX());
					getTarget().setScaleY(getStartScaleY());
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_START));
				}
			}
			// Also runs after a stop or loop reset, so the position follows the snapped scale.
			refreshLocationByScale();
		}
	}
}
