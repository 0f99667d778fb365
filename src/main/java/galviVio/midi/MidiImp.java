/*
 * Loads a MIDI file; the two-argument constructor then rebuilds its note-ons into a new Sequence
 * with the same division type and resolution. notas(float) sorts each reference track's note-ons
 * into register groups and writes one group per voice into a block of voces tracks, then addTrack
 * opens the next block. notas(int[]...) builds one melody and hands it to fillTrack, which writes
 * into the latest block.
 */
package galviVio.midi;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import galviVio.Curvas;

/*
Esta clase toma un archivo MIDI y lo asigna al objeto Sequence
La funcion notas compara el archivo con las referncias de tiempo y notas,
y crea e objeto sequence con notas para cada uno de los casos (L, M, H).
*/

public class MidiImp {
  public Sequence sequence, reference;
  static float PPQ;
  /**
   * t holds blocks of voces tracks; block k starts at index k*voces, and cantT indexes the current
   * block.
   */
  Track[] t;
  int cantT;
  int voces;
  public int eventos;

  public MidiImp(String s) {
    File file = new File(s);
    try {
      sequence = MidiSystem.getSequence(file);
    } catch (Exception e) {
      System.out.println("Whoops!!");
    }
  }

  public MidiImp(String s, int v) {
    voces = v;
    File file = new File(s);
    try {
      reference = MidiSystem.getSequence(file);
      sequence = new Sequence(reference.getDivisionType(), reference.getResolution());
    } catch (Exception e) {
      System.out.println("Whoops!!");
    }
    // Room for one block per reference track plus a spare block, so 2 reference tracks and 3
    // voices give 9 slots.
    t = new Track[(reference.getTracks().length + 1) * voces];
    for (int i=0; i<voces; i++) {
      t[i]=sequence.createTrack();
    }
    cantT=0;
    notas(.1f);
  }

  void addTrack() {
    for (int i=0; i<voces; i++) {
      t[(cantT+1)*voces+i]=sequence.createTrack();
    }
    cantT++;
  }

  void fillTrack(MidiEvent[] m) {
    // First track of the spare block that the last addTrack opened.
    for (int i=0; i<m.length; i++) {
      t[cantT*voces].add(m[i]);
    }
  }

  public void notas(float minArt) { //si cuantizamos, las notas duran un beat
    Track[] rTracks = reference.getTracks();
    float[][] duraciones = new float[rTracks.length][];
    for (int i=0; i<rTracks.length; i++) {
      ArrayList[] tempT = new ArrayList[3];
      tempT[0] = new ArrayList();
      tempT[1] = new ArrayList();
      tempT[2] = new ArrayList();
      duraciones[i] = new float[rTracks[i].size()];
      for (int j=0; j<rTracks[i].size(); j++) {
        byte[] rMess = rTracks[i].get(j).getMessage().getMessage();
        if (rMess.length>2) {//evitamos el error por otros eventos (cambio de instrumentos) 
          // Adding 256 to the signed status byte puts note-ons on any channel at 144 to 159;
          // note-ons with velocity 0 are skipped.
          if (256+rMess[0]>143 && 256+rMess[0]<160 && rMess[2]>0) {
            // Pitches below 76 go to group 0, pitches 76 to 85 to group 1, and the rest to group
            // 2.
            if (rMess[1]<76) {
              tempT[0].add(j);
              // The duration is the tick gap to the next event of any kind in the track, so the
              // track's last event keeps 0.
              if (j<rTracks[i].size()-1) duraciones[i][j]=rTracks[i].get(j+1).getTick()-rTracks[i].get(j).getTick();
            } 
            else if (rMess[1]>75 && rMess[1]<86) {
              tempT[1].add(j);
              if (j<rTracks[i].size()-1) duraciones[i][j]=rTracks[i].get(j+1).getTick()-rTracks[i].get(j).getTick();
            } 
            else {
              tempT[2].add(j);
              if (j<rTracks[i].size()-1) duraciones[i][j]=rTracks[i].get(j+1).getTick()-rTracks[i].get(j).getTick();
            }
            eventos++;
          }
        }
      }
      // Group j becomes voice j on channel j; groups at or past voces are not written.
      for (int j=0; j<voces; j++) {
        Iterator tTi= tempT[j].iterator();
        while (tTi.hasNext ()) { 
          int idx = (Integer)tTi.next();
          MidiEvent rEvent = rTracks[i].get(idx);
          byte[] mess=rEvent.getMessage().getMessage();
          // Pitches are folded by pitch class: those below 60 go into 60-71 (40 becomes 64), and
          // those above 101 go into 96-101 or 90-95 (110 becomes 98).
          if (mess[1]<60) {
            mess[1]=(byte)(mess[1]%12+60);
          }
          else if (mess[1]>101) {
            if (mess[1]%12<6)mess[1]=(byte)(mess[1]%12+96);
            else mess[1]=(byte)(mess[1]%12+84);
          }
          mess[0]=(byte)(ShortMessage.NOTE_ON+j);
          ShortMessage shMon= new ShortMessage();
          try {
            shMon.setMessage(mess[0], mess[1], mess[2]);
          } 
          catch (InvalidMidiDataException IOerror) {
            System.out.println("Whoops!!");
          } 
          MidiEvent eventOn= new MidiEvent(shMon, rEvent.getTick());
          t[j+voces*cantT].add(eventOn);
          float art=0;
          // The gap, in thousandths of a beat, is compared with minArt; with minArt 0.1 and
          // resolution 480 only a zero gap passes, and that note sounds a full beat.
          if ((duraciones[i][idx]*1000)/sequence.getResolution()<minArt) {//duracion
            art=1;
          }
          else {
            float minArti=(minArt*sequence.getResolution())/(1000f*duraciones[i][idx]);
            art = Curvas.linlimInv(mess[2], 0f, 127f, minArti, 1f); //articulacion
          }
          ShortMessage shMoff= new ShortMessage();
          try {
            shMoff.setMessage(mess[0], mess[1], 0);
          } 
          catch (InvalidMidiDataException IOerror) {
            System.out.println("Whoops!!");
          } 
          // The note-off comes art beats after the onset, so resolution 480 and art 0.5 give 240
          // ticks.
          MidiEvent eventOff=new MidiEvent(shMoff, rEvent.getTick()+(int)(sequence.getResolution()*art));
          t[j+voces*cantT].add(eventOff);
        }
      }
      // After the loop, cantT points at the spare block.
      addTrack();
    }
  }


  /**
   * n, art, dur and din are read in parallel and need equal lengths; dur is in beats and art is
   * the fraction of it that sounds.
   */
  public void notas(int[] n, float[] art, float[] dur, int[] din, int ch) {
    int[] data = new int[3]; 
    MidiEvent[] event = new MidiEvent[2*n.length+1];
    for (int i=0; i<n.length; i++) {
      ShortMessage mon = new ShortMessage();
      ShortMessage moff = new ShortMessage();
      data[0]=ShortMessage.NOTE_ON+ch;
      data[1]=n[i];
      data[2]=din[i];
      try {
        mon.setMessage(data[0], data[1], data[2]);
        moff.setMessage(data[0], data[1], 0);
      } 
      catch (InvalidMidiDataException IOerror) {
        System.out.println("Whoops!!");
      } 
      if (i>0) {
        // Each onset follows the previous note's unsounded rest, so resolution 480, dur {1, 0.5}
        // and art {0.5, 1} give on 0, off 240, on 480, off 720.
        event[i*2]=new MidiEvent(mon, event[i*2-1].getTick()+(int)(sequence.getResolution()*dur[i-1]*(1-art[i-1])));
        event[i*2+1]=new MidiEvent(moff, event[i*2].getTick()+(int)(sequence.getResolution()*art[i]*dur[i]));
      }
      else {
        event[i]=new MidiEvent(mon, 0);
        event[i+1]=new MidiEvent(moff, event[i].getTick()+(int)(sequence.getResolution()*dur[i]*art[i]));
      }
    }
    ShortMessage m = new ShortMessage();
    data[0]=ShortMessage.NOTE_ON+1;
    data[1]=60;
    data[2]=0;
    try {
      m.setMessage(data[0], data[1], data[2]);
    } 
    catch (InvalidMidiDataException IOerror) {
      System.out.println("Whoops!!");
    } 
    // A velocity-0 note-on on channel 1, placed after the last rest, marks the end of the melody.
    event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick()+(int)(sequence.getResolution()*dur[dur.length-1]*(1-art[art.length-1])));
    fillTrack(event);
  }
}
