/*
 * Reads the same two-file layout as CopyOfImporter but stores each frame's points in a toxiclibs
 * PointOctree for spatial lookup, beside a position-indexed color array. Point data is printed to
 * standard output while loading and on each frame fetch. update advances index, wrapping to 0
 * after the last frame.
 */
package lorlaRo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import toxi.geom.PointOctree;
import toxi.geom.Vec3D;

public class CopyOfImporter_ {
	
	ArrayList<PointOctree> pcv = new ArrayList<PointOctree>();
	ArrayList<Integer[]> color = new ArrayList<Integer[]>();
	
	int index;
	public CopyOfImporter_(String path1,String path2){
		try {  
		      BufferedReader readerV = new BufferedReader(new FileReader(path1));  
		      BufferedReader readerRGB = new BufferedReader(new FileReader(path2));  
		      String line = readerV.readLine();  
		      while (line != null) {  
		        String[] point = line.split(";");
		        // As in CopyOfImporter, a missing color line makes readLine return null and this
		        // call throw.
		        String[] pixelRGB = readerRGB.readLine().split(";");
		        // A new octree per frame, with its origin at the zero vector and a volume size of
		        // 2000.
		        PointOctree pcloud = new PointOctree(new Vec3D(),2000);
		        Integer[] rgbframe = new Integer[point.length];
		        for (int i = 0; i < point.length; i++){
		        	String[] svector = point[i].split(",");		        	
		        	pcloud.add(new Vec3D(Float.parseFloat(svector[0]),Float.parseFloat(svector[1]),Float.parseFloat(svector[2])));
		        	// Colors stay in line order and are not linked to the points stored in the
		        	// octree.
		        	rgbframe[i] = new Integer(Integer.parseInt(pixelRGB[i]));
		        	
		        			
		        }
		        System.out.println(pcloud.getPoints());
		        pcv.add(pcloud);
		        color.add(rgbframe);
		        line = readerV.readLine();  
		      }  
		      readerV.close();
		      readerRGB.close();
		      
		    } catch (IOException e) {  
		      e.printStackTrace();  
		    }
	}

	public PointOctree getNextPCFrame(){
		// Prints the frame's point count each time a frame is fetched.
		System.out.println(pcv.get(index).getPoints().size());
		return pcv.get(index);
	}
	
	public Integer[] getNextColorFrame(){
		return color.get(index);
	}
	
	public void update(){
		index++;
		if (index == color.size()) index = 0;
	}
}
