/*
 * Solution snapshot holding a rect array and an optional history array, both copied element by
 * element so that later writes to the caller's arrays don't show through. Equality and hashing use
 * the rect array only.
 */
package solver.shikaku;

import java.util.Arrays;

public class ShikakuResult {
	
	private final Rect[] rectArray;
	private final Rect[] history;
	
	public ShikakuResult(Rect[] rectArray) {
		this(rectArray, null);
	}
	public ShikakuResult(Rect[] rectArray, Rect[] history) {
		if(rectArray == null) throw new NullPointerException();
		this.rectArray = new Rect[rectArray.length];
		for(int i = 0;i < rectArray.length;i++) this.rectArray[i] = rectArray[i];
		if(history != null) {
			this.history = new Rect[history.length];
			for(int i = 0;i < history.length;i++) this.history[i] = history[i];
		} else {
			// With no history the count is zero, and getHistory then throws NullPointerException.
			this.history = null;
		}
	}
	public int count() {
		return rectArray.length;
	}
	public Rect getRect(int index) {
		return rectArray[index];
	}
	public int getHistoryCount() {
		return (history == null) ? 0 : history.length;
	}
	public Rect getHistory(int index) {
		return history[index];
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(!obj.getClass().equals(ShikakuResult.class)) return false;
		ShikakuResult sr = (ShikakuResult)obj;
		// History is ignored, so the same rects in the same order compare equal whatever their
		// history.
		return Arrays.equals(rectArray, sr.rectArray);
	}
	@Override
	public int hashCode() {
		return Arrays.hashCode(rectArray);
	}
}
