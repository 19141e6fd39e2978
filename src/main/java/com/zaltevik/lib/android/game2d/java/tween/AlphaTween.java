/*
 * Fades a display object's alpha linearly from a start value to an end value, one integer step per
 * enterFrame event once start() has registered the listener. At the end it either snaps to the end
 * value and stops with a TWEEN_STOP event, or, when looping, jumps back to the start value and
 * dispatches TWEEN_START.
 */
package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.android.game2d.java.events.TweenEvent;

/**
 * 透明度渐变，支持循环
 */
public class AlphaTween extends Tween {

	public AlphaTween(DisplayObject target) {
		super(target);
	}
	
	public AlphaTween(DisplayObject target,int startAlpha,int endAlpha){
		super(target);
		setStartAlpha(startAlpha);
		setEndAlpha(endAlpha);
	}
	
	@Override
	public void start() {
		// Integer division truncates toward zero: 255 to 0 over 20 frames gives -12 per frame, so
		// alpha reaches 3 after 21 frames and clamps to 0 on the 22nd. Zero frames throws
		// ArithmeticException.
		speed = (getEndAlpha()-getStartAlpha())/getFrames();
		getTarget().setAlpha(getStartAlpha());
		super.start();
	}
	
	private int startAlpha = 255;
	/**
	 * 获得起始透明度
	 * @return 起始透明度
	 */
	public int getStartAlpha() {
		return startAlpha;
	}
	/**
	 * 设置起始透明度
	 * @param startAlpha 起始透明度
	 */
	public void setStartAlpha(int startAlpha) {
		if (startAlpha>255) {
			startAlpha = 255;
		}
		// Clamps into 0..255; the end value is stored as given.
		this.startAlpha = startAlpha<0?0:startAlpha;
	}
	private int endAlpha = 255;
	/**
	 * 获得结束透明度
	 * @return 结束透明度
	 */
	public int getEndAlpha() {
		return endAlpha;
	}
	/**
	 * 设置结束透明度
	 * @param endAlpha 结束透明度
	 */
	public void setEndAlpha(int endAlpha) {
		this.endAlpha = endAlpha;
	}
	private int speed = 1;
	
	@Override
	protected void enterframeHandler(DisplayObjectEvent event) {
		if (event.getType().equals(DisplayObjectEvent.ENTER_FRAME)) {
			int tmpAlpha = getTarget().getAlpha();
			tmpAlpha += speed;
			boolean tmpIsEnd = false;
			if (tmpAlpha<0) {
				tmpAlpha = 0;
				tmpIsEnd = true;
			}else if (tmpAlpha > 255) {
				tmpAlpha = 255;
				tmpIsEnd = true;
			}
			getTarget().setAlpha(tmpAlpha);
			if ((!tmpIsEnd && speed<=0)?(getTarget().getAlpha()<=getEndAlpha()):(getTarget().getAlpha()>=getEndAlpha())) {
				if (!isLoop()) {
					getTarget().setAlpha(getEndAlpha());
					stop();
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_STOP));
				}else {
					getTarget().setAlpha(getStartAlpha());
					dispatchEvent(new TweenEvent(TweenEvent.TWEEN_START));
				}
			}
		}
	}
}
