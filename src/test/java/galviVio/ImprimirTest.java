/*
 * Checks the console and the buffered text forms of Imprimir. The first test swaps System.out for
 * a byte buffer and restores it in finally, so a failure cannot leave output captured. The second
 * test collects lines in an instance and writes them with Salva.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ImprimirTest {
	@Test
	void imprimeEnConsola() {
		PrintStream antes = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			Imprimir.imprime("v", 3);
			Imprimir.imprime("a", new int[] { 1, 2 });
			Imprimir.imprime("e", new float[0]);
			Imprimir.imprime("l", new ArrayList<Integer>(Arrays.asList(4, 5)));
			Imprimir.imprime12("d", new int[] { 14, -1 });
			Imprimir.imprime("m", new int[][] { { 1, 2 }, { 3 } });
		} finally {
			System.setOut(antes);
		}
		// Array items each end with a space and empty arrays print "vacio". imprime12 turns 14
		// into 2, while -1 stays -1 because Java's remainder keeps the sign.
		assertEquals("v: 3\na: 1 2 \ne: vacio\nl: 4 5 \nd: 2 -1 \nm: 1 2 \n3 \n\n", salida.toString());
	}

	@Test
	void juntaLineasYLasSalva(@TempDir Path dir) throws Exception {
		Imprimir imp = new Imprimir();
		imp.imprimeTxt("hola");
		imp.imprimeTxt("a", new int[] { 1, 2 });
		imp.imprimeTxt("e", new float[0]);
		imp.imprimeTxt("m", new int[][] { { 1, 2 }, { 3 } });
		imp.imprimeTxt("n", 7);
		imp.imprimeTxtArray(new int[] { 1, 2, 3 });
		Path archivo = dir.resolve("salida.txt");
		imp.Salva(archivo.toString());
		assertEquals("hola\na: 1 2 \ne: vacio\nm: \n1 2 \n3 \nn: 7 \n{1,2,3},\n", Files.readString(archivo));
	}
}
