/*
 * Checks the float and int forms of miMath.curva, their per-component versions, curvaComp with
 * index or fractional stations, and the single-value helpers. The int forms round the float result
 * half up, so 2.5 becomes 3.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class miMathTest {
	static final float E = 1e-4f;

	@Test
	void curvasPorTipo() {
		// lin with 5 samples steps by 2 and stops before 10; ex1 is 16·(i/4)², which gives 0, 1,
		// 4, 9.
		assertArrayEquals(new float[] { 0, 2, 4, 6, 8 }, miMath.curva("lin", 0f, 10, 5), E);
		assertArrayEquals(new float[] { 0, 1, 4, 9 }, miMath.curva("ex1", 0f, 16, 4), E);
		float[] ex2 = miMath.curva("ex2", 0f, 10, 3);
		assertEquals(10 * Math.exp(-2), ex2[0], E);
		assertEquals(10, ex2[2], E);
		// tan larga como el ancho de una ventana
		assertEquals(10 * Math.exp(-1), miMath.curva("ex2", 0f, 10, 1024)[1022], E);
		assertArrayEquals(new float[] { 0, 5, 7.9248f, 10 }, miMath.curva("log", 0f, 10, 4), E);
		// With one sample, log returns just the start value.
		assertArrayEquals(new float[] { 4 }, miMath.curva("log", 4f, 10, 1), E);
		// imp holds the start value and jumps to the end value at the last index.
		assertArrayEquals(new float[] { 2, 2, 2, 9 }, miMath.curva("imp", 2f, 9, 4), E);
		assertArrayEquals(new float[3], miMath.curva("otra", 2f, 9, 3), E);
		// la version int redondea
		assertArrayEquals(new int[] { 0, 3, 5, 8 }, miMath.curva("lin", 0, 10, 4));
		assertArrayEquals(new int[] { 0, 5, 8, 10 }, miMath.curva("log", 0, 10, 4));
		// 10·e^−2 ≈ 1.35 rounds to 1, and 10·e^−1 ≈ 3.68 rounds to 4.
		assertArrayEquals(new int[] { 1, 4, 10 }, miMath.curva("ex2", 0, 10, 3));
		assertArrayEquals(new int[] { 0, 1, 4, 9 }, miMath.curva("ex1", 0, 16, 4));
		assertArrayEquals(new int[] { 2, 2, 9 }, miMath.curva("imp", 2, 9, 3));
	}

	@Test
	void curvasVectoriales() {
		// Each component follows its own curve: going from (0,10) to (10,0) in 2 samples passes
		// through (5,5).
		float[][] lin = miMath.curva("lin", new float[] { 0, 10 }, new float[] { 10, 0 }, 2);
		assertArrayEquals(new float[] { 0, 10 }, lin[0], E);
		assertArrayEquals(new float[] { 5, 5 }, lin[1], E);
		assertArrayEquals(new float[] { 9 }, miMath.curva("ex1", new float[] { 0 }, new float[] { 16 }, 4)[3], E);
		assertEquals(10, miMath.curva("ex2", new float[] { 0 }, new float[] { 10 }, 3)[2][0], E);
		assertEquals(10, miMath.curva("log", new float[] { 0 }, new float[] { 10 }, 4)[3][0], E);
		assertArrayEquals(new float[] { 0 }, miMath.curva("imp", new float[] { 3 }, new float[] { 10 }, 2)[1], E);
		int[][] li = miMath.curva("lin", new int[] { 0 }, new int[] { 10 }, 4);
		assertEquals(3, li[1][0]);
		assertEquals(9, miMath.curva("ex1", new int[] { 0 }, new int[] { 16 }, 4)[3][0]);
		assertEquals(10, miMath.curva("ex2", new int[] { 0 }, new int[] { 10 }, 3)[2][0]);
		assertEquals(8, miMath.curva("log", new int[] { 0 }, new int[] { 10 }, 4)[2][0]);
	}

	@Test
	void curvaCompuesta() {
		String[] t = { "lin", "lin" };
		assertArrayEquals(new float[] { 0, 1, 2, 3, 2, 1 }, miMath.curvaComp(6, 0f, t, new int[] { 3, 6 }, new float[] { 3, 0 }), E);
		assertArrayEquals(new int[] { 0, 5, 10, 5 }, miMath.curvaComp(4, 0, t, new int[] { 2, 4 }, new int[] { 10, 0 }));
		// un tramo de largo cero deja el valor final del tramo anterior
		assertArrayEquals(new float[] { 0, 1, 2, 2.5f },
				miMath.curvaComp(4, 0f, new String[] { "lin", "lin", "lin" }, new int[] { 2, 2, 4 }, new float[] { 2, 5, 0 }), E);
		// The int form gives 3 where the float form gives 2.5.
		assertArrayEquals(new int[] { 0, 1, 2, 3 },
				miMath.curvaComp(4, 0, new String[] { "lin", "lin", "lin" }, new int[] { 2, 2, 4 }, new int[] { 2, 5, 0 }));
		// estaciones como fraccion de cant
		assertArrayEquals(new float[] { 0, 0, 2, 4 }, miMath.curvaComp(4, 0f, t, new float[] { 0.5f, 1 }, new float[] { 4, 0 }), E);
		assertArrayEquals(new int[] { 0, 0, 2, 4 }, miMath.curvaComp(4, 0, t, new float[] { 0.5f, 1 }, new int[] { 4, 0 }));
	}

	@Test
	void valoresSueltos() {
		// round works half up, and floor goes toward negative infinity: -1.25 to one decimal is
		// -1.3, and 1.29 is 1.2.
		assertEquals(3.14f, miMath.round(3.14159f, 2), E);
		assertEquals(3f, miMath.round(2.5, 0), E);
		assertEquals(-1.3f, miMath.floor(-1.25f, 1), E);
		assertEquals(1.2f, miMath.floor(1.29f, 1), E);
		// amortigua(10, 0, 0.25) moves a quarter of the way from 0 to 10.
		assertEquals(2.5f, miMath.amortigua(10, 0, 0.25f), E);
		assertEquals((float) Math.PI, miMath.graToRad(180), E);
		// cExpon(0.5, 0, 8) is 8·0.5² = 2.
		assertEquals(2f, miMath.cExpon(0.5f, 0f, 8f), E);
		assertEquals(10f, miMath.cExpon2(1f, 0f, 10f), E);
		assertEquals(3f, miMath.cExpon2(0f, 3f, 10f), E);
		assertEquals(5f, miMath.cLogar(0.1f, 0f, 10f), E);
		assertEquals(7f, miMath.cLogar(0f, 7f, 10f), E);
		assertEquals(150f, miMath.cLineal(5, 0, 10, 100, 200), E);
		// cLineal does not clamp: x = 15, half a range past 10, gives 250.
		assertEquals(250f, miMath.cLineal(15, 0, 10, 100, 200), E);
		assertArrayEquals(new float[] { 1.5f, 2 }, miMath.toFloatArray(new double[] { 1.5, 2 }), E);
		assertArrayEquals(new float[] { 0, 1, 2 }, miMath.toCount(new double[] { 9, 9, 9 }), E);
		assertArrayEquals(new String[] { "", "" }, miMath.toSpaces(new double[] { 9, 9 }));
		// mtof(81) is 880 Hz, twelve semitones above the 440 Hz of note 69, and ftom inverts it.
		assertEquals(880f, miMath.mtof(81), 1e-2f);
		assertEquals(261.6256f, miMath.mtof(60), 1e-2f);
		assertEquals(81f, miMath.ftom(880), E);
	}
}
