/*
 * Covers reading, checking and writing of .properties files through Propiedades, whose static path
 * points at a temporary folder. limpia resets that path after each test, so no test depends on
 * another test's folder.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PropiedadesTest {
	@TempDir
	Path dir;

	@AfterEach
	void limpia() {
		Propiedades.path = "";
	}

	@Test
	void leeYComprueba() throws Exception {
		Files.writeString(dir.resolve("a.properties"), "ruta=/uno\nvacia=\nalterna=/dos\n");
		Propiedades.setPath(dir.toString());
		assertEquals("/uno", Propiedades.getPropiedad("a.properties", "ruta"));
		// An empty value counts as missing and gives null. The two-key form falls back to the
		// second key only when the first is missing or empty, and a missing file gives null rather
		// than an exception.
		assertNull(Propiedades.getPropiedad("a.properties", "vacia"));
		assertEquals("/dos", Propiedades.getPropiedad("a.properties", "vacia", "alterna"));
		assertEquals("/uno", Propiedades.getPropiedad("a.properties", "ruta", "alterna"));
		assertNull(Propiedades.getPropiedad("a.properties", "falta", "tampoco"));
		assertNull(Propiedades.getPropiedad("no.properties", "ruta"));

		assertTrue(Propiedades.isPropiedad("a.properties", "ruta"));
		// isPropiedad agrees with getPropiedad: it is true only for a non-empty value.
		assertFalse(Propiedades.isPropiedad("a.properties", "vacia"));
		assertFalse(Propiedades.isPropiedad("a.properties", "falta"));
		assertTrue(Propiedades.isPropiedad("a.properties", "vacia", "alterna"));
		assertFalse(Propiedades.isPropiedad("no.properties", "ruta"));

		assertTrue(Propiedades.isFile("a.properties"));
		assertFalse(Propiedades.isFile("no.properties"));
	}

	@Test
	void escribeUnaOVarias() {
		Propiedades.setPath(dir.toString());
		Propiedades.setPropiedades("b.properties", new String[] { "x", "y" }, new String[] { "1", "2" });
		assertEquals("2", Propiedades.getPropiedad("b.properties", "y"));
		// las claves que ya estaban se quedan
		Propiedades.setPropiedades("b.properties", "z", "3");
		assertEquals("3", Propiedades.getPropiedad("b.properties", "z"));
		assertEquals("1", Propiedades.getPropiedad("b.properties", "x"));
		// Later writes update single keys: x becomes 4 while z, which was written separately,
		// keeps 3.
		Propiedades.setPropiedades("b.properties", new String[] { "x" }, new String[] { "4" });
		assertEquals("4", Propiedades.getPropiedad("b.properties", "x"));
		assertEquals("3", Propiedades.getPropiedad("b.properties", "z"));
		// The file is created inside the folder given to setPath.
		assertTrue(new File(dir.toFile(), "b.properties").isFile());
	}
}
