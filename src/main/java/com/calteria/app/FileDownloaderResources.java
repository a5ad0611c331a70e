/*
 * Holds fixed integer string-resource ids for the downloader notification's default title and
 * content text.
 */
package com.calteria.app;

/**
 * String resource ids for FileDownloader notifications.
 */

public final class FileDownloaderResources {
    public static final class NotificationResources {
        public static final int default_filedownloader_notification_content = 2131755195;
        public static final int default_filedownloader_notification_title = 2131755196;
    }
}
