package galviVio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import processing.core.PApplet;

/** Corre un sketch en su ventana (hace falta pantalla, Xvfb sirve) y espera lo que se le pida. */
public class Boceto {
	public static void corre(PApplet s, BooleanSupplier listo) {
		PApplet.runSketch(new String[] { s.getClass().getName() }, s);
		espera(listo);
	}

	public static void espera(BooleanSupplier listo) {
		long fin = System.currentTimeMillis() + 30000;
		while (!listo.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < fin, "el sketch no llego a tiempo");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Un sketch vacio y corriendo, para lo que pide un PApplet con su renderer. */
	public static PApplet vacio() {
		PApplet s = new PApplet();
		corre(s, () -> s.frameCount > 0);
		return s;
	}
}
