/*
 * Produces sampled transition curves (linear, quadratic, exponential, logarithmic and step)
 * between values, for floats, ints and per-component arrays, plus small helpers for rounding,
 * smoothing, angle and MIDI-pitch conversion. The curvaComp methods chain segments into one curve.
 * Each segment comes from the matching curva overload, which picks a cLineal, cExpon, cExpon2,
 * cLogar or cImp generator of length cant from a type string. Segment ends are given either as
 * absolute sample indices (int[] ind) or as fractions of the total length (float[] ind). There is
 * no state: every method is static and returns a new array or value.
 */
package galviVio;

import processing.core.PConstants;

/**
 * Abstract and holding only static members, so it is used through the class name.
 */
public abstract class miMath {

	//p = inicial
	//t = tipo
	//ind = index
	//v = valores
	public static float[] curvaComp (int cant, float p, String[] t, int[] ind, float[] v) {
		// Builds cant samples from consecutive segments. Segment k runs from v[k-1] (p for k 0)
		// toward v[k] with shape t[k] and ends before absolute index ind[k]. Each sample
		// regenerates its whole segment with curva and keeps one element. Example: cant 6, p 0, t
		// {lin,lin}, ind {3,6}, v {3,0} gives 0,1,2,3,2,1.
		float[] curv = new float[cant];
		int k = 0;
		for(int i = 0; i < cant; i++) {
			// k advances at most once per sample, so the last entry of ind must be at least cant,
			// or ind[k] is read past its end.
			if(i < ind[k]) {
				if(k == 0) { //caso primera estacion
					curv[i] = curva(t[0], p, v[0], ind[0])[i];
				} else {
					curv[i] = curva(t[k], v[k-1], v[k], ind[k]-ind[k-1])[i-ind[k-1]];
				}
			} else {
				// At i == ind[k-1], segment k starts at its element 0, which is its start value
				// v[k-1].
				k++;
				// A segment with no samples (ind[k] <= ind[k-1]) holds v[k-1], and the next sample
				// advances k again.
				if(ind[k] > ind[k-1]) {
					curv[i] = curva(t[k], v[k-1], v[k], ind[k]-ind[k-1])[i-ind[k-1]];
				} else {
					curv[i] = v[k-1];
				}
			} 
		}
		return curv;
	}

	/**
	 * Same stepping as the float version, but segments come from the int curva overload, so values
	 * are whole numbers.
	 */
	public static int[] curvaComp (int cant, int p, String[] t, int[] ind, int[] v) {
		int[] curv = new int[cant];
		int k = 0;
		for(int i = 0; i < cant; i++) {
			if(i < ind[k]) {
				if(k == 0) { //caso primera estacion
					curv[i] = curva(t[0], p, v[0], ind[0])[i];
				} else {
					curv[i] = curva(t[k], v[k-1], v[k], ind[k]-ind[k-1])[i-ind[k-1]];
				}
			} else {
				k++;
				if(ind[k] > ind[k-1]) {
					curv[i] = curva(t[k], v[k-1], v[k], ind[k]-ind[k-1])[i-ind[k-1]];
				} else {
					curv[i] = v[k-1];
				}
			} 
		}
		return curv;
	}
	
	/**
	 * Segment ends are fractions of cant here. Sample 0 is p, and each later sample reads
	 * temp[cont], the next unread element of the current segment, which is ceil(span*cant) long.
	 * Example: cant 4, p 0, t {lin,lin}, ind {0.5,1.0}, v {4,0} gives 0,0,2,4: temp starts as
	 * [0,2], then becomes [4,2] once i 2 reaches 0.5.
	 */
	public static float[] curvaComp (int cant, float p, String[] t, float[] ind, float[] v) {
		float[] curv = new float[cant];
		int k = 0;
		float[] temp = null;
		int cont = 0;

		for(int i = 0; i < cant; i++) {
			if(i == 0) {
				curv[i] = p;
				temp = curva(t[k], p, v[k], (int)Math.ceil(ind[k]*cant)).clone();
			} else {
				curv[i] = temp[cont];
				cont++;
			}
			
			// The switch is tested after sample i is stored, so the new segment's first element
			// lands at i+1. k stops at the last index of ind, and that segment must then supply
			// all remaining samples.
			if(((1.f*i)/cant) >= ind[k] && k < ind.length-1) {

				k++;
					temp = curva(t[k], v[k-1], v[k], (int)Math.ceil(((ind[k]-ind[k-1])*cant))).clone();
				cont = 0;
			}
		}
		return curv;
	}

	
	/**
	 * Int counterpart of the fraction-based version above; the int curva rounds each segment.
	 */
	public static int[] curvaComp (int cant, int p, String[] t, float[] ind, int[] v) {
		int[] curv = new int[cant];
		int k = 0;
		int[] temp = null;
		int cont = 0;
		
		for(int i = 0; i < cant; i++) {
			if(i == 0) {
				curv[i] = p;
				temp = curva(t[k], p, v[k], (int)Math.ceil(ind[k]*cant)).clone();
			} else {
				curv[i] = temp[cont];
				cont++;
			}
			
			if(((1.f*i)/cant) >= ind[k] && k < ind.length-1) {

				k++;
					temp = curva(t[k], v[k-1], v[k], (int)Math.ceil(((ind[k]-ind[k-1])*cant))).clone();
				cont = 0;
			}
		}
		return curv;
	}

	
	/**
	 * Chooses a generator from tipo: lin, ex1, ex2, log or imp. Any other string returns the
	 * zero-filled array of length cant, and a null tipo throws NullPointerException.
	 */
	public static float[] curva (String tipo, float p, float ultimo, int cant) {
		float[] curva = new float[cant];
		if(tipo.equals("lin")) {
			curva = cLineal(p, ultimo, cant).clone();
		} else if (tipo.equals("ex1")) {
			curva = cExpon(p, ultimo, cant).clone();
		} else if (tipo.equals("ex2")) {
			curva = cExpon2(p, ultimo, cant).clone();
		} else if (tipo.equals("log")) {
			curva = cLogar(p, ultimo, cant).clone();
		} else if (tipo.equals("imp")) {
			curva = cImp(p, ultimo, cant).clone();
		}
		return curva;
	}

	public static int[] curva (String tipo, int p, int ultimo, int cant) {
		int[] curva = new int[cant];
		if(tipo.equals("lin")) {
			curva = cLineal(p, ultimo, cant).clone();
		} else if (tipo.equals("ex1")) {
			curva = cExpon(p, ultimo, cant).clone();
		} else if (tipo.equals("ex2")) {
			curva = cExpon2(p, ultimo, cant).clone();
		} else if (tipo.equals("log")) {
			curva = cLogar(p, ultimo, cant).clone();
		} else if (tipo.equals("imp")) {
			curva = cImp(p, ultimo, cant).clone();
		}
		return curva;
	}
	
	/**
	 * Row i holds sample i of every component. imp is not handled here, so it returns a
	 * zero-filled cant by p.length array.
	 */
	public static float[][] curva (String tipo, float[] p, float[] ultimo, int cant) {
		float[][] curva = new float[cant][p.length];
		if(tipo.equals("lin")) {
			curva = cLineal(p, ultimo, cant).clone();
		} else if (tipo.equals("ex1")) {
			curva = cExpon(p, ultimo, cant).clone();
		} else if (tipo.equals("ex2")) {
			curva = cExpon2(p, ultimo, cant).clone();
		} else if (tipo.equals("log")) {
			curva = cLogar(p, ultimo, cant).clone();
		}
		return curva;
	}

	public static int[][] curva (String tipo, int[] p, int[] ultimo, int cant) {
		int[][] curva = new int[cant][p.length];
		if(tipo.equals("lin")) {
			curva = cLineal(p, ultimo, cant).clone();
		} else if (tipo.equals("ex1")) {
			curva = cExpon(p, ultimo, cant).clone();
		} else if (tipo.equals("ex2")) {
			curva = cExpon2(p, ultimo, cant).clone();
		} else if (tipo.equals("log")) {
			curva = cLogar(p, ultimo, cant).clone();
		}
		return curva;
	}

	/**
	 * The factor i/cant makes the first sample p and stops one step short of ultimo: cant 4 from 0
	 * to 8 gives 0,2,4,6.
	 */
	public static float[] cLineal (float p, float ultimo, int cant) {
		float[] linea = new float[cant];
		for (int i = 0; i < cant; i++) {
			float a = (float)i/cant; //interpolation factor
			linea[i] = p + a * (ultimo-p);
		}
		return linea;
	}

	/**
	 * Math.round rounds halves upward: 0 to 3 over 2 samples gives 0 and 2, since 1.5 becomes 2.
	 */
	public static int[] cLineal (int p, int ultimo, int cant) {
		int[] linea = new int[cant];
		for (int i = 0; i < cant; i++) {
			float a = (float)i/cant; //interpolation factor
			linea[i] = Math.round(p + a * (ultimo-p));
		}
		return linea;
	}

	/**
	 * The factor (i/cant)^2 starts slowly and ends short of ultimo: cant 4 from 0 to 16 gives
	 * 0,1,4,9.
	 */
	public static float[] cExpon (float p, float ultimo, int cant) {
		float[] expon = new float[cant];
		for (int i = 0; i < cant; i++) {
			float a = (float)(i*i)/(cant*cant); //interpolation factor
			expon[i] = p + a * (ultimo-p);
		}
		return expon;
	}

	public static int[] cExpon (int p, int ultimo, int cant) {
		int[] expon = new int[cant];
		for (int i = 0; i < cant; i++) {
			float a = (float)(i*i)/(cant*cant); //interpolation factor
			expon[i] = Math.round(p + a * (ultimo-p));
		}
		return expon;
	}

	/**
	 * The first sample is only near p: cant 3 from 0 to 1 gives about 0.135, 0.368, 1.
	 */
	public static float[] cExpon2 (float p, float ultimo, int cant) {
		float[] expon = new float[cant];
		for (int i = 0; i < cant; i++) {
			// a = e^(i+1-cant), so the last sample is exactly ultimo.
			double a = Math.exp(i+1-cant);
			expon[i] = (float)(p + a * (ultimo-p));
		}
		return expon;
	}

	public static int[] cExpon2 (int p, int ultimo, int cant) {
		int[] expon = new int[cant];
		for (int i = 0; i < cant; i++) {
			double a = Math.exp(i+1-cant);
			expon[i] = Math.round((float)(p + a * (ultimo-p)));
		}
		return expon;
	}

	/**
	 * The factor ln(i+1)/ln(cant) rises fast, then flattens, and runs from p to exactly ultimo:
	 * cant 3 from 0 to 1 gives 0, about 0.631, 1.
	 */
	public static float[] cLogar (float p, float ultimo, int cant) {
		float[] log = new float[cant];
		// With cant 1, ln(1) is 0 and the factor would be 0/0, so the single sample is set to p.
		// With cant 0 the write to log[0] throws.
		if(cant > 1) {
			for (int i = 0; i < cant; i++) {
				double a = Math.log(i+1) / Math.log(cant);
				log[i] = (float)(p + a * (ultimo-p));
			}
			return log;
		} else {
			log[0] = p;
			return log;
		}
	}

	public static int[] cLogar (int p, int ultimo, int cant) {
		int[] log = new int[cant];
		if(cant > 1) {
			for (int i = 0; i < cant; i++) {
				double a = Math.log(i+1) / Math.log(cant);
				log[i] = Math.round((float)(p + a * (ultimo-p)));
			}
			return log;
		} else {
			log[0] = p;
			return log;
		}
	}

	public static float[] cImp (float p, float ultimo, int cant) {
		float[] imp = new float[cant];
		imp[0] = p;
		// Makes a step curve that is p everywhere except the last sample. With cant 1 this write
		// overwrites p, leaving only ultimo.
		imp[imp.length-1] = ultimo;
		for (int i = 1; i < cant-1; i++) {
			imp[i] = p;
		}
		return imp;
	}

	public static int[] cImp (int p, int ultimo, int cant) {
		int[] imp = new int[cant];
		imp[0] = p;
		imp[imp.length-1] = ultimo;
		for (int i = 1; i < cant-1; i++) {
			imp[i] = p;
		}
		return imp;
	}

	public static float[][] cLineal (float[] p, float[] ultimo, int cant) {
		float[][] linea = new float[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
					float a = (float)i/cant; //interpolation factor
					linea[i][j] = p[j] + a * (ultimo[j]-p[j]);
			}
		}
		return linea;
	}

	public static int[][] cLineal (int[] p, int[] ultimo, int cant) {
		int[][] linea = new int[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
					float a = (float)i/cant; //interpolation factor
					linea[i][j] = Math.round(p[j] + a * (ultimo[j]-p[j]));
			}
		}
		return linea;
	}

	public static float[][] cExpon (float[] p, float[] ultimo, int cant) {
		float[][] expon = new float[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				float a = (float)(i*i)/(cant*cant); //interpolation factor
				expon[i][j] = p[j] + a * (ultimo[j]-p[j]);
			}
		}
		return expon;
	}

	public static int[][] cExpon (int[] p, int[] ultimo, int cant) {
		int[][] expon = new int[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				float a = (float)(i*i)/(cant*cant); //interpolation factor
				expon[i][j] = Math.round(p[j] + a * (ultimo[j]-p[j]));
			}
		}
		return expon;
	}

	public static float[][] cExpon2 (float[] p, float[] ultimo, int cant) {
		float[][] expon = new float[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				// The factor depends only on i, so every component shares it.
				double a = Math.exp(i+1-cant);
				expon[i][j] = (float)(p[j] + a * (ultimo[j]-p[j]));
			}
		}
		return expon;
	}

	public static int[][] cExpon2 (int[] p, int[] ultimo, int cant) {
		int[][] expon = new int[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				double a = Math.exp(i+1-cant);
				expon[i][j] = Math.round((float)(p[j] + a * (ultimo[j]-p[j])));
			}
		}
		return expon;
	}

	/**
	 * With cant 1 the factor is 0/0, which is NaN, so every component becomes NaN; the int version
	 * rounds NaN to 0.
	 */
	public static float[][] cLogar (float[] p, float[] ultimo, int cant) {
		float[][] log = new float[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				double a = Math.log(i+1) / Math.log(cant);
				log[i][j] = (float)(p[j] + a * (ultimo[j]-p[j]));
			}
		}
		return log;
	}

	public static int[][] cLogar (int[] p, int[] ultimo, int cant) {
		int[][] log = new int[cant][p.length];
		for (int i = 0; i < cant; i++) {
			for (int j = 0; j < p.length; j++) {
				double a = Math.log(i+1) / Math.log(cant);
				log[i][j] = Math.round((float)(p[j] + a * (ultimo[j]-p[j])));
			}
		}
		return log;
	}

	
	
	/**
	 * Scales by 10^Rpl, rounds to the nearest int with halves upward, then scales back:
	 * round(3.14159f, 2) gives 314/100 = 3.14. Math.round(float) saturates at the int range.
	 */
	public static float round(float Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		Rval = Rval * p;
		float tmp = Math.round(Rval);

		return tmp/p;
	}
	
	/**
	 * Math.round(double) yields a long that is narrowed to float, so the result keeps only float
	 * precision.
	 */
	public static float round(double Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		Rval = Rval * p;
		float tmp = Math.round(Rval);

		return tmp/p;
	}
	
	public static float floor(float Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		Rval = Rval * p;
		// Rounds down, so floor(-1.25f, 1) gives -1.3.
		float tmp = (float)Math.floor(Rval);

		return tmp/p;
	}
	
	/**
	 * Blends val with the previous output. Factor 1 returns val and 0 returns anterior; val 10,
	 * anterior 0, factor 0.2 gives 2. Feeding each result back as anterior smooths a changing
	 * value.
	 */
	public static float amortigua(float val, float anterior, float factor) {
		float var = val*factor+anterior*(1-factor);
		return var;
	}
	

	/**
	 * Converts degrees to radians: 180 gives PI.
	 */
	public static float graToRad(float v) {
		float rad = v/360*2*PConstants.PI;
		return rad;
	}
	
	/**
	 * val is a position from 0 to 1. The factor val*val puts val 0.5 a quarter of the way from p
	 * to ultimo.
	 */
	public static float cExpon (float val, float p, float ultimo) {
		float a = val * val; //interpolation factor
		float expon = p + a * (ultimo-p);
		return expon;
	}
	
	/**
	 * The factor is e^(val-1): val 1 gives ultimo and val just above 0 gives about 0.37 of the
	 * way. val 0 or below returns exactly p.
	 */
	public static float cExpon2 (float val, float p, float ultimo) {
		float expon;

		if(val > 0) {
			double a = Math.exp(val) / Math.exp(1.0);
			expon = (float)(p + a * (ultimo-p));
		} else {
			expon = p;
		}

		return expon;
	}
	
	/**
	 * The factor is ln(100*val)/ln(100): val 0.01 gives p, 0.1 halfway, 1 ultimo, and below 0.01
	 * it turns negative. The result is rounded to a whole number although it is returned as float.
	 */
	public static float cLogar (float val, float p, float ultimo) {
		float log;
		if(val > 0) {
			double a = Math.log(val*100.f) / Math.log(100.0);
			log = Math.round((float)(p + a * (ultimo-p)));
		} else {
			log = p;
		}
		return log;
	}
	
	/**
	 * Maps x from x1..x2 onto y1..y2 without clamping: x 5 in 0..10 onto 0..100 gives 50. Equal x1
	 * and x2 divide by zero and give Infinity or NaN.
	 */
	public static float cLineal (float x, float x1, float x2, float y1, float y2) {
		float valor;
		valor = ((x-x1) / (x2-x1)) * (y2-y1) + y1;
		return valor;
	}
	
	public static float[] toFloatArray(double[] source) {
	     float[] result = new float[source.length];
	     for (int i = 0; i < result.length; i++)
	       result[i] = (float)source[i];
	    return result;
	}
	
	/**
	 * Returns the indices 0..n-1 as floats; only the length of source is used.
	 */
	public static float[] toCount(double[] source) {
	     float[] result = new float[source.length];
	     for (int i = 0; i < result.length; i++) {
	       result[i] = i;
	     }
	    return result;
	}
	
	/**
	 * Returns one empty-string entry per source element.
	 */
	public static String[] toSpaces(double[] source) {
	     String[] result = new String[source.length];
	     for (int i = 0; i < result.length; i++) {
	       result[i] = "";
	     }
	    return result;
	}
	
	/**
	 * Converts a MIDI note to frequency in equal temperament, with note 69 at 440 Hz: 81 gives
	 * 880. The division by 12 is in float, so fractional notes work.
	 */
	public static float mtof(float midi) {
		float f = 440f * (float)(Math.pow(2,(midi - 69)/12));
		return f;
	}
	
	/**
	 * Inverse of mtof: 880 gives 81. f must be positive, because the logarithm gives -Infinity at
	 * zero and NaN below it.
	 */
	public static float ftom(float f) {
		float m = 12*(float)(Math.log(f/440f) / Math.log(2)) + 69;
		return m;
	}
	
}
