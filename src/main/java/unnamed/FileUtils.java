package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtils {

    private static final String appDirName = StringDecoder.decode("");
    private static final String cacheDirName = StringDecoder.decode("");
    public static final long BYTES_PER_KB = 1024L;
    public static final long BYTES_PER_MB = 1 * 1024 * 1024L;
    public static final long BYTES_PER_GB = 1 * 1024 * 1024 * 1024L;

    public static String getPathFromUri(Uri uri, Context aContext) {
        String path = null;

        try {
            if (uri != null) {
                if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                    String[] filePathColumn = new String[]{StringDecoder.decode("")};

                    try (Cursor cursor = aContext.getContentResolver().query(uri, filePathColumn, null, null, null)) {
                        if (cursor != null && cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                            path = cursor.getString(columnIndex);
                        }
                    }
                } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
            }
        } catch (Exception e) {
            return path;
        }

        return path;
    }

    public static String[] splitFileSize(long fileSize) {
        return formatFileSizeParts(fileSize, 1);
    }

    public static String formatFileSize(long fileSize) {
        String[] fileSizeParts = formatFileSizeParts(fileSize, 1);
        return fileSizeParts != null && fileSizeParts.length == 2 ? fileSizeParts[0] + fileSizeParts[1] : null;
    }

    // Truncates to one decimal place of a megabyte
    public static float toMegabytes(long fileSize) {
        return fileSize * 10L / BYTES_PER_MB / 10.0F;
    }

    public static long getFileOrDirSize(String fileOrDirPath) {
        long total = 0L;
        File fileOrDir = new File(fileOrDirPath);
        if (fileOrDir.exists()) {
            if (fileOrDir.isDirectory()) {
                File[] fileLists = fileOrDir.listFiles();

                if (fileLists != null) {
                    for (File file : fileLists) {
                        total += getFileOrDirSize(file.getAbsolutePath());
                    }
                }
            } else {
                total += fileOrDir.length();
            }
        }

        return total;
    }

    public static String getVersionedDirPath(Context cont, String version) {
        StringBuilder sb = new StringBuilder();
        String cacheDirPath = getCacheDirPath(cont);
        sb.append(cacheDirPath).append(File.separator).append(appDirName);

        sb.append(StringDecoder.decode(""));
        sb.append(version);
        sb.append(StringDecoder.decode(""));

        return sb.toString();
    }

    public static boolean copyFile(String path, String targetPath) {
        File file = new File(path);
        if (file.exists() && file.canRead()) {
            try (FileInputStream fis = new FileInputStream(path);
                 FileOutputStream fos = new FileOutputStream(targetPath)) {
                byte[] buf = new byte[1024];

                while(true) {
                    int i = fis.read(buf);
                    if (i == -1) {
                        return true;
                    }

                    fos.write(buf, 0, i);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        } else {
            return false;
        }
    }

    // parts[0] is the number, parts[1] the unit
    public static String[] formatFileSizeParts(long fileSize, int scale) {
        String[] parts = new String[2];
        BigDecimal bigDecimal = new BigDecimal((double)fileSize);

        if (fileSize < BYTES_PER_KB) {
            parts[1] = StringDecoder.decode("");
        } else if (fileSize < BYTES_PER_MB) {
            bigDecimal = new BigDecimal(fileSize / 1024.0F);
            parts[1] = StringDecoder.decode("");
        } else if (fileSize < BYTES_PER_GB) {
            bigDecimal = new BigDecimal(fileSize / 1048576.0F);
            parts[1] = StringDecoder.decode("");
        } else {
            bigDecimal = new BigDecimal(fileSize / 1.07374184E9F);
            parts[1] = StringDecoder.decode("");
        }

        if (bigDecimal.doubleValue() % 1.0D == 0.0D) {
            parts[0] = String.valueOf((long)bigDecimal.floatValue());
        } else {
            bigDecimal = bigDecimal.setScale(scale, RoundingMode.HALF_UP);
            parts[0] = String.valueOf(bigDecimal.floatValue());
        }

        return parts;
    }
    public static void openFile(Activity activity, String path) {
        if (activity != null && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) {
                if (file.exists()) {
                    Intent intent = new Intent(StringDecoder.decode(""));
                    Uri contentUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), StringDecoder.decode(""), file);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, StringDecoder.decode(""));
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode(""));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    activity.startActivity(intent);
                }
            }
        }
    }

    public static String getCacheDirPath(Context cont) {
        StringBuilder sb = new StringBuilder();
        String externalDirPath = getExternalDirPath(cont);
        sb.append(externalDirPath).append(File.separator).append(cacheDirName);
        File cacheFile = new File(sb.toString());
        if (!cacheFile.isDirectory() || !cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        return cacheFile.getAbsolutePath();
    }

    public static String getExternalDirPath(Context cont) {
        File file = cont.getExternalFilesDir(null);
        if (file != null && (!file.isDirectory() || !file.exists())) {
            file.mkdirs();
        }

        if (file == null || !file.exists()) {
            file = new File(Environment.getExternalStorageDirectory(), appDirName);
            if (!file.isDirectory() || !file.exists()) {
                file.mkdirs();
            }
        }

        return file.getAbsolutePath();
    }

    public static boolean writeStreamToFile(File file, InputStream input) {
        OutputStream stream = null;

        boolean result;
        try {
            try {
                stream = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[8192];

                int read;
                while((read = input.read(buffer, 0, 8192)) != -1) {
                    stream.write(buffer, 0, read);
                }

                result = true;
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }

        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }
    public static boolean deleteFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return true;
        } else {
            File file = new File(filepath);
            if (!file.exists()) {
                return true;
            } else if (file.isFile()) {
                return file.delete();
            } else {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    if (files != null) {
                        for (File file1 : files) {
                            if (file1.isFile()) {
                                file1.delete();
                            } else if (file1.isDirectory()) {
                                deleteFile(file1.getAbsolutePath());
                            }
                        }
                    }
                }

                return file.delete();
            }
        }
    }


}
