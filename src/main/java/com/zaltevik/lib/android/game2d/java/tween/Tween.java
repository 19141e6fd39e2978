package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;
import com.zaltevik.lib.java.events.EventDispatcher;
import com.zaltevik.lib.java.events.IEventListener;

/**
 * 动画基类，包括平移，缩放，旋转，透明以及组合动画。<br />
 * 如果需要其他动画，可以继承此类，或继承此类的子类进行开发。<br />
 * 动画由目标对象的"enterFrame"事件({@link DisplayObjectEvent})驱动，<br />
 * 因此子类在处理帧事件时需要判断事件类型是否为"enterFrame"。
 */
public abstract class Tween extends EventDispatcher {

	/**
	 * Subclasses divide by this in start(), so it must be set before start() and should be
	 * positive.
	 */
	private int frames = 20;
	
	/**
	 * 获得动画帧数
	 * @return 动画帧数
	 */
	public int getFrames() {
		return frames;
	}

	/**
	 * 设置动画帧数
	 * @param frames 动画帧数
	 */
	public void setFrames(int frames) {
		this.frames = frames;
	}

	private DisplayObject target = null;
	
	
	/**
	 * 获得动画目标对象
	 * @return 动画目标对象
	 */
	public DisplayObject getTarget() {
		return target;
	}

	/**
	 * 设置动画目标对象
	 * @param target 动画目标对象
	 */
	public void setTarget(DisplayObject target) {
		this.target = target;
	}

	/**
	 * 构造一个动画基类
	 * @param target 动画目标对象
	 */
	public Tween(DisplayObject target){
		setTarget(target);
	}
	
	
	/**
	 * enterframe事件回调。<br />
	 * 子类在此修改{@link Tween#getTarget()}的动画属性，<br />并检测是否符合动画结束的条件，是否触发"tweenStop"事件或循环。
	 * @param event {@link DisplayObjectEvent}类型的事件，具体事件类型需要子类判断
	 */
	protected abstract void enterframeHandler(DisplayObjectEvent event);
	
	/**
	 * A single final instance, so stop() removes exactly the listener that start() added.
	 */
	private final IEventListener<DisplayObjectEvent> enterframeListener = new IEventListener<DisplayObjectEvent>() {

		@Override
		public void handle(DisplayObjectEvent event) {
			enterframeHandler(event);
		}
	};
	
	private boolean running = false;
	
	/**
	 * 启动动画，在目标对象上监听"enterFrame"事件。<br />
	 * 子类应重写此方法以初始化动画的内部属性。
	 */
	public void start(){
		// Throws NullPointerException if no target is set. Subclasses set their initial values
		// before calling this.
		getTarget().addEventListener(DisplayObjectEvent.ENTER_FRAME, enterframeListener);
		running = true;
	}
	
	/**
	 * 停止缓动动画
	 */
	public void stop(){
		// Detaches from the current target only. Changing the target while running leaves the
		// listener on the old one.
		getTarget().removeEventListener(DisplayObjectEvent.ENTER_FRAME, enterframeListener);
		running = false;
	}
	
	private boolean loop = false;
	
	/**
	 * 是否循环播放
	 * @return 是否循环播放
	 */
	public boolean isLoop() {
		return loop;
	}

	/**
	 * 设置是否循环播放
	 * @param loop 是否循环
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * 判断是否正在运行
	 * @return 是否正在运行
	 */
	public boolean isRunning() {
		return running;
	}
}
