package galviVio.midi;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class MidiSeq {
	
	
	
	public Sequence sequence;
	/**
	 * Never assigned, so it keeps the default 0.0f, which is the value of Sequence.PPQ. With
	 * resolution 120, one quarter note spans 120 ticks.
	 */
	static float PPQ; //Tipo de division: 0 = Sequence.PPQ
	/**
	 * t[cantT] is the track that fillTrack writes to. addTrack fills the next slot, so the array
	 * length caps the number of tracks (10 with the no-argument constructor).
	 */
	Track t[];
	/**
	 * Index of the current track, not a count: 0 means one track exists.
	 */
	int cantT;
	
	public MidiSeq()
	{
		//Sequence(divisionType, resolution): PPQ con 120 pulsos por negra
		try {
			sequence = new Sequence(PPQ,120);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		
		t = new Track[10];
		t[0] = sequence.createTrack();
		
		cantT = 0;
	}
	
	/**
	 * tracks must be at least 1 because slot 0 is filled right away.
	 */
	public MidiSeq(int tracks)
	{
		
		
		//Sequence(divisionType, resolution): PPQ con 120 pulsos por negra
		try {
			sequence = new Sequence(PPQ,120);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		
		t = new Track[tracks];
		t[0] = sequence.createTrack();
		
		cantT = 0;
	}
	
	void addTrack()
	{
		// Throws ArrayIndexOutOfBoundsException once cantT+1 reaches t.length.
		t[cantT+1] = sequence.createTrack();
		
		cantT++;
	}
	
	/**
	 * Appends every event to the current track. Track keeps its end-of-track marker after the
	 * latest tick, so the last event decides how long the track plays.
	 */
	void fillTrack(MidiEvent m[])
	{
		for( int i=0; i<m.length; i++ )
		{
			t[cantT].add(m[i]);
		}
	}
	
	/**
	 * Writes only note-on events, one per resolution. At 120 ticks per quarter, three notes land
	 * at ticks 0, 120 and 240. No note is released here.
	 */
	public void notas(int note[], int caca)
	{
		//ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		int message[];
		
		message = new int[3];
		
		//Note array: para cada nota necesitamos un MidiEvent
		MidiEvent event[];
		
		event = new MidiEvent[note.length];
		
		for( int i=0; i<note.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage m = new ShortMessage();
			
			
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON;
			//Canal: 0
			//Nota: desde midiNums[]
			message[1] = note[i];
			//Velocidad: fijo
			message[2] = 100;
			
			// If setMessage throws (note or velocity outside 0–127), the error is only printed.
			// The event below is still built from m with whatever contents it already had, and the
			// method goes on.
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick) Una nota por cada resolucion de ticks
			if( i > 0 )
			{
				event[i] = new MidiEvent(m, event[i-1].getTick()+sequence.getResolution());
			}
			else
			{
				event[i] = new MidiEvent(m, i*sequence.getResolution());
			}
		}
	
		fillTrack(event);
	}
	
	/**
	 * Each note takes two slots, on at 2i and off at 2i+1, plus one trailing slot for the closing
	 * event. note must not be empty, since event.length-2 would then be -1.
	 */
	public void notas(int note[]) //midiNums[]
	{
		
		long count = 0;
		float art = 1, durT = 1;
		
		//ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		int message[];
		
		message = new int[3];
		
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		
		event = new MidiEvent[(note.length * 2) + 1];
		
		for( int i=0; i<note.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage mon = new ShortMessage();
			ShortMessage moff = new ShortMessage();
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON;
			//Canal: 0
			//Nota: desde midiNums[]
			message[1] = note[i];
			//Velocidad: fijo
			message[2] = 100;
			
			try {
				mon.setMessage(message[0], message[1], message[2]);
				// A NOTE_ON with velocity 0 acts as the note-off for the same key.
				moff.setMessage(message[0], message[1], 0);
				
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick)
			if( i > 0 )
			{
				//Inicio de nota = Fin de nota anterior; 
				//Note ON = Note OFF i-1 + (1-art%) * resolucion;
				//Note OFF = Note ON + art% * resolucion;
				event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * (1-art) * durT)));
				event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * (art) * durT)));
			}
			else
			{
				//Inicio de nota general de secuencia:
				event[i] 		= new MidiEvent(mon, count);
				event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * (art) * durT)));
			}
		}
		
		//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
		//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
		ShortMessage m = new ShortMessage();
		
		message[0] = ShortMessage.NOTE_ON;
		message[1] = 60;
		message[2] = 0;
		
		try {
			m.setMessage(message[0], message[1], message[2]);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		// Places a silent note after the last gap so the track lasts through that gap. With art 1
		// the gap is 0 and it lands on the last note-off tick.
		event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * (1-art) * durT)));
		
		fillTrack(event);
		
		//Offset entre compases
		count = event[event.length-1].getTick() + sequence.getResolution();
	}
	
	//Crea una sola pista con las notas brindadas
	public void notas(int note[][]) //midiNums[][]
	{
		float art = 1, durT = 1;
		
		//Por cada pista...
		for( int j=0; j<note.length; j++ )
		{
			//ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
			long count = 0; //Offset reseteado entre pistas
			int message[];
			
			message = new int[3];
			
			//Note array: para cada nota necesitamos dos MidiEvent
			MidiEvent event[];
			
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON;
				//Canal: 0
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: fijo
				message[2] = 100;
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + (1-art%) * resolucion;
					//Note OFF = Note ON + art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * (1-art) * durT)));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * (art) * durT)));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, count);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * (art) * durT)));
				}
			}
			
			//El ultimo lugar del arreglo queda vacio
			fillTrack(event);
		}
	}
	
	/**
	 * Same layout as the int[] version, but the note is always 67 and dur[i] gives each note's
	 * length in quarter notes. With art 1, dur {1, 0.5, 2} puts the note-ons at 0, 120 and 180 and
	 * the last off at 420.
	 */
	public void notas(float dur[]) //durNotas[]
	{
		long count = 0;
		//ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		
		float art = 1, durT = 1;
		int message[];
		
		message = new int[3];
		
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		
		event = new MidiEvent[(dur.length * 2) + 1];
		
		for( int i=0; i<dur.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage mon = new ShortMessage();
			ShortMessage moff = new ShortMessage();
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON;
			//Canal: 0
			//Nota: fija
			message[1] = 67;
			//Velocidad: fijo
			message[2] = 100;
			
			try {
				mon.setMessage(message[0], message[1], message[2]);
				moff.setMessage(message[0], message[1], 0);
				
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick)
			if( i > 0 )
			{
				//Inicio de nota = Fin de nota anterior; 
				//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
				//Note OFF = Note ON + dur * art% * resolucion;
				event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * dur[i-1] * (1-art))));
				event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * dur[i] * (art))));
			}
			else
			{
				//Inicio de nota general de secuencia:
				event[i] 		= new MidiEvent(mon, count);
				event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * dur[i] * (art))));
			}
		}
		
		//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
		//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
		ShortMessage m = new ShortMessage();
		
		message[0] = ShortMessage.NOTE_ON;
		message[1] = 67;
		message[2] = 0;
		
		try {
			m.setMessage(message[0], message[1], message[2]);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * (1-art) * durT)));
		
		fillTrack(event);
		
		//Offset entre compases
		count = event[event.length-1].getTick() + sequence.getResolution();
	}
	
	//Crea una sola pista con las notas brindadas
	public void notas(int note[][], float art[][]) //midiNums[n],artGap[j][i]
	{
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		//Por cada pista...
		
		float durT = 1;
		
		long count = 0; //Offset acumulado entre compases
		
		for( int j=0; j<note.length; j++ )
		{
			
			int message[];
			
			message = new int[3];
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
				
				
				
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON;
				//Canal: 0
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: fijo
				message[2] = 100;
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + (1-art%) * resolucion;
					//Note OFF = Note ON + art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * (1-art[j][i-1]) * durT)));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * (art[j][i]) * durT)));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, count);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * (art[j][i]) * durT)));
				}
			}
			
			//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
			//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
			ShortMessage m = new ShortMessage();
			
			message[0] = ShortMessage.NOTE_ON;
			message[1] = 60;
			message[2] = 0;
			
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			// The closing gap uses the last element of art[j], so art[j] needs at least
			// note[j].length entries and should match it in length.
			event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * (1-art[j][art[j].length-1]) * durT)));
			fillTrack(event);
			
			//Offset entre compases
			count = event[event.length-1].getTick() + sequence.getResolution();
		}
	}
	
	//COMPLETO
	//Crea una sola pista con las notas brindadas
	public void notas(int note[][], float art[][], float dur[][]) //midiNums[n],artGap[j][i],durNotas[j][i]
	{
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		//Por cada pista...
		
		
		long count = 0; //Offset acumulado entre compases
		
		for( int j=0; j<note.length; j++ )
		{
			///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
			int message[];
			
			message = new int[3];
			
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON;
				//Canal: 0
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: fijo
				message[2] = 100;
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
					//Note OFF = Note ON + dur * art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * dur[j][i-1] * (1-art[j][i-1]) )));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * art[j][i] * dur[j][i] )));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, count);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * dur[j][i] * (art[j][i]) )));
				}
			}
			
			//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
			//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
			ShortMessage m = new ShortMessage();
			
			message[0] = ShortMessage.NOTE_ON;
			message[1] = 60;
			message[2] = 0;
			
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * dur[j][dur[j].length-1] * (1-art[j][art[j].length-1]) )));
			fillTrack(event);
			
			//Offset entre compases
			count = event[event.length-1].getTick() + sequence.getResolution();
		}
	}
	
	//Me queda igual - falta ver el artic entre compas!!
	//Crea una sola pista con las notas brindadas
	public void notas(int note[][], float art[][], float dur[][], int vel[][]) //midiNums[n],artGap[j][i],durNotas[j][i]
	{
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		//Por cada pista...
		
		
		long count = 0; //Offset acumulado entre compases
		
		for( int j=0; j<note.length; j++ )
		{
			///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
			int message[];
			
			message = new int[3];
			
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON;
				//Canal: 0
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: desde vel[][]
				message[2] = vel[j][i];
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
					//Note OFF = Note ON + dur * art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + Math.round((sequence.getResolution() * dur[j][i-1] * (1-art[j][i-1]) )));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + Math.round((sequence.getResolution() * art[j][i] * dur[j][i] )));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, count);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + Math.round((sequence.getResolution() * dur[j][i] * (art[j][i]) )));
				}
			}
			
			//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
			//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
			ShortMessage m = new ShortMessage();
			
			message[0] = ShortMessage.NOTE_ON;
			message[1] = 60;
			message[2] = 0;
			
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + Math.round((sequence.getResolution() * dur[j][dur[j].length-1] * (1-art[j][art[j].length-1]) )));
			fillTrack(event);
			
			//Offset entre compases
			count = event[event.length-1].getTick() + sequence.getResolution();
		}
	}
	
	//Me queda igual - falta ver el artic entre compas!!
	//Crea una sola pista con las notas brindadas
	public void notas(int note[][], float art[][], float dur[][], int vel[][], float artCompas[]) //midiNums[n],artGap[j][i],durNotas[j][i]
	{
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		//Por cada pista...
		
		
		long count = 0; //Offset acumulado entre compases
		
		for( int j=0; j<note.length; j++ )
		{
			///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
			int message[];
			
			message = new int[3];
			
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON;
				//Canal: 0
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: desde vel[][]
				message[2] = vel[j][i];
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
					//Note OFF = Note ON + dur * art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + Math.round((sequence.getResolution() * dur[j][i-1] * (1-art[j][i-1]) )));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + Math.round((sequence.getResolution() * art[j][i] * dur[j][i] )));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, count);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + Math.round((sequence.getResolution() * dur[j][i] * (art[j][i]) )));
				}
			}
			
			//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
			//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
			ShortMessage m = new ShortMessage();
			
			message[0] = ShortMessage.NOTE_ON;
			message[1] = 60;
			message[2] = 0;
			
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + Math.round((sequence.getResolution() * dur[j][dur[j].length-1] * (1-art[j][art[j].length-1]) )));
			fillTrack(event);
			
			//Offset entre compases
			count = event[event.length-1].getTick() + Math.round((sequence.getResolution() * artCompas[j]));
		}
	}
	
	//COMPLETO
	//Crea un track por pista con las notas brindadas
	public void notasC(int note[][], float art[][], float dur[][], int vel[][]) //midiNums[n],artGap[j][i],durNotas[j][i]
	{
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		//Por cada pista...
		
		for( int j=0; j<note.length; j++ )
		{
			///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
			int message[];
			
			message = new int[3];
			
			event = new MidiEvent[(note[j].length * 2) + 1];
			
			for( int i=0; i<note[j].length; i++ )
			{
				//Message, me lo cree porque el sistema me lo da...
				ShortMessage mon = new ShortMessage();
				ShortMessage moff = new ShortMessage();
				
				//command: NOTE ON
				message[0] = ShortMessage.NOTE_ON+cantT;
				//Canal: cantT
				//Nota: desde midiNums[]
				message[1] = note[j][i];
				//Velocidad: desde vel[][]
				message[2] = vel[j][i];
				
				try {
					mon.setMessage(message[0], message[1], message[2]);
					moff.setMessage(message[0], message[1], 0);
					
				} catch (InvalidMidiDataException IOerror) {
					System.out.println("Whoops!!");
				}
				//Event: (mensaje, tick)
				if( i > 0 )
				{
					//Inicio de nota = Fin de nota anterior; 
					//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
					//Note OFF = Note ON + dur * art% * resolucion;
					event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * dur[j][i-1] * (1-art[j][i-1]) )));
					event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * art[j][i] * dur[j][i] )));
				}
				else
				{
					//Inicio de nota general de secuencia:
					event[i] 		= new MidiEvent(mon, 0);
					event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * dur[j][i] * (art[j][i]) )));
				}
			}
			
			//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
			//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
			ShortMessage m = new ShortMessage();
			
			message[0] = ShortMessage.NOTE_ON + cantT;
			message[1] = 60;
			message[2] = 0;
			
			try {
				m.setMessage(message[0], message[1], message[2]);
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * dur[j][dur[j].length-1] * (1-art[j][art[j].length-1]) )));
			fillTrack(event);
			
			// A new track is added only between rows, so after the last row cantT still points at
			// the last filled track.
			if( j<note.length-1 )
			{
				addTrack();
			}
		}
	}
	
	//COMPLETO - CHEQUEAR SOLAPAMIENTO!!!!
	//Mismo método, acepta  horas y duraciones iguales!!
	public void notas(int note[], float art[], float dur[], int vel[]) //artic: longitud, delay: 0
	{
		//Tener cuidado con la suma de las durs con los art~0!!
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		
		
		
		///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		int message[];
		
		message = new int[3];
		
		event = new MidiEvent[(note.length * 2) + 1];
		
		for( int i=0; i<note.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage mon = new ShortMessage();
			ShortMessage moff = new ShortMessage();
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON;
			//Canal: 0
			//Nota: desde midiNums[]
			message[1] = note[i];
			//Velocidad: desde vel[]
			message[2] = vel[i];
			
			try {
				mon.setMessage(message[0], message[1], message[2]);
				moff.setMessage(message[0], message[1], 0);
				
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick)
			if( i > 0 )
			{
				//Inicio de nota = Fin de nota anterior; 
				//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
				//Note OFF = Note ON + dur * art% * resolucion;
				event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * dur[i-1] * (1-art[i-1]) )));
				event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * art[i] * dur[i] )));
			}
			else
			{
				//Inicio de nota general de secuencia:
				event[i] 		= new MidiEvent(mon, 0);
				event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * dur[i] * (art[i]) )));
			}
		}
		
		//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
		//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
		ShortMessage m = new ShortMessage();
		
		// NOTE_ON + 1 addresses channel 1, while the notes above use channel 0.
		message[0] = ShortMessage.NOTE_ON + 1;
		message[1] = 60;
		message[2] = 0;
		
		try {
			m.setMessage(message[0], message[1], message[2]);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * dur[dur.length-1] * (1-art[art.length-1]) )));
		fillTrack(event);
		
		
	}
	
	//COMPLETO - CHEQUEAR SOLAPAMIENTO!!!!
	//Mismo método, acepta  horas y duraciones iguales!!
	public void notas(int note[], float art[], float dur[], int vel[], int ch) //artic: longitud, delay: 0
	{
		//Tener cuidado con la suma de las durs con los art~0!!
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];		
		
		///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		int message[];
		
		message = new int[3];
		
		event = new MidiEvent[(note.length * 2) + 1];
		
		for( int i=0; i<note.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage mon = new ShortMessage();
			ShortMessage moff = new ShortMessage();
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON+ch;
			//Canal: ch
			//Nota: desde midiNums[]
			message[1] = note[i];
			//Velocidad: desde vel[]
			message[2] = vel[i];
			
			try {
				mon.setMessage(message[0], message[1], message[2]);
				moff.setMessage(message[0], message[1], 0);
				
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick)
			if( i > 0 )
			{
				//Inicio de nota = Fin de nota anterior; 
				//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
				//Note OFF = Note ON + dur * art% * resolucion;
				event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + ((int)(sequence.getResolution() * dur[i-1] * (1-art[i-1]) )));
				event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + ((int)(sequence.getResolution() * art[i] * dur[i] )));
			}
			else
			{
				//Inicio de nota general de secuencia:
				event[i] 		= new MidiEvent(mon, 0);
				event[i+1] 		= new MidiEvent(moff, event[i].getTick() + ((int)(sequence.getResolution() * dur[i] * (art[i]) )));
			}
		}
		
		//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
		//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
		ShortMessage m = new ShortMessage();
		
		message[0] = ShortMessage.NOTE_ON + 1;
		message[1] = 60;
		message[2] = 0;
		
		try {
			m.setMessage(message[0], message[1], message[2]);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + ((int)(sequence.getResolution() * dur[dur.length-1] * (1-art[art.length-1]) )));
		fillTrack(event);		
	}
	
	//COMPLETO - CHEQUEAR SOLAPAMIENTO!!!!
	//Mismo método, acepta  horas y duraciones iguales!!
	public void notas(int note[], float art[], float dur[], int vel[], float artCompas) //artic: longitud, delay: 0
	{
		//Tener cuidado con la suma de las durs con los art~0!!
		//Note array: para cada nota necesitamos dos MidiEvent
		MidiEvent event[];
		
		
		
		///ShortMessage: message[0]+message[1]+message[2]; Canal, Nota y Velocidad
		int message[];
		
		message = new int[3];
		
		event = new MidiEvent[(note.length * 2) + 1];
		
		for( int i=0; i<note.length; i++ )
		{
			//Message, me lo cree porque el sistema me lo da...
			ShortMessage mon = new ShortMessage();
			ShortMessage moff = new ShortMessage();
			
			//command: NOTE ON
			message[0] = ShortMessage.NOTE_ON;
			//Canal: 0
			//Nota: desde midiNums[]
			message[1] = note[i];
			//Velocidad: desde vel[]
			message[2] = vel[i];
			
			try {
				mon.setMessage(message[0], message[1], message[2]);
				moff.setMessage(message[0], message[1], 0);
				
			} catch (InvalidMidiDataException IOerror) {
				System.out.println("Whoops!!");
			}
			//Event: (mensaje, tick)
			if( i > 0 )
			{
				//Inicio de nota = Fin de nota anterior; 
				//Note ON = Note OFF i-1 + dur * (1-art%) * resolucion;
				//Note OFF = Note ON + dur * art% * resolucion;
				event[i*2] 		= new MidiEvent(mon, event[i*2-1].getTick() + Math.round((sequence.getResolution() * dur[i-1] * (1-art[i-1]) )));
				event[(i*2)+1] 	= new MidiEvent(moff, event[i*2].getTick() + Math.round((sequence.getResolution() * art[i] * dur[i] )));
			}
			else
			{
				//Inicio de nota general de secuencia:
				event[i] 		= new MidiEvent(mon, 0);
				event[i+1] 		= new MidiEvent(moff, event[i].getTick() + Math.round((sequence.getResolution() * dur[i] * (art[i]) )));
			}
		}
		
		//UPDATE: no hay tipo de mensaje referente a final de compas- al menos no lo encontre. 
		//Para parar la pista CUANTO ANTES debo tocar una nota a intensidad 0!!! :(
		ShortMessage m = new ShortMessage();
		
		message[0] = ShortMessage.NOTE_ON;
		message[1] = 60;
		message[2] = 0;
		
		try {
			m.setMessage(message[0], message[1], message[2]);
		} catch (InvalidMidiDataException IOerror) {
			System.out.println("Whoops!!");
		}
		event[event.length-1] = new MidiEvent(m, event[event.length-2].getTick() + Math.round((sequence.getResolution() * dur[dur.length-1] * (1-art[art.length-1]) )));
		fillTrack(event);
	}
}
