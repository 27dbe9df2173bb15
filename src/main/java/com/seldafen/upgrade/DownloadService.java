/*
 * Downloads one file per queued intent on the IntentService worker thread. onHandleIntent copies
 * the URL, file type, target folder and name, expected MD5, and the notification and toast options
 * from the extras into fields, then creates the target file. download streams the HTTP body into
 * that file and pushes percent updates to a notification. handleDownloadResult checks the MD5 when
 * one was given and routes to success or failure handling. On success, an APK is handed to the
 * package installer, while an image gets a notification content intent and a bus event. The fields
 * are overwritten for each intent, so every helper depends on onHandleIntent having filled them
 * first. downloadImage is a static helper that builds the image-case extras and starts the
 * service.
 */
package com.seldafen.upgrade;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.event.DownloadEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadService extends IntentService
{
    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * When this extra is absent or empty, onHandleIntent uses the text after the last '/' of the
     * URL, so ".../files/app.apk" becomes "app.apk".
     */
    public static final String DOWNLOAD_FILE_NAME = "DOWNLOAD_FILE_NAME";// 下载资源的文件名称，和扩展名一起
    
    /**
     * The progress, image-open and failure notifications all use this id, so each one replaces the
     * one shown before it.
     */
    private static final int NOTIFICATION_ID = 0;// 通知id
    
    /**
     * Number of bytes read from the network per loop pass in download and written at once to the
     * file.
     */
    public static final int BUFFER_SIZE = 10240;// 缓存冲区大小
    
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";// 下载资源地址
    
    public static final String DOWNLOAD_FILE_TYPE = "DOWNLOAD_FILE_TYPE";// 下载资源的文件类型
    /**
     * The type extra is read with getInt, so a missing type reads as 0 and is handled as an APK;
     * any value other than these two gets the default title and no open action.
     */
    public static final int DOWNLOAD_FILE_TYPE_APK = 0;// apk
    public static final int DOWNLOAD_FILE_TYPE_ICON = 1;// 图片

    /**
     * When empty, onHandleIntent falls back to the cache directory returned by StorageUtils.
     */
    public static final String DOWNLOAD_FILE_PATH = "DOWNLOAD_FILE_PATH";// 下载资源的存放的路径
    
    /**
     * Read with getBoolean, so an absent flag means no notification; the same holds for the toast
     * flag below.
     */
    public static final String DOWNLOAD_SHOW_NOTIFICATION = "DOWNLOAD_SHOW_NOTIFICATION";// 是否显示通知
    public static final String DOWNLOAD_SHOW_NOTIFICATION_TITLE = "DOWNLOAD_SHOW_NOTIFICATION_TITLE";// 通知的标题
    public static final String DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE =
        "DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE";
    public static final String DOWNLOAD_SHOW_NOTIFICATION_MSG_SUCCESSE =
        "DOWNLOAD_SHOW_NOTIFICATION_MSG_SUCCESSE";
    
    public static final String DOWNLOAD_SHOW_TOAST = "DOWNLOAD_SHOW_TOAST";// 是否显示Toast消息提示
    public static final String DOWNLOAD_SHOW_TOAST_MSG_SUCCESSE = "DOWNLOAD_SHOW_TOAST_MSG_SUCCESSE";
    public static final String DOWNLOAD_SHOW_TOAST_MSG_FAILURE = "DOWNLOAD_SHOW_TOAST_MSG_FAILURE";
    
    /**
     * Bound to the main thread's looper because it is created in onCreate, which lets showToast
     * post from the worker thread.
     */
    private Handler mHandler;
    
    /** notification manager. */
    private NotificationManager mNotificationManager;
    
    /** notification builder. */
    private NotificationCompat.Builder mBuilder;
    
    /** marked if need to show notification. */
    private boolean isShowNotification;
    
    private boolean isShowToast;// 是否显示提示信息
    
    /**
     * A null or empty value makes handleDownloadResult skip the MD5 check and treat the download
     * as valid.
     */
    private String mFileMd5;// 下载资源的md5码

    /**
     * Set by createFile for each intent; download checks it for null before opening the output
     * stream.
     */
    private File mDownloadFile;
    private int mFileTyp;

    private String mNotificationFailureMsg;// 通知的提示信息
    private String mNotificationSuccessMsg;// 通知的提示信息
    private String mSuccessMsg;
    private String mFailureMsg;
    public static final String DOWNLOAD_FILE_MD5 = "DOWNLOAD_FILE_MD5";

    public DownloadService()
    {
        super(TAG);
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        // onCreate runs on the main thread, unlike onHandleIntent, so the Handler must be made
        // here to reach the UI.
        mHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
    	// An intent with no extras has nothing to download, so it ends without any toast or
    	// notification.
    	if (intent == null || intent.getExtras() == null)
		{
			return;
		}
    	
    	// Checked before any field is set, so a network failure only shows a toast through the
    	// Handler and touches no file.
    	if(!Utils.isNetworkAvailable(DownloadService.this))
    	{
    		showToast(getString(R.string.download_network_error));
    		return;
    	}
    	
        Bundle bundle = intent.getExtras();
        
        String fileUrl = bundle.getString(DOWNLOAD_URL);
        mFileTyp = bundle.getInt(DOWNLOAD_FILE_TYPE);
        String filePath = bundle.getString(DOWNLOAD_FILE_PATH);
        String fileName = bundle.getString(DOWNLOAD_FILE_NAME);
        
        if(TextUtils.isEmpty(fileName))
        {
        	fileName = fileUrl.substring(fileUrl.lastIndexOf('/')+1, fileUrl.length());
        }
        
        if(TextUtils.isEmpty(filePath))
        {
        	filePath = StorageUtils.getCacheDirectory(this).getAbsolutePath();
        }
        
        // Creates the folder and an empty file before the download starts; the FileOutputStream in
        // download later truncates any existing file of the same name.
        mDownloadFile = createFile(filePath, fileName);
        
        mFileMd5 = bundle.getString(DOWNLOAD_FILE_MD5);
        
        isShowNotification = bundle.getBoolean(DOWNLOAD_SHOW_NOTIFICATION);
        String title = bundle.getString(DOWNLOAD_SHOW_NOTIFICATION_TITLE);
        mNotificationFailureMsg = bundle.getString(DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE);
        mNotificationSuccessMsg = bundle.getString(DOWNLOAD_SHOW_NOTIFICATION_MSG_SUCCESSE);
        
        isShowToast = bundle.getBoolean(DOWNLOAD_SHOW_TOAST);
        mFailureMsg = bundle.getString(DOWNLOAD_SHOW_TOAST_MSG_FAILURE);
        mSuccessMsg = bundle.getString(DOWNLOAD_SHOW_TOAST_MSG_SUCCESSE);
        Logger.d(TAG, "url: " + fileUrl + ", fileType: " + mFileTyp + ", filePath: " + filePath
            + ", fileName: " + fileName + ", isShowNotification: " + isShowNotification
            + ", isShowToast: " + isShowToast + ", notificationTitle: " + title
            + ", mNotificationFailureMsg: " + mNotificationFailureMsg + ", mNotificationSuccessMsg: "
            + mNotificationSuccessMsg);
        
        boolean hasDownloaded = false;
        
        // 创建通知
        mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // A new builder is made for each intent, so a title or text from an earlier download does
        // not carry over.
        mBuilder = new NotificationCompat.Builder(this);
        
        // Only sets the title and icon on the builder; nothing is shown until the first
        // updateProgress call posts it.
        createNotification(mFileTyp, isShowNotification, title);
        
        // 下载资源
        hasDownloaded = download(fileUrl);
        
        handleDownloadResult(hasDownloaded);
    }
    
    private void createNotification(int fileType, boolean isShowNotification, String title)
    {
        if (isShowNotification)
        {
            if (TextUtils.isEmpty(title))
            {
                // An empty title extra falls back to a per-type string from
                // createNotificationTitle.
                title = getString(createNotificationTitle(fileType));
            }
            
            mBuilder.setContentTitle(title)
                .setSmallIcon(this.getApplicationInfo().icon);
        }
    }

    private void updateProgress(boolean isShowNotification, int percent)
    {
        if (isShowNotification)
        {
            // The percent fills both the text and a 0–100 bar, e.g. 42 shows "42" in the text and
            // a bar 42 of 100 full.
            mBuilder.setContentText(getString(R.string.download_progress, percent))
                .setProgress(100, percent, false);
            // Built from an empty Intent, so the progress notification has a content intent that
            // opens no specific screen.
            PendingIntent pendingIntent =
            		PendingIntent.getActivity(DownloadService.this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
            mBuilder.setContentIntent(pendingIntent);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }
    
    /**
     * 获取可用空间大小
     */
    private long getAvailableInternalMemorySize()
    {
    	// Free space is measured on the external storage volume: available blocks times block
    	// size. For example, 1,000 blocks of 4,096 bytes gives 4,096,000 bytes.
    	File path = Environment.getExternalStorageDirectory(); 
    	StatFs stat = new StatFs(path.getPath()); 
    	long blockSize = stat.getBlockSize(); 
    	long availableBlocks = stat.getAvailableBlocks(); 
    	return availableBlocks * blockSize;
    }
    
    private File createFile(String fileFolder, String fileName)
    {
    	File file = null;
        try
        {
      	  // mkdirs creates any missing parent folders too; its result is only logged, so a failed
      	  // mkdirs still goes on to the file step.
      	  File folder = new File(fileFolder);
      	  if(!folder.exists())
      	  {
      		  boolean result = folder.mkdirs();
                  Logger.d("createFile mkdirs " + result);
      	  }
      	  
            // The File is assigned before createNewFile, so it is returned even when createNewFile
            // throws, and download then finds out through FileOutputStream whether the path is
            // writable.
            file = new File(folder, fileName);
            
            if(!file.exists())
            {
            	boolean result = file.createNewFile();
                        Logger.d("createFile createNewFile " + result);
            }
        }
        catch (IOException e)
        {
        	Logger.e(TAG, "create file fail");
        }
        return file;
    }
    
    private int createNotificationTitle(int fileType)
    {
        int id;
        // Maps the file type to a string resource id that createNotification resolves to the
        // default title.
        switch (fileType)
        {
            case DOWNLOAD_FILE_TYPE_APK:
                id = R.string.download_notification_apk_title;
                break;
            case DOWNLOAD_FILE_TYPE_ICON:
                id = R.string.download_notification_icon_title;
                break;
            default:
                id = R.string.download_notification_default_title;
                break;
        }
        return id;
    }
    
    private void openDownloadByFileType(File file, int fileType, boolean isShowNotification,
        boolean isShowToast)
    {
        // finish/clear the notification
        if (isShowNotification)
        {
            // The builder keeps this success text, so it also appears on the image notification
            // that openIcon may post right after.
            mBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
            // Removes the progress notification; for an image, setContentIntentForNotification
            // then posts a fresh one under the same id.
            mNotificationManager.cancelAll();
        }

        switch (fileType)
        {
            case DOWNLOAD_FILE_TYPE_APK:
                installApk(file);
                break;
            case DOWNLOAD_FILE_TYPE_ICON:
                openIcon(file, isShowNotification, isShowToast);
                break;
            default:
                break;
        }
    }
    
    private void installApk(File file)
    {
        // Clears the stored upgrade flag before the installer is launched.
        AppSharedPreferencesHelper.setUpgrade(DownloadService.this, false);

        setupInstallUI(file);
    }

    private void setupInstallUI(File downloadFile)
    {
        if (downloadFile != null)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 同UpgradeService：7.0起不能把file uri交给安装器，改用FileProvider的content uri并给读权限
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", downloadFile) : Uri.fromFile(downloadFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a service, and the read grant lets the
            // installer open the content URI on API 24 and above.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
    
    private void openIcon(File file, boolean isShowNotification, boolean isShowToast)
    {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.addCategory(Intent.CATEGORY_DEFAULT);
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The image is opened through a plain file URI on every API level, unlike the APK path.
        openIntent.setDataAndType(Uri.fromFile(file), "image/*");

        if (isShowNotification)
        {
            setContentIntentForNotification(openIntent);
        }

        // The DownloadEvent carrying the saved path is posted only when the toast flag is set;
        // downloadImage passes that flag from its caller.
        if (isShowToast)
        {
            EventBusUtils.postEventBus(new DownloadEvent(file.getAbsolutePath()));
        }
    }

    private void setContentIntentForNotification(Intent openIntent)
    {
        PendingIntent contentIntent = 
        		PendingIntent.getActivity(DownloadService.this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        Notification notification = mBuilder.build();
        // Assigning, not OR-ing, sets auto-cancel as the only flag, so tapping the notification
        // removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void showToast(final String msg)
    {
        // Toasts need the main looper, and this method can be called from onHandleIntent's worker
        // thread.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                ToastUtil.getInstance(DownloadService.this).makeText(msg);
            }
        });
    }

    /**
     * 此方法目前只支持下载图片
     * @param context
     * @param fileUrl
     * @param fileName
     * @param isShowToast
     * @param fileMd5
     */
    public static void downloadImage(Context context, String fileUrl, String fileName, boolean isShowToast, String fileMd5)
    {
        // Leaves out the notification extras, so image downloads run with notifications off and
        // are saved under the fixed image folder.
        Intent intent = new Intent(context, DownloadService.class);
        Bundle bundle = new Bundle();
        
        bundle.putString(DOWNLOAD_URL, fileUrl);
        bundle.putInt(DOWNLOAD_FILE_TYPE, DOWNLOAD_FILE_TYPE_ICON);
        bundle.putString(DOWNLOAD_FILE_PATH, CommonConstantDef.DOWNLOAD_IMAGE_FILE_PATH);
        bundle.putString(DOWNLOAD_FILE_NAME, fileName);
        bundle.putBoolean(DOWNLOAD_SHOW_TOAST, isShowToast);
        bundle.putString(DOWNLOAD_FILE_MD5, fileMd5);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * download online source.
     * 
     * @param url source address to download.
     * @return true if download success.
     */
    private boolean download(String url)
    {
        boolean hasDownloaded = false;
        InputStream in = null;
        FileOutputStream out = null;
        
        try
        {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)u.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so that getContentLength matches the bytes read, which
            // the percent calculation divides by.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // Returns -1 when the server sends no length, and -1 never exceeds the free space, so
            // such downloads go on.
            long fileLength = conn.getContentLength();
            long availableSize = getAvailableInternalMemorySize();
            if(fileLength >availableSize)
            {
            	ToastUtil.getInstance(this).makeText(R.string.mobile_storage_space);
            	// Returning false sends handleDownloadResult into the failure path with its toast
            	// and notification messages.
            	return hasDownloaded;
            }
            
            long totalBytesRead = 0;
            int oldPercent = 0;
            
            in = conn.getInputStream();
            conn.connect();
            
            if(mDownloadFile == null)
            {
              Logger.e(TAG, "DownloadServcie create file fail");
              return hasDownloaded;
            }
            
            out = new FileOutputStream(mDownloadFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream, which ends the loop; a partial read of fewer than
            // BUFFER_SIZE bytes is written with its real length.
            while ((len = in.read(buffer)) != -1)
            {
                totalBytesRead += len;
                out.write(buffer, 0, len);

                // Percent is computed in long arithmetic before the cast, e.g. 5,120 of 20,480
                // bytes gives 25. Updates are posted only when the whole percent changes, so at
                // most about 100 notifications are posted.
                int percent = (int)(totalBytesRead * 100L / fileLength);
                if (percent != oldPercent)
                {
                    updateProgress(isShowNotification, percent);
                }
                oldPercent = percent;
            }
            // Reached only after the whole stream has been read without an exception; every caught
            // exception leaves the result false.
            hasDownloaded = true;
        }
        catch (FileNotFoundException e)
        {
            Logger.e(TAG, "download, FileNotFoundException: " + e.getMessage());
        }
        catch (ProtocolException e)
        {
            Logger.e(TAG, "download, ProtocolException: " + e.getMessage());
        }
        catch (MalformedURLException e)
        {
            Logger.e(TAG, "download, MalformedURLException: " + e.getMessage());
        }
        catch (IOException e)
        {
            Logger.e(TAG, "download, IOException: " + e.getMessage());
        }
        finally
        {
            // Both streams are closed even after a failure; errors on close are only logged and do
            // not change the result.
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    Logger.e(TAG, "download, exception: " + e.getMessage());
                }
            }
            
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.e(TAG, "download, exception: " + e.getMessage());
                }
            }
        }
      
        return hasDownloaded;
    }

    private void handleDownloadResult(boolean hasDownloaded)
    {
        // download success
        if (hasDownloaded)
        {
             boolean isCheckSuccess = false; //默认为校验失败
             if(TextUtils.isEmpty(mFileMd5))
             {
                  //如果md5为空，则默认为校验成功
                  isCheckSuccess = true;
             }
             else
             {
                  // Compares the written file against the expected MD5; a mismatch takes the same
                  // failure path as a network error.
                  isCheckSuccess = Utils.checkFileMD5(mDownloadFile, mFileMd5);
             }
             
             if (isCheckSuccess)
             {
                  handleDownloadSuccess();
             }
             else
             {
                  // md5 校验不一致
                  handleDownloadFailed();
             }
        }
        else
        {
             // download failed
             handleDownloadFailed();
        }
   }

    private void handleDownloadSuccess()
    {
        // The file is opened or installed before the success toast is shown.
        openDownloadByFileType(mDownloadFile, mFileTyp, isShowNotification, isShowToast);
        if (isShowToast && !TextUtils.isEmpty(mSuccessMsg))
        {
            ToastUtil.getInstance(this).makeText(mSuccessMsg);
        }
        if (isShowNotification && !TextUtils.isEmpty(mNotificationSuccessMsg))
        {
            mBuilder.setContentText(mNotificationSuccessMsg);
        }
    }

    private void handleDownloadFailed()
    {
        if (isShowToast && !TextUtils.isEmpty(mFailureMsg))
        {
            ToastUtil.getInstance(this).makeText(mFailureMsg);
        }
        if (isShowNotification && !TextUtils.isEmpty(mNotificationFailureMsg))
        {
            // Creates a builder if none exists, so the failure notice can be posted.
            if (mBuilder == null)
            {
                mBuilder = new NotificationCompat.Builder(this);
            }
            // Clearing the progress to 0 of 0 removes the bar, so the failure text replaces the
            // progress notification under the same id.
            mBuilder.setContentText(mNotificationFailureMsg).setProgress(0, 0, false);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }
}
