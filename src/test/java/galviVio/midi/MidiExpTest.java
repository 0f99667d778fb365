/*
 * Writes a two-track MidiSeq with MidiExp and reads it back through the Java Sound MidiSystem. The
 * file must be type 1 and keep the 120-tick resolution and both tracks. Each track's short
 * messages must match the original, compared as text with MidiSeqTest.pista.
 */
package galviVio.midi;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MidiExpTest {
	@Test
	void salvaUnArchivoTipo1(@TempDir Path dir) throws Exception {
		MidiSeq m = new MidiSeq(2);
		m.notasC(new int[][] { { 60, 64 }, { 67 } }, new float[][] { { 1, 0.5f }, { 1 } }, new float[][] { { 1, 1 }, { 2 } }, new int[][] { { 90, 80 }, { 70 } });
		File f = dir.resolve("frase.mid").toFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			new MidiExp(out).salva(m.sequence);
		}
		assertEquals(1, MidiSystem.getMidiFileFormat(f).getType());
		Sequence leida = MidiSystem.getSequence(f);
		assertEquals(120, leida.getResolution());
		assertEquals(2, leida.getTracks().length);
		for (int i = 0; i < 2; i++) {
			assertEquals(MidiSeqTest.pista(m.sequence.getTracks()[i]), MidiSeqTest.pista(leida.getTracks()[i]));
		}
	}
}
