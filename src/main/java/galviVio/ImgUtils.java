package galviVio;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * A set of methods to manipulate pimages.
 * 
 * Some features:
 * - Image Rotation;
 * - Image Comparison.
 * 
 */
public abstract class ImgUtils 
{
    /**
     * This method is just nuking through two images and returning the average difference.  
     *
     * @param p Refers to the applet.
     *
     * @return Average difference between a and b compared by pixel by pixel.
     */
    public static float compare(PApplet p, PImage a, PImage b)
    {
        // Reads pixels[] directly, so loadPixels() must have been called on both images, and b
        // needs at least a.width*a.height pixels. The result is in the applet's current brightness
        // range.
        float avg = 0;

        // Given that both images should be the same size, we can nuke through the two arrays and check the pixel differences by brightness.        
        for (int i = 0; i < a.width * a.height; i++)
        {            
            float c = Math.abs(p.brightness(a.pixels[i]) - p.brightness(b.pixels[i]));

            // Prints one line per pixel.
            PApplet.println(c);

            avg += c;    
        }

        // A zero-sized image gives 0/0 (NaN).
        avg /= (a.width * a.height * 1.0f);

        // Now return the results.
        return avg;     
    }  
    
    
    // -ROTATION
    //
    
    /**
     * Rotates an image 90 (clockwise).
     * 
     * @param source Image to be rotated.
     * 
     * @return Rotated image.
     */
    public static PImage rotate90CW(PImage source)
    {
        // temp has the source's width and height swapped.
        PImage temp = new PImage(source.height, source.width, source.format);
        
        for (int y = 0; y < source.height; y++)
        {
            for (int x = 0; x < source.width; x++)
            {
                // Source pixel (x,y) goes to row x, column height-1-y of an image source.height
                // wide. For a 3-wide, 2-tall source, the top-left pixel lands at index 1.
                temp.pixels[x * source.height + source.height - 1 - y] =
                source.pixels[y * source.width + x];
            }
        }
    
        return temp;
    }    
    
    /**
     * Rotates an image -90ª (counter-clockwise).
     * 
     * @param source Image to be rotated.
     * 
     * @return Rotated image.
     */    
    public static PImage rotate90CCW(PImage source)
    {
        PImage temp = new PImage(source.height, source.width, source.format);
        
        for (int y = 0; y < source.height; y++)
        {
            for (int x = 0; x < source.width; x++)
            {
                 // Source pixel (x,y) goes to row width-1-x, column y. For a 3-wide, 2-tall
                 // source, the top-left pixel lands at index 4.
                 temp.pixels[(source.width - x - 1) * source.height + y] =
                 source.pixels[y * source.width + x];
            }
        }
    
        return temp;
    }
    
    /**
     * Rotates an image 180ª.
     * 
     * @param source Image to be rotated.
     * 
     * @return Rotated image.
     */    
    public static PImage rotate180(PImage source)
    {
        PImage temp = new PImage(source.getImage());
        
        for (int y = 0; y < source.height; y++)
        {
            for (int x = 0; x < source.width; x++)
            {
                temp.pixels[(source.width - x - 1) * source.height + source.height - y - 1] =                     
                source.pixels[x * source.height + y];
            }
            
        }
    
        return temp;
    }    
    
    // -FLIP
    //
    
    /**
     * Flips an image horizontally. (Up becomes down, down becomes up).
     * 
     * @param source Image to be flipped.
     * 
     * @return Horizontally "flipped" image.
     */    
    public static PImage flipH(PImage source)
    {
        PImage temp = new PImage(source.getImage());
        
        for (int y = 0; y < source.height; y++)
        {
            for (int x = 0; x < source.width; x++)
            {
                temp.pixels[(source.height - y - 1) * source.width + x] =                     
                source.pixels[y * source.width + x];
            }
            
        }
    
        return temp;
    }    
    
    /**
     * Flips an image vertically. 
     * 
     * The right becomes left and left becomes right.
     * 
     * @param source Image to be flipped.
     * 
     * @return Vertically "flipped" image.
     */    
    public static PImage flipV(PImage source)
    {
        PImage temp = new PImage(source.getImage());
        
        for (int y = 0; y < source.height; y++)
        {
            for (int x = 0; x < source.width; x++)
            {
                temp.pixels[y * source.width + source.width - x - 1] =                     
                source.pixels[y * source.width + x];
            }            
        }
    
        return temp;
    }   
}
