/*
 * Builds a new MySQL database miDB from the databases named miDB plus "5" and miDB plus "6",
 * keeping an in-memory copy. Frames from the first are renumbered to drop frame 14, and four
 * frames from the second are appended as frames 43 to 46. Every row inserted into the new tables
 * is also added to pcv and color at the same frame index. All the work runs in the constructor;
 * afterwards the getters only read the arrays.
 */
package lorlaRo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import processing.core.PVector;

// copia los frames de las bases miDB+"5" y miDB+"6" en una base nueva miDB
public class EditDB1 {
	/**
	 * pcv[f] and color[f] hold the points and colors of new frame f.
	 */
	ArrayList<PVector>[] pcv; //por cada frame, arreglo de puntos
	ArrayList<Integer>[] color;
	int index;
	/**
	 * One past the highest frame number in the first source; it stays 0 if that table has no rows.
	 */
	int ultimo;
	String miDB;
	String tA = "PC";
	String tB = "RGB";
	String user = "root";
	String pass = "YOUR_DB_PASSWORD";
	Connection con;
	PreparedStatement ps1, ps2;
	PreparedStatement ps3, ps4;
	
	
	
	public EditDB1(String db, boolean overwrite){
		miDB = db;
		con = null;
		Statement stat = null;
		ps1 = null; 
		ps2 = null;
		try {
			Class.forName("org.gjt.mm.mysql.Driver").newInstance();
			String url = "jdbc:mysql://localhost/mysql";
			
			
			con = DriverManager.getConnection(url,user,pass);  
			stat = con.createStatement();
			
			// Without overwrite, an existing miDB makes CREATE DATABASE throw; the catch below
			// then skips all copying and pcv stays null.
			if (overwrite) stat.executeUpdate("DROP DATABASE IF EXISTS " + miDB);
			stat.executeUpdate("CREATE DATABASE " + miDB);
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tA + " (frame int, x int, y int, z int)");
			stat.executeUpdate("CREATE TABLE " + miDB + "." + tB + " (frame int, color int)");
			ps1 = con.prepareStatement("select frame, x, y, z from " + miDB + "?." + tA +  " where frame=?"); 
			ps2 = con.prepareStatement("select frame, color from " + miDB + "?." + tB +  " where frame=?"); 
			ps3 = con.prepareStatement("INSERT INTO " + miDB + "." + tA +  " VALUES(?,?,?,?)");
			ps4 = con.prepareStatement("INSERT INTO " + miDB + "." + tB +  " VALUES(?,?)");
			
			ResultSet rs;
			
			// Only the highest frame number is read, e.g. highest 43 gives ultimo 44.
			rs = stat.executeQuery ("SELECT frame FROM " + miDB + "5." + tA + " ORDER BY frame DESC LIMIT 1");
			while (rs.next()) {
				ultimo = rs.getInt("frame") + 1;
				System.out.println(ultimo);
				}
			rs.close();
			// un frame por posicion, hasta el ultimo de los 4 que se agregan en 43
			pcv = new ArrayList[Math.max(ultimo, 47)];
			// color gets the same length so both arrays share frame indices.
			color = new ArrayList[pcv.length];
			for (int i = 0; i < pcv.length; i++){
				pcv[i] = new ArrayList<PVector>();
				color[i] = new ArrayList<Integer>();
			}
			//unir todo en conjunto
			for (int i = 0; i < ultimo; i++){
				// Source frame i goes to new frame i when i < 14 and to i - 1 when i > 14; frame
				// 14 is read but not written. With ultimo 44, source frames 15 to 43 become new
				// frames 14 to 42.
				ps1.setInt(1,5);
				ps1.setInt(2,i);
				ps1.addBatch();
				rs = ps1.executeQuery();
				ps1.clearParameters();
				ps2.setInt(1,5);
				ps2.setInt(2,i);
				ps2.addBatch();
				ResultSet rs2 = ps2.executeQuery(); 
				ps2.clearParameters();
				while (rs.next()){
					if(i < 14){
						ps3.setInt(1,i);
						ps3.setInt(2,rs.getInt("x"));
						ps3.setInt(3,rs.getInt("y"));
						ps3.setInt(4,rs.getInt("z"));
						ps3.addBatch();
						pcv[i].add(new PVector(rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
						ps3.clearParameters();
					}
					else if (i > 14) {
						ps3.setInt(1,i-1);
						ps3.setInt(2,rs.getInt("x"));
						ps3.setInt(3,rs.getInt("y"));
						ps3.setInt(4,rs.getInt("z"));
						ps3.addBatch();
						pcv[i-1].add(new PVector(rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
						ps3.clearParameters();
					}
				}
				rs.close();
								
				while (rs2.next())
				{
					if (i < 14)	{
						ps4.setInt(1,i);
						ps4.setInt(2,rs2.getInt("color"));
						ps4.addBatch();
						color[i].add(rs2.getInt("color"));
						ps4.clearParameters();
					}
					else if (i > 14) {
						ps4.setInt(1,i-1);
						ps4.setInt(2,rs2.getInt("color"));
						ps4.addBatch();
						color[i-1].add(rs2.getInt("color"));
						ps4.clearParameters();
					}
					
				}
				rs2.close();
				
				// Each source frame's inserts are sent as one batch before the next frame is read.
				ps3.executeBatch();
				ps4.executeBatch();
				
			}
			
			//unir dos mas mas
			for (int i = 0; i < 4; i++){
				// Frames 0 to 3 of the second source become new frames 43 to 46, which is why pcv
				// has at least 47 slots. If ultimo is above 44, these rows are added to frames
				// already filled from the first source, e.g. ultimo 50 puts source frames 44 to 47
				// in those slots too.
				ps1.setInt(1,6);
				ps1.setInt(2,i);
				ps1.addBatch();
				rs = ps1.executeQuery();
				ps1.clearParameters();
				ps2.setInt(1,6);
				ps2.setInt(2,i);
				ps2.addBatch();
				ResultSet rs2 = ps2.executeQuery(); 
				ps2.clearParameters();
				while (rs.next()){
			
						ps3.setInt(1,43+i);
						ps3.setInt(2,rs.getInt("x"));
						ps3.setInt(3,rs.getInt("y"));
						ps3.setInt(4,rs.getInt("z"));
						ps3.addBatch();
						pcv[43+i].add(new PVector(rs.getInt("x"), rs.getInt("y"), rs.getInt("z")));
						ps3.clearParameters();
				}
				rs.close();
								
				while (rs2.next())
				{
						ps4.setInt(1,43+i);
						ps4.setInt(2,rs2.getInt("color"));
						ps4.addBatch();
						color[43+i].add(rs2.getInt("color"));
						ps4.clearParameters();
				}
				rs2.close();
				
				ps3.executeBatch();
				ps4.executeBatch();
				
			}
			
			
			stat.close();
		
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		// The frames are already in pcv and color, so the connection and its statements are closed.
		if (con != null) try { con.close(); } catch (Exception e) {}

		System.out.println("ACA");
	}
	
	/**
	 * Wraps to the last slot when index is 0.
	 */
	public ArrayList<PVector> getPastPCFrame(){
		if (index > 0) return pcv[index -1]; else return pcv[pcv.length-1];
	}
	
	/**
	 * Returns the frame at index without advancing it.
	 */
	public ArrayList<PVector> getNextPCFrame(){
		return pcv[index];
	}
	
	public ArrayList<Integer> getNextColorFrame(){
		return color[index];
	}
	
}
