package net.tslat.tslatcore.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

import net.tslat.tslatcore.TslatCore;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.bukkit.plugin.Plugin;

/**
 * Stores objects with Java serialization as .bin files under the plugin's data folder.
 */
public class TslatBinHandler
{
	
	public TslatBinHandler() {}
	
	/*
	 * Extract the .bin found in the jar to the plugin's data folder if it isn't there yet
	 */
	public static File extractPluginBin(Plugin plugin, String binName)
	{
		File configFolder = plugin.getDataFolder();
		InputStream stream = null;
	    OutputStream outStream = null;
	    File binFile = null;
	    
		try 
		{    
	        // mkdir creates only the last folder level, so the data folder's parent must already
	        // exist.
	        if(!configFolder.exists())
	        	configFolder.mkdir();
	        	        
	        binFile = new File(configFolder, binName+".bin");
	        
			if (!binFile.exists()) 
			{
				// This is null if the jar has no such resource. The method then returns null before
				// the output file is created.
				stream = plugin.getClass().getResourceAsStream("/"+binName+".bin");
				
				if (stream == null)
					throw new FileNotFoundException("/"+binName+".bin is not in the jar");
	
				byte[] buf = new byte[4096];
	
				outStream = new FileOutputStream(binFile);
				
				int readBytes;
				
				while ((readBytes = stream.read(buf)) > 0) 
				{
					outStream.write(buf, 0, readBytes);				    					
				}
									
				stream.close();
				outStream.close();
			}
		} 
		catch (Exception e) 
		{
			IOUtils.closeQuietly(stream, outStream);
			TslatCore.logWarn(plugin, "Unable to extract "+binName+", skipping");
			TslatCore.logWarn(plugin, "--");
			e.printStackTrace();
			
			// Callers must handle null on any failure.
			return null;
		}
		
		return binFile;
	}
	
	/*
	 * Save an object to a file;
	 * Overwrites any existing file
	 */
	public static void saveBin(Plugin plugin, File binFile, Object obj)
	{	
		// Any existing file is overwritten. Failures are only logged, so the caller gets no
		// signal.
		FileOutputStream fos = null;
		
		try
		{
			fos = new FileOutputStream(binFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			oos.writeObject(obj);
			oos.close();
		}
		
		catch (Exception e)
		{
			IOUtils.closeQuietly(fos);
			TslatCore.logWarn(plugin, "Error saving to "+binFile.getName());
			TslatCore.logWarn(plugin, "--");
			e.printStackTrace();
		}
	}
	
	/*
	 * Save an object to a .bin file, creating any missing parent directories
	 * @param binFile: Path and filename (relative to the data folder, without extension) of the .bin file to save to. 
	 * Example: binFile = 'TestingSubDir/myTestBin'
	 */
	public static void saveNewBin(Plugin plugin, String binFile, Object obj)
	{	
		FileOutputStream fos = null;
		
		try
		{
			File file = new File(plugin.getDataFolder(), binFile+".bin");
			
			if(!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			
			fos = new FileOutputStream(file);
			
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			oos.writeObject(obj);
			oos.close();
		}
		catch (Exception e)
		{
			IOUtils.closeQuietly(fos);
			TslatCore.logWarn(plugin, "Error saving to "+binFile);
			TslatCore.logWarn(plugin, "--");
			e.printStackTrace();
		}
	}
	
	/*
	 * Load a .bin from a given path
	 * @param fileDir: Path of the file relative to the data folder, without the .bin extension
	 */
	public static Object load(Plugin plugin, String fileDir) throws InvalidClassException, ClassNotFoundException
	{		    	
		FileInputStream fis = null;
		
		try 
		{
			Object data = null;
			File file = new File(plugin.getDataFolder(), fileDir+".bin");
				
			if (file.exists() && file.length() != 0)
			{				
				fis = new FileInputStream(file);					
				ObjectInputStream ois = new ObjectInputStream(fis);
				
				data = ois.readObject();
				
				if (data == null)
					TslatCore.logInfo(plugin, "No data found in "+file.getName());
				
				ois.close();	
			}
			
			return data;
		}
		catch (InvalidClassException ice)
		{
			throw ice;
		}
		catch (ClassNotFoundException cnfe)
		{
			throw cnfe;
		}
		catch (IOException ioe)
		{
			TslatCore.logWarn(plugin, "Error loading from "+fileDir);
			TslatCore.logWarn(plugin, "--");
			ioe.printStackTrace();
		}
		finally
		{
			IOUtils.closeQuietly(fis);
		}
			
		return null;
	}
	
	/**
	 * Unlike the String overload, this catches class errors too and returns null for them.
	 */
	public static Object load(Plugin plugin, File binFile)
	{		    	
		FileInputStream fis = null;
		
		try 
		{
			Object data = null;
				
			if (binFile.exists() && binFile.length() != 0)
			{				
				fis = new FileInputStream(binFile);					
				ObjectInputStream ois = new ObjectInputStream(fis);
				
				data = ois.readObject();
				
				if (data == null)
					TslatCore.logInfo(plugin, "No data found in "+binFile.getName());
				
				ois.close();	
			}
			
			return data;
		}
		catch (Exception e)
		{
			IOUtils.closeQuietly(fis);
			TslatCore.logWarn(plugin, "Error loading from "+binFile.getName());
			TslatCore.logWarn(plugin, "--");
			e.printStackTrace();
		}
		
		return null;
	}
	
	/*
	 * Batch loading from a folder within the data folder;
	 * @param subDir: directory of the folder to load from, relative to the data folder
	 * Returns: Hashmap<FileName, Object>
	 */
	public static HashMap<String, Object> loadAllInFolder(Plugin plugin, String subDir)
	{		
		HashMap<String, Object> result = new HashMap<String, Object>();
		File dir = new File(plugin.getDataFolder(), subDir);
		File[] allFiles;
		
		if (!dir.exists())
		{	
			dir.mkdirs();
			
			return result;
		}
		
		allFiles = dir.listFiles();
		
		// Every regular file is read, whatever its extension. Keys are base names, so "a.bin" and
		// "a.dat" collide and the one listed later wins.
		for (int i = 0; i < allFiles.length; i++)
		{	
			if (allFiles[i].isFile())
			{				
				FileInputStream fis = null;
				
				try
				{						
					fis = new FileInputStream(allFiles[i]);
					ObjectInputStream ois = new ObjectInputStream(fis);
					String fileName = FilenameUtils.getBaseName(allFiles[i].getName());
					Object o = ois.readObject();
			        
			        ois.close();						    
			        
					// Serialized nulls are left out of the result.
					if (o == null)
						continue;
			             
			        result.put(fileName, o);		  		    			        
				}
				catch (Exception e) 
				{
					IOUtils.closeQuietly(fis);
					TslatCore.logWarn(plugin, "Error batch loading from "+dir.getPath());
					TslatCore.logWarn(plugin, "--");
					e.printStackTrace();
					
					// The first unreadable file stops the batch; entries already loaded are still
					// returned.
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A missing file is ignored, and the delete result is not checked.
	 */
	public static void deleteBin(Plugin plugin, String binFile)
	{
		File file = new File(plugin.getDataFolder(), binFile+".bin");
		
		if (file.exists())
			file.delete();
	}
	
	/*
	 * Move a bin to a new directory.
	 */
	public static boolean moveFile(Plugin plugin, String curDir, String newDir)
	{
		File curFile = new File(plugin.getDataFolder(), curDir+".bin");
		File newFile;
		
		if (!curFile.exists())
		{
			TslatCore.logWarn(plugin, "Unable to find: "+curDir+".bin");
			
			return false;
		}
				
		newFile = new File(plugin.getDataFolder(), newDir+".bin");
		
		if (!newFile.getParentFile().exists())
			newFile.getParentFile().mkdirs();
				
		// False means the file was not moved.
		return curFile.renameTo(newFile);		
	}
}
