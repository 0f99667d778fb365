/*
 * Drives MidiPlay against the Java Sound synthesizer, with a running sketch from Boceto.vacio.
 * suena reads the synthesizer's voice status to show that a note really sounds on a given channel,
 * so each step waits for that instead of a fixed time.
 */
package galviVio.midi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.sound.midi.Synthesizer;
import javax.sound.midi.VoiceStatus;

import org.junit.jupiter.api.Test;

import galviVio.Boceto;
import processing.core.PApplet;

public class MidiPlayTest {
	static boolean suena(Synthesizer s, int canal, int nota) {
		for (VoiceStatus v : s.getVoiceStatus()) {
			if (v.active && v.channel == canal && v.note == nota) return true;
		}
		return false;
	}

	@Test
	void tocaConElSintetizador() throws Exception {
		PApplet p = Boceto.vacio();
		MidiPlay mp = new MidiPlay(p);
		assertNotNull(mp.seq);

		PrintStream antes = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			mp.getMidiDevs();
		} finally {
			System.setOut(antes);
		}
		String lista = salida.toString();
		assertTrue(lista.startsWith("0: "));
		// getMidiDevs prints one numbered line for each entry in infos.
		assertEquals(mp.infos.length, lista.split("\n").length);

		mp.synthOn();
		mp.play(60, 100);
		// play sounds on channel 1 of the internal synthesizer.
		Boceto.espera(() -> suena(mp.synthesizer, 1, 60));

		mp.midiChannels[2].programChange(126);
		mp.cambia(2);
		// cambia steps the program with wraparound, 126 to 127 to 0. With false it steps back from
		// 0 to 127, and with true it steps forward again.
		assertEquals(127, mp.midiChannels[2].getProgram());
		mp.cambia(2);
		assertEquals(0, mp.midiChannels[2].getProgram());
		mp.cambia(2, false);
		assertEquals(127, mp.midiChannels[2].getProgram());
		mp.cambia(2, true);
		assertEquals(0, mp.midiChannels[2].getProgram());

		MidiSeq m = new MidiSeq();
		m.notas(new int[] { 72 }, new float[] { 1 }, new float[] { 4 }, new int[] { 100 });
		mp.load(m.sequence);
		assertEquals(1, mp.tracks.length);
		mp.seq.start();
		// The loaded sequence plays its note 72 on channel 0.
		Boceto.espera(() -> suena(mp.synthesizer, 0, 72));
		mp.seq.stop();

		int gervill = -1;
		for (int i = 0; i < mp.infos.length; i++) {
			if (mp.infos[i].getName().contains("Gervill")) gervill = i;
		}
		mp.setMidiOut(gervill, 16);
		mp.playO(65, 100, 3);
		Synthesizer out = (Synthesizer) mp.out;
		Boceto.espera(() -> suena(out, 3, 65));
		// After setMidiOut, playO sends to the opened Gervill device on channel 3 and not to the
		// internal synthesizer.
		assertFalse(suena(mp.synthesizer, 3, 65));
		out.close();
		mp.synthesizer.close();
	}
}
