/*
 * Loads frames in the CopyOfExporter text format, plus a color file whose line n holds the
 * semicolon-separated color ints for the points on line n, matched by position. Callers read the
 * current frame with the get methods and call update to move to the next.
 */
package lorlaRo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import toxi.geom.Vec3D;

public class CopyOfImporter {
	ArrayList<Vec3D[]> pcv = new ArrayList<Vec3D[]>(); //por cada frame, arreglo de puntos
	ArrayList<Integer[]> color = new ArrayList<Integer[]>();
	int index;
	
	public CopyOfImporter(String path1,String path2){
		try {  
		      BufferedReader readerV = new BufferedReader(new FileReader(path1));  
		      BufferedReader readerRGB = new BufferedReader(new FileReader(path2));  
		      String line = readerV.readLine();  
		      while (line != null) {  
		        // The "#" that CopyOfExporter writes at the end of each frame is not a point.
		        String[] frame = line.replace("#", "").split(";");
		        // The color file needs a line for every vector line, or readLine returns null and
		        // this call throws; each color line needs at least as many entries as its point
		        // line.
		        String[] framergb = readerRGB.readLine().split(";");
		        // split drops the trailing empty piece, so "1.0,2.0,3.0;4.0,5.0,6.0;" yields two
		        // points, not three.
		        Vec3D[] vframe = new Vec3D[frame.length];
		        Integer[] rgbframe = new Integer[frame.length];
		        for (int i = 0; i < frame.length; i++){
		        	String[] svector = frame[i].split(",");		        	
		        	vframe[i] = new Vec3D(Float.parseFloat(svector[0]),Float.parseFloat(svector[1]),Float.parseFloat(svector[2]));
		        	rgbframe[i] = new Integer(Integer.parseInt(framergb[i]));
		        			
		        }
		        pcv.add(vframe); //1 frame
		        color.add(rgbframe);
		        line = readerV.readLine();  
		      }  
		      readerV.close();
		      readerRGB.close();
		      
		    } catch (IOException e) {  
		      // On a read error the frames parsed so far stay loaded.
		      e.printStackTrace();  
		    }
	}

	public Vec3D[] getNextPCFrame(){
		return pcv.get(index);
	}
	
	public Integer[] getNextColorFrame(){
		return color.get(index);
	}
	
	/**
	 * With 3 frames index runs 0, 1, 2, 0; with no frames the get methods throw.
	 */
	public void update(){
		index++;
		if (index == color.size()) index = 0;
	}
}
