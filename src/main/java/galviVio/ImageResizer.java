package galviVio;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import sun.awt.image.BufferedImageGraphicsConfig;

/**
 * Resizing images in a flash.
 */
public class ImageResizer 
{
    /**
     * Target size for both the folder constructor and ImageResize().
     */
    private static final int IMG_WIDTH = 640;
    private static final int IMG_HEIGHT = 480;
    
    /**
     * Resize images inside a folder to the same dimensions.
     * 
     * @param path_name Folder that contains the images to resize.
     */
    public ImageResizer(String path_name)
    {
        File folder = new File(path_name);
        // This is null when path_name is not a readable directory, and the loop below then throws.
        File[] listOfFiles = folder.listFiles(); 

        // If the "resized" folder does not exist, create it.
        String filePath = path_name + "/resized/";
        // mkdir() creates only the last level and does nothing if the folder already exists.
        new File(filePath).mkdir();

        for (int i = 0; i < listOfFiles.length; i++) 
        {
            // Skips subfolders, including "resized" itself.
            if (listOfFiles[i].isFile())
            { 
                // Skip files whose name ends in 'b' (e.g. "thumbs.db").
                if(listOfFiles[i].getName().charAt(listOfFiles[i].getName().length() - 1) != 'b')
                {
                    try {
                               System.out.println(listOfFiles[i].getName());
                            
                            // Declare buffered image.
                            BufferedImage originalImage=ImageIO.read(listOfFiles[i]);
                            // Not a readable image (e.g. a text file): skip it.
                            if (originalImage == null) continue;

                            // Declare output image format/type. The output is JPG, which has no alpha channel.
                            int type = (originalImage.getType()==0 || originalImage.getColorModel().hasAlpha()? BufferedImage.TYPE_INT_RGB : originalImage.getType());

                            //
                            // -Resize.
                            //
                            BufferedImage resizeImageJpg = resizeImage(originalImage, IMG_WIDTH, IMG_HEIGHT, type);

                            // Write output to new file (input: "resizeImageJpg", output: "ImageIO.write(input,format,output)").
                            ImageIO.write(resizeImageJpg, "jpg", new File(filePath + listOfFiles[i].getName()));     

                    } catch (IOException e) {System.out.println(e.getMessage());}                    
                }

            }      
        }    
    }
    
    /**
     * Single-image version of the folder resize: same cover-and-crop to 640x480.
     */
    public static BufferedImage ImageResize( BufferedImage originalImage){
         // Declare output image format/type.
        int type = (originalImage.getType()==0? BufferedImage.TYPE_INT_ARGB : originalImage.getType());
                            
        // Resize.
        return resizeImage(originalImage, IMG_WIDTH, IMG_HEIGHT, type);
    }
                          
    /**
     * All the images will have the same dimensions.
     * 
     * 
     * @param origImage Image to resize.
     * 
     * @param _w Requested "width".
     * @param _h Requested "height".
     * 
     * @param type BufferedImage type.
     * 
     * @return Image with new dimensions "_w" x "_h".
     */
    private static BufferedImage resizeImage(BufferedImage origImage, int _w, int _h, int type)
    {    
        BufferedImage clipped = null;  
        
        // If image is "narrower" than required.
        if((1.0f*origImage.getWidth()/origImage.getHeight()) < (1.0f*_w/_h))
        {
            float ratio = 1.0f*origImage.getWidth()/_w;

            BufferedImage resizedImage = new BufferedImage(_w, (int)(1.0f*origImage.getHeight()/ratio), type);
            Graphics2D g1 = resizedImage.createGraphics();
            g1.drawImage(origImage, 0, 0, _w, (int)(1.0f*origImage.getHeight()/ratio), null);

            // getSubimage shares the raster of resizedImage rather than copying it.
            clipped = resizedImage.getSubimage(0, (int)(1.0f*(resizedImage.getHeight() - _h)/2), _w, _h);
            g1.dispose();
         }   
        // If image is "wider" than required.
        else if ((1.0f*origImage.getWidth()/origImage.getHeight()) >= (1.0f*_w/_h))
        {
            float ratio =1.0f*origImage.getHeight()/_h;

            BufferedImage resizedImage = new BufferedImage((int)(1.0f*origImage.getWidth()/ratio), _h, type);
            Graphics2D g1 = resizedImage.createGraphics();
            g1.drawImage(origImage, 0, 0, (int)(1.0f*origImage.getWidth()/ratio), _h, null);

            clipped = resizedImage.getSubimage((int)(1.0f*(resizedImage.getWidth() - _w)/2),0, _w, _h);
            g1.dispose();
        }     
 
        return clipped;
    }
    
    /**
     * Resizes an image using a Graphics2D object backed by a BufferedImage.
     * 
     * @param origImage Image to resize.
     * 
     * @param _w Requested "width".
     * @param _h Requested "height".
     * 
     * @param type BufferedImage type (TYPE_INT_ARGB perfect for PNG / TYPE_INT_RGB perfect for JPG).
     * 
     * @return Resized image.
     */
    private static BufferedImage resizeImageWithHint(BufferedImage origImage, int _w, int _h, int type)
    {
        BufferedImage clipped = null;         
              
        // If image is "narrower" than required.
        if((1.0f*origImage.getWidth()/origImage.getHeight()) < (1.0f*_w/_h))
        {
            float ratio = 1.0f*origImage.getWidth()/_w;

            BufferedImage resizedImage = new BufferedImage(_w, (int)(1.0f*origImage.getHeight()/ratio), type);
            Graphics2D g = resizedImage.createGraphics();
            g.drawImage(origImage, 0, 0, _w, (int)(1.0f*origImage.getHeight()/ratio), null);

            clipped = resizedImage.getSubimage(0, (int)(1.0f*(resizedImage.getHeight() - _h)/2), _w, _h);
            g.dispose();

            g.setComposite(AlphaComposite.Src);

            //rendering hints for image quality
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);        
         }   
        // If image is "wider" than required.
        else if ((1.0f*origImage.getWidth()/origImage.getHeight()) > (1.0f*_w/_h))
        {
            float ratio =1.0f*origImage.getHeight()/_h;

            BufferedImage resizedImage = new BufferedImage((int)(1.0f*origImage.getWidth()/ratio), _h, type);
            Graphics2D g = resizedImage.createGraphics();
            g.drawImage(origImage, 0, 0, (int)(1.0f*origImage.getWidth()/ratio), _h, null);

            clipped = resizedImage.getSubimage((int)(1.0f*(resizedImage.getWidth() - _w)/2),0, _w, _h);
            g.dispose();

            g.setComposite(AlphaComposite.Src);

            //rendering hints for image quality
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);        
        }       
        
        return clipped;
    }    
    
    /**
     * Blurs an image quickly.
     * 
     * @param image Image to blur.
     * @return Blurred image.
     */
    public static BufferedImage blurImage(BufferedImage image) 
    {
        // The nine weights sum to 1, so average brightness is kept.
        float ninth = 1.0f/9.0f;
        float[] blurKernel = {
            ninth, ninth, ninth, 
            ninth, ninth, ninth, 
            ninth, ninth, ninth
        };

        Map map = new HashMap<>();
        map.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        map.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        map.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        RenderingHints hints = new RenderingHints(map);
        // EDGE_NO_OP copies border pixels unblurred. A null destination makes filter() create a
        // new image.
        BufferedImageOp op = new ConvolveOp(new Kernel(3, 3, blurKernel), ConvolveOp.EDGE_NO_OP, hints);
        return op.filter(image, null);
    }
    
    /**
     * Copies a BufferedImage into a translucent image compatible with its graphics configuration.
     * 
     * @param image Image to be converted.
     * 
     * @return Image converted.
     */
    private static BufferedImage createCompatibleImage(BufferedImage image)
    {
        GraphicsConfiguration gc = BufferedImageGraphicsConfig.getConfig(image);
        int w = image.getWidth();
        int h = image.getHeight();
        // TRANSLUCENT guarantees an alpha channel, so image.getType() in resizeTrick is never 0.
        BufferedImage result = gc.createCompatibleImage(w, h, Transparency.TRANSLUCENT);
        Graphics2D g2 = result.createGraphics();
        g2.drawRenderedImage(image, null);
        g2.dispose();
        return result;
    }
    
    /**
     * Demonstration of the non-incremental "resize then blur" technique.
     * 
     * @param image Image to resize.
     * 
     * @param width Requested "width".
     * @param height Requested "height".
     * 
     * @return Resized image. 
     */
    private static BufferedImage resizeTrick(BufferedImage image, int width, int height)
    {
        // Intermediate resize.
        int intermediate_w = 640, intermediate_h = 480;

        // Convert to a compatible image.
        image = createCompatibleImage(image);
        // Scaling to an intermediate size and blurring before the final resize softens the result.
        image = resizeImage(image, intermediate_w, intermediate_h, image.getType());

        // Blur.
        image = blurImage(image);

        // Resize to the original destination.
        image = resizeImage(image, width, height, image.getType());

        return image;
    }    
}
