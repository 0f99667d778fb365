/*
 * Checks the overloads of MidiSeq.notas and notasC by the exact events they put in a track, at 120
 * ticks per quarter. pista lists the short messages as tick:status:note:velocity. Status 144 is a
 * note-on on channel 0 and 145 one on channel 1, and a note-on with velocity 0 ends a note.
 */
package galviVio.midi;

import static org.junit.jupiter.api.Assertions.*;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

public class MidiSeqTest {
	/** Los mensajes cortos de una pista como "tick:estado:nota:velocidad". */
	static String pista(Track t) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < t.size(); i++) {
			MidiEvent e = t.get(i);
			if (e.getMessage() instanceof ShortMessage) {
				ShortMessage m = (ShortMessage) e.getMessage();
				s.append(s.length() > 0 ? " " : "").append(e.getTick() + ":" + m.getStatus() + ":" + m.getData1() + ":" + m.getData2());
			}
		}
		return s.toString();
	}

	static String pista(MidiSeq m) {
		return pista(m.sequence.getTracks()[0]);
	}

	@Test
	void formasDeUnaPista() {
		MidiSeq m = new MidiSeq();
		// With 0 as the second argument, only note-ons are written, one every 120 ticks at
		// velocity 100.
		m.notas(new int[] { 60, 62, 64 }, 0);
		assertEquals("0:144:60:100 120:144:62:100 240:144:64:100", pista(m));

		m = new MidiSeq();
		m.notas(new int[] { 60, 62 });
		// Note-offs come as velocity 0 at the next onset, and a silent note 60 closes the track at
		// 240.
		assertEquals("0:144:60:100 120:144:60:0 120:144:62:100 240:144:62:0 240:144:60:0", pista(m));

		// cada fila empieza de nuevo en 0
		m = new MidiSeq();
		m.notas(new int[][] { { 60, 62 }, { 64 } });
		assertEquals("0:144:60:100 0:144:64:100 120:144:60:0 120:144:62:100 120:144:64:0 240:144:62:0", pista(m));

		m = new MidiSeq();
		m.notas(new float[] { 1, 0.5f, 2 });
		// Lengths of 1, 0.5 and 2 quarters give onsets at 0, 120 and 180 and an end at 420.
		assertEquals("0:144:67:100 120:144:67:0 120:144:67:100 180:144:67:0 180:144:67:100 420:144:67:0 420:144:67:0", pista(m));

		// cada fila sigue a la anterior tras una negra
		m = new MidiSeq();
		m.notas(new int[][] { { 60, 62 }, { 64 } }, new float[][] { { 0.5f, 1 }, { 1 } });
		// Here the floats shorten each one-quarter note: 0.5 ends note 60 at 60, while note 62
		// still starts at 120.
		assertEquals("0:144:60:100 60:144:60:0 120:144:62:100 240:144:62:0 240:144:60:0 360:144:64:100 480:144:64:0 480:144:60:0", pista(m));

		m = new MidiSeq();
		m.notas(new int[][] { { 60 } }, new float[][] { { 0.5f } }, new float[][] { { 2 } });
		// Articulation 0.5 of a 2-quarter length sounds for 120 ticks, and the track closes at
		// 240.
		assertEquals("0:144:60:100 120:144:60:0 240:144:60:0", pista(m));

		m = new MidiSeq();
		m.notas(new int[][] { { 60, 61 } }, new float[][] { { 0.5f, 0.5f } }, new float[][] { { 1, 1 } }, new int[][] { { 90, 80 } });
		assertEquals("0:144:60:90 60:144:60:0 120:144:61:80 180:144:61:0 240:144:60:0", pista(m));

		m = new MidiSeq();
		m.notas(new int[][] { { 60 }, { 62 } }, new float[][] { { 1 }, { 1 } }, new float[][] { { 1 }, { 1 } }, new int[][] { { 90 }, { 80 } }, new float[] { 0.5f, 0 });
		// The last array is the gap after each row in quarters, so row two starts at 120 + 0.5·120
		// = 180.
		assertEquals("0:144:60:90 120:144:60:0 120:144:60:0 180:144:62:80 300:144:62:0 300:144:60:0", pista(m));
	}

	@Test
	void formasConArticulacionYCanal() {
		// la nota muda final va por el canal 1
		MidiSeq m = new MidiSeq();
		m.notas(new int[] { 60 }, new float[] { 0.5f }, new float[] { 2 }, new int[] { 90 });
		assertEquals("0:144:60:90 120:144:60:0 240:145:60:0", pista(m));

		m = new MidiSeq();
		m.notas(new int[] { 60 }, new float[] { 1 }, new float[] { 1 }, new int[] { 90 }, 3);
		// An int last argument sets the notes' channel (3 gives status 147), but the closing
		// silent note stays on channel 1; with 0f it goes on channel 0.
		assertEquals("0:147:60:90 120:147:60:0 120:145:60:0", pista(m));

		m = new MidiSeq();
		m.notas(new int[] { 60 }, new float[] { 0.5f }, new float[] { 1 }, new int[] { 90 }, 0f);
		assertEquals("0:144:60:90 60:144:60:0 120:144:60:0", pista(m));
	}

	@Test
	void unaPistaPorFilaEnSuCanal() {
		MidiSeq m = new MidiSeq(2);
		m.notasC(new int[][] { { 60 }, { 62 } }, new float[][] { { 1 }, { 0.5f } }, new float[][] { { 1 }, { 1 } }, new int[][] { { 90 }, { 80 } });
		Track[] t = m.sequence.getTracks();
		assertEquals(2, t.length);
		assertEquals("0:144:60:90 120:144:60:0 120:144:60:0", pista(t[0]));
		// notasC puts row i in track i on channel i, and closes each track with a silent note 60
		// on that track's channel.
		assertEquals("0:145:62:80 60:145:62:0 120:145:60:0", pista(t[1]));
	}
}
