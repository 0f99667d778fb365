/*
 * Turns a delimited string into an array by splitting on commas, or on a given separator regex,
 * and parsing each piece. Parse errors propagate to the caller, except in getArray, which falls
 * back to the raw String pieces.
 */
package galviVio;

public abstract class String2Array {
	
	public static int[] getIntArray(String s){
		// split drops trailing empty pieces, so "1,2," gives {1,2}. An empty string gives one
		// empty piece, which fails to parse.
		String sArr[] = s.split(",");
		int[] array = new int[sArr.length];
		for(int i=0;i<sArr.length;i++){
			array[i] = Integer.parseInt(sArr[i]);
		}
		return array;
	}
	public static float[] getFloatArray(String s){
		String sArr[] = s.split(",");
		float[] array = new float[sArr.length];
		for(int i=0;i<sArr.length;i++){
			array[i] = Float.parseFloat(sArr[i]);
		}
		return array;
	}
	public static double[] getDoubleArray(String s){
		String sArr[] = s.split(",");
		double[] array = new double[sArr.length];
		for(int i=0;i<sArr.length;i++){
			array[i] = Double.parseDouble(sArr[i]);
		}
		return array;
	}
	public static double[] getDoubleArray(String s,String separador){
		// separador is a regex, so "|" or "." must be escaped.
		String sArr[] = s.split(separador);
		double[] array = new double[sArr.length];
		for(int i=0;i<sArr.length;i++){
			array[i] = Double.parseDouble(sArr[i]);
		}
		return array;
	}
	public static String[] getStringArray(String s){
		String sArr[] = s.split(",");
		return sArr;
	}
	public static Object[] getArray(String s){
		String sArr[] = s.split(",");
		try{
			Float[] array = new Float[sArr.length];
			for(int i=0;i<sArr.length;i++){
				array[i] = Float.parseFloat(sArr[i]);
			}
			return array;
		}catch(Exception e){
			return sArr;
		}
	}
}
