/*
 * Writes point clouds as text to one file: each point becomes "x,y,z;" on the current line and
 * each frame is closed by a "#" line, so a frame reads like "1.0,2.0,3.0;4.0,5.0,6.0;#".
 */
package lorlaRo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import processing.core.PVector;

public class CopyOfExporter {
	
	File file;
	PrintWriter writer;
	
	public CopyOfExporter(String path){
		
		if (path != null) {
		      file = new File(path);
		      // A relative path is turned into a null file, which leads to the exception below.
		      if (!file.isAbsolute()) file = null;
		    }
		    if (file == null) {
		      throw new RuntimeException("requires an absolute path " +
		        "for the location of the output file.");
		    }

		    if (writer == null) {
		      try {
		          // FileWriter truncates an existing file, and an IOException is rethrown
		          // unchecked.
		          writer = new PrintWriter(new FileWriter(file));
		        }
		      catch (IOException e) {
		        throw new RuntimeException(e);
		      }
		    }
	}
	
	public void println(String what){
		writer.println(what);
	}
	
	public void writeVector(PVector v){
	  writer.print(v.x + ",");
	  writer.print(v.y + ",");
	  writer.print(v.z + ";");  
	}
	
	public void writeVector(float x,float y,float z){
		  writer.print(x + ",");
		  writer.print(y + ",");
		  writer.print(z + ";");  
		}
	public void writeEndFrame(){
		writer.println("#");
	}
	
	/**
	 * After this call writer is null, so no write method may be called again.
	 */
	public void dispose(){
	writer.flush();
	writer.close();
	writer = null;
	}

}
