/*
 * Hosts the Unity player inside an Android activity and exposes public methods that forward
 * requests for sharing, social links, ads, notifications, screen orientation and in-app purchases
 * to helper objects, mostly on the UI thread through runOnUiThread. onCreate builds the
 * UnityPlayer, fixes a persistent A/B group in default SharedPreferences, and creates the
 * MiscellaneousHelper and InterstitialHelper that most other methods depend on. Billing starts
 * only when PokrenutUnity runs: IabHelper setup is followed by an inventory query that sends
 * prices to the "Komunikacija" object through UnitySendMessage and consumes any purchases still
 * owned. A purchase runs KupiConsumableInApp, RequestPurchase, CheckConsumablePurchase and
 * ConsumePurchase in that order, and the mozePozivInApp flag blocks a second purchase until the
 * first listener fires. Events go to both Flurry and Firebase through LogujFlurryDogadjaj.
 */
package com.obleza.talkingpet;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.launcher.mt;
import com.obleza.talkingpet.util.IabBroadcastReceiver;
import com.obleza.talkingpet.util.IabHelper;
import com.obleza.talkingpet.util.IabResult;
import com.obleza.talkingpet.util.Inventory;
import com.obleza.talkingpet.util.Purchase;
import com.obleza.talkingpet.util.SecurePublicKeyHelper;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


public class UnityPlayerActivity extends Activity implements IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Log tag used by the billing code paths; some billing logs use the same literal directly
     * instead of this constant.
     */
    private static final String TAG = "Kupovina";

    public final static String FLURRY_LOG_TAG = "FLURRY_LOG_TAG";
    /**
     * Overwritten in onCreate with MY_FLURRY_APIKEY_A or MY_FLURRY_APIKEY_B according to the A/B
     * group, before FlurryActCreated is called.
     */
    public static String MY_FLURRY_APIKEY_FINAL = "";
    public final static String MY_FLURRY_APIKEY_A = "FLURRY_API_KEY_A";
    public final static String MY_FLURRY_APIKEY_B = "FLURRY_API_KEY_B";
    /**
     * Static and dereferenced in onCreate without a null check, so it must be assigned before the
     * activity is created; onDestroy sets it back to null.
     */
    public static GameAppClass instancaGameAppClass = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created in onCreate; RazneFunkcije also writes its jezikShare and tipShareSlike fields
     * directly before dispatching.
     */
    MiscellaneousHelper miscellaneousHelper;

    /**
     * Static A/B flag loaded in onCreate; it also selects the "atest"/"btest" message in
     * PodesiUnityPocetak and the TestA/TestB suffix of purchase log events.
     */
    public static boolean testA = false;
    private Context context;
    private SharedPreferences sp;
    /**
     * Preference key whose stored value is either "VERSION_A" or "VERSION_B"; once written it is
     * never changed by this class, so a user stays in one group across launches.
     */
    public static final String KljucZaABtest = "NOTIFICATION_VERSION";


    private boolean konektovan=false;
    /**
     * Gate for LogujFlurryDogadjaj; when false, events are only written to logcat and neither
     * Flurry nor Firebase receives them.
     */
    boolean ukljuciFlurry = true;

    /**
     * Null until PokrenutUnity runs and null again after onDestroy; every billing callback checks
     * it first so results arriving after destruction are dropped.
     */
    IabHelper mHelper;
    SecurePublicKeyHelper securePublicKeyHelper;
    /**
     * Holds only the most recently shown dialog; StartPleaseWaitDialog replaces the reference
     * without closing a previous one.
     */
    ProgressDialog alertDialogPleaseWait;
    /**
     * Request code handed to launchPurchaseFlow; onActivityResult lets IabHelper claim this result
     * before the invite code path is checked.
     */
    public final int INAPP_PURCHASE_REQUEST_CODE = 10000;
    /**
     * Boolean read by isAppPremium; this class only reads it, so whatever sets premium status
     * writes it elsewhere.
     */
    private  final String PREMIUM_APP_PREFS_KEY= "PREMIUM_APP_PREFS_KEY";


    /**
     * Store product ids. The same twelve ids are repeated in GetUserCurrentinAppState,
     * ReturnProductDetailsForAllInApps, KupiConsumableInApp and ConsumePurchase, so adding or
     * renaming a pack means editing all four places.
     */
    public final String inAppPaketKoini_1 = "pack_coins_1";
    public final String inAppPaketKoini_2 = "pack_coins_2";
    public final String inAppPaketKoini_3 = "pack_coins_3";
    public final String inAppPaketKoini_4 = "pack_coins_4";
    public final String inAppPaketKoini_5 = "pack_coins_5";
    public final String inAppSpecialOfferKoini = "pack_coins_special";
    public final String inAppPaketDijamanti_1 = "pack_diamonds_1";
    public final String inAppPaketDijamanti_2 = "pack_diamonds_2";
    public final String inAppPaketDijamanti_3 = "pack_diamonds_3";
    public final String inAppPaketDijamanti_4 = "pack_diamonds_4";
    public final String inAppPaketDijamanti_5 = "pack_diamonds_5";
    public final String inAppSpecialOfferDijamanti = "pack_diamonds_special";
    private InterstitialHelper interstitialHelper;

    /**
     * Set to true only in the successful IabHelper setup callback; RequestPurchase and
     * GetUserCurrentinAppState refuse to work while it is false.
     */
    boolean inAppPossible = false;
    // The broadcast receiver that notifies us when the user's purchases change
    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Purchase lock: cleared when a purchase request starts and set again when the purchase
     * listener fires or when the request cannot start.
     */
    boolean mozePozivInApp = true;

    /**
     * Handler and Runnable of the pending orientation change; both are null whenever nothing is
     * scheduled.
     */
    public Handler handler= null;
    public Runnable runnable= null;
    /**
     * Read when the delayed orientation Runnable executes, not when it is scheduled; only the
     * exact string "portret" selects portrait, any other value including null gives landscape.
     */
    public String orientationArg;


    /**
     * String-keyed dispatcher. It stores jezikShare on the helper first, then compares Akcija
     * against fixed names in order; an unknown name does nothing and a null Akcija throws on
     * equals. Banner actions are skipped for premium users, while UI work is posted to the UI
     * thread because this method may be called from another thread.
     */
    public void RazneFunkcije(String Akcija,String jezikShare){
        // Written before the dispatch so the share calls below see the language of this call.
        miscellaneousHelper.jezikShare = jezikShare;

        Log.i("Unity", "RazneFunkcije "+Akcija);
        if (Akcija.equals("UcitajReklameBojanka")){
            Log.i("Unity", "UcitajReklameBojanka");
            UcitajReklameBojanka("sss");
        }
        else
        if (Akcija.equals("UcitajReklameMiniIgre")){
            Log.i("Unity", "UcitajReklameMiniIgre");
            UcitajReklameMiniIgre("sss");
        }
        else
        if (Akcija.equals("CallGoogleInvite")){
            Log.i("Unity", "CallGoogleInvite");
            CallGoogleInvite("sss");
        }
        else
        if (Akcija.equals("CallFBLikeCompany")){
            Log.i("Unity", "LikeCompany");
            CallFBLikeCompany("sss");
        }
        else
        if (Akcija.equals("CallFBLikePage")){
            Log.i("Unity", "LikeGame");
            CallFBLikePage("sss");
        }
        else
        if (Akcija.equals("CallFollowOnTwitter")){
            Log.i("Unity", "FollowOnTwitter");
            CallFollowOnTwitter("sss");
        }
        else
        if (Akcija.equals("CallFollowVK")){
            Log.i("Unity", "FollowOnVK");
            CallFollowVK("sss");
        }
        else
        if (Akcija.equals("CallSubscribeYoutube")){
            Log.i("Unity", "YouTube");
            CallSubscribeYoutube("sss");
        }
        else
        if (Akcija.equals("CallViberSubscribe")){
            Log.i("Unity", "CallViberSubscribe");
            CallViberSubscribe("sss");
        }
        else
        if (Akcija.equals("MoreGames")){
            Log.i("Unity", "MoreGames");
            MoreGames("sss");
        }
        else
        if (Akcija.equals("ContactUs")){
            Log.i("Unity", "MailUS");
            ContactUs("sss");
        }
        else
        if (Akcija.equals("RateUS")){
            Log.i("Unity", "RateUS");
            Rate("sss");
        }
        else
        if (Akcija.equals("PrivacyPolicy")){
            Log.i("Unity", "PrivacyPolicy");
            PrivacyPolicy("sss");
        }
        else
        if (Akcija.equals("CallFAQ")){
            Log.i("Unity", "CallFAQ");
            CallFAQ(jezikShare);
        }
        else
        if (Akcija.equals("Credits")){
            Log.i("Unity", "Credits");
            runOnUiThread(new Runnable() {
                public void run() {
                    miscellaneousHelper.ShowWebViewCreditsDialog();
                }
            });
        }
        else
            if (Akcija.equals("PrikaziBaner")){
                // Banner show/hide requests are ignored entirely for premium users, so no banner
                // call reaches InterstitialHelper in that case.
                if(!isAppPremium()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            interstitialHelper.PrikaziBaner("aa");
                        }
                    });
                }
            }
        else
            if (Akcija.equals("SkloniBaner")){
                if(!isAppPremium()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            interstitialHelper.SkloniBaner("aa");
                        }
                    });
                }
            }

        else
            if (Akcija.equals("PrikaziBanerBojanka")){
            if(!isAppPremium()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        interstitialHelper.PrikaziBanerBojanka("aa");
                    }
                });
            }
        }
        else
            if (Akcija.equals("SkloniBanerBojanka")){
                if(!isAppPremium()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            interstitialHelper.SkloniBanerBojanka("aa");
                        }
                    });
                }
            }

        else
        if (Akcija.equals("ShareGalery0")){
            // These two actions only set the share mode value on the helper; the later share calls
            // read it from there.
            miscellaneousHelper.tipShareSlike = 1;
        }
        else
        if (Akcija.equals("ShareGalery1")){
            miscellaneousHelper.tipShareSlike = 0;
        }
        else
        if (Akcija.equals("NemaNetToast")){
            // Goes through Toastuj, which posts to the UI thread, so this branch works even when
            // RazneFunkcije is called off the UI thread.
            Toastuj(getString(R.string.no_internet));
        }
        else
        if (Akcija.equals("ShareSlikeFB")){
            Log.i("Unity", "CallInstagramShareDefaultImage");
            // The image share branches pass the real language string through, whereas the link
            // branches above pass a placeholder their targets ignore.
            CallFacebookShareDefaultImage(jezikShare);
        }
        else
        if (Akcija.equals("ShareSlikeIN")){
            Log.i("Unity", "CallInstagramShareDefaultImage");
            CallInstagramShareDefaultImage(jezikShare);
        }
        else
        if (Akcija.equals("ShareSlikeTW")){
            Log.i("Unity", "CallTweetShareDefaultImage");
            CallTweetShareDefaultImage(jezikShare);
        }
        else
        if (Akcija.equals("DefaultShareSlike")){
            Log.i("Unity", "CallShareGameDefaultImage");
            CallShareGameDefaultImage(jezikShare);
        }
        else
        if (Akcija.equals("nativeAd")){
            // Unlike the banner actions, the native ad is opened without checking isAppPremium.
            Log.i("Unity", "nativeAd");
            runOnUiThread(new Runnable() {
                public void run() {
                    interstitialHelper.OtvoriNativeAd("aa");
                }
            });
        }

    }

    /**
     * Removes any pending orientation change and drops both references; when nothing is scheduled
     * the null checks make it a no-op, so ZaKaziOkretanje and onDestroy can call it freely.
     */
    private void OtkaziOkretanje() {
        if (handler!=null && runnable!= null){
            handler.removeCallbacks(runnable);
        }

        handler = null;
        runnable = null;
    }

    /**
     * Cancels any earlier request, then applies the orientation 500 ms later. Calling it twice
     * within 500 ms means only the second request takes effect. new Handler() binds to the calling
     * thread's Looper, so the caller must be on a thread that has one.
     */
    public void ZaKaziOkretanje() {
        OtkaziOkretanje();
        runnable = new Runnable()
        {
            @Override
            public void run()
            {
                int or = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // Exact, case-sensitive match; for example "Portret" falls through to landscape.
                if ("portret".equals(orientationArg)){
                    or = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                setRequestedOrientation(or);
                Log.i("Unity", "Orjentacija je: "+ orientationArg );
            }
        };

        // The 500 ms delay also gives PodesiOrjenaticiju time to set orientationArg if it is
        // called right after this method.
        handler = new Handler();
        handler.postDelayed(runnable, 500);
    }

    /**
     * Only stores the value; it takes effect when a pending or later ZaKaziOkretanje runnable
     * fires.
     */
    public void PodesiOrjenaticiju(String filler){
        orientationArg = filler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this stays ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


    	super.onCreate(savedInstanceState);
    	mt.event(this);
        // Uses an opaque 32-bit surface format for the Unity view.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The player becomes the whole content view; the field is declared near the input handlers
        // and every lifecycle and input override below dereferences it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        mUnityPlayer.requestFocus();

        context = this;

        // Must be assigned before isAppPremium runs at the end of this method and before any later
        // bridge call that reads preferences.
        sp= PreferenceManager.getDefaultSharedPreferences(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Picks the A/B test group once and keeps it in preferences
        Random rand = new Random();
        // First launch: a coin flip picks the group and saves it. Later launches: any stored value
        // other than "VERSION_A" means group B. Example: nextBoolean returns false, "VERSION_B" is
        // saved, testA is false and the B key is selected.
        if (!sp.contains(KljucZaABtest)){

            if (rand.nextBoolean()) {
                sp.edit().putString(KljucZaABtest,"VERSION_A").apply();
                testA = true;
            }
            else{
                sp.edit().putString(KljucZaABtest,"VERSION_B").apply();
                testA = false;
            }
        }
        else{
            if (sp.getString(KljucZaABtest,"VERSION_A").equals("VERSION_A")){
                testA = true;
            }
            else{
                testA = false;
            }
        }

        // The key is chosen here so it is already set when FlurryActCreated runs two steps later.
        if (testA){
            MY_FLURRY_APIKEY_FINAL = MY_FLURRY_APIKEY_A;
        }
        else {
            MY_FLURRY_APIKEY_FINAL = MY_FLURRY_APIKEY_B;

        }



        // Throws if instancaGameAppClass was not assigned before the activity started.
        instancaGameAppClass.FlurryActCreated(this);

        // The helpers are created after sp is ready because the premium check just below reads
        // preferences.
        miscellaneousHelper = new MiscellaneousHelper(this,true);
        interstitialHelper = new InterstitialHelper(this,true);

        // Premium users skip interstitial preloading entirely.
        if(!isAppPremium()) { //kada nije premium
            interstitialHelper.loadInterstitialsOnStart();
        }

    }


    /**
     * Pulls the localized price string of each of the twelve SKUs and sends one message per SKU to
     * the "Komunikacija" object. The method names, for example "PaketDijamtni1" and
     * "CenaSpecialOfferDijmanti", must match the receiving methods exactly as spelled.
     */
    private void ReturnProductDetailsForAllInApps(Inventory inv) {

        String priceCoins1 = inv.getSkuDetails(inAppPaketKoini_1).getPrice();
        String priceCoins2 = inv.getSkuDetails(inAppPaketKoini_2).getPrice();
        String priceCoins3 = inv.getSkuDetails(inAppPaketKoini_3).getPrice();
        String priceCoins4 = inv.getSkuDetails(inAppPaketKoini_4).getPrice();
        String priceCoins5 = inv.getSkuDetails(inAppPaketKoini_5).getPrice();
        String priceCoinsSpecial = inv.getSkuDetails(inAppSpecialOfferKoini).getPrice();

        String priceDiamonds1 = inv.getSkuDetails(inAppPaketDijamanti_1).getPrice();
        String priceDiamonds2 = inv.getSkuDetails(inAppPaketDijamanti_2).getPrice();
        String priceDiamonds3 = inv.getSkuDetails(inAppPaketDijamanti_3).getPrice();
        String priceDiamonds4 = inv.getSkuDetails(inAppPaketDijamanti_4).getPrice();
        String priceDiamonds5 = inv.getSkuDetails(inAppPaketDijamanti_5).getPrice();
        String priceDiamondsSpecial = inv.getSkuDetails(inAppSpecialOfferDijamanti).getPrice();


        // Coin messages go first, then diamond messages; each call passes the price string
        // unchanged as the argument.
        UnityPlayer.UnitySendMessage("Komunikacija","PaketKoini1", priceCoins1);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketKoini2", priceCoins2);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketKoini3", priceCoins3);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketKoini4", priceCoins4);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketKoini5", priceCoins5);
        UnityPlayer.UnitySendMessage("Komunikacija","CenaSpecialOfferCoini", priceCoinsSpecial);

        UnityPlayer.UnitySendMessage("Komunikacija","PaketDijamtni1", priceDiamonds1);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketDijamtni2", priceDiamonds2);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketDijamtni3", priceDiamonds3);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketDijamtni4", priceDiamonds4);
        UnityPlayer.UnitySendMessage("Komunikacija","PaketDijamtni5", priceDiamonds5);
        UnityPlayer.UnitySendMessage("Komunikacija","CenaSpecialOfferDijmanti", priceDiamondsSpecial);




    }


    /**
     * Refreshes prices and settles owned consumables. It needs a finished, successful setup;
     * otherwise it only logs. Callers are the setup callback and receivedBroadcast.
     */
    public void GetUserCurrentinAppState() {


        // inAppPossible is true only after setup succeeded, so a helper whose setup is still
        // running or failed is not queried.
        if (mHelper != null && inAppPossible) {
            List<String> additionalSkuList = new ArrayList<>();
            additionalSkuList.add(inAppPaketKoini_1);
            additionalSkuList.add(inAppPaketKoini_2);
            additionalSkuList.add(inAppPaketKoini_3);
            additionalSkuList.add(inAppPaketKoini_4);
            additionalSkuList.add(inAppPaketKoini_5);
            additionalSkuList.add(inAppSpecialOfferKoini);

            additionalSkuList.add(inAppPaketDijamanti_1);
            additionalSkuList.add(inAppPaketDijamanti_2);
            additionalSkuList.add(inAppPaketDijamanti_3);
            additionalSkuList.add(inAppPaketDijamanti_4);
            additionalSkuList.add(inAppPaketDijamanti_5);
            additionalSkuList.add(inAppSpecialOfferDijamanti);


            // The true flag together with the SKU list asks for product details as well as owned
            // purchases, so prices are available to ReturnProductDetailsForAllInApps.
            mHelper.queryInventoryAsync(true, additionalSkuList,
                    new IabHelper.QueryInventoryFinishedListener() {

                        @Override

                        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                            // The activity may have been destroyed while the query ran; onDestroy
                            // sets mHelper to null and the result is then ignored.
                            if (mHelper == null)
                                return;

                            // On failure no prices are sent and nothing is consumed; a later
                            // broadcast or setup retries the whole query.
                            if (result.isFailure()) {                       // Is it a failure?
                                return;
                            }

                            // Prices are sent before any consumption starts. Each of the twelve
                            // lookups below is passed to CheckConsumablePurchase, which skips
                            // null, so only products still owned start a ConsumePurchase, each
                            // with its own wait dialog.
                            ReturnProductDetailsForAllInApps(inv);

                            // Consume any purchases that are still owned
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketKoini_1));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketKoini_2));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketKoini_3));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketKoini_4));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketKoini_5));
                            CheckConsumablePurchase(inv.getPurchase(inAppSpecialOfferKoini));

                            CheckConsumablePurchase(inv.getPurchase(inAppPaketDijamanti_1));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketDijamanti_2));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketDijamanti_3));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketDijamanti_4));
                            CheckConsumablePurchase(inv.getPurchase(inAppPaketDijamanti_5));
                            CheckConsumablePurchase(inv.getPurchase(inAppSpecialOfferDijamanti));
                        }

                    });
        } else {
            Log.d(TAG, "mHelper was not initialized, cannot find product data");
        }
    }


    /**
     * Posts the share to the UI thread and logs on the calling thread, so the event can be
     * recorded before the share actually runs.
     */
    public void CallFacebookShareDefaultImage(final String filler){

        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallShareSlikeFBDefaulImage(filler);
            }
        });
        LogujFlurryDogadjaj("CallFacebookShareDefaultImage");
    }

    public void CallInstagramShareDefaultImage(final String filler){

        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallInstagramShareDefaulImage(filler);
            }
        });
        LogujFlurryDogadjaj("CallInstagramShareDefaultImage");
    }

    public void CallTweetShareDefaultImage(final String filler){

        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallTweetShareDefaultImage(filler);
            }
        });
        LogujFlurryDogadjaj("CallTweetShareDefaultImage");
    }

    public void CallShareGameDefaultImage(final String filler){

        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallShareGameDefaultImage(filler);
            }
        });
        LogujFlurryDogadjaj("CallShareGameDefaultImage");

    }


    /**
     * The argument is ignored; only the event name identifies the action in analytics.
     */
    public void Rate(final String filler) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.Rate();
            }
        });
        LogujFlurryDogadjaj("Otvara RATELINK");
    }

    /**
     * Unlike the other share wrappers this one records no analytics event.
     */
    public void DefaultShareSlike(final String filler) {
        Log.i("Unity", "DefaultShareSlike");
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.DefaultShareSlike(filler);
            }
        });

    }

    /**
     * Runs directly on the calling thread, not via runOnUiThread; it only hands the native ad
     * image path to InterstitialHelper, and Putanja2 does the same for the logo.
     */
    public void Putanja1(String putanja){
        interstitialHelper.PodesiPutanjuZaNativeImage(putanja);
    }

    public void Putanja2(String putanja){
        interstitialHelper.PodesiPutanjuZaNativeLogo(putanja);

    }

    /**
     * Passes its argument through to the helper, unlike the social link wrappers below.
     */
    public void MoreGames(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.MoreGames(filler1);
            }
        });
        LogujFlurryDogadjaj("Otvara MOREGAMES LINK");
    }

    /**
     * The Twitter and Instagram variants log nothing, while ShareSlikeFB records an event.
     */
    public void ShareSlikeTW(final String filler1,String jezik) {
        Log.i("Unity", "ShareSlikeTW");
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ShareSlikeTW(filler1,jezik);
            }
        });
    }

    public void ShareSlikeFB(final String filler1) {
        Log.i("Unity", "ShareSlikeFB");
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ShareSlikeFB(filler1);
            }
        });
        LogujFlurryDogadjaj("ShareSlikeFB");
    }

    /**
     * Same posting pattern as the Facebook variant, but without an analytics event.
     */
    public void ShareSlikeIN(final String filler1) {
        Log.i("Unity", "ShareSlikeIN");
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ShareSlikeIN(filler1);
            }
        });
    }

    public void OsveziGaleriju(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.OsveziGaleriju(filler1);
            }
        });
    }

    public void OtvoriExternuIgru(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.OtvoriExternuIgru(filler1);
            }
        });
    }

    /**
     * The log line runs inside the UI runnable, while the analytics event is recorded immediately
     * on the calling thread.
     */
    public void ContactUs(final String filler1) {

        runOnUiThread(new Runnable() {
            public void run() {
                Log.i("Unity", "ContactUs");
                miscellaneousHelper.ContactUS();
            }
        });
        LogujFlurryDogadjaj("Otvara ContactUs");

    }

    public void PrivacyPolicy(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.OpenPrivacy();
            }
        });
        LogujFlurryDogadjaj("Otvara PrivacyPolicy");
    }

    /**
     * Unlike the social link wrappers, the argument here is forwarded, and RazneFunkcije passes
     * the language string into it.
     */
    public void CallFAQ(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallFAQ(filler1);
            }
        });
        LogujFlurryDogadjaj("Otvara FAQ");
    }

    /**
     * Each social link wrapper from here down ignores its argument, opens the link on the UI
     * thread and logs an event named after itself.
     */
    public void CallSubscribeYoutube(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallSubscribeYoutube();
            }
        });
        LogujFlurryDogadjaj("CallSubscribeYoutube");
    }

    public void CallFollowVK(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallFollowVK();
            }
        });
        LogujFlurryDogadjaj("CallFollowVK");
    }

    public void CallFBLikeCompany(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallFBLikeCompany();
            }
        });
        LogujFlurryDogadjaj("CallFBLikeCompany");
    }

    public void CallFBLikePage(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallFBLikePage();
            }
        });
        LogujFlurryDogadjaj("CallFBLikePage");
    }

    public void CallViberSubscribe(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallSubscribeViber();
            }
        });
        LogujFlurryDogadjaj("CallViberSubscribe");
    }

    public void CallFollowOnTwitter(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.CallFollowOnTwitter();
            }
        });
        LogujFlurryDogadjaj("CallFollowOnTwitter");
    }

    /**
     * Forwards the argument to the helper on the UI thread; ProveriDownloadObican below follows
     * the same pattern.
     */
    public void ProveriDownload(final String filler1) {

        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ProveriDownload(filler1);
            }
        });
        }

    public void ProveriDownloadObican(final String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ProveriDownloadObican(filler1);
            }
        });
    }

    /**
     * The argument is ignored here and in VratiNakonProvere; both only trigger helper work on the
     * UI thread.
     */
    public void ProveriInstaliraneAplikacije(String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.ProveriInstaliraneAplikacije();
            }
        });
    }

    public void VratiNakonProvere(String filler1) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.VratiNakonProvere();
            }
        });
    }

    public void ProveriInternet(String filler1){
    }

    /**
     * Forwards its argument to the video ad call, whereas ProveraVideoReklama below logs its
     * argument but always passes the fixed "nebitno".
     */
    public void PustiVideoReklame(String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.PustiVideoReklame(filler1);
            }
        });
    }

    public void ProveraVideoReklama(String filler1){
        Log.i("Reklame", "ProveraVideoReklama "+filler1);
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.ProveraVideoReklama("nebitno");
            }
        });
    }

    public void UcitajReklameBojanka(String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.LoadAdMobInterstitialBojanka();
            }
        });
    }

    /**
     * The activity reference is captured first because inside the anonymous Runnable "this" would
     * refer to the Runnable.
     */
    public void Reklame(String filler1){
        final UnityPlayerActivity curPlayerActivity = this;
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.CallInterstitial(curPlayerActivity,filler1);
            }
        });
    }

    public void UcitajReklameMiniIgre(String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.LoadAdMobInterstitialMiniGames();

            }
        });
    }

    /**
     * UI-thread wrapper that asks InterstitialHelper to remove the Chartboost view.
     */
    public void SkloniChartboost(String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                interstitialHelper.SkloniChartBoost();
            }
        });
    }

    /**
     * Cancels ids 100 through 119, twenty in all. Ids outside that range stay; for example id 151,
     * which onResume counts as a notification with an image, is not cleared here.
     */
    public void BrisiSveNotifikacije(String filler1){
        izbrisiNotifikaciju(100);
        izbrisiNotifikaciju(101);
        izbrisiNotifikaciju(102);
        izbrisiNotifikaciju(103);
        izbrisiNotifikaciju(104);
        izbrisiNotifikaciju(105);
        izbrisiNotifikaciju(106);
        izbrisiNotifikaciju(107);
        izbrisiNotifikaciju(108);
        izbrisiNotifikaciju(109);
        izbrisiNotifikaciju(110);
        izbrisiNotifikaciju(111);
        izbrisiNotifikaciju(112);
        izbrisiNotifikaciju(113);
        izbrisiNotifikaciju(114);
        izbrisiNotifikaciju(115);
        izbrisiNotifikaciju(116);
        izbrisiNotifikaciju(117);
        izbrisiNotifikaciju(118);
        izbrisiNotifikaciju(119);

    }


    /**
     * Cancels both the pending alarm through CancelNotification and any notification already shown
     * with that id, so a cleared id neither fires later nor stays on screen.
     */
    public void izbrisiNotifikaciju(int id){
        Context ctx = getApplicationContext();
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (ctx != null) {
            CancelNotification(id);
            mNotificationManager.cancel(id);
            Log.i("Unity", "Brisem notif. Sve");

        }
    }
    /**
     * Starts billing. Setup runs asynchronously; on success the flag is set, the purchases-updated
     * receiver is registered and the inventory query starts. Until that callback, purchase
     * requests are refused with an error dialog.
     */
    public void PokrenutUnity(String filler1){
        securePublicKeyHelper = new SecurePublicKeyHelper();

        mHelper = new IabHelper(this, securePublicKeyHelper.returnSecurekey());
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                // After a failed setup inAppPossible stays false, so later purchase attempts show
                // the error dialog and prices are never sent.
                if (!result.isSuccess())
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                else
                {
                    // Guards against onDestroy having run between startSetup and this callback.
                    if (mHelper != null)
                    {
                        inAppPossible = true;
                        Log.d(TAG, "setting up In-app Billing success");

                        // Register for broadcast messages about updated purchases once the helper is set up
                        mBroadcastReceiver = new IabBroadcastReceiver(UnityPlayerActivity.this);
                        // Store broadcast action for changed purchases; each such broadcast
                        // reaches receivedBroadcast and reruns the inventory query.
                        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        registerReceiver(mBroadcastReceiver, broadcastFilter);

                        // Runs only after the receiver is registered, so purchases changed during
                        // the query still trigger a follow-up refresh.
                        GetUserCurrentinAppState();

                    }
                }
            }
        });

    }



    /**
     * Uses the application context and LENGTH_LONG, and posts to the UI thread so it can be called
     * from any thread.
     */
    public void Toastuj(final String filler1){
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), filler1, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point that sends the startup settings to the game through PodesiUnityPocetak.
     */
    public void PokrenutUnityZaPaljenjeIgre(String filler1){
        PodesiUnityPocetak();

    }

    public void TumbrlShareSlike(final String filler1,final String jez) {
        runOnUiThread(new Runnable() {
            public void run() {
                miscellaneousHelper.TumbrlShareSlike(filler1,jez);
            }
        });
    }


    /**
     * Calls super first, then lets the player react to the new configuration, such as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    /**
     * Pauses the player before the ad helper so rendering stops first.
     */
    @Override
    protected void onPause() {
        super.onPause();

	    mUnityPlayer.pause();
        interstitialHelper.onPause();

    }

    /**
     * Sends the language, a sound start flag and the A/B group, in that order. Any exception is
     * swallowed, and messages after the failing step are not sent.
     */
    void PodesiUnityPocetak(){
        try{
            int trenutna_jacina_volumena;
            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            trenutna_jacina_volumena = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            Log.i("Unity", "Volume je" + String.valueOf(trenutna_jacina_volumena));
            UnityPlayer.UnitySendMessage("Komunikacija", "PodesiJezik", getString(R.string.jezik));
            // Example: music volume 2 sends "pali", volume 3 or higher sends "nepali"; the
            // threshold compares against the raw stream index, not a percentage.
            if (trenutna_jacina_volumena < 3) {
                UnityPlayer.UnitySendMessage("Komunikacija", "UpaliIgru", "pali");
            } else {
                UnityPlayer.UnitySendMessage("Komunikacija", "UpaliIgru", "nepali");

            }

            // Group A sends "atest", group B "btest", matching the group fixed in onCreate.
            if (testA){
                UnityPlayer.UnitySendMessage("Komunikacija", "PodesavamABTest", "atest");
            }
            else{
                UnityPlayer.UnitySendMessage("Komunikacija", "PodesavamABTest", "btest");
            }
        }
        catch (Exception ex){}

    }

    /**
     * Counts notification opens from the launch intent, then resumes the player and both helpers.
     * Ids above 150 are logged as notifications with an image, so 151 counts as with image and 150
     * as without. The extra is removed from the activity's intent, so later resumes with the same
     * intent are not counted again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent notif_id_intent = getIntent();
        Bundle notif_id_extras = notif_id_intent.getExtras();

        // The launch intent may carry no extras at all, for example when started from the
        // launcher.
        if(notif_id_extras != null)
        {
            Log.i("datumlog","notif_id_intent_extras != null");
            if(notif_id_extras.containsKey("notifikacija_id")){

                Log.i("datumlog","notif_id_containsKey");
                int notif_id = notif_id_extras.getInt("notifikacija_id");

                if (notif_id > 150){
                    LogujFlurryDogadjaj("otvorena_notifikacija_sa_slikom");
                }
                else{
                    LogujFlurryDogadjaj("otvorena_notifikacija_bez_slike");
                }

                Log.i("datumlog","notif_id_"+ Integer.toString(notif_id)+"_opened");
                // clear the extra so the same notification is not counted again on the next resume
                notif_id_intent.removeExtra("notifikacija_id");
            }}

	    // The player resumes after the notification check, and both helpers after the player.
	    mUnityPlayer.resume();
        interstitialHelper.onResume();
        miscellaneousHelper.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart();
    }

    /**
     * The ad helper stops before super.onStop, the reverse of onStart where super runs first.
     */
    @Override
    protected void onStop() {
        interstitialHelper.onStop();
        super.onStop();

    }

    /**
     * With no IabHelper only the invite result is handled. Otherwise IabHelper gets the first
     * chance and claims its own purchase request code; anything it declines falls through to the
     * same invite handling. Both branches must be kept in step when changing invite behavior.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // mHelper is null before PokrenutUnity and after onDestroy, so invite results still work
        // then.
        if (mHelper == null){
            super.onActivityResult(requestCode, resultCode, data);

            // Only the invite request code is handled here; other request codes just reach super.
            if (requestCode == REQUEST_INVITE) {
                if (resultCode == RESULT_OK) {
                    // Get the invitation IDs of all sent messages
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    Log.d("Unity", getString(R.string.sent_invitations_fmt, ids.length));

                    UnityPlayer.UnitySendMessage("Komunikacija", "UspesanGoogleInvite", "nebitno");
                    LogujFlurryDogadjaj("Uspesan GoogleInvite");
                } else {
                    Log.d("Unity", "invite failed");
                    Toastuj(getString(R.string.send_failed));
                    LogujFlurryDogadjaj("Neuspesan GoogleInvite");

                }
            }
            return;
        }
        else{
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // Reached only when IabHelper did not recognize the result, so purchase results
                // never get here.
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == REQUEST_INVITE) {
                    if (resultCode == RESULT_OK) {
                        // Get the invitation IDs of all sent messages
                        String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                        Log.d("Unity", getString(R.string.sent_invitations_fmt, ids.length));

                        UnityPlayer.UnitySendMessage("Komunikacija", "UspesanGoogleInvite", "nebitno");
                        LogujFlurryDogadjaj("Uspesan GoogleInvite");
                    } else {
                        Log.d("Unity", "invite failed");
                        Toastuj(getString(R.string.send_failed));
                        LogujFlurryDogadjaj("Neuspesan GoogleInvite");

                    }
                }
            }
            else {
                Log.d("Kupovina", "onActivityResult handled by IABUtil.");
            }
        }


    }

    /**
     * Cancels the pending rotation, unregisters the receiver, disposes billing and nulls mHelper
     * so late billing callbacks return early. Because the static instancaGameAppClass is cleared
     * here, a later instance's onCreate relies on it being assigned again first.
     */
    @Override
    protected void onDestroy(){
        OtkaziOkretanje();

    if (mBroadcastReceiver != null) {
        unregisterReceiver(mBroadcastReceiver);
    }

    if (mHelper != null)
        mHelper.dispose();
    mHelper = null;

        // FlurryActDestroyed must run before the reference is nulled on the next line.
        instancaGameAppClass.FlurryActDestroyed();
        instancaGameAppClass = null;

        // The player quits before super.onDestroy, and the ad helper is destroyed last.
        mUnityPlayer.quit();
		super.onDestroy();
        interstitialHelper.onDestroy();

	}

    // Multiple-key events go straight to Unity
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected here; ordinary key presses go through normal
        // dispatch and reach onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key press and release goes to Unity, and the player's return value decides whether the
     * event counts as handled, so the system sees only what the player passes back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
        {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Touch and generic motion events are likewise injected directly into the player.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
        }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code


    /**
     * Defaults to false when the key is missing; sp must already be set, which onCreate does
     * before its own call.
     */
    public boolean isAppPremium(){
        return sp.getBoolean(PREMIUM_APP_PREFS_KEY,false);


    }

    public void OnemoguciResume (String filler){
    }

    /**
     * Schedules a one-shot broadcast to MyReceiver at now plus the given seconds, using
     * RTC_WAKEUP. The id is the PendingIntent request code, which CancelNotification matches on.
     * Example: 3600 seconds gives an alarm 3,600,000 ms ahead.
     */
    public void NotifikacijaStandardna(String subjekat, int id, int za_koliko_sek) {
        Intent intent = new Intent(UnityPlayerActivity.this, MyReceiver.class);
        intent.putExtra(MyReceiver.SUBJECT_KEY, subjekat);
        intent.putExtra(MyReceiver.ID_KEY, id);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayerActivity.this, id, intent, 0);
        // za_koliko_sek * 1000 is int arithmetic, so values must stay below 2,147,484 seconds for
        // the product to fit before it is added to the long time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + za_koliko_sek * 1000, pendingIntent);
        Log.i("Unity", "Notif je --->"+subjekat.toString()+" za vreme "+za_koliko_sek+" id je: " +" subject_key");
    }
    /**
     * Rebuilds an Intent for the same receiver with no extras; extras are not part of
     * PendingIntent matching, so with the same id this finds the alarm set by
     * NotifikacijaStandardna. Uses the context field, so it must run after onCreate.
     */
    public void CancelNotification(int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(UnityPlayerActivity.this, MyReceiver.class);

        // The PendingIntent is cancelled and then also removed from AlarmManager, so the alarm
        // neither fires nor stays registered.
        PendingIntent test=PendingIntent.getBroadcast(UnityPlayerActivity.this, id, i, 0);
        test.cancel();
        alarmManager.cancel(test);
    }

    /**
     * Builds and launches the invite screen on the UI thread; the result comes back in
     * onActivityResult with REQUEST_INVITE.
     */
    public void CallGoogleInvite (String filler){

        // When called on the UI thread, runOnUiThread runs the Runnable at once and this catch
        // also covers the builder; from another thread the Runnable runs later, outside this try.
        try{

            runOnUiThread(new Runnable() {
                public void run() {
                    LogujFlurryDogadjaj("Poziva GoogleInvite");

                    // Title, message, image and call-to-action text all come from string
                    // resources.
                    Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                            .setMessage(getString(R.string.invitation_message) + Html.fromHtml("\uD83D\uDE03"))
                            .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                            .setCallToActionText(getString(R.string.invitation_cta))
                            .build();
                    startActivityForResult(intent, REQUEST_INVITE);
                }
            });

        }

        catch(Exception ex){
            Log.i("Unity",ex.toString());

        }

    }



    /**
     * Request code for invites; it must differ from INAPP_PURCHASE_REQUEST_CODE (10000) so
     * IabHelper does not claim invite results.
     */
    private int REQUEST_INVITE = 10001;


    /**
     * Maps a product name to its SKU and starts the purchase. Example: "PaketDijamtni3" selects
     * pack_diamonds_3. The accepted names are the same ones ConsumePurchase later sends back in
     * KupioInApp. An unknown name releases the lock at once.
     */
    public void KupiConsumableInApp (String filler ){

        // Ignore new requests while a purchase is in progress
        if(!mozePozivInApp) {
            return;
        }
        // The lock is taken before the lookup, so a second call arriving during a running purchase
        // returns at the check above.
        mozePozivInApp = false;
        Log.i("Kupovina", "pozvao za "+ filler);
        String SkuForConsumableInApp=null;

        // Only the twelve names below map to a SKU; any other value leaves the SKU null.
        switch (filler) {
            case "PaketKoini1":
                SkuForConsumableInApp = inAppPaketKoini_1;
                break;
            case "PaketKoini2":
                SkuForConsumableInApp = inAppPaketKoini_2;
                break;
            case "PaketKoini3":
                SkuForConsumableInApp = inAppPaketKoini_3;
                break;
            case "PaketKoini4":
                SkuForConsumableInApp = inAppPaketKoini_4;
                break;
            case "PaketKoini5":
                SkuForConsumableInApp = inAppPaketKoini_5;
                break;
            case "SpecialOfferKoini":
                SkuForConsumableInApp = inAppSpecialOfferKoini;
                break;
            case "PaketDijamtni1":
                SkuForConsumableInApp = inAppPaketDijamanti_1;
                break;
            case "PaketDijamtni2":
                SkuForConsumableInApp = inAppPaketDijamanti_2;
                break;
            case "PaketDijamtni3":
                SkuForConsumableInApp = inAppPaketDijamanti_3;
                break;
            case "PaketDijamtni4":
                SkuForConsumableInApp = inAppPaketDijamanti_4;
                break;
            case "PaketDijamtni5":
                SkuForConsumableInApp = inAppPaketDijamanti_5;
                break;
            case "SpecialOfferDijamanti":
                SkuForConsumableInApp = inAppSpecialOfferDijamanti;
                break;
        }


        // The purchase flow is started on the UI thread because it shows a dialog and opens the
        // store screen.
        if (SkuForConsumableInApp != null) {

            LogujFlurryDogadjaj("pozvao_consumable_innApp_: "+SkuForConsumableInApp);

            final String SkuForConsumableInAppFinal = SkuForConsumableInApp;
            runOnUiThread(new Runnable() {
                public void run() {
                    RequestPurchase(SkuForConsumableInAppFinal);
                }
            });
        }
        else{
            // Releasing the lock here keeps a bad name from blocking every later purchase.
            Log.i("Kupovina", "Sku for consumable inApp not defined properly");
            mozePozivInApp = true;

        }



    }

    /**
     * Shows the wait dialog and starts the store flow with an empty payload. The listener releases
     * the lock, hides the dialog, reports failures through an alert and a resolution of 0, and
     * hands successful purchases to CheckConsumablePurchase for consumption.
     */
    public void RequestPurchase(String prosledjeniSKU) {

        if (mHelper != null && inAppPossible)
        {
            IabHelper.OnIabPurchaseFinishedListener NapravicemoListenerOvoga =
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
                        {
                            // The lock is released before the null check so it also clears when
                            // the activity has already been destroyed.
                            mozePozivInApp = true;
                            if (mHelper == null) return;
                            // The dialog from StartPleaseWaitDialog is closed before any error
                            // alert appears.
                            StopPleaseWaittDialog();
                            if (result.isFailure())
                            {
                                // On both failure paths inAppPurchaseNash, when present, records
                                // resolution 0 and is then cleared.
                                if (interstitialHelper.inAppPurchaseNash != null) {
                                    interstitialHelper.inAppPurchaseNash.recordPlayBillingResolution(0);
                                    Log.d("TestHouseAds", "RESOLUTION_FAILURE failure");
                                }
                                interstitialHelper.inAppPurchaseNash = null;

                                Log.d(TAG, "Error purchasing: " + result);
                                ShowErrorAlert(UnityPlayerActivity.this, getResources().getString(R.string.please_try_again_later));
                                return;
                            }
                            else if (!verifyDeveloperPayload(purchase))
                            {
                                if (interstitialHelper.inAppPurchaseNash != null) {
                                    interstitialHelper.inAppPurchaseNash.recordPlayBillingResolution(0);
                                    Log.d("TestHouseAds", "RESOLUTION_FAILURE user not uthenticated");
                                }
                                interstitialHelper.inAppPurchaseNash = null;
                                Log.d(TAG, "Error purchasing: user not uthenticated");
                                ShowErrorAlert(UnityPlayerActivity.this, getResources().getString(R.string.please_try_again_later));
                                return;
                            }

                            // Success path: the purchase is consumed right away, which is what
                            // grants the item to the game.
                            CheckConsumablePurchase(purchase);

                        }
                    };


            // The wait dialog is shown before launching the flow and closed in the listener.
            StartPleaseWaitDialog(this);

            // INAPP_PURCHASE_REQUEST_CODE is what lets onActivityResult route the store result
            // back to IabHelper.
            mHelper.launchPurchaseFlow(this, prosledjeniSKU,
                    INAPP_PURCHASE_REQUEST_CODE, NapravicemoListenerOvoga, "");


        }

        else
        {
            // Without a ready helper the user gets the error dialog and the lock is released.
            ShowErrorAlert(this, getResources().getString(R.string.please_try_again_later));

            Log.d(TAG, "mHelper was not initialized, canot list product data");
            mozePozivInApp = true;
        }
    }

    /**
     * Non-cancellable dialog with a fixed purchase-problem title; its only button just closes it.
     */
    private void ShowErrorAlert(Activity Rod, String alertMessage)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(Rod);
        AlertDialog alert = null;
        builder.setTitle(Rod.getResources().getString(R.string.problem_purchasing)).setMessage(alertMessage).setCancelable(false).setPositiveButton(Rod.getResources().getString(R.string.ok_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        alert = builder.create();
        alert.show();
    }

    /**
     * Ignores null, which is what getPurchase yields for products not owned, and consumes
     * everything else, since verifyDeveloperPayload accepts every purchase.
     */
    public void CheckConsumablePurchase(Purchase prosledjeni)
    {
        if (prosledjeni != null && verifyDeveloperPayload(prosledjeni))
        {
            ConsumePurchase(prosledjeni);
        }
    }


    /**
     * Shows a wait dialog and consumes asynchronously. On success it tells the game which pack was
     * bought and logs an event. Example: group A buying pack_coins_2 logs
     * "kupio_consumable_innApp: TestApack_coins_2", which Firebase receives as
     * "kupio_consumable_innApp__TestApack_coins_2".
     */
    public void ConsumePurchase(final Purchase prosledjeni)
    {
        //starts a dialog so that there is no problem on multiple clicks
        StartPleaseWaitDialog(this);

        IabHelper.OnConsumeFinishedListener NapravicemoNovi = new IabHelper.OnConsumeFinishedListener()
        {
            public void onConsumeFinished(Purchase purchase, IabResult result)
            {
                // If the activity was destroyed meanwhile, nothing is granted and the dialog is
                // left alone.
                if (mHelper != null)
                {
                    StopPleaseWaittDialog();
                    // On failure nothing is sent and the purchase stays unconsumed, so a later
                    // GetUserCurrentinAppState may find it and try again.
                    if (result.isSuccess())
                    {
                        Log.i(TAG, "Product with SKU = " + purchase.getSku()
                                + " succsessfully consumed");
                        // The event name is the prefix, then TestA or TestB, then the raw SKU,
                        // with no separator between group and SKU.
                        String kod = "kupio_consumable_innApp: ";

                        if (testA) {
                            kod=kod+"TestA";
                        } else if (!testA)
                        {kod=kod+"TestB";}

                        // The SKU fields are final and initialized with string literals, which
                        // makes them constants that Java accepts as case labels; a SKU not listed
                        // is consumed without any message to the game.
                        switch (purchase.getSku()) {
                            case inAppPaketKoini_1:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketKoini1");
                                kod=kod+inAppPaketKoini_1; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketKoini_2:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketKoini2");
                                kod=kod+inAppPaketKoini_2; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketKoini_3:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketKoini3");
                                kod=kod+inAppPaketKoini_3; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketKoini_4:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketKoini4");
                                kod=kod+inAppPaketKoini_4; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketKoini_5:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketKoini5");
                                kod=kod+inAppPaketKoini_5; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppSpecialOfferKoini:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "SpecialOfferKoini");
                                kod=kod+inAppSpecialOfferKoini; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketDijamanti_1:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketDijamtni1");
                                kod=kod+inAppPaketDijamanti_1; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketDijamanti_2:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketDijamtni2");
                                kod=kod+inAppPaketDijamanti_2; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketDijamanti_3:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketDijamtni3");
                                kod=kod+inAppPaketDijamanti_3; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketDijamanti_4:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketDijamtni4");
                                kod=kod+inAppPaketDijamanti_4; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppPaketDijamanti_5:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "PaketDijamtni5");
                                kod=kod+inAppPaketDijamanti_5; LogujFlurryDogadjaj(kod);
                                break;
                            case inAppSpecialOfferDijamanti:
                                UnityPlayer.UnitySendMessage("Komunikacija","KupioInApp", "SpecialOfferDijamanti");
                                kod=kod+inAppSpecialOfferDijamanti; LogujFlurryDogadjaj(kod);
                                break;
                        }

                    }


                }
            }
        };
        // Runs after the listener is built; consumption results arrive on that listener.
        mHelper.consumeAsync(prosledjeni, NapravicemoNovi);
    }


    /**
     * Returns true for every purchase, so the payload checks in RequestPurchase and
     * CheckConsumablePurchase never reject anything.
     */
    boolean verifyDeveloperPayload(Purchase p)
    {
        return true;
    }

    /**
     * Called by IabBroadcastReceiver on purchase updates; it reruns the full inventory query,
     * which also consumes newly owned packs.
     */
    @Override
    public void receivedBroadcast() {
        GetUserCurrentinAppState();
    }

    /**
     * Indeterminate dialog with an empty title; the reference is replaced on each call, so only
     * the latest dialog can be closed by StopPleaseWaittDialog.
     */
    public void StartPleaseWaitDialog(Activity curPlayerActivity) {
        alertDialogPleaseWait = ProgressDialog.show(curPlayerActivity, "", curPlayerActivity.getResources().getString(R.string.please_wait), true);
    }

    /**
     * Hides the please wait dialog if it is showing.
     */
    public void StopPleaseWaittDialog() {
        // Closes the dialog only if it is still visible.
        if (alertDialogPleaseWait != null) {
            if (alertDialogPleaseWait.isShowing()) {
                alertDialogPleaseWait.hide();
            }
        }
        // Cleared in every case, so a second call does nothing.
        alertDialogPleaseWait = null;
    }



    /**
     * Sends the raw name to Flurry and a sanitized name to Firebase, with the sanitized name also
     * stored as the "ime_eventa" parameter. Depends on mFirebaseAnalytics, so it must not run
     * before onCreate.
     */
    public void LogujFlurryDogadjaj(String imeDogadjaja)
    {
        if (ukljuciFlurry) {
            FlurryAgent.logEvent(imeDogadjaja);


            // Spaces and colons both become underscores. Example: "pozvao_consumable_innApp_:
            // pack_coins_1" becomes "pozvao_consumable_innApp___pack_coins_1", and "Otvara
            // RATELINK" becomes "Otvara_RATELINK".
            String logs = imeDogadjaja.replace(" ","_").replace(":", "_");
            Bundle params = new Bundle();
            params.putString("ime_eventa", logs);
            Log.i("Unity","Loguj Flurry Dogadjaj android studio : "+logs);
            // Firebase gets the sanitized name both as the event name and as the parameter value.
            mFirebaseAnalytics.logEvent(logs, params);

        }
        else{
            Log.i("Unity","Ugasen Flurry : "+imeDogadjaja);
        }

    }


}
