/*
 * Runs a P3D sketch that records two DXF files through DXFExp and checks the geometry read back
 * from them. In each of the first two frames the sketch calls beginRec, draws a box, a line and
 * five points, then calls endRec. The test waits until version reaches 2 and then reads caja0.dxf
 * and caja1.dxf. esquinas parses the text as alternating group-code and value lines to collect the
 * vertex coordinates of one entity type.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;

public class DXFExpTest {
	/** Dos grabaciones, en cada una una caja de 50, una linea y cinco puntos al lado. */
	public static class Cajas extends PApplet {
		DXFExp dxf;

		@Override
		public void setup() {
			size(200, 200, P3D);
		}

		@Override
		public void draw() {
			if (frameCount <= 2) {
				dxf.beginRec();
				// The box moves 20 px further down in the second recording, so the checks below
				// locate it by the centre measured in each file and not by fixed coordinates.
				translate(width / 2, height / 2 + 20 * frameCount);
				box(50);
				line(40, 0, 0, 70, 0, 0);
				for (int i = 0; i < 5; i++) point(-40 - 10 * i, 10, 5);
				dxf.endRec();
			}
		}
	}

	/** Las coordenadas (codigos 10..33) de las entidades tipo del archivo. */
	static List<float[]> esquinas(Path p, String tipo) throws Exception {
		String[] l = Files.readString(p).split("\n");
		List<float[]> esquinas = new ArrayList<float[]>();
		for (int i = 0; i < l.length - 1; i += 2) {
			if (l[i].equals("0") && l[i + 1].equals(tipo)) {
				// Vertex data begins after the one code/value pair that follows the type. Each
				// vertex is three pairs (1x, 2x, 3x), hence the step of six, and codes 10 to 13
				// allow up to four corners.
				for (int j = i + 4; j + 5 < l.length && l[j].matches("1[0-3]"); j += 6) {
					esquinas.add(new float[] { Float.parseFloat(l[j + 1]), Float.parseFloat(l[j + 3]), Float.parseFloat(l[j + 5]) });
				}
			}
		}
		return esquinas;
	}

	@Test
	void grabaCadaCajaEnSuArchivo(@TempDir Path dir) throws Exception {
		assumeTrue(!System.getProperty("os.arch").contains("aarch64"), "JOGL 2.1.5 no trae nativos para Arm de 64 bits");
		Cajas s = new Cajas();
		s.dxf = new DXFExp(s, dir + "/caja");
		Boceto.corre(s, () -> s.dxf.version == 2);
		s.noLoop();
		for (String nombre : new String[] { "caja0.dxf", "caja1.dxf" }) {
			Path p = dir.resolve(nombre);
			String texto = Files.readString(p);
			assertTrue(texto.contains("ENTITIES"));
			assertTrue(texto.endsWith("EOF\n"));
			List<float[]> caras = esquinas(p, "3DFACE");
			assertEquals(12 * 4, caras.size());
			// todas las esquinas estan en los extremos de un cubo de lado 50
			float[] centro = new float[3];
			for (int eje = 0; eje < 3; eje++) {
				float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
				for (float[] e : caras) {
					min = Math.min(min, e[eje]);
					max = Math.max(max, e[eje]);
				}
				assertEquals(50, max - min, 0.01f);
				// Each axis must span exactly 50 with every corner on its min or max, so the
				// centre found here is where the box was translated to.
				centro[eje] = (min + max) / 2;
				for (float[] e : caras) {
					assertTrue(Math.abs(e[eje] - min) < 0.01f || Math.abs(e[eje] - max) < 0.01f);
				}
			}
			// la linea y los puntos, donde se dibujaron respecto del centro de la caja
			assertTrue(esquinas(p, "LINE").stream().anyMatch(e -> Math.abs(e[0] - centro[0] - 70) < 0.01f && Math.abs(e[1] - centro[1]) < 0.01f));
			List<float[]> puntos = esquinas(p, "POINT");
			assertEquals(5, puntos.size());
			for (int i = 0; i < 5; i++) {
				// Points keep the order they were drawn in and their offsets from the box centre,
				// so the recorded coordinates include the translate.
				assertArrayEquals(new float[] { -40 - 10 * i, 10, 5 }, new float[] { puntos.get(i)[0] - centro[0], puntos.get(i)[1] - centro[1], puntos.get(i)[2] - centro[2] }, 0.01f);
			}
		}
		s.dispose();
		s.frame.dispose();
	}
}
