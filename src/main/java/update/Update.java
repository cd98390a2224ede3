/*
 * Fetches a remote version string and, when it differs from the running version, stores it in
 * shared static fields and announces it to the console and online players. updateMessage reads
 * version, so call it only after newUpdate has found a difference.
 */
package update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import evveVik.EvveVik;

import org.bukkit.Bukkit;

public class Update {
	//Is an update available?
	public static boolean update = false;
	
	//Version
	public static String version = null;

	//Create update message
	public static String updateMessage()
	{
		return "§6A new version of EvveVik is availabe: §cV " + version;
	}
	
	//Search for update
	public static boolean newUpdate()
	{
		String inputLine = "";
    	   		
		//Search for newer version
		String versionLine = EvveVik.version;
		
		try
        {
		String versionLink = "http://updates.example/version.php?program=evvevik";
                
		URL versionURL = new URL(versionLink);
		BufferedReader in = new BufferedReader(new InputStreamReader(versionURL.openStream()));
                // Only the last line read is kept; an empty response leaves the running version in
                // place.
                while ((inputLine = in.readLine()) != null)
                	versionLine = inputLine;
             
            in.close();
        }	        	
        catch (Exception ex)
        {
        	// Any failure leaves versionLine as the running version, so no update is reported.
        	System.err.println("Failed to search for updates!");
        }
		
        // Any difference counts, even an older remote version.
        if(!versionLine.equals(EvveVik.version))
        {
        	update = true;
        	version = versionLine;
        	
        	//Send new announcements
        	System.err.println("A new version of EvveVik is available: V " + version);
        	System.err.println("Download it here:");
        	System.err.println("http://dev.bukkit.org/bukkit-plugins/no-hit-delay-v2-0/files/");
        	
        	Bukkit.broadcastMessage("§6A new version of EvveVik is availabe: §c§nV " + version);
        	Bukkit.broadcastMessage("§6Download it here:");
        	Bukkit.broadcastMessage("§9§nhttp://dev.bukkit.org/bukkit-plugins/no-hit-delay-v2-0/files/");
        }
        // update is never reset, so later calls keep returning true once it is set.
        return update;
	}
}
