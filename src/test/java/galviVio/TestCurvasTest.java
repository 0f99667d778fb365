/*
 * Runs TestCurvas and checks its 1024-value pos array, which falls strictly from 1 to near 0, and
 * the curve drawn from that array.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TestCurvasTest {
	@Test
	void dibujaLaCurvaEx1() {
		TestCurvas s = new TestCurvas();
		Boceto.corre(s, () -> s.frameCount > 0);
		assertEquals(1024, s.width);
		assertEquals(600, s.height);
		assertEquals(1024, s.pos.length);
		assertEquals(1f, s.pos[0]);
		assertEquals(0.75f, s.pos[512], 1e-6f);
		assertTrue(s.pos[1023] > 0 && s.pos[1023] < 0.002f);
		for (int i = 1; i < s.pos.length; i++) assertTrue(s.pos[i] < s.pos[i - 1]);
		// en x = 512 la curva pasa por y = 450: trazo oscuro ahi, fondo lejos de ella
		boolean trazo = false;
		// pos[512] = 0.75 times the 600 px height gives y = 450; a brightness below 60 marks the
		// stroke.
		for (int y = 445; y <= 455; y++) trazo |= s.brightness(s.get(512, y)) < 60;
		assertTrue(trazo);
		assertEquals(204, s.brightness(s.get(512, 100)), 1);
	}
}
