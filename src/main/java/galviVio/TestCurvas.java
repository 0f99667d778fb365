/*
 * Processing sketch that draws each miMath.curva value as a dot, one per x pixel, scaled by
 * height.
 */
package galviVio;

import processing.core.PApplet;

public class TestCurvas extends PApplet{
	float[] pos;
	@Override
	public void setup(){
		size(1024, 600);
		pos = miMath.curva("ex1", 1f, 0, width).clone();
		for (int i=0;i<pos.length;i++) ellipse(i, pos[i]*height, 5, 5);
	}
	
}
