/*
 * Tests MailCron.checkUnsend, which mails each file in the unsend folder to the address taken from
 * its name and then deletes the file. When no SMTP server answers, the file is kept. cron prepares
 * the folder, the static PATH and a free port before each test.
 */
package pelnozo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import galviVio.Propiedades;
import jakarta.mail.internet.MimeMessage;

public class MailCronTest {
	@TempDir
	Path dir;

	MailCron cron() throws Exception {
		Files.createDirectory(dir.resolve("unsend"));
		MailCron cron = new MailCron();
		// PATH is static, so it is set on the class. It holds the temporary folder with a trailing
		// slash.
		MailCron.PATH = dir + "/";
		cron.port = String.valueOf(Correo.puertoLibre());
		return cron;
	}

	@Test
	void mandaCadaArchivoAlNombreYLoBorra() throws Exception {
		MailCron cron = cron();
		Files.writeString(dir.resolve("unsend/ana@b.example.jpg"), "foto de ana");
		Files.writeString(dir.resolve("unsend/luis@c.example.png"), "foto de luis");
		GreenMail smtp = Correo.servidor(Integer.parseInt(cron.port));
		try {
			cron.checkUnsend();
			// A TreeMap keyed by recipient makes the check independent of the order in which
			// messages arrive.
			Map<String, String> llegados = new TreeMap<String, String>();
			for (MimeMessage m : smtp.getReceivedMessages()) {
				assertEquals(Propiedades.getPropiedad("settings.txt", "subject"), m.getSubject());
				assertEquals(Propiedades.getPropiedad("settings.txt", "mailFrom"), m.getFrom()[0].toString());
				llegados.put(m.getAllRecipients()[0].toString(), Correo.adjunto(m));
			}
			assertEquals(Map.of("ana@b.example", "ana@b.example.jpg=foto de ana", "luis@c.example", "luis@c.example.png=foto de luis"), llegados);
			assertEquals(0, dir.resolve("unsend").toFile().list().length);
		} finally {
			smtp.stop();
		}
	}

	@Test
	void sinServidorGuardaElArchivo() throws Exception {
		MailCron cron = cron();
		Files.writeString(dir.resolve("unsend/ana@b.example.jpg"), "foto de ana");
		cron.checkUnsend();
		assertTrue(Files.exists(dir.resolve("unsend/ana@b.example.jpg")));
		// With nothing listening on the port, Send.SendTo reports the failure by returning false
		// rather than throwing.
		assertFalse(Send.SendTo("a@localhost", "s", "p", "b@localhost", "localhost", "tls", cron.port, dir + "/unsend/ana@b.example.jpg", false));
	}
}
