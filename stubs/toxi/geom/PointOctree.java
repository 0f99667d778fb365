/*
 * Reemplazo pequeño de toxi.geom.PointOctree (toxiclibs), que ningun repositorio sirve:
 * solo los miembros que usan las clases de lorlaRo. Cubre el cubo que va de origen a
 * origen+size en cada eje y guarda los puntos que caen dentro.
 */
package toxi.geom;

import java.util.ArrayList;
import java.util.List;

public class PointOctree {
	Vec3D origen;
	float size;
	List<Vec3D> puntos = new ArrayList<Vec3D>();

	public PointOctree(Vec3D origen, float size) {
		this.origen = origen;
		this.size = size;
	}

	/**
	 * Guarda p si cae dentro del cubo; si no, lo rechaza y devuelve false.
	 */
	public boolean add(Vec3D p) {
		if (p.x < origen.x || p.y < origen.y || p.z < origen.z
				|| p.x >= origen.x + size || p.y >= origen.y + size || p.z >= origen.z + size) {
			return false;
		}
		puntos.add(p);
		return true;
	}

	public List<Vec3D> getPoints() {
		return puntos;
	}
}
