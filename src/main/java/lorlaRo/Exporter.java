/*
 * Writes point-cloud frames as text to a file. The constructor opens a writer on an absolute path.
 * writeVector calls append "x,y,z;" or "color;" entries, writeEndFrame ends the line for one frame
 * and counts it, and dispose flushes and closes the writer. One frame per line with entries ended
 * by ';' is the layout Importer_ parses.
 */
package lorlaRo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import processing.core.PVector;

public class Exporter {
	File             file;			//where to save the file to
	PrintWriter      writer;		//the writer
	int frame;
	//---------------------------------------------------------	
	
	public Exporter(String path) {
		if (path != null) {
			file = new File(path);
			if (!file.isAbsolute()) {
				file = null;
			}
		}
		// A null or a relative path both end here with a RuntimeException. FileWriter then
		// replaces any content the file already had, and an open failure is rethrown wrapped.
		if (file == null) {
			throw new RuntimeException("requires an absolute path "
					+ "for the location of the output file.");
		}
		if (writer == null) {
			try {
				writer = new PrintWriter(new FileWriter(file));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	//---------------------------------------------------------	
	public void println(String what){
		writer.println(what);
	}
	//---------------------------------------------------------	
	public void writeVector(PVector v){//write a vector
		// Casting truncates toward zero, so (1.9, -2.7, 3.0) is written as "1,-2,3;".
		writer.print((int)v.x+",");
		writer.print((int)v.y+",");
		writer.print((int)v.z+";");
	}
	public void writeVector(int color){//write a color
		writer.print(color+";");
	}
	//---------------------------------------------------------	
	public void writeVector(float px, float py, float pz){//write a vector
		// Unlike the PVector overload, values keep their fractional text, so 1.5 is written as
		// "1.5,".
		writer.print(px+",");
		writer.print(py+",");
		writer.print(pz+";");
	}
	//---------------------------------------------------------
	public void writeEndFrame(){
		writer.println();
		frame++;
	}
	//---------------------------------------------------------
	public void dispose(){
		// dispose must be the last call, since writer is null afterwards.
		writer.flush();
		writer.close();
		writer = null;
	}
	public void printFC(){
		System.out.println("TOTAL FRAMES: " + frame);
	}
}
