package com.evritro.jxy.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evritro.jxy.entity.event.StartDownLoadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用系统DownloadManager下载分享平台的安装包，并通过StartDownLoadEvent通知界面显示进度
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            download(intent.getStringExtra("url"), intent.getStringExtra("appName"),
                    intent.getStringExtra("packageName"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void download(String url, String appName, String packageName) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "当前下载地址为空,无法下载", Toast.LENGTH_LONG).show();
            return;
        }
        String title = TextUtils.isEmpty(appName) ? "下载应用" : appName;
        String fileName = (TextUtils.isEmpty(packageName) ? "app" + System.currentTimeMillis() : packageName) + ".apk";
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title);
            request.setDescription("正在下载" + title);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long downloadId = downloadManager.enqueue(request);
            Log.i("gao", "download enqueue id: " + downloadId + ", url: " + url);

            StartDownLoadEvent event = new StartDownLoadEvent();
            event.setDownloadId(downloadId);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            Log.i("gao", "download failed: " + e);
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
