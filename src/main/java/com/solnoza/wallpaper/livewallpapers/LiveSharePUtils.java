/*
 * Keeps a string-to-string map in memory and mirrors it to a text file on external storage. The
 * single instance loads the file once on creation; putThumb writes the whole map back after every
 * change, while getThumb reads only the in-memory map. The file holds a Java-serialized
 * VideoThumbData wrapper, Base64-encoded as text, and on loading a resolveClass check turns away
 * class names other than VideoThumbData, HashMap and String. Any failure while loading yields
 * null.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.util.UIHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;


public class LiveSharePUtils  extends SharePHelper {

	/**
	 * Directory on primary external storage ending in a separator; saveObject passes it and
	 * thumbFileName separately, and getThumbFile joins them.
	 */
	private String thumbDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator + "text" + File.separator;
	private String thumbFileName = "videoThumb.txt";
	private static LiveSharePUtils instance ;
	/**
	 * Static and assigned in the constructor; putThumb points this wrapper back at thumbMap before
	 * every save.
	 */
	private static VideoThumbData videoThumbData;
	private static Map<String,String> thumbMap;

	/**
	 * Loads the saved wrapper and falls back to an empty one when loadObject returns null, then
	 * takes that wrapper's map.
	 */
	protected LiveSharePUtils(Context context) {
		super(context, "live_sharep_file");
		videoThumbData = loadObject();
		if (videoThumbData == null){
			videoThumbData = new VideoThumbData();
		}
		thumbMap = videoThumbData.getThumbMap();
		UIHelper.showLog("LiveSharePUtils thumbMap:" +thumbMap);
		// If the stored wrapper held a null map, this new HashMap lives only in memory until
		// putThumb hands it to the wrapper with setThumbMap.
		if (thumbMap == null){
			thumbMap = new HashMap<>();
		}
		UIHelper.showLog("LiveSharePUtils thumbMap size:" +thumbMap.size());
	}

	/**
	 * Creates the instance on the first call with the given context; later calls return the same
	 * object and ignore their context argument.
	 */
	public static LiveSharePUtils getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new LiveSharePUtils(context);
		}
		return instance;
	}


	/**
	 * The one object written to the file; its map starts as an empty HashMap, so a new wrapper
	 * only returns a null map after setThumbMap(null).
	 */
	public static class VideoThumbData implements Serializable {

		private static final long serialVersionUID = -2662015985176557907L;
		private Map<String,String> thumbMap = new HashMap<>();

		public Map<String,String> getThumbMap() {
			return thumbMap;
		}

		public void setThumbMap(Map<String,String> thumbMap) {
			this.thumbMap = thumbMap;
		}
	}

	/**
	 * Updates the map, reattaches it to the wrapper and rewrites the whole file, so each call
	 * costs a full serialize and write; a duplicate key replaces the old value.
	 */
	public void putThumb(String key,String value){
		thumbMap.put(key,value);
		videoThumbData.setThumbMap(thumbMap);
		saveObject(videoThumbData);
	}

	/**
	 * Returns null both for absent keys and for keys stored with a null value.
	 */
	public String getThumb(String key){
		return thumbMap.containsKey(key) ? thumbMap.get(key) : null;
	}

	/**
	 * Removes only the file; the in-memory map keeps its entries, so the next putThumb writes them
	 * all back.
	 */
	public void deleteThumbFile() {
		File file = getThumbFile();
		if(file.exists()) {
			file.delete();
		}
	}
	@NonNull
	private File getThumbFile(){
		return new File(thumbDirPath, thumbFileName);
	}
	
	/**
	 * Null deletes the file instead of writing. Otherwise the object is serialized to bytes,
	 * Base64-encoded with DEFAULT flags, which wrap lines, and written as text; an IOException
	 * during serialization is only printed, before anything is written.
	 */
	public void saveObject(Object object) {
		if(object==null) {
			deleteThumbFile();
		}else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(object);
				String fileStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
				UIHelper.writeStringToFile(thumbDirPath, thumbFileName, fileStr);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns null for empty text and for any decode or deserialization error, because every
	 * exception is caught and logged; the unchecked cast to T is only tested when the caller
	 * assigns the result.
	 */
	public <T> T loadObject() {
		Object readObject = null;
		String fileStr = UIHelper.readStringFromFile(getThumbFile().getAbsolutePath());
		UIHelper.showLog("readObjectFromSd fileStr:" + fileStr);
		if (!TextUtils.isEmpty(fileStr)) {
			try {
				byte[] base64Bytes = Base64.decode(fileStr.getBytes(), Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
				ObjectInputStream ois = new ObjectInputStream(bais) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Class descriptors in the stream pass through here, so a stream naming
						// any other class fails with InvalidClassException, which the outer catch
						// turns into a null result.
						String name = desc.getName();
						if (!name.equals(VideoThumbData.class.getName())
								&& !name.equals(HashMap.class.getName())
								&& !name.equals(String.class.getName())) {
							throw new InvalidClassException(name, "Unexpected class in thumb data");
						}
						return super.resolveClass(desc);
					}
				};
				readObject = ois.readObject();
			} catch (Exception e) {
				UIHelper.showLog("Exception SharePHelper readObjectFromSd:" + e.getMessage());
				e.printStackTrace();
			}

		}
		return (T) readObject;

	}
	

}
