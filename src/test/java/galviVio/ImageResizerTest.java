/*
 * Checks ImageResizer on a folder and on single images. The test images are red with a green
 * stripe that must cover the whole 640x480 result when the crop is centred. Green found near
 * opposite corners of each output shows both the size and the centring.
 */
package galviVio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ImageResizerTest {
	/** Tres franjas; la del medio es la que queda tras el recorte centrado a 640x480. */
	static BufferedImage franjas(int w, int h, boolean ancha) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.GREEN);
		// For 1200x480 the centred 640-wide window is columns 280 to 920, inside the stripe at 270
		// to 930. For 300x600 the 4:3 window is rows 187.5 to 412.5, inside 180 to 420.
		if (ancha) g.fillRect(270, 0, 660, h); else g.fillRect(0, 180, w, 240);
		g.dispose();
		return img;
	}

	static void esVerde(BufferedImage img, int x, int y) {
		Color c = new Color(img.getRGB(x, y));
		assertTrue(c.getGreen() > 200 && c.getRed() < 60, "no es verde en " + x + "," + y + ": " + c);
	}

	@Test
	void redimensionaLaCarpeta(@TempDir Path dir) throws Exception {
		ImageIO.write(franjas(1200, 480, true), "jpg", dir.resolve("ancha.jpg").toFile());
		ImageIO.write(franjas(300, 600, false), "png", dir.resolve("alta.png").toFile());
		Files.writeString(dir.resolve("thumbs.db"), "no es imagen");
		Files.writeString(dir.resolve("nota.txt"), "tampoco");
		BufferedImage conAlfa = new BufferedImage(1200, 480, BufferedImage.TYPE_INT_ARGB);
		conAlfa.createGraphics().drawImage(franjas(1200, 480, true), 0, 0, null);
		ImageIO.write(conAlfa, "png", dir.resolve("alfa.png").toFile());
		// The constructor does the whole run. Outputs go to a resized subfolder, and the two
		// non-image files must be skipped, which leaves three outputs; alfa.png covers an ARGB
		// source.
		new ImageResizer(dir.toString());
		File resized = dir.resolve("resized").toFile();
		assertEquals(3, resized.list().length);
		for (String nombre : new String[] { "ancha.jpg", "alta.png", "alfa.png" }) {
			BufferedImage img = ImageIO.read(new File(resized, nombre));
			assertEquals(640, img.getWidth());
			assertEquals(480, img.getHeight());
			esVerde(img, 8, 8);
			esVerde(img, 631, 471);
		}
		// No folder whose name contains "resized" may appear beside the input folder.
		assertEquals(0, dir.getParent().toFile().list((d, n) -> n.contains("resized")).length);
	}

	@Test
	void unaImagenYDesenfoque() {
		BufferedImage una = ImageResizer.ImageResize(franjas(300, 600, false));
		assertEquals(640, una.getWidth());
		assertEquals(480, una.getHeight());
		esVerde(una, 320, 2);

		BufferedImage punto = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
		punto.setRGB(2, 2, 0xFFFFFF);
		BufferedImage borrosa = ImageResizer.blurImage(punto);
		// A single white pixel spreads over its 3x3 neighbourhood at about 255/9 per channel, and
		// two rows away the value stays 0.
		assertEquals(255 / 9, borrosa.getRGB(1, 2) & 0xFF, 1);
		assertEquals(255 / 9, borrosa.getRGB(2, 2) & 0xFF, 1);
		assertEquals(255 / 9, borrosa.getRGB(3, 3) & 0xFF, 1);
		assertEquals(0, borrosa.getRGB(2, 0) & 0xFF);
	}
}
