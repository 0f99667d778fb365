/*
 * Reemplazo pequeño de de.bezier.data.sql.SQLite (la libreria SQLibrary de Processing),
 * que ningun repositorio sirve: solo los miembros que usa lorlaRo.Exp2Sql3, sobre sqlite-jdbc.
 */
package de.bezier.data.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import processing.core.PApplet;

public class SQLite {
	String archivo;
	Connection con;

	/**
	 * archivo se busca en la carpeta del sketch.
	 */
	public SQLite(PApplet p, String archivo) {
		this.archivo = p.sketchPath(archivo);
	}

	/**
	 * Abre la conexion la primera vez; despues solo dice si sigue abierta.
	 */
	public boolean connect() {
		try {
			if (con == null || con.isClosed()) {
				con = DriverManager.getConnection("jdbc:sqlite:" + archivo);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void close() {
		try {
			if (con != null) con.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void execute(String sql) {
		try {
			Statement stat = con.createStatement();
			stat.execute(sql);
			stat.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
