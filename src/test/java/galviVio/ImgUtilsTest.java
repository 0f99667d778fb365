/*
 * Tests the rotations and flips of ImgUtils on a 3x2 image whose six pixels are distinct, so each
 * expected array shows where every source pixel lands. It also tests compare, which needs a
 * running sketch from Boceto.vacio.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class ImgUtilsTest {
	static final int A = 0xFF000001, B = 0xFF000002, C = 0xFF000003, D = 0xFF000004, E = 0xFF000005, F = 0xFF000006;

	/** Imagen de 3x2: a b c / d e f. */
	static PImage imagen() {
		PImage img = new PImage(3, 2, PConstants.RGB);
		img.pixels = new int[] { A, B, C, D, E, F };
		return img;
	}

	static void esIgual(int w, int h, int[] pixeles, PImage img) {
		assertEquals(w, img.width);
		assertEquals(h, img.height);
		assertArrayEquals(pixeles, img.pixels);
	}

	@Test
	void rotaYVoltea() {
		// Clockwise rotation of a b c / d e f gives the 2x3 image d a / e b / f c: the bottom row
		// becomes the left column.
		esIgual(2, 3, new int[] { D, A, E, B, F, C }, ImgUtils.rotate90CW(imagen()));
		esIgual(2, 3, new int[] { C, F, B, E, A, D }, ImgUtils.rotate90CCW(imagen()));
		esIgual(3, 2, new int[] { F, E, D, C, B, A }, ImgUtils.rotate180(imagen()));
		// flipH cambia arriba por abajo, flipV izquierda por derecha
		esIgual(3, 2, new int[] { D, E, F, A, B, C }, ImgUtils.flipH(imagen()));
		esIgual(3, 2, new int[] { C, B, A, F, E, D }, ImgUtils.flipV(imagen()));
	}

	@Test
	void comparaPorBrillo() {
		PApplet p = Boceto.vacio();
		PImage negro = new PImage(2, 1, PConstants.RGB);
		negro.pixels = new int[] { 0xFF000000, 0xFF000000 };
		PImage otra = new PImage(2, 1, PConstants.RGB);
		otra.pixels = new int[] { 0xFFFFFFFF, 0xFF646464 };
		assertEquals(0f, ImgUtils.compare(p, otra, otra));
		// Against black, white and 0x646464 have brightness 255 and 100, and 177.5 is their mean,
		// (255 + 100) / 2.
		assertEquals(177.5f, ImgUtils.compare(p, negro, otra), 1e-3f);
		p.dispose();
		p.frame.dispose();
	}
}
