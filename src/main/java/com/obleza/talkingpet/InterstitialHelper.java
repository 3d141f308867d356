/*
 * Runs full-screen, banner, native and rewarded-video ads for a Unity-hosted activity, drawing on
 * Chartboost, Facebook, AdMob and Supersonic, and reports results to the Unity object
 * "Komunikacija" through UnityPlayer.UnitySendMessage. The host builds it, then calls
 * loadInterstitialsOnStart once; that call sets up every network, builds the banner wrappers and
 * finally sets inicijalizovaneReklame. The lifecycle forwarders, banner showing and Chartboost
 * caching all wait on that flag. CallInterstitial picks a network for a location string in a fixed
 * fallback order, gated by interstitialShown and a last-ad time kept in default SharedPreferences.
 * The Chartboost, Facebook and AdMob interstitial close callbacks clear interstitialShown after
 * 500 ms, which also writes that time, and most close callbacks request a replacement ad so the
 * next call finds one ready.
 */
package com.obleza.talkingpet;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColony;
import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implementing InAppPurchaseListener lets each AdMob interstitial, registered through
 * setInAppPurchaseListener(this) in its load method, hand purchase requests back to
 * onInAppPurchaseRequested.
 */
public class InterstitialHelper implements  InAppPurchaseListener{

    //Ovde postavi vase chartboost id-jeve
    static final String ChartboostappId = "YOUR_CHARTBOOST_APP_ID";
    /**
     * The app id and this signature are passed together to Chartboost.startWithAppId in
     * loadChartBoostInterstitial.
     */
    static final String ChartboostappSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

    /**
     * Chartboost location names. onStart caches all six once initialization is done, and each
     * CallInterstitial branch checks and shows only its own name; for example, a location
     * containing "Sleep" uses INTERSTITIAL_ON_Sleep.
     */
    public static final String INTERSTITIAL_ON_Sleep= "Sleep";
    public static final String INTERSTITIAL_ON_LevelUp = "LevelUp";
    public static final String INTERSTITIAL_ON_MiniGames = "MiniGames";
    public static final String INTERSTITIAL_ON_Bojanka = "Bojanka";
    public static final String INTERSTITIAL_ON_Tus = "Tus";
    public static final String INTERSTITIAL_ON_PranjeZuba = "PranjeZuba";

    /**
     * loadFacebookInterstitial replaces this with a new object on every call, so a callback from
     * an earlier instance sees a different object than the one stored here; the identity test in
     * onAdLoaded relies on that.
     */
    private InterstitialAd FBInterstitialAd;
    private String facebookAdBroj = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Set true only when the current FBInterstitialAd reports loaded; it is cleared on each new
     * load and on each error.
     */
    private boolean faceInterstitialLoaded = false;
    /**
     * Null until the constructor stores the activity and again after onDestroy; CallInterstitial
     * and the AdMob listeners test it before use.
     */
    public UnityPlayerActivity activityInstance = null;
    /**
     * Set only at the end of loadInterstitialsOnStart; until then onStart, onStop, onResume,
     * onPause, the Chartboost call in onDestroy and both banner show methods do nothing to the ad
     * networks.
     */
    boolean inicijalizovaneReklame = false;



    /**
     * Passed to MobileAds.initialize in loadGoogleAdmobInterstitials, which runs before any AdMob
     * interstitial is requested on the start path.
     */
    private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    //-----------------------------Interstitial Ados------------------------
    private String AdMobBrojInterstitialSleepA = "YOUR_ADMOB_INTERSTITIAL_SLEEP_A_UNIT_ID";
    /**
     * Each placement has an A and a B unit id. Its load method copies one of them into the Final
     * field from UnityPlayerActivity.testA each time it runs, so the Final field only reflects the
     * most recent load.
     */
    private String AdMobBrojInterstitialSleepB = "YOUR_ADMOB_INTERSTITIAL_SLEEP_B_UNIT_ID";
    private String AdMobBrojInterstitialSleepFinal = "";

    private String AdMobBrojInterstitialLevelUpA = "YOUR_ADMOB_INTERSTITIAL_LEVELUP_A_UNIT_ID";
    private String AdMobBrojInterstitialLevelUpB = "YOUR_ADMOB_INTERSTITIAL_LEVELUP_B_UNIT_ID";
    private String AdMobBrojInterstitialLevelUpFinal = "";

    private String AdMobBrojInterstitialMiniGamesA = "YOUR_ADMOB_INTERSTITIAL_MINIGAMES_A_UNIT_ID";
    private String AdMobBrojInterstitialMiniGamesB = "YOUR_ADMOB_INTERSTITIAL_MINIGAMES_B_UNIT_ID";
    private String AdMobBrojInterstitialMiniGamesFinal = "";

    private String AdMobBrojInterstitialBojankeA = "YOUR_ADMOB_INTERSTITIAL_BOJANKE_A_UNIT_ID";
    private String AdMobBrojInterstitialBojankeB = "YOUR_ADMOB_INTERSTITIAL_BOJANKE_B_UNIT_ID";
    private String AdMobBrojInterstitialBojankeFinal = "";

    private String AdMobBrojInterstitialTusA = "YOUR_ADMOB_INTERSTITIAL_TUS_A_UNIT_ID";
    private String AdMobBrojInterstitialTusB = "YOUR_ADMOB_INTERSTITIAL_TUS_B_UNIT_ID";
    private String AdMobBrojInterstitialTusFinal = "";


    private String AdMobBrojInterstitialPranjeZubaA = "YOUR_ADMOB_INTERSTITIAL_PRANJEZUBA_A_UNIT_ID";
    private String AdMobBrojInterstitialPranjeZubaB = "YOUR_ADMOB_INTERSTITIAL_PRANJEZUBA_B_UNIT_ID";
    private String AdMobBrojInterstitialPranjeZubaFinal = "";


    /**
     * Two Supersonic handles: the first carries the rewarded-video listener, the second the
     * interstitial listener. Both are assigned in InicijalizujVideoReklame, and the video and
     * interstitial methods that use them assume that has run.
     */
    private  Supersonic mMediationAgent;
    private  Supersonic mMediationAgentInter;

    /**
     * The same key goes to both Supersonic init calls in the background task of
     * InicijalizujVideoReklame.
     */
    private  String SuperSonicBroj ="YOUR_SUPERSONIC_APP_KEY";

    //nativeAds

    private static final String ADMOBNative_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_UNIT_ID";
    /**
     * Completion flag for the Chartboost rewarded video: reset in didDisplayRewardedVideo, set
     * only in didCompleteRewardedVideo, and read in didDismissRewardedVideo to decide whether
     * Unity gets the reward message.
     */
    private boolean odgledaoChartboost = false;

    //-----------------------------BANER Ados------------------------
    private AdView adMobBannerBojanke;
    /**
     * AdMob banner units for banerWraperBojanka; UcitajAdMobBannerBojanka picks one by testA.
     */
    private String AdMobBannerBrojBojankeA = "YOUR_ADMOB_BANNER_BOJANKE_A_UNIT_ID"; //Baner ID
    private String AdMobBannerBrojBojankeB = "YOUR_ADMOB_BANNER_BOJANKE_B_UNIT_ID"; //Baner ID
    private String AdMobBannerBrojBojankeFinal = "";

    //baner 2 za daily reward
    private AdView adMobBannerDialyReward;
    /**
     * AdMob banner units for banerWraper; UcitajAdMobBannerDialyReward picks one by testA.
     */
    private String AdMobBannerBrojDialyRewardA = "YOUR_ADMOB_BANNER_DAILYREWARD_A_UNIT_ID"; //Baner ID
    private String AdMobBannerBrojDialyRewardB = "YOUR_ADMOB_BANNER_DAILYREWARD_B_UNIT_ID"; //Baner ID
    private String AdMobBannerBrojDialyRewardFinal = "";

    //FACEBOOK BANER
    private com.facebook.ads.AdView fbBannerAdView;
    /**
     * Placement for the Facebook banner that UcitajFaceBookBaner tries first in banerWraper.
     */
    private String FacebookBannerBroj = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    /**
     * Full-screen containers placed over the activity content. banerWraper holds either the
     * Facebook banner or the DialyReward AdMob banner, banerWraperBojanka holds only the Bojanka
     * AdMob banner, and each is shown or hidden as a whole.
     */
    RelativeLayout banerWraper;
    RelativeLayout banerWraperBojanka;
    /**
     * layoutParams fills the parent for both wrappers. layoutParams3 wraps content and pins a
     * banner to the bottom center; every banner view gets it, so InicijalizujBanerViews must
     * create it before any banner is built.
     */
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout.LayoutParams layoutParams3;

    /**
     * Per-network opt-outs, all false at start. When one is true, CallInterstitial, CheckVideoAds
     * or PustiVideoReklame passes over that network and tries the next one in its chain.
     */
    Boolean skipAdMobVideo = false;
    Boolean skipChartboost = false;
    Boolean skipFaceBook= false;
    Boolean skipAdMob =false;

    static final String AdMobRewardedVideoID_A = "YOUR_ADMOB_REWARDED_VIDEO_A_UNIT_ID";
    static final String AdMobRewardedVideoID_B = "YOUR_ADMOB_REWARDED_VIDEO_B_UNIT_ID";
    /**
     * Static, so every instance of this class shares the id chosen by the last
     * loadRewardedAdMObVideoAd call.
     */
    static String AdMobRewardedVideoID_Final= "";

    //Logging reklama
    private final String LOG_TAG = "Reklame";
    //if true, write logs to Android Studio console
    boolean logEnabled = false;

    /**
     * Default preferences of the activity. Here they hold only the last-ad time, which survives
     * restarts until the constructor overwrites it.
     */
    SharedPreferences sp;

    //Last time when ad was shown. Calculation according to this variable ensures that ads are not shown to frequently, even if user closes activity multiple times in short time frame.
    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";


    //minimalno vreme izmedju interstitial reklame u milisekundama
    private final long MIN_TIME_BETWEEN_ADS = 80 * 1000;

    //set to true after ad was shown and back to false once ad is closed
    public boolean interstitialShown = false;
    /**
     * Rewarded-video singleton from MobileAds.getRewardedVideoAdInstance, assigned in
     * InicijalizujVideoReklame. CheckVideoAds, PustiVideoReklame and loadRewardedAdMObVideoAd all
     * dereference it, so that method must run first.
     */
    private RewardedVideoAd mAd;

    /**
     * One AdMob interstitial per placement. Its load method replaces it with a new object at start
     * (LevelUp, PranjeZuba, Sleep and Tus only), after each close, and in CallInterstitial when it
     * is not loaded.
     */
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_Sleep;
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_LevelUp;
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_MiniGames;
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_Bojanka;
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_Tus;
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_PranjeZuba;


    /**
     * Holds the inflated native ad view. It is created in loadGoogleAdmobNativeAd and emptied
     * before each new ad goes in.
     */
    RelativeLayout nativeAdWrapper;


    /**
     * Stores the activity and the logging choice, clears interstitialShown and backdates the
     * last-ad time. It requests no ads, so loadInterstitialsOnStart must follow before anything
     * can show.
     */
    public  InterstitialHelper(UnityPlayerActivity activity, boolean withLog) {

        logEnabled = withLog;
        LogToConsole("----> Interstitial helper initialized");



        this.activityInstance = activity;
        interstitialShown = false;
        // backdate the last ad time so the first ad is not blocked by the minimal interval
        long currentTime = System.currentTimeMillis();
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
        // With MIN_TIME_BETWEEN_ADS = 80000, the stored time is now − 80100 ms. A CallInterstitial
        // 5 s later computes 85100 ms: past the 60000 ms floor, but still under 150000, so a
        // location containing "MenjanjeSoba" is refused for about the first 70 s. The write also
        // replaces any time kept from an earlier run.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,  currentTime - MIN_TIME_BETWEEN_ADS -100).apply();
    }

    /**
     * Creates both wrappers, adds banerWraper and then banerWraperBojanka over the content view,
     * and hides both until Unity asks to show them. addContentView is called directly here, so
     * this must run on the UI thread, unlike the posted add in loadGoogleAdmobNativeAd.
     */
    private void InicijalizujBanerViews(){

        banerWraper = new RelativeLayout(activityInstance);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);

        activityInstance.addContentView(banerWraper, layoutParams);

        banerWraperBojanka = new RelativeLayout(activityInstance);
        activityInstance.addContentView(banerWraperBojanka,layoutParams);

        SkloniBaner("ssss");
        SkloniBanerBojanka("ssss");

    }

    /**
     * Writes through Log.w under LOG_TAG only when logEnabled is true. The Log.i and Log.d calls
     * elsewhere in the class do not pass through this switch.
     */
    private void LogToConsole(String logText) {
        if (logEnabled == true) Log.w(LOG_TAG, logText);
    }



    /**
     * Starts Chartboost, installs the delegate and forwards onCreate, but caches nothing. Caching
     * happens in onStart after initialization, in didDismissInterstitial and in
     * didDismissRewardedVideo. LoadAdMobInterstitialMiniGames calls this again, which repeats the
     * start and replaces the delegate.
     */
    private void loadChartBoostInterstitial(){

        Chartboost.startWithAppId(activityInstance, ChartboostappId, ChartboostappSignature);
        setListenersForChartBoost();
        Chartboost.onCreate(activityInstance);
    }

    /**
     * Builds a new Facebook interstitial and attaches its listener before loadAd, so the load
     * result reaches that listener. It also resets the loaded flag, because the new object has not
     * loaded yet.
     */
    private void loadFacebookInterstitial()
    {

        LogToConsole("----> faceInterstitial loading....");

        FBInterstitialAd = new com.facebook.ads.InterstitialAd(activityInstance,facebookAdBroj);

        setListenersForFacebookInterstitialPocetak();
        faceInterstitialLoaded = false;
        FBInterstitialAd.loadAd();

    }

    private void loadFacebookInterstitials()
    {
        loadFacebookInterstitial();
    }


    /**
     * Listener for one Facebook interstitial. Display marks an ad as showing; dismissal releases
     * it after 500 ms and starts the next load at once. An error only clears the flag and logs, so
     * a failed load is retried only when CallInterstitial or a later dismissal calls
     * loadFacebookInterstitial.
     */
    private  void setListenersForFacebookInterstitialPocetak(){

        FBInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                setInterstitialShown(true);
                LogToConsole("----> faceInterstitial  onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The 500 ms delay keeps interstitialShown true for a moment after dismissal, so a
                // CallInterstitial in that window is refused. Clearing the flag then writes the
                // time the next interval is measured from. new Handler() binds to the looper of
                // the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> faceInterstitial  onInterstitialDismissed");
                // The replacement load puts a new object in FBInterstitialAd before the delayed
                // runnable fires.
                loadFacebookInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                faceInterstitialLoaded = false;
                LogToConsole("----> faceInterstitial  onError: " + facebookAdBroj + "      " + adError.getErrorMessage().toString());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Each load creates a new object, so a late load from a replaced instance fails
                // this identity test and leaves the flag unchanged.
                if (ad == FBInterstitialAd) {
                    faceInterstitialLoaded = true;
                    LogToConsole("----> faceInterstitial  onAdLoaded");
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogToConsole("----> faceInterstitial  onAdClicked");
            }
        });
    }




    /**
     * setDelegate is static on Chartboost, so this one delegate handles every location.
     * Interstitial display, dismiss, close and click drive interstitialShown and send
     * "Prikazan_Chartboost" to Unity. Rewarded-video callbacks track completion through
     * odgledaoChartboost. The MoreApps hooks are empty, and every should* hook returns true,
     * allowing each request and display.
     */
    private void setListenersForChartBoost(){
        Chartboost.setDelegate(new ChartboostDelegate() {

            @Override
            public void didCacheInterstitial(String location){
                LogToConsole("chartboost --> didCacheInterstitial with location "+location);
            }
            @Override
            public void didDisplayRewardedVideo(String location){
                // Reset at each display so a completion from an earlier video cannot count for
                // this one; Unity is sent UgasiZvukZaVideoReklame at the same moment.
                odgledaoChartboost=false;
                UnityPlayer.UnitySendMessage("Komunikacija", "UgasiZvukZaVideoReklame", "Opaaaa");
            }

            @Override
            public void didCacheMoreApps(String location){

            }

            @Override
            public void didDismissInterstitial(String location){
                LogToConsole("chartboost --> didDismissInterstitial with location "+location);
                // Both dismiss and close release interstitialShown after 500 ms and report "nije"
                // to Unity, but only dismiss re-caches the location.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                // Re-caches the location the ad came from, so the next CallInterstitial branch for
                // that location can find it with hasInterstitial.
                Chartboost.cacheInterstitial(location);
                UnityPlayer.UnitySendMessage("Komunikacija", "Prikazan_Chartboost", "nije");

            }

            @Override
            public void didCloseInterstitial(String location){
                LogToConsole("chartboost --> didCloseInterstitial with location "+location);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                UnityPlayer.UnitySendMessage("Komunikacija", "Prikazan_Chartboost", "nije");
            }

            @Override
            public void didClickInterstitial(String location){
                // A click is handled like a close: interstitialShown is released after 500 ms and
                // Unity is told "nije".
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("chartboost --> didClickInterstitial with location "+location);
                UnityPlayer.UnitySendMessage("Komunikacija", "Prikazan_Chartboost", "nije");
            }

            @Override
            public void didDisplayInterstitial(String location){
                // Marks an ad as showing so CallInterstitial refuses new ones. The time is not
                // written here, only when the flag is cleared later.
                setInterstitialShown(true);
                LogToConsole("chartboost --> didDisplayInterstitial with location "+location);
                UnityPlayer.UnitySendMessage("Komunikacija", "Prikazan_Chartboost", "prikazan");
                Log.i("Reklame", "prikazan_chartboost");
            }
            @Override
            public boolean shouldRequestInterstitial(String location){
                return true;
            }
            @Override
            public boolean shouldDisplayInterstitial(String location){
                return true;
            }

            @Override
            public boolean shouldRequestMoreApps(String location){
                return true;
            }
            @Override
            public boolean shouldDisplayMoreApps(String location){
                return true;
            }
            @Override
            public void didFailToLoadMoreApps(String location,CBError.CBImpressionError error){

            }
            @Override
            public void didDismissMoreApps(String location){

            }
            @Override
            public void didCloseMoreApps(String location){

            }
            @Override
            public void didClickMoreApps(String location){

            }
            @Override
            public void didDisplayMoreApps(String location){

            }






            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error){
                LogToConsole("chartboost --> didFailToLoadInterstitial with location "+location + " and error "+ error.toString());
            }
            @Override
            public void didFailToRecordClick(String location,CBError.CBClickError error){
            }
            @Override
            public void didCacheRewardedVideo(String location){

            }

            @Override
            public void didDismissRewardedVideo(String location) {

                UnityPlayer.UnitySendMessage("Komunikacija", "UpaliZvukZaVideoReklame", "Opaaaa");
                // The reward goes out only if didCompleteRewardedVideo ran between display and
                // dismiss. For example, display sets false, complete sets true, then dismiss sends
                // "OdgledaoVideoReklame" with "ChartBoostVideo"; a video closed before completion
                // leaves the flag false and sends nothing.
                if (odgledaoChartboost==true)
                {
                    UnityPlayer.UnitySendMessage("Komunikacija", "OdgledaoVideoReklame", "ChartBoostVideo");
                }

                // Caches "Home Screen", which is not one of the six INTERSTITIAL_ON names that
                // CallInterstitial checks.
                Chartboost.cacheInterstitial("Home Screen");
            }

            @Override
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            }

            @Override
            public boolean shouldDisplayRewardedVideo(String location) {
                return true;
            }

            @Override
            public void didClickRewardedVideo(String location) {

            }

            @Override
            public void didCloseRewardedVideo(String location) {

            }

            @Override
            public void didCompleteRewardedVideo(String location, int reward) {
                // This is the only place that sets the flag true.
                odgledaoChartboost = true;

            }
        });
    }

    /**
     * Initializes the Mobile Ads SDK with the app id and the AppLovin SDK, then loads four
     * placements: LevelUp, PranjeZuba, Sleep and Tus. MiniGames and Bojanka are loaded only
     * through LoadAdMobInterstitialMiniGames, LoadAdMobInterstitialBojanka, their CallInterstitial
     * fallbacks or their own close callbacks.
     */
    private void loadGoogleAdmobInterstitials(){


        MobileAds.initialize(activityInstance, ADMOB_APP_ID);
        AppLovinSdk.initializeSdk(activityInstance);

        loadGoogleAdmobInterstitialLevelUp();
        loadGoogleAdmobInterstitialPranjeZuba();
        loadGoogleAdmobInterstitialSleep();


        loadGoogleAdmobInterstitialTus();

    }

    /**
     * Each AdMob loader follows the same steps: create a fresh InterstitialAd, take the A id when
     * testA is true and the B id otherwise, register this class for purchase requests, attach the
     * placement listener, then issue a plain AdRequest. The listener is attached before loadAd so
     * the load result reaches it.
     */
    private void loadGoogleAdmobInterstitialSleep(){

        ad_mob_interstitialAd_Sleep = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialSleepFinal = AdMobBrojInterstitialSleepA;
        else AdMobBrojInterstitialSleepFinal = AdMobBrojInterstitialSleepB;
        ad_mob_interstitialAd_Sleep.setAdUnitId(AdMobBrojInterstitialSleepFinal);
        ad_mob_interstitialAd_Sleep.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialSleep();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_Sleep.loadAd(adRequest);

    }

    /**
     * Called first by loadGoogleAdmobInterstitials, then after each LevelUp close and on the
     * LevelUp fallback in CallInterstitial.
     */
    private void loadGoogleAdmobInterstitialLevelUp(){

        ad_mob_interstitialAd_LevelUp = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialLevelUpFinal = AdMobBrojInterstitialLevelUpA;
        else AdMobBrojInterstitialLevelUpFinal = AdMobBrojInterstitialLevelUpB;
        ad_mob_interstitialAd_LevelUp.setAdUnitId(AdMobBrojInterstitialLevelUpFinal);
        ad_mob_interstitialAd_LevelUp.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialLevelUp();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_LevelUp.loadAd(adRequest);

    }

    /**
     * Not part of the start path. It runs from LoadAdMobInterstitialMiniGames, the KrajMiniIgrice
     * fallback in CallInterstitial and the MiniGames close callback.
     */
    private void loadGoogleAdmobInterstitialMiniGames(){

        ad_mob_interstitialAd_MiniGames = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialMiniGamesFinal = AdMobBrojInterstitialMiniGamesA;
        else AdMobBrojInterstitialMiniGamesFinal = AdMobBrojInterstitialMiniGamesB;
        ad_mob_interstitialAd_MiniGames.setAdUnitId(AdMobBrojInterstitialMiniGamesFinal);
        ad_mob_interstitialAd_MiniGames.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialMiniGames();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_MiniGames.loadAd(adRequest);

    }

    /**
     * Reached from LoadAdMobInterstitialBojanka, LoadAdMobInterstitialMiniGames, the Bojanka
     * fallback in CallInterstitial and its own close callback.
     */
    private void loadGoogleAdmobInterstitialBojanka(){

        ad_mob_interstitialAd_Bojanka = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialBojankeFinal = AdMobBrojInterstitialBojankeA;
        else AdMobBrojInterstitialBojankeFinal = AdMobBrojInterstitialBojankeB;
        ad_mob_interstitialAd_Bojanka.setAdUnitId(AdMobBrojInterstitialBojankeFinal);
        ad_mob_interstitialAd_Bojanka.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialBojanka();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_Bojanka.loadAd(adRequest);

    }

    /**
     * Loaded at start and again after each Tus close or Tus fallback.
     */
    private void loadGoogleAdmobInterstitialTus(){

        ad_mob_interstitialAd_Tus = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialTusFinal = AdMobBrojInterstitialTusA;
        else AdMobBrojInterstitialTusFinal = AdMobBrojInterstitialTusB;
        ad_mob_interstitialAd_Tus.setAdUnitId(AdMobBrojInterstitialTusFinal);
        ad_mob_interstitialAd_Tus.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialTus();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_Tus.loadAd(adRequest);

    }

    /**
     * Loaded second at start and again after each PranjeZuba close or fallback.
     */
    private void loadGoogleAdmobInterstitialPranjeZuba(){

        ad_mob_interstitialAd_PranjeZuba = new com.google.android.gms.ads.InterstitialAd(activityInstance);
        if (UnityPlayerActivity.testA) AdMobBrojInterstitialPranjeZubaFinal = AdMobBrojInterstitialPranjeZubaA;
        else AdMobBrojInterstitialPranjeZubaFinal = AdMobBrojInterstitialPranjeZubaB;
        ad_mob_interstitialAd_PranjeZuba.setAdUnitId(AdMobBrojInterstitialPranjeZubaFinal);
        ad_mob_interstitialAd_PranjeZuba.setInAppPurchaseListener(this);
        setListenersForAdMobInterstitialPranjeZuba();
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd_PranjeZuba.loadAd(adRequest);

    }

    /**
     * Pattern shared by all six AdMob listeners. Load results are only logged, with no retry. Open
     * records "PrikazanaReklama_" plus lokacijaReklameZaLog through the activity and marks an ad
     * as showing. Close releases the flag after 500 ms and loads a replacement. Leaving the app
     * records "KlikNaReklamu_" plus the location; for example, CallInterstitial("Sleep_posle")
     * leads to "PrikazanaReklama_Sleep_posle".
     */
    private void setListenersForAdMobInterstitialSleep(){

        ad_mob_interstitialAd_Sleep.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdOpened() {

                // After onDestroy the activity is null, so the event is skipped instead of
                // dereferencing null.
                if (activityInstance != null)
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);
                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                // The replacement is requested at close so it has time to load. Until it does,
                // isLoaded is false and the Sleep branch of CallInterstitial falls through to
                // Supersonic.
                loadGoogleAdmobInterstitialSleep();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" +lokacijaReklameZaLog);
            }

        });

    }
    /**
     * Same behaviour as the Sleep listener, reloading through loadGoogleAdmobInterstitialLevelUp
     * on close.
     */
    private void setListenersForAdMobInterstitialLevelUp(){

        ad_mob_interstitialAd_LevelUp.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdOpened() {

                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);

                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                loadGoogleAdmobInterstitialLevelUp();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" + lokacijaReklameZaLog);

            }

        });

    }
    /**
     * Same pattern, but the MiniGames log lines name the placement, which tells them apart from
     * the other placements' identical messages.
     */
    private void setListenersForAdMobInterstitialMiniGames(){

        ad_mob_interstitialAd_MiniGames.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob MiniGames loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob MiniGames failed to load");
            }

            @Override
            public void onAdOpened() {

                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);

                setInterstitialShown(true);
                LogToConsole("----> Ad mob MIniGames opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob MiniGames closed");
                loadGoogleAdmobInterstitialMiniGames();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob MiniGames onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" + lokacijaReklameZaLog);

            }

        });

    }
    /**
     * Same pattern for Bojanka; close reloads through loadGoogleAdmobInterstitialBojanka.
     */
    private void setListenersForAdMobInterstitialBojanka(){

        ad_mob_interstitialAd_Bojanka.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdOpened() {
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);
                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                loadGoogleAdmobInterstitialBojanka();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" + lokacijaReklameZaLog);

            }

        });

    }
    /**
     * Same pattern for Tus; close reloads through loadGoogleAdmobInterstitialTus.
     */
    private void setListenersForAdMobInterstitialTus(){

        ad_mob_interstitialAd_Tus.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdOpened() {
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);
                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                loadGoogleAdmobInterstitialTus();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" + lokacijaReklameZaLog);

            }

        });

    }
    /**
     * Same pattern for PranjeZuba; close reloads through loadGoogleAdmobInterstitialPranjeZuba.
     */
    private void setListenersForAdMobInterstitialPranjeZuba(){

        ad_mob_interstitialAd_PranjeZuba.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdOpened() {
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("PrikazanaReklama" + "_" +lokacijaReklameZaLog);

                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
            }
            @Override
            public void onAdClosed() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                loadGoogleAdmobInterstitialPranjeZuba();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                LogToConsole("----> Ad mob onAdLeftApplication");
                if (activityInstance != null )
                    activityInstance.LogujFlurryDogadjaj("KlikNaReklamu" + "_" + lokacijaReklameZaLog);

            }

        });

    }


    //Ados - rewarded video priprema
    private void loadRewardedAdMObVideoAd()
    {
        // Picks the rewarded id by testA, stores it in the static field and requests on mAd.
        // InicijalizujVideoReklame sets the listener before the first call here, and
        // onRewardedVideoAdClosed calls back here to fetch the next video.
        if (UnityPlayerActivity.testA) AdMobRewardedVideoID_Final = AdMobRewardedVideoID_A;
        else  AdMobRewardedVideoID_Final = AdMobRewardedVideoID_B;
        mAd.loadAd(AdMobRewardedVideoID_Final, new AdRequest.Builder().build());
        LogToConsole("AdmobRewaredVideo loadRewardedAdMObVideoAd called");
    }



    /**
     * Posts the add of a full-screen wrapper to the UI thread and starts the native request right
     * away on the calling thread. It runs each time PodesiPutanjuZaNativeLogo is called.
     */
    private void loadGoogleAdmobNativeAd()
    {
        nativeAdWrapper= new RelativeLayout(activityInstance);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activityInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityInstance.addContentView(nativeAdWrapper, params);
            }
        });

        refreshAdContentAd();

    }
    /**
     * Target paths set from Unity; the first native image and the logo are written there as PNG
     * files when an ad loads.
     */
    String putanjaZaNativeImage;
    String putanjaZaNativeLogo;
    /**
     * Call-to-action view of the latest native ad. It is set in populateContentAdView and cleared
     * before each request, and OtvoriNativeAd clicks it only when it is not null.
     */
    View viewForNativeClickContent = null;
    /**
     * Set by CallInterstitial once the shown and activity checks pass, even if a time check then
     * refuses the ad; the AdMob listeners add it to their event names.
     */
    String lokacijaReklameZaLog ="";

    /**
     * Requests one content-format native ad. On success it inflates and fills the view, sends the
     * texts to Unity and saves the first image and the logo as PNG files for Unity to draw, while
     * the platform view stays invisible. A failure is only logged, with no retry.
     */
    private void refreshAdContentAd()
    {

        AdLoader.Builder builder = new AdLoader.Builder(activityInstance, ADMOBNative_AD_UNIT_ID);
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // Assumes that your ad layout is in a file call ad_content.xml
                // in the res/layout folder
                NativeContentAdView adView = (NativeContentAdView) activityInstance.getLayoutInflater()
                        .inflate(R.layout.ad_content, null);

                // Emptying first keeps exactly one ad view in the wrapper across refreshes.
                nativeAdWrapper.removeAllViews();

                nativeAdWrapper.addView(adView);
                // The platform view stays invisible; Unity gets the texts and the saved images
                // instead, and clicks come through OtvoriNativeAd.
                nativeAdWrapper.setVisibility(View.INVISIBLE);

                populateContentAdView(ad, adView);


                // The advertiser text is logged but, unlike headline, body and call to action,
                // never sent to Unity.
                String contentHeadline =ad.getHeadline().toString();
                String contentBody = ad.getBody().toString();
                String contentCallTo =ad.getCallToAction().toString();
                String contentAdvertizer = ad.getAdvertiser().toString();

                LogToConsole("----> getHeadlineContent "+contentHeadline);
                LogToConsole("----> getBodyContent "+contentBody);
                LogToConsole("----> getCallToActionContent "+contentCallTo);
                LogToConsole("----> getAdvertiserViewContent "+contentAdvertizer);

                // "ima" reaches Unity before the three text messages, which follow in the order
                // headline, body, call to action.
                UnityPlayer.UnitySendMessage("Komunikacija","UcitanNativeAd","ima");

                UnityPlayer.UnitySendMessage("Komunikacija","PodesiHeadLine",contentHeadline);
                UnityPlayer.UnitySendMessage("Komunikacija","PodesiBodyLine",contentBody);
                UnityPlayer.UnitySendMessage("Komunikacija","PodesiClickTxt",contentCallTo);


                //spremanje slike u png fajl
                List<NativeAd.Image> images = ad.getImages();
                // Only the first image is saved, and an empty list skips the write.
                // Bitmap.compress ignores the quality value for lossless PNG.
                if(images.size() > 0){
                    Bitmap bmp = ((BitmapDrawable) images.get(0).getDrawable()).getBitmap();

                    try
                    {
                        // putanjaZaNativeImage must be set before the ad loads. A missing file
                        // path is printed, other IO errors are swallowed, and the logo step still
                        // runs either way.
                        File imageFile = new File(putanjaZaNativeImage);
                        String filePath = imageFile.getAbsolutePath();
                        FileOutputStream fos = new FileOutputStream(filePath);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        fos.flush();
                        fos.close();
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {

                    }

                    LogToConsole("----> ImageContent "+images.get(0).getUri().toString());

                }


                //ucitavanje logoa

                NativeAd.Image logo = ad.getLogo();

                // Without a logo no file is written, so whatever an earlier ad left at
                // putanjaZaNativeLogo stays there.
                if(logo == null){

                    LogToConsole("----> Nema logo image Content ");
                }
                else
                {
                    Bitmap bmp = ((BitmapDrawable) logo.getDrawable()).getBitmap();

                    try
                    {
                        File imageFile = new File(putanjaZaNativeLogo);
                        String filePath = imageFile.getAbsolutePath();
                        FileOutputStream fos = new FileOutputStream(filePath);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        fos.flush();
                        fos.close();
                    }
                    catch (FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {

                    }


                    LogToConsole("----> Ima logo image Content "+logo.getUri().toString());

                }

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob native Ad error Content "+errorCode);
            }
        }).build();

        // Cleared before the request so OtvoriNativeAd does nothing until the new ad's view is
        // populated.
        viewForNativeClickContent = null;

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds each sub-view of the ad_content layout to its role, fills the four texts, shows or
     * hides the logo, and attaches the ad object last, after every asset view is registered.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView){

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        //CLK
        viewForNativeClickContent = adView.getCallToActionView();

        ((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE rather than GONE keeps the logo's space in the layout when the ad has no logo.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }


    /**
     * Builds a standard-size AdMob banner with the bottom-center params and a unit chosen by
     * testA. It puts the banner in banerWraperBojanka only once it loads; visibility stays with
     * PrikaziBanerBojanka and SkloniBanerBojanka.
     */
    void UcitajAdMobBannerBojanka()
    {
        adMobBannerBojanke = new AdView(activityInstance);
        adMobBannerBojanke.setAdSize(AdSize.BANNER);
        adMobBannerBojanke.setLayoutParams(layoutParams3);
        if (UnityPlayerActivity.testA) AdMobBannerBrojBojankeFinal = AdMobBannerBrojBojankeA;
        else AdMobBannerBrojBojankeFinal = AdMobBannerBrojBojankeB;
        adMobBannerBojanke.setAdUnitId(AdMobBannerBrojBojankeFinal);

        AdListener listener2 = new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {

                Log.i("Reklame", "banner Bojanka onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Reklame", "banner Bojanka onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                Log.i("Reklame", "banner Bojanka onAdLoaded");
                // A refreshed banner fires onAdLoaded again with the same view still attached;
                // removeAllViews detaches it first, so addView does not fail on a view that
                // already has a parent.
                if (banerWraperBojanka.getChildCount() != 0)banerWraperBojanka.removeAllViews();

                banerWraperBojanka.addView(adMobBannerBojanke);
            }

        };

        adMobBannerBojanke.setAdListener(listener2);


        AdRequest adRequest = new AdRequest.Builder().build();

        adMobBannerBojanke.loadAd(adRequest);

    }
    /**
     * Same steps as the Bojanka banner, but it fills banerWraper, so a load replaces whatever
     * banner, Facebook or AdMob, is already there.
     */
    void UcitajAdMobBannerDialyReward()
    {
        adMobBannerDialyReward = new AdView(activityInstance);
        adMobBannerDialyReward.setAdSize(AdSize.BANNER);
        adMobBannerDialyReward.setLayoutParams(layoutParams3);
        if (UnityPlayerActivity.testA) AdMobBannerBrojDialyRewardFinal = AdMobBannerBrojDialyRewardA;
        else AdMobBannerBrojDialyRewardFinal = AdMobBannerBrojDialyRewardB;

        adMobBannerDialyReward.setAdUnitId(AdMobBannerBrojDialyRewardFinal);

        AdListener listener2 = new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {

                Log.i("Reklame", "banner DialyReward onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Reklame", "banner DialyReward onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                Log.i("Reklame", "banner DialyReward onAdLoaded");
                if (banerWraper.getChildCount() != 0)banerWraper.removeAllViews();
                banerWraper.addView(adMobBannerDialyReward);
            }

        };

        adMobBannerDialyReward.setAdListener(listener2);



        AdRequest adRequest = new AdRequest.Builder().build();

        adMobBannerDialyReward.loadAd(adRequest);

    }


    /**
     * Tries a 50-dp Facebook banner for banerWraper first. On success the other wrapper still gets
     * an AdMob banner; on error both AdMob banners are requested. It needs the wrappers and
     * layoutParams3 from InicijalizujBanerViews.
     */
    void UcitajFaceBookBaner()
    {
        fbBannerAdView = new com.facebook.ads.AdView(activityInstance, FacebookBannerBroj, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fbBannerAdView.setLayoutParams(layoutParams3);

        fbBannerAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Facebook banner failed, fall back to AdMob banners

                Log.i("Reklame", "NIJE Ucitan FACEBOOK baner");
                // Both AdMob banners are requested when the Facebook banner fails.
                UcitajAdMobBannerDialyReward();
                UcitajAdMobBannerBojanka();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("Reklame", "Ucitan FACEBOOK baner");

                if (banerWraper.getChildCount() != 0)banerWraper.removeAllViews();
                banerWraper.addView(fbBannerAdView);
                // A view has one parent, so the coloring wrapper gets its own AdMob banner.
                UcitajAdMobBannerBojanka();

            }

            @Override
            public void onAdClicked(Ad ad) {


            }
        });

        // Request an ad
        fbBannerAdView.loadAd();

    }
    public void PrikaziBanerBojanka(String polje)
    {
        Log.i("Reklame", " PrikaziBaner Bojanka ");
        // Guarded because banerWraperBojanka exists only after loadInterstitialsOnStart; before
        // that the call only logs.
        if (inicijalizovaneReklame) banerWraperBojanka.setVisibility(View.VISIBLE);
    }
    public void SkloniBanerBojanka(String polje)
    {
        Log.i("Reklame", " SkloniBaner Bojanka ");
        // No flag check, so the wrapper must already exist; InicijalizujBanerViews calls this only
        // after creating it.
        banerWraperBojanka.setVisibility(View.INVISIBLE);
    }

    public void PrikaziBaner(String polje)
    {
        Log.i("Reklame", " PrikaziBaner Dilay");
        // Same guard as PrikaziBanerBojanka, for the wrapper holding the Facebook or DialyReward
        // banner.
        if (inicijalizovaneReklame) banerWraper.setVisibility(View.VISIBLE);
    }
    public void SkloniBaner(String polje)
    {
        Log.i("Reklame", " SkloniBaner Dialy ");
        // Needs banerWraper to exist, just as SkloniBanerBojanka needs its wrapper.
        banerWraper.setVisibility(View.INVISIBLE);
    }



//Ados Video reklame
    void InicijalizujVideoReklame()
    {
        // Gets the AdMob rewarded singleton and attaches a listener that reports start, close and
        // reward to Unity and reloads on close. It then starts the first load, wires both
        // Supersonic listeners and initializes Supersonic from a background task.
        mAd = MobileAds.getRewardedVideoAdInstance(activityInstance);
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                LogToConsole("AdmobRewaredVideo onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened()
            {

                LogToConsole("AdmobRewaredVideo onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                // Start and close send UgasiZvukZaVideoReklame and UpaliZvukZaVideoReklame, the
                // same pair the Supersonic listener sends on open and close.
                UnityPlayer.UnitySendMessage("Komunikacija","UgasiZvukZaVideoReklame", "sss");
                LogToConsole("AdmobRewaredVideo onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdClosed() {

                UnityPlayer.UnitySendMessage("Komunikacija","UpaliZvukZaVideoReklame", "sss");
                // Reloading on close lets a later CheckVideoAds find AdMob available again.
                loadRewardedAdMObVideoAd();
                LogToConsole("AdmobRewaredVideo onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                LogToConsole("AdmobRewaredVideo onRewardedVideoAdFailedToLoad");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                LogToConsole("AdmobRewaredVideo onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                // The reward is sent when AdMob grants it, apart from the close callback, with
                // "AdMobVideo" naming the source.
                UnityPlayer.UnitySendMessage("Komunikacija", "OdgledaoVideoReklame", "AdMobVideo");
                LogToConsole("AdmobRewaredVideo onRewarded");

            }
        });

        loadRewardedAdMObVideoAd();
        mMediationAgent = SupersonicFactory.getInstance();
        mMediationAgentInter = SupersonicFactory.getInstance();

        // The listeners are attached before the background inits so init callbacks are caught;
        // onInterstitialInitSuccess then requests the first Supersonic interstitial.
        mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);
        mMediationAgentInter.setInterstitialListener(mInterstitialListener);
        // the advertising id must be read off the main thread
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // "User" stays the id when the advertising id lookup throws; both inits then use
                // it.
                String userId = "User"; // fallback user id
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityInstance);
                    userId = adInfo.getId();
                }
                catch (Exception e){
                    Log.i("Unity", " Catch " + e.toString());

                }
                String appKey = SuperSonicBroj;

                // Both inits run on the background thread after the id is known, so they finish
                // after this method returns.
                mMediationAgentInter.initInterstitial(activityInstance, appKey, userId);

                mMediationAgent.initRewardedVideo(activityInstance, appKey, userId);

                return true;
            }
        }.execute("nesto");

        // Supersonic's integration check runs at once on the calling thread, before the background
        // inits have finished.
        IntegrationHelper.validateIntegration(activityInstance);




    }

    /**
     * Unity entry that reloads the Bojanka AdMob interstitial; it replaces the current object even
     * if that one is already loaded.
     */
    public void LoadAdMobInterstitialBojanka()
    {
        loadGoogleAdmobInterstitialBojanka();
    }

    /**
     * Repeats the whole interstitial setup: Chartboost start and delegate, a new Facebook
     * interstitial, and Mobile Ads and AppLovin init with the four start placements. It then loads
     * MiniGames and Bojanka, which the start path leaves out.
     */
    public void LoadAdMobInterstitialMiniGames()
    {
        loadChartBoostInterstitial();
        loadFacebookInterstitials();
        loadGoogleAdmobInterstitials();
        loadGoogleAdmobInterstitialMiniGames();
        loadGoogleAdmobInterstitialBojanka();
    }


    /***--------------------------Activity lifecycle calls-----------------------------------------------------------------*/

    public void OtvoriNativeAd(String poziciaja)
    {

        // Acts only when a populated native ad exists. The click goes through the ad's own
        // registered call-to-action view, so the native ad view handles it.
        if (viewForNativeClickContent != null) {
            LogToConsole("------> zove klik na native ad");

            viewForNativeClickContent.performClick();
        }
    }
    public void PodesiPutanjuZaNativeImage(String putanja)
    {
        // Must be set before PodesiPutanjuZaNativeLogo, since setting the logo path starts the
        // native request and this path is read when the ad loads.
        putanjaZaNativeImage = putanja;
        LogToConsole("----> PodesiPutanjuZaNativeImage " + putanjaZaNativeImage);
    }
    public void PodesiPutanjuZaNativeLogo(String putanja)
    {
        putanjaZaNativeLogo = putanja;
        LogToConsole("----> PodesiPutanjuZaNativeLogo " + putanjaZaNativeLogo);

        // Setting the logo path is what starts native loading, so each call here requests a new
        // native ad.
        loadGoogleAdmobNativeAd();
    }
    public  void onStart() {
            // The flag is set only at the end of loadInterstitialsOnStart, so caching first
            // happens on the first onStart after that call.
            if (inicijalizovaneReklame) {
                Chartboost.onStart(activityInstance);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_Sleep);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_LevelUp);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_MiniGames);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_Bojanka);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_Tus);
                Chartboost.cacheInterstitial(INTERSTITIAL_ON_PranjeZuba);
            }

    }

    public void onStop() {
        // Forwarded only once Chartboost has been started by the setup path.
        if (inicijalizovaneReklame) Chartboost.onStop(activityInstance);
    }

    public void onResume() {

        // Forwards resume to Chartboost, to each Supersonic handle that is set, and to AdColony
        // with the activity.
        if (inicijalizovaneReklame) {
            Chartboost.onResume(activityInstance);
            if (mMediationAgent!= null)
                mMediationAgent.onResume(activityInstance);

            if (mMediationAgentInter!= null)
                mMediationAgentInter.onResume(activityInstance);

            AdColony.resume(activityInstance);
        }
    }

    public void onPause(){
        // Mirrors onResume; AdColony.pause takes no activity.
        if (inicijalizovaneReklame) {
            Chartboost.onPause(activityInstance);

            if (mMediationAgent!= null)
                mMediationAgent.onPause(activityInstance);

            if (mMediationAgentInter!= null)
                mMediationAgentInter.onPause(activityInstance);

            AdColony.pause();
        }
    }

    /**
     * Destroys Chartboost only after setup and the Facebook interstitial only if one exists, then
     * drops the activity. After this, CallInterstitial refuses every call and the AdMob listeners
     * skip event logging.
     */
    public void onDestroy() {
            LogToConsole("----> Interstitial helper onDestroy called");

            if (inicijalizovaneReklame) {
                Chartboost.onDestroy(activityInstance);
            }

            if (FBInterstitialAd != null)
                FBInterstitialAd.destroy();


            activityInstance = null;




    }

    /**
     * Returns true if the AdMob video is loaded and not skipped, otherwise if Supersonic reports a
     * video available, and false if neither. mAd and mMediationAgent must already be set.
     */
    public  boolean CheckVideoAds(String video_name){
        boolean vracanjePovratne = true;

        if (mAd.isLoaded() && !skipAdMobVideo) {
            Log.d("VideoReklame","admobvideo is loaded");
        }
        else if (mMediationAgent.isRewardedVideoAvailable())
        {
            Log.d("VideoReklame","Ima SuperSonicVideo");

        }
        else
        {
            Log.d("VideoReklame","NEMA VIDEO REKLAME");
            vracanjePovratne =  false;

        }


        return  vracanjePovratne;

    }

    /**
     * Called after Supersonic init succeeds, after each Supersonic close, and from
     * PozoviMopubIliCore when nothing is ready.
     */
    public  void UcitajMobileCore(){

        Log.i("Reklame", "Ucitavam mMediationAgent ");
        mMediationAgentInter.loadInterstitial();
    }
    void PozoviMopubIliCore()
    {
        // Last fallback for CallInterstitial: shows the "DefaultInterstitial" placement when
        // ready, otherwise requests one for next time and shows nothing. Supersonic shows do not
        // touch interstitialShown or the stored time.
        if (mMediationAgentInter.isInterstitialReady())
        {
            mMediationAgentInter.showInterstitial("DefaultInterstitial");

            Log.i("Reklame", "prikazuje MOBILE CORE");
        }
        else
        {
            UcitajMobileCore();
            Log.i("Reklame", "Nema Nikakvih Reklama");

        }


    }

    public void SkloniChartBoost ()
    {
        // Passes the back press to Chartboost so an open Chartboost ad can respond to it.
        Chartboost.onBackPressed();
    }

    public void PustiVideoReklame(String polje)
    {
        // Tries Supersonic first and AdMob second, the reverse of CheckVideoAds. With both
        // available, CheckVideoAds logs AdMob but Supersonic plays; with neither, nothing plays
        // and Unity gets no message.
        if (mMediationAgent.isRewardedVideoAvailable()) {
            Log.i("VideoReklame", " Pusta video Reklame SuperSONIC");
            mMediationAgent.showRewardedVideo();
        }
        else if (mAd.isLoaded() && !skipAdMobVideo)
        {
            Log.i("VideoReklame", " Pusta video Reklame AD MOB");
            mAd.show();
        }
    }
    public  void ProveraVideoReklama(String polje)
    {
        // Reports the CheckVideoAds result to Unity's ProverioVideoReklame as "ima" or "nema".
        if (CheckVideoAds(polje))
        {
            Log.i("VideoReklame", "ProverioVideoReklame - IMA ");
            UnityPlayer.UnitySendMessage("Komunikacija","ProverioVideoReklame", "ima");
        }
        else
            {
                Log.i("VideoReklame", "ProverioVideoReklame - NEMA ");
                UnityPlayer.UnitySendMessage("Komunikacija","ProverioVideoReklame", "nema");
            }
    }

    /**
     * Order matters: Chartboost, AdMob SDK with four placements, Facebook, then rewarded video, so
     * mAd and the Supersonic handles exist. Next come the banner wrappers and layoutParams3, then
     * the Facebook banner that needs them, and last the flag, so lifecycle forwarding and banner
     * showing start only after setup. addContentView requires the UI thread here.
     */
    public void loadInterstitialsOnStart(){

        loadChartBoostInterstitial();
        loadGoogleAdmobInterstitials();
        loadFacebookInterstitials();

        InicijalizujVideoReklame();

        InicijalizujBanerViews();
        UcitajFaceBookBaner();
        inicijalizovaneReklame = true;

    }


    public void CallInterstitial(Activity activity, String location) {
        LogToConsole("----> Interstitial helper CallInterstitial called for location " + location);

        // Refuses while an ad is marked as showing or either activity is null; the else block
        // below logs which reason applied.
        if (!interstitialShown && activityInstance != null && activity != null) {
            long currentTime = System.currentTimeMillis();
            // The default applies only if the key is absent, giving a difference of 80100 ms,
            // which passes the 60000 ms floor.
            long shownInterstitialAgoInMiliseconds = currentTime - sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS -100);
            LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + shownInterstitialAgoInMiliseconds );
            // The location is stored before the time checks, so the AdMob listeners tag their
            // events with it even when this call is refused.
            lokacijaReklameZaLog = location;
            // Measured from the last release of interstitialShown. Example: released at T, called
            // at T+45 s gives 45000, refused; called at T+100 s gives 100000, allowed unless the
            // location contains "MenjanjeSoba", which needs at least 150000.
            if (shownInterstitialAgoInMiliseconds < 60000) {
                LogToConsole("ako je manje od 60 sec ne prikazuj reklame");
            } else if (shownInterstitialAgoInMiliseconds < 150000 && lokacijaReklameZaLog.contains("MenjanjeSoba")) {
                LogToConsole("ako je manje od 150 sec i menja sobu ne prikazuj reklame");
            } else {
                // Branches are tested in order with contains, and the first match wins, so a
                // location naming both KrajMiniIgrice and Sleep goes to MiniGames. A location
                // matching none of the six shows nothing.
                if (location.contains("KrajMiniIgrice")) {
                    // Each branch uses the same chain: Chartboost cached for its location, then a
                    // loaded Facebook interstitial, then that placement's loaded AdMob
                    // interstitial, and finally an AdMob reload plus a Supersonic attempt through
                    // PozoviMopubIliCore.
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_MiniGames) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_MiniGames);
                        Log.i("Reklame", "Prikazuje Chartboost reklame Kraj Mini igrice");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        // ad_mob_interstitialAd_MiniGames exists only after one of its loaders has
                        // run, since the start path does not create it.
                        if (ad_mob_interstitialAd_MiniGames.isLoaded() && ad_mob_interstitialAd_MiniGames != null && !skipAdMob) {
                            ad_mob_interstitialAd_MiniGames.show();
                        } else
                        {
                            // The reload replaces the unloaded object so a later call may find it
                            // ready, while Supersonic gets the chance to fill this one.
                            loadGoogleAdmobInterstitialMiniGames();
                            PozoviMopubIliCore();
                        }
                        // Reached only when the Facebook step was passed over; it starts a fresh
                        // Facebook load, replacing FBInterstitialAd, whether or not AdMob showed.
                        loadFacebookInterstitial();
                    }
                }
                else  if (location.contains("Sleep")) {
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_Sleep) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_Sleep);
                        Log.i("Reklame", "Prikazuje Chartboost reklame Sleep");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        if (ad_mob_interstitialAd_Sleep.isLoaded() && ad_mob_interstitialAd_Sleep != null && !skipAdMob) {
                            ad_mob_interstitialAd_Sleep.show();

                        } else {

                            loadGoogleAdmobInterstitialSleep();
                            PozoviMopubIliCore();
                        }
                        loadFacebookInterstitial();
                    }
                }
                else  if (location.contains("LevelUp")) {
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_LevelUp) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_LevelUp);
                        Log.i("Reklame", "Prikazuje Chartboost reklame LevelUp");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        if (ad_mob_interstitialAd_LevelUp.isLoaded() && ad_mob_interstitialAd_LevelUp != null && !skipAdMob) {
                            ad_mob_interstitialAd_LevelUp.show();
                        } else {

                            loadGoogleAdmobInterstitialLevelUp();
                            PozoviMopubIliCore();
                        }
                        loadFacebookInterstitial();
                    }
                }
                else  if (location.contains("Bojanka")) {
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_Bojanka) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_Bojanka);
                        Log.i("Reklame", "Prikazuje Chartboost reklame Bojanka");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        if (ad_mob_interstitialAd_Bojanka.isLoaded() && ad_mob_interstitialAd_Bojanka != null && !skipAdMob) {
                            ad_mob_interstitialAd_Bojanka.show();
                        } else {

                            loadGoogleAdmobInterstitialBojanka();
                            PozoviMopubIliCore();
                        }
                        loadFacebookInterstitial();
                    }
                }
                else if (location.contains("Tus")) {
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_Tus) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_Tus);
                        Log.i("Reklame", "Prikazuje Chartboost reklame Tusiranje");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        if (ad_mob_interstitialAd_Tus.isLoaded() && ad_mob_interstitialAd_Tus != null && !skipAdMob) {
                            ad_mob_interstitialAd_Tus.show();
                        } else {
                            loadGoogleAdmobInterstitialTus();
                            PozoviMopubIliCore();
                        }
                        loadFacebookInterstitial();
                    }
                }
                else if (location.contains("PranjeZuba")) {
                    if (Chartboost.hasInterstitial(INTERSTITIAL_ON_PranjeZuba) && !skipChartboost) {
                        Chartboost.showInterstitial(INTERSTITIAL_ON_PranjeZuba);
                        Log.i("Reklame", "Prikazuje Chartboost reklame Pranje Zuba");
                    } else if (FBInterstitialAd.isAdLoaded() && !skipFaceBook && FBInterstitialAd != null) {
                        FBInterstitialAd.show();
                    } else {
                        if (ad_mob_interstitialAd_PranjeZuba.isLoaded() && ad_mob_interstitialAd_PranjeZuba != null && !skipAdMob) {
                            ad_mob_interstitialAd_PranjeZuba.show();
                        } else
                        {
                            loadGoogleAdmobInterstitialPranjeZuba();
                            PozoviMopubIliCore();
                        }
                        loadFacebookInterstitial();
                    }
                }
            }
        } else {
            LogToConsole("----> Interstitial helper can't show interstitial");

            // Logs only the first reason that applies, checked in the same order as the guard.
            if (interstitialShown) {
                LogToConsole("----> Interstitial is allready shown");
            } else if (activityInstance == null) {
                LogToConsole("----> Activity instance for interstitial helper is null");
            } else if (activity == null) {
                {
                    LogToConsole("----> Activity for presenting interstitial helper is null");
                }
            }
        }
    }
    /**
     * Setting true only records the state. Setting false also writes the current time, so
     * CallInterstitial measures from the release, about 500 ms after an ad closes because of the
     * delayed callers.
     */
    public void setInterstitialShown(boolean interstitialShown) {
        this.interstitialShown = interstitialShown;

        if (interstitialShown == false) {
            long timeWhenLastAdWasShown = System.currentTimeMillis();
            sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, timeWhenLastAdWasShown).apply();
        }
    }
    /***--------------------------VIDEO REKLAME - Super Sonic-----------------------------------------------------------------*/

    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoInitSuccess() {

        }

        @Override
        public void onRewardedVideoInitFail(SupersonicError error) {

            error.getErrorCode();

            error.getErrorMessage();

        }

        @Override
        public void onRewardedVideoAdOpened() {

            // Supersonic open and close send the same two messages as the AdMob start and close
            // callbacks.
            UnityPlayer.UnitySendMessage("Komunikacija","UgasiZvukZaVideoReklame", "sss");
        }

        @Override
        public void onRewardedVideoAdClosed() {

            UnityPlayer.UnitySendMessage("Komunikacija","UpaliZvukZaVideoReklame", "sss");
        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoEnd() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {

            placement.getRewardName();

            placement.getRewardAmount();

            // Unity receives "SuperSonicVideo" as the source, whatever reward the placement
            // carries.
            UnityPlayer.UnitySendMessage("Komunikacija","OdgledaoVideoReklame", "SuperSonicVideo");
        }

        @Override
        public void onRewardedVideoShowFail(SupersonicError error) {

        }

        @Override
        public void onVideoAvailabilityChanged(boolean available) {

            // Availability changes are only logged; CheckVideoAds and PustiVideoReklame ask
            // isRewardedVideoAvailable directly each time.
            Log.i("VideoReklame","video Reklame SuperSonic" + available);

        }

    };

    /***--------------------------MOBILE CORE REKLAME - Super Sonic-----------------------------------------------------------------*/

    InterstitialListener mInterstitialListener = new InterstitialListener() {

        @Override
        public void onInterstitialInitSuccess() {

            Log.i("Reklame", "SuperSonic onInterstitialInitSuccess ");
            // A successful init requests the first interstitial at once, so PozoviMopubIliCore can
            // find one ready.
            UcitajMobileCore();
        }

        @Override
        public void onInterstitialInitFailed(SupersonicError error) {
            Log.i("Reklame", "SuperSonic onInterstitialInitFailed " + error.toString());

        }

        @Override
        public void onInterstitialReady() {
            // Readiness is only logged; PozoviMopubIliCore polls isInterstitialReady when it needs
            // an ad.
            Log.i("Reklame", "SuperSonic onInterstitialReady ");
        }

        @Override
        public void onInterstitialLoadFailed(SupersonicError error) {
            Log.i("Reklame", "SuperSonic onInterstitialLoadFailed " + error.toString());
        }

        @Override
        public void onInterstitialShowSuccess() {
            Log.i("Reklame", "SuperSonic onInterstitialShowSuccess ");
        }

        @Override
        public void onInterstitialShowFailed(SupersonicError error) {
            Log.i("Reklame", "SuperSonic onInterstitialShowFailed " + error.toString());
        }

        @Override
        public void onInterstitialClick() {
        }

        @Override
        public void onInterstitialClose() {
            // reload the next interstitial once this one is closed

            UcitajMobileCore();
        }

        @Override
        public void onInterstitialOpen() {

        }
        };

    @Override
    public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {

        // Reached from any AdMob interstitial whose purchase button is used. It marks the house ad
        // as clicked, keeps the purchase, and forwards its product id to the activity's
        // RequestPurchase only when the product id is present and the activity still exists.
        Log.d("TestHouseAds",inAppPurchase.getProductId());
        kliknutHouseAd = true;
        inAppPurchaseNash = inAppPurchase;
        Log.d("TestHouseAds","pokrenuo kupovinu");
        if (inAppPurchaseNash != null && inAppPurchaseNash.getProductId() != null && activityInstance != null)
        {
            activityInstance.RequestPurchase(inAppPurchaseNash.getProductId());
        }



    }
    /**
     * Latest purchase passed in by onInAppPurchaseRequested, readable by other classes.
     */
    public InAppPurchase inAppPurchaseNash;
    boolean kliknutHouseAd = false;
}
