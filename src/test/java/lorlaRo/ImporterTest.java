/*
 * Checks the PLY readers Importer and ImportePLY on three small frames written by plys, each frame
 * holding two coloured points. The readers cycle over the frames. Each update moves the next frame
 * forward, and the old next frame becomes the past one. After the last frame they wrap back to
 * frame 0.
 */
package lorlaRo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PVector;

public class ImporterTest {
	@TempDir
	Path dir;

	/** Frames p0.ply, p1.ply, p2.ply: el frame n tiene dos puntos con x = n y n+10, y despues una cara. */
	String plys() throws Exception {
		for (int n = 0; n < 3; n++) {
			StringBuilder s = new StringBuilder();
			// The vertex lines come after eighteen header lines, and the fourth of those gives the
			// count of two.
			for (int linea = 0; linea < 18; linea++) {
				s.append(linea == 3 ? "element vertex 2\n" : "cabecera\n");
			}
			s.append(n + " 2 3 16 32 48 255\n");
			// Colour channels outside 0..255 come back clamped. The values 300, -5, 0 with alpha
			// 128 are read as 0x80FF0000, while 16, 32, 48 with alpha 255 give 0xFF102030.
			s.append((n + 10) + " 5 6 300 -5 0 128\n");
			s.append("3 0 1 1\n");
			Files.writeString(dir.resolve("p" + n + ".ply"), s);
		}
		return dir.resolve("p").toString();
	}

	static float x(ArrayList<PVector> frame, int i) {
		return frame.get(i).x;
	}

	@Test
	void leeFramesPLY() throws Exception {
		Importer imp = new Importer(plys(), 3);
		// Right after construction the next frame is p1 (x = 1), and the past frame is still
		// empty.
		assertEquals(2, imp.getNextPCFrame().size());
		assertEquals(1f, x(imp.getNextPCFrame(), 0));
		assertEquals(new PVector(11, 5, 6), imp.getNextPCFrame().get(1));
		assertEquals(0xFF102030, (int) imp.getNextColorFrame().get(0));
		assertEquals(0x80FF0000, (int) imp.getNextColorFrame().get(1));
		assertTrue(imp.getPastPCFrame().isEmpty());
		imp.update();
		assertEquals(2f, x(imp.getNextPCFrame(), 0));
		assertEquals(1f, x(imp.getPastPCFrame(), 0));
		assertEquals(0xFF102030, (int) imp.getPastColorFrame().get(0));
		imp.update();
		assertEquals(0f, x(imp.getNextPCFrame(), 0));
		imp.update();
		assertEquals(1f, x(imp.getNextPCFrame(), 0));
		assertEquals(0f, x(imp.getPastPCFrame(), 0));
	}

	@Test
	void leeFramesPLYConImportePLY() throws Exception {
		ImportePLY imp = new ImportePLY(plys(), 3);
		assertEquals(1f, x(imp.getNextPCFrame(), 0));
		assertEquals(0x80FF0000, (int) imp.getNextColorFrame().get(1));
		imp.update();
		imp.update();
		assertEquals(0f, x(imp.getNextPCFrame(), 0));
		assertEquals(2f, x(imp.getPastPCFrame(), 0));
		assertEquals(2, imp.getPastColorFrame().size());
	}
}
