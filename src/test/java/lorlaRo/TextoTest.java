/*
 * Tests the text point-cloud readers and writers on two files written fresh before each test.
 * pts.txt has one frame per line, with points split by ';' and coordinates by ','. rgb.txt has one
 * line of ';'-separated colours per frame. The readers differ in what a frame is: a PVector array,
 * a Vec3D array or an octree. Each of them cycles back to the first frame after the last.
 */
package lorlaRo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PVector;
import toxi.geom.Vec3D;

/** Nubes de puntos en texto: los importadores y los exportadores. */
public class TextoTest {
	@TempDir
	Path dir;
	String pts, rgb;

	@BeforeEach
	void archivos() throws Exception {
		pts = dir.resolve("pts.txt").toString();
		rgb = dir.resolve("rgb.txt").toString();
		// el 3000 queda fuera del cubo 0..2000 de los octrees
		Files.writeString(Path.of(pts), "1,2,3;4.5,5,6;3000,0,0\n7,8,9\n");
		Files.writeString(Path.of(rgb), "10;20;30\n40\n");
	}

	@Test
	void importaPVectors() {
		Importer__ imp = new Importer__(pts, rgb);
		assertArrayEquals(new PVector[] { new PVector(1, 2, 3), new PVector(4.5f, 5, 6), new PVector(3000, 0, 0) }, imp.getNextPCFrame());
		assertArrayEquals(new Integer[] { 10, 20, 30 }, imp.getNextColorFrame());
		imp.update();
		assertEquals(new PVector(7, 8, 9), imp.getNextPCFrame()[0]);
		assertArrayEquals(new Integer[] { 40 }, imp.getNextColorFrame());
		imp.update();
		// Two updates from frame 0 wrap back to the first line with its three points.
		assertEquals(3, imp.getNextPCFrame().length);
	}

	@Test
	void importaVec3D() {
		CopyOfImporter imp = new CopyOfImporter(pts, rgb);
		Vec3D[] frame = imp.getNextPCFrame();
		assertEquals(3, frame.length);
		assertEquals(4.5f, frame[1].x);
		assertEquals(6f, frame[1].z);
		assertArrayEquals(new Integer[] { 10, 20, 30 }, imp.getNextColorFrame());
		imp.update();
		assertEquals(8f, imp.getNextPCFrame()[0].y);
		imp.update();
		assertEquals(3, imp.getNextPCFrame().length);

		// lo que escribe CopyOfExporter, con su "#" al final del frame
		CopyOfExporter copia = new CopyOfExporter(pts);
		copia.writeVector(1.5f, 2, 3);
		copia.writeEndFrame();
		copia.dispose();
		// CopyOfImporter reads that line back despite the trailing #, giving x = 1.5.
		assertEquals(1.5f, new CopyOfImporter(pts, rgb).getNextPCFrame()[0].x);
	}

	@Test
	void importaOctrees() {
		Importer_ imp = new Importer_(pts, rgb);
		CopyOfImporter_ copia = new CopyOfImporter_(pts, rgb);
		for (List<Vec3D> puntos : List.of(imp.getNextPCFrame().getPoints(), copia.getNextPCFrame().getPoints())) {
			// Only the points 1,2,3 and 4.5,5,6 of the first line end up in each octree frame.
			assertEquals(2, puntos.size());
			assertEquals(1f, puntos.get(0).x);
			assertEquals(4.5f, puntos.get(1).x);
		}
		assertArrayEquals(new Integer[] { 10, 20, 30 }, imp.getNextColorFrame());
		assertArrayEquals(new Integer[] { 10, 20, 30 }, copia.getNextColorFrame());
		imp.update();
		copia.update();
		assertEquals(9f, imp.getNextPCFrame().getPoints().get(0).z);
		assertEquals(9f, copia.getNextPCFrame().getPoints().get(0).z);
		assertArrayEquals(new Integer[] { 40 }, copia.getNextColorFrame());
		imp.update();
		copia.update();
		assertEquals(2, imp.getNextPCFrame().getPoints().size());
		assertEquals(2, copia.getNextPCFrame().getPoints().size());
	}

	@Test
	void exportaYSeLeeDeVuelta() throws Exception {
		Exporter puntos = new Exporter(pts);
		Exporter colores = new Exporter(rgb);
		puntos.writeVector(new PVector(1.9f, 2, -3.9f));
		puntos.writeVector(4.5f, 5, 6);
		colores.writeVector(0xFF102030);
		colores.writeVector(7);
		puntos.writeEndFrame();
		colores.writeEndFrame();
		puntos.writeVector(new PVector(8, 9, 10));
		colores.writeVector(11);
		puntos.writeEndFrame();
		colores.writeEndFrame();
		puntos.dispose();
		colores.dispose();
		// The PVector overload writes coordinates cut to ints (1.9 to 1, -3.9 to -3), while the
		// float overload keeps Java's float text such as 5.0. Each writeEndFrame ends the line.
		assertEquals("1,2,-3;4.5,5.0,6.0;\n8,9,10;\n", Files.readString(Path.of(pts)));
		Importer__ imp = new Importer__(pts, rgb);
		assertArrayEquals(new PVector[] { new PVector(1, 2, -3), new PVector(4.5f, 5, 6) }, imp.getNextPCFrame());
		// Calling writeVector(int) once per colour gives the same ';'-separated line the colour
		// reader expects.
		assertArrayEquals(new Integer[] { 0xFF102030, 7 }, imp.getNextColorFrame());
		imp.update();
		assertArrayEquals(new Integer[] { 11 }, imp.getNextColorFrame());

		CopyOfExporter copia = new CopyOfExporter(pts);
		copia.writeVector(new PVector(1.5f, 2, 3));
		copia.writeVector(4, 5, 6);
		copia.writeEndFrame();
		copia.println("fin");
		copia.dispose();
		// A new CopyOfExporter replaces the file. It writes floats even for a PVector, adds # at
		// the end of the frame, and println appends a raw line.
		assertEquals("1.5,2.0,3.0;4.0,5.0,6.0;#\nfin\n", Files.readString(Path.of(pts)));

		// Both exporters reject a relative path with a RuntimeException and leave no file behind.
		assertThrows(RuntimeException.class, () -> new Exporter("relativo.txt"));
		assertThrows(RuntimeException.class, () -> new CopyOfExporter("relativo.txt"));
		assertFalse(new File("relativo.txt").exists());
	}
}
