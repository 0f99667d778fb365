package galviVio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Static helpers for .properties files. Every file name given is resolved as path + miPath.
 */
public abstract class Propiedades {
	/*
	 * ruta donde se encuentra el archivo
	 */
	public static String path = "";
	/**
	 * va en el setup y con ella nos aseguramos de atrapar la ruta de la CARPETA del .<br>
	 *<pre>
	 *inlcuir esta linea dentro del setup
	 *Propiedades.setPath(sketchPath(""));
	 *</pre>
	 * @method setPath
	 */
	public static void setPath(String p){
		// A "/" is appended, so pass the folder without a trailing slash. Until this is called,
		// path is "" and miPath is taken relative to the working directory.
		path = p+"/";
	}
	/**
	 * obtenemos datos de un archivos de propiedades.<br>
	 * 1: @param: miPath ruta y nombre del archivo<br>
	 * 2: @param: nombrePropiedad nombre con el que se busca la propiedad en los archivos<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String<br>
	 * @method getPropiedad:String
	 * @example String valor = Propiedades.getPropiedad("data/Rutas.properties","ruta-esbozos");
	 * @return String
	 */
	public static String getPropiedad(String miPath, String nombrePropiedad){
		Properties prop = new Properties();
		try (FileInputStream archivo = new FileInputStream(path+miPath)) {
			prop.load(archivo);
			String propiedad = prop.getProperty(nombrePropiedad,"");
			// An empty value is treated like a missing key. Both print a message and return null,
			// so callers must check for null.
			if(propiedad.length()>0){return propiedad;}
			System.out.println("NO SE ENCONTRO LA PROPIEDAD "+nombrePropiedad);return null;
		} catch (FileNotFoundException e) {
			System.out.println("NO SE ENCONTRO LA PROPIEDAD LA RUTA "+miPath);e.printStackTrace();return null;
		} catch (IOException e) {e.printStackTrace();return null;}catch (Exception e) {e.printStackTrace();return null;
		}
	}
	/**
	 * obtenemos datos de un archivos de propiedades.<br>
	 * con 2 alternativas para buscar la propiedad <br>
	 * 1: @param: miPath ruta y nombre del archivo<br>
	 * 2: @param: nombrePropiedad nombre con el que se busca la propiedad en los archivos<br>
	 * 3: @param: nombreAlterna nombre alternativo con el que se busca la propiedad en los archivos<br>
	 * primero intenta con nombrePropiedad y si no esta ese intenta que es donde ocupamos la nombre alterna<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String<br>
	 *@symbol 3: String<br>
	 * @method getPropiedad:String
	 * @example String valor = Propiedades.getPropiedad("data/Rutas.properties","reproduccion","salida-reproduccion");
	 * @return String
	 */
	public static String getPropiedad(String miPath,String nombrePropiedad, String nombreAlterna){
		Properties prop = new Properties();
		try (FileInputStream archivo = new FileInputStream(path+miPath)) {
			prop.load(archivo);
			String propiedad = prop.getProperty(nombrePropiedad,"");
			if(propiedad.length()>0){return propiedad;}
			// The alternate key is consulted only when the first key is missing or has an empty
			// value.
			String propiedadAlt = prop.getProperty(nombreAlterna,"");	
			if(propiedadAlt.length()>0){return propiedadAlt;}
			System.out.println("NO SE ENCONTRO LA PROPIEDAD "+nombrePropiedad);return null;
		} catch (FileNotFoundException e) {
			System.out.println("NO SE ENCONTRO LA PROPIEDAD LA RUTA "+miPath);e.printStackTrace();return null;
		} catch (IOException e) {e.printStackTrace();return null;}catch (Exception e) {e.printStackTrace();return null;

		}
	}
	/**
	 * se puede crear o reescribir un valor en el archivo de propiedades.<br>
	 * 1: @param: miPath ruta y nombre del archivo<br>
	 * 2: @param: nombrePropiedad nombre propiedad en el archivo<br>
	 * 3: @param: valor valor para la propiedad en el archivo<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String<br>
	 *@symbol 3: String<br>
	 * @method setPropiedades
	 * @example Propiedades.setPropiedades("data/Rutas.properties","ruta-esbozos", valor);
	 * @return void
	 */
	public static void setPropiedades(String miPath,String nombrePropiedad, String valor){
		// Keys already in the file are kept; only this one is created or replaced.
		Properties prop = new Properties();
		try {
			File archivo = new File(path+miPath);
			if(archivo.isFile()){FileInputStream entrada = new FileInputStream(archivo);prop.load(entrada);entrada.close();}
			prop.setProperty(nombrePropiedad, valor);
			FileOutputStream salida = new FileOutputStream(archivo);
			prop.store(salida, null);
			salida.close();
		} catch (FileNotFoundException e) {e.printStackTrace();
		} catch (IOException e) {e.printStackTrace();
		}catch (Exception e) {e.printStackTrace();
		}
	}
	/**
	 * se puede escribir un valor multiple en el archivo de propiedades.<br>
	 * 1: @param: miPath ruta y nombre del archivo<br>
	 * 2: @param: nombrePropiedad arreglo con los nombres propiedad en el archivo<br>
	 * 3: @param: valor arreglo con los valores para la propiedad en el archivo<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String[]<br>
	 *@symbol 3: String[]<br>
	 * @method setPropiedades
	 * @example Propiedades.setPropiedades("data/Rutas.properties", nombres, valores);
	 * @return void
	 */
	public static void setPropiedades(String miPath,String[] nombrePropiedad, String[] valor){
		Properties prop = new Properties();
		try {
			// Keys already in the file are kept. valor needs at least as many entries as
			// nombrePropiedad. A shorter array or a null value throws before store, so the file is
			// left unwritten.
			File archivo = new File(path+miPath);
			if(archivo.isFile()){FileInputStream entrada = new FileInputStream(archivo);prop.load(entrada);entrada.close();}
			for(int i=0;i<nombrePropiedad.length;i++){
				prop.setProperty(nombrePropiedad[i], valor[i]);
			}
			FileOutputStream salida = new FileOutputStream(archivo);
			prop.store(salida, null);
			salida.close();
		} catch (FileNotFoundException e) {e.printStackTrace();
		} catch (IOException e) {e.printStackTrace();
		}catch (Exception e) {e.printStackTrace();
		}
	}
	/**
	 * verificamos si esta la propiedad en el archivos de propiedades.<br>
	 * @param miPath ruta y nombre del archivo<br>
	 * @param nombrePropiedad nombre con el que se busca la propiedad en los archivos<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String<br>
	 * @method isPropiedad:boolean
	 * @example boolean valor = Propiedades.isPropiedad("data/Rutas.properties","ruta-esbozos");
	 * @return boolean
	 */
	public static boolean isPropiedad(String miPath,String nombrePropiedad){
		Properties prop = new Properties();
		try (FileInputStream archivo = new FileInputStream(path+miPath)) {
			prop.load(archivo);
			// True only for a non-empty value. A key present with an empty value counts as absent.
			String propiedad = prop.getProperty(nombrePropiedad,"");
			if(propiedad.length()>0){return true;}
			return false;
		} catch (FileNotFoundException e) {e.printStackTrace();return false;
		} catch (IOException e) {e.printStackTrace();return false;
		}catch (Exception e) {e.printStackTrace();return false;
		}
	}
	/**
	 * verificamos si esta la propiedad en el archivos de propiedades.<br>
	 * 1: @param: miPath ruta y nombre del archivo<br>
	 * 2: @param: nombrePropiedad nombre con el que se busca la propiedad en los archivos<br>
	 * 3: @param: nombreAlterna nombre alternativo con el que se busca la propiedad en los archivos<br>
	 * primero intenta con nombrePropiedad y si no esta ese intenta que es donde ocupamos la nombre alterna<br>
	 *@symbol 1: String<br>
	 *@symbol 2: String<br>
	 *@symbol 3: String<br>
	 * @method isPropiedad:boolean
	 * @example boolean valor = Propiedades.isPropiedad("data/Rutas.properties","reproduccion","salida-reproduccion");
	 * @return boolean
	 */
	public static boolean isPropiedad(String miPath,String nombrePropiedad, String nombreAlterna){
		Properties prop = new Properties();
		try (FileInputStream archivo = new FileInputStream(path+miPath)) {
			prop.load(archivo);
			String propiedad = prop.getProperty(nombrePropiedad,"");
			if(propiedad.length()>0){return true;}
			propiedad = prop.getProperty(nombreAlterna,"");	
			if(propiedad.length()>0){return true;}
			return false;
		} catch (FileNotFoundException e) {e.printStackTrace();return false;
		} catch (IOException e) {e.printStackTrace();return false;
		}catch (Exception e) {e.printStackTrace();return false;
		}
	}
	/**
	 * verificamos si existe el archivo.
	 * @param miPath ruta y nombre del archivo
	 * @return boolean
	 */
	public static boolean isFile(String miPath){
		File file = new File(path+miPath);
		// A directory at that path also counts as existing. The message is printed only when the
		// path is missing.
		if(file.exists()){return true;}System.out.println("EL ARCHIVO NO EXISTE");return false;
	}
}
