/*
 * Writes point clouds and colors into a MySQL database with one pair of tables per frame: PC<n>
 * for coordinates and RGB<n> for colors. Points and colors are queued with addBatch. writeEndFrame
 * sends the queued rows, increments frame and creates the next frame's tables, so the tables for
 * frame 0 exist before the first write.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import processing.core.PVector;

public class Exp2Sql {
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	/**
	 * Starts at 0 and serves both as table suffix and as the value bound into each row.
	 */
	int frame;
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	PreparedStatement ps1, ps2;
	
	public Exp2Sql(String dbN){
		miDB = dbN;
		con = null;
		Statement stat = null;
		try {
			Class.forName("org.gjt.mm.mysql.Driver").newInstance();
		    String url = "jdbc:mysql://localhost/mysql";
			con = DriverManager.getConnection(url,user,pass);  
			stat = con.createStatement();
		
		// The database is always dropped first, if it exists.
		stat.executeUpdate("DROP DATABASE IF EXISTS " + miDB);
		stat.executeUpdate("CREATE DATABASE " + miDB);
		// frame is 0 here, giving PC0 and RGB0.
		stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + frame +" (x int, y int, z int)");
		stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + frame +" (color int)");
		
		
		stat.close();
		
		ps1 = con.prepareStatement("INSERT INTO " + miDB + "." + tA + "? VALUES(?,?,?)");
		ps2 = con.prepareStatement("INSERT INTO " + miDB + "." + tB + "? VALUES(?)");

		
		}
		catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	
	public void writeEndFrame(){
		// Values are bound at addBatch time, so rows already queued keep the old frame number
		// although it is incremented first.
		frame++;
		Statement stat = null;
		try
		{
				ps1.executeBatch();
				ps2.executeBatch();
			    stat = con.createStatement();
				stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + frame + " (x int, y int, z int)");
				stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + frame + " (color int)");
				stat.close();
				
		}
		catch (Exception e) {
		e.printStackTrace();
		}			

	}

	public void writeVector(PVector v){
		try {
				ps1.setInt(1,frame);
				// Coordinates are truncated to int: 3.9 becomes 3 and -3.9 becomes -3.
				ps1.setInt(2,(int) v.x);
				ps1.setInt(3,(int) v.y);
				ps1.setInt(4,(int) v.z);
				ps1.addBatch();
				ps1.clearParameters();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public void writeVector(float x,float y,float z){
		writeVector(new PVector(x, y, z));
	}	
	
	public void writeColor(int color){
		try {
				ps2.setInt(1,frame);
				ps2.setInt(2,color);
				ps2.addBatch();
				ps2.clearParameters();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}	
	
	/**
	 * Rows queued since the last writeEndFrame are sent only by that method, so it must run before
	 * dispose to keep the last frame.
	 */
	public void dispose(){
		if (ps1 != null){
			try {
				ps1.close();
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
