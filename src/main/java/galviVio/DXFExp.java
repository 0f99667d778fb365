/*
 * Records raw Processing drawing into DXF files named name plus version; each endRec closes the
 * file and bumps version.
 */
package galviVio;

import processing.core.PApplet;

public class DXFExp 
{
  PApplet parent;
  String name;
  int version;
    
  public DXFExp(PApplet p, String n)
  {
    parent = p;
    name=n;
    version = 0;
  }
  
  public void beginRec()
  {
    parent.beginRaw("processing.dxf.RawDXF",name+version+".dxf");
  }
  
  public void endRec()
  {
    parent.endRaw();
    version++;
  }
}
