/*
 * Holds one laid-out line: its character range (start, count) in the sliced text, its left and
 * right edges and top, the width that was available for it, and the text itself.
 */
package bbc.mobile.news.v3.text;

public class TextRun {
	public float left;
	public float top;
	public float right;
	public float width;
	public int start;
	public int count;
	public CharSequence text;
	
	public TextRun(int start, int count, float left, float top, float ascent, float right, float width, CharSequence seq) {
		set(start, count, left, top, ascent, right, width, seq);
	}

	public void set(int start, int count, float left, float top, float ascent, float right, float width, CharSequence seq) {
		this.start = start;
		this.count = count;
		this.left = left;
		this.top = top;
		this.right = right;
		this.text = seq;
		this.width = width;
	}
	
	@Override
	public String toString() {
		return text.toString();
	}
}
