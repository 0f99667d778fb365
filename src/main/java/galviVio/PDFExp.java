/*
 * Wraps a Processing sketch's PDF export. The rec methods start recording into a file named from
 * name plus version. The stop methods end the recording and increment version, so the next
 * recording gets a new file name. record is a flag that callers can test, and pauseRec clears it
 * without ending the recording.
 */
package galviVio;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.pdf.PGraphicsPDF;

public class PDFExp {
	PApplet parent;
	String name;
	public boolean record;
	int version;
	public PDFExp(PApplet p, String s) {
		parent = p;
		name = s;
		version = 0;
	}
	public void recThis() {
		parent.beginRecord("processing.pdf.PGraphicsPDF", name + version + "-####.pdf");
		record = true;
	}
	public void recThis3D() {
		PGraphicsPDF pdf = (PGraphicsPDF) parent.beginRaw("processing.pdf.PGraphicsPDF", name + version + ".pdf");
		pdf.strokeJoin(PConstants.MITER);
		pdf.strokeCap(PConstants.SQUARE);
		pdf.fill(255);
		pdf.noStroke();
		// Paints a white rectangle over the whole sketch as the raw PDF's background.
		pdf.rect(0, 0, parent.width, parent.height);
		record = true;

	}
	public void recAll() {
		parent.beginRecord("processing.pdf.PGraphicsPDF", name + version + "-####.pdf");
		record = true;
	}
	public void pauseRec() {
		record = false;
	}
	public void stopRec() { 
		parent.endRecord();
		version++;
		record = false; 
		// stopRec and endRec also close the sketch through exit, while stopRec3D leaves it
		// running.
		parent.exit();
		
	}
	public void stopRec3D() { 
		parent.endRaw();
		version++;
		record = false;
	}
	public void endRec() {
		parent.endRecord();
		version++;
		record = false;
		parent.exit();
	}
}
