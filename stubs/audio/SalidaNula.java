/*
 * Sustituto simple de un dispositivo de sonido, para maquinas sin ninguno: un proveedor de
 * mezcladores de javax.sound.sampled (registrado en META-INF/services) cuya SourceDataLine
 * acepta lo que se le escribe al ritmo real del formato y no lo manda a ninguna parte.
 * Pide una sola linea, asi que un dispositivo real, si lo hay, se elige antes.
 */
package audio;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class SalidaNula extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("Salida nula", "galviVio", "Salida de sonido sin dispositivo", "1.0") {
	};
	static final Line.Info LINEA = new DataLine.Info(SourceDataLine.class, new AudioFormat[0], AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);
	static final Mezclador MEZCLADOR = new Mezclador();

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (INFO.equals(info)) return MEZCLADOR;
		throw new IllegalArgumentException("mezclador desconocido: " + info);
	}

	static class Base implements Line {
		boolean abierta;
		public Line.Info getLineInfo() { return LINEA; }
		public void open() { abierta = true; }
		public void close() { abierta = false; }
		public boolean isOpen() { return abierta; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type tipo) { return false; }
		public Control getControl(Control.Type tipo) { throw new IllegalArgumentException("sin controles"); }
		/**
		 * Listeners are dropped, so no OPEN, CLOSE, START or STOP LineEvent ever reaches them,
		 * unlike listeners on lines from a real mixer.
		 */
		public void addLineListener(LineListener l) { }
		public void removeLineListener(LineListener l) { }
	}

	static class Mezclador extends Base implements Mixer {
		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { LINEA }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : getTargetLineInfo(); }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) { return info.getLineClass().isAssignableFrom(SourceDataLine.class); }
		public Line getLine(Line.Info info) {
			if (!isLineSupported(info)) throw new IllegalArgumentException("linea no soportada: " + info);
			return new Linea();
		}
		// una sola linea: en la busqueda de una que mezcle gana cualquier dispositivo real
		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? 1 : 0; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lineas, boolean sync) { throw new IllegalArgumentException("sin sincronizacion"); }
		public void unsynchronize(Line[] lineas) { }
		public boolean isSynchronizationSupported(Line[] lineas, boolean sync) { return false; }
	}

	static class Linea extends Base implements SourceDataLine {
		AudioFormat formato = new AudioFormat(44100, 16, 2, true, false);
		int buffer;
		long cuadros, inicio;
		boolean corriendo;

		public void open(AudioFormat formato, int buffer) {
			this.formato = formato;
			this.buffer = buffer > 0 ? buffer : (int) formato.getFrameRate() * formato.getFrameSize() / 2;
			abierta = true;
		}
		public void open(AudioFormat formato) { open(formato, 0); }
		public void open() { open(formato, 0); }

		// se queda con los bytes y espera lo que tardarian en sonar
		public int write(byte[] b, int off, int len) {
			if (!corriendo) start();
			cuadros += len / formato.getFrameSize();
			long espera = (long) (cuadros * 1000 / formato.getFrameRate()) - (System.currentTimeMillis() - inicio);
			if (espera > 0) {
				try {
					Thread.sleep(espera);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			return len;
		}
		public void start() {
			if (!corriendo) inicio = System.currentTimeMillis() - getMicrosecondPosition() / 1000;
			corriendo = true;
		}
		public void stop() { corriendo = false; }
		/**
		 * drain returns at once, while a real SourceDataLine's drain blocks until queued data has
		 * played. Here write has already waited that long.
		 */
		public void drain() { }
		public void flush() { }
		public boolean isRunning() { return corriendo; }
		public boolean isActive() { return corriendo; }
		public AudioFormat getFormat() { return formato; }
		public int getBufferSize() { return buffer; }
		/**
		 * available always reports the whole buffer, where a real line reports the free space
		 * left, so a writer is never held back by a full buffer.
		 */
		public int available() { return buffer; }
		public int getFramePosition() { return (int) cuadros; }
		public long getLongFramePosition() { return cuadros; }
		public long getMicrosecondPosition() { return (long) (cuadros * 1000000 / formato.getFrameRate()); }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	}
}
