/*
 * Writes a Bitmap to a file, rejecting a null or zero-sized bitmap and any file FileUtils cannot
 * create. save() encodes once at full quality through a buffered stream and returns the encoder's
 * result, while saveBitmap() re-encodes JPEG in memory, lowering quality until the data fits a
 * size cap, then writes the bytes. The String overloads resolve the path through FileUtils and
 * delegate to one of the two.
 */
package com.valnono.haide.lib_common.widget.camera.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static boolean isEmptyBitmap(Bitmap src){
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format){
        return save(src,file,format,false);
    }

    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle){
        if (isEmptyBitmap(src)||!FileUtils.createOrExistsFile(file)){
            return false;
        }
        BufferedOutputStream os=null;
        boolean ret=false;
        System.out.println(src.getWidth()+", "+src.getHeight());
        try{
            os=new BufferedOutputStream(new FileOutputStream(file));
            ret=src.compress(format,100,os);
            // Recycling happens whether or not compress succeeded; the isRecycled check avoids
            // recycling a bitmap twice.
            if (recycle&&!src.isRecycled()){
                src.recycle();
            }
        }catch (IOException e){
            e.printStackTrace();
            return false;
        }finally {
            FileUtils.closeIO(os);
        }
        return ret;
    }


    /**
     * Unlike the four-argument String overload, this goes through saveBitmap with recycle off, so
     * the output is the size-capped JPEG.
     */
    public static boolean save(Bitmap src,String filePath,Bitmap.CompressFormat format){
        return saveBitmap(src,FileUtils.getFileByPath(filePath),format,false);
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle){
        return save(src,FileUtils.getFileByPath(filePath),format,recycle);
    }

    /**
     * Always encodes JPEG. Recycles src after a successful write only when recycle is set.
     */
    public static boolean saveBitmap(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (isEmptyBitmap(src) || !FileUtils.createOrExistsFile(file)) return false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap.CompressFormat fm = Bitmap.CompressFormat.JPEG;
        int options = 100; // 初始压缩质量，100为不压缩
        // 首先将图片存入到ByteArrayOutputStream字节数组输出流中
        src.compress(fm, options, baos);
        // 循环判断压缩后的图片大小，如果压缩后仍大于200KB，则需要继续设置options值压缩，options -10。
        while (baos.toByteArray().length / 1024 > 200 && options > 0) {
            baos.reset();// 重置baos，清空baos
            options -= 10;// 每次给options的参数-10%
            fm = Bitmap.CompressFormat.JPEG;
            src.compress(fm, options, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            // Reached only after the write and close succeed, so a failed write leaves src usable.
            if (recycle) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeIO(fos);
            FileUtils.closeIO(baos);
        }
        return true;
    }
}
