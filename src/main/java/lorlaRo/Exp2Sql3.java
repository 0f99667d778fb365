/*
 * Writes point clouds and colors into two local SQLite files through the de.bezier SQLite wrapper:
 * for each frame n, PC.db gets a table PC<n> of coordinates and RGB.db gets a table RGB<n> of
 * colors. Each write builds a SQL string with the values inline and runs it at once, so nothing is
 * buffered between calls. connect is checked before every statement, and when it fails that write
 * is skipped without notice.
 */
package lorlaRo;

import de.bezier.data.sql.SQLite;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import processing.core.PApplet;
import processing.core.PVector;

public class Exp2Sql3 {
	SQLite dbPC;
	SQLite dbRGB;
	String tA = "PC";
	String tB = "RGB";
	int frame;
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	Statement stat;
	
	public Exp2Sql3(PApplet p){
		dbPC = new SQLite(p, "PC.db");
		dbRGB = new SQLite(p, "RGB.db");
		if( dbPC.connect()){	
			dbPC.execute("CREATE TABLE " + tA +  frame + " (x int, y int, z int)");
		}
		if( dbRGB.connect())
		{
			dbRGB.execute("CREATE TABLE " + tB + frame +" (color int)");
		}

		
			
	}
	
	public void writeEndFrame(){
		// The next frame's tables are created as soon as a frame ends, so the final call leaves an
		// empty pair of tables.
		frame++;
		if(dbPC.connect()) {
			dbPC.execute("CREATE TABLE " + tA + frame + " (x int, y int, z int)");
		}
		if( dbRGB.connect())
		{
			dbRGB.execute("CREATE TABLE " + tB + frame + " (color int)");
		}
	}

	public void writeVector(PVector v){

		if(dbPC.connect()) {
			// Floats go in as Java text, e.g. 1.5 becomes "1.5".
			dbPC.execute("INSERT INTO " + tA + frame + " (x, y, z) VALUES (" + v.x + "," + v.y +","+ v.z + ")");
		}
	}
	
	public void writeVector(float x,float y,float z){
		if(dbPC.connect()) {
			dbPC.execute("INSERT INTO " + tA + frame + " (x, y, z) VALUES (" + x + "," + y +","+ z + ")");
		}

	}	
	
	public void writeColor(int color){
		if(dbRGB.connect()) {
			dbRGB.execute("INSERT INTO " + tB + frame + " (color) VALUES (" + color + ")"); 
		}
	}	
	
	/**
	 * Both SQLite handles are closed; stat and con are closed only if set.
	 */
	public void dispose(){
		dbPC.close();
		dbRGB.close();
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
