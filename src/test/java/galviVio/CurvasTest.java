/*
 * Pins Curvas to exact samples: curva for each type name, curvaComp for joined segments, and the
 * clamped and unclamped linear maps.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class CurvasTest {
	static final float E = 1e-4f;

	@Test
	void curvasPorTipo() {
		// lin with 4 samples steps by 10/4 and stops before 10; expon1 is 10·(i/4)², so index 1 is
		// 0.625.
		assertArrayEquals(new float[] { 0, 2.5f, 5, 7.5f }, Curvas.curva("lin", 0, 10, 4), E);
		assertArrayEquals(new float[] { 0, 0.625f, 2.5f, 5.625f }, Curvas.curva("expon1", 0, 10, 4), E);
		float[] ex2 = Curvas.curva("expon2", 0, 10, 3);
		assertEquals(10 * Math.exp(-2), ex2[0], E);
		assertEquals(10, ex2[2], E);
		// Unlike lin, expon2 ends exactly on the end value, even with 1024 samples.
		assertEquals(10, Curvas.curva("expon2", 0, 10, 1024)[1023], E);
		assertArrayEquals(new float[] { 0, 5, 7.9248f, 10 }, Curvas.curva("log", 0, 10, 4), E);
		// Curvas has no "ex1" type, so it returns zeros of the requested length.
		assertArrayEquals(new float[3], Curvas.curva("ex1", 0, 10, 3), E);
		assertArrayEquals(new float[] { 0, 1, 2, 3, 2, 1 },
				Curvas.curvaComp(6, 0, new String[] { "lin", "lin" }, new int[] { 3, 6 }, new float[] { 3, 0 }), E);
	}

	@Test
	void interpolaYLimita() {
		assertEquals(50f, Curvas.linea(5, 0, 10, 0, 100), E);
		// linea extrapolates: x = -5 lies half a range below 0, which gives -50.
		assertEquals(-50f, Curvas.linea(-5, 0, 10, 0, 100), E);
		assertEquals(50f, Curvas.linlim(5, 0, 10, 0, 100), E);
		assertEquals(100f, Curvas.linlim(20, 0, 10, 0, 100), E);
		assertEquals(0f, Curvas.linlim(-5, 0, 10, 0, 100), E);
		// inversa: x1 da y2 y x2 da y1, limitada a ese rango
		assertEquals(1f, Curvas.linlimInv(0, 0, 127, 0.1f, 1), E);
		assertEquals(0.1f, Curvas.linlimInv(127, 0, 127, 0.1f, 1), E);
		assertEquals(0.55f, Curvas.linlimInv(63.5f, 0, 127, 0.1f, 1), E);
		assertEquals(0.1f, Curvas.linlimInv(200, 0, 127, 0.1f, 1), E);
		assertEquals(1f, Curvas.linlimInv(-50, 0, 127, 0.1f, 1), E);
	}
}
