/*
 * Starts the desktop application. main configures logback first, installs a default
 * uncaught-exception handler, draws the version on the splash screen, sets networking and
 * rendering system properties and records the startup look-and-feel class. It then builds the
 * Spring context on the Swing event thread and fetches the core bean. The core is initialised with
 * the command-line arguments, opens the first window, gets developer mode set, and finally
 * connects to the repository on the event thread. An exception in this sequence is logged and then
 * either quits the core or exits the JVM. The static context and mainCore fields carry state
 * between these steps.
 */
package pl.edu.sybeto.yadda.desklight;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.util.StatusPrinter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.desklight.util.DesklightUncaughtExceptionHandler;

/**
 * Application initialization
 *
 */
public class DeskLight {
    /** property storing name of LAF class detected at startup */
    public static final String STORED_AUTO_LAF_CLASS_NAME_PROPERTY = "private.desklight.yadda.originalLaf";
    public static final String VERSION_RESOURCE = "/pl/edu/sybeto/yadda/desklight/version.properties";
	public static final String VERSION_PROPERTY = "desklight.version";
    
	/**
	 * Assigned inside a Runnable on the event thread; the return of invokeAndWait makes it visible
	 * to main afterwards.
	 */
	static ApplicationContext context = null;
    
    /** Core instance */
	public static DeskLightCore2 mainCore = null;
    
    private static final Logger log = LoggerFactory.getLogger(DeskLight.class);
    
    public static final String LAF_ARG_PREFIX = "--laf";
	
	public static final String LAF_SYSTEM = "system";
	public static final String LAF_WINDOWS = "windows";
	public static final String LAF_GTK = "gtk";
	public static final String LAF_METAL = "metal";
	public static final String LAF_SUBSTANCE = "substance";
	
	public static final String DEVELOPER_MODE_PROPERTY = "developerMode";
    
    public static void main(String[] args) throws MalformedURLException, IOException {
        // Logging is configured before anything else so that all later startup messages go to the
        // chosen appenders.
        initLogging();
        
        Thread.setDefaultUncaughtExceptionHandler(new DesklightUncaughtExceptionHandler());
        
        showVersionStringOnSplash();
        
        // Connection and read timeouts of 20000 ms (20 s) for the JDK's URL connections.
        System.getProperties().setProperty("sun.net.client.defaultConnectTimeout", "20000");
        System.getProperties().setProperty("sun.net.client.defaultReadTimeout", "20000");
        System.setProperty("awt.useSystemAAFontSettings","true");
        System.setProperty("swing.aatext","true");
        //TODO refactor OSX stuff to single class
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        
        // Captured before any look-and-feel change, so the class detected at startup stays
        // available under this property.
        System.setProperty(STORED_AUTO_LAF_CLASS_NAME_PROPERTY, UIManager.getLookAndFeel().getClass().getName());
        
        log.info("DeskLight starting.");
        log.info("Java version: {}", System.getProperty("java.version"));
        log.info("OS name: {}", System.getProperty("os.name"));
        log.info("OS architecture: {}", System.getProperty("os.arch"));
        log.info("OS version: {}", System.getProperty("os.version"));
        final String resource = "classpath:pl/edu/sybeto/yadda/desklight/desklight-app-beans.xml";
        try{
            // invokeAndWait blocks main until the context is built, so context is set before
            // getBean; if construction throws, the wrapped exception reaches the catch below.
            SwingUtilities.invokeAndWait(new Runnable() {
                
                @Override
                public void run() {
                    context = new ClassPathXmlApplicationContext(resource);
                    
                }
            });
            log.info("Loading Core");
            mainCore = (DeskLightCore2) context.getBean("DeskLightCore2");
            mainCore.init(args);
            log.info("Opening initial window");
            mainCore.openWindow(true);
            // With the property absent, parseBoolean(null) gives false, so developer mode is on
            // only for -DdeveloperMode=true.
            mainCore.setDeveloperMode(Boolean.parseBoolean(System.getProperty(DEVELOPER_MODE_PROPERTY)));
            log.info("DeskLight initialized.");
			final DeskLightCore2 cr = mainCore;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					cr.connectToRepository();
				}
			});

        } catch (Exception e) {
            log.error("Unexpected exception.", e);
            // If the failure came before the core bean was obtained, there is nothing to quit, so
            // the JVM exits with status 0.
            if (mainCore!=null) {
                mainCore.quit();
            } else {
                System.exit(0);
            }
        } 
    }    
    
    /**
     * Does nothing without a configured splash screen; otherwise it draws the version property
     * from the classpath version.properties onto the splash image.
     */
    private static void showVersionStringOnSplash() {
		SplashScreen mySplash = SplashScreen.getSplashScreen();
		if (mySplash!=null) {
            Dimension ssDim = mySplash.getSize();
	        int height = ssDim.height;
	        int width = ssDim.width;
			// Rectangle where the text will go. Adjust as necessary.
			java.awt.geom.Rectangle2D.Double splashTextArea =
		    new java.awt.geom.Rectangle2D.Double(width/3.5, height*0.40, width*.45, 32.);
			
			Graphics2D splashGraphics = mySplash.createGraphics();
			Font font = new Font("Dialog", Font.PLAIN, 14);
			splashGraphics.setFont(font);
			
		
			//Do not render splash screen if it is not visible.
			if (mySplash != null && mySplash.isVisible()) {
				splashGraphics.setPaint(Color.BLACK);
				
		       	Properties properties = new Properties();
		    	String versionString;
				try {
					// Loaded through the class loader, so the path has no leading slash, unlike
					// VERSION_RESOURCE.
					properties.load(DeskLight.class.getClassLoader().getResourceAsStream("pl/edu/sybeto/yadda/desklight/version.properties"));
					versionString = properties.getProperty(VERSION_PROPERTY);
				} catch (IOException e) {
					log.error("{}", e);
					// This call sits outside main's try block, so the unchecked exception ends
					// startup without the catch there.
					throw new RuntimeException();
				}
				
				// Example: a 400x300 splash gives a text area at (114.3, 120), so the string is
				// drawn at (124, 135).
				splashGraphics.drawString(versionString, (int)(splashTextArea.getX()+10),  (int)(splashTextArea.getY()+15));
		
		
				//trigger update
				mySplash.update();
			}
		}
	}
    
    /**
     * logback initialization. Fallbacks to default config if config file not available or not readable
     * @throws IOException
     */
    public static void initLogging() throws IOException {
        // Starts true so the warning below fires only when mkdir was attempted and failed.
        boolean createdDir = true;
        boolean useDevelLogging = false;

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        try {
            JoranConfigurator configurator = new JoranConfigurator();
            configurator.setContext(lc);
            // Call context.reset() to clear any previous configuration, e.g. default 
            // configuration. For multi-step configuration, omit calling context.reset().
            StatusPrinter.printInCaseOfErrorsOrWarnings(lc);
            // Clears logback's automatic default configuration before one of the files below is
            // applied.
            lc.reset();
            
            // Resolved against the working directory; when it is present and readable, it is used
            // instead of the bundled logback.xml.
            File slf4jConfigFile = new File("config"+File.separator+"logback.xml");
            if (slf4jConfigFile.exists() && slf4jConfigFile.canRead() && slf4jConfigFile.isFile()) {
                File logs = new File("logs");
                if (!logs.exists()) {
                    createdDir = logs.mkdir();
                }
                configurator.doConfigure(slf4jConfigFile);
                System.out.println("Configured logging from: "+slf4jConfigFile);
            } else {
                useDevelLogging = true;
                configurator.doConfigure(DeskLight.class.getResourceAsStream("/pl/edu/sybeto/yadda/desklight/logback.xml"));
                System.out.println("Configured logging from internal resource.");
            }
        } catch (JoranException je) {
            // StatusPrinter will handle this
            log.warn("Exception at config", je);
        }
        // The directory check matters only for the external file, since the fallback branch never
        // tries to create logs.
        if (!useDevelLogging) {
            if (!createdDir) {
                log.warn("Failed to create 'logs' directory.");
            }
        }

        // Prints logback's internal status when configuration produced errors or warnings,
        // including those behind a caught JoranException.
        StatusPrinter.printInCaseOfErrorsOrWarnings(lc);
        
        log.info("Configured logback");
        
        
    }
}
