/*
 * Stand-in for ShareSDK's Platform: one sharing target (WeChat, Moments, QQ). Sharing goes through
 * the target app, which an outside service this stand-in cannot reach, so share() answers the
 * listener with onError.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {

    /** Share type of a web page (title, text, image and link). */
    public static final int SHARE_WEBPAGE = 4;
    /** Action code of share(). */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new Throwable(getName() + " sharing is not available here: the other app cannot be reached"));
        }
    }

    /**
     * What to share.
     */
    public static class ShareParams {

        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
