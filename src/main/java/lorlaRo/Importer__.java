/*
 * Loads two parallel text files as frames: each line of the first holds semicolon-separated x,y,z
 * vectors and the matching line of the second holds integer colors. Both getters return the frame
 * at index, and update advances it, wrapping to the first.
 */
package lorlaRo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import processing.core.PVector;

public class Importer__ 
{
  ArrayList<PVector[]> pcv = new ArrayList<PVector[]>();
  ArrayList<Integer[]> color = new ArrayList<Integer[]>();
  int index;
  
  public Importer__(String path1, String path2)
  {
    try
    {
      BufferedReader readerV = new BufferedReader(new FileReader(path1));
      BufferedReader readerRGB = new BufferedReader(new FileReader(path2));
      
      String line = readerV.readLine();
      while(line != null)
      { 
         // Aplicación de la funcion para separar los diferentes vectores.
         String[] frame = line.split(";");
         // One color line is read per vector line and indexed by the vector count, so it needs at
         // least as many entries.
         String[] framergb = readerRGB.readLine().split(";");
         
         // Declaración y asignación del array de vectores en un frame.
         PVector[] vframe = new PVector[frame.length];
         Integer[] rgbframe = new Integer[frame.length];
         
         for(int i = 0; i < frame.length;i++)
         {
           // Aplicación de la función para separar las componentes el vector.
           String[] svector = frame[i].split(",");
           vframe[i] = new PVector(Float.parseFloat(svector[0]), Float.parseFloat(svector[1]),Float.parseFloat(svector[2]));
           rgbframe[i] = new Integer(Integer.parseInt(framergb[i]));
         }
         
        pcv.add(vframe);
        color.add(rgbframe);
        
        line = readerV.readLine();
      }
      readerV.close();
      readerRGB.close();
      
    } catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public PVector[] getNextPCFrame()
  {
    return pcv.get(index);
  }
  
  public Integer[] getNextColorFrame()
  {
    return color.get(index);
  }
  
  public void update()
  {
    index ++;
    // Both lists gain one entry per line, so color.size() is also the frame count; e.g. with 3
    // frames index runs 0,1,2,0.
    if (index == color.size())index=0; //resetear posicion
  }
  
  
  
  
}
