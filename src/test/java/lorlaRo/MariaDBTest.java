/*
 * Runs the lorlaRo exporters and importers against a database server on localhost, reached through
 * jdbc:mysql as root. Each test first builds databases with a writer. tablaPorFrame gives every
 * frame its own PCn and RGBn tables, while tablasCompartidas puts all frames into shared PC and
 * RGB tables keyed by a frame column. The test then reads the data back, either through plain SQL
 * with filas or through a reader class, and compares points as the text built by puntos. Both
 * writer helpers drop their database first, so they always start from a database that does not
 * exist.
 */
package lorlaRo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PVector;

/** Las clases de lorlaRo contra MariaDB en localhost (root, con la clave que llevan las clases). */
public class MariaDBTest {
	@TempDir
	Path dir;

	/**
	 * Runs each statement in turn on one connection to the mysql system database, so statements
	 * must name their target database explicitly.
	 */
	static void sql(String... sentencias) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost/mysql", "root", "YOUR_DB_PASSWORD");
				Statement st = con.createStatement()) {
			for (String s : sentencias) st.executeUpdate(s);
		}
	}

	/**
	 * Each row comes back as its columns' string values joined by commas, in the order the query
	 * returns them.
	 */
	static List<String> filas(String consulta) throws Exception {
		List<String> filas = new ArrayList<String>();
		try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost/mysql", "root", "YOUR_DB_PASSWORD");
				ResultSet rs = con.createStatement().executeQuery(consulta)) {
			while (rs.next()) {
				StringBuilder s = new StringBuilder();
				for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) s.append(c > 1 ? "," : "").append(rs.getString(c));
				filas.add(s.toString());
			}
		}
		return filas;
	}

	/**
	 * Coordinates are cut toward zero by the int cast, so 1.9 prints as 1 and -3.9 as -3 whatever
	 * the reader returns.
	 */
	static String puntos(List<PVector> frame) {
		StringBuilder s = new StringBuilder();
		for (PVector v : frame) s.append((int) v.x + "," + (int) v.y + "," + (int) v.z + ";");
		return s.toString();
	}

	/** Una base con un par de tablas por frame, hecha por Exp2Sql; la base aun no existe. */
	static void tablaPorFrame(String db) throws Exception {
		sql("DROP DATABASE IF EXISTS " + db);
		Exp2Sql exp = new Exp2Sql(db);
		// PC0 later holds 1,2,-3 for this point, so Exp2Sql stores values cut toward zero, unlike
		// Exp2Sql_2 further down.
		exp.writeVector(new PVector(1.9f, 2, -3.9f));
		exp.writeVector(4.5f, 5, 6);
		exp.writeColor(0xFF102030);
		exp.writeColor(7);
		exp.writeEndFrame();
		exp.writeVector(8, 9, 10);
		exp.writeColor(11);
		exp.writeEndFrame();
		exp.writeVector(new PVector(12, 13, 14));
		exp.writeColor(15);
		exp.writeEndFrame();
		exp.dispose();
	}

	/** Una base con las tablas PC y RGB compartidas, hecha por Exp2Sql_3 sobre una base que aun no existe; frame f tiene f+1 puntos de x = 10*f+i. */
	void tablasCompartidas(String db, int frames, int chunkSize, int primeraX) throws Exception {
		Path props = dir.resolve("exp.properties");
		Files.writeString(props, "chunkSize=" + chunkSize + "\n");
		sql("DROP DATABASE IF EXISTS " + db);
		Exp2Sql_3 exp = new Exp2Sql_3(db, true, props.toString());
		for (int f = 0; f < frames; f++) {
			// Frame f gets f % 2 + 1 points, so even frames have one point and odd frames two.
			// With primeraX = 10, frame 1 writes x = 20.7 and 21, stored as 20 and 21, both with
			// colour 11.
			for (int i = 0; i <= f % 2; i++) {
				if (i == 0) exp.writeVector(new PVector(primeraX + 10 * f + 0.7f, 1, 2)); else exp.writeVector(primeraX + 10 * f + i, 1, 2);
				exp.writeColor(primeraX + f);
			}
			exp.writeEndFrame();
		}
		exp.dispose();
	}

	@Test
	void exportaUnaTablaPorFrame() throws Exception {
		tablaPorFrame("lorlaro_exp");
		assertEquals(List.of("1,2,-3", "4,5,6"), filas("select * from lorlaro_exp.PC0"));
		assertEquals(List.of("8,9,10"), filas("select * from lorlaro_exp.PC1"));
		assertEquals(List.of("12,13,14"), filas("select * from lorlaro_exp.PC2"));
		assertEquals(List.of(String.valueOf(0xFF102030), "7"), filas("select * from lorlaro_exp.RGB0"));
		assertEquals(List.of("15"), filas("select * from lorlaro_exp.RGB2"));
		assertEquals(List.of(), filas("select * from lorlaro_exp.PC3"));

		sql("DROP DATABASE IF EXISTS lorlaro_exp2");
		Exp2Sql_2 exp = new Exp2Sql_2("lorlaro_exp2");
		exp.writeVector(new PVector(1.9f, 2, -3.9f));
		exp.writeVector(4, 5, 6);
		exp.writeColor(7);
		exp.writeEndFrame();
		exp.writeVector(8, 9, 10);
		exp.writeColor(11);
		exp.writeEndFrame();
		exp.writeVector(new PVector(12, 13, 14));
		exp.writeColor(15);
		exp.writeEndFrame();
		exp.dispose();
		// sin cast en la clase, MariaDB redondea al guardar en columnas int
		assertEquals(List.of("2,2,-4", "4,5,6"), filas("select * from lorlaro_exp2.PC0"));
		assertEquals(List.of("8,9,10"), filas("select * from lorlaro_exp2.PC1"));
		assertEquals(List.of("12,13,14"), filas("select * from lorlaro_exp2.PC2"));
		assertEquals(List.of("7"), filas("select * from lorlaro_exp2.RGB0"));
		assertEquals(List.of("15"), filas("select * from lorlaro_exp2.RGB2"));
	}

	@Test
	void exportaPorLotesConFrame() throws Exception {
		// PC rows are frame, x, y, z and RGB rows are frame, colour. Frame 0 has one point, frame
		// 1 two and frame 2 one, following the f % 2 + 1 rule of tablasCompartidas.
		List<String> pc = List.of("0,10,1,2", "1,20,1,2", "1,21,1,2", "2,30,1,2");
		List<String> rgb = List.of("0,10", "1,11", "1,11", "2,12");
		// lotes mas chicos y mas grandes que la captura: todo llega, lo pendiente al cerrar
		for (int chunkSize : new int[] { 2, 1000 }) {
			tablasCompartidas("lorlaro_lotes", 3, chunkSize, 10);
			// Ordering by frame and x makes the comparison independent of the order in which
			// batches were inserted.
			assertEquals(pc, filas("select * from lorlaro_lotes.PC order by frame, x"));
			assertEquals(rgb, filas("select * from lorlaro_lotes.RGB order by frame"));
		}
	}

	@Test
	void importaUnaTablaPorFrame() throws Exception {
		tablaPorFrame("lorlaro_imp");
		Imp2Sql imp = new Imp2Sql("lorlaro_imp");
		Imp2Sql3 imp3 = new Imp2Sql3("lorlaro_imp");
		// Both one-table-per-frame readers start at frame 0 and return colours as Integer arrays.
		assertEquals("1,2,-3;4,5,6;", puntos(imp.getNextPCFrame()));
		assertArrayEquals(new Integer[] { 0xFF102030, 7 }, imp.getNextColorFrame());
		assertEquals("1,2,-3;4,5,6;", puntos(imp3.getNextPCFrame()));
		assertArrayEquals(new Integer[] { 0xFF102030, 7 }, imp3.getNextColorFrame());
		imp.update();
		imp3.update();
		assertEquals("8,9,10;", puntos(imp.getNextPCFrame()));
		assertArrayEquals(new Integer[] { 11 }, imp.getNextColorFrame());
		assertArrayEquals(new Integer[] { 11 }, imp3.getNextColorFrame());
		// Eighteen more updates make nineteen in all, after which Imp2Sql shows frame 0 again.
		for (int i = 1; i < 19; i++) imp.update();
		assertEquals("1,2,-3;4,5,6;", puntos(imp.getNextPCFrame()));
	}

	@Test
	void importaTablasCompartidas() throws Exception {
		tablasCompartidas("lorlaro_comp", 3, 1000, 10);
		Imp2Sql_3 imp = new Imp2Sql_3("lorlaro_comp");
		// ultimo is 3 for the three frames 0, 1 and 2 that were written.
		assertEquals(3, imp.ultimo);
		assertEquals("10,1,2;", puntos(imp.getNextPCFrame()));
		imp.update();
		assertEquals(2, imp.getNextPCFrame().size());
		assertEquals(List.of(11, 11), imp.getNextColorFrame());
		imp.update();
		imp.update();
		assertEquals("10,1,2;", puntos(imp.getNextPCFrame()));

		// precargados: todos los frames, o solo los primeros CHUNCK
		Imp2Sql_3_ todos = new Imp2Sql_3_("lorlaro_comp");
		assertEquals(3, todos.pcv.length);
		// The preloading reader starts at index 0, so its past frame wraps to the last one: frame
		// 2, with x = 30 and colour 12.
		assertEquals("30,1,2;", puntos(todos.getPastPCFrame()));
		assertEquals(List.of(12), todos.getPastColorFrame());
		todos.update();
		assertEquals(2, todos.getNextPCFrame().size());
		assertEquals(List.of(11, 11), todos.getNextColorFrame());
		assertEquals("10,1,2;", puntos(todos.getPastPCFrame()));
		todos.update();
		todos.update();
		assertEquals("10,1,2;", puntos(todos.getNextPCFrame()));

		Imp2Sql_3_ dos = new Imp2Sql_3_("lorlaro_comp", 2);
		// With a limit of 2 only frames 0 and 1 are loaded. The past frame of index 0 is therefore
		// frame 1 with its two points, and two updates return to index 0.
		assertEquals(2, dos.pcv.length);
		assertEquals(2, dos.getPastPCFrame().size());
		dos.update();
		dos.update();
		assertEquals(0, dos.index);
		assertEquals(List.of(10), dos.getNextColorFrame());
	}

	@Test
	void unaDosBases() throws Exception {
		// The sources are lorlaro_edit5, with sixteen frames starting from x = 0, and
		// lorlaro_edit6, with four frames starting from x = 100. The target database must exist
		// before EditDB1 runs.
		tablasCompartidas("lorlaro_edit5", 16, 1000, 0);
		tablasCompartidas("lorlaro_edit6", 4, 1000, 100);
		sql("CREATE DATABASE IF NOT EXISTS lorlaro_edit");
		EditDB1 edit = new EditDB1("lorlaro_edit", true);
		List<String> frames = filas("select distinct frame from lorlaro_edit.PC order by frame");
		List<String> esperados = new ArrayList<String>();
		for (int f = 0; f < 15; f++) esperados.add(String.valueOf(f));
		// Frames 0 to 14 come from lorlaro_edit5, and frames 43 to 46 come from lorlaro_edit6's
		// frames 0 to 3.
		for (int f = 43; f < 47; f++) esperados.add(String.valueOf(f));
		assertEquals(esperados, frames);
		// el frame 14 se pierde y el 15 pasa a ser el 14
		assertEquals(List.of("14,150,1,2", "14,151,1,2"), filas("select * from lorlaro_edit.PC where frame=14 order by x"));
		// Frame 44 is lorlaro_edit6's frame 1, which is odd and so has two points: x = 100 + 10 +
		// 0.7 and 111, stored as 110 and 111.
		assertEquals(List.of("44,110,1,2", "44,111,1,2"), filas("select * from lorlaro_edit.PC where frame=44 order by x"));
		assertEquals(List.of("43,100"), filas("select * from lorlaro_edit.RGB where frame=43"));

		assertEquals("0,1,2;", puntos(edit.getNextPCFrame()));
		assertEquals(List.of(0), edit.getNextColorFrame());
		// desde el 0 vuelve al ultimo frame unido, el 46 (el 3 de lorlaro_edit6)
		assertEquals("130,1,2;131,1,2;", puntos(edit.getPastPCFrame()));
		edit.index = 14;
		assertEquals("150,1,2;151,1,2;", puntos(edit.getNextPCFrame()));
		assertEquals("130,1,2;131,1,2;", puntos(edit.getPastPCFrame()));
		edit.index = 44;
		// Setting index directly selects frame 44, whose two points both carry colour 100 + 1.
		assertEquals(List.of(101, 101), edit.getNextColorFrame());
	}
}
