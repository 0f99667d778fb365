/*
 * Checks how String2Array parses separated text into int, float, double, String and mixed arrays.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class String2ArrayTest {
	@Test
	void convierteCadaTipo() {
		assertArrayEquals(new int[] { 1, 2, 3 }, String2Array.getIntArray("1,2,3"));
		assertArrayEquals(new float[] { 1.5f, 2f }, String2Array.getFloatArray("1.5,2"));
		assertArrayEquals(new double[] { 0.25, -3 }, String2Array.getDoubleArray("0.25,-3"));
		// The separator is a regex, so | must be escaped.
		assertArrayEquals(new double[] { 1, 2 }, String2Array.getDoubleArray("1|2", "\\|"));
		assertArrayEquals(new String[] { "a", "b" }, String2Array.getStringArray("a,b"));
		assertArrayEquals(new Float[] { 1f, 2f }, String2Array.getArray("1,2"));
		// getArray gives Float[] when every piece parses, and otherwise a String[] of the raw
		// pieces.
		Object[] texto = String2Array.getArray("1,b");
		assertInstanceOf(String[].class, texto);
		assertArrayEquals(new String[] { "1", "b" }, texto);
		// Pieces are not trimmed, so " 2" fails int parsing.
		assertThrows(NumberFormatException.class, () -> String2Array.getIntArray("1, 2"));
	}
}
