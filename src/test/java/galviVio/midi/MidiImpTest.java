/*
 * Tests MidiImp loading a file and splitting it into voices by pitch. referencia writes a 480-tick
 * reference with notes 50, 80 and 110 at velocities 1, 64 and 127, the last two both at tick 480.
 * The tests read it back either plainly or with 3 voices, and one test adds a phrase.
 */
package galviVio.midi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MidiImpTest {
	@TempDir
	Path dir;

	String referencia() throws Exception {
		Sequence s = new Sequence(Sequence.PPQ, 480);
		Track t = s.createTrack();
		t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 50, 1), 0));
		t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 80, 64), 480));
		t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 110, 127), 480));
		t.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 110, 0), 960));
		String archivo = dir.resolve("ref.mid").toString();
		try (FileOutputStream out = new FileOutputStream(archivo)) {
			new MidiExp(out).salva(s);
		}
		return archivo;
	}

	@Test
	void cargaUnArchivo() throws Exception {
		MidiImp imp = new MidiImp(referencia());
		assertEquals(480, imp.sequence.getResolution());
		assertEquals("0:144:50:1 480:144:80:64 480:144:110:127 960:128:110:0", MidiSeqTest.pista(imp.sequence.getTracks()[0]));
		// A missing file leaves sequence null instead of throwing.
		assertNull(new MidiImp(dir.resolve("no.mid").toString()).sequence);
	}

	@Test
	void separaVocesPorAltura() throws Exception {
		MidiImp imp = new MidiImp(referencia(), 3);
		Track[] t = imp.sequence.getTracks();
		assertEquals(6, t.length);
		// eventos is 3, one for each note-on in the reference.
		assertEquals(3, imp.eventos);
		// grave: 50 se pliega a 62; la velocidad baja da una articulacion casi entera
		assertEquals("0:144:62:1 476:144:62:0", MidiSeqTest.pista(t[0]));
		// acorde: sin hueco hasta el siguiente evento dura una negra
		assertEquals("480:145:80:64 960:145:80:0", MidiSeqTest.pista(t[1]));
		// agudo: 110 se pliega a 98; la velocidad alta da la articulacion minima
		assertEquals("480:146:98:127 480:146:98:0", MidiSeqTest.pista(t[2]));
		// The fourth of the six tracks carries no short messages.
		assertEquals("", MidiSeqTest.pista(t[3]));
	}

	@Test
	void agregaUnaFrase() throws Exception {
		MidiImp imp = new MidiImp(referencia(), 3);
		// The phrase goes to channel 2 (status 146) from tick 0, and each note takes one quarter
		// of 480 ticks. Articulation 0.5 ends the first note at 240, and a silent note 60 on
		// channel 1 closes the phrase at 960.
		imp.notas(new int[] { 60, 62 }, new float[] { 0.5f, 1 }, new float[] { 1, 1 }, new int[] { 90, 80 }, 2);
		List<String> frase = new ArrayList<String>();
		for (Track t : imp.sequence.getTracks()) {
			for (String e : MidiSeqTest.pista(t).split(" ")) {
				if (e.contains(":146:6") || e.startsWith("960:145:60")) frase.add(e);
			}
		}
		assertEquals(List.of("0:146:60:90", "240:146:60:0", "480:146:62:80", "960:146:62:0", "960:145:60:0"), frase);
	}
}
