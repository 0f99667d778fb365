/*
 * Checks that PhotoBoothCron.checkUnsend mails every file in unsend to the mailTo address from
 * settings.txt and moves it into send, creating that folder. The SMTP server runs on a free port
 * and is stopped in the finally block.
 */
package pelnozo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import galviVio.Propiedades;
import jakarta.mail.internet.MimeMessage;

public class PhotoBoothCronTest {
	@Test
	void mandaAlMailToYMueveASend(@TempDir Path dir) throws Exception {
		Files.createDirectory(dir.resolve("unsend"));
		// sin carpeta send/: se crea al mover
		Files.writeString(dir.resolve("unsend/uno.jpg"), "foto uno");
		Files.writeString(dir.resolve("unsend/dos.jpg"), "foto dos");
		PhotoBoothCron cron = new PhotoBoothCron();
		PhotoBoothCron.PATH = dir + "/";
		cron.port = String.valueOf(Correo.puertoLibre());
		GreenMail smtp = Correo.servidor(Integer.parseInt(cron.port));
		try {
			cron.checkUnsend();
			// A sorted set compares the attachments without depending on the order they were sent
			// in.
			Set<String> adjuntos = new TreeSet<String>();
			for (MimeMessage m : smtp.getReceivedMessages()) {
				assertEquals(Propiedades.getPropiedad("settings.txt", "mailTo"), m.getAllRecipients()[0].toString());
				adjuntos.add(Correo.adjunto(m));
			}
			assertEquals(Set.of("uno.jpg=foto uno", "dos.jpg=foto dos"), adjuntos);
			assertEquals(0, dir.resolve("unsend").toFile().list().length);
			// The moved file keeps its name and content.
			assertEquals("foto dos", Files.readString(dir.resolve("send/dos.jpg")));
		} finally {
			smtp.stop();
		}
	}
}
