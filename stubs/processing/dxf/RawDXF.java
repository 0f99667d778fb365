/*
 * Sustituto simple del renderer processing.dxf.RawDXF de Processing, que ningun repositorio
 * sirve. PApplet.beginRaw lo carga por nombre; entre beginDraw y endDraw escribe en su path
 * un DXF de texto con una 3DFACE por triangulo, una LINE por linea y un POINT por punto que recibe.
 * Solo el renderer P3D le pasa formas en bruto.
 */
package processing.dxf;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import processing.core.PGraphics;

public class RawDXF extends PGraphics {
	PrintWriter writer;
	float[][] vertices3 = new float[3][3];
	int cuenta;

	public RawDXF() {
	}

	@Override
	public boolean is2D() {
		return false;
	}

	@Override
	public boolean is3D() {
		return true;
	}

	@Override
	public boolean displayable() {
		return false;
	}

	@Override
	public void beginDraw() {
		try {
			writer = new PrintWriter(new FileWriter(path));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		writer.println("0\nSECTION\n2\nHEADER\n0\nENDSEC");
		writer.println("0\nSECTION\n2\nENTITIES");
	}

	@Override
	public void endDraw() {
		writer.println("0\nENDSEC\n0\nEOF");
		writer.flush();
		writer.close();
	}

	@Override
	public void beginShape(int kind) {
		shape = kind;
		cuenta = 0;
	}

	@Override
	public void vertex(float x, float y) {
		vertex(x, y, 0);
	}

	@Override
	public void vertex(float x, float y, float z, float u, float v) {
		vertex(x, y, z);
	}

	@Override
	public void vertex(float x, float y, float z) {
		vertices3[cuenta][0] = x;
		vertices3[cuenta][1] = y;
		vertices3[cuenta][2] = z;
		cuenta++;
		if (shape == LINES && cuenta == 2) {
			entidad("LINE", 2);
		} else if (shape == TRIANGLES && cuenta == 3) {
			entidad("3DFACE", 3);
		} else if (shape == POINTS) {
			entidad("POINT", 1);
		}
	}

	@Override
	public void endShape(int mode) {
		cuenta = 0;
	}

	// una 3DFACE lleva cuatro esquinas: la cuarta repite la tercera
	void entidad(String tipo, int n) {
		writer.println("0\n" + tipo + "\n8\n0");
		for (int i = 0; i < (n == 3 ? 4 : n); i++) {
			float[] v = vertices3[Math.min(i, n - 1)];
			writer.println((10 + i) + "\n" + v[0] + "\n" + (20 + i) + "\n" + v[1] + "\n" + (30 + i) + "\n" + v[2]);
		}
		cuenta = 0;
	}
}
