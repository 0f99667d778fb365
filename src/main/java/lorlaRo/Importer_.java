/*
 * Loads a whole recording at once from two text files with one frame per line. Lines in path1 hold
 * points as "x,y,z;" entries, and lines in path2 hold the matching integer colors separated by
 * ';', the layout Exporter writes. Each frame becomes a toxiclibs PointOctree and an Integer
 * array; the getters serve the frame at index, and update cycles it.
 */
package lorlaRo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import toxi.geom.PointOctree;
import toxi.geom.Vec3D;

public class Importer_ {
	ArrayList<PointOctree> pcv;		//a list of octrees, each one a frame of the point cloud
	ArrayList<Integer[]> color;
	int index;
	//---------------------------------------------------------	
	
	public Importer_(String path1, String path2 ) {
		pcv             = new ArrayList<PointOctree>();
		color 		    =new ArrayList<Integer[]>();
	
		try {
			BufferedReader readerV = new BufferedReader(new FileReader(path1));
			BufferedReader readerRGB = new BufferedReader(new FileReader(path2));
			String line_v = readerV.readLine();
			
			while(line_v !=null){
				// parsear ---------------------
				String[] point = line_v.split(";");
				// The color file is read in step with the point file, so it needs at least as many
				// lines, and each line at least as many entries as its points line.
				String[] pixelRGB = readerRGB.readLine().split(";");
				PointOctree pcloud			= new PointOctree(new Vec3D(), 2000);
				Integer[]   rgbframe        = new Integer[point.length];
				for(int i = 0; i<point.length;i++){
					String[] svector = point[i].split(",");
					pcloud.add(new Vec3D( Float.parseFloat(svector[0]), Float.parseFloat(svector[1]), Float.parseFloat(svector[2]) ));
					rgbframe[i]= new Integer(Integer.parseInt(pixelRGB[i]));
				}
				System.out.println(pcloud.getPoints());
				pcv.add(pcloud);
				color.add(rgbframe); 
				line_v = readerV.readLine();
			}
			readerV.close();
			readerRGB.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	public PointOctree getNextPCFrame(){
		System.out.println(pcv.get(index).getPoints().size());
		return pcv.get(index);
	}
	public Integer[] getNextColorFrame(){
		return color.get(index);
	}
	public void update(){
		index++;
		// Wraps at the number of frames loaded.
		if (index==color.size()){
			index = 0;
		}
	}
}
