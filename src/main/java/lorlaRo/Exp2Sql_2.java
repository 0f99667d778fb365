/*
 * Uses the same per-frame PC<n>/RGB<n> table layout in MySQL as Exp2Sql, but each point and color
 * is sent at once as its own INSERT, built by string concatenation and run on one shared
 * Statement. The connection runs with auto-commit off and read-uncommitted isolation.
 * writeEndFrame only advances frame and creates the next pair of tables.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import processing.core.PVector;

public class Exp2Sql_2 {
	
	
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	int frame;
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	Statement stat;
	
	
	public Exp2Sql_2(String dbN){
		miDB = dbN;
		con = null;
		stat = null;
		try {
			Class.forName("org.gjt.mm.mysql.Driver").newInstance();
		    String url = "jdbc:mysql://localhost/mysql?user=root&rewriteBatchedStatements=true";
			
			con = DriverManager.getConnection(url,user,pass);
			// In MySQL a CREATE TABLE commits implicitly, so a frame's inserts are committed when
			// writeEndFrame creates the next frame's tables.
			con.setAutoCommit(false);
			con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			
			stat = con.createStatement();
			
			// The database is always dropped first, if it exists.
			stat.executeUpdate("DROP DATABASE IF EXISTS " + miDB);
			stat.executeUpdate("CREATE DATABASE " + miDB);
			// frame is 0 here, so the first tables are PC0 and RGB0.
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + frame +" (x int, y int, z int)");
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + frame +" (color int)");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void writeEndFrame(){
		frame++;
		try {
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + frame + " (x int, y int, z int)");
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + frame + " (color int)");
		}
		catch (Exception e) {
			e.printStackTrace();
		}			

	}

	public void writeVector(PVector v){

		try {
			// One statement round trip per point; floats go in as Java text, e.g. 1.5 becomes
			// "1.5".
			stat.executeUpdate("INSERT INTO " + miDB + "." + tA + frame + " (x, y, z) VALUES (" + v.x + "," + v.y +","+ v.z + ")");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void writeVector(float x,float y,float z){
		try {
			stat.executeUpdate("INSERT INTO " + miDB + "." + tA + frame + " (x, y, z) VALUES (" + x + "," + y +","+ z + ")");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	public void writeColor(int color){
		try {
			// Goes into the table of the current frame, the same suffix the points use.
			stat.executeUpdate("INSERT INTO " + miDB + "." + tB + frame + " (color) VALUES (" + color + ")"); 
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	/**
	 * The Statement is closed before the connection that created it.
	 */
	public void dispose(){
		if (stat != null){
			try {
				stat.close();
			}
			catch (SQLException sqle) {
			    }
		}
		if (con != null) {
			    try {
				     con.close();
			    }
			    catch (SQLException sqle) {
				     
			    }
			 }
	}

	/**
	 * frame equals the number of writeEndFrame calls.
	 */
	public void printFC(){
		System.out.println("TOTAL FRAMES: " + frame);
	}
}
