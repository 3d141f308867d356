/*
 * Checks the intents and helpers the activity reaches through RazneFunkcije and direct calls: page
 * links, launching another game, the contact email, the FAQ and credits web dialog, picture
 * sharing per app with texts by language, copying into the gallery, reports of installed apps, and
 * toasts. Most checks read the newest started intent through nextStarted(). Texts follow the
 * language name passed as the second argument; in the cases tested, an unknown name gives English.
 */
package com.obleza.talkingpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class LinksAndSharingTest extends AppTestBase
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Uri opened(String action)
    {
        // The action name is the assert message, so a failure says which link broke.
        activity.RazneFunkcije(action, "Engleski");
        Intent intent = nextStarted();
        assertEquals(action, Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void linksOpenTheirPagesAndTheFacebookAppWhenInstalled()
    {
        start();
        assertEquals("https://www.facebook.com/ExampleStudio", opened("CallFBLikeCompany").toString());
        assertEquals("https://www.facebook.com/pages/Example-Page/100000000000001", opened("CallFBLikePage").toString());
        assertEquals("https://twitter.com/ExampleStudio", opened("CallFollowOnTwitter").toString());
        assertEquals("http://vkontakte.ru/examplestudio", opened("CallFollowVK").toString());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", opened("CallSubscribeYoutube").toString());
        assertEquals("http://hyperurl.co/examplestudio-viber", opened("CallViberSubscribe").toString());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", opened("MoreGames").toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.obleza.talkingpet", opened("RateUS").toString());
        assertEquals("http://www.studio.example/privacy-policy/", opened("PrivacyPolicy").toString());
        assertTrue(events().get(events().size() - 1).startsWith("Otvara PrivacyPolicy "));

        install("com.facebook.katana");
        assertEquals("fb://page/100000000000001", opened("CallFBLikePage").toString());
        assertEquals("fb://page/100000000000002", opened("CallFBLikeCompany").toString());
    }

    @Test
    public void externalGameLaunchesWhenInstalledElseOpensItsStorePage()
    {
        start();
        activity.OtvoriExternuIgru("com.mycatemma.virtualpet");
        // Not installed: the web store page opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.mycatemma.virtualpet", nextStarted().getDataString());

        install("com.mycatemma.virtualpet");
        activity.OtvoriExternuIgru("com.mycatemma.virtualpet");
        assertEquals("market://details?id=com.mycatemma.virtualpet", nextStarted().getDataString());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mycatemma.virtualpet");
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.packageName = "com.mycatemma.virtualpet";
        resolved.activityInfo.name = "com.mycatemma.virtualpet.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, resolved);
        // With a launcher activity registered, that component starts and the activity finishes.
        activity.OtvoriExternuIgru("com.mycatemma.virtualpet");
        assertEquals(new ComponentName("com.mycatemma.virtualpet", "com.mycatemma.virtualpet.Main"), nextStarted().getComponent());
        assertTrue(activity.isFinishing());
        // Each of the three attempts logs the same Flurry event with the key.
        assertEquals(3, Collections.frequency(events(), "OtvaraExternu: com.mycatemma.virtualpet key " + UnityPlayerActivity.MY_FLURRY_APIKEY_FINAL));
    }

    @Test
    public void contactUsOpensEmailChooserWithSubjectAndDeviceReport()
    {
        start();
        activity.RazneFunkcije("ContactUs", "Engleski");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Decoded because the data string may be percent-encoded.
        assertEquals("mailto:feedback@studio.example", Uri.decode(email.getDataString()));
        assertEquals("My Virtual Pet Bobbie Android OS Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Debug-infos:\n - Device Model: "));
    }

    @Test
    public void faqByLanguageAndCreditsShowInTheWebDialogClosedByItsButton()
    {
        start();
        // "Nemacki" gives the de_DE locale.
        activity.RazneFunkcije("CallFAQ", "Nemacki");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.webView1);
        assertTrue(dialog.isShowing());
        assertEquals("FAQ", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals("http://www.studio.example/faq/?locale=de_DE", shadowOf(page).getLastLoadedUrl());
        dialog.findViewById(R.id.closeImageBtn).performClick();
        assertFalse(dialog.isShowing());

        // An unknown language gives en_US. The old dialog and WebView references see the new page,
        // so one dialog instance is reused.
        activity.RazneFunkcije("CallFAQ", "Klingonski");
        assertEquals("http://www.studio.example/faq/?locale=en_US", shadowOf(page).getLastLoadedUrl());
        activity.RazneFunkcije("Credits", "Engleski");
        assertEquals("Credits", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals("http://www.studio.example/credits/mvp/", shadowOf(page).getLastLoadedUrl());
        // Credits shows that same dialog again after it was closed.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void gamePictureIsSharedWithTheLanguageTextAndTheLoaderGoesOnResume()
    {
        start();
        // "Francuski" gives the French text; the stream points to a non-empty picture file.
        activity.RazneFunkcije("ShareSlikeTW", "Francuski");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Télécharger#AnimaldeCompagnieVirtuel"));
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertEquals("Please wait", String.valueOf(shadowOf((AlertDialog) loader).getTitle()));
        // The "Please wait" loader is dismissed on resume; without the pause and resume it would
        // stay up.
        controller.pause().resume();
        assertFalse(loader.isShowing());

        activity.RazneFunkcije("ShareSlikeFB", "Engleski");
        assertEquals("com.facebook.katana", nextStarted().getPackage());
        activity.RazneFunkcije("ShareSlikeIN", "Engleski");
        assertEquals("com.instagram.android", nextStarted().getPackage());
        activity.RazneFunkcije("DefaultShareSlike", "Engleski");
        // The default share has no package, so the system chooses the app.
        assertNull(nextStarted().getPackage());
    }

    @Test
    public void shareTextsBySetAndLanguageWithEnglishForAnUnknownOne()
    {
        start();
        MiscellaneousHelper helper = new MiscellaneousHelper(activity, true);
        assertEquals("Descarga #MiMascotaVirtual, #Android #juegos, de @ExampleStudio: http://smarturl.it/examplelink", helper.VratiTextZaTwitterPhoto("Spanski"));
        assertEquals("Download #MyVirtualPet, #Android #Game, by @ExampleStudio: http://smarturl.it/examplelink", helper.VratiTextZaTwitterPhoto("Klingonski"));
        // ShareGalery0 switches to the coloring texts; finally restores them with ShareGalery1,
        // because tipShareSlike is static and would otherwise carry into other tests.
        activity.RazneFunkcije("ShareGalery0", "Engleski");
        try
        {
            assertEquals("Veel kleurplezier met Mijn Virtueel Huisdier. Nu downloaden: http://smarturl.it/examplelink", helper.VratiTextZaTwitterPhoto("Holandski"));
            assertEquals("Great coloring time with Bobbie #virtualpet . Get it now: http://smarturl.it/examplelink", helper.VratiTextZaTwitterPhoto("Klingonski"));
        }
        finally
        {
            activity.RazneFunkcije("ShareGalery1", "Engleski");
        }
        // After ShareGalery1 the static set is back to 0.
        assertEquals(0, MiscellaneousHelper.tipShareSlike);
    }

    @Test
    public void playersPictureIsSharedToEachApp() throws Exception
    {
        start();
        String path = folder.newFile("pet.png").getPath();
        activity.ShareSlikeFB(path);
        activity.ShareSlikeIN(path);
        activity.ShareSlikeTW(path, "Ruski");
        // This does no share but passes Spanski, and the default share that follows uses Spanish
        // text.
        activity.RazneFunkcije("nothing", "Spanski");
        activity.DefaultShareSlike(path);
        // the newest first
        String[] packages = {null, "com.twitter.android", "com.instagram.android", "com.facebook.katana"};
        // Four shares were made, so four intents are read, newest first.
        for (String app : packages)
        {
            Intent share = nextStarted();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(app, share.getPackage());
            assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // Only the default and Twitter shares carry a text checked here.
            if (app == null || app.contains("twitter"))
            {
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app == null ? "Descarga" : "Загрузите"));
            }
        }
    }

    @Test
    public void pictureIsCopiedIntoTheGalleryRegisteredAndToasted() throws Exception
    {
        start();
        File picture = folder.newFile("pet1.png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The picture is copied byte for byte into a "My Virtual Pet" folder under DCIM, a media
        // scan is broadcast for the copy and a toast confirms it.
        activity.OsveziGaleriju(picture.getPath());
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "My Virtual Pet/pet1.png");
        assertTrue(Arrays.equals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath())));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
        assertEquals("Saved to Phone Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherGamesAreReportedAsOneStringThenCleared()
    {
        start();
        install("com.mytalkingladydog.virtualpet");
        activity.ProveriDownload("com.mytalkingladydog.virtualpet");
        activity.ProveriDownload("com.example.none");
        activity.ProveriDownloadObican("x");
        activity.VratiNakonProvere("x");
        activity.VratiNakonProvere("x");
        // The second VratiNakonProvere returns an empty string, so the first call clears what was
        // collected.
        assertEquals(Arrays.asList("inninnn", ""), sent("VracaNakonProvere"));
    }

    @Test
    public void installedAppsAreReportedOneMessageEach()
    {
        start();
        install("com.viber.voip");
        // One Unity message per app: Viber counts as installed, the other six as not installed.
        activity.ProveriInstaliraneAplikacije("x");
        assertEquals(Collections.singletonList("viber"), sent("PodesavamAkoImaInstalirane"));
        assertEquals(Arrays.asList("youtube", "Twitter", "Facebook", "vkontakte", "instagram", "tumblr"), sent("PodesavamAkoNemaInstalirane"));
    }

    @Test
    public void toastsShowTheTextAndTheNoInternetMessage()
    {
        start();
        activity.Toastuj("Bobbie is hungry");
        // The toast is posted, so idle() is needed before reading it.
        idle();
        assertEquals("Bobbie is hungry", ShadowToast.getTextOfLatestToast());
        activity.RazneFunkcije("NemaNetToast", "Engleski");
        idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
