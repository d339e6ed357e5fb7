/*
 * Sends the app's share page to WeChat friends, WeChat Moments or QQ through ShareSDK, and builds
 * the tracked share link used by these methods and by the QR code. The share texts live in static
 * fields that start with built-in defaults. Each share method overwrites all of them from a
 * non-null ShareModelBean, builds Platform.ShareParams from those fields, and starts the share
 * with the caller's listener. Because the fields are static, a call with a null model reuses
 * whatever the last non-null model set.
 */
package com.valnono.haide.cardbenefit.pager.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valnono.haide.cardbenefit.bean.ShareModelBean;
import com.valnono.haide.cardbenefit.http.ServerHost;
import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.widget.dialog.DialogUtil;

public class ShareHelper {

    /**
     * Platform handle from the latest share to each target, replaced on every call.
     */
    private static Platform momentsPlatform;
    private static Platform wechatPlatform;
    private static Platform qqPlatform;
    /**
     * 默认分享内容
     */
    private static String title = "加入易友，智慧用卡";
    private static String text = "到账啦AI智能用卡等你用，新用户注册享好礼。";
    /**
     * The default links are built from ServerHost.server() once, when the class is first loaded.
     */
    private static String imageUrl = ServerHost.server() + "/icons/share_20181220172646.jpg";
    private static String url = ServerHost.server() + "/app";
    private static String siteName = "示例科技";
    private static String siteUrl = ServerHost.server() + "/app";

    public static String buildShareUrl(Context mContext, String shareUrl, ShareType type) {
        // Appends the stored merchantId as recommender and the ShareType's typeId as source. For
        // example, QQFriend with share URL U and merchant id M gives U?recommender=M&source=3. The
        // query always starts with '?'.
        return shareUrl + "?recommender=" + SharedPreferencesUtil.getString(mContext, "merchantId") + "&source=" + type.typeId;
    }

    /**
     * 微信朋友圈
     */
    public static void shareToWechatMoments(Context mContext, ShareModelBean shareModel, PlatformActionListener l) {
        // When package com.tencent.mm is missing, the user gets a toast and nothing is shared.
        if (!isAppInstalled("com.tencent.mm", mContext)) {
            DialogUtil.showCenterToast(mContext, "请先安装微信");
            return;
        }

        // A non-null model overwrites every static text field, so its values stay in place for
        // later calls that pass null.
        if (shareModel != null) {
            title = shareModel.getShare_title();
            url = buildShareUrl(mContext, shareModel.getShare_url(), ShareType.CircleFriend);
            text = shareModel.getShare_text();
            imageUrl = shareModel.getShare_image();
            siteName = shareModel.getShare_site();
            siteUrl = shareModel.getShare_site_url();
        }

        momentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // Moments gets the link both as the title link and as the page URL.
        sp.setTitleUrl(url);//链接
        sp.setText(text);
        sp.setImageUrl(imageUrl);//网络地址
        sp.setUrl(url);
        momentsPlatform.setPlatformActionListener(l);
        //执行分享
        momentsPlatform.share(sp);
    }

    /**
     * 作用:判断对应包名的软件是否安装;
     *
     * @return true=表示安装了对应包名的软件
     */
    public static boolean isAppInstalled(String packagename, Context mContext) {
        // An empty package name counts as not installed.
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that is
            // taken as the not-installed answer.
            mContext.getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 分享到微信好友
     */
    public static void shareToWechat(Context mContext, ShareModelBean shareModel, PlatformActionListener l) {
        if (!isAppInstalled("com.tencent.mm", mContext)) {
            DialogUtil.showCenterToast(mContext, "请先安装微信");
            return;
        }
        if (shareModel != null) {
            title = shareModel.getShare_title();
            url = buildShareUrl(mContext, shareModel.getShare_url(), ShareType.WxFriend);
            text = shareModel.getShare_text();
            imageUrl = shareModel.getShare_image();
            siteName = shareModel.getShare_site();
            siteUrl = shareModel.getShare_site_url();
        }

        wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(url);
        // Image data and path are cleared so that only the image URL is offered.
        sp.setImageData(null);
        sp.setImageUrl(imageUrl);
        sp.setImagePath(null);
        wechatPlatform.setPlatformActionListener(l);
        //执行分享
        wechatPlatform.share(sp);
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQQ(Context mContext, ShareModelBean shareModel, PlatformActionListener l) {
        // Unlike the two WeChat methods, QQ sharing skips the installed check and goes straight to
        // ShareSDK.
        if (shareModel != null) {
            title = shareModel.getShare_title();
            url = buildShareUrl(mContext, shareModel.getShare_url(), ShareType.QQFriend);
            text = shareModel.getShare_text();
            imageUrl = shareModel.getShare_image();
            siteName = shareModel.getShare_site();
            siteUrl = shareModel.getShare_site_url();
        }
        qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setImagePath(null);
        qqPlatform.setPlatformActionListener(l);
        //执行分享
        qqPlatform.share(sp);
    }
}
