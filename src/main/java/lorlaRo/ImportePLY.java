package lorlaRo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import processing.core.PVector;

public class ImportePLY {
	ArrayList<PVector> pcv,pcv_old;		//a list of pvector array tha represent a frme in point clouds
	ArrayList<Integer> color,color_old;
	/**
	 * Starts at 1, so the first file read is path+"1.ply", and file 0 is reached only after
	 * wrapping.
	 */
	int index = 1;
	int cant;
	static int HEADERLASTLINE = 17;
	static int ELEMENTNUMBER2PARSE = 6;
	String path;
	//---------------------------------------------------------	
	
	public ImportePLY(String path, int cant) {
		this.cant = cant;
		this.path = path;
		pcv             = new ArrayList<PVector>();
		color 		    = new ArrayList<Integer>();
		pcv_old         = new ArrayList<PVector>();
		color_old 		= new ArrayList<Integer>();
		
		try {
			BufferedReader reader = new BufferedReader(new FileReader(this.path + index + ".ply"));
			int lnumber =0; int maxline=HEADERLASTLINE;
			String line = reader.readLine();
			while(line !=null){
				// Line 3 needs at least three space-separated tokens, and the third must parse as
				// an int: the vertex count. A value of 100 reads lines 18 to 117.
				if (lnumber==3){
					String[] svector = line.split(" ");
					maxline = HEADERLASTLINE + 1 + Integer.parseInt(svector[2]);
				}
				if(lnumber>HEADERLASTLINE && lnumber<maxline){
					String[] svector = line.split(" ");
					// Each vertex line needs at least seven space-separated tokens: three floats,
					// then red, green, blue and alpha ints.
					PVector vframe = new PVector(Float.parseFloat(svector[0]), Float.parseFloat(svector[1]), Float.parseFloat(svector[2]));
					Integer rgbframe  =   new Integer(color2int( Integer.parseInt(svector[3]), Integer.parseInt(svector[4]), Integer.parseInt(svector[5]), Integer.parseInt(svector[6]) ) );
					pcv.add(vframe);
					color.add(rgbframe); 
				}
				lnumber++;
				line = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {e.printStackTrace();}
	}
	//---------------------------------------------------------	
	public ArrayList<PVector> getNextPCFrame() {return pcv;}
	public ArrayList<Integer> getNextColorFrame() {	return color;}
	//---------------------------------------------------------	
	public ArrayList<PVector> getPastPCFrame() {	return pcv_old;}
	public ArrayList<Integer> getPastColorFrame() {	return color_old;}
	//---------------------------------------------------------	
	public void update(){
		index++;
		// With cant 3 the files visited are 1, 2, 0, 1, and so on.
		if (index == cant){
			index = 0;
		}
		// The old lists are filled before pcv is replaced, so they hold the same PVector objects
		// the caller saw as the current frame. New lists are made rather than cleared, so lists
		// already returned by the getters keep their contents.
		pcv_old         = new ArrayList<PVector>();
		color_old 		= new ArrayList<Integer>();
		for(int i = 0; i<pcv.size(); i++){
			pcv_old.add(pcv.get(i));
			color_old.add(color.get(i));
		}
		pcv             = new ArrayList<PVector>();
		color 		    = new ArrayList<Integer>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(this.path + index +".ply"));
			int lnumber =0; int maxline=HEADERLASTLINE;
			String line = reader.readLine();
			while(line !=null){
				if (lnumber==3){
					String[] svector = line.split(" ");
					maxline = HEADERLASTLINE + 1 + Integer.parseInt(svector[2]);
				}
				if(lnumber>HEADERLASTLINE && lnumber<maxline){
					String[] svector = line.split(" ");
					PVector vframe = new PVector(Float.parseFloat(svector[0]), Float.parseFloat(svector[1]), Float.parseFloat(svector[2]));
					Integer rgbframe  =   new Integer(color2int( Integer.parseInt(svector[3]), Integer.parseInt(svector[4]), Integer.parseInt(svector[5]), Integer.parseInt(svector[6]) ) );
					pcv.add(vframe);
					color.add(rgbframe); 
				}
				lnumber++;
				line = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {e.printStackTrace();}
		
	}
	//---------------------------------------------------------	
	public int color2int(int r, int g, int b, int a) {
		if(a>255) a = 255; else if(a<0) a=0;
		if(r>255) r = 255; else if(r<0) r=0;
		if(g>255) g = 255; else if(g<0) g=0;
		if(b>255) b = 255; else if(b<0) b=0;
		// Each channel is clamped to 0..255 and packed as alpha, red, green, blue bytes. For
		// example, r=255, g=128, b=0, a=255 gives 0xFFFF8000, which is negative as an int.
		return  (a << 24) | (r << 16) | (g << 8) | b;
	}
}
