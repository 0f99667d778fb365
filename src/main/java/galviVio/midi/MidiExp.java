/*
 * Writes a Sequence to the stream given at construction as a type 1 MIDI file; both methods do the
 * same write and only print a message on IOException.
 */
package galviVio.midi;

import java.io.IOException;
import java.io.OutputStream;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

public class MidiExp {
  OutputStream out;

  public MidiExp(OutputStream s) {
    this.out = s;
  }

  public void salva(Sequence s) {
    try {
      MidiSystem.write(s, 1, out);
    } catch (IOException IOerror) {
      System.out.println("Whoops!!");
    }
  }

  public void lee(Sequence s) {
    try {
      MidiSystem.write(s, 1, out);
    } catch (IOException IOerror) {
      System.out.println("Whoops!!");
    }
  }
}
