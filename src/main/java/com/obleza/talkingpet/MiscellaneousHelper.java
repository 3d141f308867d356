/*
 * Bridges a Unity game to Android platform features: it opens store, social and web pages through
 * VIEW intents, shares images through SEND intents, composes a support email, copies images into
 * the gallery, and reports installed packages back to Unity. One instance wraps the host Activity,
 * which the methods use to start intents, read resources and reach system services. The
 * constructor builds a single full-screen WebView dialog that the FAQ and credits methods reuse.
 * The installed-games check keeps state between calls: ProveriDownload or ProveriDownloadObican
 * append one flag per package to a shared string, then VratiNakonProvere sends it to Unity and
 * clears it. Share methods first show a loading dialog that stays up until onResume is called.
 */
package com.obleza.talkingpet;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MiscellaneousHelper {
	
	/**
	 * The single WebView inside webViewDialog; FAQ and credits both load into this same view, so
	 * showing one replaces the other's page.
	 */
	WebView wb;
	Dialog webViewDialog;
	/**
	 * Holds the loading dialog from the most recent Loader call; each call overwrites it, so
	 * onResume can dismiss only the latest one.
	 */
	private AlertDialog mAlertBuilder;
	private String contactEmail="feedback@studio.example";
	private String emailSubject="My Virtual Pet Bobbie Android OS Feedback";
	/**
	 * Opened as-is with ACTION_VIEW by Rate, while privacyLink is opened the same way by
	 * OpenPrivacy.
	 */
	private String rateLink="https://play.google.com/store/apps/details?id=com.obleza.talkingpet";
	private String privacyLink="http://www.studio.example/privacy-policy/";

	
	
	String VK_url = "http://vkontakte.ru/examplestudio";
	String YOUTUBE_url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
	String Viber_url = "http://hyperurl.co/examplestudio-viber";
	String FACEBOOK_appurlPage = "fb://page/100000000000001";
	String FACEBOOK_weburlPage = "https://www.facebook.com/pages/Example-Page/100000000000001";
	String FACEBOOK_appurlCompany = "fb://page/100000000000002";
	String FACEBOOK_weburlCompany = "https://www.facebook.com/ExampleStudio";
	String TWITTER_url = "https://twitter.com/ExampleStudio";

	
	//Unity activity reference
	public Activity activityInstance = null;
	public boolean logEnabled = false;
	/**
	 * Static, so it is shared by every instance; DefaultShareSlike passes it to
	 * VratiTextZaTwitterPhoto, where "Engleski" selects caption code 0.
	 */
	public static String jezikShare= "Engleski";
	/**
	 * Static selector read by VratiTextZaTwitterPhoto: 0 picks the first caption set and any other
	 * value picks the second.
	 */
	public static int tipShareSlike = 0;
	
	/**
	 * Accumulates one character per package check, "i" for installed and "n" for absent, so the
	 * order of the check calls defines each position; VratiNakonProvere sends it and then clears
	 * it.
	 */
	String ExternalGamesInstalled = "";
	
	

	/**
	 * Builds the WebView dialog right away, so the Activity must already be able to create dialogs
	 * and inflate layouts when this runs.
	 */
	public MiscellaneousHelper(Activity activityInstance, boolean logStatus)
	{
		this.activityInstance = activityInstance;	
		this.logEnabled = logStatus;
		initializeFAQWebView();
	}
	
	private void initializeFAQWebView() 
	{
		
        // Translucent full-screen theme without a title bar; the setLayout call below also makes
        // the window fill the screen in both directions.
        webViewDialog = new Dialog(activityInstance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        webViewDialog.setContentView(R.layout.web_view_dialog);
        webViewDialog.setCancelable(true);
        webViewDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		

        wb = (WebView) webViewDialog.findViewById(R.id.webView1);
        
        // JavaScript stays enabled for every page later loaded into wb, both the FAQ and the
        // credits page.
        wb.getSettings().setJavaScriptEnabled(true);
        // The dialog has not been shown at this point; it appears only through ShowWebViewDialog
        // or ShowWebViewCreditsDialog.
        webViewDialog.dismiss();
        
        ImageView closeButton = (ImageView)webViewDialog.findViewById(R.id.closeImageBtn);
        
        // The close image only hides the dialog, so the same WebView and its last page remain for
        // the next show.
        closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CloseWebViewDialog();
			}
		});
	}
	
	
	private class HelloWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Returning false lets the WebView load the requested URL itself instead of handing it
	        // to another app.
	        return false;
	    }
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not present, so catching
	 * that exception is how the "not installed" answer is produced; GET_ACTIVITIES only widens
	 * what is fetched, not the test.
	 */
	private boolean isPackageInstalled(String packagename, Context context) 
	{
	    PackageManager pm = context.getPackageManager();
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	/**
	 * Returns a File named fajlime inside Pictures/temp_preview on shared storage; it builds the
	 * path and does not create the file itself.
	 */
	public static File returnFileForFinalShareSave(String fajlime) throws IOException {

	    File file = new File(Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_PICTURES), "temp_preview");
	        // mkdirs returns false when the folder already exists as well as on failure, and in
	        // both cases the path is still returned.
	        if (!file.mkdirs()) {
	           
	        }
	    return new File(file, fajlime);

	}
	
	/**
	 * Maps a language name to the locale sent as the FAQ query parameter; for example "Nemacki"
	 * yields "de_DE" and the page loads with locale=de_DE. Any unlisted name, including
	 * "Engleski", falls to "en_US". lang must not be null, since a switch on a null String throws
	 * NullPointerException.
	 */
	public void CallFAQ(final String lang)
	{
		String url;
		
		
		switch(lang)
		{
			case "Spanski":
				url = "es_ES";
				break;
			case "Francuski":
				url = "fr_FR";
				break;
			case "Nemacki":
				url = "de_DE";
				break;
			case "Holandski":
				url = "nl_NL";
				break;
			case "Madjarski":
				url = "hu_HU";
				break;
			case "Italijanski":
				url = "it_IT";
				break;
			case "Portugalski":
				url = "pt_PT";
				break;
			case "Japanski":
				url ="ja_JP";
				break;
			case "Koreanski":
				url = "ko_KP";
				break;
			case "Norveski":
				url ="no_NO";
				break;
			case "Poljski":
				url ="pl_PL";
				break;
			case "Rumunski":
				url ="ro_RO";
				break;
			case "Ruski":
				url = "ru_RU";
				break;
			case "Ceski":
				url = "cs_CZ";
				break;
			case "Svedski":
				url = "sv_SE";
				break;
			case "Danski":
				url = "da_DK";
				break;
			case "Arapski":
				url = "ar_SA";
				break;
			case "Hrvatski":
				url = "hr_HR";
				break;
			case "Malezijski":
				url = "ms_MY";
				break;
			case "Indonezanski":
				url = "id_ID";
				break;
			case "Srpski":
				url = "sr_RS";
				break;
			case "Turski":
				url = "tr_TR";
				break;
			case "Vietnamski":
				url = "vi_VN";
				break;
			case "Tajlandski":
				url = "th_TH";
				break;
			
			case"Kineski":
				url = "zh_CN";
				break;
			default:
				url = "en_US";
				break;
		}
		
		Log.i("EclipseLOG", "FAQ  " + lang);
		
		
		// Sets the FAQ title, shows the shared dialog and loads the localized page into it.
		ShowWebViewDialog(url);
	}
	public void CallFBLikeCompany()
	{
		String urlLINK;
		if(isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext()) )
		{
		     urlLINK = FACEBOOK_appurlCompany;
		}
		else
		{
			urlLINK = FACEBOOK_weburlCompany;
		}

		Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
		facebookIntent.setData(Uri.parse(urlLINK));
		activityInstance.startActivity(facebookIntent);
	}
	/**
	 * Same app-or-web choice as CallFBLikeCompany, but with the page link pair.
	 */
	public void CallFBLikePage()
	{
		String urlLINK;
		if(isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext()) )
		{
		     urlLINK = FACEBOOK_appurlPage;
		}
		else
		{
			urlLINK = FACEBOOK_weburlPage;
		}

		Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
		facebookIntent.setData(Uri.parse(urlLINK));
		activityInstance.startActivity(facebookIntent);
	}
	/**
	 * If no installed app handles the URL, startActivity throws ActivityNotFoundException; none of
	 * the VIEW launchers here catch it.
	 */
	public void CallFollowOnTwitter()
	{
		Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
		twitterIntent.setData(Uri.parse(TWITTER_url));
		activityInstance.startActivity(twitterIntent);
	}
	public void CallFollowVK()
	{
		Intent vkIntent = new Intent(Intent.ACTION_VIEW);
		vkIntent.setData(Uri.parse(VK_url));
		activityInstance.startActivity(vkIntent);
	}
	/**
	 * Writes the bundled banner drawable to the external cache as image.jpg and shares it with the
	 * Instagram package only, using a fixed hashtag caption.
	 */
	public void CallInstagramShareDefaulImage(String text)
	{
		 // Shows the non-cancelable loading dialog first; it stays on screen until onResume
		 // dismisses it.
		 Loader("nesto");
		 Bitmap bitmap = BitmapFactory.decodeResource(activityInstance.getResources(),R.drawable.sl1024x500);
		
		 // Every default-image share uses this same file name, so each call overwrites the
		 // previous image.
		 File file = new File(activityInstance.getExternalCacheDir()+"/"+"image.jpg");
		 try {
			 FileOutputStream out = new FileOutputStream(file);
			    // Quality 100 is the highest JPEG quality; a write failure is rethrown as
			    // RuntimeException, so the share intent is never built.
			    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			    out.flush();
			    out.close();
		} catch (Exception e) {
		    throw new RuntimeException(e);
		} 
		 
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/jpg");  
			
			
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this game"); //set the subject of the message
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Go to @exampleprofile profile to get the download link! #dog #examplestudio #talkinggames #talkinganimals #talkingdog #talkingpet #virtualpet #doggame #talkingpuppy #talkingcat #animalgames #animalcare #tags4likes #bestgameever #gamesforgirls #gamesforboys #gamesforkids #talkingfriends #petdog");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				// setPackage limits delivery to that one package; if it is not installed,
				// startActivity throws ActivityNotFoundException.
				shareIntent.setPackage("com.instagram.android");
		     	
		 activityInstance.startActivity(shareIntent);
	}
	/**
	 * Like the Instagram variant but with no target package, so the system lets the user choose
	 * any receiving app; the caption comes from VratiTextZaTwitterPhoto, with text read as a
	 * language name.
	 */
	public void CallShareGameDefaultImage(String text)
	{
		 Loader("nesto");
		 Bitmap bitmap = BitmapFactory.decodeResource(activityInstance.getResources(),R.drawable.sl1024x500);
		
		 File file = new File(activityInstance.getExternalCacheDir()+"/"+"image.jpg");
		 try {
			 FileOutputStream out = new FileOutputStream(file);
			    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			    out.flush();
			    out.close();
		} catch (Exception e) {
		    throw new RuntimeException(e);
		} 
		 
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/jpg");  
			
			
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this game"); //set the subject of the message
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(text));
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	     	
		 activityInstance.startActivity(shareIntent);
	}
	/**
	 * Facebook-only share of the default image, with no caption. Any exception, including the
	 * RuntimeException from a failed write, is caught and ignored here, so a failure ends the
	 * method without starting the share.
	 */
	public void CallShareSlikeFBDefaulImage(String text)
	{
		try
		{
			 Loader("nesto");
			 Bitmap bitmap = BitmapFactory.decodeResource(activityInstance.getResources(),R.drawable.sl1024x500);
			
			 File file = new File(activityInstance.getExternalCacheDir()+"/"+"image.jpg");
			 try {
				 FileOutputStream out = new FileOutputStream(file);
				    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				    out.flush();
				    out.close();
			} catch (Exception e) {
			    throw new RuntimeException(e);
			} 
			 
			 Log.i("EclipseLOG", "ShareSlikeFB");
			 Intent shareIntent = new Intent(Intent.ACTION_SEND);
		       shareIntent.setType("image/jpg");
		       
		       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		       shareIntent.setPackage("com.facebook.katana");
		       activityInstance.startActivity(shareIntent);
		}
		catch(Exception e)
		{
			
		}
	}
	
	public void CallSubscribeViber()
	{
		Intent viberIntent = new Intent(Intent.ACTION_VIEW);
		viberIntent.setData(Uri.parse(Viber_url));
		activityInstance.startActivity(viberIntent);
	}
	
	public void CallSubscribeYoutube()
	{
		Intent youtubeIntent = new Intent(Intent.ACTION_VIEW);
		youtubeIntent.setData(Uri.parse(YOUTUBE_url));
		activityInstance.startActivity(youtubeIntent);
	}
	
	/**
	 * Twitter-targeted form of CallShareGameDefaultImage, with the same image file and the same
	 * caption source.
	 */
	public void CallTweetShareDefaultImage(String text)
	{
		 Loader("nesto");
		 Bitmap bitmap = BitmapFactory.decodeResource(activityInstance.getResources(),R.drawable.sl1024x500);
		
		 File file = new File(activityInstance.getExternalCacheDir()+"/"+"image.jpg");
		 try {
			 FileOutputStream out = new FileOutputStream(file);
			    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			    out.flush();
			    out.close();
		} catch (Exception e) {
		    throw new RuntimeException(e);
		} 
		 
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/jpg");  
			
			
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this game"); //set the subject of the message
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(text));
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				shareIntent.setPackage("com.twitter.android");
			
	     	
		 activityInstance.startActivity(shareIntent);
	}
	
	/**
	 * Only hides the shared dialog; the WebView keeps its page until the next loadUrl.
	 */
	public void CloseWebViewDialog()
	{
		webViewDialog.dismiss();
	}
	
	//Contact US
	public void ContactUS()
	{
		// Builds a debug report of device model, SDK level, Wi-Fi state and memory in MiB, then
		// opens an email chooser addressed to contactEmail with emailSubject as the subject.
		Log.i("EclipseLOG","MailTo funkcija");
		String subject=emailSubject;
		String reportDevice="";
		String totalSpace="";
		String availableSpace="";
		boolean connectedWifi=false;
		
		// Getting the available memory
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager =   (ActivityManager)activityInstance.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		
		// availMem is in bytes, and dividing by 0x100000 (1,048,576) gives whole MiB; for example,
		// 1,610,612,736 bytes becomes "1536".
		availableSpace = String.valueOf(mi.availMem/0x100000L);
		
		//Is connected to the internet via WIFI
		final ConnectivityManager connManager = (ConnectivityManager) activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo can return null, for example on a device without Wi-Fi, hence the null
		// check; a connection still being set up also counts as connected.
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if( mWifi != null && mWifi.isConnectedOrConnecting() )
		{
			connectedWifi=true;
		}
		
		// Total memory is only available from API 16
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
		{
			totalSpace = String.valueOf(mi.totalMem/0x100000L);
		}
		
		// Each report line starts with a newline, so the body opens with a blank line; the Wi-Fi
		// and total-memory lines are simply left out when they do not apply.
		reportDevice="\nDebug-infos:";
		reportDevice+="\n - Device Model: "+Build.MANUFACTURER+"  Name: "+Build.MODEL+" ("+Build.PRODUCT+")";
		reportDevice+="\n - Operating System: "+Build.VERSION.SDK_INT;
		
		
		if(connectedWifi)
		{			
			reportDevice+="\n - Internet: WIFI";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
		{
			reportDevice+="\n - Total Space: "+totalSpace;
		}
		reportDevice+="\n - Free Space: "+availableSpace;
		
	
		
		// ACTION_SENDTO with a mailto: URI limits the handlers to email clients; the subject and
		// body travel as extras.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
		"mailto",contactEmail , null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, reportDevice);
		activityInstance.startActivity(Intent.createChooser(emailIntent, "Send email..."));
		
		
	}
	/**
	 * Shares the image file at path with any app, captioned by
	 * VratiTextZaTwitterPhoto(jezikShare); any exception, such as no app to receive it, is caught
	 * and ignored.
	 */
	public void DefaultShareSlike(String path)
	{
		try
		{
			 Loader("nesto");
			 Log.i("EclipseLOG", "ShareSlikeDefault");
			 Intent shareIntent = new Intent(Intent.ACTION_SEND);
		       shareIntent.setType("image/*");
		       
		       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		       shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(jezikShare));
		       activityInstance.startActivity(shareIntent);
		}
		catch(Exception e)
		{
			
		}
	}
	//Loading dialog
	public void Loader(String text)
	{
			
			// A new dialog is created on every call and replaces the field; setCancelable(false)
			// means the back key cannot close it, so onResume is the dismissal path in this class.
			mAlertBuilder =  new AlertDialog.Builder(activityInstance).create();
			mAlertBuilder.setCancelable(false);
			mAlertBuilder.setTitle(R.string.please_wait_title);
			
			// Inflated with a null parent because the dialog supplies the container through
			// setView.
			View view = activityInstance.getLayoutInflater().inflate(R.layout.view_loading, null);
			
			mAlertBuilder.setView(view);
			mAlertBuilder.show();
	}
	
	//Moregames
	public void MoreGames(String emailTxt)
	{
	    // Opens a fixed developer listing with ACTION_VIEW, handled by the store app or a browser.
	    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
	    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	    activityInstance.startActivity(intent);   
	}
	
	//Privacy policy
	public void OpenPrivacy()
	{
		   Uri uri = Uri.parse(privacyLink);
		    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		    activityInstance.startActivity(intent);   
	}
	
	/**
	 * Copies the file at putanja into DCIM/My Virtual Pet under the same name, registers the copy
	 * with MediaStore, asks the media scanner to index it, and shows a toast on success; any
	 * failure in the copy or the insert is only logged, and no toast appears.
	 */
	public void OsveziGaleriju(String putanja)
	{
		Log.i("EclipseLOG", "Osvezi galerijuuuuuuuuu");
		Log.i("EclipseLOG", putanja);
		
		File source = new File(putanja);
		String nazivFajla = source.getName();
		File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File dir = new File(path, "My Virtual Pet");
		// mkdirs also creates missing parent folders; its result is not checked, so a failure
		// shows up as an IOException from copy.
		if (!dir.exists())
	        dir.mkdirs();
		
		File destinationFile = new File(dir.getAbsolutePath()+File.separator+nazivFajla);
		try{
			// An existing file of the same name is replaced, because FileOutputStream truncates it
			// before writing.
			copy(source, destinationFile);
			
			String destination = destinationFile.getAbsolutePath();
			
			ContentValues image = new ContentValues();
			image.put(MediaStore.Images.Media.TITLE, "My Virtual Pet");
			image.put(MediaStore.Images.Media.DESCRIPTION, "My Virtual Pet");
			image.put(MediaStore.Images.Media.DATE_TAKEN,  System.currentTimeMillis());
			image.put(MediaStore.Images.ImageColumns.BUCKET_ID, "My Virtual Pet");
			image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "My Virtual Pet");

			// DATA holds the absolute path of the copy, linking the MediaStore row to the file
			// written above.
			image.put(MediaStore.Images.Media.DATA, destination);
			// The MediaStore insert runs before the scan broadcast, and both refer to the same
			// absolute path.
			activityInstance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
			
			
			// The broadcast asks the media scanner to read the copied file so it shows up in
			// gallery apps.
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			mediaScanIntent.setData(Uri.fromFile(new File(destination)));
			activityInstance.sendBroadcast(mediaScanIntent);
			Toastuj("Saved to Phone Gallery");
		}
		catch(Exception e)
		{
			Log.i("EclipseLOG", "Baca Exception mamu li mu jebem " + e.toString());
		}
	}
	
	
	
	/**
	 * The host Activity must be a UnityPlayerActivity, or the cast throws ClassCastException. An
	 * installed package is launched through startNewActivity, which also finishes this Activity;
	 * otherwise its store web page opens.
	 */
	public void OtvoriExternuIgru(String package_name)
	{
		UnityPlayerActivity ip = (UnityPlayerActivity) activityInstance;

		// Passes the package name, after a fixed label, to the host's LogujFlurryDogadjaj before
		// either branch runs.
		ip.LogujFlurryDogadjaj("OtvaraExternu: "+package_name);

		if(isPackageInstalled(package_name, activityInstance.getApplicationContext()) )
		{
			startNewActivity(package_name);
		}
		else
		{
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+ package_name.toString());
		    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		    activityInstance.startActivity(intent);  
		}
	}
	
	/**
	 * Sets the title text of the shared dialog; both show methods call it before show, so the
	 * title matches the page being loaded.
	 */
	public void PodesiNaslovDijaloga(String text)
	{
		TextView webViewTitle = (TextView)webViewDialog.findViewById(R.id.textView);
		webViewTitle.setText(text);
	}
	
	/**
	 * Appends "i" or "n" for the given package to ExternalGamesInstalled; callers chain several
	 * calls and then call VratiNakonProvere. For example, checking an installed package and then a
	 * missing one produces "in".
	 */
	public void ProveriDownload(String izb)
	{

		if(isPackageInstalled(izb, activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
	}
	
	/**
	 * Checks five fixed packages in a fixed order and appends one flag for each, so starting from
	 * an empty string, positions 0 to 4 map to those games; for example, only the third one
	 * installed gives "nninn".
	 */
	public void ProveriDownloadObican(String izb)
	{

		if(isPackageInstalled("com.myvirtualpetgames.mytalkingdog2", activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
		
		if(isPackageInstalled("com.mytalkingladydog.virtualpet", activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
		
		if(isPackageInstalled("com.mycatemma.virtualpet", activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
		
		if(isPackageInstalled("com.mytalkingpanda.virtualpet", activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
		
		if(isPackageInstalled("com.mytalkingelephant.virtualpet", activityInstance.getApplicationContext())) {
			ExternalGamesInstalled+="i";
		}
		else
		{
			ExternalGamesInstalled+="n";
		}
	}
	
	/**
	 * Reports six packages to the Unity object Komunikacija, calling PodesavamAkoImaInstalirane or
	 * PodesavamAkoNemaInstalirane with a label for each; UnitySendMessage looks up the object and
	 * method by name, so those names must match on the Unity side.
	 */
	public void ProveriInstaliraneAplikacije()
	{
		if(isPackageInstalled("com.google.android.youtube", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","youtube");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","youtube");
		}
		
		if(isPackageInstalled("com.twitter.android", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","Twitter");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","Twitter");
		}
		
		if(isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","Facebook");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","Facebook");
		}
		
		if(isPackageInstalled("com.vkontakte.android", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","vkontakte");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","vkontakte");
		}
		
		if(isPackageInstalled("com.instagram.android", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","instagram");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","instagram");
		}
		
		if(isPackageInstalled("com.viber.voip", activityInstance.getApplicationContext())) {
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoImaInstalirane","viber");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","viber");
		}
		
		// tumblr is not checked and is always reported as not installed.
		UnityPlayer.UnitySendMessage("Komunikacija","PodesavamAkoNemaInstalirane","tumblr");

		
	}
	
	//Rate
	public void Rate()
	{
		Uri uri = Uri.parse(rateLink);
	    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
	    activityInstance.startActivity(intent);   
	}
	
	
	/**
	 * Clears the flag string so the next round of checks starts again at position 0.
	 */
	public void ResetStringGamesInstalled(String ss)
	{
		ExternalGamesInstalled="";
	}
	/**
	 * Shares the file at path with the Facebook package only, without a caption; any exception is
	 * caught and ignored.
	 */
	public void ShareSlikeFB(String path)
		{
		try
		{
			 Loader("nesto");
			 Log.i("EclipseLOG", "ShareSlikeFB");
			 Intent shareIntent = new Intent(Intent.ACTION_SEND);
		       shareIntent.setType("image/*");
		       
		       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		       shareIntent.setPackage("com.facebook.katana");
		       activityInstance.startActivity(shareIntent);
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Instagram-only share of the file at path, using the same fixed hashtag caption as
	 * CallInstagramShareDefaulImage.
	 */
	public void ShareSlikeIN(String path)
	{
	try
	{
		 Loader("nesto");
		 Log.i("EclipseLOG", "ShareSlikeIN");
		 Intent shareIntent = new Intent(Intent.ACTION_SEND);
	       shareIntent.setType("image/*");
	       
	       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
	       shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Go to @exampleprofile profile to get the download link! #dog #examplestudio #talkinggames #talkinganimals #talkingdog #talkingpet #virtualpet #doggame #talkingpuppy #talkingcat #animalgames #animalcare #tags4likes #bestgameever #gamesforgirls #gamesforboys #gamesforkids #talkingfriends #petdog");
	       shareIntent.setPackage("com.instagram.android");
	       activityInstance.startActivity(shareIntent);
	}
	catch(Exception e)
	{
		
	}
}
	
	/**
	 * Twitter-only share of the file at path, captioned by VratiTextZaTwitterPhoto(text), where
	 * text is a language name.
	 */
	public void ShareSlikeTW(String path, String text)
	{
		try
		{
			 Loader("nesto");
			 Log.i("EclipseLOG", "ShareSlikeTwiiter");
			 Intent shareIntent = new Intent(Intent.ACTION_SEND);
		       shareIntent.setType("image/*");
		       
		       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		       shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(text));
		       shareIntent.setPackage("com.twitter.android");
		       activityInstance.startActivity(shareIntent);
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Reuses the FAQ dialog with a Credits title; the page starts loading after show, into the
	 * same WebView.
	 */
	public void ShowWebViewCreditsDialog()
	{
		String titleText = "Credits";
		PodesiNaslovDijaloga(titleText);
		webViewDialog.show();
		wb.loadUrl("http://www.studio.example/credits/mvp/");
	}
	
	/**
	 * lang is already a locale code such as "fr_FR" produced by CallFAQ, and it is appended to the
	 * query string without encoding.
	 */
	public void ShowWebViewDialog(String lang)
	{
	    String titleText = "FAQ";
		PodesiNaslovDijaloga(titleText);
		webViewDialog.show();
		wb.loadUrl("http://www.studio.example/faq/?locale="+lang);
	}

	
	/**
	 * Shows a long toast through the application context.
	 */
	public void Toastuj(String txt)
	{
		Toast.makeText(activityInstance.getApplicationContext(), txt, Toast.LENGTH_LONG).show();
	}
	
	public void TumbrlShareSlike(String duzinavidea, String path)
	{
	}
	
	/**
	 * Sends the flag string to Komunikacija.VracaNakonProvere and then clears it, so it belongs
	 * after a round of checks; a second call in a row sends an empty string.
	 */
	public void VratiNakonProvere()
	{
		Log.i("EclipseLOG", "instalirane su: "+ExternalGamesInstalled);
		UnityPlayer.UnitySendMessage("Komunikacija","VracaNakonProvere",ExternalGamesInstalled);
		ResetStringGamesInstalled("sss");
	}
	
	/**
	 * Resolves a language name to a code from 0 to 15 in the first switch, then the code to a
	 * caption, while tipShareSlike picks the caption set. Names that are not listed, such as
	 * "Japanski", keep -1 and reach the default text, which matches case 0.
	 */
	String VratiTextZaTwitterPhoto(String lang)
	{
		// tipShareSlike is static, so a value set anywhere applies to every caption built after
		// it.
		if(tipShareSlike == 0)
		{
		// 300 is only the initial capacity; longer captions still fit because StringBuilder grows
		// as needed.
		final StringBuilder sb = new StringBuilder(300);
		
		int languageCode = -1;
		
		switch(lang)
		{
		case "Engleski": languageCode = 0; break;
		case "Francuski": languageCode = 1; break;
		case "Spanski": languageCode = 2; break;
		case "Portugalski": languageCode = 3; break;
		case "Nemacki": languageCode = 4; break;
		case "Holandski": languageCode = 5; break;
		case "Indonezanski": languageCode = 6;break;
		case "Malezijski": languageCode = 7;break;
		case "Ruski": languageCode = 8;break;
		case "Srpski": languageCode = 9;break;
		case "Hrvatski": languageCode = 10;break;
		case "Vietnamski": languageCode = 11;break;
		case "Turski": languageCode = 12;break;
		case "Tajlandski": languageCode = 13;break;
		case "Kineski": languageCode = 14;break;
		case "Arapski": languageCode = 15;break;
		
		}
		
		switch (languageCode)
		{
			case 0:
				sb.append("Download #MyVirtualPet, #Android #Game, by @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 1:
				sb.append("Télécharger#AnimaldeCompagnieVirtuel #Android #jeux, de @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 2:
				sb.append("Descarga #MiMascotaVirtual, #Android #juegos, de @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 3:
				sb.append("Descarregar #MeuBichinhoVirtual, #Android #jogos, por @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 4:
				sb.append("Herunterladen #MeinvirtuellesHaustier #Android #spiele @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 5:
				sb.append("Downloaden #MijnVirtueelHuisdier #Android #spelletjes door @ExampleStudio: http://smarturl.it/examplelink"); 
				break;
			case 6:
				sb.append("Unduh #GameMerawatHewanPeliharaan #Android #permainan, oleh @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 7:
				sb.append("Muat turun #GameHaiwanPeliharaan #Android #permainan, oleh @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 8:
				sb.append("Загрузите #МойВиртуальныйПитомец #Android \u202a#\u200eигры, @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 9:
				sb.append("Preuzmi #MojKucniLjubimac, #Android #igrica, @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 10:
				sb.append("Preuzmi #KucniLjubimacIgrica, #Android #igrica #pas, @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 11:
				sb.append("Tải về #GameNuoiThuẢo, #Android  #tròchơi @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 12:
				sb.append("Indir #SanalHayvanBakmaOyunları #Android #oyun @ExampleStudio tarafından: http://smarturl.it/examplelink");
				break;
			case 13:
				sb.append(" ดาวน์โหลด #เกม สัตว์  #เกมฟรี\u202c\u202a @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 14:
				sb.append("下载 #虚拟宠物 #Android #\u200e遊戲, @ExampleStudio: http://smarturl.it/examplelink");
				break;
			case 15:
				sb.append("Download #MyVirtualPet, #wps #Game, by @ExampleStudio: http://smarturl.it/examplelink");
				break;
			default:
				sb.append("Download #MyVirtualPet, #Android #Game, by @ExampleStudio: http://smarturl.it/examplelink");
				break;
		}
		
		return sb.toString();
		}
		 
		else
		{
			

			
			// Second caption set, used when tipShareSlike is non-zero; it maps names to codes the
			// same way as the first set.
			final StringBuilder sb = new StringBuilder(300);
			
			int languageCode = -1;
			
			switch(lang)
			{
			case "Engleski": languageCode = 0; break;
			case "Francuski": languageCode = 1; break;
			case "Spanski": languageCode = 2; break;
			case "Portugalski": languageCode = 3; break;
			case "Nemacki": languageCode = 4; break;
			case "Holandski": languageCode = 5; break;
			case "Indonezanski": languageCode = 6;break;
			case "Malezijski": languageCode = 7;break;
			case "Ruski": languageCode = 8;break;
			case "Srpski": languageCode = 9;break;
			case "Hrvatski": languageCode = 10;break;
			case "Vietnamski": languageCode = 11;break;
			case "Turski": languageCode = 12;break;
			case "Tajlandski": languageCode = 13;break;
			case "Kineski": languageCode = 14;break;
			case"Arapski": languageCode = 15;break;
			}

			
			

			
			switch (languageCode)
			{
				case 0:
					sb.append("Great coloring time with Bobbie #virtualpet . Get it now: http://smarturl.it/examplelink");
					break;
				case 1:
					sb.append("Un excellent moment pour colorier Animal de Compagnie Virtuel. Obtenez-le maintenant: http://smarturl.it/examplelink");
					break;
				case 2:
					sb.append("Grandes momentos para colorear te esperan con Mi Mascota Virtual. Descárgala ya. http://smarturl.it/examplelink");
					break;
				case 3:
					sb.append("Magníficos momentos de pintura com Meu Bichinho Virtual. Obtenha-a agora mesmo: http://smarturl.it/examplelink");
					break;
				case 4:
					sb.append("Großartige Malzeiten mit Mein virtuelles Haustier. Jetzt erhältlich: http://smarturl.it/examplelink");
					break;
				case 5:
					sb.append("Veel kleurplezier met Mijn Virtueel Huisdier. Nu downloaden: http://smarturl.it/examplelink"); 
					break;
				case 6:
					sb.append("Nikmati kegiatan mewarnai dengan Game Merawat Hewan Peliharaan. Dapatkan aplikasi ini sekarang juga: http://smarturl.it/examplelink");
					break;
				case 7:
					sb.append("Waktu terbaik untuk mewarna bersama Game Haiwan Peliharaan. Dapatkannya sekarang: http://smarturl.it/examplelink");
					break;
				case 8:
					sb.append("Классное время для раскрашивания с приложением Мой Виртуальный Питомец. Скачайте сразу: http://smarturl.it/examplelink");
					break;
				case 9:
					sb.append("Uživancija uz aplikaciju Moj Kucni Ljubimac! Preuzmi i ti: http://smarturl.it/examplelink");
					break;
				case 10:
					sb.append("Uživancija uz aplikaciju Kucni Ljubimac Igrica! Preuzmi i ti: http://smarturl.it/examplelink");
					break;
				case 11:
					sb.append("Tận hưởng trò chơi tô màu với Game Nuoi Thu Ảo. Tải ngay: http://smarturl.it/examplelink");
					break;
				case 12:
					sb.append("Sanal Hayvan Bakma Oyunları ile boyama sayesinde harika zaman geçirin. Hemen alın: http://smarturl.it/examplelink");
					break;
				case 13:
					sb.append("เวลาของการระบายสีที่ยอดเยี่ยม เกม สัตว์ - เกม เลี้ยง สัตว์ เกม สัตว์ เลี้ยงhttp://smarturl.it/examplelink");
					break;
				case 14:
					sb.append("使用宠物游戏 电子宠物 - 虚拟宠物 会说话的动物着色的美好时光。现在就获取它： http://smarturl.it/examplelink");
					break;
				case 15:
					sb.append("وقت تلوين رائع مع حيواني الظاهري - حيوانات تتكلم. احصل عليه الآن:  http://smarturl.it/examplelink");
					break;
				default:
					sb.append("Great coloring time with Bobbie #virtualpet . Get it now: http://smarturl.it/examplelink");
					break;
			}
			
			return sb.toString();
		
		}
	}
	
	
	/**
	 * Maps the name straight to a caption with no numeric step; it has no case for "Hrvatski", so
	 * that name gets the default caption here, unlike in VratiTextZaTwitterPhoto.
	 */
	String VratiTextZaTwitterShare(String lang)
	{
		final StringBuilder sb = new StringBuilder(300);
		
		
		
		switch(lang)
		{
			case "Engleski":
				sb.append("Playing My Virtual Pet Bobbie http://smarturl.it/examplelink #myvirtualpet #examplestudio #virtualpetgame");
				break;
			case "Francuski":
				sb.append("Jouer Animal de Compagnie Virtuel http://smarturl.it/examplelink #animalvirtuel #examplestudio #jeux");
				break;
			case "Spanski":
				sb.append("Jugando Mi Mascota Virtual http://smarturl.it/examplelink #mascotavirtual #examplestudio #juegos");
				break;
			case "Portugalski":
				sb.append("Jogando Meu Bichinho Virtual http://smarturl.it/examplelink #bichinhovirtual #examplestudio #jogos");
				break;
			case "Nemacki":
				sb.append("Spielen Mein virtuelles Haustier http://smarturl.it/examplelink #virtuelleshaustier #examplestudio #spiele");
				break;
			case "Holandski":
				sb.append("Het spelen van Mijn Virtueel Huisdier http://smarturl.it/examplelink #huisdier #examplestudio #spelletjes"); 
				break;
			case "Indonezanski":
				sb.append("Bermain Game Merawat Hewan Peliharaan http://smarturl.it/examplelink #hewanpeliharaan #examplestudio #permainan");
				break;
			case "Malezijski":
				sb.append("Bermain Game Haiwan Peliharaan http://smarturl.it/examplelink  #haiwanpeliharaan #examplestudio #permainan");
				break;
			case "Ruski":
				sb.append("Играю Мой Виртуальный Питомец http://smarturl.it/examplelink #виртуальныйпитомец #examplestudio \u202a#\u200eигры\u202c");
				break;
			case "Srpski":
				sb.append("Igram igricu Moj Kucni Ljubimac http://smarturl.it/examplelink #virtuelniljubimac #psic #examplestudio #igre");
				break;
			case "Vietnamski":
				sb.append("Chơi Game Nuoi Thu Ảo - Game nuoi thu cung http://smarturl.it/examplelink #nuoithuảo #examplestudio #tròchơi");
				break;
			case "Turski":
				sb.append("Sanal Hayvan Bakma Oyunları Oyna http://smarturl.it/examplelink #sanalhayvan #examplestudio #oyunlar");
				break;
			case "Tajlandski":
				sb.append("เล่นเกม สัตว์ - เกม เลี้ยง สัตว์ เกม สัตว์ เลี้ยง http://smarturl.it/examplelink #เกมสัตว์เลี้ยง #examplestudio \u202a#เกมเลี้ยงเด็ก");
				break;
			case "Kineski":
				sb.append("玩我的宠物游戏 电子宠物 - 虚拟宠物 会说话的动物 http://smarturl.it/examplelink #會說話的貓 #examplestudio #\u200e遊戲");
				break;
			case"Arapski":
				sb.append("حيواني الظاهري - حيوانات تتكلم http://smarturl.it/examplelink #حيواني الظاهري #examplestudio #\u200fألعاب\u202c\u202c");
				break;
			default:
				sb.append("Playing My Virtual Pet Bobbie http://smarturl.it/examplelink #myvirtualpet #examplestudio #virtualpetgame");
				break;
		}

		return sb.toString();	
	}
	
	
	/**
	 * Copies src to dst with one channel transfer and overwrites dst; try-with-resources closes
	 * both streams even if transferTo throws, and an IOException passes to the caller,
	 * OsveziGaleriju.
	 */
	public void copy(File src, File dst) throws IOException {
	    try (FileInputStream inStream = new FileInputStream(src);
	         FileOutputStream outStream = new FileOutputStream(dst)) {
	        FileChannel inChannel = inStream.getChannel();
	        FileChannel outChannel = outStream.getChannel();
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	}
	
	/**
	 * This class is not an Activity, so this is not a lifecycle callback; it dismisses the loading
	 * dialog only when the host calls it. The null check covers the case where Loader has never
	 * run.
	 */
	protected void onResume() {
		if (mAlertBuilder != null)
			mAlertBuilder.dismiss();
	}
	
	public void startNewActivity(String packageName) {
	    // getLaunchIntentForPackage returns null when the package is absent or has no launcher
	    // activity; in that case the market: URI opens the store app instead.
	    Intent intent = activityInstance.getPackageManager().getLaunchIntentForPackage(packageName);
	    if (intent != null) {
	        // We found the activity now start the activity
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        activityInstance.startActivity(intent);
	        // After the other app is launched, finish() closes the host Activity, so the game ends
	        // instead of staying in the back stack.
	        activityInstance.finish();
	    } else {
	        // Open the store page instead
	        intent = new Intent(Intent.ACTION_VIEW);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setData(Uri.parse("market://details?id=" + packageName));
	        activityInstance.startActivity(intent);
	    }
	}
	

	   
	
}
