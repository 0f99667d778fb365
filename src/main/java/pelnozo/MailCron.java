package pelnozo;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import galviVio.Propiedades;

/*
 * MAILCRON es un CRON que cada tantos segundos barre el
 * directorio unsend y SI HAY FILES EN EL unsend/ 
 * los manda por email 
 * el destinatario lo parsea del filename ejemplo "usuario@mail.example.jpg"
 * si elmail se manda ok el FICHERO SE BORRA ojo!
 * si no vuelve a intentarlo pasados X segundos 
 * 
 */


public class MailCron {
	private final Timer timer = new Timer();
	boolean mailDebug=false;
	String subject = "Subject";
	// ACCOUNT INFO:
	String mailTo="recipient@mail.example";
	String mailFrom = "sender@mail.example";
	String mailFromPass = "MAIL_PASSWORD_PLACEHOLDER";	
	String host ="smtp.gmail.com";
	String proto ="tls";
	String port ="587";    
		
	int delay=5;
	public static Logger logger = Logger.getLogger("MyLog");  
	public static FileHandler fh;
	static String propiedades="settings.txt";
	static String PATH = "C:/eurinome2015/";
	
	public MailCron(){
		 // carga de las variables de settings.txt
		 // o la carga las configst del programa!!
		
        PATH = System.getProperty("user.dir");		
		 
		try {
			// Later paths such as settings.txt and unsend are appended without a separator, so the
			// trailing slash is required. If this throws, PATH keeps the user.dir value, which has
			// no trailing slash.
			PATH =  new File(".").getCanonicalPath()+"/";
		} catch (Exception e) {			
			e.printStackTrace();
		}
        // Backslashes become forward slashes, e.g. "C:\app\" becomes "C:/app/".
        PATH  = PATH.replaceAll("\\\\", "/");
        System.out.println(PATH);
        logger.info("Aplication path set to: "+PATH);
		
     // Every key is optional, and a missing key keeps the field default. A non-numeric delay makes
     // parseInt throw out of the constructor.
     if(Propiedades.isPropiedad(PATH+propiedades, "delay"))
		 {
		  delay=Integer.parseInt(Propiedades.getPropiedad(PATH+propiedades, "delay"));
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "mailDebug"))
		 {
		  mailDebug=Boolean.parseBoolean(Propiedades.getPropiedad(PATH+propiedades, "mailDebug"));
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "mailTo"))
		 {
		  mailTo=Propiedades.getPropiedad(PATH+propiedades, "mailTo");
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "mailFrom"))
		 {
		  mailFrom=Propiedades.getPropiedad(PATH+propiedades, "mailFrom");
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "mailFromPass"))
		 {
		  mailFromPass=Propiedades.getPropiedad(PATH+propiedades, "mailFromPass");
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "mailHost"))
		 {
		  host=Propiedades.getPropiedad(PATH+propiedades, "mailHost");
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "proto"))
		 {
		  proto=Propiedades.getPropiedad(PATH+propiedades, "proto");
		 }
		if(Propiedades.isPropiedad(PATH+propiedades, "port"))
		 {
		  port=Propiedades.getPropiedad(PATH+propiedades, "port");
		 }
		 if(Propiedades.isPropiedad(PATH+propiedades, "subject"))
		 {
		  subject=Propiedades.getPropiedad(PATH+propiedades, "subject");
		 }
		
		
		 
	}
	
	
	public static void main(String[] args) {
		// The constructor runs before the FileHandler is attached, so its log lines never reach
		// the log file.
		MailCron photoTimer = new MailCron();
		
		  try {

		        // This block configure the logger with handler and formatter  
		        fh = new FileHandler(PATH+"/logs/MailCron.log");  
		        logger.addHandler(fh);
		        SimpleFormatter formatter = new SimpleFormatter();  
		        fh.setFormatter(formatter);  
		        logger.info("Log file begin...");  		  
		        
		    } catch (SecurityException e) {  
		        e.printStackTrace();  
		    } catch (IOException e) {  
		        e.printStackTrace();  
		    }  
        
        // cron method
		photoTimer.start();
	}
	
	public void start()
	{
		 
		logger.info("Starting cron alarm");
		 
		timer.schedule(new TimerTask() {
		    @Override
		    public void run() {     
		    	checkUnsend();
		        }
		 	}, delay*1000, delay*1000);

		
		  
	}
	

	public void checkUnsend()
	   	{
		   
		   File folder = new File(PATH+"unsend");
		   File[] listOfFiles = folder.listFiles(); 
		   // sin carpeta unsend no hay nada que mandar; no matar el timer
		   if (listOfFiles == null) {
			   logger.info("0 unsend files");
			   return;
		   }
		   logger.info(listOfFiles.length+" unsend files");
		    for (File file : listOfFiles) {
		        // Subdirectories inside unsend are skipped.
		        if (file.isFile()) {
		            System.out.print(file.getName());
		            // FILENAME su email
		            // y borramos el .jpg!
		            mailTo=file.getName().substring(0, file.getName().length()-4);
		           	           
		           if(Send.SendTo(mailFrom, subject, mailFromPass, mailTo, host, proto, port, PATH+"unsend/"+file.getName(), mailDebug)){
		        	   logger.info("Sending file: "+file.getName());
		        	   
		        	   // The file is deleted only after SendTo returns true. A failed send leaves
		        	   // it in unsend/, and the next tick retries it.
		        	   if(file.delete()){
		        	    	logger.info(file.getName()+" deleted");
		        		    }else{
		        		    	logger.info("can\ufffdt delete "+file.getName());
		        		    }
		        	   
		        	   System.out.println("Sending "+PATH+"unsend/"+file.getName());
		        	   }
		   		
		        	}

		          
		    }
	   }
	 	
}
