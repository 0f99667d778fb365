/*
 * Checks that Exp2Sql3 writes each frame to its own pair of SQLite tables, PCn for points and RGBn
 * for colours, inside PC.db and RGB.db. filas reads a table back as one comma-joined string per
 * row, and the assertions run only after dispose has closed the exporter.
 */
package lorlaRo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;
import processing.core.PVector;

public class Exp2Sql3Test {
	@TempDir
	Path dir;

	List<String> filas(String db, String tabla) throws Exception {
		List<String> filas = new ArrayList<String>();
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve(db));
				ResultSet rs = con.createStatement().executeQuery("select * from " + tabla)) {
			while (rs.next()) {
				StringBuilder s = new StringBuilder();
				for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) s.append(c > 1 ? "," : "").append(rs.getString(c));
				filas.add(s.toString());
			}
		}
		return filas;
	}

	@Test
	void unaTablaPorFrame() throws Exception {
		PApplet p = new PApplet();
		// With the sketch path set to the temporary folder, the database files are created there,
		// which is where filas opens them.
		p.sketchPath = dir.toString();
		Exp2Sql3 exp = new Exp2Sql3(p);
		exp.writeVector(new PVector(1, 2, 3));
		exp.writeVector(4.5f, 5, 6);
		exp.writeColor(0xFF102030);
		exp.writeColor(7);
		exp.writeEndFrame();
		exp.writeVector(new PVector(8, 9, 10));
		exp.writeColor(11);
		exp.writeEndFrame();
		exp.dispose();
		assertEquals(List.of("1,2,3", "4.5,5,6"), filas("PC.db", "PC0"));
		assertEquals(List.of("8,9,10"), filas("PC.db", "PC1"));
		// Each writeEndFrame opens the next table, so after two frames PC2 and RGB2 already exist
		// but stay empty.
		assertEquals(List.of(), filas("PC.db", "PC2"));
		assertEquals(List.of(String.valueOf(0xFF102030), "7"), filas("RGB.db", "RGB0"));
		assertEquals(List.of("11"), filas("RGB.db", "RGB1"));
		assertEquals(List.of(), filas("RGB.db", "RGB2"));
	}
}
