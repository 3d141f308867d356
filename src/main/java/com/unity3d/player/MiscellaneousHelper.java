/*
 * Uses the Activity passed to the constructor for Android actions: it opens a store page through a
 * view intent, copies an image file into a DCIM subfolder and registers the copy with MediaStore
 * and the media scanner, shows toasts, and shows a loading dialog that only onResume dismisses. It
 * also builds share messages from a language key, and the photo message depends on the static
 * tipShareSlike. Any method that reaches Android services reads activityInstance, so the
 * constructor's Activity must stay valid while those methods run. Loader sets mAlertBuilder and
 * onResume reads it, so a dialog is dismissed only if Loader ran first.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MiscellaneousHelper 
{

	/**
	 * Static, so a single value is shared by every instance. Its default matches the Engleski case
	 * in both text builders.
	 */
	public static String jezikShare = "Engleski";
	/**
	 * Static, so setting it changes the result of every later VratiTextZaTwitterPhoto call on any
	 * instance. Any nonzero value, negatives included, selects the second table.
	 */
	public static int tipShareSlike  = 0; // 0: download text, otherwise coloring text
	
	public void OpenPrivacy() {
		
	}

	public void MoreGames(String packName) {
		
	}

	public void ContactUS() {
		
	}

	public void ShowWebViewCreditsDialog() {
		
	}

	/**
	 * Rate, OsveziGaleriju, Toastuj and Loader all dereference this field. If it is null, Rate and
	 * OsveziGaleriju catch the resulting exception inside their try blocks, while Toastuj and
	 * Loader throw it to their caller.
	 */
	public Activity activityInstance = null;
	public boolean logEnabled = false;
	
	
	
	/**
	 * Parses rateLink into a Uri and starts an ACTION_VIEW intent, so the system picks the
	 * handling app. Any exception, such as having no app that handles the Uri, is caught and
	 * dropped, so the caller gets no sign that it failed.
	 */
	public void Rate()
	{
		 try{
			    Uri uri = Uri.parse(rateLink);
			    Intent goRate = new Intent(Intent.ACTION_VIEW, uri);
			    activityInstance.startActivity(goRate);
			   }catch (Exception e){
			    
			}
		
	}
	
	public void startNewActivity(String activityName) {
		
	}

	
	/**
	 * Read only by Rate. It is a store page address that is parsed fresh on each call.
	 */
	private String rateLink = "https://play.google.com/store/apps/details?id=com.example.app"; 
	
	/**
	 * Stores both arguments as given. The Activity is not checked for null here, so a null one
	 * fails later in the methods that use it.
	 */
	public MiscellaneousHelper(Activity act, boolean logg)
	{
		activityInstance = act;
		logEnabled = logg;	
	}
	
	public void DefaultShareSlike(String nazivSlike)
	{
		
	}
	
	
	public void OtvoriExternuIgru(String kuda) {
		
	}

	public void ProveriDownload(String paklina) {
		
	}

	public void ProveriDownload2(String paklina)
	{
		
	}
	
	public void ProveriDownloadObican(String paklina)
	{
		
	}
	
	public void CallFollowVK() {
		
	}
	
	public void ResetStringGamesInstalled(String nase)
	{
		
	}

	public void CallFollowOnTwitter() {
		
	}

	public void CallShareGameDefaultImage(String naziv) {
		
	}

	
	public void CallFAQ(String where) {
		
	}

	public void CallTweetShareDefaultImage(String pic) {
		
	}

	public void CallInstagramShareDefaulImage(String pic) {
		
	}

	public void CallShareSlikeFBDefaulImage(String pic) {
		
	}

	/**
	 * Copies the file at path pic into the "My Virtual Pet" folder under the public DCIM directory
	 * and keeps its file name. It then inserts a MediaStore row for the copy, broadcasts a scan of
	 * it and shows a toast. Example: pic "/x/shot.png" gives the destination DCIM/My Virtual
	 * Pet/shot.png, and an existing file with that name is overwritten.
	 */
	public void OsveziGaleriju(String pic) {
		Log.i("EclipseLOG", "Osvezi galerijuuuuuuuuu");
		Log.i("EclipseLOG", pic);
		
		// This line sits outside the try, so a null pic throws NullPointerException to the caller
		// instead of being logged.
		File source = new File(pic);	
		 String name = source.getName();
			
				String relativeLocation = Environment.DIRECTORY_DCIM;
			    File picturesDir = Environment.getExternalStoragePublicDirectory(relativeLocation);
			     File myDir = new File(picturesDir, "My Virtual Pet");
				
			    // The result of mkdirs is ignored. If the folder cannot be created, the copy below
			    // fails inside the try and is only logged.
			    if (!myDir.exists()) myDir.mkdirs();
			      
			      File destination = new File(myDir.getAbsolutePath() + File.separator + name);
			      
			    // The copy, insert, broadcast and toast run in sequence inside one try. The first
			    // failure skips every later step, so the toast appears only when all earlier steps
			    // succeeded.
			    try{
			    	copy(source, destination);
			    	
			    	String absolutePath = destination.getAbsolutePath();
			    	
			    	 ContentValues values = new ContentValues();
					    values.put(MediaStore.Images.Media.TITLE, "My Virtual Pet");
					    values.put(MediaStore.Images.Media.DESCRIPTION, "My Virtual Pet");
					    // Stored as milliseconds since the epoch, the unit
					    // System.currentTimeMillis returns.
					    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
					    // The bucket id is given the folder's display text rather than a number.
					    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, "My Virtual Pet");
					    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,"My Virtual Pet");
					    // The MediaStore file-path column points the new row at the copy in DCIM,
					    // not at the source.
					    values.put(MediaStore.Images.Media.DATA, absolutePath);

					    ContentResolver cr = activityInstance.getContentResolver();
					    // The Uri returned by insert is discarded, so the new row is not read or
					    // updated again here.
					    cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					    
					    // This intent targets the same path as the DATA value, so the scan and
					    // the inserted row refer to one file.
					    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					    
					    // scan the copied file itself
					    Uri contentUri = Uri.fromFile(destination);
					    mediaScanIntent.setData(contentUri);
					    // The scan is sent only after the insert returns, so both refer to a file
					    // that already exists.
					    activityInstance.sendBroadcast(mediaScanIntent);
					    
					    this.Toastuj("Saved to Phone Gallery");
			    	
			    }
			    catch(Exception e)
			    {
			    	Log.i("EclipseLOG", "Baca Exception mamu li mu jebem " + e.toString());
			    }
			    
			    
	}

	public void CallSubscribeYoutube() {
		
	}

	public void CallSubscribeViber() {
		
	}

	public void CallFBLikePage() {
		
	}

	public void ShareSlikeFB(String tu) {
		
	}

	public void ShareSlikeIN(String tu) {
		
	}

	public void CallFBLikeCompany() {
		
	}

	public void TumbrlShareSlike(String tu, String ti) {
		
	}

	public void ShareSlikeTW(String tu, String ti) 
	{
			
	}
	
	public void ProveriInstaliraneAplikacije()
	{
		
	}


	/**
	 * Switching on a String compares with equals, so keys are case-sensitive, and a null jezik
	 * throws NullPointerException. Any key not listed, such as "Hrvatski", falls to default, which
	 * appends the same text as Engleski. The capacity of 300 is only an initial size, and longer
	 * texts still fit because the builder grows.
	 */
	String VratiTextZaTwitterShare(String jezik)
	{
		StringBuilder message = new StringBuilder( 300 );
		
		switch(jezik){
		case "Engleski": message.append("Playing My Virtual Pet Bobbie http://app.example/share #myvirtualpet #petstudio #virtualpetgame");
		break;
		
		case "Francuski": message.append("Jouer Animal de Compagnie Virtuel http://app.example/share #animalvirtuel #petstudio #jeux");
		break;
		
		case "Spanski": message.append("Jugando Mi Mascota Virtual http://app.example/share #mascotavirtual #petstudio #juegos");
		break;
		
		case "Portugalski": message.append("Jogando Meu Bichinho Virtual http://app.example/share #bichinhovirtual #petstudio #jogos");
		break;
		
		case "Nemacki": message.append("Spielen Mein virtuelles Haustier http://app.example/share #virtuelleshaustier #petstudio #spiele");
		break;
		
		case "Holandski": message.append("Het spelen van Mijn Virtueel Huisdier http://app.example/share #huisdier #petstudio #spelletjes");
		break;
		
		case "Indonezanski": message.append("Bermain Game Merawat Hewan Peliharaan http://app.example/share #hewanpeliharaan #petstudio #permainan");
		break;
		
		case "Malezijski": message.append("Bermain Game Haiwan Peliharaan http://app.example/share  #haiwanpeliharaan #petstudio #permainan");
		break;
		
		case "Ruski": message.append("\u0418\u0433\u0440\u0430\u044e \u041c\u043e\u0439 \u0412\u0438\u0440\u0442\u0443\u0430\u043b\u044c\u043d\u044b\u0439 \u041f\u0438\u0442\u043e\u043c\u0435\u0446 http://app.example/share #\u0432\u0438\u0440\u0442\u0443\u0430\u043b\u044c\u043d\u044b\u0439\u043f\u0438\u0442\u043e\u043c\u0435\u0446 #petstudio \u202a#\u200e\u0438\u0433\u0440\u044b\u202c");
		break;
		
		case "Srpski": message.append("Igram igricu Moj Kucni Ljubimac http://app.example/share #virtuelniljubimac #psic #petstudio #igre");
		break;
		
		case "Vietnamski": message.append("Chơi Game Nuoi Thu Ảo - Game nuoi thu cung http://app.example/share #nuoithuảo #petstudio #tròchơi");
		break;
		
		case "Turski": message.append("Sanal Hayvan Bakma Oyunları Oyna http://app.example/share #sanalhayvan #petstudio #oyunlar");
		break;
		
		case "Tajlandski": message.append("\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21 \u0e2a\u0e31\u0e15\u0e27\u0e4c - \u0e40\u0e01\u0e21 \u0e40\u0e25\u0e35\u0e49\u0e22\u0e07 \u0e2a\u0e31\u0e15\u0e27\u0e4c \u0e40\u0e01\u0e21 \u0e2a\u0e31\u0e15\u0e27\u0e4c \u0e40\u0e25\u0e35\u0e49\u0e22\u0e07 http://app.example/share #\u0e40\u0e01\u0e21\u0e2a\u0e31\u0e15\u0e27\u0e4c\u0e40\u0e25\u0e35\u0e49\u0e22\u0e07 #petstudio \u202a#\u0e40\u0e01\u0e21\u0e40\u0e25\u0e35\u0e49\u0e22\u0e07\u0e40\u0e14\u0e47\u0e01");
		break;
		case "Kineski": message.append("\u73a9\u6211\u7684\u5ba0\u7269\u6e38\u620f \u7535\u5b50\u5ba0\u7269 - \u865a\u62df\u5ba0\u7269 \u4f1a\u8bf4\u8bdd\u7684\u52a8\u7269 http://app.example/share #\u6703\u8aaa\u8a71\u7684\u8c93 #petstudio #\u200e\u904a\u6232");
		break;
		
		case "Arapski": message.append("\u062d\u064a\u0648\u0627\u0646\u064a \u0627\u0644\u0638\u0627\u0647\u0631\u064a - \u062d\u064a\u0648\u0627\u0646\u0627\u062a \u062a\u062a\u0643\u0644\u0645 http://app.example/share #\u062d\u064a\u0648\u0627\u0646\u064a \u0627\u0644\u0638\u0627\u0647\u0631\u064a #petstudio #\u200f\u0623\u0644\u0639\u0627\u0628\u202c\u202c");
		break;
		
		default: message.append("Playing My Virtual Pet Bobbie http://app.example/share #myvirtualpet #petstudio #virtualpetgame");
		break;	
		}
				
		return message.toString();
		
	}
	
	
	/**
	 * Picks one of two per-language tables by tipShareSlike and then by jezik, with the same
	 * case-sensitive and null rules as VratiTextZaTwitterShare. Unlike that method, both tables
	 * here have a Hrvatski case. For example, tipShareSlike 0 with "Hrvatski" returns the Hrvatski
	 * download text, while the share method returns the default English text for the same key.
	 */
	String VratiTextZaTwitterPhoto(String jezik)
	{
		// Only exactly zero selects the download texts. Every other value goes to the else branch.
		if(tipShareSlike == 0)
		{
		
			StringBuilder message = new StringBuilder( 300 );
		
			switch(jezik){
			
			case "Engleski": message.append("Download #MyVirtualPet, #Android #Game, by @PetStudio: http://app.example/share");
			break;
			
			case "Francuski": message.append("Télécharger#AnimaldeCompagnieVirtuel #Android #jeux, de @PetStudio: http://app.example/share");
			break;
			
			case "Spanski": message.append("Descarga #MiMascotaVirtual, #Android #juegos, de @PetStudio: http://app.example/share");
			break;
			
			case "Portugalski": message.append("Descarregar #MeuBichinhoVirtual, #Android #jogos, por @PetStudio: http://app.example/share");
			break;
			
			case "Nemacki": message.append("Herunterladen #MeinvirtuellesHaustier #Android #spiele @PetStudio: http://app.example/share");
			break;
			
			case "Holandski": message.append("Downloaden #MijnVirtueelHuisdier #Android #spelletjes door @PetStudio: http://app.example/share");
			break;
			
			case "Indonezanski": message.append("Unduh #GameMerawatHewanPeliharaan #Android #permainan, oleh @PetStudio: http://app.example/share");
			break;
			
			case "Malezijski": message.append("Muat turun #GameHaiwanPeliharaan #Android #permainan, oleh @PetStudio: http://app.example/share");
			break;
			
			case "Ruski": message.append("\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0435 #\u041c\u043e\u0439\u0412\u0438\u0440\u0442\u0443\u0430\u043b\u044c\u043d\u044b\u0439\u041f\u0438\u0442\u043e\u043c\u0435\u0446 #Android \u202a#\u200e\u0438\u0433\u0440\u044b, @PetStudio: http://app.example/share");
			break;
			
			case "Srpski": message.append("Preuzmi #MojKucniLjubimac, #Android #igrica, @PetStudio: http://app.example/share");
			break;
			
			case "Hrvatski": message.append("Preuzmi #KucniLjubimacIgrica, #Android #igrica #pas, @PetStudio: http://app.example/share");
			break;
			
			case "Vietnamski": message.append("Tải về #GameNuoiThuẢo, #Android  #tròchơi @PetStudio: http://app.example/share");
			break;
			
			case "Turski": message.append("Indir #SanalHayvanBakmaOyunları #Android #oyun @PetStudio tarafından: http://app.example/share");
			break;
			
			case "Tajlandski": message.append(" \u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14 #\u0e40\u0e01\u0e21 \u0e2a\u0e31\u0e15\u0e27\u0e4c  #\u0e40\u0e01\u0e21\u0e1f\u0e23\u0e35\u202c\u202a @PetStudio: http://app.example/share");
			break;
			case "Kineski": message.append("\u4e0b\u8f7d #\u865a\u62df\u5ba0\u7269 #Android #\u200e\u904a\u6232, @PetStudio: http://app.example/share");
			break;
			
			case "Arapski": message.append("Download #MyVirtualPet, #wps #Game, by @PetStudio: http://app.example/share");
			break;
			
			// Unknown keys get the same text as Engleski in this branch.
			default: message.append("Download #MyVirtualPet, #Android #Game, by @PetStudio: http://app.example/share");
			break;	
			}
					
			return message.toString();	
		
		}
		else
		{
			// This second table has the same keys as the first. Its default matches its own
			// Engleski entry.
			StringBuilder message = new StringBuilder( 300 );
			
			switch(jezik){
			
			case "Engleski": message.append("Great coloring time with Bobbie #virtualpet . Get it now: http://app.example/share");
			break;
			
			case "Francuski": message.append("Un excellent moment pour colorier Animal de Compagnie Virtuel. Obtenez-le maintenant: http://app.example/share");
			break;
			
			case "Spanski": message.append("Grandes momentos para colorear te esperan con Mi Mascota Virtual. Descárgala ya. http://app.example/share");
			break;
			
			case "Portugalski": message.append("Magníficos momentos de pintura com Meu Bichinho Virtual. Obtenha-a agora mesmo: http://app.example/share");
			break;
			
			case "Nemacki": message.append("Großartige Malzeiten mit Mein virtuelles Haustier. Jetzt erhältlich: http://app.example/share");
			break;
			
			case "Holandski": message.append("Veel kleurplezier met Mijn Virtueel Huisdier. Nu downloaden: http://app.example/share");
			break;
			
			case "Indonezanski": message.append("Nikmati kegiatan mewarnai dengan Game Merawat Hewan Peliharaan. Dapatkan aplikasi ini sekarang juga: http://app.example/share");
			break;
			
			case "Malezijski": message.append("Waktu terbaik untuk mewarna bersama Game Haiwan Peliharaan. Dapatkannya sekarang: http://app.example/share");
			break;
			
			case "Ruski": message.append("Классное время для раскрашивания с приложением Мой Виртуальный Питомец. Скачайте сразу: http://app.example/share");
			break;
			
			case "Srpski": message.append("Uživancija uz aplikaciju Moj Kucni Ljubimac! Preuzmi i ti: http://app.example/share");
			break;
			
			case "Hrvatski": message.append("Uživancija uz aplikaciju Kucni Ljubimac Igrica! Preuzmi i ti: http://app.example/share");
			break;
			
			case "Vietnamski": message.append("Tận hưởng trò chơi tô màu với Game Nuoi Thu Ảo. Tải ngay: http://app.example/share");
			break;
			
			case "Turski": message.append("Sanal Hayvan Bakma Oyunları ile boyama sayesinde harika zaman geçirin. Hemen alın: http://app.example/share");
			break;
			
			case "Tajlandski": message.append("\u0e40\u0e27\u0e25\u0e32\u0e02\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e23\u0e30\u0e1a\u0e32\u0e22\u0e2a\u0e35\u0e17\u0e35\u0e48\u0e22\u0e2d\u0e14\u0e40\u0e22\u0e35\u0e48\u0e22\u0e21 \u0e40\u0e01\u0e21 \u0e2a\u0e31\u0e15\u0e27\u0e4c - \u0e40\u0e01\u0e21 \u0e40\u0e25\u0e35\u0e49\u0e22\u0e07 \u0e2a\u0e31\u0e15\u0e27\u0e4c \u0e40\u0e01\u0e21 \u0e2a\u0e31\u0e15\u0e27\u0e4c \u0e40\u0e25\u0e35\u0e49\u0e22\u0e07http://app.example/share");
			break;
			case "Kineski": message.append("\u4f7f\u7528\u5ba0\u7269\u6e38\u620f \u7535\u5b50\u5ba0\u7269 - \u865a\u62df\u5ba0\u7269 \u4f1a\u8bf4\u8bdd\u7684\u52a8\u7269\u7740\u8272\u7684\u7f8e\u597d\u65f6\u5149\u3002\u73b0\u5728\u5c31\u83b7\u53d6\u5b83\uff1a http://app.example/share");
			break;
			
			case "Arapski": message.append("\u0648\u0642\u062a \u062a\u0644\u0648\u064a\u0646 \u0631\u0627\u0626\u0639 \u0645\u0639 \u062d\u064a\u0648\u0627\u0646\u064a \u0627\u0644\u0638\u0627\u0647\u0631\u064a - \u062d\u064a\u0648\u0627\u0646\u0627\u062a \u062a\u062a\u0643\u0644\u0645. \u0627\u062d\u0635\u0644 \u0639\u0644\u064a\u0647 \u0627\u0644\u0622\u0646:  http://app.example/share");
			break;
			
			default: message.append("Great coloring time with Bobbie #virtualpet . Get it now: http://app.example/share");
			break;	
			}
					
			return message.toString();	
		} 
		
	}
	

	public void VratiNakonProvere() {
		
	}
	
	/**
	 * Builds a long toast from the application context. Toast.makeText needs a thread with a
	 * Looper, normally the UI thread, so calls from other threads fail.
	 */
	public void Toastuj(String string) 
	{
		Toast toast = Toast.makeText(activityInstance.getApplicationContext(), string, Toast.LENGTH_LONG);
	    toast.show();
	}

	
	/**
	 * Both streams are opened in try-with-resources, so both close even when the transfer throws.
	 * Opening dst creates the file or truncates an existing one before any byte is copied. An
	 * IOException, or a FileNotFoundException for a missing src, reaches the caller.
	 */
	public void copy(File src, File dst) throws IOException {
	    try (FileInputStream inStream = new FileInputStream(src);
	         FileOutputStream outStream = new FileOutputStream(dst)) {
	        FileChannel inChannel = inStream.getChannel();
	        FileChannel outChannel = outStream.getChannel();
	        // Requests every byte from position 0 to the current size of src in a single
	        // transferTo call.
	        inChannel.transferTo(0, inChannel.size(), outChannel);
	    }
	}

	/**
	 * Holds only the most recent dialog built by Loader. Each Loader call replaces it, so an
	 * earlier dialog can no longer be dismissed through this field.
	 */
	private AlertDialog mAlertBuilder; 
	
	/**
	 * The class extends no Activity, so this runs only when some code calls it directly. The field
	 * is not cleared, so a later call dismisses the same dialog again.
	 */
	protected void onResume() {
		  if(mAlertBuilder!=null) mAlertBuilder.dismiss();
	  } 
	
	/**
	 * Builds and shows a fresh dialog each call, with the please_wait_title string as the title
	 * and the view_loading layout as the body. The con argument is not read.
	 */
	public void Loader(String con)
	{
		mAlertBuilder = new AlertDialog.Builder(activityInstance).create();
	    // Back presses and outside taps cannot close the dialog, so it stays until onResume
	    // dismisses it.
	    mAlertBuilder.setCancelable(false);
	    mAlertBuilder.setTitle(R.string.please_wait_title);
	    
	    LayoutInflater inflater = activityInstance.getLayoutInflater();
	    // Inflated with a null parent because the dialog supplies the container through setView.
	    View custom_view = inflater.inflate(R.layout.view_loading, null);
	    mAlertBuilder.setView(custom_view);
	    
	    // Showing a dialog must happen on the UI thread, with an Activity that has not finished.
	    mAlertBuilder.show();
	}

}
