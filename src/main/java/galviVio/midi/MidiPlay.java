/*
 * Plays notes either through an external MIDI device chosen by index or through the software
 * synthesizer, and can route a loaded Sequence to the same output. setMidiOut and synthOn each set
 * the receiver r that load and playO send to. setMidiOut indexes the device list that getMidiDevs
 * fills, so getMidiDevs must run first. play and cambia use the MidiChannel objects that synthOn
 * fills.
 */
package galviVio.midi;

import java.net.URL;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

import processing.core.PApplet;

public class MidiPlay {
  public Sequencer seq;
  static float PPQ;
  Sequencer.SyncMode syncM;
  Synthesizer synthesizer;
  Instrument[] instruments;
  public MidiChannel[] midiChannels;
  Soundbank sb;
  Receiver r;
  public Track[] tracks;
  MidiDevice.Info[] infos;
  MidiDevice out;

  public MidiPlay(PApplet p) {
    try {
      seq = MidiSystem.getSequencer(); 
      seq.getReceiver();
    }
    catch (Exception ex) {
      System.out.println("Whoops!!");
    }
  }

  public void getMidiDevs() {
    infos = MidiSystem.getMidiDeviceInfo();
    // The index printed here is the n that setMidiOut takes.
    for (int i=0; i<infos.length; i++) {
      System.out.println(i+": "+infos[i].getName());
    }
  }

  public void setMidiOut(int n, int ch) {
    try {
      // A device opened by an earlier call is closed before switching.
      if (out != null) out.close();
      out = MidiSystem.getMidiDevice(infos[n]);
      out.open();
      r=out.getReceiver();
    }
    catch (Exception ex) {
      System.out.println("Whoops!!");
    }
    // The new array holds ch null entries, not channel objects.
    midiChannels=new MidiChannel[ch];
  }

  public void synthOn() {
    try {
      // A synthesizer obtained by an earlier call is reused, so only the first call queries
      // MidiSystem.
      if (synthesizer == null && ((synthesizer = MidiSystem.getSynthesizer()) == null)) {
        System.out.println("getSynthesizer() failed!");
        return;
      }
      synthesizer.open();
      r=synthesizer.getReceiver();
    } 
    catch (Exception ex) { 
      ex.printStackTrace(); 
      return;
    }
    sb = synthesizer.getDefaultSoundbank();
    // Without a default soundbank, soundbank.gm is loaded from the classpath next to this class.
    if (sb == null) {
      URL url = MidiPlay.class.getResource("soundbank.gm");
      try {
        sb = MidiSystem.getSoundbank(url);
      } 
      catch (Exception ex) {
        ex.printStackTrace();
        return;
      }
      instruments = sb.getInstruments();
      synthesizer.loadAllInstruments(sb);
    }
    else {
      instruments = synthesizer.getDefaultSoundbank().getInstruments();
      synthesizer.loadAllInstruments(sb);
    }
    midiChannels=synthesizer.getChannels();
    // Sets program 0 on bank 0 for channels 0 to 4, which needs at least five channels.
    midiChannels[0].programChange(0, 0);
    midiChannels[1].programChange(0, 0);
    midiChannels[2].programChange(0, 0);
    midiChannels[3].programChange(0, 0);
    midiChannels[4].programChange(0, 0);
  }

  public void load(Sequence s) {
    try { 
      seq.open();
      seq.setSequence(s); 
      // The sequence's output goes through the first open transmitter to the current r.
      Transmitter t = seq.getTransmitters().get(0);
      t.setReceiver(r);
    } 
    catch (Exception ex) {
      System.out.println("Whoops!!");
    }
    tracks=seq.getSequence().getTracks();
  }

  public void play(int n, int v) {
      // This version is fixed to channel 1, while playO without a channel uses channel 0.
      midiChannels[1].noteOn(n, v);
  }

  public void play(int n, int v, int ch) {
      midiChannels[ch].noteOn(n, v);
  }

  public void playO(int n, int v) {
    ShortMessage m = new ShortMessage();
    try {
      // Note-on on channel 0; velocity 0 acts as note-off.
      m.setMessage(ShortMessage.NOTE_ON, n, v);
      r.send(m, 0);
    } 
    catch (Exception ex) {
      System.out.println("Whoops!!");
    }
  }

  public void playO(int n, int v, int ch) {
    ShortMessage m = new ShortMessage();
    try {
      // Adding ch to the note-on status selects channels 0 to 15.
      m.setMessage(ShortMessage.NOTE_ON+ch, n, v);
      r.send(m, 0);
    } 
    catch (Exception ex) {
      System.out.println("Whoops!!");
    }
  }

  public void cambia(int ch) {
    // Steps the program up by one and wraps 127 back to 0.
    int cont=midiChannels[ch].getProgram();
    if (cont <127) {
      cont++;
    }
    else {
      cont=0;
    }
    this.midiChannels[ch].programChange(cont);
  }

  public void cambia(int ch, boolean dir) {
    int cont=midiChannels[ch].getProgram();
    // When dir is true the program steps up and wraps 127 to 0; when false it steps down and wraps
    // 0 to 127.
    if (dir) {
      if (cont <127) {
        cont++;
      }
      else {
        cont=0;
      }
    }
    else {
      if (cont >0) {
        cont--;
      }
      else {
        cont=127;
      }
    }
    this.midiChannels[ch].programChange(cont);
  }
}
