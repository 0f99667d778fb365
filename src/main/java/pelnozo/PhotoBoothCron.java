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
 * PhotoBoothCron es un CRON que cada tantos segundos barre el
 * directorio unsend y SI HAY FILES EN EL unsend/ 
 * los manda por email al mailTo configurado y los mueve a send/
 * 
 */


public class PhotoBoothCron {
	private final Timer timer = new Timer();
	boolean mailDebug=false;
	String mailTo="trigger@ifttt.com";
	// CUENTA DE ENVIO
	String mailFrom = "photobooth@mail.example";	
	String mailFromPass = "MAIL_PASSWORD_PLACEHOLDER";
	/**
	 * The constructor reads no subject key, so this default is sent unless the field is set from
	 * outside.
	 */
	String subject = "subject";
	String host ="smtp.gmail.com";
	String proto ="tls";
	String port ="587";    
		
	int delay=5;
	public static Logger logger = Logger.getLogger("MyLog");  
	public static FileHandler fh;
	static String propiedades="settings.txt";
	static String PATH = "C:/PhotoBooth/";
	
	public PhotoBoothCron(){
		 // carga de las variables de settings.txt
		 // o la carga las configst del programa!!
		
		 
		try {
			// If the canonical path cannot be resolved, PATH keeps the default "C:/PhotoBooth/".
			// Later paths are appended to PATH without a separator.
			PATH =  new File(".").getCanonicalPath()+"/";
		} catch (Exception e) {			
			e.printStackTrace();
		}
        PATH = PATH.replaceAll("\\\\", "/");
        logger.info("Aplication path set to: "+PATH);
		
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
		 
		 
	}
	
	
	public static void main(String[] args) {
		// The constructor logs before the FileHandler exists, so its lines never reach
		// PhotoBooth.log.
		PhotoBoothCron photoTimer = new PhotoBoothCron();
		
		  try {

		        // This block configure the logger with handler and formatter  
		        fh = new FileHandler(PATH+"/logs/PhotoBooth.log");  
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
		        if (file.isFile()) {
		            
    		            		              
		           // Every file goes to the single configured mailTo, regardless of its name.
		           if(Send.SendTo(mailFrom, subject, mailFromPass, mailTo, host, proto, port, PATH+"unsend/"+file.getName(), mailDebug)){
		        	   logger.info("Sending file: "+file.getName());
		        	   
		        	   // The file is moved to send/, made here if missing, only after a successful
		        	   // send. If the send fails, or renameTo returns false, the file stays in
		        	   // unsend/ and is picked up again on the next tick.
		        	   new File(PATH+"send/").mkdir();
		        	   if(file.renameTo(new File(PATH+"send/"+file.getName()))){
		        	    	logger.info(file.getName()+" moved to "+PATH+"send/");
		        		    }else{
		        		    	logger.info("can\u00b4t move "+file.getName() +" to "+PATH+"send/");
		        		    }
		        	   
		        	   System.out.println("Sending "+PATH+"unsend/"+file.getName());
		        	   }
		   		
		        	}

		          
		    }
	   }
	 	
}
