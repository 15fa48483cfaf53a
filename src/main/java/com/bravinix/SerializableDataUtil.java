/*
 * Saves and restores one Java-serialized object per gateway, in a .dat file under p2pdata on
 * external storage, named after Constants.currentGatewayInfoUID. saveObject and loadObject both
 * read that static UID when they are called, so it must be set first, and changing it switches
 * which file they use. loadObject reads through CacheInputStream, which resolves only an allowed
 * set of classes. It casts the result to DataCenterManager, keeps it only when syncVersion is 9
 * and otherwise deletes the file through deleteObject. Every error is printed and swallowed, so
 * callers see null or false, never an exception.
 */
package com.bravinix;

import android.os.Environment;

import com.sylato.db.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 按当前网关UID序列化保存和读取数据
 * @ClassName: SerializableDataUtil 
 */
public class SerializableDataUtil {

	/**
	 * Computed once when the class loads; every path below is built on it.
	 */
	public static String dataDirPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/p2pdata/";

	// 写序列化数据byte
	public static void saveObject(Object obj) {
		try {
			// With no UID there is no file name to use, so nothing is written.
			if(Constants.currentGatewayInfoUID==null){
				return;
			}
			File cacheFile = new File(dataDirPath+Constants.currentGatewayInfoUID+".dat");
			if (!cacheFile.getParentFile().exists()) {
				cacheFile.getParentFile().mkdirs();
			}
			if (!cacheFile.exists()) {
				cacheFile.createNewFile();
			}		
			// A FileOutputStream without append truncates the file, so each save replaces the
			// previous object instead of adding to it.
			try (FileOutputStream fout = new FileOutputStream(cacheFile.toString());
					ObjectOutputStream oout = new ObjectOutputStream(fout)) {
				oout.writeObject(obj);
				oout.flush();
				fout.flush();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// 读取序列化数据 byte
	public static Object loadObject() {
		try {

			// There is no UID check here, so a null UID turns into the text "null" in the file
			// name, and the method returns null unless such a file exists.
			File cacheFile = new File(dataDirPath+Constants.currentGatewayInfoUID+".dat");
			if (!cacheFile.exists()) {
				return null;
			}
			Object obj;
			try (FileInputStream fin = new FileInputStream(cacheFile.toString());
					ObjectInputStream oin = new CacheInputStream(fin)) {
				obj = oin.readObject();
			}
			if (obj == null) {
				return null;
			}
			// 只保存版本为9的（DataCenterManager 当前写入的版本）
			if (((DataCenterManager) obj).syncVersion == 9) {
				return obj;
			} else {
				deleteObject(Constants.currentGatewayInfoUID);
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	// Reads only the cache's own classes (DataCenterManager, the beans it holds, arrays, and the JDK's
	// numbers and collections it uses); a file naming any other class is refused.
	private static class CacheInputStream extends ObjectInputStream {
		CacheInputStream(FileInputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			String name = desc.getName();
			// Any name outside the list throws InvalidClassException before the class is looked
			// up. loadObject catches it and returns null.
			if (!name.equals(DataCenterManager.class.getName()) && !name.startsWith("[") && !name.startsWith("com.calvanix.bean.")
					&& !name.startsWith("com.sylato.calvanix.bean.") && !name.startsWith("com.tutk.IOTC.AVIOCTRLDEFs$")
					&& !name.matches("java\\.lang\\.(Number|Integer|Long|Short|Byte|Boolean)|java\\.util\\.(ArrayList|HashMap|TreeMap)")) {
				throw new InvalidClassException(name, "not part of the saved cache");
			}
			return super.resolveClass(desc);
		}
	}

	/**
	 * 删除 写序列化数据byte的文件
	 * 
	 * @param fileName
	 * @return 是否删除成功
	 */
	public static boolean deleteObject(String fileName) {
		try {
			File file = new File(dataDirPath+fileName+".dat");
			// Returns true only when an existing regular file was removed. A missing path or a
			// directory logs and returns false.
			if (file.exists() && file.isFile()) {
				if (file.delete()) {
					System.out.println("del success ---> "
							+ fileName);
					return true;
				} else {
					System.out.println("del fail -> "
							+ fileName);
					return false;
				}
			} else {
				System.out.println("del fail --> "
						+ fileName);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
