package com.zaltevik.lib.android.game2d.java.tween;

import com.zaltevik.lib.android.game2d.java.display.DisplayObject;
import com.zaltevik.lib.android.game2d.java.events.DisplayObjectEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画组。可以将多个动画放入其中，统一开始执行，统一设置帧数、目标与循环。<br />
 * 注意：<br />1.不能将{@link TweenSet}放入另一个{@link TweenSet}，这样的添加会被忽略<br />2.同一个{@link Tween}被多次添加时只保留一个
 */
public class TweenSet extends Tween {

	private List<Tween> tweenList = new ArrayList<Tween>();
	
	/**
	 * 构造一个动画组对象
	 * @param target 整个分组的目标对象
	 */
	public TweenSet(DisplayObject target) {
		super(target);
	}

	@Override
	public void start() {
		// Each child takes the set's target, frame count and loop flag, overwriting its own,
		// before it starts.
		for (Tween tween : tweenList) {
			tween.setTarget(getTarget());
			tween.setFrames(getFrames());
			tween.setLoop(isLoop());
			tween.start();
		}
		super.start();
	}
	
	/**
	 * 添加缓动动画
	 * @param tween 缓动动画
	 */
	public void addTween(Tween tween){
		// Nested sets are ignored without notice, and a tween already present by List.contains is
		// not added again.
		if (tween instanceof TweenSet) {
			return;
		}
		
		if (tweenList.contains(tween)) {
			return;
		}
		
		
		tweenList.add(tween);
	}
	
	/**
	 * 删除缓动动画
	 * @param tween 缓动动画
	 */
	public void removeTween(Tween tween){
		tweenList.remove(tween);
	}
	
	@Override
	protected void enterframeHandler(DisplayObjectEvent event) {
		// Each child started by start() listens on the target itself and advances in the order
		// it was added, so the set steps none of them again.
	}
}
