/*
 * Runs sketches that record PDF output through PDFExp, in 2D and in P3D, and checks the files and
 * the recorder state afterwards. Dibujo records, pauses and stops within its first draw; Dibujo3D
 * calls recThis3D and stopRec3D once. esPDF checks only the header and a minimal size.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;

public class PDFExpTest {
	@TempDir
	Path dir;

	/** Graba el primer frame; stopRec() termina el sketch por exit(), que aqui no cierra la JVM. */
	public static class Dibujo extends PApplet {
		PDFExp pdf;
		/**
		 * pausado starts true and is set from record right after pauseRec, so it stays true only
		 * if pausing cleared the flag.
		 */
		boolean pausado = true, salio;

		@Override
		public void setup() {
			size(200, 200);
		}

		@Override
		public void draw() {
			pdf.recThis();
			background(255);
			fill(255, 0, 0);
			rect(20, 20, 100, 100);
			pdf.pauseRec();
			pausado = !pdf.record;
			pdf.stopRec();
		}

		@Override
		protected void exitActual() {
			salio = true;
		}
	}

	public static class Dibujo3D extends PApplet {
		PDFExp pdf;

		@Override
		public void setup() {
			size(200, 200, P3D);
		}

		@Override
		public void draw() {
			if (frameCount == 1) {
				pdf.recThis3D();
				translate(width / 2, height / 2);
				rotateY(0.5f);
				box(60);
				pdf.stopRec3D();
			}
		}
	}

	static void esPDF(Path p) throws Exception {
		byte[] b = Files.readAllBytes(p);
		assertTrue(b.length > 500);
		assertEquals("%PDF", new String(b, 0, 4));
	}

	@Test
	void grabaUnFrame() throws Exception {
		Dibujo s = new Dibujo();
		s.pdf = new PDFExp(s, dir + "/dibujo");
		Boceto.corre(s, () -> s.salio);
		// The expected name joins the prefix, a 0 and the four-digit frame number 0001.
		esPDF(dir.resolve("dibujo0-0001.pdf"));
		assertTrue(s.pausado);
		assertFalse(s.pdf.record);
		assertEquals(1, s.pdf.version);
	}

	@Test
	void grabaEn3D() throws Exception {
		assumeTrue(!System.getProperty("os.arch").contains("aarch64"), "JOGL 2.1.5 no trae nativos para Arm de 64 bits");
		Dibujo3D s = new Dibujo3D();
		s.pdf = new PDFExp(s, dir + "/caja");
		Boceto.corre(s, () -> s.pdf.version == 1);
		esPDF(dir.resolve("caja0.pdf"));
		assertFalse(s.pdf.record);
		s.noLoop();
		s.dispose();
		s.frame.dispose();
	}
}
