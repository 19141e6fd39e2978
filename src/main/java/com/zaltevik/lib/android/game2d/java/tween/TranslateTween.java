/*
 * Moves a display object in a straight line from a start point to an end point in equal steps on
 * each enterFrame event. start() derives the per-axis steps and the total path length, places the
 * target at the start point, and then lets the base class listen. Each frame adds the steps and
 * compares the distance travelled from the start point with that length. At the end it stops with
 * TWEEN_STOP or, when looping, jumps back and dispatches TWEEN_START.
 */
package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.TweenEvent;
import com.zaltevik.lib.java.geom.Point;

/**
 * 平移动画，支持循环播放
 */
public class TranslateTween extends Tween {

	public TranslateTween(DisplayObject target) {
		super(target);
		
	}
	
	public TranslateTween(DisplayObject target,float startX,float startY,float endX,float endY) {
		super(target);
		setStartX(startX);
		setStartY(startY);
		setEndX(endX);
		setEndY(endY);
	}
	
	public TranslateTween(DisplayObject target,Point startPoint,Point endPoint) {
		super(target);
		setStartX(startPoint.x);
		setStartY(startPoint.y);
		setEndX(endPoint.x);
		setEndY(endPoint.y);
	}
	
	private float startX = 0F;
	private float startY = 0F;
	
	/**
	 * 获得起始x坐标
	 * @return 起始x坐标
	 */
	public float getStartX() {
		return startX;
	}
	/**
	 * 设置起始x坐标
	 * @param startX 起始x坐标
	 */
	public void setStartX(float startX){
		this.startX = startX;
	}
	
	/**
	 * 获得起始y坐标 
	 * @return 起始y坐标 
	 */
	public float getStartY(){
		return startY;
	}
	
	/**
	 * 设置起始y坐标 
	 * @param startY 起始y坐标 
	 */
	public void setStartY(float startY){
		this.startY = startY;
	}
	
	private float endX = 0F;
	private float endY = 0F;
	
	/**
	 * 获得结束x坐标 
	 * @return 结束x坐标 
	 */
	public float getEndX() {
		return endX;
	}
	/**
	 * 设置结束x坐标 
	 * @param endX 结束x坐标 
	 */
	public void setEndX(float endX){
		this.endX = endX;
	}
	
	/**
	 * 获得结束y坐标 
	 * @return 结束y坐标 
	 */
	public float getEndY() {
		return endY;
	}
	
	/**
	 * 设置结束y坐标 
	 * @param endY 结束y坐标 
	 */
	public void setEndY(float endY){
		this.endY = endY;
	}
	
	private float speedX = 0F;
	private float speedY = 0F;
	
	private float distance = 0F;
	
	
	@Override
	public void start() {
		speedX = (getEndX()-getStartX())/getFrames();
		speedY = (getEndY()-getStartY())/getFrames();
		// From (0,0) to (100,50) over 20 frames the steps are 5 and 2.5 and the length is about
		// 111.8.
		distance = Point.distance(getEndX(),getEndY(),getStartX(),getStartY());
		
		getTarget().setX(getStartX());
		getTarget().setY(getStartY());
		
		super.start();
	}
	
	@Override
	protected void enterframeHandler(DisplayObjectEvent event) {
		if (event.getType().equals(DisplayObjectEvent.ENTER_FRAME)) {
			getTarget().setX(getTarget().getX()+speedX);
			getTarget().setY(getTarget().getY()+speedY);
			
			// Comparing the distance from the start works for any direction of travel; past the
			// length the target has reached or overshot the end.
			if (Point.distance(getStartX(),getStartY(),getTarget().getX(),getTarget().getY())>=distance) {
				if (!isLoop()) {
					// Snapping removes any overshoot or float drift left by adding steps.
					getTarget().setX(getEndX());
					getTarget().setY(getEndY());
					stop();
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_STOP));
				}else {
					getTarget().setX(getStartX());
					getTarget().setY(getStartY());
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_START));
				}
			}
		}
	}
}
