/*
 * Renames a file to the same path with the text after its last dot replaced by zip, deleting any
 * existing regular file at that path first.
 */
package com.calteria.app;

import java.io.File;

public class ZipRenameHandler implements FileConverter {
	
	public static final String TAG = "FileHandlerDecorator";
	
	@Override
	public File convert(File file) {
        String absPath = file.getAbsolutePath();
        String relativePath = absPath.substring(0, absPath.lastIndexOf("."));
        File zip = new File(relativePath + ".zip");
        if(zip.exists() && zip.isFile()) {
        	FileUtils.deleteFile(zip);
        }
        // The zip path is returned even if the rename fails; the result is only logged.
        boolean reName = file.renameTo(zip);
		Logger2.log(TAG, "改变文件名 dat 为 zip，结果：" + reName);
		return zip;
	}

}
