package galviVio;

/**
 * Only static helpers.
 */
public abstract class Curvas 
{
  
  /**
   * DEVUELVE uno de los tipos de curvas.
   * tipo: "lin","expon1","expon2","log"
   */
  public static float[] curva(String tipo, float primero, float ultimo, int cant)
  {
    float[] curva =new float[cant];
    
    // An unrecognised tipo gives an array of cant zeros.
    if("lin".equals(tipo))curva= Curvas.lineal(primero,ultimo,cant).clone();
    else if("expon1".equals(tipo)) curva= Curvas.expon(primero,ultimo,cant).clone();
    else if("expon2".equals(tipo)) curva = Curvas.expon2(primero,ultimo,cant).clone();
    else if("log".equals(tipo)) curva= Curvas.logar(primero,ultimo,cant).clone();
    
    return curva;
  }
  
  /**
   * DEVUELVE un array de n cant de elementos con incremento lineal.
   */
  public static float[] lineal(float primero, float ultimo, int cant)
  {
      float[] linea = new float[cant];
      
      for(int i=0 ; i<cant ; i++)
      {
        // a runs from 0 to (cant-1)/cant, so ultimo itself is never reached. For example, 0 to 10
        // with cant 4 gives 0, 2.5, 5, 7.5.
        float a = (float)i/cant;
        linea[i] = primero +a*(ultimo-primero);
      }
      return linea;
  }

  /**
   * DEVUELVE el valor interpolado segun la relacion trigonometrica entre dos pares de puntos.
   */
  public static float linea(float x, float x1, float x2, float y1, float y2)
  {
    // x2 equal to x1 divides by zero.
    return ((x-x1)/(x2-x1))*(y2-y1)+y1;
  }
 
   /**
   * DEVUELVE el valor interpolado segun la relacion trigonometrica entre dos pares de puntos.
   * esta limitada a estar comprendida entre y1 e y2
   */
  public static float linlim(float x, float x1, float x2, float y1, float y2)
  {
      float resultado = ((x-x1)/(x2-x1))*(y2-y1)+y1;

      if(resultado < y1)
      {
        resultado = y1;
      }
      else if(resultado > y2)
      {
        resultado = y2;
      }
      return resultado;
  }
  
  /**
   * DEVUELVE la interpolaccion inversa del valor dentro del rango dado.
   * está limitado a estar comprendido entre y1 e y2.
   */
  public static float linlimInv(float x, float x1, float x2, float y1, float y2)
  {
      float resultado = ((x-x1)/(x2-x1))*(y2-y1)-y2;

      if(resultado > -y1)
      {
        resultado = -y1;
      }
      else if(resultado < -y2)
      {
        resultado = -y2;
      }
      return -1*resultado;
  }
  
  
  /**
   * DEVUELVE una curva ascendente de n cantidad de elementos.
   */
  public static float[] expon(float primero, float ultimo, int cant)
  {
    float[] expon = new float[cant];
    
    for(int i=0 ; i<cant ; i++)
    {
      // Quadratic ramp that stops short of ultimo. For example, 0 to 10 with cant 4 gives 0,
      // 0.625, 2.5, 5.625.
      float a = (float)(i*i)/(cant*cant);
      expon[i] = primero + a*(ultimo-primero);
     
    }
    return expon;
  }
  
  /**
   * DEVUELVE una curva ascendente de n cantidad de elementos.
   */
  public static float[] expon2(float primero, float ultimo, int cant)
  {
    float[] expon = new float[cant];
    
    for(int i=0 ; i<cant ; i++)
    {
      // exp(i+1-cant): the last element is exactly ultimo and the first is never exactly primero.
      expon[i] = (float)( primero + Math.exp(i+1-cant)*(ultimo-primero) );
     
    }
    return expon;
  }

  
  /**
   * DEVUELVE una curva logaritmica de n cantidad de elementos.
   */
  public static float[] logar(float primero, float ultimo, int cant)
  {
    float[] log= new float[cant];
    
    for(int i=0 ; i<cant ; i++)
    {
      // log(1) is 0, so the first element is primero and the last is ultimo. A cant of 1 gives 0/0
      // (NaN).
      log[i] = (float)( primero + (Math.log(i+1)/Math.log(cant))*(ultimo-primero) );
    }
    return log;
  }
  
  
  /**
   * DEVUELVE en un array varios tipos de curvas.
   */
  public static float[] curvaComp(int cant, float primero, String[] tipo, int[] index, float[] valores)
  {
    // index holds ascending cumulative end positions of each segment. valores holds each segment's
    // end value, and segment k starts from valores[k-1]. The whole segment curve is rebuilt for
    // every element taken.
    float[] curv = new float[cant];
    int k=0;
    
   for(int i=0 ; i<cant ; i++)
    {
      if(i<index[k])
      {
        if(k==0)
        {
          curv[i] = Curvas.curva(tipo[0],primero,valores[0],index[0] )[i];
        }
        else
        {
          curv[i] = Curvas.curva(tipo[k],valores[k-1],valores[k],index[k]-index[k-1] )[i-index[k-1]];  
        }      
      }
      else 
      {
        // k advances one step per boundary, so each segment must be at least one element long, and
        // the last index entry must be at least cant.
        k+=1;
        curv[i] = Curvas.curva(tipo[k],valores[k-1],valores[k],index[k]-index[k-1] )[i-index[k-1]];
      }
     
    }
    return curv; 
    
  }
}
