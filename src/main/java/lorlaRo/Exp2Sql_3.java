/*
 * Writes point clouds and colors into two MySQL tables, PC and RGB, which carry the frame number
 * in each row instead of using one table per frame. Rows are queued with addBatch and sent in
 * chunks: writeEndFrame flushes both batches once the queued count reaches chunkSize, and dispose
 * sends whatever is left. chunkSize is read from a properties source through Propiedades.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import galviVio.Propiedades;

import processing.core.PVector;

public class Exp2Sql_3 {
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	int frame;
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	PreparedStatement ps1,ps2;
	/**
	 * Counts points and colors queued since the last flush.
	 */
	int counter;
	/**
	 * The 20000 initial value is always replaced in the constructor.
	 */
	int chunkSize = 20000;
	
	public Exp2Sql_3(String dbN, boolean overwrite, String properties){
		miDB = dbN;
		con = null;
		
		// A non-numeric value makes parseInt throw NumberFormatException before any connection is
		// opened.
		chunkSize = Integer.parseInt(Propiedades.getPropiedad(properties, "chunkSize"));
		
		Statement stat = null;
		try {
			Class.forName("org.gjt.mm.mysql.Driver").newInstance();
		    String url = "jdbc:mysql://localhost/mysql?user=root&rewriteBatchedStatements=true";
			
			con = DriverManager.getConnection(url,user,pass);
			
			stat = con.createStatement();
			
			// Without overwrite, an existing database makes CREATE DATABASE throw, and the catch
			// leaves ps1 and ps2 null.
			if (overwrite) stat.executeUpdate("DROP DATABASE IF EXISTS " + miDB);
			stat.executeUpdate("CREATE DATABASE " + miDB);
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + " (frame int, x int, y int, z int)");
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + " (frame int, color int)");
			
			
			stat.close();
			
			ps1 = con.prepareStatement("INSERT INTO " + miDB + "." + tA + " VALUES(?,?,?,?)");
			ps2 = con.prepareStatement("INSERT INTO " + miDB + "." + tB + " VALUES(?,?)");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void writeEndFrame(){
		frame++;
		
		// The check runs only at frame ends, so a batch can pass chunkSize by up to a whole frame.
		// With chunkSize 20000 and frames of 8000 points plus 8000 colors, counter reaches 16000
		// after one frame and 32000, with a flush, after the second.
		if (counter >= chunkSize)
		{
			try
			{
				ps1.executeBatch();
				ps2.executeBatch();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			counter = 0;
			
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
			counter++;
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
			counter++;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void dispose(){
		if (ps1 != null){
			try {
				// Sends the rows queued since the last chunk flush before closing.
				ps1.executeBatch();
				ps2.executeBatch();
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
