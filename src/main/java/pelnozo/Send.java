/*
 * Sends one file as an email attachment over SMTP, authenticated as the sender. SendTo builds the
 * session properties from host, port and proto, puts the file into a message as its only part, and
 * sends it. Any failure along the way is printed and turned into a false return, so callers see
 * only the boolean.
 */
package pelnozo;

import java.io.File;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/*
 * SEND manda un fichero adjunto por email desde la cuenta mailFrom
 * proto "tls" usa STARTTLS si el servidor lo ofrece, "ssl" conecta por SSL,
 * cualquier otro es SMTP plano
 */
public class Send {

	public static boolean SendTo(String mailFrom, String subject, String mailFromPass, String mailTo,
			String host, String proto, String port, String file, boolean mailDebug) {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		props.put("mail.smtp.auth", "true");
		// Only the exact lowercase "tls" or "ssl" turns on encryption; any other proto, null
		// included, leaves plain SMTP with authentication still on.
		if ("tls".equals(proto)) {
			props.put("mail.smtp.starttls.enable", "true");
		} else if ("ssl".equals(proto)) {
			props.put("mail.smtp.ssl.enable", "true");
		}
		Session session = Session.getInstance(props);
		session.setDebug(mailDebug);
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(mailFrom));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailTo));
			message.setSubject(subject);
			MimeBodyPart adjunto = new MimeBodyPart();
			adjunto.attachFile(new File(file));
			// The multipart holds just the attachment, so the mail has no text body.
			message.setContent(new MimeMultipart(adjunto));
			Transport.send(message, mailFrom, mailFromPass);
			return true;
		} catch (Exception e) {
			System.out.println("Error mandando " + file + " a " + mailTo + ": " + e);
			return false;
		}
	}
}
