package pelnozo;

import java.io.IOException;
import java.net.ServerSocket;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;

/** Servidor SMTP de prueba en un puerto libre de localhost. */
class Correo {
	static int puertoLibre() throws IOException {
		// Binding port 0 lets the system pick a free port. The socket is closed at once so the
		// server can take that port.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static GreenMail servidor(int puerto) {
		GreenMail smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		return smtp;
	}

	/** El adjunto de un mensaje como "nombre=contenido". */
	static String adjunto(MimeMessage m) throws Exception {
		Part p = ((Multipart) m.getContent()).getBodyPart(0);
		return p.getFileName() + "=" + new String(p.getInputStream().readAllBytes());
	}
}
