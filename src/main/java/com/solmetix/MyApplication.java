/*
 * Application subclass that keeps process-wide state in static fields and sets up the Universal
 * Image Loader. The static fields are login and card flags, an id, a balance string, two string
 * lists and refresh flags. onCreate stores the instance, initializes the loader singleton and
 * builds two display-option sets. getInstance, getImageLoader, getHead_options and getBig_options
 * therefore give usable values only after the platform has run onCreate. The static fields last as
 * long as the process and are read and written by any caller without synchronization.
 */
package com.solmetix;

import android.app.Application;
import android.graphics.Bitmap;

import com.solmetix.model.CardVO;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate and null until then.
     */
    private static MyApplication instance;
//存放注册和登录
    public static boolean hasLogin = false;
    public static boolean hasBindCard = false;
    public static int PK_ID;
    public static String LEFT_MONEY;
    public static ArrayList<String> redPacageVOList = new ArrayList<String>();
    public static ArrayList<String> redPacageNameList = new ArrayList<String>();
    public static boolean HOME_NEED_UPDATE = false;
    public static boolean ACCOUT_NEED_UPDATE = true;
    public static boolean VEST_NEED_UPDATE = true;
    public static boolean HOME_NEED_SELECT_VEST = false;


    private ImageLoader imageLoader;
    private ImageLoaderConfiguration config;

    private static DisplayImageOptions head_options, big_options;


    /**
     * Kept on the Application object, so every screen that reaches it through getInstance() shares
     * one CardVO.
     */
    private CardVO cardVO;


    public static DisplayImageOptions getBig_options() {
        return big_options;
    }

    public static DisplayImageOptions getHead_options() {
        return head_options;
    }

    public CardVO getCardVO() {
        return cardVO;
    }

    public void setCardVO(CardVO cardVO) {
        this.cardVO = cardVO;
    }

    public static boolean isHasLogin() {
        return hasLogin;
    }

    public static void setHasLogin(boolean hasLogin) {
        MyApplication.hasLogin = hasLogin;
    }

    /**
     * Returns the library singleton, not the imageLoader field, which is never assigned; the
     * singleton is only initialized once onCreate has called init.
     */
    public static ImageLoader getImageLoader() {

        return ImageLoader.getInstance();
    }

    public static MyApplication getInstance(){
        return  instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化图片加载
        config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();
        // Must run before any image is displayed. The builder above sets a 2097152-byte (2 * 1024
        // * 1024) LRU memory cache and a 52428800-byte (50 * 1024 * 1024) disk cache capped at 100
        // files, loaded by 3 threads at one below normal priority.
        ImageLoader.getInstance().init(config);

        // Head images are downsampled by powers of two to fit their view, wait 1000 ms before
        // loading, and are cached both in memory and on disk.
        head_options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).delayBeforeLoading(1000)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Same settings as head_options except NONE_SAFE scaling, which keeps the original size
        // unless it is too large for the device to draw.
        big_options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).delayBeforeLoading(1000)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
                .imageScaleType(ImageScaleType.NONE_SAFE)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
}
