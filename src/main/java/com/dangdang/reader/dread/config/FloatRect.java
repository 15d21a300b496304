/*
 * Mutable float rectangle with value equality over its four edges and a hash code that agrees with
 * that equality.
 */
package com.dangdang.reader.dread.config;

public class FloatRect 
{
	private float left;
	private float top;
	private float right;
	private float bottom;

	public float getLeft() {
		return left;
	}
	public void setLeft(float left) {
		this.left = left;
	}
	public float getTop() {
		return top;
	}
	public void setTop(float top) {
		this.top = top;
	}
	public float getRight() {
		return right;
	}
	public void setRight(float right) {
		this.right = right;
	}
	public float getBottom() {
		return bottom;
	}
	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	@Override
	public boolean equals(Object o) 
	{
		if(o == null || !(o instanceof FloatRect))
			return false;
		
		FloatRect rect = (FloatRect)o;
		// Uses exact == on every edge, so rectangles that differ by any rounding are unequal.
		return top == rect.getTop() && right == rect.getRight() && bottom == rect.getBottom() && left ==  rect.getLeft();
	}
	
	@Override
	public int hashCode() 
	{
		// Edges are combined in the order left, top, right, bottom with multiplier 31, so swapping
		// two edge values usually changes the hash.
		int result = hashOf(left);
		result = 31 * result + hashOf(top);
		result = 31 * result + hashOf(right);
		result = 31 * result + hashOf(bottom);
		return result;
	}
	
	private static int hashOf(float v) 
	{
		// 0.0f and -0.0f are equal under ==, so both must hash alike.
		return v == 0.0f ? 0 : Float.floatToIntBits(v);
	}
	
	
}
