/*
 * Reemplazo pequeño de toxi.geom.Vec3D (toxiclibs), que ningun repositorio sirve:
 * solo los miembros que usan las clases de lorlaRo.
 */
package toxi.geom;

public class Vec3D {
	public float x, y, z;

	public Vec3D() {
	}

	public Vec3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
