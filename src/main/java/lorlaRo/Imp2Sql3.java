/*
 * Reads point-cloud frames from a MySQL database that keeps one table per frame. The constructor
 * connects and makes a Statement. The two getters select from the PC and RGB tables whose names
 * end in the current index, and update steps that index. Read both getters before update so that
 * points and colors belong to one frame.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import processing.core.PVector;

public class Imp2Sql3 {
	ArrayList<PVector[]> pcv;		//a list of pvector array tha represent a frme in point clouds
	ArrayList<Integer[]> color;
	int index;
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	Statement stat;
	//---------------------------------------------------------	
	public Imp2Sql3(String db) {
		miDB = db;
		pcv             = new ArrayList<PVector[]>();
		color 		    = new ArrayList<Integer[]>();
		con = null;
		stat = null;
	// Failures are printed and not thrown, so stat can stay null.
	try {
			Class.forName ("org.gjt.mm.mysql.Driver").newInstance (); 	//cargar libero de mysql
			String url = "jdbc:mysql://localhost/mysql";
			con = DriverManager.getConnection(url, user, pass);
			stat = con.createStatement();
		}catch (Exception e4){
			e4.printStackTrace ();
		}	
	}
	public ArrayList<PVector> getNextPCFrame(){
		ArrayList<PVector> result = new ArrayList<PVector>();
		// With db "scan" and index 7 the query reads scan.PC7.
		String query = "select x, y, z from " + miDB+ "." + tA + index;
		try {
			ResultSet rs = stat.executeQuery(query);
			while (rs.next()) {
				result.add(new PVector( rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
			}
			return result;
		}catch (SQLException e3){ e3.printStackTrace();}
		// On an SQL error the list holds only the rows read before it.
		return result;
	}
	
	public Integer[] getNextColorFrame(){
		ArrayList<Integer> result = new ArrayList<Integer>();
		String query = "select color from " + miDB+ "." + tB + index;
		try {
			ResultSet rs = stat.executeQuery(query);
			while (rs.next()) {
				result.add(rs.getInt("color"));
			}
		}catch (SQLException e3){ e3.printStackTrace();}
		return result.toArray(new Integer[0]);
	}
	public void update() {
		index++;
		// After index 18 the next update gives 0.
		if (index==19){
			index = 0;
		} 
	}
}
