/*
 * Reads point-cloud frames from two MySQL tables, PC and RGB, in which a frame column tags each
 * row. The constructor connects and sets ultimo to the highest frame number plus one.
 * getNextPCFrame and getNextColorFrame select the rows of the current index, and update moves the
 * index on and wraps it at ultimo. Both getters use the same index, so call them before update.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import processing.core.PVector;

public class Imp2Sql_3 {
	ArrayList<PVector[]> pcv;		//a list of pvector array tha represent a frme in point clouds
	ArrayList<Integer[]> color;
	int index;
	int ultimo;
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	Statement stat;
	//---------------------------------------------------------	
	public Imp2Sql_3(String db) {
		miDB = db;
		pcv             = new ArrayList<PVector[]>();
		color 		    = new ArrayList<Integer[]>();
		con = null;
		stat = null;
	try {
			Class.forName ("org.gjt.mm.mysql.Driver").newInstance (); 	//cargar libero de mysql
			String url = "jdbc:mysql://localhost/mysql";
			con = DriverManager.getConnection(url, user, pass);
			stat = con.createStatement();
			ResultSet rs = stat.executeQuery("SELECT frame FROM " + miDB+ "." + tA + " ORDER BY frame DESC LIMIT 1");
			while(rs.next()){
				// The query returns at most the top row, so a largest frame of 29 gives ultimo 30.
				ultimo = rs.getInt("frame") + 1;
				System.out.println(ultimo);
			}
		}catch (Exception e4){
			e4.printStackTrace ();
		}	
	}
	public ArrayList<PVector> getNextPCFrame(){
		ArrayList<PVector> result = new ArrayList<PVector>();
		// Rows are filtered by frame number, not by table name, so all frames share one table.
		String query = "select frame, x, y, z from " + miDB+ "." + tA +" where frame="+ index;
		try {
			ResultSet rs = stat.executeQuery(query);
			while (rs.next()) {
				result.add(new PVector( rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
			}
			return result;
		}catch (SQLException e3){ e3.printStackTrace();}
		return result;
	}
	
	public ArrayList<Integer> getNextColorFrame(){
		ArrayList<Integer> result = new ArrayList<Integer>(); // si son muchos datos crecen los escalones en el la mem
		String query = "select frame, color from " + miDB+ "." + tB + " where frame="+ index;
		try {
			ResultSet rs = stat.executeQuery(query);
			while (rs.next()) {
				result.add(new Integer(rs.getInt("color")));
			}
			return result;
		}catch (SQLException e3){ e3.printStackTrace();}
		// On an SQL error the partly filled list is returned.
		return result;
	}
	public void update() {
		index++;
		// With ultimo 30 the index runs 0 to 29 and then back to 0.
		if (index==ultimo){
			index = 0;
		} 
	}
}
