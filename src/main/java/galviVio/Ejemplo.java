package galviVio;

import java.io.FileOutputStream;

import galviVio.midi.MidiExp;
import galviVio.midi.MidiSeq;
import lorlaRo.Exporter;
import lorlaRo.Importer__;
import processing.core.PApplet;
import processing.core.PVector;

/*
 * Ejemplo: una curva de Curvas hecha notas MIDI y guardada en ejemplo.mid,
 * y un frame de nube de puntos escrito con Exporter y leido con Importer__
 */
public class Ejemplo extends PApplet{
	@Override
	public void setup(){
		size(400, 400);
		// curva logaritmica de 8 notas, del do central al do agudo
		float[] curva = Curvas.curva("log", 60, 72, 8);
		int[] notas = new int[curva.length];
		for (int i=0;i<notas.length;i++) notas[i] = round(curva[i]);
		MidiSeq seq = new MidiSeq();
		seq.notas(notas);
		try {
			FileOutputStream out = new FileOutputStream(sketchPath("ejemplo.mid"));
			new MidiExp(out).salva(seq.sequence);
			out.close();
		} catch (Exception e) {e.printStackTrace();}

		// un punto por nota, mas alto cuanto mas aguda
		Exporter pc = new Exporter(sketchPath("ejemplo_pc.txt"));
		Exporter rgb = new Exporter(sketchPath("ejemplo_rgb.txt"));
		for (int i=0;i<notas.length;i++){
			pc.writeVector(new PVector(25+i*50, 1000-notas[i]*12, 0));
			rgb.writeVector(color(255, 0, i*30));
		}
		pc.writeEndFrame();
		rgb.writeEndFrame();
		pc.dispose();
		rgb.dispose();

		Importer__ imp = new Importer__(sketchPath("ejemplo_pc.txt"), sketchPath("ejemplo_rgb.txt"));
		background(255);
		for (int i=0;i<imp.getNextPCFrame().length;i++){
			fill(imp.getNextColorFrame()[i]);
			ellipse(imp.getNextPCFrame()[i].x, imp.getNextPCFrame()[i].y, 20, 20);
		}
	}
}
