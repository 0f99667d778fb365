/*
 * Formats labelled values as text in two ways. The static imprime methods write straight to the
 * console. The instance imprimeTxt methods build each line as a String and append it to the shared
 * txt list. Lines take the form "label: v1 v2 ", and an empty array shows "vacio" in place of
 * values. Nothing reaches disk until Salva prints the txt entries in insertion order. txt is never
 * cleared, so later calls keep adding to the same buffer and a repeat Salva writes all of it
 * again.
 */
package galviVio;

import java.io.PrintWriter;
import java.util.ArrayList;

public class Imprimir {
	/*
		 * imprime en consola
		 */
//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,float set){
			// The value prints with Java's default float text, so 2 prints as "2.0".
			System.out.print(rotulo + ": ");	
			System.out.print(set);	
			System.out.print("\n");		
		}
//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,int set){
			System.out.print(rotulo + ": ");	
			System.out.print(set);	
			System.out.print("\n");		
		}
//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,byte[] set){
		System.out.print(rotulo + ": ");	
			// An empty array prints "label: vacio". A null array throws NullPointerException at
			// set.length after the label has already been printed.
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				// Each element is followed by a space, so {1, 2} prints "label: 1 2 " with a
				// trailing space before the newline.
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,boolean[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,int[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
	//------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,ArrayList<Integer> set){
		System.out.print(rotulo + ": ");	
			if(set.size() == 0){System.out.print("vacio");}
			for(int j=0;j<set.size();j++){
				// Elements are read by index with get, and a null element prints as the text
				// "null".
				System.out.print(set.get(j)+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,long[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime12(String rotulo,int[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				// Each value is reduced modulo 12, and Java's % keeps the sign: 14 prints 2, 24
				// prints 0 and -1 prints -1.
				System.out.print(set[j]%12+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,float[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,double[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,String[] set){
		System.out.print(rotulo + ": ");	
			if(set.length == 0){System.out.print("vacio");}
			for(int j=0;j<set.length;j++){
				System.out.print(set[j]+" ");
			}
			System.out.print("\n");			
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,int[][] set){
			System.out.print(rotulo + ": ");
			// The first row prints on the label's line. Each row ends in a newline, and one more
			// newline follows the last row, leaving a blank line. Rows may differ in length
			// because each one uses its own set[i].length.
			if(set.length == 0){System.out.print("vacio");}	
			for(int i=0;i<set.length;i++){
				for(int j=0;j<set[i].length;j++){
					System.out.print(set[i][j]+" ");
				}
			System.out.print("\n");			
			}
			System.out.print("\n");	
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,float[][] set){
			System.out.print(rotulo + ": ");
			if(set.length == 0){System.out.print("vacio");}	
			for(int i=0;i<set.length;i++){
				for(int j=0;j<set[i].length;j++){
					System.out.print(set[i][j]+" ");
				}
			System.out.print("\n");			
			}
			System.out.print("\n");	
	}
//-------------------------------------------------------------------------------------------
	public static void imprime(String rotulo,double[][] set){
			System.out.print(rotulo + ": ");
			if(set.length == 0){System.out.print("vacio");}	
			for(int i=0;i<set.length;i++){
				for(int j=0;j<set[i].length;j++){
					System.out.print(set[i][j]+" ");
				}
			System.out.print("\n");			
			}
			System.out.print("\n");	
	}
		
//----------------------------------------------------------------------------------------------------		
		ArrayList txt=new ArrayList();
//----------------------------------------------------------------------------------------------------		
	
		/*
		 * listado de metodos para guardar un texto
		 */
		
		public void imprimeTxt(String s){
				// The string is stored unchanged as one line of the saved text.
				txt.add(s);	
			} 
		public void imprimeTxt(String rotulo,int[] set){
			// concat returns a new String, so the caller's label is untouched. The whole line is
			// built here and added to txt once.
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int j=0;j<set.length;j++){
					// Example: label "a" with {3, 4} is stored as "a: 3 4 ".
					String s=set[j]+" ";
					rotulo=rotulo.concat(s);	
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}	
		public void imprimeTxt(String rotulo,float[] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int j=0;j<set.length;j++){
					String s=set[j]+" ";
					rotulo=rotulo.concat(s);	
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,String[] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int j=0;j<set.length;j++){
					String s=set[j]+" ";
					rotulo=rotulo.concat(s);	
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,int[][] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int i=0;i<set.length;i++){
					// Each row starts with a newline, so the stored entry has line breaks in it.
					// Label "m" with {{1,2},{3}} becomes "m: \n1 2 \n3 ", which Salva writes as
					// three lines.
					rotulo = rotulo.concat("\n");
    				for(int j=0;j<set[i].length;j++){
    					String s=set[i][j]+" ";
						rotulo=rotulo.concat(s);	
					}
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,int[][][] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int i=0;i<set.length;i++){
					// Only the first index starts a new line, and all rows of set[i] are joined on
					// that line. Label "c" with {{{1},{2}},{{3}}} becomes "c: \n1 2 \n3 ".
					rotulo = rotulo.concat("\n");
    				for(int k=0;k<set[i].length;k++){
    					for(int j=0;j<set[i][k].length;j++){
    						
    					String s=set[i][k][j]+" ";
    					rotulo=rotulo.concat(s);	
					}		
				}
			}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,float[][] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int i=0;i<set.length;i++){
					rotulo = rotulo.concat("\n");
    				for(int j=0;j<set[i].length;j++){
    					String s=set[i][j]+" ";
    					rotulo=rotulo.concat(s);	
					}
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,float[][][] set){
			rotulo = rotulo.concat(": ");
			if(set.length!=0){
				for(int i=0;i<set.length;i++){
					rotulo = rotulo.concat("\n");
    				for(int k=0;k<set[i].length;k++){	
					for(int j=0;j<set[i][k].length;j++){
    					String s=set[i][k][j]+" ";
    					rotulo=rotulo.concat(s);	
					} 	
				}
			}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,int set){
			rotulo = rotulo.concat(": ");
			// Single values also get a trailing space, so label "n" with 5 is stored as "n: 5 ".
			String s=set+" ";
			rotulo=rotulo.concat(s);	
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,float set){
			rotulo = rotulo.concat(": ");
			String s=set+" ";
			rotulo=rotulo.concat(s);	
			txt.add(rotulo);
		}
		public void imprimeTxt(String rotulo,String set){
			rotulo = rotulo.concat(": ");
			// A null set is concatenated as the text "null".
			String s=set+" ";
			rotulo=rotulo.concat(s);	
			txt.add(rotulo);
		}
		public void imprimeTxt(){
			// Stores a single space, which gives an almost blank separator line in the saved file.
			String s=" ";
			txt.add(s);	
		}
		public void imprimeTxtArray(int[] set){
			String rotulo = "{";
			if(set.length!=0){	
				for(int j=0;j<set.length;j++){
					// The last element closes the brace and adds a comma, so {1,2,3} becomes
					// "{1,2,3},". An empty array gives "{vacio" with no closing brace.
					if(j==set.length-1){
						String s=set[j]+"},";			
							rotulo=rotulo.concat(s);	
						}else{
							String s=set[j]+",";			
								rotulo=rotulo.concat(s);	
							}
				}
			}else{
				rotulo=rotulo.concat("vacio");	
			}
			txt.add(rotulo);
		}
	//----------------------------------------------------------------------------------------------------		
		/**
		 * salva el texto en la ruta indicada<br>	
		 * 
		 * @method Salva
		 * @param filename ruta donde se va a salvar el archivo 
		 * @return void
		 * @example Salva("data/miPalabras.txt");
		 */
		public void Salva(String filename) {
			PrintWriter out = null;
			try {
					// PrintWriter(String) creates the file or truncates an existing one. If that
					// fails, the stack trace is printed, out stays null, and the check below
					// returns without writing.
					out = new PrintWriter(filename);
				} catch (Exception e){
					e.printStackTrace();	
				}		    	
			if(out == null){return;}
			
			for(int i=0; i<txt.size(); i++) {
				// Each entry is written with println, so entries that contain "\n" expand into
				// several lines. txt keeps its contents after saving.
				out.println(txt.get(i));
			}	    	
			out.flush();
			out.close();

			}
}
