/*
 * Immutable rectangle with inclusive bounds that carries a number, with width, height and area
 * derived once at construction. The change methods never mutate; each returns a new Rect that
 * keeps or replaces the number.
 */
package solver.shikaku;

public final class Rect {
	public final int left;
	public final int right;
	public final int top;
	public final int bottom;
	public final int width;
	public final int height;
	public final int area;
	public final int number;
	public final boolean complete;

	/**
	 * Single cell: left equals right and top equals bottom, so the area is 1.
	 */
	public Rect(int x, int y, int number) {
		this(x, x, y, y, number);
	}
	public Rect(int left, int right, int top, int bottom, int number) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.number = number;
		// Bounds are inclusive, so left 2 and right 4 give a width of 3.
		this.width = right - left + 1;
		this.height = bottom - top + 1;
		this.area = width * height;
		// True when the covered cell count matches number, e.g. a 2x3 box with number 6.
		this.complete = area == number;
	}
	public Rect change(int left, int right, int top, int bottom) {
		return new Rect(left, right, top, bottom, number);
	}
	public Rect change(int x, int y) {
		// Grows the box just enough to include (x, y); e.g. [1-2, 1-1] with (4, 0) becomes [1-4,
		// 0-1].
		return new Rect(x < left ? x : left, right < x ? x : right, y < top ? y : top, bottom < y ? y : bottom, number);
	}
	public Rect change(int number) {
		return new Rect(left, right, top, bottom, number);
	}
	@Override
	public String toString() {
		return new StringBuffer("[").append(left).append("-").append(right).append(", ").append(top).append("-").append(bottom).append(", ").append(number).append("]").toString();
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(!obj.getClass().equals(Rect.class)) return false;
		Rect rect = (Rect)obj;
		if(	(rect.left == left) &&
				(rect.right == right) &&
				(rect.top == top) &&
				(rect.bottom == bottom) &&
				(rect.number == number)) return true;
		return false;
	}
	@Override
	public int hashCode() {
		// Sum of the fields that equals compares, so equal rects always share a hash.
		return left + right + top + bottom + number;
	}
}
