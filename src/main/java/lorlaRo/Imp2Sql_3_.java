/*
 * Loads the first frames of a MySQL point-cloud database into memory and replays them in a loop.
 * Each constructor finds the frame count from the PC table and prepares one query per table
 * filtered by frame. It then reads frames 0 to n-1 into the pcv and color arrays, where n is the
 * smaller of that count and CHUNCK. After construction there is no database access: the getters
 * serve the slot at index or the slot before it, and update steps index around the loaded slots.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import processing.core.PVector;

public class Imp2Sql_3_ {
	ArrayList<PVector>[] pcv;
	ArrayList<Integer>[] color;
	int index;
	/**
	 * Highest frame number plus one. It stays 0 if the query finds no row or fails.
	 */
	int ultimo;
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	PreparedStatement ps1;
	PreparedStatement ps2;
	/**
	 * Caps how many frames are held in memory; the two-argument constructor replaces the default
	 * of 5.
	 */
	int CHUNCK = 5;
	//---------------------------------------------------------	
	public Imp2Sql_3_(String db) { // with current CHUNCK size
		miDB = db;
		con = null;
		Statement stat = null;
		ps1 = null;
		ps2 = null;
	    try {
	    	Class.forName ("org.gjt.mm.mysql.Driver").newInstance (); 	//load library
			String url = "jdbc:mysql://localhost/mysql";
			con = DriverManager.getConnection(url, user, pass);
			stat = con.createStatement();
			ResultSet rs = stat.executeQuery("SELECT frame FROM " + miDB+ "." + tA + " ORDER BY frame DESC LIMIT 1");
			while(rs.next()){
				ultimo = rs.getInt("frame") + 1;
				System.out.println(ultimo);
			}
			rs.close();
			// Each loop pass binds the frame number to the ? parameter.
			ps1 = con.prepareStatement("select frame, x, y, z from " + miDB+ "." + tA +" where frame=?");
			ps2 = con.prepareStatement("select frame, color from " + miDB+ "." + tB + " where frame=?");
		}catch (Exception e4){
			e4.printStackTrace ();
		}	
	    // With ultimo 12 and CHUNCK 5 there are 5 slots for frames 0 to 4. With ultimo 3 there are
	    // 3 slots, and an empty table gives none.
	    if(ultimo>CHUNCK){
			pcv = new ArrayList[CHUNCK];
			color = new ArrayList[CHUNCK];
		}else{
			pcv = new ArrayList[ultimo];
			color = new ArrayList[ultimo];
		}
	    System.out.println("ACA");
	    for(int i = 0; i<pcv.length; i++){
	    	pcv[i] = new ArrayList<PVector>();
	    	color[i] = new ArrayList<Integer>();
	    	try {
	    		ps1.setInt(1,i);ps1.addBatch();
	    		ResultSet rs = ps1.executeQuery();
	    		ps1.clearParameters();
	    		ps2.setInt(1,i);ps2.addBatch();
	    		ResultSet rs2 = ps2.executeQuery();
	    		ps2.clearParameters();
				// Points and colors of slot i come from separate result sets, so they pair up only
				// by the order in which each table returns its rows.
				while (rs.next()) {
					pcv[i].add(new PVector( rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
				}
				rs.close();
				while (rs2.next()) {
					color[i].add(new Integer(rs2.getInt("color")));
				}
				rs2.close();
			}catch (SQLException e){ e.printStackTrace();}
	    }
	}
	//---------------------------------------------------------	
	public Imp2Sql_3_(String db, int chunkSize) {
		miDB = db;
		CHUNCK = chunkSize;
		con = null;
		Statement stat = null;
		ps1 = null;
		ps2 = null;
	    try {
	    	Class.forName ("org.gjt.mm.mysql.Driver").newInstance (); 	//load library
			String url = "jdbc:mysql://localhost/mysql";
			con = DriverManager.getConnection(url, user, pass);
			stat = con.createStatement();
			ResultSet rs = stat.executeQuery("SELECT frame FROM " + miDB+ "." + tA + " ORDER BY frame DESC LIMIT 1");
			while(rs.next()){
				ultimo = rs.getInt("frame") + 1;
				System.out.println(ultimo);
			}
			rs.close();
			ps1 = con.prepareStatement("select frame, x, y, z from " + miDB+ "." + tA +" where frame=?");
			ps2 = con.prepareStatement("select frame, color from " + miDB+ "." + tB + " where frame=?");
		}catch (Exception e4){
			e4.printStackTrace ();
		}
	    if(ultimo>CHUNCK){
			pcv = new ArrayList[CHUNCK];
			color = new ArrayList[CHUNCK];
		}else{
			pcv = new ArrayList[ultimo];
			color = new ArrayList[ultimo];
		}
	    System.out.println("ACA");
	    for(int i = 0; i<pcv.length; i++){
	    	pcv[i] = new ArrayList<PVector>();
	    	color[i] = new ArrayList<Integer>();
	    	try {
	    		ps1.setInt(1,i);ps1.addBatch();
	    		ResultSet rs = ps1.executeQuery();
	    		ps1.clearParameters();
	    		ps2.setInt(1,i);ps2.addBatch();
	    		ResultSet rs2 = ps2.executeQuery();
	    		ps2.clearParameters();
				while (rs.next()) {
					pcv[i].add(new PVector( rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
				}
				rs.close();
				while (rs2.next()) {
					color[i].add(new Integer(rs2.getInt("color")));
				}
				rs2.close();
			}catch (SQLException e){ e.printStackTrace();}
	    }
	}
	//---------------------------------------------------------	
	public ArrayList<PVector> getPastPCFrame(){
		// Previous slot, wrapping around: with 5 slots, index 0 gives slot 4 and index 3 gives
		// slot 2.
		if(index>0){
			return pcv[index-1];
		}else{
			return pcv[pcv.length-1];
		}
	}
	public ArrayList<Integer> getPastColorFrame(){
		if(index>0){
			return color[index-1];
		}else{
			return color[color.length-1];
		}
	}
	/**
	 * Returns the cached list itself, so a caller's changes stay in it for later loops.
	 */
	public ArrayList<PVector> getNextPCFrame(){
		return pcv[index];
	}
	public ArrayList<Integer> getNextColorFrame(){
		return color[index];
	}
	//---------------------------------------------------------	
	public void update() {
		// Wraps at the slot count: with 5 slots the index runs 0, 1, 2, 3, 4, 0.
		index++;
		if(ultimo>CHUNCK){
			if (index==CHUNCK){
				index = 0;
			}
		}else{
			if (index==ultimo){
				index = 0;
			}
		}
	}
}
